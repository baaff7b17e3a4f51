/*
 * Robolectric tests that drive the search and details screens through their views and check the
 * rows shown, the intents started and the text and poster displayed. The search and details
 * helpers store the running activity in the field a, which later assertions read for its started
 * intents.
 */
package com.lordarex.moviesinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

@RunWith(RobolectricTestRunner.class)
public class MoviesInfoTest {

	Activity a;

	/**
	 * Types the title, clicks button1 and idles the main looper so that posted work runs before
	 * the list is read.
	 */
	ListView search(String title) {
		a = Robolectric.setupActivity(AndroidXMLParsingActivity.class);
		((EditText) a.findViewById(R.id.editText1)).setText(title);
		a.findViewById(R.id.button1).performClick();
		shadowOf(a.getMainLooper()).idle();
		return a.findViewById(android.R.id.list);
	}

	/**
	 * Starts the details screen with the id extra and returns the decor view so that lookups
	 * search the whole window.
	 */
	View details(String id) {
		a = Robolectric.buildActivity(SingleMenuItemActivity.class,
				new Intent().putExtra(SingleMenuItemActivity.KEY_ID, id)).setup().get();
		return a.getWindow().getDecorView();
	}

	/**
	 * Returns the bitmap of the poster view, which is expected to be null when a movie has no
	 * poster.
	 */
	Object poster(View v) {
		ImageView i = v.findViewById(R.id.seretposter);
		return ((BitmapDrawable) i.getDrawable()).getBitmap();
	}

	String text(View v, int id) {
		TextView t = v.findViewById(id);
		return t.getText().toString();
	}

	@Test
	public void theLauncherSearchesAndATapOpensThatMovie() {
		ListView list = search("matrix");
		// Checks that the search screen is the activity the launcher starts.
		assertEquals(a.getComponentName(), a.getPackageManager().getLaunchIntentForPackage(a.getPackageName()).getComponent());
		assertEquals(2, list.getCount());
		// The second row must show the second result's title and year, joined by a space.
		View row = list.getChildAt(1);
		assertEquals("The Matrix Reloaded 2003", text(row, R.id.name) + " " + text(row, R.id.desciption));
		shadowOf(list).performItemClick(1);
		Intent in = shadowOf(a).getNextStartedActivity();
		assertEquals(".SingleMenuItemActivity", in.getComponent().getShortClassName());
		assertEquals("tt0234215", in.getStringExtra(SingleMenuItemActivity.KEY_ID));
	}

	@Test
	public void detailsShowTheServersMovieAndBackReturnsToSearch() {
		View v = details("tt0133093");
		assertEquals("The Matrix English/136 min rate: 8.7",
				text(v, R.id.serettitle) + " " + text(v, R.id.seretlang) + " " + text(v, R.id.seretrate));
		assertNotNull(poster(v));
		// The last child of the actors view's parent is taken to be the control that leads back to
		// search.
		ViewGroup all = (ViewGroup) v.findViewById(R.id.seretactors).getParent();
		all.getChildAt(all.getChildCount() - 1).performClick();
		assertEquals(".AndroidXMLParsingActivity", shadowOf(a).getNextStartedActivity().getComponent().getShortClassName());
	}

	@Test
	public void noMatchListsNothingAndNoPosterShowsNoImage() {
		assertEquals(0, search("zzz").getCount());
		// A movie without a poster must still set a bitmap drawable, but one with no bitmap.
		assertNull(poster(details("tt0234215")));
		// An id with no match must leave the title empty rather than fail.
		assertEquals("", text(details("tt0000000"), R.id.serettitle));
	}
}
