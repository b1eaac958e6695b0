/*
 * Lists the bookmarked letters and opens a tapped one in DetailActivity. onCreate sets up the
 * adapter, the click handler and a vertical list with 8 pixels between rows, once. onResume then
 * empties the adapter and refills it from the database on every return, so the rows follow what
 * DetailActivity changed. The database helper opened in onCreate is closed in onDestroy.
 */
package com.android.samplelettersoffline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.samplelettersoffline.adapter.ListAdapter;
import com.android.samplelettersoffline.adapter.RecyclerViewAdapterBase;
import com.android.samplelettersoffline.db.BookmarkDatabase;
import com.android.samplelettersoffline.model.Data;
import com.android.samplelettersoffline.ui.SpacesItemDecoration;

/**
 * The bookmarked letters, in the order they were bookmarked.
 */
public class BookmarkedActivity extends AppCompatActivity {

	private ListAdapter adapter;
	private BookmarkDatabase bookmarks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmarked);
		setTitle("Bookmarked");
		bookmarks = new BookmarkDatabase(this);

		adapter = new ListAdapter(this);
		adapter.setOnItemClickListener(new RecyclerViewAdapterBase.OnItemClickListener() {

			@Override
			public void onItemClick(Object item, int position, View v) {
				Data d = (Data)item;
				Intent in = new Intent(BookmarkedActivity.this, DetailActivity.class);
				// DetailActivity reads these same two keys; file_name is both the asset path and
				// the bookmark key.
				in.putExtra("title", d.getTitle());
				in.putExtra("file_name", d.getDetail());
				startActivity(in);
			}
		});

		RecyclerView recylerView = (RecyclerView)findViewById(R.id.recylerView);
		recylerView.setLayoutManager(new LinearLayoutManager(this));
		recylerView.addItemDecoration(new SpacesItemDecoration(8));
		recylerView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again, so a bookmark removed in the detail screen is gone on return
		adapter.clearItems();
		// addItems appends, so without the clear each resume would repeat every row.
		adapter.addItems(bookmarks.getAll());
	}

	@Override
	protected void onDestroy() {
		bookmarks.close();
		super.onDestroy();
	}
}
