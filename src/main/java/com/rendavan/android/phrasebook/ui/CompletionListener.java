/*
 * When playback finishes, hides the activity's progress spinner and resets the fragment's shared
 * player instead of releasing it, so the same instance can be reused.
 */
package com.rendavan.android.phrasebook.ui;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

	final PlayClickListener playClickListener;

	CompletionListener(PlayClickListener playClickListener) {
		this.playClickListener = playClickListener;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		playClickListener.fragment.getActivity().setProgressBarIndeterminateVisibility(
				false);
		// The field may already be null if the fragment has released the player.
		if (playClickListener.fragment.mediaPlayer != null) {
			playClickListener.fragment.mediaPlayer.reset();
		}
	}

}
