package com.ralrezo.crypto;

/**
 * Decodes Base64 into the given output buffer, through android.util.Base64.
 */
class Base64Decoder extends Base64Coder {
    private final int flags;

    Base64Decoder(int flags, byte[] output) {
        this.flags = flags;
        this.output = output;
    }

    /** Decodes the whole input at once; false when it is not valid Base64. */
    boolean process(byte[] input, int offset, int len, boolean finish) {
        byte[] decoded;
        try {
            decoded = android.util.Base64.decode(input, offset, len, flags);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // A result larger than the preallocated buffer counts as failure rather than being written
        // past its end.
        if (decoded.length > output.length) return false;
        System.arraycopy(decoded, 0, output, 0, decoded.length);
        // Set only on success; Base64.decode trims the output to this length.
        outputLength = decoded.length;
        return true;
    }
}
