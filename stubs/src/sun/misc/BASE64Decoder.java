/*
 * Stand-in for the JDK-internal sun.misc.BASE64Decoder, which newer JDKs and Android lack.
 * Only what utils/EncryptUtils calls; the work is java.util.Base64's (MIME form, line breaks ignored).
 */
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
