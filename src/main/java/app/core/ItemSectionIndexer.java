package app.core;

import java.util.List;

/**
 * Groups items by the initial of their display name: the letter upper-cased, a Hangul syllable by
 * its leading consonant, anything else under "#".
 */
public class ItemSectionIndexer {
	private static final String CONSONANTS = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
	private final List<DisplayItem> items;

	public ItemSectionIndexer(List<DisplayItem> items) {
		this.items = items;
	}

	public String getSectionText(String name) {
		if (name == null || name.length() == 0) {
			return "#";
		}
		char c = name.charAt(0);
		if (c >= '가' && c <= '힣') {
			return String.valueOf(CONSONANTS.charAt((c - '가') / 588));
		}
		return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
	}

	public boolean isSectionStart(int position) {
		return position == 0 || !getSectionText(items.get(position).getDisplayName()).equals(getSectionText(items.get(position - 1).getDisplayName()));
	}
}
