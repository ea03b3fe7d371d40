/*
 * Lists RssItem objects one per row, in list order, using the platform layout whose only view is a
 * single TextView.
 */
package com.prinetia.greece.clockrss;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows each item of list by its toString(), the title.
 */
public class RSSAdapter extends ArrayAdapter<RssItem> {

	public RSSAdapter(Context context, List<RssItem> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
