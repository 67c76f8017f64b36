/*
 * Exercises PhraseListActivity as the launcher, in phone and tablet layouts, through search
 * intents, the search box's suggestions and the menu. On a phone, a pick is checked as a started
 * PhraseDetailActivity intent with the phrase's extras. On a sw600dp configuration, a pick instead
 * replaces a detail fragment in the same activity and starts nothing. The suggestion test loads
 * the manifest's searchable config and asks SearchManager for suggestions by reflection, the same
 * query the search box makes. It then feeds the chosen row's intent data back as a new intent.
 */
package com.rendavan.android.phrasebook.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class PhraseListActivityTest {

	/**
	 * The fragment's view is a wrapper whose first child is the ExpandableListView itself.
	 */
	private static ExpandableListView list(PhraseListActivity activity) {
		View wrapper = activity.getSupportFragmentManager().findFragmentById(R.id.phrase_list).getView();
		return (ExpandableListView) ((ViewGroup) wrapper).getChildAt(0);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	// Clicks a phrase as a tap does and returns its position in the list.
	private static int click(ExpandableListView list, int group, int child) {
		int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		// performItemClick goes through the list's own click handling, which for a child row calls
		// the fragment's onChildClick.
		list.performItemClick(null, position, 0);
		return position;
	}

	private static Intent assertOpens(PhraseListActivity activity, String english, String translit) {
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhraseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(english, detail.getStringExtra(PhraseDetailFragment.ENGLISH));
		assertEquals(translit, detail.getStringExtra(PhraseDetailFragment.TRANSLIT));
		return detail;
	}

	@Test
	public void theLauncherListsTheCategoriesAndAnExpandedOneItsPhrases() {
		Context context = RuntimeEnvironment.getApplication();
		// The manifest's launch intent must name PhraseListActivity, and the same intent is then
		// used to start it.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(PhraseListActivity.class.getName(), launch.getComponent().getClassName());
		ExpandableListView list = list(Robolectric.buildActivity(PhraseListActivity.class, launch).setup().get());

		list.expandGroup(1);
		// Lets pending main-thread work run so the expanded rows exist before they are counted.
		shadowOf(getMainLooper()).idle();

		// Five rows: group 0, group 1, group 1's two phrases, then group 2. Expanded children sit
		// between their group and the next one.
		assertEquals(5, list.getChildCount());
		assertEquals("Greetings", text(list.getChildAt(0), android.R.id.text1));
		assertEquals("Directions", text(list.getChildAt(1), android.R.id.text1));
		assertEquals("Where is the station?", text(list.getChildAt(2), android.R.id.text1));
		assertEquals("Где вокзал?", text(list.getChildAt(2), android.R.id.text2));
		assertEquals("Turn left.", text(list.getChildAt(3), android.R.id.text1));
		assertEquals("Food", text(list.getChildAt(4), android.R.id.text1));
	}

	@Test
	public void onAPhoneAPickedPhraseOpensTheDetailScreen() {
		PhraseListActivity activity = Robolectric.setupActivity(PhraseListActivity.class);
		ExpandableListView list = list(activity);
		list.expandGroup(1);

		click(list, 1, 1);

		// A phone layout has no detail pane, so the pick starts the detail activity, carrying all
		// four phrase extras.
		Intent detail = assertOpens(activity, "Turn left.", "Povernite nalevo. ");
		assertEquals("Поверните налево.", detail.getStringExtra(PhraseDetailFragment.TARGETLANGUAGE));
		assertEquals("turn_left.wav", detail.getStringExtra(PhraseDetailFragment.AUDIO));
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void onATabletAPickReplacesTheDetailBesideTheCheckedList() {
		PhraseListActivity activity = Robolectric.setupActivity(PhraseListActivity.class);
		ExpandableListView list = list(activity);
		list.expandGroup(2);

		// Two picks in a row. The second must replace the first detail fragment, not add to it, so
		// the container ends with one child.
		click(list, 2, 0);
		shadowOf(getMainLooper()).idle();
		int position = click(list, 2, 2);
		shadowOf(getMainLooper()).idle();

		Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.phrase_detail_container);
		assertEquals("The bill, please.", text(detail.getView(), R.id.TextView02));
		assertEquals("Schyot, pozhaluysta. ", text(detail.getView(), R.id.TextView03));
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.phrase_detail_container)).getChildCount());
		// Single choice mode keeps the second pick's flat position checked.
		assertEquals(position, list.getCheckedItemPosition());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aSearchOpensTheTitleEqualAsideFromCaseAndPunctuationElseNothing() {
		ActivityController<PhraseListActivity> controller = Robolectric.buildActivity(PhraseListActivity.class).setup();

		// newIntent delivers the search to the running activity. The query matches a title despite
		// its case and the missing question mark.
		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "WHERE is the station"));
		assertOpens(controller.get(), "Where is the station?", "Gde vokzal? ");

		// A query that is only a prefix of a title opens nothing.
		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "where is the"));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void theSearchBoxSuggestsMatchingTitlesAndAPickedOneOpensItsPhrase() throws Exception {
		ActivityController<PhraseListActivity> controller = Robolectric.buildActivity(PhraseListActivity.class).setup();
		PhraseListActivity activity = controller.get();
		// The searchable config from the manifest, and the suggestion query the search box makes with it.
		SearchableInfo searchable = ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
				ClassParameter.from(Context.class, activity),
				ClassParameter.from(org.xmlpull.v1.XmlPullParser.class, activity.getPackageManager()
						.getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA)
						.loadXmlMetaData(activity.getPackageManager(), "android.app.searchable")),
				ClassParameter.from(android.content.ComponentName.class, activity.getComponentName()));
		Cursor cursor = ReflectionHelpers.callInstanceMethod(activity.getSystemService(SearchManager.class),
				"getSuggestions", ClassParameter.from(SearchableInfo.class, searchable),
				ClassParameter.from(String.class, "PLEASE"));

		// "PLEASE" matches three titles regardless of case, and row 1 is "Water, please."
		assertEquals(3, cursor.getCount());
		cursor.moveToPosition(1);
		assertEquals("Water, please.", cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
		String data = cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA));

		// Sends the suggestion's data with the searchable's suggest action, as a picked suggestion
		// row would arrive.
		controller.newIntent(new Intent(searchable.getSuggestIntentAction(), Uri.parse(data)));
		assertOpens(activity, "Water, please.", "Vody, pozhaluysta. ");
	}

	@Test
	public void theSuggestionProviderRefusesOtherUrisAndWrites() {
		ContentResolver resolver = Robolectric.setupActivity(PhraseListActivity.class).getContentResolver();
		// The provider's own CONTENT_URI is not a URI it answers queries for.
		Uri unknown = PhraseSuggestionProvider.CONTENT_URI;

		// Unknown query URIs throw IllegalArgumentException, and every kind of write throws
		// UnsupportedOperationException.
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
		assertThrows(UnsupportedOperationException.class, () -> resolver.insert(unknown, null));
		assertThrows(UnsupportedOperationException.class, () -> resolver.update(unknown, null, null, null));
		assertThrows(UnsupportedOperationException.class, () -> resolver.delete(unknown, null, null));
	}

	@Test
	public void theMenuHoldsTheSearchBoxAndAboutOpensHelp() {
		PhraseListActivity activity = Robolectric.setupActivity(PhraseListActivity.class);

		// The search menu item carries a SearchView as its action view, which is the search box
		// the suggestions feed.
		assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_search).getActionView() instanceof SearchView);
		shadowOf(activity).clickMenuItem(R.id.about);

		assertEquals(HelpActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
