package com.soldeza.lt1102f.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.view.SpecialTextView;

public class FeedbackActivity extends NewBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.header_heart).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SpecialTextView tv = (SpecialTextView) findViewById(R.id.headerTitle);
        tv.SetTextAndInVisible("Feedback");
        tv.setColor(getResources().getColor(R.color.blue));
        final EditText etFeedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
                intent.putExtra(Intent.EXTRA_TEXT, etFeedback.getText().toString());
                startActivity(intent);
            }
        });
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void dealDeviceFound() {

    }

    @Override
    protected void dealStartConnect() {

    }

    @Override
    protected void dealReadDeviceState() {

    }

    @Override
    protected void dealDeviceDisConnectedActived() {

    }
}
