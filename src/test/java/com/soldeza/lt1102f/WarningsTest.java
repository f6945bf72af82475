/*
 * Each test brings the app to a screen, changes the simulated unit, the Bluetooth adapter or the
 * location provider, and compares the dialog then on screen with the expected texts. shownDialog
 * joins a dialog's texts with " | ", so each expected string holds title, message and button, and
 * "" means no dialog is showing. Link changes that follow each other are spaced with realPause,
 * and tapStatus presses a row's status view in the scan lists by matching its text.
 */
package com.soldeza.lt1102f;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import com.clj.fastble.data.BleScanState;
import com.clj.fastble.sim.SimAir;
import com.clj.fastble.sim.SimUnit;
import com.soldeza.lt1102f.activity.CurePositionActivity;
import com.soldeza.lt1102f.activity.NewMainAcitivy;
import com.soldeza.lt1102f.logic.LT1102FManager;
import com.soldeza.lt1102f.logic.MyBleManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The warnings every NewBaseActivity screen shows for the unit and for Bluetooth. */
public class WarningsTest extends AppHarness {
    /**
     * Whole dialogs in shownDialog form: title, message and button text.
     */
    private static final String LOW = "Warning | The battery power of iSoothe® is low. Please charge iSoothe® before use. | Close";
    private static final String POLE = "Warning | Abnormal load detected. Please make sure that both iSoothe® and electrode pad are properly applied on treatment area. | Close";
    private static final String LOST = "Warning | iSoothe® device has been disconnected from the App. | Close";
    private static final String BLE_OFF = "Warning | Bluetooth is off. Please turn on Bluetooth connection on your smartphone or tablet. | Close";

    @Test
    public void lowBatteryReportedByTheUnitShowsTheWarningAndCloseDismissesIt() {
        openHome(launchAndConnect());

        connectedUnit().setBattery(1);
        idle(1000);

        assertEquals(LOW, shownDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // After the click on submit the latest dialog is no longer showing, so the result is
        // empty.
        assertEquals("", shownDialog());
    }

    @Test
    public void lowBatteryReadFromTheUnitStateWarnsOnConnect() {
        // Every unit gets level 1 before any link exists, when no listener can receive a
        // notification; the warning can only come from the battery byte of the state frame read on
        // connect.
        for (SimUnit unit : SimAir.units()) {
            unit.setBattery(1);
        }
        launchAndConnect();
        idle(1000);

        assertEquals(LOW, shownDialog());
    }

    @Test
    public void electrodesOffShowTheAbnormalLoadWarningAndAFairBatteryNothing() {
        openHome(launchAndConnect());

        // Level 2 must raise no dialog; the abnormal-load warning then comes from the electrode
        // characteristic going to 0.
        connectedUnit().setBattery(2);
        idle(1000);
        assertEquals("", shownDialog());

        connectedUnit().electrodesOff();
        idle(1000);
        assertEquals(POLE, shownDialog());
    }

    @Test
    public void lostLinkShowsTheDisconnectedWarningAndTheAppScansAndReconnects() throws Exception {
        launchAndConnect();
        // Six seconds after connecting no scan may still run, so the scanning state checked later
        // is a new scan.
        idle(6000);
        assertEquals(BleScanState.STATE_IDLE, SimAir.scanState());
        SimUnit unit = connectedUnit();
        realPause();
        // A press on a powered unit switches it off and drops the link as not an active
        // disconnect; the app must show LOST and start scanning.
        unit.pressPowerButton();
        idle(1000);
        assertEquals(LOST, shownDialog());
        assertEquals(BleScanState.STATE_SCANNING, SimAir.scanState());

        realPause();
        // A second press powers the unit on and advertises it to the running scan, which is how
        // the app finds it again and reconnects.
        unit.pressPowerButton();
        idle(3000);
        assertTrue(LT1102FManager.getInstantce(app()).isConnected());
        assertEquals("", shownDialog());
    }

    @Test
    public void bluetoothOffDropsTheLinkShowsItsDialogAndAsksToEnableAndOnAgainScansAfterTwoSeconds() throws Exception {
        NewMainAcitivy main = launchAndConnect();
        idle(8000);
        SimUnit unit = connectedUnit();
        realPause();

        // Bluetooth going off must cut the link on both sides and start a request-enable activity
        // for result, besides showing BLE_OFF.
        bluetooth(false);
        idle(1000);
        assertEquals(BLE_OFF, shownDialog());
        assertFalse(LT1102FManager.getInstantce(app()).isConnected());
        assertFalse(unit.isConnected());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());

        bluetooth(true);
        // 1.9 s after Bluetooth is back there is still no scan and by 2.3 s there is one, so the
        // rescan waits about two seconds.
        idle(1900);
        assertEquals(BleScanState.STATE_IDLE, SimAir.scanState());
        idle(400);
        assertEquals(BleScanState.STATE_SCANNING, SimAir.scanState());
    }

