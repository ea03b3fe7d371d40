/*
 * One feed entry, filled by RssFeedProvider; toString supplies the list row text.
 */
package com.prinetia.greece.clockrss;

public class RssItem {
	String title;
	String link;

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	@Override
	public String toString() {
		return title;
	}
}
