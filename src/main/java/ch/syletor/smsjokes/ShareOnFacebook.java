/*
 * Starts a chooser over one ACTION_SEND text/plain intent limited to com.facebook.katana, passing
 * the caller's facebookMessage extra as EXTRA_TEXT. It finishes at once, so the activity itself is
 * never shown.
 */
package ch.syletor.smsjokes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares the text of the extra "facebookMessage" on Facebook. Facebook's sign-in is not rebuilt:
 * the text goes to the Facebook app through a chooser, as the other send choices do.
 */
public class ShareOnFacebook extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent facebookIntent = new Intent(Intent.ACTION_SEND);
		facebookIntent.setType("text/plain");
		// Only that package's targets are offered.
		facebookIntent.setPackage("com.facebook.katana");
		facebookIntent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("facebookMessage"));
		startActivity(Intent.createChooser(facebookIntent, getResources().getString(R.string.sending_dialog_Facebook)));
		finish();
	}
}
