/*
 * Robolectric tests that launch MainActivity through the package's launcher intent and drive its
 * name form, letter-matching count, exit dialog, options menu and result handling. Most tests
 * build a fully set-up activity with main(), fill both name fields with type(), then check the
 * toasts, dialogs and intents that the shadows record. The exit-dialog check is a static helper so
 * the Results tests can run the same steps on their own screen.
 */
package com.norritra.sparksguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts MainActivity from the intent the launcher gets for this package. */
	private ActivityController<MainActivity> launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.norritra.sparksguru");
		// Fails fast if the manifest's launcher entry is not MainActivity; a package with no
		// launcher intent would throw here instead.
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launcher);
	}

	/**
	 * Runs create, start, postCreate, resume and visible in one call, so the form is ready to
	 * click.
	 */
	private MainActivity main() {
		return launch().setup().get();
	}

	private void type(Activity a, String her, String his) {
		((EditText) a.findViewById(R.id.herName)).setText(her);
		((EditText) a.findViewById(R.id.hisName)).setText(his);
	}

	@Test
	public void launchShowsFormAnimatesTitleAndEmptiesFieldsOnResume() {
		// Stops after start so names can be typed before resume, which lets the test see resume
		// clear them.
		ActivityController<MainActivity> controller = launch().create().start();
		MainActivity a = controller.get();
		type(a, "Mary", "Tom");
		controller.postCreate(null).resume().visible();
		assertEquals("", ((EditText) a.findViewById(R.id.herName)).getText().toString());
		assertEquals("", ((EditText) a.findViewById(R.id.hisName)).getText().toString());
		assertTrue(a.findViewById(R.id.check).isShown());
		AnimationDrawable title = (AnimationDrawable) ((ImageView) a.findViewById(R.id.imageView1)).getBackground();
		assertTrue(title.isRunning());
	}

	@Test
	public void checkToastsForMissingOrIdenticalNames() {
		MainActivity a = main();
		// Each row holds her name, his name, and the toast expected for that pair.
		String[][] cases = { { "", "Tom", "Enter your name" }, { "Mary", "", "Enter your crush's name" },
				{ "Mary", "Mary", "identical names cannot be processed" } };
		for (String[] c : cases) {
			type(a, c[0], c[1]);
			a.findViewById(R.id.check).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		// None of the invalid pairs may open the progress dialog or start another screen.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void checkStartsResultsWithCountAndNamesAfterTheWait() throws Exception {
		MainActivity a = main();
		type(a, "Mary Ann", "Tom");
		a.findViewById(R.id.check).performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Sleeps in real time and then drains the main looper, so work queued by the end of the
		// wait runs before the dialog and intent are checked.
		Thread.sleep(4500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(progress.isShowing());
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(Results.class.getName(), started.getComponent().getClassName());
		// "maryann" and "tom" share one m: 7 + 3 - 2
		assertEquals("8", started.getStringExtra("list"));
		assertEquals("Tom", started.getStringExtra("boyName"));
		assertEquals("Mary Ann", started.getStringExtra("girlName"));
	}

	@Test
	public void matchStrikesEachSharedLetterOnce() {
		MainActivity a = main();
		// j and n are shared, so 4 + 4 - 4 = 4; with no shared letters all 6 remain.
		assertEquals("4", a.match("john", "jane"));
		assertEquals("6", a.match("abc", "xyz"));
		// the second a finds no unstruck a left: 3 + 2 - 4
		assertEquals("1", a.match("aab", "ab"));
	}

	@Test
	public void backAsksBeforeExitAndOnlyYesFinishes() {
		assertBackAsksBeforeExitAndOnlyYesFinishes(main());
	}

	/** The exit confirmation that both screens show on the Back key. */
	static void assertBackAsksBeforeExitAndOnlyYesFinishes(Activity a) {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// True means the Back key was consumed to show the dialog rather than finishing at once.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit Sparks Guru?", shadowOf(dialog).getMessage().toString());
		// Pressing No must leave the activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());
		// A second Back opens a new dialog, so it is fetched again before Yes is pressed.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void moreAppsOpensTheDeveloperStorePage() {
		MainActivity a = main();
		// A fake Menu lets the options menu be filled and read without a real action bar.
		Menu menu = new RoboMenu(a);
		assertTrue(a.onCreateOptionsMenu(menu));
		// The store entry is looked up by item id 0.
		assertEquals("More Apps from Developer", menu.findItem(0).getTitle().toString());
		assertTrue(a.onOptionsItemSelected(menu.findItem(0)));
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", view.getDataString());
	}

	@Test
	public void returnedResultIsToasted() {
		MainActivity a = main();
		// The result's data URI is expected back as the toast text.
		a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
		assertEquals("content://picked/1", ShadowToast.getTextOfLatestToast());
	}
}
