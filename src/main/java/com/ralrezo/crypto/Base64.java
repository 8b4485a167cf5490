package com.ralrezo.crypto;

/**
 * Static Base64 decoding; flags are android.util.Base64 flags, passed through to it unchanged.
 */
public class Base64 {

	final private static char[] hexDigits = "0123456789ABCDEF".toCharArray();

    private Base64() {}

    public static byte[] decode(String str, int flags) {
        // getBytes uses the platform default charset; Base64 text is ASCII, which common charsets
        // encode alike.
        return decode(str.getBytes(), flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return decode(input, 0, input.length, flags);
    }

    /**
     * Output is sized for the maximum case, for example 8 input bytes give 6 output bytes, then
     * trimmed afterwards.
     */
    public static byte[] decode(byte[] input, int offset, int len, int flags) {
        // Allocate space for the most data the input could represent.
        // (It could contain less if it contains whitespace, etc.)
        Base64Decoder decoder = new Base64Decoder(flags, new byte[len*3/4]);

        // Malformed input is rejected here rather than returned partly decoded.
        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        }

        // Maybe we got lucky and allocated exactly enough output space.
        if (decoder.outputLength == decoder.output.length) {
            return decoder.output;
        }

        // Need to shorten the array, so allocate a new one of the
        // right size and copy.
        byte[] temp = new byte[decoder.outputLength];
        // Copies only the bytes written, e.g. 8 characters ending in one '=' give 5 bytes out of a
        // 6-byte buffer.
        System.arraycopy(decoder.output, 0, temp, 0, decoder.outputLength);
        return temp;
    }
}
