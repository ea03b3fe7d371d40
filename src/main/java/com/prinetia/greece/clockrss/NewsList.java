/*
 * Shows the feed as a list of titles and opens the tapped item in ReadNews. onCreate starts
 * loading an interstitial ad and then starts the background parse. The ad is shown as soon as it
 * loads. When the parse returns, RSSAdapter fills the ListView from the parsed list, the progress
 * bar is hidden, and the click handler is installed.
 */
package com.prinetia.greece.clockrss;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class NewsList extends Activity {
	ListView lv;
	ProgressBar pb;
	private List<RssItem> list;
	private RSSAdapter rssadapter;
	private InterstitialAd interstitial;

	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.news);
	    pb = findViewById(R.id.pbar);
	    lv = findViewById(R.id.listView);
	    interstitial = new InterstitialAd(NewsList.this);
	    // Insert the Ad Unit ID
	    interstitial.setAdUnitId(getString(R.string.admobid));
	    AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
	    
	    // The ad is shown from onAdLoaded, so it opens as soon as it arrives, whatever stage the
	    // feed parse has reached.
	    interstitial.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	        	super.onAdLoaded();
	        	if (interstitial.isLoaded()) {
	        	    interstitial.show();
	        	}
	        }

	        @Override
	        public void onAdOpened() {
	        	super.onAdOpened();
	        }
	    });
	   
	    getRSSNews();

	  }

	  
	    
	    /**
	     * Parses the feed in the background into list. The adapter and the click handler use that
	     * same list, so the position indexes it directly. The progress bar is hidden only after
	     * the parse returns.
	     */
	    public void getRSSNews() {
	    	class RSSReadTask extends AsyncTask<String, Void, String> { 
	    		@Override
	    		protected void onPreExecute() { 
	    		}
	    		@Override
	    		protected String doInBackground(String... params) { 
	    					list =  RssFeedProvider.parse(getString(R.string.rsslink));
	    					return null; 
	    					} 
	    				  	
	    		@Override 
	    		protected void onPostExecute(String result) { 
	    					rssadapter = new RSSAdapter(getApplicationContext(),list);
	    			        lv.setAdapter(rssadapter); 
	    			        pb.setVisibility(View.GONE);

	    			        // The handler is installed only after the list has been assigned, so a
	    			        // tap cannot index the list before parsing ends.
	    			        lv.setOnItemClickListener(new OnItemClickListener() {

	    			            @Override
	    			            public void onItemClick(AdapterView<?> parent, View view, int position,
	    			                    long id) {
	    			                Intent i = new Intent(NewsList.this, ReadNews.class);
	    			                // Passes only the item's link, under the key "url", to
	    			                // ReadNews.
	    			                i.putExtra("url", list.get(position).getLink());
	    			                startActivity(i);

	    			            }
	    			        });
	    			        
	    					
	    					
				    }
				}	    	
	    		 RSSReadTask task = new RSSReadTask(); 
	    	     task.execute(new String[] { "" });
	    	}
	    
	  
	  
}
