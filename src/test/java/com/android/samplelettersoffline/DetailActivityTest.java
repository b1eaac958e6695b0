/*
 * Robolectric tests of the detail screen and of bookmarks, driven by tapping rows of a real
 * MainActivity through MainActivityTest's helpers. Each test opens DetailActivity from a tapped
 * row's intent and works its bookmark item by calling onCreateOptionsMenu and
 * onOptionsItemSelected directly. It then checks the result through BookmarkedActivity's list,
 * including across a pause and resume and a full restart.
 */
package com.android.samplelettersoffline;

import static com.android.samplelettersoffline.MainActivityTest.list;
import static com.android.samplelettersoffline.MainActivityTest.tap;
import static com.android.samplelettersoffline.MainActivityTest.titleAt;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	/**
	 * JUnit makes a new test instance per test, so each test taps rows of its own freshly set up
	 * MainActivity.
	 */
	private MainActivity main = Robolectric.setupActivity(MainActivity.class);

	private DetailActivity open(Intent in) {
		return Robolectric.buildActivity(DetailActivity.class, in).setup().get();
	}

	/** The bookmark item of the detail screen's menu, as the screen sets it up. */
	private MenuItem bookmarkItem(DetailActivity detail) {
		// Runs the screen's own onCreateOptionsMenu on a hand-built menu, so the item's title
		// reflects the database state.
		MenuBuilder menu = new MenuBuilder(detail);
		detail.onCreateOptionsMenu(menu);
		return menu.findItem(R.id.bookmark);
	}

	private void toggleBookmark(Intent in) {
		DetailActivity detail = open(in);
		// A single tap adds the bookmark if it is absent and removes it if present, as
		// DetailActivity decides from the database.
		detail.onOptionsItemSelected(bookmarkItem(detail));
	}

	@Test
	public void tappingARowOpensThatLetterFromTheAssets() throws Exception {
		DetailActivity detail = open(tap(main, 1));

		assertEquals("Accept a job offer", detail.getTitle().toString());
		WebView webView = (WebView)detail.findViewById(R.id.webView);
		assertEquals("file:///android_asset/2.html", shadowOf(webView).getLastLoadedUrl());
		InputStream file = detail.getAssets().open("2.html");
		assertEquals("<h3>Accept a job offer</h3>", new Scanner(file).nextLine());
	}

	@Test
	public void bookmarkedLettersAreListedInOrderUntilRemovedAndLastAcrossRestarts() {
		Intent second = tap(main, 1);
		Intent first = tap(main, 0);
		// Row 1 is bookmarked before row 0, so the bookmarked list must show it first even though
		// it is second in the main list.
		toggleBookmark(second);
		toggleBookmark(first);

		main.onOptionsItemSelected(new RoboMenuItem(R.id.bookmarked_item));
		// The menu tap only records an intent; the screen is built from it by hand, and the
		// controller is kept to drive its later lifecycle.
		Intent in = shadowOf(main).getNextStartedActivity();
		ActivityController<BookmarkedActivity> controller = Robolectric.buildActivity(BookmarkedActivity.class, in).setup();
		BookmarkedActivity bookmarked = controller.get();
		RecyclerView rv = list(bookmarked);
		assertEquals("Bookmarked", bookmarked.getTitle().toString());
		assertEquals(2, rv.getAdapter().getItemCount());
		assertEquals("Accept a job offer", titleAt(rv, 0));
		assertEquals("Accept a formal invitation to a social event", titleAt(rv, 1));

		Intent opened = tap(bookmarked, 0);
		assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Accept a job offer", opened.getStringExtra("title"));
		assertEquals("2.html", opened.getStringExtra("file_name"));

		// Removed in the detail screen, gone on return
		controller.pause();
		// Pausing, changing the store and resuming mirrors leaving the screen and coming back,
		// which is when onResume rereads the bookmarks.
		toggleBookmark(opened);
		controller.resume();
		rv = list(bookmarked);
		assertEquals(1, rv.getAdapter().getItemCount());
		assertEquals("Accept a formal invitation to a social event", titleAt(rv, 0));

		// A restart reads the same store
		controller.pause().stop().destroy();
		Activity restarted = Robolectric.setupActivity(BookmarkedActivity.class);
		assertEquals("Accept a formal invitation to a social event", titleAt(list(restarted), 0));
	}

	@Test
	public void bookmarkItemAddsAndRemovesAndSaysWhich() {
		assertEquals(0, list(Robolectric.setupActivity(BookmarkedActivity.class)).getAdapter().getItemCount());

		DetailActivity detail = open(tap(main, 0));
		MenuItem item = bookmarkItem(detail);
		assertEquals("Bookmark", item.getTitle().toString());
		detail.onOptionsItemSelected(item);
		assertEquals("Remove bookmark", item.getTitle().toString());
		// A second detail screen for the same row sees the bookmark, since the title is read from
		// the database, not kept in the activity.
		assertEquals("Remove bookmark", bookmarkItem(open(tap(main, 0))).getTitle().toString());

		detail.onOptionsItemSelected(item);
		assertEquals("Bookmark", item.getTitle().toString());
		assertEquals(0, list(Robolectric.setupActivity(BookmarkedActivity.class)).getAdapter().getItemCount());
	}

	@Test
	public void bookmarksAreKeptByFileNameNotTitle() {
		// "Accept a job offer" stands as 2.html and 147.html
		Intent in = new Intent(main, DetailActivity.class);
		in.putExtra("title", "Accept a job offer");
		in.putExtra("file_name", "2.html");
		toggleBookmark(in);
		in.putExtra("file_name", "147.html");
		// Same title with another file name is not bookmarked, because lookups go by file name.
		assertEquals("Bookmark", bookmarkItem(open(in)).getTitle().toString());
		toggleBookmark(in);

		BookmarkedActivity bookmarked = Robolectric.setupActivity(BookmarkedActivity.class);
		// Both entries are kept, in bookmark order, and each opens its own file.
		assertEquals(2, list(bookmarked).getAdapter().getItemCount());
		assertEquals("2.html", tap(bookmarked, 0).getStringExtra("file_name"));
		assertEquals("147.html", tap(bookmarked, 1).getStringExtra("file_name"));
	}
}
