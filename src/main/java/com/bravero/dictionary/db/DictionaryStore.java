/*
 * Adds and looks up dictionary entries through static state shared by all callers. initialize must
 * run first, because openDatabase uses the helper it builds and lazily opens one shared database
 * handle. insertWord links a word to the definition already filed under its page title, or adds a
 * new definition row. searchWords tries the corrected form, then the accent-free form, then the
 * raw word, and fills each hit's html through loadDefinition. History and favourites live in
 * VentanaPrincipal's lists and are kept in SharedPreferences as a comma-joined word list plus one
 * key per word holding its html.
 */
package com.bravero.dictionary.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bravero.model.WordEntry;
import com.ralrezo.crypto.Md5Hasher;
import com.ralrezo.diccionario.VentanaPrincipal;

import java.util.ArrayList;
import java.util.List;

public class DictionaryStore {

	static Context context;

	/**
	 * Stays null until initialize runs, and openDatabase dereferences it, so a query made before
	 * initialize throws a NullPointerException.
	 */
	static DictionaryOpenHelper dbHelper = null;

	public static java.util.ArrayList cache;

	/**
	 * One handle shared by every method here; openDatabase reopens it when it is null or has been
	 * closed.
	 */
	static SQLiteDatabase database = null;

	public static String sourceName = "BASE";

	/**
	 * Every query and insert calls this first, so callers never open the database themselves.
	 */
	static void openDatabase() {
		// Abre la base de datos si no esta abierta
		if (database == null || !database.isOpen()) {
			database = dbHelper.getReadableDatabase();
		}
	}

	/**
	 * Contexto actual
	 * 
	 * @param ctx2
	 */
	public static void setContext(Context ctx2) {
		context = ctx2;
	}

	public static void initialize(Context ctx2) {
		cache = new java.util.ArrayList();
		context = ctx2;

		dbHelper = new DictionaryOpenHelper(context);
	}

	public static WordEntry insertWord(String word, String html,
			boolean overReplace) {
		openDatabase();
		System.out.println("mAgregarNueva-->" + word);
		// The digest of the page is stored beside it in the definicion row.
		String md5 = Md5Hasher.digestHex(html);
		String title = extractTitle(html);
		// A page with no title is stored under the word, as processPage titles it.
		if (title == null) title = word;
		long definitionId = -1;
		// The first match's refid is reused, so a new spelling of an existing title points at the
		// same definition instead of adding a duplicate row.
		List matches = DictionaryStore.searchWords(title, false);
		if (matches != null && matches.size() > 0) {
			definitionId = ((WordEntry) matches.get(0)).getDefinitionId();
			System.out.println("SI EXISTE !!! " + definitionId);
		}
		if (definitionId == -1) {
			System.out.println("no existe ");
			// This is one more than the largest existing id, or 1 on an empty table.
			definitionId = nextDefinitionId();
			database.execSQL("INSERT INTO definicion"
					+ " (id,html,md5) VALUES " + "(?,?,?) ",
					new Object[] { String.valueOf(definitionId), html, md5 });
		}

		// The word fills both palabra and sinacento, and the title goes to correcto. For example,
		// "casa" with a page titled "Casa" is stored as ("casa","casa","Casa",id).
		database.execSQL("INSERT INTO palabras"
				+ " (palabra,sinacento,correcto,refid) VALUES " + "(?,?,?,?) ",
				new Object[] { word, word, title, definitionId });

		return null;
	}

	/**
	 * Returns the text between the first title tags, matched without regard to case, or null when
	 * the page has no such pair. Example: "<TITLE>casa</TITLE>" gives "casa".
	 */
	public static String extractTitle(String html) {
		String title = html;
		// Adding 7 skips the length of "<title>"; with no such tag indexOf gives -1, so start becomes
		// 6.
		int start = title.toLowerCase().indexOf("<title>") + 7;
		// The search starts from start, so a closing tag that comes before the opening one is
		// never used.
		int end = title.toLowerCase().indexOf("</title>", start);
		if (start < 7 || end < 0) return null;
		title = title.substring(start, end);
		return title;
	}

