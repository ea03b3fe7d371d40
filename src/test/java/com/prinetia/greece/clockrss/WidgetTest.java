/*
 * Robolectric tests of the widget: placing it schedules a one-second alarm, and each
 * RepeatingAlarm tick draws weekday and date images, fetches a headline, counts ticks in
 * preferences and makes a tap open NewsList. tick() calls RepeatingAlarm directly, then drains the
 * main looper before reading the view.
 */
package com.prinetia.greece.clockrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.BindException;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	/**
	 * The titles of stubs/feed.xml in feed order, shared with NewsListTest, which compares them
	 * index by index.
	 */
	static final List<String> TITLES = Arrays.asList("Καύσωνας στην Αθήνα", "Μετρό Θεσσαλονίκης", "Ferries to the islands");
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppWidgetManager widgets = AppWidgetManager.getInstance(app);
	private int widgetId;

	/** Serves stubs/feed.xml once a run where http.proxyPort points the feed address. */
	static void serveFeed() throws Exception {
		try {
			// start() leaves the server running for later tests after main returns; a repeat call
			// fails to bind the same port and is ignored.
			FeedServer.main(new String[] { System.getProperty("http.proxyPort"), "stubs/feed.xml" });
		} catch (BindException alreadyServing) {
		}
	}

	@Before
	public void placeWidget() throws Exception {
		serveFeed();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// createWidget runs MyAppWidgetProvider.onUpdate, which schedules the alarm that the first
		// test reads.
		widgetId = shadowOf(widgets).createWidget(MyAppWidgetProvider.class, R.layout.widget_layout);
	}

	private View tick() {
		new RepeatingAlarm().onReceive(app, new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(widgets).getViewFor(widgetId);
	}

	private String tickHeadline() {
		return ((TextView) tick().findViewById(R.id.news_iv)).getText().toString();
	}

	@Test
	public void placingTheWidgetStartsAOneSecondAlarmThatReachesRepeatingAlarm() {
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
		assertEquals(1000, alarm.getIntervalMs());
		shadowOf(alarms).fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		// The counter goes from its default 0 to "1", so the alarm's broadcast reached
		// RepeatingAlarm.
		assertEquals("1", Utils.getPrefValue(app, "counter", "0"));
	}

	@Test
	public void aTickDrawsWeekdayAndDateAndATapOpensNewsList() {
		View widget = tick();
		for (int id : new int[] { R.id.day_iv, R.id.date_iv }) {
			assertEquals(500, ((BitmapDrawable) ((ImageView) widget.findViewById(id)).getDrawable()).getBitmap().getWidth());
		}
		widget.findViewById(R.id.iii).performClick();
		assertEquals(NewsList.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theFirstTickOnlineShowsAFeedTitleAndSavesTheCounter() {
		String news = tickHeadline();
		// Any of the three titles passes, and the failure message shows the text found.
		assertTrue(news, TITLES.contains(news));
		assertEquals("1", Utils.getPrefValue(app, "counter", "0"));
	}

	@Test
	public void offlineNothingIsFetched() {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertEquals("", tickHeadline());
	}

	@Test
	public void anUnreachableFeedLeavesTheHeadlineAndKeepsTicking() {
		// setProperty returns the old port, which finally restores so that later tests still reach
		// the shared server.
		String port = System.setProperty("http.proxyPort", "1");
		try {
			// The failed fetch is only logged, so tick completes and the headline stays empty.
			assertEquals("", tickHeadline());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}
}
