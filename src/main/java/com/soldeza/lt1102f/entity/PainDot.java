/*
 * Pairs a named pain point with its x and y coordinates, held as Float values inside an Android
 * Pair.
 */
package com.soldeza.lt1102f.entity;

import android.util.Pair;

public class PainDot {
    private Pair<Float, Float> mDot;
    private String mPainName;

    public PainDot() {
    }

    /**
     * The raw Pair constructor autoboxes both floats.
     */
    public PainDot(float x, float y, String painName) {
        mDot = new Pair(x, y);
        mPainName = painName;
    }

    public String getmPainName() {
        return mPainName;
    }

    public Pair<Float, Float> getmPainDot() {
        return mDot;
    }

    public void setmPainName(String painName) {
        this.mPainName = painName;
    }

    public void setmPainDot(Pair<Float, Float> point) {
        this.mDot = point;
    }

    /**
     * Reads mDot directly, so a point must be set first; the no-argument constructor leaves it
     * null.
     */
    @Override
    public String toString() {
        return "xPoint is:" + mDot.first + " yPoint is: " + mDot.second + "painName is:" + mPainName;
    }
}