	public static List searchWords(String palabra, boolean like) {
		List salida = new java.util.ArrayList();
		openDatabase();
		// Apostrophes are stripped from the term itself, so "o'clock" is searched as "oclock".
		palabra = palabra.replaceAll("'", "");

		System.out.println("mBuscarBase-->" + palabra);

		// Primero intentamos con la palabra correcta de la base de datos
		String selStr = "SELECT B.CORRECTO, b.refid FROM " + "palabras"
				+ " b  where CORRECTO like "
				+ DatabaseUtils.sqlEscapeString(palabra)
				+ "  group by B.CORRECTO, b.refid ";

		// LIKE in SQLite ignores ASCII case, and GROUP BY folds rows sharing the same corrected
		// form and refid into one entry.
		Cursor fila = database.rawQuery(selStr, null);

		// On an empty cursor this leaves isAfterLast true, so the loop adds nothing.
		fila.moveToFirst();

		while (fila.isAfterLast() == false) {
			WordEntry we = new WordEntry();
			we.setWord(fila.getString(0).toLowerCase());
			// Each row costs one more query to fetch and, if needed, decrypt its html.
			we.setHtml(loadDefinition(fila.getString(1)));
			we.setDefinitionId(fila.getLong(1));
			// to result
			System.out.println("fila.getString(0)->" + we.getWord());
			salida.add(we);
			fila.moveToNext();
		}

		fila.close();

		// The accent-free column is tried only when the corrected-form pass found nothing.
		if (salida.size() <= 0) {
			// Probamos con la palabra sin acento!!
			selStr = "SELECT B.CORRECTO, b.refid FROM " + "palabras"
					+ " b  where SINACENTO like "
					+ DatabaseUtils.sqlEscapeString(palabra)
					+ "  group by B.CORRECTO, b.refid ";

			fila = database.rawQuery(selStr, null);

			fila.moveToFirst();

			while (fila.isAfterLast() == false) {
				WordEntry we = new WordEntry();
				we.setWord(fila.getString(0).toLowerCase());
				we.setHtml(loadDefinition(fila.getString(1)));
				we.setDefinitionId(fila.getLong(1));
				// to result
				System.out.println("fila.getString(0)->" + we.getWord());
				salida.add(we);
				fila.moveToNext();
			}

			fila.close();

			// The raw palabra column is the last fallback. If all three passes miss, an empty list
			// is returned, never null.
			if (salida.size() <= 0) {
				selStr = "SELECT B.CORRECTO, b.refid FROM " + "palabras"
						+ " b  where palabra like "
						+ DatabaseUtils.sqlEscapeString(palabra);

				selStr += " group by B.CORRECTO, b.refid ";

				fila = database.rawQuery(selStr, null);

				fila.moveToFirst();

				while (fila.isAfterLast() == false) {
					WordEntry we = new WordEntry();
					we.setWord(fila.getString(0).toLowerCase());
					we.setHtml(loadDefinition(fila.getString(1)));
					we.setDefinitionId(fila.getLong(1));
					// to result
					System.out.println("fila.getString(0)->" + we.getWord());
					salida.add(we);
					fila.moveToNext();
				}

				fila.close();
			}
		}

		return salida;
	}

