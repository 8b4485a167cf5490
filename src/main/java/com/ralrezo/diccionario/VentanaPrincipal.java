/*
 * Main screen of a dictionary app, built on a drawer-wrapped layout with three tabs for search,
 * history and favorites. onCreate wires the views, starts the background setup and load threads,
 * opens the per-letter index database through initDictionary, and restores the saved theme. A
 * lookup goes from searchWord to WordLoadTask. processPage turns a raw page into HTML, showResult
 * passes the entry to a CacheLoadRunnable thread, and onLoadFinished picks the favorite icon and
 * posts a view reset to the UI thread. Static fields such as searchField, webView, currentWord,
 * themeColors and the two adapters are shared with the listener and runnable classes. History and
 * favorites are saved through DictionaryStore on pause and stop.
 */
package com.ralrezo.diccionario;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bravero.dictionary.db.DictionaryStore;
import com.bravero.dicclaw.R;
import com.bravero.model.WordEntry;
import com.bravero.utilidades.ActivityUtils;
import com.bravero.utilidades.InstantAutoComplete;
import com.bravero.utilidades.TextHelper;
import com.bravero.utilidades.Theme;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ralrezo.crypto.AesCipher;

import dictionary.engine.index.DictionaryIndex;
import dict.data.format.CharNormalizer;
import dict.data.format.IndexTables;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is also the ViewPager page listener, which only logs, and the TabHost listener that
 * recolors the three tab indicators.
 */
