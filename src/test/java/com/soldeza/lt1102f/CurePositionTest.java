/*
 * Robolectric tests of the body-point flow on the tabbed home, run against a simulated unit
 * through AppHarness. Each test launches the app, connects the listed unit and opens the home. It
 * then taps points on BodyView by dispatching touch events at the coordinates the view drew them,
 * reads the dialog that appears as a list of its shown texts, and checks both the screen and the
 * mode and programme the unit received. Main-looper time is idled after each action so posted
 * work, such as unit writes and dialogs, has run before the assertions.
 */
package com.soldeza.lt1102f;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.clj.fastble.sim.SimUnit;
import com.soldeza.lt1102f.activity.CureActivity;
import com.soldeza.lt1102f.activity.CurePositionActivity;
import com.soldeza.lt1102f.activity.FavoriteActivity;
import com.soldeza.lt1102f.activity.NewMainAcitivy;
import com.soldeza.lt1102f.entity.PainDot;
import com.soldeza.lt1102f.model.SaveData;
import com.soldeza.lt1102f.logic.DataSaveLogic;
import com.soldeza.lt1102f.view.BodyView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CurePositionTest extends AppHarness {

    @Test
    public void tapAPointStepTheProgrammeAndStartOpensCureWithTheChoice() {
        CurePositionActivity home = openHome(launchAndConnect());
        SimUnit unit = connectedUnit();
        Dialog dialog = tapPoint(home, "front2");
        // Tapping front2 opens its dialog on the recommended programme 2, which is already written
        // to the unit.
        assertEquals("[Shoulder, Recommended, TENS - P2\nAcupuncture, Pain level (0-10), Start]", texts(dialog));
        assertEquals(2, unit.getProgramme());

        // The right arrow steps to programme 3; the Recommended label disappears and mode 1 is
        // kept.
        dialog.findViewById(R.id.iv_right).performClick();
        idle(1000);
        assertEquals("[Shoulder, TENS - P3\nBurst, Pain level (0-10), Start]", texts(dialog));
        assertEquals(1, unit.getMode());
        assertEquals(3, unit.getProgramme());

        dialog.findViewById(R.id.iv_about).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(app().getString(R.string.body_tips_front_point2_shoulder)));
        ShadowDialog.getLatestDialog().dismiss();

        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(7);
        // Start stores the pain level as the string "7", along with front2's side, image position
        // 1 and position name, in DataSaveLogic before opening CureActivity.
        dialog.findViewById(R.id.tv_start).performClick();
        Activity cure = follow(home);
        assertTrue(cure instanceof CureActivity);
        SaveData saved = DataSaveLogic.getInstance().getmSaveData();
        assertEquals("Shoulder", saved.getCurePosition());
        assertTrue(saved.isFront());
        assertEquals(1, saved.getImgPosition());
        assertEquals("7", saved.getPainLevel());
    }

    @Test
    public void tabbedHomeModesAndSidesWriteTheUnitAndSwitchThePoints() {
        NewMainAcitivy main = launchAndConnect();
        // The literal "home_position" key opens the home straight on page 2, Settings, so it has
        // to match IntentConstants.HOME_POSITION.
        Activity settings = start(new Intent(app(), CurePositionActivity.class).putExtra("home_position", 2));
        assertEquals(2, ((ViewPager) settings.findViewById(R.id.viewpager)).getCurrentItem());
        CurePositionActivity home = openHome(main);
        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // Tab clicks move the pager, and the tab selection follows.
        home.findViewById(R.id.tab_history).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.tab_history).isSelected());
        home.findViewById(R.id.tab_home).performClick();

        SimUnit unit = connectedUnit();
        // EMS writes mode 6 with programme 6 and shows the EMS point set, which includes front7;
        // the back side then shows five back points.
        home.findViewById(R.id.ems).performClick();
        idle(1000);
        assertEquals("6/6", unit.getMode() + "/" + unit.getProgramme());
        assertEquals("[front1, front2, front3, front5, front7]", pointNames(home));
        home.findViewById(R.id.tv_back).performClick();
        assertEquals("[back1, back2, back3, back5, back4]", pointNames(home));
        // MAS writes 8/8. Returning to the front in TENS writes 1/1 and restores the six front
        // points.
        home.findViewById(R.id.mas).performClick();
        idle(1000);
        assertEquals("8/8", unit.getMode() + "/" + unit.getProgramme());
        home.findViewById(R.id.front).performClick();
        home.findViewById(R.id.tens).performClick();
        idle(1000);
        assertEquals("1/1", unit.getMode() + "/" + unit.getProgramme());
        assertEquals("[front1, front2, front3, front4, front5, front6]", pointNames(home));

        // The header heart opens the favorites, and back opens the device screen and finishes the
        // home.
        home.findViewById(R.id.header_heart).performClick();
        assertTrue(follow(home) instanceof FavoriteActivity);
        home.findViewById(R.id.back).performClick();
        assertTrue(follow(home) instanceof NewMainAcitivy);
        assertTrue(home.isFinishing());
    }

    @Test
    public void eachPointRecommendsItsProgrammeAndWritesItToTheUnit() {
        CurePositionActivity home = openHome(launchAndConnect());
        // Each row holds the point name, the expected position title and the recommended programme
        // number; front7 is shown only in EMS, so it is checked after switching mode.
        String[][] front = {{"front1", "Arm", "4"}, {"front2", "Shoulder", "2"}, {"front3", "Arm", "4"},
                {"front4", "EIbow", "1"}, {"front5", "Thigh", "5"}, {"front6", "Knee", "1"}};
        String[][] back = {{"back1", "Arm", "4"}, {"back2", "Shoulder", "2"}, {"back3", "Lower back", "3"},
                {"back4", "Calf", "5"}, {"back5", "Thigh", "5"}};
        checkRecommended(home, front);
        home.findViewById(R.id.tv_back).performClick();
        checkRecommended(home, back);
        home.findViewById(R.id.front).performClick();
        home.findViewById(R.id.ems).performClick();
        idle(1000);
        checkRecommended(home, new String[][]{{"front7", "Abdomen", "6"}});
    }

    @Test
    public void eachTensDialogStartsAtPainLevelZeroAndNoneIsSavedOutsideTens() {
        CurePositionActivity home = openHome(launchAndConnect());
        // A pain level set in one dialog must not carry into the next TENS dialog, which starts at
        // 0 and saves "0" on Start.
        Dialog tens = tapPoint(home, "front1");
        ((SeekBar) tens.findViewById(R.id.seekbar)).setProgress(5);
        tens.dismiss();
        Dialog second = tapPoint(home, "front2");
        assertEquals(0, ((SeekBar) second.findViewById(R.id.seekbar)).getProgress());
        second.findViewById(R.id.tv_start).performClick();
        assertEquals("0", DataSaveLogic.getInstance().getmSaveData().getPainLevel());
        // In EMS and MAS the pain-level row is hidden and Start saves "-" as the level.
        for (int mode : new int[]{R.id.ems, R.id.mas}) {
            home.findViewById(mode).performClick();
            idle(1000);
            Dialog dialog = tapPoint(home, "front1");
            assertEquals(View.GONE, dialog.findViewById(R.id.ll_pain_level).getVisibility());
            dialog.findViewById(R.id.tv_start).performClick();
            assertEquals("-", DataSaveLogic.getInstance().getmSaveData().getPainLevel());
        }
    }

    @Test
    public void startWithoutAConnectionWarnsAndStaysHome() {
        CurePositionActivity home = openHome(launchAndConnect());
        // Powering the unit off drops the link; the 2 s idle lets the app register the disconnect
        // before the point is tapped.
        connectedUnit().pressPowerButton();
        idle(2000);
        Dialog dialog = tapPoint(home, "front5");
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // The loop above drained every recorded activity start, so the null check below sees only
        // what Start causes; without a link Start shows the warning and opens nothing.
        dialog.findViewById(R.id.tv_start).performClick();
        assertEquals("[Warning, Please make sure that iSoothe® is turned on and connected., OK]",
                texts(ShadowDialog.getLatestDialog()));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    /**
     * For each point, checks that the dialog's first two texts are the position and Recommended,
     * that the third names P<n> followed by a newline, and that the unit already runs programme n.
     */
    private static void checkRecommended(CurePositionActivity home, String[][] points) {
        for (String[] p : points) {
            Dialog dialog = tapPoint(home, p[0]);
            List<String> texts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            assertEquals(p[0], p[1] + " | Recommended", texts.get(0) + " | " + texts.get(1));
            assertTrue(p[0], texts.get(2).contains(" - P" + p[2] + "\n"));
            assertEquals(p[0], Integer.parseInt(p[2]), connectedUnit().getProgramme());
            dialog.dismiss();
        }
    }

    /** Taps the body point of that name where BodyView drew it (its scaled coordinates). */
    private static Dialog tapPoint(CurePositionActivity home, String name) {
        BodyView body = home.findViewById(R.id.human);
        // Iterates over a copy so a change to BodyView's list during the tap cannot affect the
        // loop. The up event follows the down by 50 ms at the same point, and the 1 s idle lets
        // the dialog appear before the latest one is returned.
        for (PainDot dot : new ArrayList<>(dots(body))) {
            if (dot.getmPainName().equals(name)) {
                long t = SystemClock.uptimeMillis();
                float x = dot.getmPainDot().first, y = dot.getmPainDot().second;
                body.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                body.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                idle(1000);
                return ShadowDialog.getLatestDialog();
            }
        }
        // Reached only when no shown dot has that name, for example front7 outside EMS.
        throw new AssertionError(name + " not shown");
    }

    /**
     * Names of the dots BodyView currently shows, in its list order, as a bracketed string.
     */
    private static String pointNames(CurePositionActivity home) {
        List<String> names = new ArrayList<>();
        for (PainDot dot : dots((BodyView) home.findViewById(R.id.human))) {
            names.add(dot.getmPainName());
        }
        return names.toString();
    }

    /**
     * Reads BodyView's private mCurrentDotList by reflection and returns the view's own list
     * object.
     */
    @SuppressWarnings("unchecked")
    private static List<PainDot> dots(BodyView body) {
        try {
            Field f = BodyView.class.getDeclaredField("mCurrentDotList");
            f.setAccessible(true);
            return (List<PainDot>) f.get(body);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The dialog's shown, non-empty TextView texts in layout order, formatted by List.toString,
     * such as "[Warning, ..., OK]".
     */
    private static String texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }
}
