package com.rendavan.android.phrasebook.ui;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {

	final PlayClickListener playClickListener;

	ErrorListener(PlayClickListener playClickListener) {
		this.playClickListener = playClickListener;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {

		// The MediaPlayer has moved to the Error state, must be released!
		playClickListener.fragment.getActivity().setProgressBarIndeterminateVisibility(
				false);

		// releasePlayer nulls the field, so the next click builds a fresh player.
		playClickListener.fragment.releasePlayer();

		// Because this returns true, the completion listener is not also called for this error.
		return true; // no additional error handling by the framework
	}

}
