/*
 * Builds the FAQ page at runtime by appending, for each question in the string array, a bold
 * question TextView and then the answer at the same index to a vertical LinearLayout.
 */
package com.soldeza.lt1102f.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeza.lt1102f.R;

public class FaqActivity extends PageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        initHeader("FAQ");
        LinearLayout llFaq = (LinearLayout) findViewById(R.id.ll_faq);
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        // Must hold at least as many entries as questions, or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        // 8 dp in pixels, for example 16 px at density 2.0. Questions get twice that above them
        // and once that below.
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
}
