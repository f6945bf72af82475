package com.soldeza.lt1102f;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clj.fastble.sim.SimAir;
import com.clj.fastble.sim.SimUnit;
import com.soldeza.lt1102f.activity.CurePositionActivity;
import com.soldeza.lt1102f.activity.NewMainAcitivy;
import com.soldeza.lt1102f.db.AppDatabase;
import com.soldeza.lt1102f.logic.BleRWLogic;
import com.soldeza.lt1102f.logic.DataSaveLogic;
import com.soldeza.lt1102f.logic.DeviceStateLogic;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.logic.MyBleManager;
import com.soldeza.lt1102f.logic.MyDeviceDbLogic;
import com.soldeza.lt1102f.logic.TimerLogic;
import com.soldeza.lt1102f.utils.SPUtils;
import com.soldeza.lt1102f.utils.Utils;
import com.soldeza.lt1102f.view.ComplateDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Robolectric hosts it: one fresh app per test, the app's singletons and the simulated units reset,
 * the phone's Bluetooth on. Robolectric records startActivity/startService; {@link #follow} does the host's part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * Every activity a test starts, kept so restartApp can destroy them all.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void resetApp() throws Exception {
        started.clear();
        SimAir.reset();
        clearSingletons();
        ((Context) peek(SPUtils.class, "mContext")).getSharedPreferences(SPUtils.PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit().clear().commit();
        // Every test starts with the phone's Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * The app's process dies and it is launched again: its activities and pending work go, links drop, its
     * singletons and the simulated units start anew; its database, preferences and the units' power stay.
     */
    protected static NewMainAcitivy restartApp() throws Exception {
        // Takes each activity through pause, stop and destroy, the way a dying process ends them.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        // The manager may never have been created. Its handler's pending messages are dropped so
        // delayed work from the old process cannot run in the new one.
        Object manager = peek(LT1102FManager.class, "mInstance");
        if (manager != null) {
            Field handler = LT1102FManager.class.getDeclaredField("mHandler");
            handler.setAccessible(true);
            ((Handler) handler.get(manager)).removeCallbacksAndMessages(null);
        }
        // After SimAir.reset every unit is on. Pressing the button again on those that were off
        // keeps their power as it was.
        List<String> off = new ArrayList<>();
        for (String mac : SimAir.macs()) {
            if (!SimAir.unit(mac).isPoweredOn()) {
                off.add(mac);
            }
        }
        SimAir.reset();
        for (String mac : off) {
            SimAir.unit(mac).pressPowerButton();
        }
        clearSingletons();
        return launchApp();
    }

    private static void clearSingletons() throws Exception {
        // Stops the timer only when a TimerLogic instance exists, so no running timer outlives the
        // reset.
        if (peek(TimerLogic.class, "mInstantce") != null) {
            TimerLogic.getInstance().stopTimer();
        }
        BleRWLogic.getInstance().realse();
        // The manager's field is mInstance, while the others use mInstantce. A renamed field makes
        // poke throw NoSuchFieldException.
        poke(LT1102FManager.class, "mInstance", null);
        for (Class<?> c : new Class<?>[]{MyBleManager.class, DeviceStateLogic.class, DataSaveLogic.class,
                TimerLogic.class, MyDeviceDbLogic.class}) {
            poke(c, "mInstantce", null);
        }
        poke(DataSaveLogic.class, "mSaveData", null);
        poke(AppDatabase.class, "instance", null);
        poke(Utils.class, "toast", null);
        poke(ComplateDialog.class, "mSaveResult", null);
        // Dropping the default EventBus means subscribers from earlier tests receive nothing. The
        // next getDefault builds a fresh one.
        poke(EventBus.class, "defaultInstance", null);
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Advances the main looper's clock and runs whatever falls due in that span.
     */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher activity the manifest names, as Android would, and follows it to the device screen. */
    protected static NewMainAcitivy launchApp() {
        // Uses the activity the manifest marks as launcher, not a fixed class.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity launcher = start(launch);
        return (NewMainAcitivy) follow(launcher);
    }

    /**
     * Lets real time pass: LT1102FManager ignores a connection state that repeats the one it last passed on within
     * 500 ms of wall-clock time (System.currentTimeMillis, which Robolectric does not fake), as a user's next action
     * would not.
     */
    protected static void settle() throws InterruptedException {
        // 600 ms is past the manager's 500 ms repeat window.
        Thread.sleep(600);
    }

    /** Launches the app and pairs the unit the scan lists as "iT300AB-1" (its CONNECT button), as a user does. */
    protected static NewMainAcitivy launchAndConnect() {
        NewMainAcitivy main = launchApp();
        // Gives the scan time to list the units.
        idle(3000);
        RecyclerView found = (RecyclerView) main.findViewById(R.id.rv_scaned);
        // If no row reads so, indexOf returns -1 and getChildAt returns null, so the test fails
        // with a NullPointerException.
        found.getChildAt(rows(found).indexOf("iT300AB-1 | CONNECT")).findViewById(R.id.connectStatus).performClick();
        idle(3000);
        return main;
    }

    /** The simulated unit the app is connected to. */
    protected static SimUnit connectedUnit() {
        return SimAir.unit(LT1102FManager.getInstantce(app()).getConnectedDeviceMac());
    }

    /** From the device screen, taps the connected unit's "Connected >" and follows it to the tabbed home. */
    protected static CurePositionActivity openHome(NewMainAcitivy main) {
        RecyclerView mine = (RecyclerView) main.findViewById(R.id.rv_selected);
        // Called for its measure and layout, so the list has child views to tap.
        rows(mine);
        // The connected unit is expected to be the first paired row.
        mine.getChildAt(0).findViewById(R.id.connectStatus).performClick();
        CurePositionActivity home = (CurePositionActivity) follow(main);
        idle(2000);
        return home;
    }

    /** Starts the activity an intent names (the host's part of startActivity). */
    protected static Activity start(Intent intent) {
        try {
            // Needs an explicit component. An intent without one fails with a NullPointerException
            // here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume before returning it.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that {@code from} last asked Android to start. */
    protected static Activity follow(Activity from) {
        // getNextStartedActivity consumes the intent, so each call sees the next one. null means
        // nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(next);
    }

    /** The texts of the rows a RecyclerView shows, each row's TextViews joined by " | ". */
    protected static List<String> rows(RecyclerView list) {
        // A RecyclerView creates no children until it is measured and laid out. A 1080 by 1920
        // frame gives it room to bind rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collectTexts(list.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /** Every shown TextView's text under a view, in layout order. */
    protected static void collectTexts(View view, List<String> out) {
        // Views that are invisible or gone are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out, so joined rows have no blank segments.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Reads static fields only. A missing field throws NoSuchFieldException.
     */
    private static Object peek(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    /**
     * Writes static fields only, like peek.
     */
    private static void poke(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
