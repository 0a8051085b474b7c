/*
 * Tests the display's options menu. Categories and settings each start their screen for a result
 * with request code 0, and favorites starts nothing. A font size picked in settings reaches the
 * display when it resumes.
 */
package ch.syletor.smsjokes;

import static ch.syletor.smsjokes.FavoritesTest.display;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Clicks the menu item on the display and returns the intent it started for a result, after
	 * asserting request code 0 and the screen's class.
	 */
	static Intent pick(FavoritesDisplayActivity display, int menuItem, Class<?> screen) {
		assertTrue(shadowOf(display).clickMenuItem(menuItem));
		IntentForResult started = shadowOf(display).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		return started.intent;
	}

	@Test
	public void menuOpensCategoriesAndSettingsAndFavoritesNothing() throws Exception {
		FavoritesDisplayActivity display = display(0, "a");
		pick(display, R.id.categories, JokesCategoryRootActivity.class);
		Intent settings = pick(display, R.id.settings, SettingsRootActivity.class);
		assertTrue(shadowOf(display).clickMenuItem(R.id.favorites));
		// Nothing new was started: the latest started intent is still the settings one from pick.
		assertEquals(settings.getComponent(), shadowOf(display).peekNextStartedActivity().getComponent());
	}

	@Test
	public void pickedFontSizeIsStoredAndShownOnResume() throws Exception {
		ActivityController<FavoritesDisplayActivity> controller = FavoritesTest.open(FavoritesTest.start("a"), 0);
		Intent intent = pick(controller.get(), R.id.settings, SettingsRootActivity.class);
		// Pausing before settings and resuming after lets the display's resume step pick up the
		// new size.
		controller.pause();
		SettingsRootActivity settings = Robolectric.buildActivity(SettingsRootActivity.class, intent).setup().get();
		ListView sizes = settings.getListView();
		// The fourth font size; the display is expected to show it as 26.
		sizes.performItemClick(null, 3, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertTrue(settings.isFinishing());
		controller.resume();
		assertEquals(26f, ((TextView) controller.get().findViewById(R.id.jokeTextView1)).getTextSize(), 0.01);
	}

	@Test
	public void categoriesListTheArray() throws Exception {
		JokesCategoryRootActivity categories = Robolectric.buildActivity(JokesCategoryRootActivity.class).setup().get();
		String [] names = categories.getResources().getStringArray(R.array.categories);
		// One row per array entry, in array order.
		assertEquals(names.length, categories.getListView().getCount());
		assertEquals(names[0], categories.getListView().getItemAtPosition(0));
	}
}
