/*
 * Drives whole treatments through the UI and checks what their end leaves behind: the completion
 * dialog, the saved HistroyData row, the result screen and the favourites. stopTreatment connects,
 * picks a mode tab, taps the first body point, sets the pain level and starts. It then raises the
 * intensity to 2, ends by Stop or by the countdown, and returns the latest dialog. It keeps the
 * cure activity in mCure so tests can follow from it to the result screen.
 */
package com.soldeza.lt1102f;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.clj.fastble.sim.SimUnit;
import com.soldeza.lt1102f.activity.CureActivity;
import com.soldeza.lt1102f.activity.CurePositionActivity;
import com.soldeza.lt1102f.activity.TreatResultActivity;
import com.soldeza.lt1102f.logic.DataSaveLogic;
import com.soldeza.lt1102f.logic.TimerService;
import com.soldeza.lt1102f.model.FavoriteSave;
import com.soldeza.lt1102f.model.HistroyData;
import com.soldeza.lt1102f.utils.Constans;
import com.soldeza.lt1102f.view.BodyView;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TreatmentEndTest extends AppHarness {

    private CureActivity mCure;

    @Test
    public void stopFeelingExitSavesHistoryAndShowsTheResult() throws Exception {
        // A 3 s TENS run with pain 6. The dialog lists the mode at index 1, today's date at 2, and
        // the start and finish times at 3 and 4.
        AlertDialog done = stopTreatment(R.id.tens, 6, 3000);
        SimUnit unit = connectedUnit();
        List<String> shown = texts(done.getWindow().getDecorView());
        String mode = shown.get(1);
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        assertEquals(1, unit.getMode());
        assertTrue(mode, mode.startsWith("TENS-P" + unit.getProgramme() + "-"));
        assertEquals(today, shown.get(2));
        assertTrue(shown.get(3).matches("Start time: \\d\\d:\\d\\d") && shown.get(4).matches("Finish time: \\d\\d:\\d\\d"));

        // Face 2 is stored as feel 1, and Exit saves exactly one row with the dialog's mode and
        // the pain level as the text "6".
        done.findViewById(R.id.iv_face2).performClick();
        done.findViewById(R.id.tv_exit).performClick();
        List<HistroyData> rows = DataSupport.findAll(HistroyData.class);
        assertEquals(1, rows.size());
        assertEquals(mode, rows.get(0).getCureMode());
        assertEquals(1, rows.get(0).getFeel());
        assertEquals("6", rows.get(0).getPainLevel());

        Activity result = follow(mCure);
        assertTrue(mCure.isFinishing());
        assertEquals(View.GONE, result.findViewById(R.id.tv_no_feel).getVisibility());
        assertEquals(R.mipmap.eel_3_lue, shadowOf(((ImageView) result.findViewById(R.id.iv_feel)).getDrawable()).getCreatedFromResId());
        assertEquals((int) Constans.FRONT_BODY_IMAGES[0], shadowOf(((ImageView) result.findViewById(R.id.iv_body)).getDrawable()).getCreatedFromResId());
        String times = rows.get(0).getStartTime() + " | " + rows.get(0).getFinishTime();
        // The result texts joined with " | " must read in this order. A run of a few seconds shows
        // 0 min, two intensity taps give 2, and the regex cuts off everything from Retry on.
        assertEquals("Treatment Result | " + today + " | Duration | 0 min | Start | " + times.replace(" | ", " | Finish | ")
                        + " | Mode | " + mode + " | Avg. intensity | 2 | Pain level | 6/10 | Feeling",
                String.join(" | ", texts(result.getWindow().getDecorView())).replaceAll(" \\| Retry.*", ""));

        result.findViewById(R.id.tv_retry).performClick();
        assertEquals(CureActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownReachingZeroEndsWithTheFullDuration() throws Exception {
        // A negative runMs lets the countdown run out, so the result shows the full 20 minutes. No
        // face was picked, so the no-feel note is visible and feel is stored as -1.
        AlertDialog done = stopTreatment(R.id.tens, 0, -1);
        done.findViewById(R.id.tv_exit).performClick();
        Activity result = follow(mCure);
        assertEquals("20 min", ((TextView) result.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_no_feel).getVisibility());
        assertEquals(-1, DataSupport.findAll(HistroyData.class).get(0).getFeel());
    }

    @Test
    public void outsideTensNoPainLevelAndNewSessionGoesHome() throws Exception {
        AlertDialog done = stopTreatment(R.id.ems, 0, 0);
        done.findViewById(R.id.tv_exit).performClick();
        Activity result = follow(mCure);
        assertTrue(((TextView) result.findViewById(R.id.tv_mode)).getText().toString().startsWith("EMS-P6"));
        assertEquals("- -", ((TextView) result.findViewById(R.id.tv_pain_level)).getText().toString());

        result.findViewById(R.id.tv_new_session).performClick();
        assertEquals(CurePositionActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void retryWithoutAConnectedUnitGoesHome() {
        // Without a connected unit, Retry on a result screen that was opened directly goes to the
        // tabbed home.
        launchApp();
        idle(3000);
        Activity result = start(new Intent(app(), TreatResultActivity.class));
        result.findViewById(R.id.tv_retry).performClick();
        assertEquals(CurePositionActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteNameMustBeGivenAndNew() throws Exception {
        new FavoriteSave().setName("Knee").save();
        AlertDialog done = stopTreatment(R.id.tens, 0, 0);
        View add = done.findViewById(R.id.tv_add_favorite);
        add.performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText et = (EditText) name.findViewById(R.id.et_name);
        View ok = name.findViewById(R.id.tv_confirm);
        // Confirm stays disabled for an empty or blank name. " Knee " enables it but still clashes
        // with the saved Knee, so saving fails with a toast and the add button stays enabled.
        assertFalse(ok.isEnabled());
        et.setText("   ");
        assertFalse(ok.isEnabled());
        et.setText(" Knee ");
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertEquals("Save failed! The name already exists!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DataSupport.findAll(FavoriteSave.class).size());
        assertTrue(add.isEnabled());

        et.setText("Arm");
        ok.performClick();
        assertFalse(name.isShowing());
        assertFalse(add.isEnabled());
        FavoriteSave saved = DataSupport.where("name = ?", "Arm").find(FavoriteSave.class).get(0);
        assertEquals(connectedUnit().getProgramme(), saved.getProgramme());
        assertEquals("20", saved.getCureTime());
        done.findViewById(R.id.tv_exit).performClick();
        assertFalse(follow(mCure).findViewById(R.id.tv_add_favorite).isEnabled());
    }

    @Test
    public void tenthFavouriteAsksThenReplacesTheOldest() throws Exception {
        // With ten favourites saved, adding from the result screen asks first. Confirming and
        // naming the new entry removes F1, the oldest, and appends New, so ten remain.
        for (int i = 1; i <= 10; i++) {
            new FavoriteSave().setName("F" + i).save();
        }
        stopTreatment(R.id.tens, 0, 0).findViewById(R.id.tv_exit).performClick();
        Activity result = follow(mCure);
        View add = result.findViewById(R.id.tv_add_favorite);
        add.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(10, DataSupport.findAll(FavoriteSave.class).size());
        ask.findViewById(R.id.tv_confirm).performClick();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name)).setText("New");
        name.findViewById(R.id.tv_confirm).performClick();

        List<String> names = new ArrayList<>();
        for (FavoriteSave f : DataSupport.findAll(FavoriteSave.class)) {
            names.add(f.getName());
        }
        assertEquals("[F2, F3, F4, F5, F6, F7, F8, F9, F10, New]", names.toString());
        assertFalse(add.isEnabled());
    }

    @Test
    public void durationIsKeptBetweenZeroAndThirtyMinutes() {
        DataSaveLogic logic = DataSaveLogic.getInstance();
        // The duration is cure time minus remaining time, kept within 0..1800 s: 600 - 601 = -1
        // gives 0, 1801 - 0 gives 1800, and 600 - 1 gives 599.
        assertEquals(0, logic.setCureTime(600).setCureRemainTime(601).getDuring());
        assertEquals(30 * 60, logic.setCureTime(30 * 60 + 1).setCureRemainTime(0).getDuring());
        assertEquals(599, logic.setCureTime(600).setCureRemainTime(1).getDuring());
    }

    /**
     * Connects, picks the mode tab, taps a body point, sets the pain level and Start; raises the intensity to 2.
     * Stops with iv_stop after {@code runMs} of real time, or (runMs < 0) lets the countdown reach 0.
     */
    private AlertDialog stopTreatment(int modeTab, int painLevel, long runMs) throws Exception {
        CurePositionActivity home = openHome(launchAndConnect());
        home.findViewById(modeTab).performClick();
        idle(1000);
        View root = home.getWindow().getDecorView();
        // The decor view is measured and laid out at 1080×1920 so the body view has a size and its
        // dots have positions before one is tapped.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        BodyView body = (BodyView) home.findViewById(R.id.human);
        Field dots = BodyView.class.getDeclaredField("mCurrentDotList");
        dots.setAccessible(true);
        // The first dot in the body view's private list gives an (x, y) pair of Floats through
        // getmPainDot, and a down and up at that spot tap it.
        Object dot = ((List<?>) dots.get(body)).get(0);
        Pair<?, ?> at = (Pair<?, ?>) dot.getClass().getMethod("getmPainDot").invoke(dot);
        long t = SystemClock.uptimeMillis();
        body.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (Float) at.first, (Float) at.second, 0));
        body.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, (Float) at.first, (Float) at.second, 0));
        idle(1000);
        AlertDialog select = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) select.findViewById(R.id.seekbar)).setProgress(painLevel);
        select.findViewById(R.id.tv_start).performClick();
        mCure = (CureActivity) follow(home);
        // Robolectric does not run started services by itself, so the TimerService that the cure
        // screen started is built and given a start command here.
        Robolectric.buildService(TimerService.class, shadowOf(mCure).getNextStartedService()).create().startCommand(0, 1);
        idle(2000);
        mCure.findViewById(R.id.iv_up).performClick();
        idle(1000);
        mCure.findViewById(R.id.iv_up).performClick();
        idle(1000);
        if (runMs < 0) {
            // The countdown branch idles until about 4 s remain and taps play twice. It then polls
            // for up to 15 s of wall-clock time until an AlertDialog other than the pain dialog is
            // the latest one.
            idle((connectedUnit().getRemainingSeconds() - 4) * 1000L);
            mCure.findViewById(R.id.iv_play).performClick();
            idle(1000);
            mCure.findViewById(R.id.iv_play).performClick();
            idle(1000);
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end
                    && (ShadowDialog.getLatestDialog() == select || !(ShadowDialog.getLatestDialog() instanceof AlertDialog)); ) {
                Thread.sleep(100);
                idle(10);
            }
        } else {
            // Wall-clock time passes in 100 ms sleeps, with idle(10) between them, until runMs is
            // over; then Stop ends the run.
            for (long end = System.currentTimeMillis() + runMs; System.currentTimeMillis() < end; idle(10)) {
                Thread.sleep(100);
            }
            mCure.findViewById(R.id.iv_stop).performClick();
        }
        idle(2000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }
}
