/*
 * Handles RSA keys passed as Base642 text, with private keys in PKCS#8 form and public keys in
 * X.509 form, and decodes them again on each call. generateKeyPairMap creates a 1024-bit pair
 * under PUBLIC_KEY_NAME and PRIVATE_KEY_NAME, and getPublicKeyString and getPrivateKeyString turn
 * those entries into the text the other methods accept. Data encrypted with one key is decrypted
 * with the other key. The long-text variants split data into 128-byte RSA blocks, print failures
 * and return null; the other methods pass exceptions up.
 */
package app.crypto;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public abstract class RsaKeyCodec {
    public static final String PUBLIC_KEY_NAME = "RSAPublicKey";
    public static final String EMPTY_STRING = "";
    public static final String PRIVATE_KEY_NAME = "RSAPrivateKey";
    public static final String ALGORITHM = "RSA";

    /**
     * Uses the bare "RSA" name from the KeyFactory, so padding is the provider default, and data
     * must fit in one block. decryptWithPublicKey reverses it.
     */
    public static byte[] encryptWithPrivateKey(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = Base642.decode(privateKey);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory instance = KeyFactory.getInstance(ALGORITHM);
        PrivateKey generatePrivate = instance.generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance(instance.getAlgorithm());
        cipher.init(1, generatePrivate);
        return cipher.doFinal(data);
    }

    // Encrypts in 100-byte chunks, each producing a 128-byte block.
    public static String encryptLongWithPrivateKey(String content, String privateKey) {
        try {
            byte[] keyBytes = Base642.decode(privateKey);
            byte[] bytes = content.getBytes("UTF-8");
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory instance = KeyFactory.getInstance(ALGORITHM);
            PrivateKey generatePrivate = instance.generatePrivate(keySpec);
            Cipher cipher = Cipher.getInstance(instance.getAlgorithm());
            cipher.init(1, generatePrivate);
            int length = bytes.length;
            // Rounds up to whole 100-byte chunks: 250 bytes gives 249/100+1 = 3 chunks of 100, 100
            // and 50 bytes, and a 384-byte buffer. Empty content still gives one chunk because
            // -1/100 is 0 in Java.
            int i = (length - 1) / 100 + 1;
            // Holds 128 bytes per chunk, which matches a 1024-bit key such as generateKeyPairMap
            // makes. A larger key overflows the buffer, and the call returns null.
            byte[] output = new byte[(i * 128)];
            int i2 = 0;
            for (int i3 = 0; i3 < i; i3++) {
                if (i3 < i - 1) {
                    // i2 advances by the bytes each doFinal writes, so the blocks sit back to
                    // back. doFinal resets the cipher, so it can be reused for the next chunk.
                    i2 += cipher.doFinal(bytes, i3 * 100, 100, output, i2);
                } else {
                    i2 += cipher.doFinal(bytes, i3 * 100, length - (i3 * 100), output, i2);
                }
            }
            return Base642.encode(output);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Single-block PKCS#1 encryption, which decryptWithPrivateKey reverses.
     */
    public static byte[] encryptWithPublicKey(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base642.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey generatePublic = KeyFactory.getInstance(ALGORITHM).generatePublic(keySpec);
        Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        instance.init(1, generatePublic);
        return instance.doFinal(data);
    }

    /**
     * Checks a Base642 signature over data. A bad key or bad encoding throws rather than returning
     * false.
     */
    public static boolean verifyRsaSignature(byte[] data, String publicKey, String signature) throws Exception {
        byte[] keyBytes = Base642.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey generatePublic = KeyFactory.getInstance(ALGORITHM).generatePublic(keySpec);
        Signature instance = Signature.getInstance("");
        instance.initVerify(generatePublic);
        instance.update(data);
        return instance.verify(Base642.decode(signature));
    }

    /**
     * Produces the Base642 signature that verifyRsaSignature checks with the matching public key.
     */
    public static String signWithPrivateKey(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = Base642.decode(privateKey);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        PrivateKey generatePrivate = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
        Signature instance = Signature.getInstance("");
        instance.initSign(generatePrivate);
        instance.update(data);
        return Base642.encode(instance.sign());
    }

    // Decrypts 128-byte blocks one after another.
    public static String decryptLongWithPublicKey(String encoded, String publicKey) {
        try {
            byte[] data = Base642.decode(encoded);
            byte[] keyBytes = Base642.decode(publicKey);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory instance = KeyFactory.getInstance(ALGORITHM);
            PublicKey generatePublic = instance.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(2, generatePublic);
            int length = data.length;
            // Counts only whole 128-byte blocks: 384 bytes gives 3, and under 128 bytes gives 0
            // and an empty result. The last block's length comes from data.length, so any trailing
            // bytes go into it.
            int i = length / 128;
            // Decrypted blocks are shorter than 128 bytes, so unused zero bytes remain. The trim()
            // below drops them, and also drops any leading or trailing whitespace in the text.
            byte[] output = new byte[(i * 128)];
            int i3 = 0;
            for (int i4 = 0; i4 < i; i4++) {
                if (i4 < i - 1) {
                    i3 += cipher.doFinal(data, i4 * 128, 128, output, i3);
                } else {
                    i3 += cipher.doFinal(data, i4 * 128, data.length - (i4 * 128), output, i3);
                }
            }
            return new String(output, "UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decryptWithPublicKey(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base642.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey generatePublic = KeyFactory.getInstance(ALGORITHM).generatePublic(keySpec);
        Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        instance.init(2, generatePublic);
        return instance.doFinal(data);
    }

    /**
     * Encodes the key's standard X.509 form, the form the public-key methods decode. A map without
     * the entry throws NullPointerException.
     */
    public static String getPublicKeyString(Map<String, Object> map) throws Exception {
        return Base642.encode(((Key) map.get(PUBLIC_KEY_NAME)).getEncoded());
    }

    /**
     * Reverses encryptWithPublicKey, using the bare "RSA" transformation.
     */
    public static byte[] decryptWithPrivateKey(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = Base642.decode(privateKey);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory instance = KeyFactory.getInstance(ALGORITHM);
        PrivateKey generatePrivate = instance.generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance(instance.getAlgorithm());
        cipher.init(2, generatePrivate);
        return cipher.doFinal(data);
    }

    public static String getPrivateKeyString(Map<String, Object> map) throws Exception {
        return Base642.encode(((Key) map.get(PRIVATE_KEY_NAME)).getEncoded());
    }

    /**
     * The entries are key objects, not text, so pass them through the getters before using the
     * other methods.
     */
    public static Map<String, Object> generateKeyPairMap() throws Exception {
        KeyPairGenerator instance = KeyPairGenerator.getInstance(ALGORITHM);
        instance.initialize(1024);
        KeyPair generateKeyPair = instance.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) generateKeyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) generateKeyPair.getPrivate();
        Map<String, Object> keyMap = new HashMap<>(2);
        keyMap.put(PUBLIC_KEY_NAME, publicKey);
        keyMap.put(PRIVATE_KEY_NAME, privateKey);
        return keyMap;
    }
}
