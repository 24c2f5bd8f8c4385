/*
 * Both public methods share md5Hex, which digests the UTF-8 bytes of the text and writes each of
 * the 16 digest bytes as two hex digits, giving 32 characters; the two differ only in letter case.
 */
package com.hn.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text: request signatures (lower case) and file names (upper case).
 */
public class EncryptUtils {

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0–255, and %02x keeps the leading
                // zero: byte 0x0A gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lower-case MD5 hex of the text. */
    public static String md5Encryp(String text) {
        return md5Hex(text);
    }

    /** Upper-case MD5 hex of the text. */
    public static String encryptMD5ToString(String text) {
        return md5Hex(text).toUpperCase(java.util.Locale.ROOT);
    }
}
