/*
 * Shows a zoomable muscle image with two tabs, "tv_front" and "tv_back", that switch the caption
 * and the picture between the front and back views. The header hides header_heart, sets a blue
 * "Muscle Map" title and closes the screen from the back button. The device callbacks from
 * NewBaseActivity are overridden with empty bodies, so scan and connection events add no
 * screen-specific work here.
 */
package com.soldeza.lt1102f.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.view.SpecialTextView;

public class MuscleActivity extends NewBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muscle_map);
        findViewById(R.id.header_heart).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SpecialTextView tv = (SpecialTextView) findViewById(R.id.headerTitle);
        tv.SetTextAndInVisible("Muscle Map");
        tv.setColor(getResources().getColor(R.color.blue));
        final TextView tvMuscles = (TextView) findViewById(R.id.tv);
        // The caption starts on "Front" to match the tab selected at the end of onCreate.
        tvMuscles.setText(getString(R.string.muscles, "Front"));
        final SubsamplingScaleImageView iv = (SubsamplingScaleImageView) findViewById(R.id.iv);
        final TextView tv_front = (TextView) findViewById(R.id.tv_front);
        final TextView tv_back = (TextView) findViewById(R.id.tv_back);
        iv.setImage(ImageSource.resource(R.mipmap.baike_qianmian));
        tv_front.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both tabs have their selection set on each click, so only one of them ever shows
                // as selected.
                tv_front.setSelected(true);
                tv_back.setSelected(false);
                tvMuscles.setText(getString(R.string.muscles, "Front"));
                iv.setImage(ImageSource.resource(R.mipmap.baike_qianmian));
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                tv_front.setSelected(false);
                tv_back.setSelected(true);
                tvMuscles.setText(getString(R.string.muscles, "Back"));
                iv.setImage(ImageSource.resource(R.mipmap.baike_beibu));
            }
        });
        // Selecting the front tab here makes the tab state agree with the front image and caption
        // already set above.
        tv_front.setSelected(true);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MuscleActivity.class));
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

    /**
     * The empty override replaces the base behaviour, so an active disconnect no longer starts the
     * 500 ms rescan here.
     */
    @Override
    protected void dealDeviceDisConnectedActived() {

    }
}
