// Stands in for FastBle's BleIndicateCallback (delivered like a notification by the stand-in BleManager).
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleIndicateCallback extends BleNotifyCallback {
    public abstract void onIndicateSuccess();
    public abstract void onIndicateFailure(BleException exception);

    @Override
    public final void onNotifySuccess() { onIndicateSuccess(); }

    @Override
    public final void onNotifyFailure(BleException exception) { onIndicateFailure(exception); }
}
