/*
 * Mutable holder for one int state that starts at -1; setState returns the same object so calls
 * can be chained.
 */
package com.soldeza.lt1102f.model.event;

public class TimerEvent {
    private int state = -1;

    public TimerEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public TimerEvent setState(int state) {
        this.state = state;
        return this;
    }
}
