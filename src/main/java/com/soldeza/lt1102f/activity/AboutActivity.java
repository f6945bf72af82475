package com.soldeza.lt1102f.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.view.SpecialTextView;

public class AboutActivity extends NewBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.header_heart).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SpecialTextView tv = (SpecialTextView) findViewById(R.id.headerTitle);
        tv.SetTextAndInVisible("About");
        tv.setColor(getResources().getColor(R.color.blue));
        ((TextView) findViewById(R.id.tv_app_name)).setText(getString(R.string.app_name));
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AboutActivity", "version not found", e);
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, version));
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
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
