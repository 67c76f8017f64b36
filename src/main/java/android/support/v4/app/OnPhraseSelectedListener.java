/*
 * Callback the fragment casts its activity to, which receives the chosen phrase's texts and audio
 * name.
 */
package android.support.v4.app;

/**
 * This app's own callback, not the support library's: the activity holding an
 * ExpandableListFragment is told which phrase was chosen.
 */
public interface OnPhraseSelectedListener {
	void onPhraseSelected(String targetlangtext, String englishtext, String translittext,
			String audio);
}
