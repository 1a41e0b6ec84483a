/*
 * Stores article uids as a set in one SQLite table, articles, whose primary key lets each uid
 * appear at most once. containsArticle counts the matching rows, insertArticle adds a uid and
 * removeArticle deletes it. Each call gets the database from the helper, which creates the table
 * the first time it opens the file.
 */
package com.sanoapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Keeps the uids of the favourite articles.
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // Schema version 1, and onUpgrade does nothing, so raising this number leaves the existing
        // table as it is.
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE articles (uid TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean containsArticle(String uid) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "articles", "uid = ?", new String[]{uid}) > 0;
    }

    public void insertArticle(String uid) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        // A uid already stored is left as it is.
        getWritableDatabase().insertWithOnConflict("articles", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeArticle(String uid) {
        getWritableDatabase().delete("articles", "uid = ?", new String[]{uid});
    }
}
