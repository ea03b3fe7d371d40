/*
 * Turns each widget update into a repeating alarm that broadcasts to RepeatingAlarm, first at once
 * and then every 1000 ms.
 */
package com.prinetia.greece.clockrss;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * The home-screen widget: its update starts RepeatingAlarm's one-second tick.
 */
public class MyAppWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Intent intent = new Intent(context, RepeatingAlarm.class);
		// Every update builds an equal PendingIntent, so setRepeating replaces the earlier alarm
		// instead of adding a second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC alarms do not wake a sleeping device.
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 1000, pendingIntent);
	}
}
