/*
 * Keeps bookmarks in a SQLite table in bookmarks.db, schema version 1, through SQLiteOpenHelper,
 * which opens the file and runs onCreate the first time. The UNIQUE file_name column is the key
 * for isBookmarked and remove, and the autoincrement _id gives getAll its bookmark order.
 */
package com.android.samplelettersoffline.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.samplelettersoffline.model.Data;

import java.util.ArrayList;

/**
 * Bookmarked letters, keyed by file name, in the order they were bookmarked.
 */
public class BookmarkDatabase extends SQLiteOpenHelper {

	public BookmarkDatabase(Context context) {
		super(context, "bookmarks.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "file_name TEXT NOT NULL UNIQUE, title TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean isBookmarked(String fileName) {
		Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM bookmark WHERE file_name = ?", new String[] { fileName });
		try {
			// A row exists only if the cursor can move to a first result; the finally closes the
			// cursor on every path.
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public void add(Data d) {
		ContentValues values = new ContentValues();
		values.put("file_name", d.getDetail());
		values.put("title", d.getTitle());
		// CONFLICT_IGNORE makes re-adding a bookmarked file name a no-op, so its first title and
		// position stay.
		getWritableDatabase().insertWithOnConflict("bookmark", null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public void remove(String fileName) {
		getWritableDatabase().delete("bookmark", "file_name = ?", new String[] { fileName });
	}

	public ArrayList<Data> getAll() {
		ArrayList<Data> list = new ArrayList<>();
		Cursor c = getReadableDatabase().rawQuery("SELECT title, file_name FROM bookmark ORDER BY _id", null);
		try {
			while(c.moveToNext()) {
				list.add(new Data(c.getString(0), c.getString(1)));
			}
		} finally {
			c.close();
		}
		return list;
	}
}
