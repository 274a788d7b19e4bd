/*
 * Stand-in for the JDK-internal sun.misc.BASE64Encoder, which newer JDKs and Android lack.
 * Only what utils/EncryptUtils calls; the work is java.util.Base64's (MIME form, lines of 76).
 */
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {
    public String encode(byte[] bytes) {
        return Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(bytes);
    }
}