    @Test
    public void enablingBluetoothReportsOnceWhetherItCameOn() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // A synchronized list and a real one-second sleep, so a callback from any thread within
        // that time is recorded; exactly one "on" must arrive.
        final List<String> results = Collections.synchronizedList(new ArrayList<String>());
        MyBleManager.getInstance(app()).enableBle(new MyBleManager.BleStartListener() {
            @Override
            public void onSuccess() {
                results.add("on");
            }

            @Override
            public void onFailed() {
                results.add("failed");
            }
        });
        Thread.sleep(1000);
        assertEquals(Arrays.asList("on"), results);
    }

    @Test
    public void locationOffAtStartShowsTheGpsDialogWhoseButtonClosesItOpensLocationSettingsAndAsksForThePermissions() {
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // GPS is off before launch, so the tip shows at start; its OK button must close it, ask
        // for the location permissions and open the location settings for result.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NewMainAcitivy main = launchApp();

        assertEquals("Tips | you need to GPS permission | OK", shownDialog());
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.submit).performClick();
        assertFalse(tip.isShowing());
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void connectingAWorkingUnitOtherThanTheLastResetsItAndWarnsOnTheNextScreen() throws Exception {
        NewMainAcitivy main = launchAndConnect();
        SimUnit working = connectedUnit();
        LT1102FManager.getInstantce(app()).gainStrength();
        idle(500);
        realPause();
        // CONNECT on the first scanned row that offers it must take the link from the first unit,
        // which keeps running in state 3.
        tapStatus((RecyclerView) main.findViewById(R.id.rv_scaned), "CONNECT");
        idle(8000);
        assertFalse(working.isConnected());
        assertEquals(3, working.getState());

        realPause();
        // Reconnecting the first unit, now not the last one linked, must reset it to standby,
        // state 1.
        tapStatus((RecyclerView) main.findViewById(R.id.rv_selected), "Not Connected >");
        idle(12000);
        assertTrue(working.isConnected());
        assertEquals(1, working.getState());

        // The leading "| " keeps this from matching a row that reads "Not Connected >".
        tapStatus((RecyclerView) main.findViewById(R.id.rv_selected), "| Connected >");
        Activity home = follow(main);
        idle(500);
        assertTrue(home instanceof CurePositionActivity);
        assertEquals("Warning | You are connecting a new device,the current treatment will be stopped. | Close", shownDialog());
    }

    /** LT1102FManager passes a link state that repeats the last one on only 500 ms (real time) after it. */
    private static void realPause() throws InterruptedException {
        Thread.sleep(600);
    }

    private static void tapStatus(RecyclerView list, String text) {
        List<String> rows = rows(list);
        // Row i is clicked through getChildAt(i), so this takes the list's children to line up
        // with the rows from the top; the first matching row wins.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                list.getChildAt(i).findViewById(R.id.connectStatus).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + rows);
    }

    /** The system's part of switching Bluetooth: the adapter state and its broadcast. */
    private static void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        // The broadcast's EXTRA_STATE matches the adapter state set just before it, so a receiver
        // reading either sees the same value.
        app().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
    }

    /** The texts of the dialog on screen, or "" when none shows. */
    private static String shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        // isShowing is checked because getLatestDialog still returns a dialog after it is
        // dismissed; String.join of an empty list gives "".
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return String.join(" | ", texts);
    }
}
