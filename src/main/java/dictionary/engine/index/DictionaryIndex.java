package dictionary.engine.index;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dict.data.format.IndexTables;

/**
 * The word index in SQLite: one table per index letter, each row a word with its definition's
 * offset and length in the unpacked definitions run.
 */
public class DictionaryIndex {
    public static final String DATABASE_NAME = "indice";
    /**
     * '_' plus a–z, 27 tables; randomWord queries every one, so each must exist.
     */
    private static final char[] LETTERS = "_abcdefghijklmnopqrstuvwxyz".toCharArray();
    private final Context context;
    private SQLiteDatabase database;

    public DictionaryIndex(Context context) {
        this.context = context;
    }

    public SQLiteDatabase openDatabase() {
        // Reopened when closed, so callers always go through this instead of keeping the handle.
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }

    public boolean tableExists(String table) {
        Cursor cursor = openDatabase().rawQuery(
                "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { table });
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Columns in this order and no others: the loader binds them by position 1, 2 and 3. */
    public void createTable(String table) {
        // IF NOT EXISTS makes a repeat call do nothing; the name is spliced in, so it must come
        // from IndexTables.tableFor.
        openDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + table + " (word TEXT, offset INTEGER, length INTEGER)");
    }

    public void createIndex(Character letter) {
        String table = IndexTables.tableFor(letter);
        // Named after its table, e.g. idx_c_word; it serves both word = ? and ORDER BY word.
        openDatabase().execSQL("CREATE INDEX IF NOT EXISTS " + table + "_word ON " + table + " (word)");
    }

    public void beginTransaction() {
        openDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openDatabase().setTransactionSuccessful();
    }

    /**
     * Commits only if setTransactionSuccessful ran after beginTransaction; otherwise the work is
     * rolled back.
     */
    public void endTransaction() {
        openDatabase().endTransaction();
    }

    /** The offset and length of a word's definition, or null when the word is not indexed. */
    public long[] findOffsets(String table, String word) {
        Cursor cursor = openDatabase().rawQuery(
                "SELECT offset, length FROM " + table + " WHERE word = ? LIMIT 1", new String[] { word });
        try {
            return cursor.moveToFirst() ? new long[] { cursor.getLong(0), cursor.getLong(1) } : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The words that start with prefix, whatever its case, in order, as columns word, offset,
     * length and _id; a limit of 0 or less lists them all.
     */
    public Cursor queryWords(String table, String prefix, int limit) {
        // ?1 is bound once and used twice; the comparison is case-sensitive, so only lowercase
        // words match. LIMIT -1 means no limit in SQLite, and CursorAdapter needs the _id column.
        return openDatabase().rawQuery("SELECT word, offset, length, rowid AS _id FROM " + table
                + " WHERE substr(word, 1, length(?1)) = ?1 ORDER BY word LIMIT ?2",
                new String[] { prefix.toLowerCase(), String.valueOf(limit > 0 ? limit : -1) });
    }

    /** A word picked at random from all index tables, or null when they are empty. */
    public String randomWord() {
        StringBuilder sql = new StringBuilder();
        for (char letter : LETTERS) {
            // UNION ALL keeps duplicates, so a word in two tables is twice as likely to be picked.
            if (sql.length() > 0) sql.append(" UNION ALL ");
            sql.append("SELECT word FROM ").append(IndexTables.tableFor(letter));
        }
        Cursor cursor = openDatabase().rawQuery("SELECT word FROM (" + sql + ") ORDER BY random() LIMIT 1", null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
