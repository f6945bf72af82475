/*
 * Process-wide Application that, on creation, stores itself in a static field for context lookups,
 * initializes LitePal and starts the MyLogcat service.
 */
package com.soldeza.lt1102f;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.soldeza.lt1102f.logic.MyLogcat;

import org.litepal.LitePal;

public class MyApplication extends Application {
    private static MyApplication mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        LitePal.initialize(this);
        startService(new Intent(this, MyLogcat.class));
    }

    /**
     * Needs onCreate to have run first, because mApp is null until then.
     */
    public static Context getAppContext() {
        return mApp.getApplicationContext();
    }

    public static MyApplication getApp() {
        return mApp;
    }
}
