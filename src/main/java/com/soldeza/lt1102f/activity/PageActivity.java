package com.soldeza.lt1102f.activity;

import android.view.View;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.view.SpecialTextView;

/**
 * the plain pages opened from the home (favorites, guides, FAQ, about, feedback): the shared header and no device work
 */
abstract class PageActivity extends NewBaseActivity {

    /** header: title in blue, heart hidden, back finishes */
    protected void initHeader(String title) {
        findViewById(R.id.header_heart).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitleText(title);
    }

    protected void setTitleText(String title) {
        SpecialTextView tv = (SpecialTextView) findViewById(R.id.headerTitle);
        tv.SetTextAndInVisible(title);
        tv.setColor(getResources().getColor(R.color.blue));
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
