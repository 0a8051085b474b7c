/*
 * Shows saved favorite jokes one at a time from the favorites SQLite table. The user can step
 * through them with the up and down buttons or with horizontal swipes, delete the shown joke, or
 * share it. onCreate reads the starting 1-based position and the total count from the launching
 * intent's extras, opens both databases and applies the stored font size. After each move,
 * showItem and redrawButtonState run in that order. currentJokeID is the shared position, and
 * jokeText holds the text that the delete and share handlers read. The ad banner loads only when
 * the "adfree" preference is false.
 */
package ch.syletor.smsjokes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class FavoritesDisplayActivity extends Activity implements View.OnClickListener, GestureDetector.OnGestureListener {

	static final String TAG = "SMSJokesFavsDisplay"; 
	/**
	 * Points added to the stored font size when the screen size class is exactly large; for
	 * example, a stored "18" becomes 34 on such screens.
	 */
	private static final int tabletFontSizePlus = 16;
	
	private SQLiteDatabase favoritesDatabase, settingsDatabase;
	private CursorAdapter dataSource;
	
	SQLFavoritesDatabaseHelper myFavoritesDbHelper;
	/**
	 * Columns requested from the favorites table; showItem reads only favJokeText from them.
	 */
	private static final String [] fieldsFavoritesDB = new String []{"favJokeText","_id"};
	
	SQLSettingsDatabaseHelper helper;
	private static final String [] settingsFields = new String [] { "jokeFontSize", "_id" };
	
	private GestureDetector myGesture;
	/**
	 * Thresholds for onFling, in pixels and pixels per second: horizontal travel must exceed 120,
	 * vertical drift must not exceed 250, and horizontal speed must exceed 100.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	
	private ImageView backgroundImageView;
	private ImageButton backButton, upButton, downButton, eMailButton, favoritesButton;
	private TextView jokeTextView , feedbackTextView, indexTextView, categoryTextView;
	
	int pickedJokeID;
	/**
	 * 1-based position of the shown favorite; the navigation handlers keep it between 1 and
	 * amountOfJokesInCategory, and it is shown as "current/total".
	 */
	int currentJokeID;
	int firstID;
	int lastID;
	int amountOfJokesInCategory;
	/**
	 * Font size as stored text in the settings table; it is parsed with Float.parseFloat each time
	 * it is applied.
	 */
	String jokeFontSize;
	/**
	 * Text of the joke now on screen; showItem sets it, and the delete and share handlers read it,
	 * so onCreate calls showItem before any listener is attached.
	 */
	String jokeText;
	
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jokes_display_layout);
		
		// The activity itself is the listener, so onDown and onFling below receive the events fed
		// in by the touch listeners and by onTouchEvent.
		myGesture = new GestureDetector(this);
		
		adView = this.findViewById(R.id.adView);

		Bundle receivedData = getIntent().getExtras();
		
		// The three IDs arrive as strings and are parsed below with Integer.parseInt, which throws
		// NumberFormatException on non-numeric text; the position and the count arrive as ints.
		String favJokeID = receivedData.getString("ch.syletor.iroflwitze.dataToPassFavoritesDisplayJokeID");
		String firstIDString = receivedData.getString("ch.syletor.iroflwitze.dataToPassFavoritesDisplayFirstID");
		String lastIDString = receivedData.getString("ch.syletor.iroflwitze.dataToPassFavoritesDisplayLastID");
		currentJokeID = receivedData.getInt("ch.syletor.iroflwitze.dataToPassFavoritesDisplayPosition");
		receivedData.getStringArray("ch.syletor.iroflwitze.dataToPassFavoritesDisplayFavJokesArray");
		amountOfJokesInCategory = receivedData.getInt("ch.syletor.iroflwitze.dataToPassFavoritesDisplayjokeAmountOfElements");

		pickedJokeID = Integer.parseInt(favJokeID);
		firstID = Integer.parseInt(firstIDString);
		lastID = Integer.parseInt(lastIDString);
		
		//initialize the Favorites database
		myFavoritesDbHelper = new SQLFavoritesDatabaseHelper(this);
		// Opened writable because the delete button runs a DELETE on this database.
		favoritesDatabase = myFavoritesDbHelper.getWritableDatabase();
		
		helper = new SQLSettingsDatabaseHelper(this);
		settingsDatabase = helper.getReadableDatabase();
		
		// Only the first row of the settings table is read, for the font size.
		Cursor tempData = settingsDatabase.query("settings", settingsFields, null , null, null, null, null);
		if (tempData.moveToFirst()) {
			jokeFontSize = tempData.getString(tempData.getColumnIndex("jokeFontSize"));
		}
		tempData.close();
		
		//initialize UI controls
		backButton = findViewById(R.id.backButton1);
		upButton = findViewById(R.id.upButton1);
		downButton = findViewById(R.id.downButton1);
		eMailButton = findViewById(R.id.eMailButton1);
		favoritesButton = findViewById(R.id.favoritesButton1);
		jokeTextView  = findViewById(R.id.jokeTextView1);
		feedbackTextView = findViewById(R.id.feedbackTextView1);
		indexTextView = findViewById(R.id.indexTextView1);
		categoryTextView  = findViewById(R.id.categoryTextView1);
		backgroundImageView = findViewById(R.id.displayBackgroundImage);
		// On this screen the favorites button removes the joke, so it shows a trash icon.
		favoritesButton.setImageResource(R.drawable.ic_menu_trash);
		
		feedbackTextView.setText("");
		categoryTextView.setText(R.string.menu_favorites);
		indexTextView.setText(currentJokeID + "/" + amountOfJokesInCategory);
		
		// LightingColorFilter keeps each channel (multiply by 0xFF) and then adds 0xFF to red and
		// 0xB2 to green and blue, clamped at 255, which gives the button backgrounds a light red
		// tint.
		ColorFilter filter = new LightingColorFilter( 0xFFFFFF, 0xFFB2B2 );
		backButton.getBackground().setColorFilter(filter);
		eMailButton.getBackground().setColorFilter(filter);
		favoritesButton.getBackground().setColorFilter(filter);
		upButton.getBackground().setColorFilter(filter);
		downButton.getBackground().setColorFilter(filter);
		
		jokeTextView.setMovementMethod(new ScrollingMovementMethod());
		
		// The mask isolates the size bits; only a layout of exactly SCREENLAYOUT_SIZE_LARGE gets
		// the extra points.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE) {
			jokeTextView.setTextSize(Float.parseFloat(jokeFontSize));
		}
		else {
			jokeTextView.setTextSize(Float.parseFloat(jokeFontSize) + tabletFontSizePlus);
		}
		
		// showItem takes a 0-based cursor row, so position 3 shows row 2.
		showItem(currentJokeID -1);
		redrawButtonState();
		
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent());
				finish();
			}
		});
		
		favoritesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Single quotes are doubled so the text fits inside the SQL string literal; for
				// example, It's becomes It''s.
				String tempJokeText = jokeText.replace("\'", "\'\'");
				
				// Removes every row whose text equals the shown joke, then returns RESULT_OK to
				// the launching activity and closes this screen.
				favoritesDatabase.execSQL("DELETE FROM favorites WHERE favJokeText=\'" + tempJokeText + "\'");		
				setResult(RESULT_OK, new Intent());
				finish();
			}
		});
		
		eMailButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Text over 140 characters gets a five-entry menu without the Twitter entry, and
				// shorter text gets six entries. The indexes after 2 therefore differ between the
				// two dialogs: copy is item 3 here and item 4 below.
				if (jokeText.length() > 140 ) {
					final CharSequence[] items = { getResources().getString(R.string.sending_dialog_email),
												   getResources().getString(R.string.sending_dialog_sms),
												   getResources().getString(R.string.sending_dialog_Facebook),
												   getResources().getString(R.string.sending_dialog_Copy),
												   getResources().getString(R.string.sending_dialog_Others)};
			
					AlertDialog.Builder builder = new AlertDialog.Builder(FavoritesDisplayActivity.this);
					builder.setTitle(getResources().getString(R.string.sending_dialog_title));
					builder.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							if (item == 0) {
								Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
								 
								emailIntent.setType("text/html");
								emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.joke_send_email_subject));
								// Html.fromHtml turns the German message template into styled
								// text, with the joke placed between italic tags.
								emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("Hallo <br /><br /> Dank <b>" + getResources().getString(R.string.email_app_name) + "</b> habe ich diesen lustigen Spruch gefunden, welchen ich dir unbedingt senden muss:" +
																							  "<br /><br /><i>" + jokeText + "</i><br /><br /><br />" +
																							  "Viele lustige und kreative Spr\u00fcche in einem Paket, wo auch immer du bist!<br />" + 
																							  "Dank <b> "+ getResources().getString(R.string.email_app_name) +"</b>." +													  
																							  "<br /> <br /><br /> <br />" +
																							  "<h3>Verf\u00fcgbar f\u00fcr iPhone, Android und Windows Phone 8 -- http://www.jokeapps.example/apps></h3>" + 
																							  "<br /><br /> <br />" ));
								startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.email_intent)));
							}
							else if(item == 1) {
								// ACTION_VIEW with the mms-sms type and an "sms_body" extra opens
								// a messaging app with the joke prefilled.
								Intent sendIntent = new Intent(Intent.ACTION_VIEW);
								sendIntent.putExtra("sms_body",jokeText); 
								sendIntent.setType("vnd.android-dir/mms-sms");
								startActivity(sendIntent);
							}
							else if(item == 2) {					
								// Hands the text to ShareOnFacebook under the extra key
								// "facebookMessage".
								Intent postOnFacebookWallIntent = new Intent(FavoritesDisplayActivity.this, ShareOnFacebook.class);
								postOnFacebookWallIntent.putExtra("facebookMessage", jokeText);
								startActivity(postOnFacebookWallIntent);
							}
							else if(item == 3) {					
								// Below Honeycomb only android.text.ClipboardManager with setText
								// is available; from Honeycomb on, a plain-text ClipData labelled
								// "SMS Jokes" is set as the primary clip.
								if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
									ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
									clipboard.setText(jokeText); 
								}
								else {
									android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
									ClipData clip = ClipData.newPlainText("SMS Jokes", jokeText);
									clipboard.setPrimaryClip(clip);
								}
							}
							else if (item == 4){
								Intent othersIntent = new Intent(Intent.ACTION_SEND);
								othersIntent.putExtra(Intent.EXTRA_TEXT, jokeText);
								othersIntent.setType("text/plain");						
								startActivity(Intent.createChooser(othersIntent, getResources().getString(R.string.sending_dialog_Others_title)));
							}
						}
					});
					builder.show();
				}
				else {
					final CharSequence[] items = { getResources().getString(R.string.sending_dialog_email),
												   getResources().getString(R.string.sending_dialog_sms),
												   getResources().getString(R.string.sending_dialog_Facebook),
												   getResources().getString(R.string.sending_dialog_Twitter),
												   getResources().getString(R.string.sending_dialog_Copy),
												   getResources().getString(R.string.sending_dialog_Others)};
					
					AlertDialog.Builder builder = new AlertDialog.Builder(FavoritesDisplayActivity.this);
					builder.setTitle(getResources().getString(R.string.sending_dialog_title));
					builder.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							if (item == 0) {
								Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
								 
								emailIntent.setType("text/html");
								emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.joke_send_email_subject));
								emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("Hallo <br /><br /> Dank <b>" + getResources().getString(R.string.email_app_name) + "</b> habe ich diesen lustigen Spruch gefunden, welchen ich dir unbedingt senden muss:" +
																							  "<br /><br /><i>" + jokeText + "</i><br /><br /><br />" +
																							  "Viele lustige und kreative Spr\u00fcche in einem Paket, wo auch immer du bist!<br />" + 
																							  "Dank <b> "+ getResources().getString(R.string.email_app_name) +"</b>." +													  
																							  "<br /> <br /><br /> <br />" +
																							  "<h3>Verf\u00fcgbar f\u00fcr iPhone, Android und Windows Phone 8 -- http://www.jokeapps.example/apps></h3>" + 
																							  "<br /><br /> <br />" ));
								startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.email_intent)));
							}
							else if(item == 1) {
								Intent sendIntent = new Intent(Intent.ACTION_VIEW);
								sendIntent.putExtra("sms_body",jokeText); 
								sendIntent.setType("vnd.android-dir/mms-sms");
								startActivity(sendIntent);
							}
							else if(item == 2) {					
								Intent postOnFacebookWallIntent = new Intent(FavoritesDisplayActivity.this, ShareOnFacebook.class);
								postOnFacebookWallIntent.putExtra("facebookMessage", jokeText);
								startActivity(postOnFacebookWallIntent);
							}
							else if(item == 3) {
								// findTwitterClient returns null when no listed client is
								// installed, and a toast is shown instead of a chooser.
								Intent twitterIntent = findTwitterClient();
								if (twitterIntent == null)
									Toast.makeText(getApplicationContext(), R.string.sending_dialog_NoTwitter, Toast.LENGTH_SHORT).show();
								else {
									twitterIntent.putExtra(android.content.Intent.EXTRA_TEXT, jokeText);		
									startActivity(Intent.createChooser(twitterIntent, getResources().getString(R.string.sending_dialog_Twitter)));
								}
							}
							else if(item == 4) {					
								if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
									ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
									clipboard.setText(jokeText); 
								}
								else {
									android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
									ClipData clip = ClipData.newPlainText("SMS Jokes", jokeText);
									clipboard.setPrimaryClip(clip);
								}
							}
							else if(item == 5) {
								Intent othersIntent = new Intent(Intent.ACTION_SEND);
								othersIntent.putExtra(Intent.EXTRA_TEXT, jokeText);
								othersIntent.setType("text/plain");						
								startActivity(Intent.createChooser(othersIntent, getResources().getString(R.string.sending_dialog_Others_title)));
							}
						}
					});
					
					builder.show();
				}
			}
		});
		
		upButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Moves back only when above position 1, so the position never drops below 1 even
				// if the button is still enabled.
				if (currentJokeID > 1){ 
					currentJokeID -= 1;
					showItem(currentJokeID -1);
					redrawButtonState();
				}
			}
		});
		
		downButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Moves forward only while below the total, so position total+1 is never shown.
				if (currentJokeID < amountOfJokesInCategory) { 
					currentJokeID += 1;
					showItem(currentJokeID -1);
					redrawButtonState();
				}
			}
		});
		
		// Touches on the background image and on the joke text both go to the gesture detector, so
		// a swipe over either view changes the joke.
		backgroundImageView.setOnTouchListener(new View.OnTouchListener () {		
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return myGesture.onTouchEvent(event);

			}
		});
		
		jokeTextView.setOnTouchListener(new View.OnTouchListener () {		
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return myGesture.onTouchEvent(event);

			}
		});
		
		// loadData is true once the ad-free flag is stored; only otherwise is a banner request
		// built and loaded.
		if (!loadData()) {
			AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
			adView.loadAd(adRequest);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
		
		// Rereads the font size on every resume, so a size changed in the settings screen applies
		// on return.
		Cursor tempData = settingsDatabase.query("settings", settingsFields, null , null, null, null, null);
		if (tempData.moveToFirst()) {
			jokeFontSize = tempData.getString(tempData.getColumnIndex("jokeFontSize"));
		}
		tempData.close();
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_LARGE) {
			jokeTextView.setTextSize(Float.parseFloat(jokeFontSize));
		}
		else {
			jokeTextView.setTextSize(Float.parseFloat(jokeFontSize) + tabletFontSizePlus);
		}
	}

	@Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Releases the ad view and closes both databases before the superclass teardown.
		adView.destroy();
		favoritesDatabase.close();
		settingsDatabase.close();
		super.onDestroy();
	}
	
	 @Override
	 public void onPause() {
		adView.pause();
		super.onPause();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		 // Touches outside the two listened views also go to the detector, so a swipe anywhere on
		 // the screen is checked.
		 return myGesture.onTouchEvent(me);	
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true for the down event makes the touch listeners claim the gesture, so the
		// later move and up events reach the detector and a fling can be recognised.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			// A fling that drifts more than 250 pixels vertically is ignored as not a horizontal
			// swipe.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) 
				return false;
			
			// right to left swipe
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				System.out.println("################# SWIPE RIGHT TO LEFT ##################");
				if (currentJokeID < amountOfJokesInCategory) { 
					currentJokeID += 1;
					showItem(currentJokeID -1);
					redrawButtonState();
				}
		    }
		    else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
		    	System.out.println("################# SWIPE LEFT TO RIGHT ##################");
				if (currentJokeID > 1){ 
					currentJokeID -= 1;
					showItem(currentJokeID -1);
					redrawButtonState();
				}
		    }			
		} catch (Exception e) {
		}
		// Returns false even after navigating.
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onClick(View v) {
	}
	
	// Displays the favorite at cursor position currentID and sets the jokeText variable to the corresponding text
	private void showItem(int currentID) {	
		// Reads the whole table and moves to row currentID. No ORDER BY is given, so the row
		// picked follows the query's default order. If the table is empty, jokeText keeps its
		// previous value.
		Cursor tempData = favoritesDatabase.query("favorites", fieldsFavoritesDB, null , null, null, null, null);
		if(tempData.moveToFirst()) {
			tempData.moveToPosition(currentID);
			jokeText = tempData.getString(tempData.getColumnIndex("favJokeText"));
		}
		tempData.close();
		
		jokeTextView.setText(jokeText);
		// ScrollingMovementMethod keeps the scroll offset, so the view is reset to the top for
		// each new joke.
		jokeTextView.scrollTo(0, 0);
	}
	
	// checks the current button states according to currentID (standard Up/Down navigation)
	private void redrawButtonState() {
		// The enabled states use the same bounds as the navigation handlers: up is disabled at
		// position 1 and down at the last position.
		upButton.setEnabled(currentJokeID > 1);
		downButton.setEnabled(currentJokeID < amountOfJokesInCategory);
		indexTextView.setText(currentJokeID+ "/" + amountOfJokesInCategory);
		feedbackTextView.setText("");
	}
	
	// package name prefixes of known Twitter clients, in order of preference
	private static final String [] twitterApps = {
		    "com.twitter.android",
		    "com.twidroid",
		    "com.handmark.tweetcaster",
		    "com.thedeck.android"   
	};
	
	// gets the handlers of a simple Intent and gets out the Twitter handler
	public Intent findTwitterClient() {
	    // An intent with only the text/plain type; MATCH_DEFAULT_ONLY limits the results to
	    // activities that accept the default category.
	    final Intent tweetIntent = new Intent();
	    tweetIntent.setType("text/plain");
	    final PackageManager packageManager = getPackageManager();
	    final List<ResolveInfo> list = packageManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

	    // The outer loop over prefixes gives the order of preference: the first prefix that
	    // matches any installed package wins. startsWith also matches packages that extend a
	    // prefix.
	    for (int i = 0; i < twitterApps.length; i++) {
	        for (ResolveInfo resolveInfo : list) {
	            String p = resolveInfo.activityInfo.packageName;
	            if (p != null && p.startsWith(twitterApps[i])) {
	            	// The returned intent is bound to the matched package, so the chooser opened
	            	// by the caller targets that client.
	            	tweetIntent.setPackage(p);
	                return tweetIntent;
	            }
	        }
	    }
	    // Twitter client not found
	    return null;
	}
	
	boolean loadData(){
		// Private "inapp" preferences; "adfree" defaults to false, so ads show until the flag is
		// stored as true.
		SharedPreferences mPrefs = getSharedPreferences("inapp", MODE_PRIVATE);
		boolean retVal = mPrefs.getBoolean("adfree", false);
		Log.d(TAG, "Loaded data: adfree = " + String.valueOf(retVal));
		return retVal;
	}
	
	// Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater  = getMenuInflater();
		inflater.inflate(R.menu.menu_tab_buttons, menu);
		return true;
	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The categories and settings screens are both started with request code 0.
			case R.id.categories: {
				startActivityForResult(new Intent(this, JokesCategoryRootActivity.class), 0);
	
				return true;
			}
			case R.id.favorites: {
				// The favorites entry only consumes the selection and opens nothing.
				return true;
			}
			case R.id.settings: {
				startActivityForResult(new Intent(this, SettingsRootActivity.class), 0);
				
				return true;
			}
			default: {
				return super.onOptionsItemSelected(item);
			}
		}
	} 
}
