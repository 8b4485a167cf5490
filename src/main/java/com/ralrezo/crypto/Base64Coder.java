/*
 * Output buffer and count of bytes written; Base64.decode trims output to outputLength.
 */
package com.ralrezo.crypto;

abstract class Base64Coder {
    public byte[] output;
    public int outputLength;
}
