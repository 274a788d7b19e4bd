/*
 * Round-trips text through EncryptUtils.encryptByAes and decryptByAES with the app's login key.
 * Decrypting with a different 16-character key must throw BadPaddingException.
 */
package com.zj.mpocket.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.crypto.BadPaddingException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptUtilsTest {

    @Test
    public void aesRoundTripWithTheAppKeyGivesTheTextBack() throws Exception {
        // Mixes Chinese, ASCII and JSON quotes, so multi-byte UTF-8 must also survive the round
        // trip.
        String text = "密码 pwd-123456 {\"resultCode\":\"00\"}";
        String cipher = EncryptUtils.encryptByAes(text);
        assertNotEquals(text, cipher);
        assertEquals(text, EncryptUtils.decryptByAES(cipher, EncryptUtils.loginAESSecretKey));
    }

    @Test(expected = BadPaddingException.class)
    public void aWrongKeyFails() throws Exception {
        EncryptUtils.decryptByAES(EncryptUtils.encryptByAes("123456"), "0123456789abcdef");
    }
}
