/*
 * Queues BLE read/write jobs in two FIFO lists so that only the oldest job in each list is posted
 * at a time. It also runs a timeout watchdog on a private looper thread. A push posts the job to
 * the caller's Handler only if its list was empty; the matching pop drops the finished job and
 * posts the next one. Each RWRunnable arms a 3000 ms check on the looper thread, which calls the
 * shared OnRWTimeout listener unless popRWRunnable has marked the job done first. getInstance must
 * run before any RWRunnable runs, because it starts the thread that creates myHandler.
 */
package com.soldeza.lt1102f.logic;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BleRWLogic {
    /**
     * Delay in ms before each queued job is posted.
     */
    private static final int DEALY_TIME = 100;
    /**
     * Time in ms an RWRunnable waits before it reports a timeout.
     */
    private static final int TIMEOUT = 3000;

    /**
     * New jobs are added at index 0 and the oldest job sits at the end, so the last element is the
     * one currently posted.
     */
    private List<Runnable> bleRWRunable = new ArrayList<>();
    private List<RWRunnable> bleRWTimeoutRunable = new ArrayList<>();

    // 单例模式
    private BleRWLogic() {
    }

    private static volatile Handler myHandler;
    private static Thread myThread;
    private static OnRWTimeout onTimeout;

    private static Object object = new Object();
    private static BleRWLogic mInstantce;

    /**
     * Only this first call starts the thread that the static block created. It then spins until
     * that thread assigns the volatile myHandler, so callers never see a null handler.
     */
    public static BleRWLogic getInstance() {
        if (mInstantce == null) {
            synchronized (object) {
                if (mInstantce == null) {
                    mInstantce = new BleRWLogic();
                    myThread.start();
                    while (myHandler == null) {
                        Thread.yield();
                    }
                }
            }
        }
        return mInstantce;
    }


    public int getSize() {
        return bleRWRunable.size();
    }

    /**
     * Only the first job into an empty list is posted here; later jobs wait until pop posts them
     * in arrival order.
     */
    public void push(Handler handler, Runnable runnable) {
        if (getSize() == 0) {
            handler.postDelayed(runnable, DEALY_TIME);
        }
        synchronized (bleRWRunable) {
            bleRWRunable.add(0, runnable);
        }
    }

    /**
     * Removes the finished job from the end, then posts the next-oldest. For example, if A then B
     * are pushed, the list is [B, A]; pop removes A and posts B.
     */
    public void pop(Handler handler) {
        synchronized (bleRWRunable) {
            if (bleRWRunable.size() > 0) {
                bleRWRunable.remove(bleRWRunable.size() - 1);
            }
        }

        if (getSize() == 0) {
            return;
        } else {
            handler.postDelayed(bleRWRunable.get(getSize() - 1), DEALY_TIME);
        }
    }

    public void realse() {
        bleRWRunable.clear();
        bleRWTimeoutRunable.clear();
    }

    public void pushRWRunnable(Handler handler, RWRunnable runnable) {
        if (bleRWTimeoutRunable.size() == 0) {
            handler.postDelayed(runnable, DEALY_TIME);
        }
        synchronized (bleRWTimeoutRunable) {
            bleRWTimeoutRunable.add(0, runnable);
        }
    }

    /**
     * Marks the finished job done before removing it so its pending 3000 ms check stays silent,
     * then posts the next-oldest job.
     */
    public void popRWRunnable(Handler handler) {
        synchronized (bleRWTimeoutRunable) {
            if (bleRWTimeoutRunable.size() > 0) {
                bleRWTimeoutRunable.get(bleRWTimeoutRunable.size() - 1).setDone();
                bleRWTimeoutRunable.remove(bleRWTimeoutRunable.size() - 1);
            }
        }

        if (bleRWTimeoutRunable.size() == 0) {
            return;
        } else {
            handler.postDelayed(bleRWTimeoutRunable.get(bleRWTimeoutRunable.size() - 1), DEALY_TIME);
        }
    }

    public static interface OnRWTimeout {
        void onTimeout();
    }

    /**
     * The listener is static, so setting it here replaces it for every RWRunnable.
     */
    public BleRWLogic setOnTimeout(OnRWTimeout onTimeout) {
        BleRWLogic.onTimeout = onTimeout;
        return this;
    }

    public static class RWRunnable implements Runnable {
        private boolean isDone = false;

        /**
         * Only arms the timeout check, which runs on myHandler's looper thread rather than on the
         * Handler the job was posted to.
         */
        @Override
        public void run() {
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDone && onTimeout != null) {
                        onTimeout.onTimeout();
                    }
                }
            }, TIMEOUT);
        }

        public void setDone() {
            isDone = true;
        }
    }

    static {
        myThread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                myHandler = new Handler(Looper.myLooper());
                Looper.loop();
            }
        };
    }

}
