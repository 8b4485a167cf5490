package dict.data.format;

/**
 * Reads the numbers of the word index, stored as 4-byte big-endian ints.
 */
public class ByteUtils {

    public static int readInt(byte[] data, int pos) {
        // Masking with 0xff stops sign extension; e.g. bytes 00 00 01 2C give 300. Needs pos + 3
        // inside data.
        return ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16)
                | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
    }
}
