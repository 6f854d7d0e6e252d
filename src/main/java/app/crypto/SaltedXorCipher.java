/*
 * Reversibly scrambles text by XORing its UTF-8 bytes with a key hash built from a 4-character
 * salt. The salt is stored as the prefix of the encoded output, so decoding can rebuild the same
 * key.
 */
package app.crypto;

import com.torbedor.iReader.tools.MD5;

import java.nio.charset.Charset;

public class SaltedXorCipher {
    // flag 0 encodes (prefixing a 4-char salt), flag 1 decodes a salted value.
    public static String saltedXorCipher(String str, int flag) {
        String empty = "";

        if (str == null || str.length() == 0 || (flag == 1 && str.length() <= 4)) {
            return empty;
        }

        String md5 = MD5.getMD5(MD5.getMD5(MD5.getMD5(empty)).substring(16, 32));
        String timeMd5 = MD5.getMD5(Long.toString(System.currentTimeMillis()));

        // Encoding takes a salt from the current time, and decoding reads it back from the prefix.
        // Any flag other than 0 decodes.
        String key = (flag == 0) ? timeMd5.substring(0, 4) : str.substring(0, 4);
        String keyHash = MD5.getMD5(key + md5);
        byte[] keyBytes = keyHash.getBytes(Charset.forName("UTF-8"));

        byte[] inputBytes = (flag == 0) ? str.getBytes(Charset.forName("UTF-8")) : Base642.decode(str.substring(4));

        if (inputBytes == null) {
            return empty;
        }

        for (int i = 0; i < inputBytes.length; i++) {
            // XOR is its own inverse, so the same key bytes undo the encoding. keyBytes[i % 32]
            // cycles through the key hash's first 32 bytes.
            inputBytes[i] ^= keyBytes[i % 32];
        }

        return (flag == 0) ? key + Base642.encode(inputBytes) : new String(inputBytes, Charset.forName("UTF-8"));
    }
}
