/*
 * Static display helpers. They read the screen size and convert between dp and pixels through the
 * display density. The class also holds body-part string keys and fixed tables of labelled pixel
 * points for three body images, chosen by the HUMAN_IMG_* indices.
 */
package com.soldeza.lt1102f.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.soldeza.lt1102f.entity.PainDot;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DensityUtil {

    /**
     * Throwing here means the class is used only through its static members; a reflective call
     * fails too.
     */
    private DensityUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Returns the default display's width and height in pixels.
     */
    public static Point getScreen(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // If the window service is null, the metrics stay at their zeroed defaults and the result
        // is (0, 0).
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /**
     * 实现将dp转化px的功能
     */
    public static int dp2px(Context ctx, float dpValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10dp at
        // density 2.625 is 26.25 and gives 26, while 11dp is 28.875 and gives 29.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 实现px转化为dp的功能
     */
    public static int px2dp(Context ctx, float px) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // This truncates without rounding, so a round trip can lose one. 29px at density 2.625 is
        // 11.05 and gives 11, but 26px is 9.90 and gives 9, not the 10dp it came from.
        return (int) (px / scale);
    }

    /**
     * Returns the same fixed marker character on every call.
     */
    public static char getOkChar() {

        return '₲';

    }

    public static final String RIGHT_FOOT = "foot";//右脚
    public static final String RIGHT_THIGH = "leg";//右腿
    public static final String RIGHT_CALF = "crus";//右小腿
    public static final String RIGHT_HAND = "wrist";//右手
    public static final String RIGHT_ARM = "elbow";//右小臂
    public static final String LEFT_ELBOW = "left_elbow";
    public static final String LEFT_LEG = "left_leg";//左小腿
    public static final String LEFT_KNEE = "knee";
    public static final String BACK_NECK = "neck";//颈 后
    public static final String MIDDLE_BACK = "lumbar";//腰部
    public static final String LEFT_SHOULD = "shoulder";//肩膀左
    public static final String LEFT_ARM = "arm";//胳膊 左侧

    public static final String RIGHT_SHOULD = "right_should";//右肩膀

    public static final String SAVE_BODY = "save_body";
    public static final String SAVE_MODEL = "save_model";

    /**
     * These are the only indices getPainDotByImage recognises; any other value yields an empty
     * list.
     */
    public static final int HUMAN_IMG_FRONT = 0;
    public static final int HUMAN_IMG_BACK = 1;
    public static final int HUMAN_IMG_EMS = 2;

    public static void setViewTouchEvent(SwipeMenuRecyclerView recyclerView) {
    }

    /**
     * Builds a new list on each call, so callers may change it freely. The coordinates are fixed
     * pixel values and are not scaled by density here. Front gives six points, back gives five and
     * EMS gives five.
     */
    public static List<PainDot> getPainDotByImage(int index) {
        List<PainDot> dotList = new ArrayList<>();
        switch (index) {
            case HUMAN_IMG_FRONT:
                dotList.add(new PainDot(205, 682, "front1"));
                dotList.add(new PainDot(379, 346, "front2"));
                dotList.add(new PainDot(747, 428, "front3"));
                dotList.add(new PainDot(799, 591, "front4"));
                dotList.add(new PainDot(639, 1075, "front5"));
                dotList.add(new PainDot(413, 1295, "front6"));
                return dotList;
            case HUMAN_IMG_BACK:
                // Back labels are added as back1, back2, back3, back5, back4, so list position and
                // label number differ for the last two.
                dotList.add(new PainDot(205, 682, "back1"));
                dotList.add(new PainDot(640, 366, "back2"));
                dotList.add(new PainDot(513, 713, "back3"));
                dotList.add(new PainDot(388, 1142, "back5"));
                dotList.add(new PainDot(626, 1518, "back4"));
                // Unlike the other cases this one breaks out, and the list is returned by the
                // final return below with the same result.
                break;
            case HUMAN_IMG_EMS:
                dotList.add(new PainDot(205, 682, "front1"));
                dotList.add(new PainDot(379, 346, "front2"));
                dotList.add(new PainDot(747, 428, "front3"));
                dotList.add(new PainDot(639, 1075, "front5"));
                dotList.add(new PainDot(513, 713, "front7"));
                return dotList;
        }
        return dotList;
    }

}
