/*
 * Lists R.array.font_sizes; a tap writes the tapped string into the settings table, then finishes
 * with RESULT_OK for the activity that started it.
 */
package ch.syletor.smsjokes;

import android.app.ListActivity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The settings screen: lists the joke font sizes; the picked one is stored in the settings row. */
public class SettingsRootActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.font_sizes)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// A new handle per tap, closed before finishing.
		SQLiteDatabase settingsDatabase = new SQLSettingsDatabaseHelper(this).getWritableDatabase();
		// No WHERE clause, so every row changes; the table holds only the row seeded at creation.
		settingsDatabase.execSQL("UPDATE settings SET jokeFontSize=?", new Object []{ l.getItemAtPosition(position) });
		settingsDatabase.close();
		setResult(RESULT_OK);
		finish();
	}
}
