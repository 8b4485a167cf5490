/*
 * Holds a key for decoding stored text. The constructor prepares encrypt and decrypt Cipher
 * objects from the given SecretKey and also keeps keyStr, while decrypt works through the Base64
 * decoder and StringDecoder with keyStr.
 */
package com.ralrezo.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public
class AesCipher
{
    Cipher ecipher;
    Cipher dcipher;
    public String key;
    SecretKeySpec keySpec;

    public AesCipher(
            SecretKey key, String algorithm, String keyStr)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException
    {
        ecipher = Cipher.getInstance(algorithm);
        dcipher = Cipher.getInstance(algorithm);
        ecipher.init(Cipher.ENCRYPT_MODE, key);
        dcipher.init(Cipher.DECRYPT_MODE, key);
        this.key = keyStr;

        // getBytes uses the platform default charset, so for a non-ASCII keyStr the key bytes
        // depend on it.
        byte[] b = keyStr.getBytes();
        this.keySpec = new SecretKeySpec(b, "AES");
    }

    /**
     * Malformed Base64 makes Base64.decode throw IllegalArgumentException; the decoded bytes are
     * read as UTF-8 before StringDecoder.decode.
     */
    public String decrypt(String str)
            throws UnsupportedEncodingException
    {
        // Decode base64 to get bytes

        return StringDecoder.decode(new String(Base64.decode(str, 0),"UTF8"), key);
    }
}
