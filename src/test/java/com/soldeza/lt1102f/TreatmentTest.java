/*
 * Drives the treatment screen against SimUnit: most tests call openTreatment to connect, tap the
 * arm on the body screen, press Start and build the TimerService the screen asked for, then press
 * controls and compare the screen's labels with the state read back from the unit. Two tests use
 * no screen and call TimerLogic and CureState directly. The countdown checks read the mm:ss label
 * as seconds and let real time pass with Thread.sleep before reading it.
 */
package com.soldeza.lt1102f;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.clj.fastble.sim.SimUnit;
import com.soldeza.lt1102f.activity.CureActivity;
import com.soldeza.lt1102f.activity.CurePositionActivity;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.logic.TimerLogic;
import com.soldeza.lt1102f.logic.TimerService;
import com.soldeza.lt1102f.model.CureState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * cure, unit and timerService are set only by openTreatment, so the helpers that use them need it
 * to have run earlier in the same test.
 */
public class TreatmentTest extends AppHarness {
    private CureActivity cure;
    private SimUnit unit;
    private TimerService timerService;

    /** Connects, taps the front arm on the home body and Start in its dialog, and runs the recorded TimerService. */
    private void openTreatment() {
        CurePositionActivity home = openHome(launchAndConnect());
        View body = home.findViewById(R.id.human);
        // Lays the body out at a fixed 1040 by 1912 before touching it; before layout its width
        // and height are 0, and the scaled point below would fall at 0, 0.
        body.measure(View.MeasureSpec.makeMeasureSpec(1040, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1912, View.MeasureSpec.EXACTLY));
        body.layout(0, 0, body.getMeasuredWidth(), body.getMeasuredHeight());
        // Scales the point 205, 682 from a 1040 by 1912 frame to the laid-out size; at exactly
        // that size, as here, the tap lands at 205, 682.
        float x = 205f * body.getWidth() / 1040, y = 682f * body.getHeight() / 1912;
        long t = SystemClock.uptimeMillis();
        body.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        body.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_start).performClick();
        cure = (CureActivity) follow(home);
        idle(3000);
        // The service is built from the intent the screen started, so it gets the same extras;
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1 after create has run
        // onCreate.
        timerService = Robolectric.buildService(TimerService.class, shadowOf(cure).getNextStartedService())
                .create().startCommand(0, 1).get();
        unit = connectedUnit();
    }

    /**
     * Each click is followed by idle(1000) so the checks see the values the unit posts back, not
     * the state just after the click.
     */
    private void tap(int id) {
        cure.findViewById(id).performClick();
        idle(1000);
    }

    private String text(int id) {
        return ((TextView) cure.findViewById(id)).getText().toString();
    }

    /**
     * Splits the label at the colon, so "19:57" gives 19 * 60 + 57 = 1197; a label without a colon
     * throws ArrayIndexOutOfBoundsException.
     */
    private int seconds() {
        String[] mmss = text(R.id.tv_time).split(":");
        return Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
    }

    private int secondsAfter(long realMillis) throws InterruptedException {
        Thread.sleep(realMillis);
        idle(10);
        return seconds();
    }

    private static String dialogTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts.toString();
    }

    @Test
    public void plusStartsTheCountdownPauseStopsItResumeContinuesMinusToZeroEndsIt() throws Exception {
        openTreatment();
        ViewGroup tabs = (ViewGroup) cure.findViewById(R.id.tablayout1);
        assertEquals("Arm", text(R.id.tv_body));
        assertEquals("iSoothe®", shadowOf(timerService).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        // Programmes count from 1 and tabs from 0, so the unit's default programme 1 must select
        // tab 0.
        assertTrue(tabs.getChildAt(unit.getProgramme() - 1).isSelected());
        assertEquals(Arrays.asList("0", "20:00"), Arrays.asList(text(R.id.tv_indensity), text(R.id.tv_time)));
        unit.setBattery(2);
        idle(500);
        ImageView battery = (ImageView) cure.findViewById(R.id.iv_battery);
        assertEquals(R.mipmap.con_attery_03, shadowOf(battery.getDrawable()).getCreatedFromResId());

        // In SimUnit, Up at intensity 0 sets state 3 and restarts the full time before raising
        // intensity to 1, so one tap both starts the countdown and sets intensity 1.
        tap(R.id.iv_up);
        assertEquals(Arrays.asList(3, 1), Arrays.asList(unit.getState(), unit.getIntensity()));
        assertEquals("1", text(R.id.tv_indensity));
        // Three real seconds must take the label from 1200 to 1198 or less; the one second of
        // slack covers tick timing.
        assertTrue(secondsAfter(3000) <= 20 * 60 - 2);

        tap(R.id.iv_play);
        assertEquals(2, unit.getState());
        int paused = seconds();
        assertEquals(paused, secondsAfter(2000));

        tap(R.id.iv_play);
        assertEquals(3, unit.getState());
        assertTrue(secondsAfter(3000) <= paused - 2);

        // Down from intensity 1 reaches 0, which puts the unit back in standby, state 1, with its
        // full time restored; the label must then stay at 1200, showing the countdown has stopped.
        tap(R.id.iv_down);
        assertEquals(Arrays.asList(1, 0), Arrays.asList(unit.getState(), unit.getIntensity()));
        assertEquals(Arrays.asList("0", "20:00"), Arrays.asList(text(R.id.tv_indensity), text(R.id.tv_time)));
        assertEquals(20 * 60, secondsAfter(1500));
    }

    @Test
    public void aUnitClockAheadOfTheCountdownMovesItOnAndCountsTheMissedSeconds() {
        TimerLogic timer = TimerLogic.getInstance();
        timer.setTotalTime(10, 0);
        timer.setTextView(new TextView(app()));
        timer.setmCurrentIntensity(3);
        final List<String> shown = new ArrayList<>();
        timer.setmListener(new TimerLogic.OnCureEndListener() {
            @Override
            public void onTrim(String trim) {
                shown.add(trim);
            }

            @Override
            public void onEnd() {
            }
        });
        // A unit clock of 9:55 against a 10:00 total is 5 seconds ahead; the timer jumps to 9 * 60
        // + 55 = 595 and reports the new label once, zero-padded.
        timer.setCurrentTime(9, 55);
        idle(10);
        assertEquals(595, timer.getmRemainSecond());
        assertEquals(Arrays.asList("09:55"), shown);
        // 4 * 3 + 3 = 15 is intensity 3 counted for each of the 5 skipped seconds.
        assertEquals(4 * 3 + 3, timer.getTotalIntensity());
    }

    @Test
    public void pickerSetsTheMinutesInStandbyAndTheTimeIsLockedOnceStarted() {
        openTreatment();
        tap(R.id.ll_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        NumberPicker numbers = findPicker(picker.getWindow().getDecorView());
        assertEquals("10 min", numbers.getDisplayedValues()[numbers.getMinValue()]);
        assertEquals("30 min", numbers.getDisplayedValues()[numbers.getMaxValue()]);
        assertEquals("20 min", numbers.getDisplayedValues()[numbers.getValue()]);
        // Value 5 is expected to mean 15 minutes; in SimUnit a minutes write also resets the
        // remaining time to the full 15:00.
        numbers.setValue(5);
        picker.findViewById(R.id.tv_ok).performClick();
        idle(1000);
        assertEquals(15, unit.getMinutes());
        assertEquals("15:00", text(R.id.tv_time));

        tap(R.id.iv_up);
        tap(R.id.ll_time);
        assertTrue(dialogTexts().contains("Treatment time cannot be changed after treatment session started"));
        assertEquals(15, unit.getMinutes());
    }

    @Test
    public void lockDisablesPlusAndMinusAndAnotherProgrammeResetsTheUnit() {
        openTreatment();
        tap(R.id.iv_up);
        tap(R.id.iv_up);
        tap(R.id.iv_lock);
        assertTrue(unit.isLocked());
        for (int id : new int[]{R.id.iv_up, R.id.iv_down}) {
            assertFalse(cure.findViewById(id).isEnabled());
            assertEquals(0.7f, cure.findViewById(id).getAlpha(), 0.01f);
        }

        ViewGroup tabs = (ViewGroup) cure.findViewById(R.id.tablayout1);
        // Tab index 1 is programme 2. In SimUnit only a reset, a lock write of 0 or a power-off
        // clears the lock, and a programme write of 2 gives mode 1, since programmes up to 5 map
        // to mode 1.
        tabs.getChildAt(1).performClick();
        idle(1500);
        assertEquals(Arrays.asList(1, 2, 1, 0), Arrays.asList(unit.getMode(), unit.getProgramme(), unit.getState(), unit.getIntensity()));
        assertFalse(unit.isLocked());
        assertTrue(cure.findViewById(R.id.iv_up).isEnabled());
        assertEquals(Arrays.asList("0", "20:00"), Arrays.asList(text(R.id.tv_indensity), text(R.id.tv_time)));
    }

    @Test
    public void powerIconSwitchesTheUnitOffAndReturnsToTheBodyScreenWithTheWarning() throws Exception {
        openTreatment();
        settle();
        // In SimUnit a control value of 3 powers the unit off, which zeroes intensity, clears the
        // lock and drops the link as not an active disconnect.
        tap(R.id.iv_on_off);
        idle(1000);
        assertFalse(unit.isPoweredOn());
        assertFalse(unit.isConnected());
        assertFalse(LT1102FManager.getInstantce(app()).isConnected());
        Activity back = follow(cure);
        assertTrue(back instanceof CurePositionActivity);
        idle(1000);
        assertTrue(dialogTexts().contains("iSoothe® device has been disconnected from the App."));
    }

    @Test
    public void translateReadsTheStateFrameAndRejectsAShortOne() {
        // The asserts list the fields in frame order, 9 bytes in all; the fifth byte 0a comes back
        // as 9 and the eighth, 0f, as 45, while the others keep their byte values and the final 01
        // sets the lock.
        CureState state = new CureState().translate("010401050a03030f01");
        assertEquals(Arrays.asList(1, 4, 1, 5, 9, 3, 3, 45),
                Arrays.asList(state.getPoleState(), state.getCurePrograme(), state.getCureModel(), state.getCureStrength(),
                        state.getRemainTime(), state.getBatter(), state.getCureState(), state.getSecondTime()));
        assertTrue(state.isLockState());
        assertNull(new CureState().translate("010401"));
    }

    /**
     * Depth-first in child order; returns the first NumberPicker met, or null when the tree has
     * none.
     */
    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
