/*
 * Helpers that clean up dictionary words before lookup and display. The two normalizers share the
 * same first steps of trimming, dropping a trailing comma and removing "<span", then URL-decode as
 * UTF-8 and lowercase; the search-term variant also strips commas, periods, colons and semicolons.
 * escapeAccents turns a fixed set of accented letters into HTML named entities.
 */
package com.bravero.utilidades;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class TextHelper
{
	public static String normalizeWord(String pWord)
	{
		String word =  pWord;

		// Null and empty input is returned unchanged.
		if ((word != null) && word.length() != 0)
		{
			word = word.trim();

			// endsWith is safe for a string of only spaces, which is empty after trimming.
			if (word.endsWith(","))
			{
				word = word.substring(0, word.length() - 1);
			}

			// Removes every "<span" occurrence but leaves the rest of the tag text; for example
			// "casa<span>" becomes "casa>".
			word = word.replace("<span", "");
			word = word.trim();

			try
			{
				// If decoding fails, as for a "%" not followed by two hex digits, the word is
				// returned trimmed but not lowercased.
				word = URLDecoder.decode(word, "UTF-8").toLowerCase();
			}
			catch (UnsupportedEncodingException | IllegalArgumentException e)
			{
				e.printStackTrace();
			}
		}

		return word;
	}

	public static String normalizeSearchTerm(String pWord)
	{
		String word =  pWord;

		if ((word != null) && word.length() != 0)
		{
			word = word.trim();

			if (word.endsWith(","))
			{
				word = word.substring(0, word.length() - 1);
			}

			word = word.replace("<span", "");
			word = word.trim();

			// Removes all commas, not just a trailing one, then periods, colons and semicolons,
			// trimming after each; for example "Dr. Casa:" ends as "dr casa".
			word = word.replace(",", "");
			word = word.trim();

			word = word.replace(".", "");
			word = word.trim();

			word = word.replace(":", "");
			word = word.trim();

			word = word.replace(";", "");
			word = word.trim();

			try
			{
				// Decoding runs after the punctuation removal, so an encoded comma such as "%2C"
				// survives as ","; a "+" becomes a space.
				word = URLDecoder.decode(word, "UTF-8").toLowerCase();
			}
			catch (UnsupportedEncodingException | IllegalArgumentException e)
			{
				e.printStackTrace();
			}
		}

		return word;
	}

	public static String escapeAccents(String pToEncode)
	{
		String toEncode =  pToEncode;

		// A null argument throws NullPointerException, unlike the normalizers; accented letters
		// not listed here, such as "à", pass through unchanged.
		toEncode = toEncode.replace("\u00c7", "&Ccedil;");
		toEncode = toEncode.replace("\u00e7", "&ccedil;");

		toEncode = toEncode.replace("\u00c1", "&Aacute;");
		toEncode = toEncode.replace("\u00c2", "&Acirc;");
		toEncode = toEncode.replace("\u00c3", "&Atilde;");
		toEncode = toEncode.replace("\u00c9", "&Eacute;");
		toEncode = toEncode.replace("\u00ca", "&Ecirc;");
		toEncode = toEncode.replace("\u00cd", "&Iacute;");
		toEncode = toEncode.replace("\u00d4", "&Ocirc;");
		toEncode = toEncode.replace("\u00d5", "&Otilde;");
		toEncode = toEncode.replace("\u00d3", "&Oacute;");
		toEncode = toEncode.replace("\u00da", "&Uacute;");

		toEncode = toEncode.replace("\u00e1", "&aacute;");
		toEncode = toEncode.replace("\u00e2", "&acirc;");
		toEncode = toEncode.replace("\u00e3", "&atilde;");
		toEncode = toEncode.replace("\u00e9", "&eacute;");
		toEncode = toEncode.replace("\u00ea", "&ecirc;");
		toEncode = toEncode.replace("\u00ed", "&iacute;");
		toEncode = toEncode.replace("\u00f4", "&ocirc;");
		toEncode = toEncode.replace("\u00f5", "&otilde;");
		toEncode = toEncode.replace("\u00f3", "&oacute;");
		toEncode = toEncode.replace("\u00fa", "&uacute;");

		return toEncode;
	}
}
