/*
 * Shows one target-language string full screen in large text, taken from the text-targlang extra
 * that TranslationClickListener puts in.
 */
package com.rendavan.android.phrasebook.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

public class PhraseTLBigActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.phrasebig);

		// Hardware button volume controls STREAM_MUSIC
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		TextView txtView = findViewById(R.id.PhraseBig);
		// The single-argument setTextSize uses scaled pixel units, so 50 follows the user's
		// font-size setting.
		txtView.setTextSize(50);
		txtView.setText(getIntent().getExtras().getString("text-targlang"));

	}

}
