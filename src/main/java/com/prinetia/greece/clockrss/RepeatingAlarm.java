/*
 * On each broadcast, reads the stored counter (default "0") and runs one widget refresh with a
 * fresh MyTimer.
 */
package com.prinetia.greece.clockrss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RepeatingAlarm extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		MyTimer myTimer = new MyTimer(context);
		int counter = Integer.valueOf(Utils.getPrefValue(context,"counter", "0"));
		myTimer.runAndUpdateTheWidget(counter);
	}
}
