/*
 * Turns a string reported by the card page into a CardUriItem. The string is cut at SEPARATOR, and
 * the pieces are claimed in a fixed order: a screen position, then a reference Uri that has a
 * scheme, then the word, then a language number. Each step removes the piece it takes, so later
 * steps see only what is left. Position numbers arrive in dp and are scaled to pixels by the
 * screen density. extractWord later reads the word back, falling back to the reference Uri.
 */
package com.mitavik.mobile.lingvolive.zones.lingvo;

import android.net.Uri;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.engine.utils.LanguageUtils;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class CardUri {

	public static class CardUriItem {
		public String word;
		public Uri refs;
		public Position position;
		public String lingvoTranslations;
		public int langId;
	}
	
	private static final String SEPARATOR = "|±±±|";

	public static String extractWord(CardUriItem item) {
		if (item == null)
			return null;
		if (item.word != null)
			return item.word;
		if (item.refs != null) {
			// reference uri: the word is the fourth "/"-separated segment
			final String[] segments = item.refs.toString().split("/");
			if (segments.length == 4)
				return segments[3];
		}
		return null;
	}

	/**
	 * Each piece starts right after a separator, because prevIndex moves on by one and then by the
	 * separator length minus one. Empty pieces before or between separators are dropped, but a
	 * trailing empty piece is kept, e.g. "a|±±±|" gives "a" and "".
	 */
	private static List<String> parts(String uri) {
		final List<String> parts = new ArrayList<String>();
		int nextIndex, prevIndex = -1;
		do {
			prevIndex++;
			nextIndex = uri.indexOf(SEPARATOR, prevIndex);
			if (prevIndex > 0)
				prevIndex += SEPARATOR.length() - 1;
			if (nextIndex > prevIndex || nextIndex == -1) {
				if (nextIndex != -1)
					parts.add(uri.substring(prevIndex, nextIndex));
				else
					parts.add(uri.substring(prevIndex, uri.length()));
			}
			prevIndex = nextIndex;
		} while (nextIndex != -1);

		return parts;
	}

	public static CardUriItem parser(String uri) {
		if (uri == null)
			return null;
		final CardUriItem descriptor = new CardUriItem();
		final List<String> parts = parts(uri);
		// parse position
		for (String s : parts) {
			Position position = parserPosition(s);
			if (position != null) {
				descriptor.position = position;
				Logger.d("CardUri", descriptor.position.getX() + "|"
						+ descriptor.position.getY());
				// The list is changed only right before break, so the for-each iterator is never
				// advanced after the removal.
				parts.remove(s);
				break;
			}
		}
		// parse ref
		for (String s : parts) {
			Uri u = Uri.parse(s);
			if (!TextUtils.isEmpty(u.getScheme())) {
				descriptor.refs = u;
				parts.remove(s);
				break;
			}
		}
		// parse word
		if (parts.size() > 0) {
			// The first remaining piece is consumed even when it is numeric. In that case it is
			// discarded rather than kept as the word, and only later pieces can supply the
			// language.
			final String s = parts.get(0);
			parts.remove(s);
			if (parserNumber(s) == Integer.MIN_VALUE) {
				descriptor.word = s;
			}
		}
		// parse language
		for (String s : parts) {
			int langId = parserNumber(s);
			if (langId != Integer.MIN_VALUE) {
				descriptor.langId = LanguageUtils.fromEngineId(langId);
				parts.remove(s);
				break;
			}
		}
		return descriptor;
	}
	
	/**
	 * Accepts decimals and rounds them, e.g. "12.6" gives 13; Integer.MIN_VALUE marks text that is
	 * not a number.
	 */
	private static int parserNumber(String s) {
		try {
			return (int) Math.round(Double.parseDouble(s));
		} catch (NumberFormatException e) {
			return Integer.MIN_VALUE;
		}
	}

	/**
	 * Reads x, y, w and h in dp and multiplies each by the density; the fourth value is also added
	 * to y, so y ends as the bottom edge. With density 2, "10,20,30,40" gives x 20, y 120, w 60
	 * and h 80. A token count other than four returns null.
	 */
	private static Position parserPosition(String s) {
		if (TextUtils.isEmpty(s))
			return null;

		final float density = UIUtils.getDensity();
		final Position position = new Position();
		final StringTokenizer st = new StringTokenizer(s, ",");
		int count = st.countTokens();
		for (int i = 0; i < count; i++) {
			int dp = parserNumber(st.nextToken());
			if (dp == Integer.MIN_VALUE)
				break;
			int px = (int) (dp * density);
			switch (i) {
			case 0:// x
				position.setX(px);
				break;
			case 1:// y
				position.setY(px);
				break;
			case 2:// w
				position.setW(px);
				break;
			case 3:// h
				position.setY(position.getY() + px);
				position.setH(px);
				break;
			}
		}
		if (count != 4)
			return null;
		return position;
	}
}
