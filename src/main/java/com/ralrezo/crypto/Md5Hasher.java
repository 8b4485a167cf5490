/*
 * Hashes a string with MD5 into 32 uppercase hex characters, returning an empty string if MD5 is
 * unavailable.
 */
package com.ralrezo.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {

	  public static String digestHex(String s) {
		    try {
		      MessageDigest md = MessageDigest.getInstance ("MD5");
		      // getBytes uses the platform default charset; a null string throws
		      // NullPointerException.
		      md.update (s.getBytes());
		      byte[] digest = md.digest();
		      StringBuffer digestHex = new StringBuffer();
		      for (byte b : digest) {
		        // b & 0xff turns the signed byte into 0..255 so %02x gives two digits; for example
		        // -1 becomes "ff".
		        digestHex.append (String.format ("%02x", b & 0xff));
		      }
		      return digestHex.toString().toUpperCase();
		    }
		    catch (NoSuchAlgorithmException e) {
		        e.printStackTrace();
		      return "";
		    }
		  }
}