	/**
	 * Load html on demand
	 * 
	 * @param definitionId
	 */
	public static String loadDefinition(String definitionId) {
		String html = null;
		openDatabase();
		String selStr = "SELECT   A.HTML FROM DEFINICION A where A.id="
				+ definitionId + " ;";

		Cursor fila = database.rawQuery(selStr, null);

		fila.moveToFirst();

		while (fila.isAfterLast() == false) {
			html = fila.getString(0);
			// Stored text with no '<' is treated as encrypted. If decryption throws, the stack
			// trace is printed and the stored text is returned as it is.
			if (!html.contains("<")) {
				// Para desencriptar entonces
				try {
					html = VentanaPrincipal.cipher.decrypt(html);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Only the first row is read. The method returns null when no definition has that id.
			break;
		}

		fila.close();

		return html;
	}

	/**
	 * Generate next definition index
	 */
	public static long nextDefinitionId() {
		openDatabase();
		String selStr = "SELECT  b.id FROM " + "definicion"
				+ " b order by id desc";

		Cursor fila = database.rawQuery(selStr, null);

		fila.moveToFirst();

		// It starts at 1 and adds the top id, so an empty table gives 1 and a largest id of 41
		// gives 42.
		long definitionId = 1;

		while (fila.isAfterLast() == false) {
			definitionId = definitionId + fila.getLong(0);
			// The descending order puts the largest id first, so one row is enough.
			break;
		}

		fila.close();

		return definitionId;
	}

	public static void loadHistory(SharedPreferences pref) {
		Log.e("CCC", "cargando...1");

		// A null pref leaves historyWords as it was. Otherwise the list is replaced, even when
		// nothing is stored.
		if (pref != null) {
			VentanaPrincipal.historyWords = new ArrayList();

			String storedList = pref.getString("HISTORIAL", "");

			String[] listaPrefs = storedList.split(",");

			// Splitting "" yields one empty string, so this guard skips the loop when nothing was
			// saved.
			if (storedList.length() > 0) {
				for (int i = 0; i < listaPrefs.length; i++) {
					if (listaPrefs[i] != null
							&& listaPrefs[i].trim().length() > 0) {
						WordEntry we = new WordEntry();
						we.setWord(listaPrefs[i]);
						// The html is read from a key named after the word. Entries whose html is
						// empty or missing are dropped.
						we.setHtml(pref.getString(listaPrefs[i], ""));
						if (we.getHtml() != null && we.getHtml().length() > 0) {
							VentanaPrincipal.historyWords.add(we);
						}
					}
				}
			}

			Log.e("CCC", "cargando...2" + storedList);
		}
	}

	public static void saveHistory(SharedPreferences pref, ArrayList hist) {

		if (pref != null) {
			SharedPreferences.Editor editor = pref.edit();

			if (hist != null) {
				StringBuilder one = new StringBuilder();

				for (int i = 0; i < hist.size(); i++) {
					// Words of length zero are left out of both the list and the per-word keys.
					if (((WordEntry) hist.get(i)).getWord().length() > 0) {
						one.append(((WordEntry) hist.get(i)).getWord())
								.append(",");

						editor.putString(((WordEntry) hist.get(i)).getWord(),
								((WordEntry) hist.get(i)).getHtml());
					}

					Log.e("CCC", "AGREGANDO:" + hist.get(i));
				}

				Log.e("CCC", "AGREGANDO:" + one.toString());

				// The list ends with a trailing comma, e.g. "sol,mar,"; split drops the trailing
				// empty piece on load.
				editor.putString("HISTORIAL", one.toString());

				editor.commit();
			}
		}
	}

	/**
	 * Writes the global history list through saveHistory.
	 */
	public static void persistHistory(SharedPreferences prefs) {
		saveHistory(prefs, VentanaPrincipal.historyWords);
	}

	/**
	 * Indica si una palabra existe en el historial; si moveToEnd es true la
	 * ocurrencia se mueve al final, si es false se deja donde esta
	 * 
	 * @param validar
	 * @param moveToEnd
	 */
	public static boolean isInHistory(String validar, boolean moveToEnd) {
		boolean res = false;

		try {

			if (VentanaPrincipal.historyWords != null) {
				for (int i = 0; i < VentanaPrincipal.historyWords.size(); i++) {
					// The comparison ignores case. A null validar throws here, and the catch turns
					// it into false.
					if (VentanaPrincipal.historyWords.get(i).getWord()
							.toString().toLowerCase()
							.equals(validar.toLowerCase())) {
						if (moveToEnd) {// Si se toca mover a la ultima
										// posicion entonces
										// movamos
							WordEntry we = VentanaPrincipal.historyWords
									.get(i);
							// Remove followed by add keeps the size unchanged, and the loop breaks
							// at once, so the index shift causes no harm.
							VentanaPrincipal.historyWords.remove(i);
							VentanaPrincipal.historyWords.add(we);
						}

						res = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Indica si una palabra existe en los favoritos
	 * 
	 * @param validar
	 */
	public static boolean isFavorite(String validar) {
		boolean res = false;

		try {

			if (VentanaPrincipal.favoriteWords != null) {
				for (int i = 0; i < VentanaPrincipal.favoriteWords.size(); i++) {
					// Only the first case-insensitive match matters; any exception also yields
					// false.
					if (VentanaPrincipal.favoriteWords.get(i).getWord()
							.toString().toLowerCase()
							.equals(validar.toLowerCase())) {

						res = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	public static void loadFavorites(SharedPreferences pref) {
		Log.e("CCC", "cargando...1");

		if (pref != null) {
			// This mirrors loadHistory but reads the FAVORITOS key. Word keys share one namespace
			// with history entries.
			VentanaPrincipal.favoriteWords = new ArrayList();

			String storedList = pref.getString("FAVORITOS", "");

			String[] listaPrefs = storedList.split(",");

			if (storedList.length() > 0) {
				for (int i = 0; i < listaPrefs.length; i++) {
					if (listaPrefs[i] != null
							&& listaPrefs[i].trim().length() > 0) {
						WordEntry we = new WordEntry();
						we.setWord(listaPrefs[i]);
						we.setHtml(pref.getString(listaPrefs[i], ""));
						if (we.getHtml() != null && we.getHtml().length() > 0) {
							VentanaPrincipal.favoriteWords.add(we);
						}
					}
				}
			}

			Log.e("CCC", "cargando...2" + storedList);
		}
	}

	public static void saveFavorites(SharedPreferences pref, ArrayList hist) {

		// Writing goes ahead only when the global favourites list and pref are both non-null; the
		// entries themselves are read from hist.
		if (VentanaPrincipal.favoriteWords != null) {
			if (pref != null) {
				SharedPreferences.Editor editor = pref.edit();

				StringBuilder one = new StringBuilder();

				for (int i = 0; i < hist.size(); i++) {
					if (((WordEntry) hist.get(i)).getWord().length() > 0) {
						one.append(((WordEntry) hist.get(i)).getWord())
								.append(",");

						editor.putString(((WordEntry) hist.get(i)).getWord(),
								((WordEntry) hist.get(i)).getHtml());
					}

					Log.e("CCC", "AGREGANDO:" + hist.get(i));
				}

				Log.e("CCC", "AGREGANDO:" + one.toString());

				// The same comma-joined format as HISTORIAL, so loadFavorites can split it back.
				editor.putString("FAVORITOS", one.toString());

				editor.commit();
			}
		}
	}

	/**
	 * Writes the global favourites list through saveFavorites.
	 */
	public static void persistFavorites(SharedPreferences prefs) {
		saveFavorites(prefs, VentanaPrincipal.favoriteWords);
	}

	public static void removePreference(String word) {
		try {
			// This uses the context set by initialize or setContext; a null context is caught and
			// only printed.
			SharedPreferences mPrefs = context.getSharedPreferences(
					"DICCIONARIO", context.MODE_PRIVATE);
			SharedPreferences.Editor editor = mPrefs.edit();
			// Only the word's html key is removed. When the list loaders read this same file, the
			// word then loads with empty html and is dropped from history and favourites alike.
			editor.remove(word);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
