package dict.data.format;

/**
 * Names the word index tables: one for each letter a–z and one for '_'.
 */
public class IndexTables {

    /** The table name of an index letter, e.g. 'a' gives "idx_a" and '_' gives "idx__". */
    public static String tableFor(char letter) {
        // The letter goes into SQL table names unquoted, so only a–z and '_' belong here.
        return "idx_" + letter;
    }
}
