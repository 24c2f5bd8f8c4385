/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, carrying the bytes as
 * unwrapped Base64. Every failure becomes an empty string rather than an exception. Each call
 * builds a fresh Cipher from the current system properties or their built-in fallbacks, so a
 * changed setting applies on the next call.
 */
package com.hn.library.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with Base64 text, for the bodies and passwords exchanged with the server and the
 * local log. Key and IV (16 characters each) are settings: the system properties "app.aes.key"
 * and "app.aes.iv".
 */
public class AESCBCUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = System.getProperty("app.aes.key", "hnlive-local-key").getBytes(StandardCharsets.UTF_8);
        byte[] iv = System.getProperty("app.aes.iv", "hnlive-local-iv0").getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // AES takes a 16, 24 or 32-byte key and a 16-byte IV; any other length makes init throw,
        // and the callers then return "".
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /** Base64 of the encrypted text; "" when it can't be encrypted. */
    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The plain text, or "" when the text is not something encrypt made (e.g. plain JSON). */
    public static String decrypt(String base64) {
        // Empty input returns "" without touching the cipher, whereas encrypt("") yields one
        // padded block of Base64.
        if (base64 == null || base64.isEmpty()) {
            return "";
        }
        try {
            // Whitespace around the text is trimmed before decoding.
            byte[] in = Base64.decode(base64.trim(), Base64.NO_WRAP);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** A password as it is sent to the server. */
    public static String encryptPwd(String password) {
        return encrypt(password);
    }
}
