package com.rendavan.android.phrasebook.ui;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

/**
 * One button toggles playback. Zero volume only shows a toast, a playing sound is stopped, and
 * otherwise a new player loads the phrase's audio asset.
 */
final class PlayClickListener implements View.OnClickListener {
	final PhraseDetailFragment fragment;

	PlayClickListener(PhraseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		// if volume is zero, don't bother trying to play
		AudioManager audioManager = (AudioManager) fragment.getActivity()
				.getSystemService(Context.AUDIO_SERVICE);
		if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
			Toast toast = Toast.makeText(fragment.getActivity(),
					"Volume is off", Toast.LENGTH_LONG);
			// The toast sits 150 pixels below the centre of the screen.
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
		}

		// user initiated stopping the sound
		// if the player is still running, stop it
		else if (fragment.mediaPlayer != null
				&& fragment.mediaPlayer.isPlaying()) {
			// Remove the circular progress bar for a standard audio button
			fragment.getActivity().setProgressBarIndeterminateVisibility(
					false);
			fragment.mediaPlayer.stop();
			// reset returns the player to its idle state without releasing it.
			fragment.mediaPlayer.reset();
		} else {
			// user initiated a button push -- only bring up the progress bar
			// here
			fragment.getActivity().setProgressBarIndeterminateVisibility(
					true);
			// no player running yet so time to make one go; a stopped or
			// finished one is released first

			fragment.releasePlayer();
			fragment.mediaPlayer = new MediaPlayer();
			// Any of these failures leaves the player unstarted and removes the progress bar.
			try {
				AssetFileDescriptor afd = fragment
						.getActivity().getAssets()
						.openFd(fragment.audio);
				fragment.mediaPlayer.setDataSource(afd
						.getFileDescriptor(), afd.getStartOffset(), afd
						.getLength());
				afd.close();
				fragment.mediaPlayer.prepare();
				fragment.mediaPlayer.start();
			} catch (IllegalArgumentException e) {
				// playback could not be started
				fragment.getActivity().setProgressBarIndeterminateVisibility(
						false);
			} catch (IllegalStateException e) {
				// playback could not be started
				fragment.getActivity().setProgressBarIndeterminateVisibility(
						false);
			} catch (IOException e) {
				// playback could not be started
				fragment.getActivity().setProgressBarIndeterminateVisibility(
						false);
			} catch (NullPointerException e) {
				// playback could not be started
				fragment.getActivity().setProgressBarIndeterminateVisibility(
						false);
			}

			// Remove the circular progress bar for a standard audio button
			fragment.mediaPlayer
					.setOnCompletionListener(new CompletionListener(this));

			// Release on an error
			fragment.mediaPlayer.setOnErrorListener(new ErrorListener(this));
		}
	}
}
