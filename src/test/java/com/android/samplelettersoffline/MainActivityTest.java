/*
 * Robolectric tests of the main letter list, its search, its menu actions, the banner and the rate
 * prompt, plus row helpers that DetailActivityTest imports. The helpers run the main looper before
 * looking at the list, so pending layout and adapter updates are applied first. titleAt binds a
 * new holder, so it can read any row, while tap clicks a laid-out row and returns the intent it
 * started. The tests reach MainActivity's menu by calling onCreateOptionsMenu and
 * onOptionsItemSelected directly.
 */
package com.android.samplelettersoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static RecyclerView list(android.app.Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return (RecyclerView)activity.findViewById(R.id.recylerView);
	}

	/** The title the adapter shows in row i. */
	static String titleAt(RecyclerView rv, int i) {
		RecyclerView.Adapter adapter = rv.getAdapter();
		// Creating and binding a holder directly bypasses layout, so rows off screen can be read
		// too; view type 0 suits ListAdapter, which uses only one.
		RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
		adapter.bindViewHolder(holder, i);
		return ((TextView)holder.itemView).getText().toString();
	}

	/** Taps row i as laid out on the screen and returns the started intent. */
	static Intent tap(android.app.Activity activity, int i) {
		// findViewHolderForAdapterPosition gives null for a row that is not laid out, so row i
		// must be on screen.
		list(activity).findViewHolderForAdapterPosition(i).itemView.performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private SearchView searchView(MainActivity activity) {
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		return (SearchView)menu.findItem(R.id.action_search).getActionView();
	}

	@Test
	public void browseListsAllLettersInOrderWithSpaces() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		RecyclerView rv = list(activity);

		assertEquals("Letters", activity.getTitle().toString());
		// 1242 rows, indexed 0 to 1241, so row 1241 holds the last letter.
		assertEquals(1242, rv.getAdapter().getItemCount());
		assertEquals("Accept a formal invitation to a social event", titleAt(rv, 0));
		assertEquals("Confirm an oral agreement", titleAt(rv, 338));
		assertEquals("Welcome someone into a group, association, religion, or club", titleAt(rv, 1241));

		// SpacesItemDecoration(8): 8 pixels between rows, none above the first
		assertEquals(0, rv.getChildAt(0).getTop());
		assertEquals(rv.getChildAt(0).getBottom() + 8, rv.getChildAt(1).getTop());
	}

	@Test
	public void searchFiltersAndTappingAFilteredRowOpensThatLetter() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		searchView(activity).setQuery("job offer", false);

		RecyclerView rv = list(activity);
		// The query narrows the list to titles containing it; row 1 here is the job offer letter
		// stored as 147.html, not the 2.html one at row 1 of the full list.
		assertEquals(10, rv.getAdapter().getItemCount());
		assertEquals("Decline a job offer, promotion, or transfer", titleAt(rv, 3));

		Intent in = tap(activity, 1);
		assertEquals(DetailActivity.class.getName(), in.getComponent().getClassName());
		assertEquals("Accept a job offer", in.getStringExtra("title"));
		assertEquals("147.html", in.getStringExtra("file_name"));
	}

	@Test
	public void searchIgnoresCaseAndOuterSpacesOnChangeAndSubmit() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		SearchView search = searchView(activity);
		RecyclerView rv = list(activity);

		search.setQuery("  ACCEPT a RESIGNATION ", false);
		// Outer spaces are trimmed and case is ignored, so three titles contain "accept a
		// resignation", the third being exactly that title.
		assertEquals(3, rv.getAdapter().getItemCount());
		assertEquals("Accept a resignation", titleAt(rv, 2));

		search.setQuery("Extend a JOB offer ", true);
		assertEquals(1, rv.getAdapter().getItemCount());
		assertEquals("Extend a job offer", titleAt(rv, 0));

		// Only spaces trims to "", which every title holds
		search.setQuery("   ", false);
		assertEquals(1242, rv.getAdapter().getItemCount());
	}

	@Test
	public void searchWithNoMatchEmptiesAndEmptyQueryRestoresTheList() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		SearchView search = searchView(activity);
		RecyclerView rv = list(activity);

		search.setQuery("no such letter", true);
		assertEquals(0, rv.getAdapter().getItemCount());

		search.setQuery("announce", false);
		// Going from "announce" back to an empty query restores all 1242 rows in their first
		// order, so filtering neither loses nor reorders the source list.
		search.setQuery("", false);
		assertEquals(1242, rv.getAdapter().getItemCount());
		assertEquals("Accept a formal invitation to a social event", titleAt(rv, 0));
		assertEquals("Accept a job offer", titleAt(rv, 1));
	}

	@Test
	public void shareStartsAChooserForPlainText() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.share));

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// The share item wraps a plain-text ACTION_SEND intent in a chooser titled "Share To"; the
		// chooser carries it in EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share To", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("C'mon everybody use this cool apps :)", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutOpensAboutActivityWithItsText() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.about));

		Intent in = shadowOf(activity).getNextStartedActivity();
		// The about intent is only recorded, so the screen is built from it to check its title and
		// the about_text string it shows.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, in).setup().get();
		assertEquals("About", about.getTitle().toString());
		assertEquals(about.getString(R.string.about_text),
				((TextView)about.findViewById(R.id.aboutText)).getText().toString());
	}

	@Test
	public void bannerIsVisibleAfterStartAndLetGoOnDestroy() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		AdView adView = (AdView)controller.get().findViewById(R.id.adView);

		assertEquals(View.VISIBLE, adView.getVisibility());
		// A positive height means the banner was measured and laid out, not merely marked visible.
		assertTrue(adView.getHeight() > 0);

		// Once the screen is destroyed, a load no longer calls back into it
		controller.destroy();
		// The banner is hidden first, so any callback that made it visible again would fail the
		// check below.
		adView.setVisibility(View.GONE);
		adView.loadAd(new AdRequest.Builder().build());
		assertEquals(View.GONE, adView.getVisibility());
	}

	/**
	 * Instrumenting the RateThisApp package lets Robolectric's clock control that package's
	 * System.currentTimeMillis calls, so the three-day advance below counts against the stored
	 * first-launch time.
	 */
	@Test
	@Config(instrumentedPackages = "com.kobakei.ratethisapp")
	public void ratePromptShowsOnTheFifthLaunchAfterThreeDaysUntilDeclined() {
		for(int i = 0; i < 4; i++) {
			Robolectric.setupActivity(MainActivity.class);
		}
		// Four launches with no time passed show no dialog.
		assertEquals(null, ShadowDialog.getLatestDialog());

		ShadowSystemClock.advanceBy(Duration.ofDays(3));
		// The fifth launch, three days after the first, shows the prompt.
		Robolectric.setupActivity(MainActivity.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((android.app.AlertDialog)dialog).getButton(Dialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Resetting means the check below sees only a dialog from the sixth launch.
		ShadowDialog.reset();

		Robolectric.setupActivity(MainActivity.class);
		// After the negative button, a sixth launch that is still past both thresholds shows no
		// dialog.
		assertEquals(null, ShadowDialog.getLatestDialog());
	}
}
