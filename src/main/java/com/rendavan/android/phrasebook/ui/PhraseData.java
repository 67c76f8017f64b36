/*
 * Reads the phrasebook's string arrays from app resources and turns them into the group and child
 * lists an expandable list needs. The constructor stores the Resources in a static field and calls
 * loadData. loadData fills static parallel arrays (english, targetLanguage, translit, audio), all
 * indexed by one flat phrase number, plus a childCounts entry per group. The static getters and
 * flatIndex read those arrays, so a PhraseData must be built first, and each new instance
 * overwrites the shared state. A static initializer also fills two code and index lookup tables.
 */
package com.rendavan.android.phrasebook.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PhraseData {

	// These hold the maps with the data-values for each row in the lists
	List groupData;
	/**
	 * Each entry is the list for one group, in the same order as groupData; each child is a map
	 * with ENGLISH and TARGETLANGUAGE keys.
	 */
	List childData;

	// These are the XML pointers
	static int groupsRes;
	/**
	 * These resource ids are assigned by loadData before any array is read.
	 */
	static int numChildrenRes;
	static int numGroupsRes;
	static int englishRes;
	static int targlangRes;
	static int translitRes;
	static int audioRes;
	/**
	 * Static and replaced on every construction; loadData reads through it, so the constructor
	 * must assign it first.
	 */
	static Resources resources;

	/**
	 * Maps a code to an index, and the SparseArray below maps back; the static block fills both
	 * with the same 70 pairs, indexes 0 to 69, so a change to one must be mirrored in the other.
	 */
	private static final HashMap<String, Integer> codeToIndex = new HashMap<String, Integer>();
	private static final SparseArray<String> indexToCode = new SparseArray<String>();

	// These are the variables which hold the arrays once the data is loaded
	static String[] spareA = null;
	static String[] spareB = null;
	static String[] spareC = null;
	static String[] spareD = null;
	/**
	 * english, targetLanguage, translit and audio are parallel: the same flat index picks one
	 * phrase's entry in each. They stay null until loadData runs, and other classes read them
	 * directly.
	 */
	protected static String[] english = null;
	protected static String[] targetLanguage = null;
	protected static String[] translit = null;
	/**
	 * One count per group, kept as strings and parsed with Integer.parseInt wherever used; a
	 * non-numeric entry throws NumberFormatException.
	 */
	protected static String[] childCounts = null;
	protected static String[] audio = null;

	static {
		// Each code here must appear at the same index in indexToCode below.
		codeToIndex.put("al", Integer.valueOf(0));
		codeToIndex.put("dh", Integer.valueOf(1));
		codeToIndex.put("ac", Integer.valueOf(2));
		codeToIndex.put("ax", Integer.valueOf(3));
		codeToIndex.put("bt", Integer.valueOf(4));
		codeToIndex.put("bn", Integer.valueOf(5));
		codeToIndex.put("cc", Integer.valueOf(6));
		codeToIndex.put("vb", Integer.valueOf(7));
		codeToIndex.put("cx", Integer.valueOf(8));
		codeToIndex.put("pg", Integer.valueOf(9));
		codeToIndex.put("ae", Integer.valueOf(10));
		codeToIndex.put("em", Integer.valueOf(11));
		codeToIndex.put("fr", Integer.valueOf(12));
		codeToIndex.put("hc", Integer.valueOf(13));
		codeToIndex.put("has", Integer.valueOf(14));
		codeToIndex.put("he", Integer.valueOf(15));
		codeToIndex.put("hj", Integer.valueOf(16));
		codeToIndex.put("jb", Integer.valueOf(17));
		codeToIndex.put("jl", Integer.valueOf(18));
		codeToIndex.put("jn", Integer.valueOf(19));
		codeToIndex.put("ir", Integer.valueOf(20));
		codeToIndex.put("ja", Integer.valueOf(21));
		codeToIndex.put("jv", Integer.valueOf(22));
		codeToIndex.put("ak", Integer.valueOf(23));
		codeToIndex.put("kb", Integer.valueOf(24));
		codeToIndex.put("ke", Integer.valueOf(25));
		codeToIndex.put("nk", Integer.valueOf(26));
		codeToIndex.put("alalbanian", Integer.valueOf(27));
		codeToIndex.put("xk", Integer.valueOf(28));
		codeToIndex.put("km", Integer.valueOf(29));
		codeToIndex.put("aq", Integer.valueOf(30));
		codeToIndex.put("allibyan", Integer.valueOf(31));
		codeToIndex.put("ml", Integer.valueOf(32));
		codeToIndex.put("cm", Integer.valueOf(33));
		codeToIndex.put("mv", Integer.valueOf(34));
		codeToIndex.put("bs", Integer.valueOf(35));
		codeToIndex.put("pal", Integer.valueOf(36));
		codeToIndex.put("pu", Integer.valueOf(37));
		codeToIndex.put("pw", Integer.valueOf(38));
		codeToIndex.put("pf", Integer.valueOf(39));
		codeToIndex.put("pl", Integer.valueOf(40));
		codeToIndex.put("pt", Integer.valueOf(41));
		codeToIndex.put("qu", Integer.valueOf(42));
		codeToIndex.put("ru", Integer.valueOf(43));
		codeToIndex.put("an", Integer.valueOf(44));
		codeToIndex.put("sb", Integer.valueOf(45));
		codeToIndex.put("sd", Integer.valueOf(46));
		codeToIndex.put("sm", Integer.valueOf(47));
		codeToIndex.put("xs", Integer.valueOf(48));
		codeToIndex.put("co", Integer.valueOf(49));
		codeToIndex.put("qbm", Integer.valueOf(50));
		codeToIndex.put("sw", Integer.valueOf(51));
		codeToIndex.put("ap", Integer.valueOf(52));
		codeToIndex.put("ta", Integer.valueOf(53));
		codeToIndex.put("tb", Integer.valueOf(54)); 
		codeToIndex.put("tc", Integer.valueOf(55));
		codeToIndex.put("tx", Integer.valueOf(56));
		codeToIndex.put("ti", Integer.valueOf(57));
		codeToIndex.put("th", Integer.valueOf(58));
		codeToIndex.put("at", Integer.valueOf(59));
		codeToIndex.put("tu", Integer.valueOf(60));
		codeToIndex.put("ub", Integer.valueOf(61));
		codeToIndex.put("uj", Integer.valueOf(62));
		codeToIndex.put("ur", Integer.valueOf(63));
		codeToIndex.put("ux", Integer.valueOf(64));
		codeToIndex.put("ven", Integer.valueOf(65));
		codeToIndex.put("vn", Integer.valueOf(66));
		codeToIndex.put("yn", Integer.valueOf(67));
		codeToIndex.put("au", Integer.valueOf(68));
		codeToIndex.put("yq", Integer.valueOf(69));

		indexToCode.put(Integer.valueOf(0), "al");
		indexToCode.put(Integer.valueOf(1), "dh");
		indexToCode.put(Integer.valueOf(2), "ac");
		indexToCode.put(Integer.valueOf(3), "ax");
		indexToCode.put(Integer.valueOf(4), "bt");
		indexToCode.put(Integer.valueOf(5), "bn");
		indexToCode.put(Integer.valueOf(6), "cc");
		indexToCode.put(Integer.valueOf(7), "vb");
		indexToCode.put(Integer.valueOf(8), "cx");
		indexToCode.put(Integer.valueOf(9), "pg");
		indexToCode.put(Integer.valueOf(10), "ae");
		indexToCode.put(Integer.valueOf(11), "em");
		indexToCode.put(Integer.valueOf(12), "fr");
		indexToCode.put(Integer.valueOf(13), "hc");
		indexToCode.put(Integer.valueOf(14), "has");
		indexToCode.put(Integer.valueOf(15), "he");
		indexToCode.put(Integer.valueOf(16), "hj");
		indexToCode.put(Integer.valueOf(17), "jb");
		indexToCode.put(Integer.valueOf(18), "jl");
		indexToCode.put(Integer.valueOf(19), "jn");
		indexToCode.put(Integer.valueOf(20), "ir");
		indexToCode.put(Integer.valueOf(21), "ja");
		indexToCode.put(Integer.valueOf(22), "jv");
		indexToCode.put(Integer.valueOf(23), "ak");
		indexToCode.put(Integer.valueOf(24), "kb");
		indexToCode.put(Integer.valueOf(25), "ke");
		indexToCode.put(Integer.valueOf(26), "nk");
		indexToCode.put(Integer.valueOf(27), "alalbanian");
		indexToCode.put(Integer.valueOf(28), "xk");
		indexToCode.put(Integer.valueOf(29), "km");
		indexToCode.put(Integer.valueOf(30), "aq");
		indexToCode.put(Integer.valueOf(31), "allibyan");
		indexToCode.put(Integer.valueOf(32), "ml");
		indexToCode.put(Integer.valueOf(33), "cm");
		indexToCode.put(Integer.valueOf(34), "mv");
		indexToCode.put(Integer.valueOf(35), "bs");
		indexToCode.put(Integer.valueOf(36), "pal");
		indexToCode.put(Integer.valueOf(37), "pu");
		indexToCode.put(Integer.valueOf(38), "pw");
		indexToCode.put(Integer.valueOf(39), "pf");
		indexToCode.put(Integer.valueOf(40), "pl");
		indexToCode.put(Integer.valueOf(41), "pt");
		indexToCode.put(Integer.valueOf(42), "qu");
		indexToCode.put(Integer.valueOf(43), "ru");
		indexToCode.put(Integer.valueOf(44), "an");
		indexToCode.put(Integer.valueOf(45), "sb");
		indexToCode.put(Integer.valueOf(46), "sd");
		indexToCode.put(Integer.valueOf(47), "sm");
		indexToCode.put(Integer.valueOf(48), "xs");
		indexToCode.put(Integer.valueOf(49), "co");
		indexToCode.put(Integer.valueOf(50), "qbm");
		indexToCode.put(Integer.valueOf(51), "sw");
		indexToCode.put(Integer.valueOf(52), "ap");
		indexToCode.put(Integer.valueOf(53), "ta");
		indexToCode.put(Integer.valueOf(54), "tb"); 
		indexToCode.put(Integer.valueOf(55), "tc");
		indexToCode.put(Integer.valueOf(56), "tx");
		indexToCode.put(Integer.valueOf(57), "ti");
		indexToCode.put(Integer.valueOf(58), "th");
		indexToCode.put(Integer.valueOf(59), "at");
		indexToCode.put(Integer.valueOf(60), "tu");
		indexToCode.put(Integer.valueOf(61), "ub");
		indexToCode.put(Integer.valueOf(62), "uj");
		indexToCode.put(Integer.valueOf(63), "ur");
		indexToCode.put(Integer.valueOf(64), "ux");
		indexToCode.put(Integer.valueOf(65), "ven");
		indexToCode.put(Integer.valueOf(66), "vn");
		indexToCode.put(Integer.valueOf(67), "yn");
		indexToCode.put(Integer.valueOf(68), "au");
		indexToCode.put(Integer.valueOf(69), "yq");
	}

	// Load phrases into a two-dimensional ArrayList.
	public PhraseData(Activity activity) { // Takes in the current activity
		resources = activity.getResources();
		loadData();
	}

	// This helper function locates a flat array list number that corresponds to
	// the group and child.
	public static int flatIndex(int childPosition, int groupPosition) {
		// Sums the child counts of every group before groupPosition, then adds childPosition. With
		// counts {"3","5","2"}, flatIndex(1, 2) gives 3 + 5 + 1 = 9; group 0 skips the loop and
		// returns childPosition unchanged. Note the argument order: child first, then group.
		// childCounts must be loaded and groupPosition must not exceed its length.
		int value = 0;
		// Need to add up all of the children in preceding groups
		for (int i = groupPosition - 1; i >= 0; i--) {
			value = value + Integer.parseInt(childCounts[i]);
		}

		// Add their position plus the number of children for each of their
		// earlier children
		value = value + childPosition;
		return value;
	}

	public static String getTargetLanguage(int elementNumber) {
		// The index must be a flat phrase number, for example from flatIndex; an out-of-range
		// index throws ArrayIndexOutOfBoundsException.
		return targetLanguage[elementNumber];
	}

	public static String getEnglish(int elementNumber) {
		return english[elementNumber];
	}

	public static String getTranslit(int elementNumber) {
		// Unlike the other getters, the result carries a trailing space, so it never equals the
		// raw resource entry.
		return translit[elementNumber] + " ";
	}

	private void loadData() {
		groupsRes = R.array.groups;
		numChildrenRes = R.array.num_children;
		numGroupsRes = R.string.num_groups;
		englishRes = R.array.english;
		targlangRes = R.array.targlang;
		translitRes = R.array.translit;
		audioRes = R.array.audio;

		// All arrays are fetched before the loop, which indexes english and targetLanguage by the
		// running flat counter, so each must hold at least as many entries as the child counts add
		// up to.
		String[] groups = resources.getStringArray(groupsRes);
		childCounts = resources.getStringArray(numChildrenRes);
		english = resources.getStringArray(englishRes);
		targetLanguage = resources.getStringArray(targlangRes);
		translit = resources.getStringArray(translitRes);
		audio = resources.getStringArray(audioRes);
		// The counter keeps running across groups, so child j of group g lands on flatIndex(j, g);
		// with counts {"3","5"}, the first child of group 1 uses index 3.
		Integer flatArrayCounter = 0;
		groupData = new ArrayList();
		childData = new ArrayList();

		// The group count comes from a separate string resource and is parsed again on every pass;
		// groups and childCounts need at least that many entries.
		for (int rowPosition = 0; rowPosition < Integer.parseInt(resources
				.getString(numGroupsRes)); ++rowPosition) {
			Map<String, String> curGroupMap = new HashMap<String, String>();
			groupData.add(curGroupMap);
			// Each group row is a one-key map holding its title under CATEGORY.
			curGroupMap.put("CATEGORY", groups[rowPosition]);

			List children = new ArrayList();

			for (int childPosition = 0; childPosition < Integer
					.parseInt(childCounts[rowPosition]); ++childPosition) {
				Map<String, String> curChildMap = new HashMap<String, String>();
				children.add(curChildMap);
				
				// Only English and target-language text go into the row maps; translit and audio
				// stay in the static arrays and are read through their getters by flat index.
				curChildMap.put("ENGLISH", english[flatArrayCounter]);
				curChildMap.put("TARGETLANGUAGE", targetLanguage[flatArrayCounter]);
				flatArrayCounter++;
			}
			// The filled children list is added at the same position as its group in groupData.
			childData.add(children);
		}
	}

	/**
	 * Uses the same flat index as the other getters; unlike getTranslit, no trailing space is
	 * added.
	 */
	public static String getAudio(int elementNumber) {
		return audio[elementNumber];
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes are seen by every holder of this
	 * instance.
	 */
	public final List getGroups() {
		return this.groupData;
	}

	public final List getChildren() {
		return this.childData;
	}
}
