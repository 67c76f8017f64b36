/*
 * Shows the phrase categories and their phrases in an ExpandableListView that onCreateView builds,
 * so loadPhrases and setSingleChoiceMode work only after the view exists; before that the list
 * field is null. loadPhrases binds the group and child maps from PhraseData to two stock row
 * layouts. onChildClick turns a group and child pair into a flat index through
 * PhraseData.flatIndex and passes that phrase's four strings to the hosting activity. The activity
 * must implement OnPhraseSelectedListener or the cast fails. selectPhrase goes the other way, from
 * a flat index to a group and child, and then runs the same path as a tap.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SimpleExpandableListAdapter;

import com.rendavan.android.phrasebook.ui.PhraseData;

/**
 * This app's own list fragment, not the support library's: the phrase categories from PhraseData
 * in an ExpandableListView. A chosen phrase is handed to the activity, which implements
 * OnPhraseSelectedListener.
 */
public class ExpandableListFragment extends Fragment implements ExpandableListView.OnChildClickListener {
	private ExpandableListView list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		list = new ExpandableListView(getActivity());
		list.setOnChildClickListener(this);
		return list;
	}

	// Loads the phrase data and binds the categories and their phrases to the list.
	public void loadPhrases() {
		PhraseData data = new PhraseData(getActivity());
		list.setAdapter(new SimpleExpandableListAdapter(getActivity(),
				data.getGroups(), android.R.layout.simple_expandable_list_item_1,
				new String[] { "CATEGORY" }, new int[] { android.R.id.text1 },
				data.getChildren(), android.R.layout.simple_expandable_list_item_2,
				new String[] { "ENGLISH", "TARGETLANGUAGE" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	// Two-pane mode: the chosen phrase stays checked beside its detail.
	public void setSingleChoiceMode() {
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		// Checking takes effect only in the single choice mode that setSingleChoiceMode() sets.
		parent.setItemChecked(parent.getFlatListPosition(ExpandableListView
				.getPackedPositionForChild(groupPosition, childPosition)), true);
		// flatIndex takes the child position first and the group position second. In
		// PhraseDataTest, child 1 of group 2 gives 6.
		int i = PhraseData.flatIndex(childPosition, groupPosition);
		((OnPhraseSelectedListener) getActivity()).onPhraseSelected(PhraseData.getTargetLanguage(i),
				PhraseData.getEnglish(i), PhraseData.getTranslit(i), PhraseData.getAudio(i));
		// Returning true marks the click as handled by this listener.
		return true;
	}

	// Shows the phrase at a flat index (from a search or a suggestion) and chooses it as a click
	// does; in two-pane mode it is checked.
	public void selectPhrase(int positionId, boolean twoPane) {
		int groupPosition = 0;
		// Moves on while the next group starts at or before positionId, so the loop stops at the
		// last group whose first phrase is not past it. The child is then the offset from that
		// group's first flat index.
		while (PhraseData.flatIndex(0, groupPosition + 1) <= positionId) {
			groupPosition++;
		}
		int childPosition = positionId - PhraseData.flatIndex(0, groupPosition);
		// The true argument expands the group if it is collapsed, so the chosen child can be
		// shown.
		list.setSelectedChild(groupPosition, childPosition, true);
		// onChildClick never reads the view or the id, so null and 0 are enough here. Going
		// through it also checks the row and notifies the activity exactly as a tap does.
		onChildClick(list, null, groupPosition, childPosition, 0);
	}
}
