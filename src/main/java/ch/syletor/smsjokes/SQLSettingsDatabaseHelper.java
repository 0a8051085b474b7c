/*
 * Creates settings.db at version 1 and inserts the one settings row, with font size 18 stored as
 * text. Seeding it at creation gives SettingsRootActivity's UPDATE, which has no WHERE clause, a
 * row to change.
 */
package ch.syletor.smsjokes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the settings database: table settings (_id, jokeFontSize), created with its one row. */
public class SQLSettingsDatabaseHelper extends SQLiteOpenHelper {

	public SQLSettingsDatabaseHelper(Context context) {
		super(context, "settings.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE settings (_id INTEGER PRIMARY KEY AUTOINCREMENT, jokeFontSize TEXT)");
		db.execSQL("INSERT INTO settings (jokeFontSize) VALUES ('18')");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
