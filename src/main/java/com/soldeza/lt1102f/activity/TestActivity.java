/*
 * Shows the activity_test layout and registers itself as the BodyView's pain-touch listener.
 * onPainClick ignores the details it receives, so touches on the body have no effect here.
 */
package com.soldeza.lt1102f.activity;

import android.app.Activity;
import android.os.Bundle;

import com.soldeza.lt1102f.PainTouchEvent;
import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.view.BodyView;

public class TestActivity extends Activity implements PainTouchEvent{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        BodyView bv = (BodyView) findViewById(R.id.bv);
        bv.setOnPainTouchEvent(this);
    }

    @Override
    public void onPainClick(String details) {
    }
}
