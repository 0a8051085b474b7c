/*
 * Tests the send dialog behind the display's eMailButton1. By item index, 0 is e-mail, 1 SMS, 2
 * Facebook, 3 Twitter, 4 copy and 5 other apps, and the Twitter item is left out for texts over
 * 140 characters. Each test opens one stored favorite and checks the intent that the chosen item
 * starts, the toast or the clipboard.
 */
package ch.syletor.smsjokes;

import static ch.syletor.smsjokes.FavoritesTest.display;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendTest {

	static final String SHORT = "Ein kurzer Spruch";

	// Opens the send dialog on the favorite and picks the choice at item
	static Intent send(FavoritesDisplayActivity display, int item) {
		display.findViewById(R.id.eMailButton1).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		// Null when the item started no activity.
		return shadowOf(display).getNextStartedActivity();
	}

	// The intent that a chooser offers, checked to hold the text
	static Intent chosen(Intent chooser, String type, String text) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The wrapped intent that the chooser offers.
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(type, target.getType());
		assertTrue(target.getExtras().get(Intent.EXTRA_TEXT).toString().contains(text));
		return target;
	}

	@Test
	public void email() throws Exception {
		Intent email = chosen(send(display(0, SHORT), 0), "text/html", SHORT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("Ein lustiger Spruch für dich", email.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body holds more than the joke: the test also finds an availability note.
		assertTrue(email.getExtras().get(Intent.EXTRA_TEXT).toString().contains("Verfügbar für"));
	}

	@Test
	public void sms() throws Exception {
		Intent sms = send(display(0, SHORT), 1);
		// SMS goes straight to ACTION_VIEW with the text in sms_body, without a chooser.
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals(SHORT, sms.getStringExtra("sms_body"));
	}

	@Test
	public void facebook() throws Exception {
		Intent share = send(display(0, SHORT), 2);
		assertEquals(ShareOnFacebook.class.getName(), share.getComponent().getClassName());
		// Building the activity runs its onCreate, which starts the chooser and finishes.
		ShareOnFacebook facebook = Robolectric.buildActivity(ShareOnFacebook.class, share).setup().get();
		Intent target = chosen(shadowOf(facebook).getNextStartedActivity(), "text/plain", SHORT);
		assertEquals("com.facebook.katana", target.getPackage());
		assertTrue(facebook.isFinishing());
	}

	static void installTwitterClient(FavoritesDisplayActivity display, String packageName) {
		ResolveInfo client = new ResolveInfo();
		client.activityInfo = new ActivityInfo();
		client.activityInfo.packageName = packageName;
		// Makes the package manager resolve text/plain intents to this package, as if that app
		// were installed.
		shadowOf(display.getPackageManager()).addResolveInfoForIntent(new Intent().setType("text/plain"), client);
	}

	@Test
	public void twitterGoesToTheFirstListedClient() throws Exception {
		FavoritesDisplayActivity display = display(0, SHORT);
		installTwitterClient(display, "org.example.notes");
		installTwitterClient(display, "com.thedeck.android");
		installTwitterClient(display, "com.twidroid.pro");
		// com.twidroid.pro is expected even though com.thedeck.android was registered before it,
		// and org.example.notes is never chosen.
		assertEquals("com.twidroid.pro", chosen(send(display, 3), "text/plain", SHORT).getPackage());
	}

	@Test
	public void twitterWithoutClientSaysSo() throws Exception {
		// Without a matching client, no activity starts and a toast explains why.
		assertNull(send(display(0, SHORT), 3));
		assertEquals("Keine Twitter-App installiert", ShadowToast.getTextOfLatestToast());
	}

	static String clipboard(FavoritesDisplayActivity display) {
		ClipboardManager clipboard = (ClipboardManager) display.getSystemService(Context.CLIPBOARD_SERVICE);
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void copy() throws Exception {
		FavoritesDisplayActivity display = display(0, SHORT);
		send(display, 4);
		assertEquals(SHORT, clipboard(display));
	}

	@Test
	public void others() throws Exception {
		assertEquals(Intent.ACTION_SEND, chosen(send(display(0, SHORT), 5), "text/plain", SHORT).getAction());
	}

	@Test
	public void textOver140CharactersGetsNoTwitter() throws Exception {
		// Boundary pair: 140 characters keep the Twitter item, 141 drop it.
		String limit = "x".repeat(140), longer = "y".repeat(141);
		FavoritesDisplayActivity display = display(1, limit, longer);
		// The display opened on the longer text; up moves to the 140-character one.
		display.findViewById(R.id.upButton1).performClick();
		display.findViewById(R.id.eMailButton1).performClick();
		// Six items, with Twitter present.
		assertEquals(6, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
		display.findViewById(R.id.downButton1).performClick();
		// Index 3 is now the copy item, so this copies the text instead of tweeting it.
		send(display, 3);
		ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// One item fewer, and every item after Twitter moves up by one.
		assertEquals(5, items.getCount());
		assertEquals("Kopieren", items.getItemAtPosition(3));
		assertEquals(longer, clipboard(display));
	}
}
