/*
 * Launches the app from its launcher activity against the simulated units and checks the device
 * list and the log service after a fresh start.
 */
package com.soldeza.lt1102f;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.clj.fastble.sim.SimAir;
import com.soldeza.lt1102f.activity.NewMainAcitivy;
import com.soldeza.lt1102f.adapter.DeviceScanedAdapter;
import com.soldeza.lt1102f.logic.MyLogcat;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppHarness {

    @Test
    public void launcherEndsOnTheDeviceScreenListingBothUnitsAndNothingElse() {
        NewMainAcitivy main = launchApp();
        idle(3000);

        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_scaned);
        List<String> found = rows(list);
        // The rows are sorted so the check does not depend on the order of discovery. The listed
        // MACs must then be exactly the simulated set.
        found.sort(null);
        assertEquals(Arrays.asList("iT300AB-1 | CONNECT", "iT300AB-2 | CONNECT"), found);
        DeviceScanedAdapter adapter = (DeviceScanedAdapter) list.getAdapter();
        Set<String> macs = new HashSet<>(Arrays.asList(adapter.getDeviceSlected(0).getMac(), adapter.getDeviceSlected(1).getMac()));
        assertEquals(new HashSet<>(SimAir.macs()), macs);
    }

    @Test
    public void startingTheAppStartsTheLogService() {
        // The log service must be the next service the application started.
        assertEquals(MyLogcat.class.getName(),
                shadowOf((Application) app()).getNextStartedService().getComponent().getClassName());
    }
}
