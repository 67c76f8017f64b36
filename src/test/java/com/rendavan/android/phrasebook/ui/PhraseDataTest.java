/*
 * Loads the phrase data through a Robolectric activity. It checks that the adapter-shaped group
 * and child lists and the static flat-index accessors describe the same phrases.
 */
package com.rendavan.android.phrasebook.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhraseDataTest {

	@Test
	public void loadsTheGroupsAndTheirPhrasesInFlatOrder() {
		PhraseData data = new PhraseData(Robolectric.buildActivity(Activity.class).get());
		List<Map<String, String>> groups = data.getGroups();
		List<List<Map<String, String>>> children = data.getChildren();

		assertEquals(3, groups.size());
		assertEquals("Food", groups.get(2).get("CATEGORY"));
		assertEquals(2, children.get(1).size());
		assertEquals("Turn left.", children.get(1).get(1).get("ENGLISH"));
		assertEquals("Поверните налево.", children.get(1).get(1).get("TARGETLANGUAGE"));
		// Child 1 of group 2, the Food category, is flat index 6, and the static getters at 6
		// return that phrase's fields.
		assertEquals(6, PhraseData.flatIndex(1, 2));
		assertEquals("Water, please.", PhraseData.getEnglish(6));
		// The trailing space is part of the stored transliteration, not a typo in the test.
		assertEquals("Vody, pozhaluysta. ", PhraseData.getTranslit(6));
	}
}
