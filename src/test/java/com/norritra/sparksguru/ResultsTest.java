/*
 * Robolectric tests for Results, started with the same extras MainActivity puts in its intent: a
 * count string and both names. They check that the names are shown, that the sound plays, and that
 * the count picks one category's picture and a running animation. They also cover the Try Again
 * button and the shared exit-dialog check.
 */
package com.norritra.sparksguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	@Before
	public void hostHasTheSound() {
		// Every media source gets a 100 ms clip that prepares with no delay, so the activity's
		// MediaPlayer can start without a real sound file.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/** Starts Results with the intent that MainActivity builds. */
	private Results results(String count) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Results.class);
		i.putExtra("list", count);
		i.putExtra("boyName", "Tom");
		i.putExtra("girlName", "Mary Ann");
		return Robolectric.buildActivity(Results.class, i).setup().get();
	}

	private void assertShows(Results r, int image, int animation) {
		ImageView picture = (ImageView) r.findViewById(R.id.imageViewId);
		// Compares the resource id each drawable was created from, since drawable objects can't be
		// compared directly.
		assertEquals(image, shadowOf(picture.getDrawable()).getCreatedFromResId());
		AnimationDrawable gif = (AnimationDrawable) ((ImageView) r.findViewById(R.id.imageViewId2)).getBackground();
		assertEquals(animation, shadowOf(gif).getCreatedFromResId());
		assertTrue(gif.isRunning());
	}

	@Test
	public void resultShowsNamesPlaysSoundAndShowsCategory() {
		Results r = results("8");
		assertEquals("Tom", ((TextView) r.findViewById(R.id.name1)).getText().toString());
		assertEquals("Mary Ann", ((TextView) r.findViewById(R.id.name2)).getText().toString());
		assertTrue(r.sound.isPlaying());
		// A count of 8 maps to the acquaintance picture and animation.
		assertShows(r, R.drawable.acquaintance_2, R.drawable.anim_acq);
	}

	@Test
	public void classifyEndsOnTheLastCategoryStruck() {
		// One instance is reclassified again and again, so each classify call must replace the
		// previous picture and animation.
		Results r = results("3");
		// counted off S-P-A-R-K-S by hand, striking the category each count lands on
		Object[][] cases = { { "3", R.drawable.soulmates_2, R.drawable.anim_soul },
				{ "10", R.drawable.partners_2, R.drawable.anim_partners },
				{ "8", R.drawable.acquaintance_2, R.drawable.anim_acq },
				{ "6", R.drawable.rivals_2, R.drawable.anim_rivals },
				{ "2", R.drawable.knot_2, R.drawable.anim_knot },
				{ "1", R.drawable.schoolmates_2, R.drawable.anim_school } };
		for (Object[] c : cases) {
			// classify is called directly, without a new intent.
			r.classify((String) c[0]);
			assertShows(r, (Integer) c[1], (Integer) c[2]);
		}
	}

	@Test
	public void tryAgainStartsMainActivityAndFinishes() {
		Results r = results("3");
		r.findViewById(R.id.tryAgain).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
		// Results starts MainActivity and also finishes, so it does not stay on the back stack.
		assertTrue(r.isFinishing());
	}

	@Test
	public void backAsksBeforeExitAndOnlyYesFinishes() {
		MainActivityTest.assertBackAsksBeforeExitAndOnlyYesFinishes(results("3"));
	}
}
