/*
 * Shows the help layout and turns one text view into a clickable link to a market: page, but only
 * when some installed app can open that URL; otherwise the view is left empty.
 */
package com.rendavan.android.phrasebook.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public final class HelpActivity extends Activity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        
        final TextView view = findViewById(R.id.translatorAppLink);
        String url = "market://details?id=com.example.translator";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
         
        // Make sure that the user's device has an application installed that can handle a market: URL.
        boolean isIntentSafe = getPackageManager().resolveActivity(intent, 0) != null;
        if (isIntentSafe) {
	        final String link = "<a href=\"" + url + "\">Translator app</a>";		
			// LinkMovementMethod is what makes a tap on the anchor open the URL; without it the
			// HTML text shows but does not respond.
			view.setMovementMethod(LinkMovementMethod.getInstance());
			view.setText(Html.fromHtml(link));
        } else {
        	view.setText("");
        }
    }
}
