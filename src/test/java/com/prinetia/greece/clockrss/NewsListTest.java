/*
 * Robolectric tests of NewsList against the local three-item feed. Setup runs AsyncTasks inline
 * and drains the main looper, so loading and the InterstitialAd load callback have finished before
 * each test asserts.
 */
package com.prinetia.greece.clockrss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
	private NewsList newsList;

	@Before
	public void open() throws Exception {
		WidgetTest.serveFeed();
		// AsyncTask background work runs on the calling thread, so the feed loads during setup.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		newsList = Robolectric.buildActivity(NewsList.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsTheTitlesAndATapOpensThatItemsPage() {
		ListView lv = newsList.findViewById(R.id.listView);
		assertEquals(View.GONE, newsList.findViewById(R.id.pbar).getVisibility());
		assertEquals(3, lv.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(WidgetTest.TITLES.get(i), ((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString());
		}
		// Position 1 is the second feed item, and its link is the address asserted below.
		shadowOf(lv).performItemClick(1);
		ReadNews page = Robolectric.buildActivity(ReadNews.class, shadowOf(newsList).getNextStartedActivity()).setup().get();
		// ReadNews sets the WebView as its content, so the WebView is the content frame's first
		// child.
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://news.example.com/metro", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void showsTheInterstitialOnceLoaded() {
		// InterstitialAd.show() writes the log entry this looks for.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}
