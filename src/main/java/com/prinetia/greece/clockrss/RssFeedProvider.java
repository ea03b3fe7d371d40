/*
 * Fetches the RSS document at a URL and makes one RssItem per item element, with its title and
 * link. The pull parser is read in one pass that holds only the item currently open, and failures
 * are logged rather than thrown.
 */
package com.prinetia.greece.clockrss;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RssFeedProvider {

	/**
	 * The items of the RSS feed at url in feed order; on an error, those read until then.
	 */
	public static List<RssItem> parse(String url) {
		List<RssItem> list = new ArrayList<RssItem>();
		try {
			InputStream in = new URL(url).openStream();
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, null);
				RssItem item = null;
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					// getName() is null on text events, but it is used only on START_TAG and
					// END_TAG.
					String name = parser.getName();
					if (event == XmlPullParser.START_TAG) {
						if (name.equals("item")) {
							item = new RssItem();
						} else if (item != null && name.equals("title")) {
							item.title = parser.nextText();
						} else if (item != null && name.equals("link")) {
							item.link = parser.nextText();
						}
					} else if (event == XmlPullParser.END_TAG && name.equals("item")) {
						list.add(item);
						item = null;
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("RssFeedProvider", "Reading " + url + " failed", e);
		}
		return list;
	}
}
