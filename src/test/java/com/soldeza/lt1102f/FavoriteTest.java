/*
 * Seeds favourites as `FavoriteSave` records and opens the favourites screen from the Home tab's
 * heart. It checks how the rows are rendered and what tapping a favourite does to the connected
 * simulated unit and to the session data in `DataSaveLogic`. A TENS favourite asks for a pain
 * level before the treatment screen opens, while a massage favourite goes straight there. Delete
 * mode is checked, and so is the warning shown when no unit is connected. `nextActivity` drains
 * the started-intent queue, so a later null result shows that nothing new was started.
 */
package com.soldeza.lt1102f;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.clj.fastble.sim.SimUnit;
import com.soldeza.lt1102f.activity.CureActivity;
import com.soldeza.lt1102f.activity.CurePositionActivity;
import com.soldeza.lt1102f.activity.FavoriteActivity;
import com.soldeza.lt1102f.fragment.CurePositionFragment;
import com.soldeza.lt1102f.logic.DataSaveLogic;
import com.soldeza.lt1102f.model.FavoriteSave;
import com.soldeza.lt1102f.model.SaveData;
import com.soldeza.lt1102f.widget.CustomDialog;
import com.soldeza.lt1102f.widget.SeekbarDlg;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavoriteTest extends AppHarness {

    /**
     * Every seeded favourite gets average intensity 6, device "iT300AB-1" and pain level "3". Only
     * the name, position, mode, minutes, programme, side and image index vary.
     */
    private static void save(String name, String position, String mode, String minutes, int programme, boolean front, int img) {
        new FavoriteSave().setName(name).setCurePosition(position).setCureMode(mode).setCureTime(minutes)
                .setAvgIntensity(6).setProgramme(programme).setDeviceName("iT300AB-1").setFront(front)
                .setImgPosition(img).setPainLevel("3").save();
    }

    /**
     * Returns the view of the Home tab's `CurePositionFragment`. It throws an `AssertionError` if
     * no such fragment is attached.
     */
    private static View homeView(CurePositionActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CurePositionFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home fragment");
    }

    /** Taps the heart on the Home tab and follows it to the favourites list. */
    private static FavoriteActivity openFavorites(CurePositionActivity home) {
        homeView(home).findViewById(R.id.header_heart).performClick();
        FavoriteActivity fav = (FavoriteActivity) follow(home);
        idle(2000);
        return fav;
    }

    /**
     * Skips started intents that have no component and returns the first one that does, or null
     * once the queue is empty. Each skipped or returned intent is consumed.
     */
    private static Intent nextActivity(Activity from) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null && next.getComponent() == null) {
            // permission requests
        }
        return next;
    }

    @Test
    public void tensFavoriteFromTheHeartSetsTheUnitAsksPainLevelAndOpensTheTreatment() {
        save("Knee pain", "Knee", "TENS-P4-Hans", "25", 4, true, 5);
        save("Back", "Lower back", "EMS-P7-Building", "15", 7, false, 2);
        CurePositionActivity home = openHome(launchAndConnect());
        // The EMS tile is pressed first, putting the unit in mode 6. The later mode 1 therefore
        // shows that the favourite tap changed it.
        homeView(home).findViewById(R.id.ems).performClick();
        idle(2000);
        SimUnit unit = connectedUnit();
        assertEquals(6, unit.getMode());

        FavoriteActivity fav = openFavorites(home);
        RecyclerView list = (RecyclerView) fav.findViewById(R.id.recyclerview);
        // Rows are numbered in save order and show the minutes and the average intensity of each
        // favourite.
        assertEquals(Arrays.asList(
                "1 | Knee pain | Knee | TENS-P4-Hans - 25 min | Avg. intensity: 6 | iT300AB-1",
                "2 | Back | Lower back | EMS-P7-Building - 15 min | Avg. intensity: 6 | iT300AB-1"), rows(list));
        ImageView front = (ImageView) list.getChildAt(0).findViewById(R.id.iv_body);
        ImageView back = (ImageView) list.getChildAt(1).findViewById(R.id.iv_body);
        // Each row's body image is chosen from the saved position, side and image index. The
        // resource it was created from is checked.
        assertEquals(R.mipmap.xigaiqian1, shadowOf(front.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.yaobu1, shadowOf(back.getDrawable()).getCreatedFromResId());

        list.getChildAt(0).performClick();
        idle(2000);
        // The TENS-P4 favourite sends mode 1, programme 4 and 25 minutes to the unit.
        assertEquals(1, unit.getMode());
        assertEquals(4, unit.getProgramme());
        assertEquals(25, unit.getMinutes());
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(dlg instanceof SeekbarDlg);
        ((SeekBar) dlg.findViewById(R.id.seekbar)).setProgress(7);
        dlg.findViewById(R.id.tv_start).performClick();

        Intent next = nextActivity(fav);
        assertEquals(CureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("home_position", -1));
        // Starting the treatment opens the treatment screen with `home_position` 1 and finishes
        // the favourites screen.
        assertTrue(fav.isFinishing());
        SaveData data = DataSaveLogic.getInstance().getmSaveData();
        assertEquals("Knee", data.getCurePosition());
        assertTrue(data.isFront());
        assertEquals(5, data.getImgPosition());
        assertEquals("7", data.getPainLevel());
    }

    @Test
    public void massageFavoriteOpensTheTreatmentWithoutAskingPainLevel() {
        save("Calf", "Calf", "MASSAGE-P9-Knead", "10", 9, false, 3);
        FavoriteActivity fav = openFavorites(openHome(launchAndConnect()));
        RecyclerView list = (RecyclerView) fav.findViewById(R.id.recyclerview);
        rows(list);
        // The latest dialog is captured before the tap. Finding the same one afterwards proves no
        // pain-level dialog was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        list.getChildAt(0).performClick();
        idle(2000);

        SimUnit unit = connectedUnit();
        // The massage favourite puts the unit in mode 8.
        assertEquals(8, unit.getMode());
        assertEquals(9, unit.getProgramme());
        assertEquals(10, unit.getMinutes());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(CureActivity.class.getName(), nextActivity(fav).getComponent().getClassName());
        assertFalse(DataSaveLogic.getInstance().getmSaveData().isFront());
        assertEquals(3, DataSaveLogic.getInstance().getmSaveData().getImgPosition());
    }

    @Test
    public void deleteModeChecksRowsAndOkRemovesOnlyTheCheckedFavorites() {
        save("A", "Knee", "TENS-P4-Hans", "25", 4, true, 5);
        save("B", "Lower back", "EMS-P7-Building", "15", 7, false, 2);
        save("C", "Calf", "MASSAGE-P9-Knead", "10", 9, false, 3);
        FavoriteActivity fav = openFavorites(openHome(launchAndConnect()));
        RecyclerView list = (RecyclerView) fav.findViewById(R.id.recyclerview);
        TextView delete = (TextView) fav.findViewById(R.id.tv_delete);
        TextView all = (TextView) fav.findViewById(R.id.tv_all);
        rows(list);

        // The first tap enters delete mode: the button reads "OK" and the "all" button and the
        // checkboxes appear. Tapping again with nothing checked leaves delete mode and all three
        // records stay.
        delete.performClick();
        rows(list);
        assertEquals("OK", delete.getText().toString());
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_checkbox).getVisibility());
        delete.performClick();
        rows(list);
        assertEquals("Delete", delete.getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_checkbox).getVisibility());
        assertEquals(3, FavoriteSave.findAll(FavoriteSave.class).size());

        delete.performClick();
        // Pending intents are drained here. The null result below then proves that checking row B
        // started no activity.
        nextActivity(fav);
        list.getChildAt(1).performClick();
        idle(500);
        assertEquals("Cancel", all.getText().toString());
        assertNull(nextActivity(fav));
        delete.performClick();
        // Only B, the row at index 1, was checked and removed. The two remaining rows are
        // renumbered 1 and 2.
        assertEquals(Arrays.asList("1 | A", "2 | C"), names(list));
        assertEquals(2, FavoriteSave.findAll(FavoriteSave.class).size());
        assertEquals("Delete", delete.getText().toString());

        delete.performClick();
        // "all" checks every remaining row, so OK removes both.
        all.performClick();
        delete.performClick();
        assertEquals(0, rows(list).size());
        assertEquals(0, FavoriteSave.findAll(FavoriteSave.class).size());
    }

    /**
     * Keeps the first two " | " fields of each row: the number and the name.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (String row : rows(list)) {
            String[] parts = row.split(" \\| ");
            out.add(parts[0] + " | " + parts[1]);
        }
        return out;
    }

    @Test
    public void withoutConnectionTappingAFavoriteWarnsAndStartsNothing() {
        save("Knee pain", "Knee", "TENS-P4-Hans", "25", 4, true, 5);
        FavoriteActivity fav = openFavorites(openHome(launchAndConnect()));
        SimUnit unit = connectedUnit();
        // The connected unit is powered off. The three-second pause lets the app register the lost
        // link before the tap.
        unit.pressPowerButton();
        idle(3000);
        RecyclerView list = (RecyclerView) fav.findViewById(R.id.recyclerview);
        rows(list);
        nextActivity(fav);
        list.getChildAt(0).performClick();
        idle(1000);

        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(dlg instanceof CustomDialog);
        List<String> texts = new ArrayList<>();
        collectTexts(dlg.getWindow().getDecorView(), texts);
        assertEquals(Arrays.asList("Warning", "Please make sure that iSoothe® is turned on and connected.", "OK"), texts);
        assertNull(nextActivity(fav));
        // The favourite's programme 4 never reaches the unit.
        assertNotEquals(4, unit.getProgramme());
    }
}
