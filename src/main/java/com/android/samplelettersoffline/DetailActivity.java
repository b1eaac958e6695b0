/*
 * Shows one letter's HTML from the app's assets in a WebView and toggles its bookmark from the
 * options menu. The title and file name arrive as intent extras and are kept in a Data object; the
 * file name serves as both the asset path and the database key. The menu title is read from the
 * database when the menu is built and is flipped on each tap, so it names the action the next tap
 * takes.
 */
package com.android.samplelettersoffline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.android.samplelettersoffline.db.BookmarkDatabase;
import com.android.samplelettersoffline.model.Data;

/**
 * Shows one letter from the assets and lets the user bookmark it.
 */
public class DetailActivity extends AppCompatActivity {

	private Data data;
	private BookmarkDatabase bookmarks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);

		// The extras MainActivity and BookmarkedActivity put in
		data = new Data(getIntent().getStringExtra("title"), getIntent().getStringExtra("file_name"));
		setTitle(data.getTitle());
		bookmarks = new BookmarkDatabase(this);

		WebView webView = (WebView)findViewById(R.id.webView);
		webView.loadUrl("file:///android_asset/" + data.getDetail());
	}

	@Override
	protected void onDestroy() {
		bookmarks.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.detail_menu, menu);
		// The title says what a tap does
		menu.findItem(R.id.bookmark).setTitle(bookmarks.isBookmarked(data.getDetail()) ? R.string.remove_bookmark : R.string.bookmark);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() != R.id.bookmark) {
			return super.onOptionsItemSelected(item);
		}
		if(bookmarks.isBookmarked(data.getDetail())) {
			bookmarks.remove(data.getDetail());
			item.setTitle(R.string.bookmark);
		} else {
			bookmarks.add(data);
			item.setTitle(R.string.remove_bookmark);
		}
		return true;
	}
}
