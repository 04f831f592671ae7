/*
 * Hashes the string's UTF-8 bytes with MD5 and returns 32 lower-case hex digits.
 */
package com.example.xixin.uitl;

import java.security.MessageDigest;

/**
 * MD5 of a string's UTF-8 bytes, as lower-case hex
 */
public class Md5Util {

    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0–255 so that "%02x" prints exactly two
                // digits; byte -1 becomes "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked algorithm and encoding exceptions are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
