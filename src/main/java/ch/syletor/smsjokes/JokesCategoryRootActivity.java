/*
 * Fills a one-line list from R.array.categories; no tap handler is defined, so tapping a category
 * does nothing here.
 */
package ch.syletor.smsjokes;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

/** The categories screen: lists the joke categories. */
public class JokesCategoryRootActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.categories)));
	}
}
