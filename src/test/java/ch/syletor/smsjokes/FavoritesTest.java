/*
 * Robolectric tests of the favorites flow. start inserts rows and launches the app's launcher
 * activity, and open taps a list item and builds FavoritesDisplayActivity from the intent that the
 * tap recorded. The tests then drive the display's buttons, flings and results, and read texts,
 * the index label and sizes back from its views.
 */
package ch.syletor.smsjokes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	// Saves the texts as favorites and starts the app as its launcher icon does
	static ListActivity start(String... texts) throws Exception {
		SQLiteDatabase db = new SQLFavoritesDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		for (String text : texts)
			db.execSQL("INSERT INTO favorites (favJokeText) VALUES (?)", new Object[] { text });
		db.close();
		// Resolves the class from the manifest's launcher entry, so the test also proves that the
		// launcher screen lists the favorites.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ch.syletor.smsjokes");
		return (ListActivity) Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(ListActivity.class), launch).setup().get();
	}

	// Taps the favorite at index in the list and opens the display that the tap asks for
	static ActivityController<FavoritesDisplayActivity> open(ListActivity root, int index) {
		// A null view is enough: the click reaches onListItemClick, and Robolectric records the
		// started intent instead of starting the display.
		root.getListView().performItemClick(null, index, 0);
		return Robolectric.buildActivity(FavoritesDisplayActivity.class, shadowOf(root).getNextStartedActivity()).setup();
	}

	static FavoritesDisplayActivity display(int index, String... texts) throws Exception {
		return open(start(texts), index).get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherListsFavoritesAndOpensTheTappedOne() throws Exception {
		ListActivity root = start("a", "b", "c");
		ListView list = root.getListView();
		assertEquals(3, list.getCount());
		// Insertion order is list order: the third insert sits at position 2.
		assertEquals("c", list.getItemAtPosition(2));
		FavoritesDisplayActivity display = open(root, 1).get();
		assertEquals("b", text(display, R.id.jokeTextView1));
		// Tapping index 1 sends Position 2 with 3 elements.
		assertEquals("2/3", text(display, R.id.indexTextView1));
	}

	@Test
	public void showsTitleTrashIconAndStoredFontSize() throws Exception {
		FavoritesDisplayActivity display = display(2, "a", "b", "c");
		assertEquals("c", text(display, R.id.jokeTextView1));
		assertEquals("3/3", text(display, R.id.indexTextView1));
		assertEquals("Favoriten", text(display, R.id.categoryTextView1));
		ImageButton trash = display.findViewById(R.id.favoritesButton1);
		assertEquals(R.drawable.ic_menu_trash, shadowOf(trash.getDrawable()).getCreatedFromResId());
		// 18 matches the font size seeded in the settings row.
		assertEquals(18f, ((TextView) display.findViewById(R.id.jokeTextView1)).getTextSize(), 0.01);
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreenGetsBiggerFont() throws Exception {
		FavoritesDisplayActivity display = display(0, "a");
		// With the large qualifier, the same stored size is shown as 34.
		assertEquals(34f, ((TextView) display.findViewById(R.id.jokeTextView1)).getTextSize(), 0.01);
	}

	@Test
	public void upAndDownStayWithinTheFavorites() throws Exception {
		FavoritesDisplayActivity display = display(0, "a", "b", "c");
		ImageButton up = display.findViewById(R.id.upButton1), down = display.findViewById(R.id.downButton1);
		assertFalse(up.isEnabled());
		assertTrue(down.isEnabled());
		for (int i = 0; i < 3; i++)
			down.performClick();
		assertEquals("c", text(display, R.id.jokeTextView1));
		assertEquals("3/3", text(display, R.id.indexTextView1));
		assertFalse(down.isEnabled());
		assertTrue(up.isEnabled());
		for (int i = 0; i < 3; i++)
			up.performClick();
		assertEquals("a", text(display, R.id.jokeTextView1));
		assertEquals("1/3", text(display, R.id.indexTextView1));
		// Fails if a close-guard report's trace names both CursorWindow and
		// FavoritesDisplayActivity, which would mean a cursor the display opened while moving was
		// never closed.
		for (Throwable open : ShadowCloseGuard.getErrors()) {
			String trace = Arrays.toString(open.getStackTrace());
			assertFalse(trace, trace.contains("CursorWindow") && trace.contains("FavoritesDisplayActivity"));
		}
	}

	/**
	 * Calls onFling directly: the down event is at (fromX, 100) and the up event at (toX, toY) 50
	 * ms later, with x velocity toX - fromX and y velocity 0.
	 */
	static boolean fling(FavoritesDisplayActivity display, float fromX, float toX, float toY) {
		return display.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0),
				MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, toY, 0), toX - fromX, 0);
	}

	@Test
	public void horizontalFlingMovesAndSteepOneIsIgnored() throws Exception {
		FavoritesDisplayActivity display = display(1, "a", "b", "c");
		// Leftward, 150 px at equal height: moves from b to c.
		fling(display, 400, 250, 100);
		assertEquals("c", text(display, R.id.jokeTextView1));
		// Rightward but ending 251 px lower than it started: the test expects it to be ignored.
		fling(display, 250, 400, 351);
		assertEquals("c", text(display, R.id.jokeTextView1));
		fling(display, 250, 400, 100);
		fling(display, 250, 400, 100);
		assertEquals("a", text(display, R.id.jokeTextView1));
		assertEquals("1/3", text(display, R.id.indexTextView1));
	}

	@Test
	public void backReturnsOk() throws Exception {
		FavoritesDisplayActivity display = display(0, "a");
		display.findViewById(R.id.backButton1).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(display).getResultCode());
		assertTrue(display.isFinishing());
	}

	@Test
	public void trashDeletesEveryRowWithTheTextAndTheListForgetsIt() throws Exception {
		// The same text appears twice and carries an apostrophe; tapping the second copy must
		// remove both rows, leaving only b.
		ListActivity root = start("it's", "b", "it's");
		FavoritesDisplayActivity display = open(root, 2).get();
		display.findViewById(R.id.favoritesButton1).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(display).getResultCode());
		assertTrue(display.isFinishing());
		SQLiteDatabase db = new SQLFavoritesDatabaseHelper(display).getReadableDatabase();
		assertEquals(1, DatabaseUtils.queryNumEntries(db, "favorites"));
		// Feeds the result back to the root, whose onActivityResult reloads the list.
		shadowOf(root).receiveResult(display.getIntent(), Activity.RESULT_OK, new Intent());
		assertEquals(1, root.getListView().getCount());
		assertEquals("b", root.getListView().getItemAtPosition(0));
	}

	@Test
	public void adsLoadUnlessAdFree() throws Exception {
		assertEquals("ad", text(display(0, "a"), R.id.adView));
		// commit writes the flag at once, before the next display is created.
		RuntimeEnvironment.getApplication().getSharedPreferences("inapp", 0).edit().putBoolean("adfree", true).commit();
		// The stub AdView shows "ad" only after loadAd, so an empty text means that no ad was
		// loaded.
		assertEquals("", text(display(0, "b"), R.id.adView));
	}
}
