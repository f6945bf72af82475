/*
 * Feedback page that hands the typed text to an email app as the message body, with a fixed
 * subject.
 */
package com.soldeza.lt1102f.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.utils.Utils;

public class FeedbackActivity extends PageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initHeader("Feedback");
        final EditText etFeedback = (EditText) findViewById(R.id.et_feedback);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps and leaves
                // the recipient to the user. When no app handles it, startActivity throws and a
                // toast is shown instead.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
                intent.putExtra(Intent.EXTRA_TEXT, etFeedback.getText().toString());
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Utils.showToast(mContext, "No email app found");
                }
            }
        });
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
