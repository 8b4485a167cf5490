package com.ralrezo.crypto;

/**
 * Stand-in for the app's decoder of hidden definitions. It decodes nothing: the original hid its
 * stored texts, and this project neither reveals them nor ships any. DictionaryStore falls back to
 * the stored text when this throws.
 */
public class StringDecoder {
    public static String decode(String text, String key) {
        throw new UnsupportedOperationException("StringDecoder is a stand-in and decodes nothing");
    }
}
