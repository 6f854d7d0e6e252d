/*
 * Works on text with RSA: it signs and verifies UTF-8 content, and encrypts or decrypts a single
 * block with keys given as Base642 text. The public key is X.509 and the private key is PKCS#8.
 * Each method catches its failures, prints the stack trace and returns null (false for verifyRsa).
 * The exception is loadPublicKey, which throws so its callers can catch.
 */
package app.crypto;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaStringCodec {
    public static final String CHARSET = "UTF-8";
    public static final String ALGORITHM = "RSA";
    public static final String EMPTY_STRING = "";

    /**
     * Returns null both for a null key and for any failure.
     */
    public static String signRsa(String content, String privateKey) {
        if (privateKey == null) {
            return null;
        }
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base642.decode(privateKey.replace("", "").replace("\n-----END PRIVATE KEY-----\n", "")));
            Signature instance = Signature.getInstance("");
            instance.initSign(KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec));
            instance.update(content.getBytes(CHARSET));
            return Base642.encode(instance.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes Base642 X.509 key bytes for the named algorithm.
     */
    public static PublicKey loadPublicKey(String algorithm, String publicKey) throws NoSuchAlgorithmException, Exception {
        return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(Base642.decode(publicKey)));
    }

    /**
     * Encrypts in a single PKCS#1 block, so the content's UTF-8 bytes must fit the key's limit,
     * which is 117 bytes for a 1024-bit key. Longer content makes doFinal throw, and the method
     * returns null.
     */
    public static String encryptRsa(String content, String publicKey) {
        try {
            PublicKey key = loadPublicKey(ALGORITHM, publicKey);
            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            instance.init(1, key);
            return Base642.encode(instance.doFinal(content.getBytes(CHARSET)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Public-key decryption, which reads data encrypted with the private key, such as the output
     * of RsaKeyCodec.encryptWithPrivateKey.
     */
    public static String decryptRsaPublic(byte[] data, String publicKey) {
        try {
            PublicKey key = loadPublicKey(ALGORITHM, publicKey);
            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            instance.init(2, key);
            return new String(instance.doFinal(data), CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The bare "RSA" transformation leaves the padding to the provider.
     */
    public static String decryptRsaPrivate(byte[] data, String privateKey) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base642.decode(privateKey));
            PrivateKey key = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
            Cipher instance = Cipher.getInstance(ALGORITHM);
            instance.init(2, key);
            return new String(instance.doFinal(data), CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A wrong signature and an exception both give false, so callers can't tell them apart.
     */
    public static boolean verifyRsa(String content, String signature, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance(ALGORITHM).generatePublic(new X509EncodedKeySpec(Base642.decode(publicKey)));
            Signature instance = Signature.getInstance("");
            instance.initVerify(key);
            instance.update(content.getBytes(CHARSET));
            return instance.verify(Base642.decode(signature));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
