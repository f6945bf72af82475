/*
 * Exercises the standalone TestActivity and its body view, along with the manifest entries for
 * MyLogcat and SendReceiver. The first test scales points from a 1040×1912 reference image onto
 * the view and sends down/up pairs. The second test resolves the components and checks, through
 * its log line, that a broadcast reaches the receiver.
 */
package com.soldeza.lt1102f;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.soldeza.lt1102f.activity.TestActivity;
import com.soldeza.lt1102f.logic.MyLogcat;
import com.soldeza.lt1102f.logic.SendReceiver;
import com.soldeza.lt1102f.utils.DensityUtil;
import com.soldeza.lt1102f.view.BodyView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class TestScreenTest extends AppHarness {

    @Test
    public void aTapOnABodyPointReportsItsNameAndATapElsewhereOrADragReportsNothing() {
        Intent intent = new Intent(app(), TestActivity.class);
        assertNotNull(app().getPackageManager().resolveActivity(intent, 0));
        TestActivity screen = (TestActivity) start(intent);
        idle(100);
        BodyView body = (BodyView) screen.findViewById(R.id.bv);
        // The view must keep a 527:1010 width-to-height ratio to within one pixel; at a height of
        // 1010 px the width must be between 526 and 528.
        assertEquals(Math.round(body.getHeight() * 527f / 1010), body.getWidth(), 1);
        body.setBodyImageAndType(R.mipmap.img_front, DensityUtil.HUMAN_IMG_FRONT);
        List<String> names = new ArrayList<>();
        body.setOnPainTouchEvent(names::add);
        // w and h turn reference coordinates into view pixels, so (379 * w, 346 * h) is that
        // reference point at the current view size.
        float w = body.getWidth() / 1040f, h = body.getHeight() / 1912f;

        // Only the first two gestures report a name, one placed exactly and one five pixels off.
        // The tap near the bottom centre reports nothing, and so does the gesture whose down and
        // up are far apart.
        tap(body, 379 * w, 346 * h, 379 * w, 346 * h);
        tap(body, 639 * w + 5, 1075 * h - 5, 639 * w + 5, 1075 * h - 5);
        tap(body, 520 * w, 1800 * h, 520 * w, 1800 * h);
        tap(body, 10, 10, 205 * w, 682 * h);
        assertEquals(Arrays.asList("front2", "front5"), names);
    }

    @Test
    public void myLogcatAndSendReceiverAreDeclaredAndTheSendBroadcastReachesTheReceiver() {
        assertNotNull(app().getPackageManager().resolveService(new Intent(app(), MyLogcat.class), 0));
        Intent send = new Intent(SendReceiver.ACTION_SEND).setPackage(app().getPackageName());
        assertEquals(SendReceiver.class.getName(),
                app().getPackageManager().queryBroadcastReceivers(send, 0).get(0).activityInfo.name);

        app().sendBroadcast(send);
        idle(100);
        assertEquals("send a message", ShadowLog.getLogsForTag("SendReceiver").get(0).msg);
    }

    private static void tap(BodyView view, float downX, float downY, float upX, float upY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, downX, downY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, upX, upY, 0));
    }
}
