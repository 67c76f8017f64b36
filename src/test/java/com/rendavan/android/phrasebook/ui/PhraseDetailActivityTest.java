/*
 * Drives PhraseDetailActivity with a fixed "Thank you." intent and checks the text fields, the up
 * button, audio playback and the full-screen enlargement. The playback test walks several players
 * in turn through fragment.mediaPlayer. A muted stream refuses to play and shows a toast. A click
 * while playing stops the player. Completion returns it to idle and hides the progress indicator.
 * An error releases it and clears the field, and destroying the activity releases whatever player
 * is left.
 */
package com.rendavan.android.phrasebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhraseDetailActivityTest {

	/**
	 * Returns the controller rather than the activity so a test can drive later lifecycle steps.
	 * setup has already created, started and resumed the activity.
	 */
	private static ActivityController<PhraseDetailActivity> thankYou() {
		Intent intent = new Intent()
				.putExtra(PhraseDetailFragment.ENGLISH, "Thank you.")
				.putExtra(PhraseDetailFragment.TRANSLIT, "Spasibo. ")
				.putExtra(PhraseDetailFragment.TARGETLANGUAGE, "Спасибо.")
				.putExtra(PhraseDetailFragment.AUDIO, "thank_you.wav");
		return Robolectric.buildActivity(PhraseDetailActivity.class, intent).setup();
	}

	private static String text(PhraseDetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePhraseAndUpReturns() {
		PhraseDetailActivity activity = thankYou().get();

		assertEquals("Thank you.", text(activity, R.id.TextView02));
		assertEquals("Spasibo. ", text(activity, R.id.TextView03));
		assertEquals("Спасибо.", text(activity, R.id.TextView01));

		// The home item is the up button, and handling it finishes the activity.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playHeedsTheVolumeTogglesAndReleasesThePlayer() {
		// The shadow player needs media info for each data source before it can prepare: here 250
		// ms of audio and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
		ActivityController<PhraseDetailActivity> controller = thankYou();
		PhraseDetailActivity activity = controller.get();
		PhraseDetailFragment fragment = (PhraseDetailFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.phrase_detail_container);
		View play = activity.findViewById(R.id.playButton);
		// The progress indicator is the framework's circular one in the window, found by its
		// system id, not by an app id.
		View progress = activity.getWindow().findViewById(
				Resources.getSystem().getIdentifier("progress_circular", "id", "android"));

		// Before any volume is set, the click only shows the toast and creates no player.
		play.performClick();
		assertEquals("Volume is off", ShadowToast.getTextOfLatestToast());
		assertNull(fragment.mediaPlayer);

		activity.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		play.performClick();
		MediaPlayer stopped = fragment.mediaPlayer;
		assertTrue(stopped.isPlaying());
		assertEquals(View.VISIBLE, progress.getVisibility());
		// A second click while playing stops it. IDLE in the shadow means the player was reset,
		// not released, and the indicator is hidden again.
		play.performClick();
		assertEquals(State.IDLE, shadowOf(stopped).getState());
		assertNotEquals(View.VISIBLE, progress.getVisibility());

		play.performClick();
		MediaPlayer completed = fragment.mediaPlayer;
		// Simulates playback reaching its end, which must leave the player in the same idle state
		// as a manual stop.
		shadowOf(completed).invokeCompletionListener();
		assertEquals(State.IDLE, shadowOf(completed).getState());
		assertNotEquals(View.VISIBLE, progress.getVisibility());

		play.performClick();
		MediaPlayer failed = fragment.mediaPlayer;
		// On an error the player is released (END) and the field is cleared, so the next click
		// builds a new player.
		shadowOf(failed).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals(State.END, shadowOf(failed).getState());
		assertNull(fragment.mediaPlayer);

		play.performClick();
		MediaPlayer left = fragment.mediaPlayer;
		// Tearing down the activity must release the player still held, even mid-playback.
		controller.pause().stop().destroy();
		assertEquals(State.END, shadowOf(left).getState());
	}

	@Test
	public void tappingTheTranslationShowsItBigAndFullScreen() {
		PhraseDetailActivity activity = thankYou().get();

		activity.findViewById(R.id.TextView01).performClick();
		Intent big = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhraseTLBigActivity.class.getName(), big.getComponent().getClassName());

		PhraseTLBigActivity bigActivity = Robolectric.buildActivity(PhraseTLBigActivity.class, big).setup().get();
		TextView text = (TextView) bigActivity.findViewById(R.id.PhraseBig);
		assertEquals("Спасибо.", text.getText().toString());
		// The enlarged translation is 50 sp, so its pixel size is 50 times the scaled density. For
		// example, at a scaled density of 2 it is 100 px.
		assertEquals(50 * bigActivity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
		assertTrue((bigActivity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}
}
