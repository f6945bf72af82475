package com.soldeza.lt1102f.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.view.SpecialTextView;

public class FaqActivity extends NewBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        findViewById(R.id.header_heart).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SpecialTextView tv = (SpecialTextView) findViewById(R.id.headerTitle);
        tv.SetTextAndInVisible("FAQ");
        tv.setColor(getResources().getColor(R.color.blue));
        LinearLayout llFaq = (LinearLayout) findViewById(R.id.ll_faq);
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < questions.length; i++) {
            TextView question = new TextView(this);
            question.setText(questions[i]);
            question.setTypeface(Typeface.DEFAULT_BOLD);
            question.setPadding(0, padding * 2, 0, padding);
            llFaq.addView(question);
            TextView answer = new TextView(this);
            answer.setText(answers[i]);
            llFaq.addView(answer);
        }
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
