/*
 * Searches a web service for the title typed by the user, turns each result element of the XML
 * reply into one list row, and opens a details screen for a tapped row. onClickSearch fetches and
 * parses the reply through XMLParser, refills menuItems and binds it to the list. onListItemClick
 * reads the same menuItems by position, so the rows and this list must stay in step.
 */
package com.lordarex.moviesinfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

public class AndroidXMLParsingActivity extends ListActivity {

	// XML node keys
	static final String KEY_ITEM = "result"; // parent node
	static final String KEY_ID = "imdbID";
	static final String KEY_NAME = "title";
	static final String KEY_YEAR = "year";

	/**
	 * Each map holds the id, title and year of one result, and its index equals the row position.
	 */
	ArrayList<HashMap<String, String>> menuItems = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	public void onClickSearch(View v) {
		String title = ((EditText) findViewById(R.id.editText1)).getText().toString();
		XMLParser parser = new XMLParser();
		Document doc = parser.getDomElement(parser.getXmlFromUrl("http://www.omdbapi.com/?s="
				+ SingleMenuItemActivity.encodeQueryValue(title) + "&r=XML"));
		// A failed download or parse gives a null document, and returning here leaves the earlier
		// rows on screen.
		if (doc == null) return;
		NodeList nl = doc.getElementsByTagName(KEY_ITEM);
		// Cleared before refilling so that old results do not mix with the new ones.
		menuItems.clear();
		for (int i = 0; i < nl.getLength(); i++) {
			HashMap<String, String> map = new HashMap<>();
			// Values are read from attributes of each result element, and a missing attribute
			// gives an empty string.
			for (String key : new String[] { KEY_ID, KEY_NAME, KEY_YEAR })
				map.put(key, ((Element) nl.item(i)).getAttribute(key));
			menuItems.add(map);
		}
		setListAdapter(new SimpleAdapter(this, menuItems, R.layout.list_item,
				new String[] { KEY_NAME, KEY_YEAR }, new int[] { R.id.name, R.id.desciption }));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent in = new Intent(getApplicationContext(), SingleMenuItemActivity.class);
		// Only the id is passed on; the details screen looks up the rest itself.
		in.putExtra(SingleMenuItemActivity.KEY_ID, menuItems.get(position).get(KEY_ID));
		startActivity(in);
	}
}
