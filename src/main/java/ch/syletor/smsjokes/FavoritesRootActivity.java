/*
 * Copies the favorites table into two parallel arrays and shows the texts as a list. A tap starts
 * FavoritesDisplayActivity for a result, passing the tapped row's id, the ids at both ends, its
 * 1-based position and all texts. Any result that comes back reloads the arrays. One database
 * handle serves the activity from onCreate to onDestroy.
 */
package ch.syletor.smsjokes;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The start: lists the saved favorites; a tap shows the picked one in FavoritesDisplayActivity. */
public class FavoritesRootActivity extends ListActivity {

	/**
	 * Prefix of every extra name; the display has to read the extras under the same names.
	 */
	private static final String dataToPass = "ch.syletor.iroflwitze.dataToPassFavoritesDisplay";

	private SQLiteDatabase favoritesDatabase;
	/**
	 * Index i in both arrays is list position i.
	 */
	private String [] favJokeIDs, favJokeTexts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		favoritesDatabase = new SQLFavoritesDatabaseHelper(this).getReadableDatabase();
		showFavorites();
	}

	// Reads the favorites in the table's default order, the order FavoritesDisplayActivity moves through
	private void showFavorites() {
		Cursor tempData = favoritesDatabase.query("favorites", new String []{"_id","favJokeText"}, null, null, null, null, null);
		// getPosition is 0 after the first moveToNext, so it indexes the arrays directly.
		favJokeIDs = new String[tempData.getCount()];
		favJokeTexts = new String[tempData.getCount()];
		while (tempData.moveToNext()) {
			favJokeIDs[tempData.getPosition()] = tempData.getString(0);
			favJokeTexts[tempData.getPosition()] = tempData.getString(1);
		}
		tempData.close();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, favJokeTexts));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, FavoritesDisplayActivity.class);
		intent.putExtra(dataToPass + "JokeID", favJokeIDs[position]);
		intent.putExtra(dataToPass + "FirstID", favJokeIDs[0]);
		intent.putExtra(dataToPass + "LastID", favJokeIDs[favJokeIDs.length - 1]);
		// 1-based: tapping the second of three favorites sends 2, which the display shows as
		// "2/3".
		intent.putExtra(dataToPass + "Position", position + 1);
		intent.putExtra(dataToPass + "FavJokesArray", favJokeTexts);
		intent.putExtra(dataToPass + "jokeAmountOfElements", favJokeTexts.length);
		startActivityForResult(intent, 0);
	}

	// The display may have deleted the favorite, so the list is read again
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores requestCode and resultCode.
		showFavorites();
	}

	@Override
	public void onDestroy() {
		favoritesDatabase.close();
		super.onDestroy();
	}
}
