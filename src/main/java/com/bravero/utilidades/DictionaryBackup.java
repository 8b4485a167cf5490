/*
 * Saves and restores the favorite and history word lists through backupDic.bak, a gzip-compressed
 * UTF-8 JSON file at the root of external storage. buildBackupJson turns the main window's static
 * favoriteWords and historyWords into arrays under "fav" and "hist", in the form restoreBackup
 * expects, and writeBackupFile stores that text. restoreBackup reads the file with readBackupFile,
 * pulls each array out with extractArray, turns the records into WordEntry objects with
 * parseWordList and hands both lists to DictionaryStore. JSONObject.toString escapes line breaks,
 * so the whole document is one line, which is why a single readLine gets all of it.
 */
package com.bravero.utilidades;

import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.bravero.dictionary.db.DictionaryStore;
import com.bravero.model.WordEntry;
import com.ralrezo.diccionario.VentanaPrincipal;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DictionaryBackup {

    /**
     * Returns only the first line of the decompressed file, or null when the file is missing or
     * can't be read or decompressed.
     */
    public static String readBackupFile() {
        GZIPInputStream fis = null;
        File sdCard = Environment.getExternalStorageDirectory();
        BufferedReader br = null;
        String result = null;
        try {
            File mFile = new File(sdCard, "backupDic.bak");
            fis = new GZIPInputStream(new FileInputStream(mFile));
            br = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
            result = br.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    public static String buildBackupJson(SharedPreferences prefs) {

        JSONObject root = new JSONObject();
        JSONArray favoritosJson = new JSONArray();
        JSONArray historialJson = new JSONArray();

        // If a put fails, the exception is logged and whatever was added so far is returned, such
        // as "{}" when nothing was added.
        try {
            favoritosJson = toJsonArray(VentanaPrincipal.favoriteWords);
            historialJson = toJsonArray(VentanaPrincipal.historyWords);
            root.put("fav", favoritosJson);
            root.put("hist", historialJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Both lists are parsed before either is saved, so a missing or malformed list throws before
     * either save runs. A missing file gives a null string, extractArray then returns null and
     * parseWordList throws.
     */
    public static void restoreBackup(SharedPreferences prefs) throws JSONException {
        String jsonString = DictionaryBackup.readBackupFile();

        //Saco listas
        JSONArray favoritosJson = DictionaryBackup.extractArray(jsonString, "fav");
        JSONArray historialJson = DictionaryBackup.extractArray(jsonString, "hist");
        //Parseo listas
        java.util.ArrayList<WordEntry> favoritesParsed = DictionaryBackup.parseWordList(favoritosJson);
        java.util.ArrayList<WordEntry> historyListParsed = DictionaryBackup.parseWordList(historialJson);
        //Guardo listas
        DictionaryStore.saveFavorites(prefs, favoritesParsed);
        DictionaryStore.saveHistory(prefs, historyListParsed);
    }

    /**
     * A missing list, or a record without both "word" and "html", throws and the whole restore
     * stops.
     */
    public static java.util.ArrayList parseWordList(JSONArray records) throws JSONException {
        if (records == null) throw new JSONException("No list in the backup");
        java.util.ArrayList<WordEntry> result = new java.util.ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            WordEntry wordEntry = new WordEntry();
            JSONObject record = records.getJSONObject(i);
            wordEntry.setWord(record.getString("word"));
            wordEntry.setHtml(record.getString("html"));
            result.add(wordEntry);
        }
        return result;
    }

    /**
     * A null or unparseable string falls back to an empty object, so the result is null rather
     * than an exception; a label whose value is not an array also yields null.
     */
    public static JSONArray extractArray(String jsonString, String label) {
        JSONObject root = new JSONObject();
        try {
            if (jsonString != null) root = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.optJSONArray(label);
    }

    /**
     * Entries with an empty word are left out, so the words "casa" and "" give a one-record array;
     * every entry is logged either way.
     */
    public static JSONArray toJsonArray(java.util.ArrayList<WordEntry> wordEntry) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < wordEntry.size(); i++) {
            if (wordEntry.get(i).getWord().length() > 0) {
                JSONObject c = new JSONObject();
                c.put("word", wordEntry.get(i).getWord());
                c.put("html", wordEntry.get(i).getHtml());
                result.put(c);
            }
            Log.e("CCC", "AGREGANDO:" + wordEntry.get(i));
        }
        return result;
    }

    /**
     * Any existing file is deleted and recreated, so the backup replaces the previous one rather
     * than adding to it.
     */
    public static void writeBackupFile(String result) {
        BufferedWriter fos = null;
        File sdCard = Environment.getExternalStorageDirectory();

        try {
            File mFile = new File(sdCard, "backupDic.bak");

            if (!mFile.exists()) {
                mFile.createNewFile();
            } else {
                mFile.delete();
                mFile.createNewFile();
            }

            fos = new BufferedWriter(new OutputStreamWriter(new GZIPOutputStream(new FileOutputStream(mFile)), "UTF-8"));
            fos.append(result);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            // Closing in finally flushes the buffered text and finishes the gzip stream; without
            // it the file would lack its gzip trailer and could not be fully decompressed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
