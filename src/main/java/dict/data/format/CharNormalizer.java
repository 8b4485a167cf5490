package dict.data.format;

/**
 * Maps the first letter of a word to the letter of the index that holds it.
 */
public class CharNormalizer {

    /**
     * Lower case with accents dropped (á→a, é→e, í→i, ó→o, ú/ü→u, ñ→n); anything that is not
     * a–z afterwards becomes '_'.
     */
    public static char normalize(char c) {
        // Locale-free lowering, e.g. 'Á' becomes 'á', then 'a'; a digit or 'ç' becomes '_'.
        char lower = Character.toLowerCase(c);
        switch (lower) {
            case 'á': return 'a';
            case 'é': return 'e';
            case 'í': return 'i';
            case 'ó': return 'o';
            case 'ú':
            case 'ü': return 'u';
            case 'ñ': return 'n';
            default:
                return lower >= 'a' && lower <= 'z' ? lower : '_';
        }
    }
}
