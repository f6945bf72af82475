/*
 * Passes straight through: on creation it starts NewMainAcitivy and finishes itself at once, and
 * the device hooks inherited from NewBaseActivity do nothing.
 */
package com.soldeza.lt1102f.activity;

import android.content.Intent;
import android.os.Bundle;

public class TempActivity extends NewBaseActivity {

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(mContext,NewMainAcitivy.class));
        finish();
    }
}
