/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. Encryption always uses the class's fixed key. Decryption takes its
 * key from the caller, so the two methods round-trip only when the caller passes that same key
 * string.
 */
package com.zj.mpocket.utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class EncryptUtils {
    private static final String DEFAULT_CHARSET = "UTF-8";
    /**
     * Its UTF-8 bytes become the AES key, and AES only accepts keys of 16, 24 or 32 bytes; any
     * other length makes cipher.init throw InvalidKeyException.
     */
    public static final String loginAESSecretKey = "REPLACE_ME_16BYT";
    private static final String ALGORITHM = "AES";

    private EncryptUtils() {
    }

    public static String encryptByAes(String paramString) throws NoSuchPaddingException, NoSuchAlgorithmException, UnsupportedEncodingException, BadPaddingException, IllegalBlockSizeException, InvalidKeyException {
        SecretKeySpec keySpec = new SecretKeySpec(loginAESSecretKey.getBytes(DEFAULT_CHARSET), ALGORITHM);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        // PKCS5 padding rounds up to the next 16-byte block, so a 5-byte input yields 16 cipher
        // bytes and a 16-byte input yields 32.
        byte[] bytes = cipher.doFinal(paramString.getBytes(DEFAULT_CHARSET));
        // The encoder breaks long output into lines, so every line separator is removed to give
        // one single-line string.
        return new BASE64Encoder().encode(bytes).replaceAll(System.getProperty("line.separator"), "");
    }

    public static String decryptByAES(String source, String key) throws IOException, NoSuchPaddingException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, InvalidKeyException {
        byte[] sourceBytes = new BASE64Decoder().decodeBuffer(source);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(DEFAULT_CHARSET), ALGORITHM);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        // doFinal strips the padding; a wrong key or altered input usually fails here with
        // BadPaddingException instead of returning text.
        byte[] retByte = cipher.doFinal(sourceBytes);
        return new String(retByte, DEFAULT_CHARSET);
    }
}
