/*
 * Checks the history page of the tabbed home screen against records written straight to the
 * database. The save helper builds each record through DataSaveLogic and then sets its finish
 * time, so each test decides the list order; the list shows the latest finish first. The other
 * helpers find the HistoryFragment among the activity's fragments and read its list, labels and
 * row images. tap and tapRow wait half a second after each click so the page can rebind.
 */
package com.soldeza.lt1102f;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldeza.lt1102f.activity.CurePositionActivity;
import com.soldeza.lt1102f.activity.NewMainAcitivy;
import com.soldeza.lt1102f.fragment.HistoryFragment;
import com.soldeza.lt1102f.logic.DataSaveLogic;
import com.soldeza.lt1102f.logic.DeviceStateLogic;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.model.HistroyData;
import com.soldeza.lt1102f.model.SaveData;
import com.soldeza.lt1102f.utils.Constans;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppHarness {

    /**
     * The history is empty when first opened. Two records saved while the activity is stopped must
     * appear after it restarts: the one finishing at 2000 ms (programme 8) above the one at 1000
     * ms (programme 1).
     */
    @Test
    public void treatmentsSavedWhileAwayShowNewestFirstWhenHistoryIsShownAgain() {
        NewMainAcitivy main = launchAndConnect();
        RecyclerView mine = (RecyclerView) main.findViewById(R.id.rv_selected);
        rows(mine);
        mine.getChildAt(0).findViewById(R.id.connectStatus).performClick();
        // The intent that opens the tabbed home is taken from the main activity, and the activity
        // is built by hand so the test can drive its lifecycle.
        ActivityController<CurePositionActivity> home = Robolectric.buildActivity(CurePositionActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        idle(2000);
        home.get().findViewById(R.id.tab_history).performClick();
        idle(500);
        assertEquals(0, rows(list(home.get())).size());

        // The same activity is stopped and restarted rather than replaced, so the list must reload
        // when the activity comes back to the front.
        home.pause().stop();
        save(1, "6", 2, true, 3, 1000L);
        save(8, "-", -1, false, 2, 2000L);
        home.restart().start().resume();
        idle(500);

        // Both expected rows use the date, start, finish and average intensity of the last saved
        // record; only the mode and pain text, filled in for %s, differ.
        SaveData last = DataSaveLogic.getInstance().getmSaveData();
        String row = last.getDate() + " | " + LT1102FManager.getInstantce(app()).getSelectedDevice().getName()
                + " | Duration: 0 min | Start: " + last.getStartTime() + " | Finish: " + last.getFinishTIme()
                + " | Mode: %s | Avg. intensity: " + last.getAvgIntensity() + " | Pain Level: %s";
        // The programme 8 record, saved with pain "-" and feel -1, shows "- -" and an extra
        // trailing "- -"; the programme 1 record shows "6/10".
        assertEquals(Arrays.asList(String.format(row, "MASS-P8 Tap", "- -") + " | - -",
                String.format(row, "TENS-P1 Cont", "6/10")), rows(list(home.get())));
        RecyclerView list = list(home.get());
        assertEquals(R.mipmap.yaobu1 + 0, image(list.getChildAt(0), R.id.iv_body));
        assertEquals(R.mipmap.zhoubu + 0, image(list.getChildAt(1), R.id.iv_body));
        // Row 1 was saved with feel 2, so its feel image is entry 2 of Constans.FEEL.
        assertEquals(Constans.FEEL[2] + 0, image(list.getChildAt(1), R.id.iv_feel));
    }

    /**
     * Rows saved at 1, 2 and 3 ms list as programmes 9, 6 and 1.
     */
    @Test
    public void deleteTogglesCheckedRowsAndOkDeletesThemOrLeavesWithNoneChecked() {
        save(1, "3", -1, true, 0, 1L);
        save(6, "-", -1, true, 1, 2L);
        save(9, "-", -1, true, 2, 3L);
        CurePositionActivity home = openHistory();
        RecyclerView list = list(home);

        tap(home, R.id.tv_delete);
        assertEquals("OK", text(home, R.id.tv_delete));
        assertEquals(View.VISIBLE, view(home, R.id.tv_all).getVisibility());
        assertEquals(Arrays.asList(R.mipmap.unchecked, R.mipmap.unchecked, R.mipmap.unchecked), checkboxes(list));
        // OK with no row checked only leaves delete mode: the boxes are hidden (0) and all three
        // records stay stored.
        tap(home, R.id.tv_delete);
        assertEquals("Delete", text(home, R.id.tv_delete));
        assertEquals(Arrays.asList(0, 0, 0), checkboxes(list));
        assertEquals(3, DataSupport.findAll(HistroyData.class).size());

        tap(home, R.id.tv_delete);
        tapRow(list, 0);
        // Row 2 is tapped twice, so it toggles back off and only row 0, programme 9, is checked;
        // with a row checked the All label reads Cancel.
        tapRow(list, 2);
        tapRow(list, 2);
        assertEquals(Arrays.asList(R.mipmap.checked, R.mipmap.unchecked, R.mipmap.unchecked), checkboxes(list));
        assertEquals("Cancel", text(home, R.id.tv_all));
        tap(home, R.id.tv_delete);

        assertEquals(Arrays.asList(0, 0), checkboxes(list));
        // The list shows short mode names, while the stored records keep the full names; read
        // newest first, they match the list order.
        assertEquals(Arrays.asList("EMS-P6 Str", "TENS-P1 Cont"), modes(list));
        List<String> left = new ArrayList<>();
        for (HistroyData data : DataSupport.order("finishTimeInMill desc").find(HistroyData.class)) {
            left.add(data.getCureMode());
        }
        assertEquals(Arrays.asList("EMS-P6-Strengthening", "TENS-P1-Continuous"), left);
        assertEquals("Delete", text(home, R.id.tv_delete));
        assertEquals(View.GONE, view(home, R.id.tv_all).getVisibility());
    }

    /**
     * Programmes 2, 3 and 4, saved at 1, 2 and 3 ms, list as 4, 3, 2.
     */
    @Test
    public void allAndCancelCheckAndUncheckEveryRowAlsoAfterADeleteThenWithNoRowsOnlyLabelsToggle() {
        save(2, "-", -1, true, 0, 1L);
        save(3, "-", -1, true, 0, 2L);
        save(4, "-", -1, true, 0, 3L);
        CurePositionActivity home = openHistory();
        RecyclerView list = list(home);

        tap(home, R.id.tv_delete);
        tap(home, R.id.tv_all);
        assertEquals(Arrays.asList(R.mipmap.checked, R.mipmap.checked, R.mipmap.checked), checkboxes(list));
        assertEquals("Cancel", text(home, R.id.tv_all));
        tap(home, R.id.tv_all);
        assertEquals(Arrays.asList(R.mipmap.unchecked, R.mipmap.unchecked, R.mipmap.unchecked), checkboxes(list));
        assertEquals("All", text(home, R.id.tv_all));
        // All checks every row, then tapping row 0 unchecks programme 4, so OK deletes programmes
        // 3 and 2.
        tap(home, R.id.tv_all);
        tapRow(list, 0);
        tap(home, R.id.tv_delete);
        assertEquals(Arrays.asList("TENS-P4 Hans"), modes(list));

        tap(home, R.id.tv_delete);
        assertEquals("All", text(home, R.id.tv_all));
        tap(home, R.id.tv_all);
        assertEquals(Arrays.asList(R.mipmap.checked), checkboxes(list));
        tap(home, R.id.tv_delete);
        assertEquals(0, rows(list).size());
        assertEquals(0, DataSupport.findAll(HistroyData.class).size());

        // With the list empty, delete mode and the All/Cancel label still toggle, and OK returns
        // to the Delete label with All hidden.
        tap(home, R.id.tv_delete);
        assertEquals("OK", text(home, R.id.tv_delete));
        assertEquals(View.VISIBLE, view(home, R.id.tv_all).getVisibility());
        tap(home, R.id.tv_all);
        assertEquals("Cancel", text(home, R.id.tv_all));
        tap(home, R.id.tv_all);
        assertEquals("All", text(home, R.id.tv_all));
        tap(home, R.id.tv_delete);
        assertEquals("Delete", text(home, R.id.tv_delete));
        assertEquals(View.GONE, view(home, R.id.tv_all).getVisibility());
    }

    @Test
    public void modesAreShortenedForEveryProgramme() {
        for (int p : new int[]{1, 2, 3, 5, 6, 7, 8}) {
            // A finish time of 10 - p makes programme 1 the newest (9 ms) and programme 8 the
            // oldest (2 ms), so the list follows programme order.
            save(p, "-", -1, true, 0, 10L - p);
        }
        assertEquals(Arrays.asList("TENS-P1 Cont", "TENS-P2 Acupt", "TENS-P3 Burst", "TENS-P5 Mod", "EMS-P6 Str",
                "EMS-P7 Bldg", "MASS-P8 Tap"), modes(list(openHistory())));
    }

    /** Ends a treatment on programme p the way the app does and saves it as ComplateDialog's Exit does. */
    private static void save(int programme, String pain, int feel, boolean front, int img, long finishTime) {
        DeviceStateLogic.getInstance().setCurePrograme(programme);
        DataSaveLogic.getInstance().initData();
        DataSaveLogic.getInstance().getmSaveData().setFront(front).setImgPosition(img).setPainLevel(pain);
        DataSaveLogic.getInstance().setDataFinish(app());
        DataSaveLogic.getInstance().setFeel(feel);
        // The finish time is set last, so the history order depends on the value the test passes
        // and not on the clock.
        DataSaveLogic.getInstance().getmSaveData().setFinishTimeInMill(finishTime);
        new HistroyData(DataSaveLogic.getInstance().getmSaveData()).save();
    }

    private static CurePositionActivity openHistory() {
        CurePositionActivity home = (CurePositionActivity) start(new Intent(app(), CurePositionActivity.class));
        idle(500);
        home.findViewById(R.id.tab_history).performClick();
        idle(500);
        return home;
    }

    private static View view(CurePositionActivity home, int id) {
        // The view comes from the first HistoryFragment found; if none is attached, the test fails
        // with an AssertionError.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no history page");
    }

    private static RecyclerView list(CurePositionActivity home) {
        return (RecyclerView) view(home, R.id.recyclerview);
    }

    private static String text(CurePositionActivity home, int id) {
        return ((TextView) view(home, id)).getText().toString();
    }

    private static void tap(CurePositionActivity home, int id) {
        view(home, id).performClick();
        idle(500);
    }

    private static void tapRow(RecyclerView list, int row) {
        rows(list);
        // The child index counts the list's attached children, so it equals the row position only
        // while every row is on screen.
        list.getChildAt(row).performClick();
        idle(500);
    }

    private static int image(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Each row's checkbox image, 0 when hidden. */
    private static List<Integer> checkboxes(RecyclerView list) {
        rows(list);
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View box = list.getChildAt(i).findViewById(R.id.iv_checkbox);
            // A hidden checkbox counts as 0, so outside delete mode every entry is 0.
            out.add(box.getVisibility() == View.VISIBLE ? image(list.getChildAt(i), R.id.iv_checkbox) : 0);
        }
        return out;
    }

    /** Each row's mode text, scrolling the list to every row. */
    private static List<String> modes(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Each position up to the adapter's count is scrolled to and looked up by position, so
        // rows off screen are read too; substring(6) keeps the mode text after its first six
        // characters.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            rows(list);
            View row = list.getLayoutManager().findViewByPosition(i);
            out.add(((TextView) row.findViewById(R.id.tv_mode)).getText().toString().substring(6));
        }
        return out;
    }
}
