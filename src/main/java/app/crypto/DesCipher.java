/*
 * Encrypts and decrypts with single DES, taking the key as a string. The CBC methods use the key's
 * UTF-8 bytes as the IV. The other two encrypt methods use the bare "DES" transformation. Every
 * method prints the stack trace and returns null when anything fails, so callers must check for
 * null.
 */
package app.crypto;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
    // The key string doubles as the IV in the CBC variants.
    public static byte[] encryptDesCbc(byte[] data, String key) {
        try {
            // DESKeySpec takes the key's first 8 bytes and throws if there are fewer. DES in CBC
            // mode needs an 8-byte IV, and the IV here is the whole key, so the CBC methods in
            // practice need a key of exactly 8 bytes; any other length fails in init and returns
            // null.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher instance = Cipher.getInstance("DES/CBC/PKCS5Padding");
            instance.init(1, secretKey, new IvParameterSpec(key.getBytes("UTF-8")));
            return instance.doFinal(data);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Has no IV, so the mode and padding come from the provider. The decrypt methods here all use
     * CBC with the key as IV, so they reverse encryptDesCbc, not this method or encryptBytesDes.
     */
    public static byte[] encryptStringDes(String text, String key) {
        try {
            SecureRandom secureRandom = new SecureRandom();
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher instance = Cipher.getInstance("DES");
            instance.init(1, secretKey, secureRandom);
            return instance.doFinal(text.getBytes("UTF-8"));
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    public static byte[] decryptDesCbc(byte[] data, String key) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher instance = Cipher.getInstance("DES/CBC/PKCS5Padding");
            instance.init(2, secretKey, new IvParameterSpec(key.getBytes("UTF-8")));
            return instance.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encryptBytesDes(byte[] data, String key) {
        try {
            SecureRandom secureRandom = new SecureRandom();
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher instance = Cipher.getInstance("DES");
            instance.init(1, secretKey, secureRandom);
            return instance.doFinal(data);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Expects Base642 text, such as encryptDesCbc's output encoded that way, and decodes the
     * decrypted bytes as UTF-8.
     */
    public static String decryptStringDes(String encoded, String key) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes());
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher instance = Cipher.getInstance("DES/CBC/PKCS5Padding");
            instance.init(2, secretKey, new IvParameterSpec(key.getBytes("UTF-8")));
            return new String(instance.doFinal(Base642.decode(encoded)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
