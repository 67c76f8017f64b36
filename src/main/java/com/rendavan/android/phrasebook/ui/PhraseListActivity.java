package com.rendavan.android.phrasebook.ui;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.ExpandableListFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.OnPhraseSelectedListener;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.SearchView;

/**
 * Hosts the phrase list, and the detail pane too when the layout has a detail container; otherwise
 * a chosen phrase opens PhraseDetailActivity.
 */
public class PhraseListActivity extends FragmentActivity implements OnPhraseSelectedListener {
	private Menu menu;
	private boolean twoPane;
	private static final String TAG = PhraseListActivity.class.getSimpleName();
	boolean searchActive = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the framework rejects feature requests after
		// content is added.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_phrase_list);
		// Hardware button volume controls STREAM_MUSIC
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

		if (findViewById(R.id.phrase_detail_container) != null) {
			// The detail container view is present only in the two-pane
			// layouts. If this view is present, then the activity should
			// be in two-pane mode.
			twoPane = true;

			// Prepare the list for two-pane mode.
			((ExpandableListFragment) getSupportFragmentManager().findFragmentById(
					R.id.phrase_list)).setSingleChoiceMode();
		}

		((ExpandableListFragment) getSupportFragmentManager().findFragmentById(R.id.phrase_list)).loadPhrases();
	}

	// This appends the menu items to the action bar
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		this.menu = menu;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		// Get the SearchView and set the searchable configuration
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// The search item's action view must be a SearchView or this cast fails; the searchable
		// info is looked up for this activity's own component.
		SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setIconifiedByDefault(true);
		return true;
	}

	// Called with the data of the phrase that was chosen.
	@Override
	public void onPhraseSelected(String targetlangtext, String englishtext, String translittext,
			String audio) {

		// Both paths send the same four keys, so the detail fragment gets the same data in either
		// mode.
		if (twoPane) {
			// In two-pane mode, show the detail view in this activity by
			// replacing the detail fragment using a fragment transaction.
			Bundle arguments = new Bundle();
			arguments.putString(PhraseDetailFragment.ENGLISH, englishtext);
			arguments.putString(PhraseDetailFragment.TRANSLIT, translittext);
			arguments.putString(PhraseDetailFragment.TARGETLANGUAGE, targetlangtext);
			arguments.putString(PhraseDetailFragment.AUDIO, audio);
			PhraseDetailFragment fragment = new PhraseDetailFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction().replace(R.id.phrase_detail_container, fragment)
					.commit();
		} else {
			// In single-pane mode, simply start the detail activity
			// for the selected phrase.
			Intent detailIntent = new Intent(this, PhraseDetailActivity.class);
			detailIntent.putExtra(PhraseDetailFragment.ENGLISH, englishtext);
			detailIntent.putExtra(PhraseDetailFragment.TRANSLIT, translittext);
			detailIntent.putExtra(PhraseDetailFragment.TARGETLANGUAGE, targetlangtext);
			detailIntent.putExtra(PhraseDetailFragment.AUDIO, audio);
			startActivity(detailIntent);
		}
	}
	
	@Override
	  protected void onNewIntent(Intent intent) {
		
	    // A search query is matched against the English titles. ACTION_VIEW carries a suggestion
	    // row's index as its data; it must be a decimal string or Integer.valueOf throws
	    // NumberFormatException.
	    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String searchstring = intent.getStringExtra("query");
			String searchtitle;

			// Strip characters other than letters, digits and spaces
			searchstring = searchstring.replaceAll("[^\\p{L}\\p{Nd} ]", "");
			
			// Titles get the same stripping and a case-insensitive compare, so "Hello, world!"
			// matches the query "hello world". The first equal entry wins, and no match does
			// nothing.
			for(Integer i=0; i < PhraseData.english.length; i++) {
				searchtitle = PhraseData.english[i].replaceAll("[^\\p{L}\\p{Nd} ]", "");
				if (searchstring.equalsIgnoreCase(searchtitle)) {
					selectPhrase(i);
					return;
				} 
			}	
	    } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
	    	// Handle a suggestion click; its data is the phrase index
	        selectPhrase(Integer.valueOf(intent.getData().toString()));
	    }
	    
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle savedState) {
		super.onSaveInstanceState(savedState);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about:
			Intent newIntent = new Intent(PhraseListActivity.this,
					HelpActivity.class);
			startActivity(newIntent);
			break;
		}
		// The about item is not consumed here, so the superclass still receives it.
		return super.onOptionsItemSelected(item);
	}

	
	/**
	 * positionId is a flat index into PhraseData's arrays, as produced by both search paths.
	 */
	private void selectPhrase(int positionId) {
		
		// Handle what happens when we select a phrase. This could have 
		// been from a search or a suggestion click
		
		ExpandableListFragment fragelv = (ExpandableListFragment) getSupportFragmentManager().findFragmentById(R.id.phrase_list);

		fragelv.selectPhrase(positionId, twoPane);
		
	}
}
