/*
 * Checks the help screen's translator link. With no app that handles market view intents, the link
 * text is empty. After the shadow package manager registers an activity with a market-scheme view
 * filter, a new HelpActivity shows "Translator app" as clickable text. The link's span points at
 * the translator's market details URL.
 */
package com.rendavan.android.phrasebook.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	/**
	 * Each call sets up a new activity, so the link is built again against the package manager's
	 * state at that moment.
	 */
	private static TextView link() {
		return (TextView) Robolectric.setupActivity(HelpActivity.class).findViewById(R.id.translatorAppLink);
	}

	@Test
	public void theTranslatorLinkShowsOnlyWhenAMarketAppCanOpenIt() throws Exception {
		assertEquals("", link().getText().toString());

		ComponentName market = new ComponentName("com.example.market", "com.example.market.Details");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// Implicit view intents resolve only to activities whose filter declares the default
		// category, so the filter needs it to count as a match.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("market");
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packageManager.addActivityIfNotPresent(market);
		packageManager.addIntentFilterForActivity(market, filter);

		TextView link = link();
		assertEquals("Translator app", link.getText().toString());
		// LinkMovementMethod is what makes the URL span respond to taps.
		assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
		assertEquals("market://details?id=com.example.translator", spans[0].getURL());
	}
}
