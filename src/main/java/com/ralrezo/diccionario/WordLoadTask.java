/*
 * Loads one entry's text from the dictionary data asset on a background thread and shows it on the
 * UI thread. Offsets come from the given WordEntry when its length is nonzero, and otherwise from
 * a lookup in the table for the key's normalized first letter. When dictReady is set, the asset is
 * read as chunked data; otherwise the bytes are read directly at the offset. The decoded text is
 * stored in wordText and becomes currentResult. A null result leads to showNotFound, with status
 * telling which failure occurred.
 */
package com.ralrezo.diccionario;

import android.os.AsyncTask;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

import com.bravero.model.WordEntry;
import com.bravero.utilidades.ActivityUtils;
import com.bravero.utilidades.CachingInputStream;

import dict.data.format.CharNormalizer;
import dict.data.format.ChunkHeader;
import dict.data.format.ChunkedReader;
import dict.data.format.IndexTables;

class WordLoadTask extends AsyncTask {
    final VentanaPrincipal principal;
    /**
     * 0 means no offsets were found, 1 a missing asset, 2 an I/O error and 3 any other exception;
     * it is read only when the result is null.
     */
    private byte status;
    WordEntry entry;

    public WordLoadTask(VentanaPrincipal principal, WordEntry entry) {
        this.principal = principal;
        this.entry=entry;
    }

    protected String loadWordText(String... params) {
        android.os.Process.setThreadPriority(9);
        // An empty key skips loading and returns whatever wordText already holds.
        if (params[0].length() > 0) {
            {
                principal.currentKey = params[0].trim();
            }
            CachingInputStream data = null;
            ChunkedReader reader = null;
            try {
                char currentLetterFirst = CharNormalizer
                        .normalize(principal.currentKey.charAt(0));
                principal.dictIndexName = IndexTables.tableFor(currentLetterFirst);
                long[] offset;
                {
                    // Replaced by the lookup result when the entry gives no length; a null lookup
                    // leads to status 0.
                    offset = new long[2];
                    if(entry==null || entry.getLength() == 0) {
                        offset = principal.dictDb.findOffsets(principal.dictIndexName, principal.currentKey);
                    }
                    // Otherwise the entry's own offsets are used.
                    else {
                        offset[0]=entry.getOffset();
                        offset[1]=entry.getLength();
                    }
                }
                if (offset != null) {
                    data = new CachingInputStream(ActivityUtils.openAsset(principal, principal.dictName + ".otfe"));
                    // The buffer is sized by the record length in offset[1].
                    byte[] buffer = new byte[(int) offset[1]];
                    if (VentanaPrincipal.dictReady) {
                        // compressed data: seek to the chunk holding the record, then skip into it
                        reader = new ChunkedReader(data);
                        // The header supplies the chunk size and the start position of each chunk.
                        ChunkHeader info = reader.readHeader();
                        // Example: with a chunk size of 65536 and offset 70000, chunk is 1 and
                        // skip is 4464, so reading starts at chunk 1 and needs 4464 plus the
                        // length bytes.
                        int chunk = (int) offset[0] / info.getChunkSize();
                        int skip = (int) offset[0] % info.getChunkSize();
                        data.seek(info.getChunkOffsets()[chunk]);
                        final byte[] recordData = new byte[(int) offset[1]
                                + skip];
                        reader.readChunk(recordData);
                        // recordData holds the skipped prefix followed by the record; the copy
                        // keeps only the record.
                        System.arraycopy(recordData, skip, buffer, 0,
                                (int) offset[1]);
                    } else {
                        data.seek((long) offset[0]);
                        data.read(buffer);
                        reader = null;
                    }
                    // The record bytes are decoded as UTF-8.
                    principal.wordText = new String(buffer, "UTF-8");
                }
                else
                {
                    status=0;
                    return null;
                }
            } catch (FileNotFoundException e1) {
                status=1;
                return null;
            } catch (IOException e2) {
                e2.printStackTrace();
                status=2;
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                status=3;
                return null;
            } finally {
                // Runs on every path, including the early returns, and closes the reader before
                // the stream it wraps.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (data != null) {
                        data.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return principal.wordText;
    }

    protected void showWordResult(String result) {
        try {
            if (result == null) {
                // Status 3 has no log case but still leads to the not-found view.
                switch(status){
                    case 0:
                        Log.i("","0");
                        break;
                    case 1:
                        Log.i("","1");
                        break;
                    case 2:
                        Log.i("","2");
                        break;
                }
                principal
                        .showNotFound();
            } else {
                // On success the text is wrapped as HTML under the current key and shown.
                WordEntry we = new WordEntry();
                we.setHtml(result);
                we.setWord(principal.currentKey);
                principal.currentResult = we;
                principal.showCachedResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadWordText((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showWordResult((String) result);
    }
}
