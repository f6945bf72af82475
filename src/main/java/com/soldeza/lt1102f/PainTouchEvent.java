/*
 * Single-method callback that is passed the name of a clicked pain point.
 */
package com.soldeza.lt1102f;

public interface PainTouchEvent {
    void onPainClick(String name);
}
