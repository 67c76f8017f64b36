/*
 * Shows one phrase taken from its arguments and owns the MediaPlayer that the play, completion and
 * error listeners share through package-private fields. onCreate copies the argument strings into
 * fields, and onCreateView fills three text views and wires the click listeners. onDestroy hides
 * the spinner and releases the player.
 */
package com.rendavan.android.phrasebook.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PhraseDetailFragment extends Fragment {
	/**
	 * These keys serve both as fragment argument keys and as intent extra names for the activities
	 * that open this fragment.
	 */
	public static final String ENGLISH = "com.example.phrasebook.english";
	public static final String TRANSLIT = "com.example.phrasebook.translit";
	public static final String TARGETLANGUAGE = "com.example.phrasebook.target_language";
	public static final String AUDIO = "com.example.phrasebook.audio";

	String targetLanguage;
	String audio;
	/**
	 * Null when no player exists; PlayClickListener creates it and releasePlayer clears it.
	 */
	MediaPlayer mediaPlayer;
	
	private String english;
	private String translit;
	static final String TAG = PhraseDetailFragment.class.getSimpleName();
	
	final void releasePlayer() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				// Nulling the field after release keeps later callers from touching a released
				// player.
				mediaPlayer = null;
			}
		} catch (IllegalStateException e) {
			// the player could not be released; nothing else to do
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_phrase_detail,
				container, false);

		// targetLanguage is null when the arguments lacked that key, so the views are left as
		// inflated and no translation click handler is added.
		if (targetLanguage != null) {
			((TextView) rootView.findViewById(R.id.TextView02))
					.setText(english);
			((TextView) rootView.findViewById(R.id.TextView03))
					.setText(translit);
			((TextView) rootView.findViewById(R.id.TextView01))
					.setText(targetLanguage);
			((TextView) rootView.findViewById(R.id.TextView01))
					.setOnClickListener(new TranslationClickListener(this));
		} else {
			// no phrase data was supplied
		}

		rootView.findViewById(R.id.playButton)
				.setOnClickListener(new PlayClickListener(this));

		return rootView;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Hardware button volume controls STREAM_MUSIC
		getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Load the phrase specified by the fragment arguments.
		if (getArguments().containsKey(TARGETLANGUAGE)) {
			english = getArguments().getString(ENGLISH);
			translit = getArguments().getString(TRANSLIT);
			targetLanguage = getArguments()
					.getString(TARGETLANGUAGE);
			audio = getArguments().getString(
					AUDIO);
		}
	}

	@Override
	public final void onDestroy() {
		// hide the progress indicator
		getActivity().setProgressBarIndeterminateVisibility(false);

		// release the player if one exists
		if (mediaPlayer != null) {
			releasePlayer();
		}

		super.onDestroy();
	}

}