@SuppressLint({ "SetJavaScriptEnabled", "InflateParams", "InlinedApi", "NewApi" })
public class VentanaPrincipal extends Activity implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
	// Static, so these views outlive any one instance; initViews reassigns them each time the
	// activity is created.
	public static InstantAutoComplete searchField;
	public static WebView webView;	
	// Campos estaticos
	// Manejo de Cache:
	public static File cacheFile;
	// The dictionary loader's InsertHelper for each index letter
	static HashMap insertHelpers;
	// Both adapters are created in onCreate and are notified by refreshFavorites and
	// refreshViewsForTheme.
	public static HistoryAdapter historyAdapter;
	public static FavoritesAdapter favoritesAdapter;
	public static ArrayList<WordEntry> favoriteWords;
	public static ArrayList<WordEntry> historyWords;
	// Created in onCreate; applyTheme fills its text, background and search-tab colors, which
	// processPage and refreshViewsForTheme read back as color strings.
	public static DisplayConfig themeColors;
	public static String dictUrl;
	public static AesCipher cipher;
	// When true, processPage adds an h1 with the word if the themed page has none; when false, it
	// removes the first h1 block.
	public static boolean showTitles = false;
	public static int loadCount = 0;
	public static boolean verbose = false;
	// The key the native library gives, from which SecurityInitRunnable builds the cipher, and
	// whether that setup failed.
	public static String desKey;
	public static boolean initFailed = false;
	// A 1 here makes the next progress dialog be skipped once.
	public static int suprimirDetenidoDialog = 0;
	
	// Variable para el tamaño de texto en HTML
	public static int textZoom = -1;
	
	// Starts true and is cleared by onLoadFinished.
	public static boolean loading = true;
	static String searchUrl = "http://www.dictionary.example/getdefhtmlV2.php?q=";
	// Cleared on every onResume.
	public static String resumeWord = null;
	// Set by showCurrentWord, checked against favorites in onLoadFinished and cleared in
	// onDestroy.
	public static String currentWord = null;

	// Porcion de codigo para el nuevo diccionario:
	public static File dataDir = Environment.getDataDirectory();
	// Starts under the system data directory; initDictionary replaces it with a writable cache
	// directory before setDictionaryFiles builds paths from it.
	private static String dictDir = dataDir.getAbsolutePath() + File.separator + "zdict";
	public static int loadStep = 1;
	// Set true by setDictionaryFiles once the file paths exist.
	static boolean dictReady = false;

	// Last normalized first letter; it starts at 0, so the first word passed to selectIndexForWord
	// always selects a table.
	static char currentLetter = 0;
	
	LinearLayout mainLayout;
	public LinearLayout webContainer; 
	ListView definitionList;
	WordCursorAdapter suggestionAdapter; 	
	
	
	// copyToClipboard fills clipText with the plain text jsoup extracts from the whole current
	// page, not only the word.
	@SuppressLint("DefaultLocale")
	public String clipText;//  permite almacenar la ultima palabra buscada para ser copiada al clipboard.
	// The last page processPage converted, or null when the page already held the link scheme.
	WordEntry parsedPage; 
	public DrawerLayout rootLayout;
	public FrameLayout drawerFrame;
	
	TabHost tabHost;		

	LinearLayout bannerLayout;

	// Removed in onPause and onStop and reposted 1 s after onResume, each time only when handler
	// is non-null.
	Runnable pendingRunnable;
	private File dictFolder;
	String searchTerm;
	// The word being loaded or looked up, and the definition text read for it.
	String currentKey;
	String wordText;
	ProgressDialog progressDialog;
	
	Handler handler;	
	private AdView adView;
	private ImageView shareImage;
	private ImageView dotImage;
	private ImageView speakImage;
		
	InterstitialAd interstitialAd;
	private ImageView searchImage;
	private ImageView clearImage;
	ImageView favoriteImage;
	private InputMethodManager inputMethodManager;
	
	ListView historyList;	
	private ListView favoritesList;
	SharedPreferences prefs;
	
	private PackageManager packageManager; 
	DictionaryIndex dictDb;
	SharedPreferences dictPrefs;
	private File dictFile;
	String dictName;
	
	String version1;
	String version2;
	String dictIndexName;
	private String indexFilePath;
	private String dictFilePath;
	private String cacheFilePath;
	
	WordEntry currentResult;
	ToggleButton titleToggle;
	SeekBar letterSeekBar;
	Button tabSearchButton;
	Button tabHistoryButton;
	Button tabCloseButton;
	Button exportButton;
	Button importButton;
	DrawerLayout drawerLayout;
	public String selectedTabColor = "#31A2CA";
	public String unselectedTabColor = "#555555";
	List suggestions = new ArrayList();
	
	// este template se usa para mostrar el mensaje de Palabra no existe en diccionario.	
	String notFoundTemplate = "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=ISO-8859-1\"></head>"
			+"<body><h2>@txtNotFoundDef@</h2>\r\n"
			+"</body>";
	
	// Receives this activity twice; initViews installs it as the WebView client.
	WordWebViewClient pageClient = new WordWebViewClient(this, this);
	// Set true by initDictionary when the stored data versions differ from the native ones;
	// loadDictionary(busy) then forces the cache file to be recreated.
	boolean busy = false;
	String[] emptyArray = new String[0];

	// onLoadFinished increments it after each load unless it is -1, so -1 stops the count.
	public int navIndex = 1;
	boolean pageLoadOk = true;
	String lastQuery = "";
	int favIconRes = DisplayConfig.starOffIcon;
	// Set by the first back press and cleared 2 s later by ResetFlagRunnable.
	boolean backPressedOnce = false;	
	String pendingText = "";
	
	DatabaseUtils.InsertHelper insertHelper = null;
	
	private String pendingHref = null;
	String nativeVersion1 = null;
	String nativeVersion2 = null;
	
	private String[] tempBuffer1 = new String[10];
	private String[] tempBuffer2 = new String[10];
	
	private byte retryCount = 0;
	private ImageButton backButton = null;
	private ImageButton forwardButton = null;
	ArrayList pendingWords = new ArrayList();
	
	final native String invokeNativeFunction();
	final native String invokeNativeFunction2();
	// initDictionary reads 4 and 3 as the current data versions and compares them with the stored
	// "v2" and "v1".
	private native String invokeNativeFunction3();
	private native String invokeNativeFunction4();
	
	static {
		// Runs in the static initializer, so the native methods are bound before any instance
		// calls them; if the library is missing, class loading fails with UnsatisfiedLinkError.
		System.loadLibrary("Diccionario");
	}
	
	// Ends a load: clears loading and, when there is a result, picks the filled or empty star for
	// currentWord from the favorites store. View work is posted with runOnUiThread, so the method
	// can be called from a worker thread. navIndex advances unless it is -1.
	final void onLoadFinished() {
		System.out.println("Carga Finalizar");
		
		loading = false;
		if (currentResult != null) {
			if (DictionaryStore.isFavorite(currentWord)) {
				Log.e("", "PALABRA EXISTE FAVORITOS");
				favIconRes = DisplayConfig.starOnIcon;
			} else {
				Log.e("", "PALABRA NO EXISTE FAVORITOS");
				favIconRes = DisplayConfig.starOffIcon;
			}			
		}
		runOnUiThread(new ResetViewRunnable(this));
		if (navIndex != -1) {
			Log.e("lista", "Palabra siguiente");
			navIndex++;			
		}
	}
	
	// StartLoadRunnable runs on its own thread so onCreate returns without waiting for it.
	private void startLoadThread() {
		Thread thread = new Thread(new StartLoadRunnable(this));
		thread.start();
	}

	// Re-renders currentResult through showResult with a new WordEntry made from copies of its
	// html and word. With no result, the WebView is blanked and its cache and history are cleared.
	// refreshViewsForTheme calls this so a theme switch redraws the page.
	private void showCurrentWord() {
		if (currentResult != null) {
			currentWord = currentResult.getWord();
			searchField.setText(currentResult.getWord().trim());
			final WordEntry wordEntry = new WordEntry();
			wordEntry.setHtml(new String(currentResult.getHtml()));
			wordEntry.setWord(new String(currentResult.getWord()));			
			showResult(wordEntry);
		} else {
			webView.loadUrl("about:blank");
			webView.clearCache(true);			
			webView.clearHistory();
		}
	}
	
	@SuppressLint("NewApi")
	private void copyToClipboard() {
		// Both the HTML and the extracted text must have at least 5 characters; anything shorter
		// copies nothing and shows no toast.
		if (currentResult != null && currentResult.getHtml() != null && currentResult.getHtml().length() >= 5) {
			clipText = org.jsoup.Jsoup.parse(currentResult.getHtml()).text();
			if (clipText != null && clipText.length() >= 5) {
				// Any exception is swallowed, so the "Copy" toast appears only when setting the
				// clipboard succeeded.
				try {
					android.text.ClipboardManager clipMgr = null;
					// Below API 11 only the old text clipboard exists; from 11 on, a ClipData
					// labeled with the app name is set as the primary clip.
					if (Build.VERSION.SDK_INT < 11) {
						clipMgr = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
						clipMgr.setText(clipText);	
					} else {
						android.content.ClipboardManager clipMgr2 = (android.content.ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
						clipMgr2.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.app_name), clipText));
					}
					ActivityUtils.showToast(this, "Copy");
				} catch (Exception ex) {}
			}
		}
	}
	
	// Reloads history and favorites from prefs into DictionaryStore and then notifies both
	// adapters so the lists redraw from the reloaded data.
	final void refreshFavorites() {
		DictionaryStore.loadHistory(prefs);
		DictionaryStore.loadFavorites(prefs);
		favoritesAdapter.notifyDataSetChanged();
		historyAdapter.notifyDataSetChanged();
	}
	
	// Turns a raw definition page into two HTML variants. The plain-background copy, with paper
	// texture and logo, is stored through setPaperHtml(). The dark-theme copy, with accents
	// escaped, is stored through setHtml(). A page that already contains the link scheme is
	// returned unchanged, and parsedPage stays null.
	public WordEntry processPage(WordEntry wordEntry) {
		parsedPage = null;
		String content = wordEntry.getHtml();
		if (!content.contains(ActivityUtils.linkScheme)) {
			String modified = content;
			String paperHtml;
			String themedHtml;
			// The +7 skips the seven characters of the opening tag, so for "<title>casa</title>"
			// startIndex is 7, endIndex is 11 and title is "casa".
			int startIndex = modified.indexOf("<title>") + 7;
			int endIndex = modified.indexOf("</title>");
			String title = "";

			if (startIndex < 0 || endIndex < 0) {
				content = "<title>" + wordEntry.getWord() + "</title>" + content;						
			} else {					
				title = modified.substring(startIndex, endIndex);
			}
			String afterMetaReplace = content.replace("<" + "title" + ">", "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\r\n<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">" + "<" + "title" + ">");
			afterMetaReplace = afterMetaReplace.replace("<" + "title" + ">", "<META HTTP-EQUIV=\"CACHE-CONTROL\" CONTENT=\"NO-CACHE\">" + "<" + "title" + ">");
			afterMetaReplace = afterMetaReplace.replace("<" + "title" + ">", "<META HTTP-EQUIV=\"PRAGMA\" CONTENT=\"NO-CACHE\">" + "<" + "title" + ">");
			afterMetaReplace = afterMetaReplace.replace("</" + "title" + ">",  "</" + "title" + "><script src=\"file:///android_asset/jquery-1.6.3.min.js\" type=\"text/javascript\"></script>");
			
			// Two bodies are built from the same head: fixed black on white for the paper copy,
			// and the current themeColors for the themed copy.
			String topNormalHtml = afterMetaReplace.replace("</" + "title" + ">", "</title><body text=\"" + Theme.blackColor + "\" style=\"background-color:" + Theme.whiteColor + ";\">");
			String topDarkModHtml = afterMetaReplace.replace("</" + "title" + ">", "</title><body text=\"" + themeColors.textColor + "\" style=\"background-color:" + themeColors.backgroundColor + ";\">");
			
			// usa un fondo en HTML para el Dicc - Asi mismo se definen las caracteristicas del nuevo div (#copyright)
			String bottomHtml = topNormalHtml.replace("</" + "title" + ">", "</" + "title" + ">" 
			+"<style>\r\n\t\tbody {\t\t\r\n"
			+"\t\tbackground-image: url(\"file:///android_asset/paper.jpg\");\r\n"
			+"    background-repeat: repeat;\r\n"
			+"\tpadding: 30px;\r\n"
			+"\toverflow-x: hidden; /* For Opera */\r\n"
			+"\t-webkit-box-shadow:\r\n"
			+"\t\tinset #09040f 0 0 0 4px;\r\n"
			+"\t-moz-box-shadow:\r\n"
			+"\t\tinset #09040f 0 0 0 4px;\r\n"
			+"\tbox-shadow:\r\n"
			+"\t\tinset #09040f 0 0 0 4px;\r\n"
			+"}\r\n"
			+"#copyright {\r\n"
			+"\tposition: relative;\r\n"
			+"    display: block;\r\n"
			+"\tright: 0;\r\n"
			+"    float: right;\r\n"
			+"}"
			+"</style>");

			paperHtml = bottomHtml + "</br><div id=\"container\">" + "<div id=\"copyright\">"
					+ "<img src=\""
					+ "file:///android_asset/DICCIONARIO.png"
					+ "\" />" + "</div>"
					+ "</div></br>"
					+ "";				
					
			// The paper copy always carries a heading, whatever showTitles says.
			if (!paperHtml.contains("<h1>")) paperHtml = "<h1>" + wordEntry.getWord() + "</h1>" + paperHtml;
			themedHtml = topDarkModHtml;
			
			// The page title replaces the entry's word, normalized by TextHelper, only when the
			// title holds no angle brackets.
			if (startIndex >= 0 && endIndex >= 0) {
				if (!title.contains("<") && !title.contains(">")) wordEntry.setWord(TextHelper.normalizeWord(title));
			}
			
			if (showTitles) {
				if (!themedHtml.contains("<h1>")) themedHtml = "<h1>" + wordEntry.getWord() + "</h1>" + themedHtml;
			} else {
				// Eliminar Cabecera H1:
				if (themedHtml.contains("<h1>")) {
					// Only the first h1 block is located, and the +5 covers "</h1>".
					// String.replace then removes every identical copy of that block.
					int startH1Index = themedHtml.indexOf("<h1>");
					int endH1Index = themedHtml.indexOf("</h1>") + 5;
					String heading = themedHtml.substring(startH1Index, endH1Index);
					// eliminar subtitulo H1:
					Log.i("eliminar", heading);
					themedHtml = themedHtml.replace(heading, "");					
				}
			}
			
			// Only the themed copy has its accents escaped; the paper copy is stored as built.
			wordEntry.setHtml(TextHelper.escapeAccents(
					themedHtml));
			wordEntry.setPaperHtml(paperHtml);
			parsedPage = wordEntry;
		}
		return wordEntry;
	}

	// Binds the search views and gives the one suggestion adapter to both the autocomplete field
	// and definitionList. It sets up the WebView with JavaScript on and caching off, wires all
	// input listeners, and ends on the list with an empty search text. speakImage must already be
	// assigned, which onCreate does before calling, because it is hidden here when no speech
	// recognizer is installed.
	@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled" })
	public void initViews() {
		suggestionAdapter = new WordCursorAdapter(this, this, null);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		searchField = (InstantAutoComplete) findViewById(R.id.edit_search);
		searchImage = (ImageView) findViewById(R.id.img_buscar);
		clearImage = (ImageView) findViewById(R.id.img_clear);
		favoriteImage = (ImageView) findViewById(R.id.img_favorito);
		definitionList = (ListView) findViewById(R.id.lsdefiniciones);
		definitionList.setAdapter(suggestionAdapter);
		webContainer = (LinearLayout) findViewById(R.id.webviewcontenedor);
		webView = (WebView) findViewById(R.id.webview);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		// A drop-down height of 0 keeps the autocomplete popup from taking space; suggestions
		// appear in definitionList, which shares the same adapter.
		searchField.setThreshold(0);
		searchField.setAdapter(suggestionAdapter);
		searchField.setDropDownHeight(0);
		searchField.addTextChangedListener(new SearchTextWatcher(this));
		webView.setWebViewClient(pageClient);
		// Verificar si el Servicio de Speech esta disponible para su uso de usar Voice Search
		if (getPackageManager().queryIntentActivities(new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size() == 0) {
			speakImage.setVisibility(View.GONE);
		}
		// One listener instance handles picks from both the field's suggestions and the list.
		ItemClickListener itemClickListener = new ItemClickListener(this);
		searchField.setOnItemClickListener(itemClickListener);
		definitionList.setOnItemClickListener(itemClickListener);
		searchImage.setOnClickListener(new SearchClickListener(this));
		favoriteImage.setOnClickListener(new FavoriteClickListener(this));
		clearImage.setOnClickListener(new ClearClickListener(this));
		searchField.setOnTouchListener(new TouchListener(this));
		searchField.setOnKeyListener(new KeyPressListener(this));
		showResultsList(true);	
		searchField.setText("");		
	}
	
	// The ViewPager callbacks only log or do nothing.
	@Override
	public void onPageSelected(int arg0) {
		Log.e("", "onPageSelected...");
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	// themeCode 1 is dark and 0 is light. Any other value leaves the colors unchanged but is still
	// saved under "TEMA". Dark mode uses the dark dialog theme and light mode the light one.
	public void applyTheme(int themeCode, boolean notify) {
		if (themeCode == 1) {
			// modo oscuro
			if (notify) ActivityUtils.showToast(this, getString(R.string.tema_oscuro));
			themeColors.textColor = Theme.lightGrayColor;
			themeColors.backgroundColor = Theme.nearBlackColor;
			themeColors.searchTabColor = Theme.darkGrayColor;
			DisplayConfig.dialogTheme = AlertDialog.THEME_HOLO_DARK;
		} else if (themeCode == 0) {
			// modo claro - defecto.
			if (notify) ActivityUtils.showToast(this, getString(R.string.tema_claro));
			themeColors.textColor = Theme.blackColor;
			themeColors.backgroundColor = Theme.whiteColor;
			themeColors.searchTabColor = Theme.backgroundColor;
			DisplayConfig.dialogTheme = AlertDialog.THEME_HOLO_LIGHT;
		}
		// A 1 px divider that fades from transparent through the text color and back to
		// transparent.
		definitionList.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] { 0, Color.parseColor(themeColors.textColor), 0 }));
		definitionList.setDividerHeight(1);
		// Saved so that the next onCreate restores the same theme.
		ActivityUtils.savePreference(this, "TEMA", String.valueOf(themeCode));
		if (suggestionAdapter != null) suggestionAdapter.notifyDataSetChanged();
		
		// From API 14, mainLayout fades from alpha 1 to 0 over 200 ms and the listener receives
		// the set. Older devices skip the animation, refresh the colors at once and show
		// mainLayout, which onCreate leaves hidden.
		if (Build.VERSION.SDK_INT >= 14) {
			final ObjectAnimator animator = ObjectAnimator.ofFloat(mainLayout, "alpha", new float[] { 1.0f, 0.0f });
			animator.setDuration(200L);
			final AnimatorSet animSet = new AnimatorSet();
			animator.addListener(new FadeAnimationListener(this, animSet)); // fade animation
			animSet.play(animator);
			animSet.start();
		} else {
			// No se usan animaciones (Android < 4.0)
			refreshViewsForTheme();
			mainLayout.setVisibility(View.VISIBLE);
		}
	}


	/***
	 * Funcion de apoyo la cual trata un enlace dentro de un HTML. - Puede ser
	 * una palabra, Link, Texto Interno o Action. (dependiendo del href)
	 * 
	 * @param mHref
	 */
	public void handleHref(String mHref) {
		// The href is split around the link scheme and href[1], the text after its first
		// occurrence, is Base64-decoded. HTML entities are then resolved, the text is normalized,
		// and a confirmation dialog is shown. A href that ends with the scheme has no href[1], and
		// the resulting exception is caught and printed.
		final String[] href = mHref.split(ActivityUtils.linkScheme);
		Log.i("", "mLoadHREF->" + mHref);
		if (href.length > 0 && mHref.indexOf(ActivityUtils.linkScheme) >= 0) {
			// llamada - buscar en el dicc.			
			try {		
				final String decoded = Html.fromHtml(
				 new String(Base64.decode(href[1].getBytes(), Base64.DEFAULT))).toString();
				final String txt = TextHelper.normalizeSearchTerm(decoded);
				// DIALOG - Form a Seguir al buscar esta palabra:
				ActivityUtils.showConfirmDialog(getString(R.string.pregunta_buscar), txt, this,
						new DialogClickListener(this, href, txt));
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else {
			Log.i("mLoadHREF", "No es href");
		}
	}

	// Hides the soft keyboard before searching so the result area is not covered.
	public void searchFromInput(String input, WordEntry currentResult) {
		if (inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
		searchWord(input, currentResult);
	}

	// Shows either the suggestion list or the WebView container, never both, and then refreshes
	// the suggestions.
	public void showResultsList(boolean show) {
		Log.e("", "var->" + show);
		if (show) {
			definitionList.setVisibility(View.VISIBLE);
			webContainer.setVisibility(View.GONE);
		} else {
			definitionList.setVisibility(View.GONE);
			webContainer.setVisibility(View.VISIBLE);
		}	
		if (suggestionAdapter != null) suggestionAdapter.notifyDataSetChanged();
	}
	
	// Posts PendingTaskRunnable to the UI thread, so it can be called from any thread.
	public void showLoading() {
		runOnUiThread(new PendingTaskRunnable(this));
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	// Entries without HTML are ignored; the rest go to a CacheLoadRunnable on a new thread.
	public void showResult(final WordEntry wordEntry) {
		if (wordEntry == null || wordEntry.getHtml() == null) return;
		Thread proc = new Thread(new CacheLoadRunnable(this, wordEntry));
		proc.start();
	}

	public void onSpeechResult(String result) {
	}
		
	// Null or empty terms start nothing. The term is lowercased before WordLoadTask runs, and the
	// given entry goes with it. Failures are printed and dropped.
	private void searchWord(final String term, WordEntry wordEntry) {
		try {			
			this.searchTerm = term;
			if (searchTerm != null) {
				if (searchTerm.length() > 0) {
					new WordLoadTask(this, wordEntry).execute(new String[] { searchTerm.toLowerCase() });
				}
			}			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Builds the index, cache and data paths from dictDir and di, for example di "bcoddc" gives
	// bcoddc.otfei, bcoddc.d and bcoddc.otfe. The table is reset to the one for '_', only the data
	// path becomes a File, and dictReady is set.
	protected void setDictionaryFiles(String di) {
		dictIndexName = IndexTables.tableFor('_');
		indexFilePath = dictDir + File.separator + di + ".otfei";
		cacheFilePath = dictDir + File.separator + di + ".d";
		dictFilePath = dictDir + File.separator + di + ".otfe";
		// nuevo indice y datos de cache asociados al diccionario y letra.
		dictFile = new File(dictFilePath);
		dictReady = true;
	}

	// The order matters: the paths must be set before prepareCache reads cacheFilePath, and the
	// database must be open before its tables are checked. If the '_' table is missing, it and 26
	// letter tables are created in one transaction, and ExecuteSearchRunnable runs 1 s later. If
	// the table already exists, no search is scheduled.
	public void loadDictionary(final boolean force) {
		setDictionaryFiles(dictName);
		prepareCache(force);
		dictDb.openDatabase();
		dictPrefs.edit().putString("dict_name", dictName).commit();
		if (!dictDb.tableExists(dictIndexName)) {
			// Debo cargar el diccionario:
			dictDb.beginTransaction();
			dictDb.createTable(dictIndexName);
			char ch = 'a';
			// Covers 'a' through 'z' inclusive, one table for each letter.
			while (ch <= 'z') {
				final String idx = IndexTables.tableFor(ch);
				dictDb.createTable(idx);
				ch++;
			}
			dictDb.setTransactionSuccessful();
			dictDb.endTransaction();				
			new Handler().postDelayed(new ExecuteSearchRunnable(this), 1000L);
		}
	}
	
	// From API 14 on, the first call records the WebView's current zoom as a fixed base, and each
	// later call sets base + n, so n is an offset, not cumulative: with base 100, n 20 gives 120
	// and then n -10 gives 90. Older APIs map n above 10 to LARGER, below -10 to SMALLER and
	// anything else to NORMAL.
	public void changeTextSize(int n) {
		final WebSettings settings = webView.getSettings();
		if (Build.VERSION.SDK_INT >= 14) {
			if (textZoom < 0) textZoom = settings.getTextZoom();			
			settings.setTextZoom(textZoom + n);
		} else {
			if (n > 10) {
				settings.setTextSize(WebSettings.TextSize.LARGER);
			} else if (n < -10) {				 
				settings.setTextSize(WebSettings.TextSize.SMALLER);
			} else {
				settings.setTextSize(WebSettings.TextSize.NORMAL);
			}
		}
	}
	
	// Posts SaveWordRunnable to the UI thread for the given entry.
	public void showResultOnUi(final WordEntry wordEntry) {
		runOnUiThread(new SaveWordRunnable(this, wordEntry));
	}
	// The table is recomputed only when the normalized first letter changes; a null or empty word
	// resets the table to the one for 'a'.
	public void selectIndexForWord(String s) {
		if (s != null && s.length() > 0) {
			char c = CharNormalizer.normalize(s.charAt(0));
			if (currentLetter != c) {
				currentLetter = c; 
				dictIndexName = IndexTables.tableFor(c);
			}
		} else {
			currentLetter = 'a';
			dictIndexName = IndexTables.tableFor('a');
		}
	}
	
	// Listas de historial y favoritos
	public void initHistoryList() {
		// Always-visible fast scroll is requested only from API 19 on.
		historyList = (ListView) findViewById(R.id.lista_historial);
		if (Build.VERSION.SDK_INT >= 19) historyList.setFastScrollAlwaysVisible(true);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		
	}
	// Binds the favorites list to its shared adapter with fast scroll on and a click listener.
	public void initFavoritesList( )
	{
		favoritesList = (ListView) findViewById(R.id.lista_favoritos);
		favoritesList.setAdapter(favoritesAdapter);
		favoritesList.setFastScrollEnabled(true);
		favoritesList.setFastScrollAlwaysVisible(true);	
        favoritesList.setOnItemClickListener(new FavoriteItemClickListener(this));
	}
		
	
	// Each themeColors value must be a color string Color.parseColor accepts. The last step
	// re-renders the current word, because processPage reads themeColors when it builds the page.
	void refreshViewsForTheme() {
		searchField.setTextColor(Color.parseColor(themeColors.textColor));		
		((LinearLayout) findViewById(R.id.tab1)).setBackgroundColor(Color.parseColor(themeColors.searchTabColor));
		((LinearLayout) findViewById(R.id.tab2)).setBackgroundColor(Color.parseColor(themeColors.backgroundColor));		
		((LinearLayout) findViewById(R.id.tab3)).setBackgroundColor(Color.parseColor(themeColors.backgroundColor));
		mainLayout.setBackgroundColor(Color.parseColor(themeColors.backgroundColor));
		mainLayout.refreshDrawableState();
		bannerLayout.setBackgroundColor(Color.parseColor(themeColors.backgroundColor));
		webView.setBackgroundColor(Color.parseColor(themeColors.backgroundColor));
		webView.refreshDrawableState();
		historyAdapter.notifyDataSetChanged();
		favoritesAdapter.notifyDataSetChanged();
		showCurrentWord();
	}
	
	//funcion que muestra la palabra en el HTML = " no existe en el diccionario "
	public void showNotFound() {		
		// The word is left empty and the message goes through showResult like any other entry.
		final WordEntry wordEntry = new WordEntry();
		// Re-Mostrarle al usuario.
		String msgdef = getString(R.string.txtNotFoundDef);
		String msgFormated = notFoundTemplate.replaceAll("@txtNotFoundDef@", msgdef);
		wordEntry.setHtml(msgFormated);
		wordEntry.setWord("");
		this.showResult(wordEntry);		
	}
	
	// Sets up the index database, preferences and storage directory. It then decides between
	// reusing the existing files and a (re)load, and any exception is printed and swallowed.
	public void initDictionary() {
		try {

			// inicializa la base de datos (db)
			dictDb = new DictionaryIndex(this);
			insertHelpers = new HashMap();
			// Instancia: Prefs-Preferencias de App. 
			this.packageManager = this.getPackageManager();
			dictPrefs = this.getSharedPreferences("dicc_preferences3", MODE_PRIVATE);
			dictName = dictPrefs.getString("dict_name", null);
			version1 = dictPrefs.getString("v1", null);
			version2 = dictPrefs.getString("v2", null);

			// Uses the internal cache directory if it is writable, then the external one; if
			// neither is writable, the system data directory is kept.
			if (this.getCacheDir() != null && this.getCacheDir().canWrite()) {
				dataDir = getCacheDir();
			} else if (getExternalCacheDir() != null && getExternalCacheDir().canWrite()) {
				dataDir = getExternalCacheDir();
			}
			dictDir = dataDir.getAbsolutePath();
			dictFolder = new File(dictDir + File.separator);
			if (!dictFolder.exists()) dictFolder.mkdir();
			// The name read from "dict_name" is overwritten here, so the same base name is always
			// used.
			dictName = "bcoddc";
			dictFilePath = dictDir + File.separator + dictName + ".otfe";
			dictFile = new File(dictFilePath);
			boolean dictExists = dictFile.exists();
			setDictionaryFiles(dictName);
			// A data version that differs from the stored one sets busy. The dictionary is loaded
			// when the data file is missing or busy is set, and busy also forces the cache file to
			// be rebuilt.
			nativeVersion2 = invokeNativeFunction4();
			nativeVersion1 = invokeNativeFunction3();
			
			// Comprobar Versiones - Si son diferentes entonces reempaquetar datos:
			if (!nativeVersion1.equals(version1) ||
					!nativeVersion2.equals(version2)) {
				busy = true;
			}

			if (dictExists && !busy) {
				setDictionaryFiles(dictName);
			} else {
				loadDictionary(busy);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Request code 1 is the speech recognizer. A non-empty first result is put in the search field
	// and searched on a separate thread.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1: {
			// si la actividad de reconocimiento de voz es satisfactoria: 
			if (resultCode == RESULT_OK && null != data) {
				// obtiene lo pronunciado por el usuario desde la actividad de reconocimiento de voz:
				ArrayList<String> textVoice = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if (textVoice.get(0) != null && !textVoice.get(0).equals("")) {
					// seting the text from voice recognition activity to the
					// input box
					searchField.setText(textVoice.get(0));
					// inicia la busqueda del texto.
					Thread thread = new Thread(new SearchRunnable(this));
					thread.start();
				}
			}
			break;
		}
		}
	}
	
	// A second press within 2 s closes the activity; the first press only shows a hint and returns
	// to the suggestion list.
	@Override
	public void onBackPressed() {
		if (backPressedOnce) {
			super.onBackPressed(); // Si el back lo presiono 2 veces, entonces si debo cerrar App.
		} else { // Si el back lo presiono 1ra vez, entonces debo esperar 2da
					// vez para cerrar App.
			backPressedOnce = true;
			Toast.makeText(this, getString(R.string.key_back_msg), Toast.LENGTH_SHORT).show();
			showResultsList(true);
			// llama un runnable para reiniciar flag.
			new Handler().postDelayed(new ResetFlagRunnable(this), 2000L);
		}
	}
		
	// The order is required: views are bound before use, setupTabs runs before the saved tab is
	// restored, speakImage is set before initViews may hide it, and initViews runs before
	// applyTheme uses definitionList and shows mainLayout.
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);		
		// With no stored theme, the light theme "0" is used.
		String theme = ActivityUtils.getStoredString(this, "TEMA");
		if (theme == null || theme.length() == 0) {
			theme = "0";
		}
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		themeColors = new DisplayConfig();
		DisplayConfig.starOnIcon = R.drawable.btn_star_big_on;
		DisplayConfig.starOffIcon = R.drawable.btn_star_big_off;
		// Preferencias de Usuario:
		// historial de busqueda y palabras favoritas -  
		prefs = getSharedPreferences("DICCIONARIO", MODE_PRIVATE);
		// version almacenada:
		String storedVerB64 = ActivityUtils.getStoredString(this, "VERSION");
		mainLayout = (LinearLayout) findViewById(R.id.lyprincipal);
		// Kept hidden until applyTheme fades or shows it.
		mainLayout.setVisibility(View.GONE);
		bannerLayout = (LinearLayout) findViewById(R.id.banner);
		historyAdapter = new HistoryAdapter(this);  
		favoritesAdapter = new FavoritesAdapter(this);       
		titleToggle = (ToggleButton) findViewById(R.id.checkTittle);
		titleToggle.setOnCheckedChangeListener(new CheckedChangeListener(this));
		letterSeekBar = (SeekBar) findViewById(R.id.seekBarLetra);
		letterSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		letterSeekBar.setOnTouchListener(new DisallowInterceptTouchListener(this));

		tabSearchButton = (Button) findViewById(R.id.btnTabBuscar);
		tabHistoryButton = (Button) findViewById(R.id.btnTabHistorial);
		tabCloseButton = (Button) findViewById(R.id.btnTabCerrar);

		exportButton = (Button) findViewById(R.id.btnExportarData);
		importButton = (Button) findViewById(R.id.btnImportarData);

		tabSearchButton.setOnClickListener(new FirstTabClickListener(this));
		tabHistoryButton.setOnClickListener(new SecondTabClickListener(this));
		tabCloseButton.setOnClickListener(new ThirdTabClickListener(this));

		importButton.setOnClickListener(new RestoreFavoritesClickListener(this));
		exportButton.setOnClickListener(new BackupClickListener(this));

		// Cargar Activa y Muestra Cargando...
		ActivityUtils.currentActivity = this;
		DictionaryStore.setContext(ActivityUtils.currentActivity);		
		ActivityUtils.showProgress(ActivityUtils.currentActivity, R.string.text_starting, false);
		// carga los datos en segundo plano
		Thread proc = new Thread(new SecurityInitRunnable(this, storedVerB64));
		proc.start();		
		
		// API de ANUNCIOS de Google - AdView (*Anuncios)
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == 0) {
			try {
				adView = new AdView(this);				
				adView.setAdSize(AdSize.BANNER);				
				adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				bannerLayout.addView(adView);				
				final AdRequest adRequest = new AdRequest.Builder()
				.build();				
				adView.loadAd(adRequest);
			} catch (Throwable t) {		
				t.printStackTrace();
			}
		}
		// Boton compatir:
		shareImage = (ImageView) findViewById(R.id.img_share);
		shareImage.setOnClickListener(new ShowDialogClickListener(this));
		// Boton Imagen MENU o más Opciones:		
		dotImage = (ImageView) findViewById(R.id.img_dot);
		dotImage.setOnClickListener(new MenuClickListener(this));		
		setupTabs(savedInstanceState);
		
		// reestablecer TABS:
		if (savedInstanceState != null) {
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
		speakImage = (ImageView) findViewById(R.id.btnSpeak);
		speakImage.setOnClickListener(new SpeakClickListener(this));
		dotImage.setVisibility(View.VISIBLE);		
		// The dictionary is initialized before the load thread starts, so its paths and tables are
		// in place.
		initDictionary();
		startLoadThread();		
		initViews();
		initHistoryList();
		initFavoritesList( );
		applyTheme(Integer.valueOf(theme).intValue(), false);
		showResultsList(true);
	}
	
	// Keeps the selected tab for onCreate to restore.
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The tag is one of mitab1, mitab2 or mitab3, set in setupTabs.
		outState.putString("tab", tabHost.getCurrentTabTag());
	}

	// Inflates the options menu handled by onOptionsItemSelected.
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.principal, menu);
		return true;
	}

	// Drops the current word and result and releases the banner ad.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		currentWord = null;
		currentResult = null;
		if (adView != null) adView.destroy();		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		switch (item.getItemId()) {	
		case R.id.MnuOpc1:
			// Shows the word returned by dictDb.randomWord() and switches to the search tab.
			try {
				searchFromInput(dictDb.randomWord(), null);
				this.tabHost.setCurrentTab(0);
				inputMethodManager.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case R.id.MnuOpc4: 
			copyToClipboard();
			break;
		case R.id.MnuOpc3: 
			applyTheme(0, true);
			break;
		case R.id.MnuOpc2: 
			applyTheme(1, true);
			break;
		case R.id.MnuOpc6: 
			startActivity(new Intent(this, AboutActivity.class));
			break;
		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}
		return retVal;
	}

	// History and favorites are written to prefs on every pause, so they survive the process being
	// killed.
	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) handler.removeCallbacks(pendingRunnable);
		if (adView != null) adView.pause();
		DictionaryStore.persistHistory(prefs);
		DictionaryStore.persistFavorites(prefs);
	}

	// Reposts pendingRunnable with a 1 s delay, after removing any earlier copy so it is queued
	// only once.
	@Override
	protected void onResume() {
		super.onResume();
		resumeWord = null;
		if (this.handler != null) {
			handler.removeCallbacks(pendingRunnable); 
			handler.postDelayed(pendingRunnable, 1000L);
		}
		if (adView != null) adView.resume();		
	}

	// Saves the lists again, as onPause does, and cancels the pending runnable.
	@Override
	protected void onStop() {
		super.onStop();
		if (handler != null) handler.removeCallbacks(pendingRunnable);
		DictionaryStore.persistHistory(prefs);
		DictionaryStore.persistFavorites(prefs);
	}

	// TabHost calls this from addTab while setupTabs is still adding tabs, because the listener is
	// set first; the null check skips those calls until all three indicators exist.
	@Override
	public void onTabChanged(String tabId) {
		int i = this.tabHost.getCurrentTab();
		System.out.println("Cambiado Tab...");
		if (tabHost.getTabWidget() == null ||
				tabHost.getTabWidget().getChildAt(0) == null ||
				tabHost.getTabWidget().getChildAt(1) == null ||
				tabHost.getTabWidget().getChildAt(2) == null) {
			return;
		}
		switch (i) {
		case 0:		
			tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor(selectedTabColor));
			tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor(unselectedTabColor));
			tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.parseColor(unselectedTabColor));
			break;
		case 1: // Historial
			tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor(selectedTabColor));
			tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor(unselectedTabColor));
			tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.parseColor(unselectedTabColor));
			break;
		case 2: // Favoritos
			tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.parseColor(selectedTabColor));
			tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor(unselectedTabColor));
			tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor(unselectedTabColor));
			break;
		default:
			break;
		}
	}
	
	// Builds three indicators from custom_tab with text and icon, adds the tabs under the tags
	// mitab1 to mitab3, and colors the first one as selected.
	private void setupTabs(Bundle savedInstanceState) {
		tabHost = ((TabHost) findViewById(android.R.id.tabhost));
		tabHost.setup();
		// Para el primer tab BUSCAR (1)
		View tab_content = getLayoutInflater().inflate(R.layout.custom_tab, null);
		((TextView) tab_content.findViewById(R.id.titulo)).setText(getString(R.string.tab_buscar));
		((ImageView) tab_content.findViewById(R.id.image)).setImageResource(R.drawable.buscar);

		// Para el Segundo tab (2) HISTORIAL
		View tab_content2 = getLayoutInflater().inflate(R.layout.custom_tab, null);
		((TextView) tab_content2.findViewById(R.id.titulo)).setText(getString(R.string.tab_historial));
		((ImageView)tab_content2.findViewById(R.id.image)).setImageResource(R.drawable.ic_action_view_as_list);

		// Para el tercer tab (3) FAVORITOS
		View tab_content3 = getLayoutInflater().inflate(R.layout.custom_tab, null);		
		((TextView) tab_content3.findViewById(R.id.titulo)).setText(getString(R.string.tab_favoritos));
		((ImageView)tab_content3.findViewById(R.id.image)).setImageResource(DisplayConfig.starOffIcon);

		tabHost.setOnTabChangedListener(this);

		TabHost.TabSpec tab = tabHost.newTabSpec("mitab1");
		tab.setContent(R.id.tab1);
		tab.setIndicator(tab_content);
		tabHost.addTab(tab);

		tab = tabHost.newTabSpec("mitab2");
		tab.setContent(R.id.tab2);
		tab.setIndicator(tab_content2);
		tabHost.addTab(tab);

		tab = tabHost.newTabSpec("mitab3");
		tab.setContent(R.id.tab3);
		tab.setIndicator(tab_content3);
		tabHost.addTab(tab);

		tabHost.getTabWidget().getChildAt(0).setBackgroundColor(Color.parseColor(selectedTabColor));
		tabHost.getTabWidget().getChildAt(1).setBackgroundColor(Color.parseColor(unselectedTabColor));
		tabHost.getTabWidget().getChildAt(2).setBackgroundColor(Color.parseColor(unselectedTabColor));
	}
	
	// Wraps every layout in the drawer container: the requested layout is inflated into
	// drawerFrame, so onCreate's findViewById calls find views inside it.
	@Override
	public void setContentView(int layoutResID) {
		// The base layout that contains your navigation drawer.
		rootLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.contenedor, null);
		drawerFrame = (FrameLayout) rootLayout.findViewById(R.id.drawer_frame);
		// inflate your layout and add it to the frame
		getLayoutInflater().inflate(layoutResID, drawerFrame, true);
		super.setContentView(rootLayout);
	}
	
	// cacheFilePath must have been set by setDictionaryFiles. With force, the file is deleted and
	// recreated empty; otherwise it is created only when missing. IOException is printed and
	// ignored.
	private void prepareCache(boolean force) {
		cacheFile = new File(cacheFilePath);
		if (force) cacheFile.delete();
		if (!cacheFile.exists() || force) {
			try {
				cacheFile.createNewFile();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	
	// With no result, the loading view is shown and the WebView is set up on the UI thread; with a
	// result, LoadFavoriteRunnable is posted instead.
	void showCachedResult() {
		System.out.println("Resultado Cache ->" + currentResult + " Palabra-> " + currentWord); 
		
		if (currentResult == null) {
			showLoading();
			System.out.println("Cargando desde Cache.. Palabra: "
					+ currentWord);
			runOnUiThread(new WebViewSetupRunnable(this));
		} else {			
			runOnUiThread(new LoadFavoriteRunnable(this));
		}			
	}
}
