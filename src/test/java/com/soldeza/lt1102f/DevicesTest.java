/*
 * Drives the main screen end to end against simulated BLE units from `SimAir`. Each test taps rows
 * in two lists: the scanned units and the saved units. It then checks the row texts, which `rows`
 * renders as each row's texts joined by " | ". It also checks dialogs, toasts, started activities,
 * the saved-device store and each simulated unit's link state. The `idle` pauses give scans,
 * connects and disconnects time to finish before anything is checked. `restart` relaunches the
 * app, so saved state can be checked across a restart.
 */
package com.soldeza.lt1102f;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.sim.SimAir;
import com.clj.fastble.sim.SimUnit;
import com.soldeza.lt1102f.activity.CurePositionActivity;
import com.soldeza.lt1102f.activity.NewMainAcitivy;
import com.soldeza.lt1102f.logic.DeviceDb;
import com.soldeza.lt1102f.logic.DeviceStateLogic;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.logic.MyDeviceDbLogic;
import com.soldeza.lt1102f.model.MyDeviceBean;
import com.soldeza.lt1102f.widget.ProgressDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DevicesTest extends AppHarness {

    @Test
    public void connectOnAFoundUnitPairsConnectsAndReadsIt() {
        NewMainAcitivy main = launchApp();
        idle(3000);
        RecyclerView found = (RecyclerView) main.findViewById(R.id.rv_scaned);
        // The result of `rows` is discarded here. It is called before `getChildAt`, as in the
        // other tests, so the list's child views can be read.
        rows(found);
        found.getChildAt(0).findViewById(R.id.connectStatus).performClick();
        idle(3000);

        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The toast's texts are collected from its view: a check mark line followed by the success
        // message.
        assertEquals("[√\nConnected successfully !]", texts(ShadowToast.getLatestToast().getView()).toString());
        String mac = LT1102FManager.getInstantce(main).getConnectedDeviceMac();
        assertTrue(SimAir.unit(mac).isConnected());
        List<MyDeviceBean> saved = MyDeviceDbLogic.getInstance().getAllDatas();
        assertEquals(1, saved.size());
        assertEquals(mac, saved.get(0).getMac());
        RecyclerView mine = (RecyclerView) main.findViewById(R.id.rv_selected);
        // The connected unit is now saved and listed with its actions. The scanned list still
        // shows one row, which here is the unit that was not picked.
        assertEquals(Collections.singletonList(saved.get(0).getDeviceName() + " | Connected > | Disconnect | Unpair"), rows(mine));
        assertEquals(1, rows(found).size());
        // This is the battery level read from the simulated unit after connecting.
        assertEquals(4, DeviceStateLogic.getInstance().getBatter());

        // Tapping the connected saved row opens the treatment home screen with `home_position` 1.
        mine.getChildAt(0).findViewById(R.id.connectStatus).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(CurePositionActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("home_position", -1));
    }

    @Test
    public void namesNumberAfterSavedAndListedUnitsAndAFreedNumberIsReused() throws Exception {
        NewMainAcitivy main = launchAndConnect();
        String first = LT1102FManager.getInstantce(main).getConnectedDeviceMac();
        // `other` is whichever of the two simulated units did not get connected.
        String other = first.equals(SimAir.UNIT_1_MAC) ? SimAir.UNIT_2_MAC : SimAir.UNIT_1_MAC;
        assertEquals("iT300AB-1", MyDeviceDbLogic.getInstance().getAllDatas().get(0).getDeviceName());

        main = restart();
        RecyclerView found = (RecyclerView) main.findViewById(R.id.rv_scaned);
        assertEquals(first, LT1102FManager.getInstantce(main).getConnectedDeviceMac());
        // After the restart, the saved unit is connected again. The other unit is listed as
        // "iT300AB-2" because suffix 1 is taken by the saved unit.
        assertEquals(Collections.singletonList("iT300AB-2 | CONNECT"), rows(found));

        RecyclerView mine = (RecyclerView) main.findViewById(R.id.rv_selected);
        rows(mine);
        settle();
        mine.getChildAt(0).findViewById(R.id.tv_unpair).performClick();
        idle(3000);
        List<String> names = rows(found);
        // The rows are sorted because the scanned list's order after a rescan is not fixed.
        // Unpairing frees "iT300AB-1", so the returning unit reuses that name. Neither unit stays
        // saved.
        names.sort(null);
        assertEquals(Arrays.asList("iT300AB-1 | CONNECT", "iT300AB-2 | CONNECT"), names);
        assertFalse(MyDeviceDbLogic.getInstance().isDeviceExist(first));
        assertFalse(MyDeviceDbLogic.getInstance().isDeviceExist(other));
    }

    @Test
    public void renameRefusesEmptyAndUsedNamesAndKeepsANewOneAcrossARestart() throws Exception {
        NewMainAcitivy main = launchAndConnect();
        String mac = LT1102FManager.getInstantce(main).getConnectedDeviceMac();
        RecyclerView mine = (RecyclerView) main.findViewById(R.id.rv_selected);
        rows(mine);
        mine.getChildAt(0).findViewById(R.id.deviceName).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.tv_confirm);
        EditText name = (EditText) dialog.findViewById(R.id.et_name);
        // Confirm stays disabled both for an empty field and for one that holds only spaces.
        assertFalse(ok.isEnabled());
        name.setText("  ");
        assertFalse(ok.isEnabled());

        // "iT300AB-1" is the name the connected unit already has. Confirming keeps the dialog open
        // and shows the repeated-name notice.
        name.setText("iT300AB-1");
        ok.performClick();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_repeated).getVisibility());

        name.setText("Bedroom");
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Bedroom", MyDeviceDbLogic.getInstance().getAllDatas().get(0).getDeviceName());
        // An accepted name is written both to the saved-device list and to `DeviceDb`. After the
        // restart it is still shown.
        assertEquals("Bedroom", DeviceDb.getInstance().getName(mac));

        main = restart();
        mine = (RecyclerView) main.findViewById(R.id.rv_selected);
        assertEquals(Collections.singletonList("Bedroom | Connected > | Disconnect | Unpair"), rows(mine));
    }

    @Test
    public void disconnectShowsNotConnectedAndUnpairDeletesTheRecord() throws Exception {
        NewMainAcitivy main = launchAndConnect();
        String mac = LT1102FManager.getInstantce(main).getConnectedDeviceMac();
        RecyclerView mine = (RecyclerView) main.findViewById(R.id.rv_selected);
        rows(mine);
        settle();
        mine.getChildAt(0).findViewById(R.id.tv_disconnect).performClick();
        idle(200);
        // Once disconnected, the row loses its Disconnect action and shows "Not Connected". The
        // simulated unit confirms the link was dropped.
        assertEquals(Collections.singletonList("iT300AB-1 | Not Connected > | Unpair"), rows(mine));
        assertFalse(SimAir.unit(mac).isConnected());

        mine.getChildAt(0).findViewById(R.id.tv_unpair).performClick();
        // Unpair empties the list and deletes the record at once, with no pause in between.
        assertEquals(Collections.emptyList(), rows(mine));
        assertFalse(MyDeviceDbLogic.getInstance().isDeviceExist(mac));
    }

    @Test
    public void disconnectHoldsOverTheNextScansAndATapConnectsAgain() throws Exception {
        NewMainAcitivy main = launchAndConnect();
        SimUnit unit = connectedUnit();
        RecyclerView mine = (RecyclerView) main.findViewById(R.id.rv_selected);
        rows(mine);
        settle();
        mine.getChildAt(0).findViewById(R.id.tv_disconnect).performClick();
        // The 25-second pause spans further scans. The row stays "Not Connected", which shows that
        // a manual disconnect is not undone automatically.
        idle(25000);
        assertEquals(Collections.singletonList("iT300AB-1 | Not Connected > | Unpair"), rows(mine));
        assertFalse(unit.isConnected());

        settle();
        // Tapping the status of the disconnected saved row reconnects the same simulated unit.
        mine.getChildAt(0).findViewById(R.id.connectStatus).performClick();
        idle(3000);
        assertEquals(Collections.singletonList("iT300AB-1 | Connected > | Disconnect | Unpair"), rows(mine));
        assertTrue(unit.isConnected());
    }

    @Test
    public void switchingUnitsLeavesOnlyTheNewOneLinkedAndUnpairingTheOtherKeepsIt() throws Exception {
        NewMainAcitivy main = launchAndConnect();
        SimUnit first = connectedUnit();
        RecyclerView found = (RecyclerView) main.findViewById(R.id.rv_scaned);
        rows(found);
        settle();
        found.getChildAt(0).findViewById(R.id.connectStatus).performClick();
        // Connecting a scanned unit leaves the first one saved but disconnected. `connectedUnit()`
        // then returns the new one.
        idle(8000);
        SimUnit second = connectedUnit();
        RecyclerView mine = (RecyclerView) main.findViewById(R.id.rv_selected);
        assertEquals(Arrays.asList("iT300AB-1 | Not Connected > | Unpair", "iT300AB-2 | Connected > | Disconnect | Unpair"), rows(mine));

        settle();
        mine.getChildAt(0).findViewById(R.id.connectStatus).performClick();
        // Reconnecting the first unit drops the second, so only one unit stays linked.
        idle(12000);
        assertEquals(Arrays.asList("iT300AB-1 | Connected > | Disconnect | Unpair", "iT300AB-2 | Not Connected > | Unpair"), rows(mine));
        assertTrue(first.isConnected());
        assertFalse(second.isConnected());

        settle();
        // Row 1 is the disconnected second unit. Unpairing it leaves the first unit's row and its
        // link untouched.
        mine.getChildAt(1).findViewById(R.id.tv_unpair).performClick();
        idle(200);
        assertEquals(Collections.singletonList("iT300AB-1 | Connected > | Disconnect | Unpair"), rows(mine));
        assertTrue(first.isConnected());
    }

    @Test
    public void aPoweredOffUnitFailsWithTheWarningAndTheAppScansAgain() {
        NewMainAcitivy main = launchApp();
        idle(3000);
        RecyclerView found = (RecyclerView) main.findViewById(R.id.rv_scaned);
        rows(found);
        // Every listed unit is powered off after the scan has shown it. The tap on a listed row
        // then cannot connect.
        for (String mac : SimAir.macs()) {
            SimAir.unit(mac).pressPowerButton();
        }
        found.getChildAt(0).findViewById(R.id.connectStatus).performClick();
        idle(1500);

        assertFalse(LT1102FManager.getInstantce(main).isConnected());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("[Warning, Please make sure that iSoothe® is turned on and connected., Close]",
                texts(warning.getWindow().getDecorView()).toString());
        // After the failure warning, the app goes back to scanning.
        idle(2500);
        assertEquals(BleScanState.STATE_SCANNING, BleManager.getInstance().getScanSate());
    }

    @Test
    public void aScanThatFindsNothingScansAgain() {
        // All units start powered off, so the first scan finds nothing. Pressing the power button
        // again later brings unit 1 back, and a later scan must list it.
        for (String mac : SimAir.macs()) {
            SimAir.unit(mac).pressPowerButton();
        }
        NewMainAcitivy main = launchApp();
        idle(10500);
        SimAir.unit(SimAir.UNIT_1_MAC).pressPowerButton();
        idle(1000);
        assertEquals(Collections.singletonList("iT300AB-1 | CONNECT"), rows((RecyclerView) main.findViewById(R.id.rv_scaned)));
    }

    /**
     * Relaunches the app and waits four seconds before returning the new main screen.
     */
    private static NewMainAcitivy restart() throws Exception {
        NewMainAcitivy main = restartApp();
        idle(4000);
        return main;
    }

    /**
     * Flattens the texts found in a view tree into a list in `collectTexts` order. The assertions
     * compare these lists through `toString`.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }
}
