package com.rendavan.android.phrasebook.ui;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.Window;

public class PhraseDetailActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, since the framework rejects feature
		// requests once content is added. The progress indicator it enables is toggled around
		// audio playback.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_phrase_detail);
		// Volume keys adjust the music stream, the same stream PlayClickListener checks before
		// playing.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// Savedinstancestate is non-null when there is fragment state
		// saved from previous configurations of this activity
		// (e.g. when rotating the screen from portrait to landscape).
		// In this case, the fragment will automatically be re-added
		// to its container so we don't need to manually add it.

		if (savedInstanceState == null) {

			// Create a Bundle that is passed to the new fragment
			Bundle arguments = new Bundle();
			// Each key is put even when the extra is missing, so a containsKey(TARGETLANGUAGE)
			// check on this bundle passes while the values may be null.
			arguments.putString(PhraseDetailFragment.ENGLISH, getIntent()
					.getStringExtra(PhraseDetailFragment.ENGLISH));
			arguments.putString(PhraseDetailFragment.TRANSLIT, getIntent()
					.getStringExtra(PhraseDetailFragment.TRANSLIT));
			arguments.putString(PhraseDetailFragment.TARGETLANGUAGE, getIntent()
					.getStringExtra(PhraseDetailFragment.TARGETLANGUAGE));
			arguments.putString(PhraseDetailFragment.AUDIO, getIntent()
					.getStringExtra(PhraseDetailFragment.AUDIO));

			// Create the detail fragment and add it to the activity
			// using a fragment transaction.
			PhraseDetailFragment fragment = new PhraseDetailFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction().add(R.id.phrase_detail_container, fragment).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The Up button returns to the previous screen.
			onBackPressed();
			// Returning true marks the Up press as handled.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
