/*
 * On a tap of the target-language text, opens PhraseTLBigActivity with the fragment's
 * targetLanguage string under the text-targlang key, which that activity reads.
 */
package com.rendavan.android.phrasebook.ui;

import android.content.Intent;
import android.view.View;

final class TranslationClickListener implements View.OnClickListener {
	final PhraseDetailFragment fragment;

	TranslationClickListener(PhraseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(
				fragment.getActivity(),
				PhraseTLBigActivity.class);
		i.putExtra("text-targlang", fragment.targetLanguage);
		fragment.startActivity(i);
	}
}
