/*
 * Fills the word index database from a gzip-packed asset on a background thread. The whole
 * unpacked asset is read into memory and parsed as nativeVersion1 records. Each record is inserted
 * into the table chosen for its normalized first letter, through one InsertHelper cached per
 * letter in the static VentanaPrincipal.insertHelpers map. All inserts share one transaction;
 * after them an index is created for each cached letter and both version strings are saved to
 * dictPrefs. A horizontal progress dialog is created before the load, updated with the inserted
 * count and dismissed after it.
 */
package com.ralrezo.diccionario;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import com.bravero.model.WordEntry;
import com.bravero.utilidades.ActivityUtils;

import dict.data.format.ByteUtils;
import dict.data.format.CharNormalizer;
import dict.data.format.IndexTables;

class DatabaseLoadTask extends AsyncTask{
    final VentanaPrincipal principal;
    DatabaseLoadTask(VentanaPrincipal principal) {
        this.principal = principal;
    }
    protected String loadDatabase(String... params) {
        // A positive value lowers this thread below the default priority 0, so parsing yields to
        // the UI thread.
        android.os.Process.setThreadPriority(9);
        // Stays "OK" on every path: failures are only printed, and onLoadFinished never reads the
        // value.
        String result = "OK";
        InputStream input = null;
        DataInputStream dataInput = null;
        try {
            input = ActivityUtils.openAsset(principal, principal.dictName + ".otfei");
            // nativeVersion2 must be a decimal string; otherwise Long.valueOf throws and the
            // generic catch ends the load.
            Long dataSize = Long.valueOf(principal.nativeVersion2);
            dataInput = new DataInputStream(new GZIPInputStream(input));
            System.out.println("LOAD1");
            // nativeVersion2 must be the exact unpacked size: readFully throws EOFException if the
            // stream is shorter.
            byte[] buffer = new byte[dataSize.intValue()];
            dataInput.readFully(buffer);
            dataInput.close();
            System.out.println("LOAD2");
            int pos = 0;
            int posIni = 0;
            int count = 0;
            // All inserts are grouped so they are marked successful only after every record and
            // index is done; the finally block ends the transaction on every path.
            principal.dictDb.beginTransaction();
            // The record count is also the progress dialog's maximum.
            long recordCount = Long.valueOf(principal.nativeVersion1);
            int loadingCount = 0;
            // each record: zero-terminated word followed by two 4-byte values
            for (long i = 0; i < recordCount; i++) {
                WordEntry we = new WordEntry();
                posIni = pos;
                // Scans to the zero byte ending the word. For the bytes 'a','b',0 followed by
                // eight value bytes, the key is "ab", the offset is read at pos 3, the length at
                // 7, and the next record starts at 11. A buffer without that zero throws, and the
                // whole load is abandoned.
                while (buffer[pos] != 0) {
                    pos += 1;
                }
                String key = new String(buffer, posIni, (pos - posIni), "UTF8");
                we.setWord(key);
                // Steps past the terminating zero.
                pos += 1;
                we.setOffset(ByteUtils.readInt(buffer, pos));
                pos += 4;
                we.setLength(ByteUtils.readInt(buffer, pos));
                pos += 4;
                principal.currentKey = we.getWord();
                // An empty key makes charAt(0) throw, which aborts the load before the transaction
                // is marked successful.
                char currentLetterFirst = CharNormalizer.normalize(principal.currentKey.charAt(0));
                // currentLetter is static and keeps its value between records, so the table name
                // is looked up again only when the first letter differs from the previous
                // record's.
                if(VentanaPrincipal.currentLetter != currentLetterFirst) {
                    VentanaPrincipal.currentLetter = currentLetterFirst;
                    principal.dictIndexName = IndexTables.tableFor(VentanaPrincipal.currentLetter);
                }
                // One helper per letter is created the first time that letter appears and is
                // reused for every later record with the same letter, even if the records are not
                // adjacent.
                if(VentanaPrincipal.insertHelpers.get(VentanaPrincipal.currentLetter)==null)
                {
                    principal.insertHelper = new DatabaseUtils.InsertHelper(principal.dictDb.openDatabase(), principal.dictIndexName);
                    VentanaPrincipal.insertHelpers.put(VentanaPrincipal.currentLetter, principal.insertHelper);
                }
                else
                {
                    principal.insertHelper = (DatabaseUtils.InsertHelper) VentanaPrincipal.insertHelpers.get(VentanaPrincipal.currentLetter);
                }
                // Binds the word, offset and length to columns 1 to 3 of the letter's table.
                principal.insertHelper.prepareForInsert();
                principal.insertHelper.bind(1, principal.currentKey);
                principal.insertHelper.bind(2, we.getOffset());
                principal.insertHelper.bind(3, we.getLength());
                principal.insertHelper.execute();
                count++;
                loadingCount++;
                // Reports every 2000 records. With 4500 records, updates show 2000 and 4000, and
                // the final call after the loop shows 4500.
                if (loadingCount == 2000) {
                    loadingCount = 0;
                    // Passing an Integer[] lets onProgressUpdate cast the varargs array back to
                    // Integer[].
                    publishProgress(new Integer[]{count});
                }
            }
            publishProgress(new Integer[]{count});
            // The map is static, so letters cached by earlier runs get an index as well.
            for( Character ch : (Set<Character>) VentanaPrincipal.insertHelpers.keySet()){
                principal.dictDb.createIndex(ch);
            }
            principal.dictDb.setTransactionSuccessful();
            // Reached only when nothing threw, so a failed load leaves version1, version2 and the
            // stored v1/v2 unchanged.
            principal.version1 = principal.nativeVersion1;
            principal.version2 = principal.nativeVersion2;
            SharedPreferences.Editor editor = principal.dictPrefs.edit();
            // Each commit writes the edit so far, so the final commit finds nothing new to save.
            editor.putString("v1", principal.version1).commit();
            editor.putString("v2", principal.version2).commit();
            editor.commit();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            principal.dictDb.endTransaction();
            if (dataInput != null) {
                try {
                    // Covers the case where an exception occurred before the stream was closed
                    // after reading.
                    dataInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.i("", "FIN WORD->");
        System.out.println("LOAD3");
        return result;
    }

    protected void onLoadFinished(String result) {
        principal.progressDialog.dismiss();
        // Refreshes the suggestions, if any, once the index is filled.
        if (principal.suggestionAdapter != null) principal.suggestionAdapter.showAllWords();
    }

    protected void updateProgress(Integer... values) {
        // values[0] is the number of records inserted so far.
        principal.progressDialog.setProgress(values[0]);
    }


    @Override
    protected Object doInBackground(Object[] args0) {
        return this.loadDatabase((String[])args0);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onLoadFinished((String)result);
    }

    @Override
    protected void onPreExecute() {
        principal.progressDialog = new ProgressDialog(principal);
        principal.progressDialog.setCancelable(false);
        principal.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The maximum matches the record count that publishProgress reports against.
        principal.progressDialog.setMax(Integer.valueOf(principal.nativeVersion1));
        principal.progressDialog.setMessage("Iniciando...");
        // A null number format hides the "current/max" text; the setter exists only from API 11.
        if (Build.VERSION.SDK_INT >= 11) {
            principal.progressDialog.setProgressNumberFormat(null);
        }
        principal.progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        this.updateProgress((Integer[])values);
    }
}
