/*
 * Redraws every home-screen widget of MyAppWidgetProvider: the weekday and date are drawn as
 * bitmaps in a bundled font, a tap opens NewsList, and at times a random feed headline is set.
 * RepeatingAlarm passes in a stored counter, and while it is 0 a startup fetch runs and 1 is
 * written back to prefs. The clock's seconds decide whether a call pushes the views at once or
 * leaves that to the feed task's callback. One RemoteViews object is shared by all ids and the
 * async task, so a title stays until it is replaced.
 */
package com.prinetia.greece.clockrss;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MyTimer {
	Context context;
	ComponentName thisWidget;
	AppWidgetManager appWidgetManager;
	RemoteViews remoteViews;
	
	private List<RssItem> list;
	public ConnectionDetector cd;
	public int counter = 0;
	
	  public MyTimer(Context context) {
		  cd = new ConnectionDetector(context);
		  appWidgetManager = AppWidgetManager.getInstance(context);
		  this.context = context;
		  remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		  thisWidget = new ComponentName(context, MyAppWidgetProvider.class);
		  
	  }

	    /**
	     * The lock is on this instance only, and RepeatingAlarm builds a new MyTimer for each
	     * broadcast. The counter parameter hides the field of the same name.
	     */
	    public synchronized void runAndUpdateTheWidget(int counter) {
			int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
			for (int widgetId : allWidgetIds) { 
				System.out.println("UPDATING......"+getTodaysTime() + " ID = " + widgetId);
					remoteViews.setImageViewBitmap(R.id.day_iv, buildUpdate(getDayAsWrite(),"ROBOTO-LIGHT.TTF",55));
					remoteViews.setImageViewBitmap(R.id.date_iv, buildUpdate(getDay()+" "+getMonth(),"ROBOTO-LIGHT.TTF",55));
					
					Intent intent = new Intent(context, NewsList.class);
				   	PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,0);
			        Log.d("Pending Intent = ", pendingIntent.toString());
					remoteViews.setOnClickPendingIntent(R.id.iii, pendingIntent);

					// Counter is incremented inside the loop, so with several widgets only the
					// first id gets this startup fetch.
					if(counter == 0) {
						if (cd.isConnectingToInternet()) {
							getRSSNews(widgetId); 
						}
						counter = counter + 1;
					}
					
					// A stored 0 becomes "1" after the first call. With no widget ids the loop
					// never runs, nothing is saved, and the next call fetches again.
					Utils.savePrefs(context,"counter", String.valueOf(counter));
					
					// getTodaysTime returns hh:mm:ss, so index 2 is the zero-padded seconds:
					// "12:05:28" yields "28".
					String second = getTodaysTime().split(":")[2];
					
					// At seconds 28 and 56 a new headline is fetched instead of a plain update
					if((second.equals("28")) || (second.equals("56"))) {
						Log.d("calisti","true");
						// On this branch the widget is pushed only by the task's onPostExecute,
						// after the parse finishes.
						if (cd.isConnectingToInternet()) {
							getRSSNews(widgetId); 
						}
				
					} else {
						Log.d("calisti","false");
						appWidgetManager.updateAppWidget(widgetId, remoteViews);
					}
					
				}
			}


	    
	    /**
	     * Centres the text in a 500x82 bitmap: x = 250 is half the width and baseline y = 41 is
	     * half the height. The typeface is reloaded from assets/fonts on every call.
	     */
	    public Bitmap buildUpdate(String text, String typef, int size) {	
			int width = 500;
			int height = 82;
		    Bitmap myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		    Canvas myCanvas = new Canvas(myBitmap);
		    Paint clockPaint = new Paint();
		    Typeface clock = Typeface.createFromAsset(context.getAssets(), "fonts/"+typef);
		    clockPaint.setAntiAlias(true);
		    clockPaint.setSubpixelText(true);
		    clockPaint.setTypeface(clock);
		    clockPaint.setStyle(Paint.Style.FILL);
		    clockPaint.setColor(Color.BLACK);
		    clockPaint.setTextSize(size);
		    clockPaint.setTextAlign(Paint.Align.CENTER);
		    myCanvas.drawText(text,250, 41, clockPaint);
		    return myBitmap;
		}
	    
	    public String getTodaysTime(){
	    	  Calendar c = Calendar.getInstance();
	    	  // Hours above 12 drop by 12 and the padded string is parsed back to an int, so 15
	    	  // becomes 3 and then "03"; 0 stays "00".
	    	  int hour = Integer.parseInt(convertToNormal(c.get(Calendar.HOUR_OF_DAY)));
	    	  int minute = c.get(Calendar.MINUTE);
	    	  int second = c.get(Calendar.SECOND);
	    	  return pad(hour)+":"+pad(minute)+":"+pad(second);
	    }
	    
	    /**
	     * Adds one leading zero below 10, so 7 gives "07" and 28 gives "28".
	     */
	    private static String pad(int c) {
	    	  if (c >= 10)
	    	    return String.valueOf(c);
	    	  else
	    	    return "0" + String.valueOf(c);
	    	}
	    	  
	    
	    public String convertToNormal(int hh) {
	    	  if (hh > 12) {
	    	    hh -= 12;
	    	  }
	    	  return pad(hh);
	    	}
	    public String getMonth() {
	    Calendar cal = Calendar.getInstance(); 
	    SimpleDateFormat month_date = new SimpleDateFormat("MMMM"); // full month name
	    String month_name = month_date.format(cal.getTime());
	    return month_name;
	    }
	    
	    public String getDay() {
	    Calendar cal = Calendar.getInstance();
        // The day is not padded, so the date bitmap reads like "7 March", with names in the
        // default locale.
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return String.valueOf(day);
	    }
	    
	    public String getDayAsWrite() {
	    	SimpleDateFormat sdf = new SimpleDateFormat("EEEE"); // full weekday name
	    	Date d = new Date();
	        String dayOfTheWeek = sdf.format(d);
	        return dayOfTheWeek;
	    }
	    
	    /**
	     * Parses the feed off the main thread into the shared list field, then shows a random
	     * title on widget id. An empty list keeps the old title.
	     */
	    public void getRSSNews(final int id) {
	    	class RSSReadTask extends AsyncTask<String, Void, String> { 
	    		@Override
	    		protected void onPreExecute() { 
	    		}
	    		@Override
	    		protected String doInBackground(String... params) { 
	    					// Runs on a worker thread and replaces the shared list field that
	    					// onPostExecute then reads.
	    					list =  RssFeedProvider.parse(context.getString(R.string.rsslink));
	    					return null; 
	    					} 
	    				  	
	    		@Override 
	    		protected void onPostExecute(String result) { 
	    					if (!list.isEmpty()) {
	    						Random r = new Random();
	    						// nextInt(size) gives 0 to size-1, for example 0..9 for ten items,
	    						// so the index always fits the non-empty list.
	    						int index = r.nextInt(list.size());

	    						remoteViews.setTextViewText(R.id.news_iv, list.get(index).getTitle());
	    					}
	    					// Runs even when the list is empty, so the freshly drawn date bitmaps
	    					// still reach the widget.
	    					appWidgetManager.updateAppWidget(id, remoteViews);

				    }
				}	    	
	    		 RSSReadTask task = new RSSReadTask(); 
	    	     task.execute(new String[] { "" });
	    	}
}
