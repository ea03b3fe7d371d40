/*
 * Runs the app the way its host would and prints what it shows instead of asserting. It places a
 * widget, fires its alarm three times and prints the headline, then starts NewsList and prints
 * each row. It relies on FeedServer already serving the feed in this run, because it never calls
 * serveFeed itself.
 */
package com.prinetia.greece.clockrss;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The app in its host, no test: a widget, three alarm ticks, the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		AppWidgetManager widgets = AppWidgetManager.getInstance(app);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		int id = shadowOf(widgets).createWidget(MyAppWidgetProvider.class, R.layout.widget_layout);
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		for (int tick = 0; tick < 3; tick++) {
			// The peeked alarm is the one that onUpdate scheduled when createWidget placed the
			// widget.
			shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
			// Runs the main-thread work from this tick before the next tick fires.
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Widget headline: " + ((TextView) shadowOf(widgets).getViewFor(id).findViewById(R.id.news_iv)).getText());
		NewsList newsList = Robolectric.buildActivity(NewsList.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = newsList.findViewById(R.id.listView);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("News list: " + list.getItemAtPosition(i));
		}
	}
}
