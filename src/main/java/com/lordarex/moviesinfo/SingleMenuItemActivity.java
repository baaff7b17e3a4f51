/*
 * Shows details for one movie. onCreate takes an id from the launching intent, builds an OMDb XML
 * query URL, and fetches and parses it through XMLParser. It reads attributes from the first
 * "movie" element into the text views, then downloads the poster synchronously with
 * getBitmapFromURL. onClickReturn starts AndroidXMLParsingActivity.
 */
package com.lordarex.moviesinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SingleMenuItemActivity extends Activity {
	
	
	// XML node keys
	

    static final String KEY_LINK = "link"; // parent node
	    /**
	     * Only the first element with this tag is read; its attributes, not child nodes, carry the
	     * movie fields.
	     */
	    static final String KEY_ITEM = "movie"; // parent node

    /**
     * Used as the intent extra key for the movie id.
     */
    static final String KEY_ID = "id";
    static final String KEY_NAME = "title";

    /**
     * Holds the query URL built in the last onCreate call.
     */
    public String url;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws at runtime.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.single_list_item);
		
		Intent in = getIntent();
		
		String id = in.getStringExtra(KEY_ID);
		XMLParser parser = new XMLParser();
		
		// The id is form-encoded, so "tt 1" becomes "tt+1"; a null id becomes the text "null" via
		// String.valueOf.
		url = "http://www.omdbapi.com/?i=" + encodeQueryValue(id) + "&r=XML";
		String xml = parser.getXmlFromUrl(url);
	

		Document doc = parser.getDomElement(xml); // getting DOM element
		// On a parse failure or a missing movie element, the layout stays unfilled.
		if (doc == null) return;
		NodeList nl = doc.getElementsByTagName(KEY_ITEM);
		Element e= (Element) nl.item(0);
		if (e == null) return;
		
		// DOM getAttribute returns an empty string for a missing attribute, never null, so these
		// values need no null checks.
		String title = e.getAttribute(KEY_NAME);
		String plot= e.getAttribute("plot");
		String released= e.getAttribute("released");
		String genre= e.getAttribute("genre");
		String rate= e.getAttribute("imdbRating");
		String runtime= e.getAttribute("runtime");
		String actors= e.getAttribute("actors");
		String poster= e.getAttribute("poster");
		String lang= e.getAttribute("language");
		
		TextView serettitle = findViewById(R.id.serettitle);
		TextView seretgenre = findViewById(R.id.seretgenre);
		TextView seretplot = findViewById(R.id.seretplot);
		TextView seretyear= findViewById(R.id.seretyear);
		TextView seretlang= findViewById(R.id.seretlang);
		TextView seretactors= findViewById(R.id.seretactors);
		TextView seretrate= findViewById(R.id.seretrate);
		ImageView seretposter= findViewById(R.id.seretposter);
		
	
       	serettitle.setText(title);
       	seretgenre.setText(genre);
       	// Html.fromHtml renders any markup or entities in the plot text.
       	seretplot.setText(Html.fromHtml("Plot:   " + plot));
       	seretyear.setText(released);
       	seretrate.setText("rate: " + rate);
       	// For example, "English" and "120 min" display as "English/120 min".
       	seretlang.setText(lang+"/"+runtime);
       	seretactors.setText("actors: " + actors);
       	
       	
       	
       	// A failed download yields null, which leaves the image view empty.
       	seretposter.setImageBitmap(getBitmapFromURL(poster));
       	
	
	}
	
	/**
	 * UTF-8 is always supported on Java platforms, so the checked exception is rethrown unchecked
	 * rather than declared.
	 */
	static String encodeQueryValue(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	public void onClickReturn(View v) {
        // Go back to the main parsing activity.
 		Intent in = new Intent(getApplicationContext(),
				AndroidXMLParsingActivity.class);
 		startActivity(in);
    }
	
	
	 /**
	  * A URL that cannot be parsed throws MalformedURLException, which is an IOException, so it
	  * also returns null. decodeStream returns null for data that is not an image.
	  */
	 public static Bitmap getBitmapFromURL(String src) {
		    try {
		    	
		        Log.e("src",src);
		        URL url = new URL(src);
		        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		        connection.setDoInput(true);
		        connection.connect();
		        InputStream input = connection.getInputStream();
		        Bitmap myBitmap = BitmapFactory.decodeStream(input);
		        connection.disconnect();
		        Log.e("Bitmap","returned");
		        return myBitmap;
		    } catch (IOException e) {
		        e.printStackTrace();
		        Log.e("Exception",e.getMessage());
		        return null;
		    }
		}
	

}
