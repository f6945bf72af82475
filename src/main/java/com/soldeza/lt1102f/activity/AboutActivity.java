/*
 * Static About page that shows the app name and the installed version name under the shared blue
 * header. The launch helper opens it from any context.
 */
package com.soldeza.lt1102f.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.soldeza.lt1102f.R;

public class AboutActivity extends PageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initHeader("About");
        ((TextView) findViewById(R.id.tv_app_name)).setText(getString(R.string.app_name));
        // Stays empty if the package lookup fails, so the version line still renders, with a blank
        // value.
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
}
