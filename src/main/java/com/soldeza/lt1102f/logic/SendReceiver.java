/*
 * Receives broadcasts and, for any action at all, calls wakeupTimer on the TimerLogic singleton;
 * the send action additionally writes a log line.
 */
package com.soldeza.lt1102f.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SendReceiver extends BroadcastReceiver {
	public static final String ACTION_SEND = "com.soldeza.lt1102f.ACTION_SEND";


	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		TimerLogic.getInstance().wakeupTimer();
		if (ACTION_SEND.equals(action)) {
			Log.i("SendReceiver" , "send a message");
		}
	}

}
