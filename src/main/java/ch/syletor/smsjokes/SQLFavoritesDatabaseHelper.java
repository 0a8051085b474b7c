/*
 * Creates favorites.db at version 1 with an empty table. _id autoincrements on each insert, so the
 * same text can be saved in several rows.
 */
package ch.syletor.smsjokes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the database of the saved favorites: table favorites (_id, favJokeText). */
public class SQLFavoritesDatabaseHelper extends SQLiteOpenHelper {

	public SQLFavoritesDatabaseHelper(Context context) {
		super(context, "favorites.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, favJokeText TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
