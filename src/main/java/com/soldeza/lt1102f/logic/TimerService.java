/*
 * Keeps the countdown running as a foreground service. From onCreate until onDestroy it holds a
 * partial wake lock and listens on the default EventBus, where a TimerEvent with state 0 starts
 * TimerLogic and state 1 stops it; other states are ignored. Each start command shows the
 * notification and promotes the service to the foreground, and destruction stops the timer before
 * releasing the lock.
 */
package com.soldeza.lt1102f.logic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;

import com.soldeza.lt1102f.MyApplication;
import com.soldeza.lt1102f.R;
import com.soldeza.lt1102f.model.event.TimerEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimerService extends Service {
    private static final int IMPORTANCE_HIGH = 12345;
    private static final int PUSHID = 12345;
    public static final String NOTIFICATION_CHANNEL_ID_INFO = "com.soldeza.lt1102f.download_info";
    public static final String PRIMARY_CHANNEL = "1";
    private static final String CHANNEL_ONE_ID = "TimerService";
    private static final String TAG = "TimerService";

    private NotificationManager notificationManager;

    private PowerManager.WakeLock wl;
    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");

        PowerManager pm = (PowerManager) MyApplication.getApp().getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off so the Timer keeps
        // ticking; it has no timeout and is held until onDestroy.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TimerService");
        wl.acquire();

        EventBus.getDefault().register(this);

        // The no-argument Handler binds to the creating thread's looper, which is the main thread
        // in onCreate; message 1 starts the shared timer and message 2 stops it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        TimerLogic.getInstance().startTimer();
                        break;
                    case 2:
                        TimerLogic.getInstance().stopTimer();
                        break;
                }
            }
        };
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");

        setUpNotification();
        // Called on every start command with the same id, so repeated starts reuse one
        // notification rather than adding more.
        startForeground(PUSHID, getNotification());

        // Asks the system to recreate the service after it is killed; the intent is not read, so a
        // null intent on restart does not matter.
        return START_STICKY;
    }

    private void setUpNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 适配Android 8 O版本的通知栏 设定NotificationChannel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on each start command is harmless.
            NotificationChannel channel = new NotificationChannel(PRIMARY_CHANNEL, "Timer", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private Notification getNotification() {
        Intent intent = new Intent(this, TimerService.class);
        // Tapping the notification sends a fresh start command to this same service.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setContentTitle("iSoothe®")
                .setContentText("Curing...");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(PRIMARY_CHANNEL);
        }
        return builder.build();

    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "Service onDestroy");
        stopForeground(true);
        // Stops the countdown so the shared Timer does not keep ticking after the service is gone.
        TimerLogic.getInstance().stopTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            Log.i(TAG, "Service unregister");
            EventBus.getDefault().unregister(this);
        }
        if (wl != null) {
            wl.release();
        }
        super.onDestroy();
    }


    /**
     * Events arrive on the main thread and are relayed through mHandler, so the start or stop runs
     * on a later loop pass rather than inside the EventBus dispatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TimerEvent event) {
        Log.i(TAG, "onEventMainThread:" + event.getState());
        switch(event.getState()) {
            case 0:
                Log.i(TAG, "onEventMainThread 0");
                mHandler.sendEmptyMessage(1);
                break;
            case 1:
                Log.i(TAG, "onEventMainThread 1");
                mHandler.sendEmptyMessage(2);
                break;

        }
    }
}
