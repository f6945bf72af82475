package com.soldeza.lt1102f;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

public class MyApplication extends Application {
    private static MyApplication mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        LitePal.initialize(this);
    }

    public static Context getAppContext() {
        return mApp.getApplicationContext();
    }

    public static MyApplication getApp() {
        return mApp;
    }
}
