/*
 * Encrypts and decrypts files, byte arrays and strings with AES, using two key schemes.
 * decryptFile, encryptFile and encryptAes take a key string, run it through Base642.decode and
 * buildKey, and use the bare "AES" transformation, so mode and padding come from the provider's
 * defaults. generateKey produces keys in that same string form. The CBC methods instead take the
 * key and IV as plain strings, use their UTF-8 bytes directly, and run AES/CBC/PKCS5Padding. All
 * methods are static and the only fields are constants, so calls share no state.
 */
package app.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    /**
     * 128 bits gives generateKey 16-byte keys; buildKey accepts any length, and Cipher.init
     * rejects anything other than 16, 24 or 32 bytes.
     */
    public static final int KEY_SIZE_BITS = 128;
    public static final String KEY_ALGORITHM = "AES";
    public static final int BUFFER_SIZE = 1024;
    /**
     * A name with no mode or padding, used by decryptFile, encryptFile and encryptAes, so their
     * output must be read back with this same transformation and not with the CBC methods.
     */
    public static final String CIPHER_ALGORITHM = "AES";

    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * 文件解密
     *
     * @param strKey   密钥
     * @param filepath 待解密文件路径
     * @param outpath  解密后输出路径
     */
    public static boolean decryptFile(String strKey, String filepath, String outpath) {
        // Returns true only once the whole file has been written; a missing or non-file source, or
        // any exception, gives false with the stack trace printed.
        File file = new File(filepath);
        File file2 = new File(outpath);
        FileInputStream fis = null;
        CipherOutputStream cipherOutputStream = null;
        FileOutputStream fos = null;
        try {
            if (file.exists() && file.isFile()) {
                // Missing parent directories are created so FileOutputStream can open the target;
                // an existing target file is kept by createNewFile and then truncated by
                // FileOutputStream.
                if (!file2.getParentFile().exists()) {
                    file2.getParentFile().mkdirs();
                }
                file2.createNewFile();

                fis = new FileInputStream(file);
                fos = new FileOutputStream(file2);

                // The key must be in the string form generateKey returns; the decoded bytes must
                // be 16, 24 or 32 long, or cipher.init throws and false is returned.
                byte[] rawKey = Base642.decode(strKey);
                Key key = buildKey(rawKey);
                byte[] enCodeFormat = key.getEncoded();

                SecretKeySpec secretKeySpec = new SecretKeySpec(enCodeFormat, KEY_ALGORITHM);

                Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
                cipherOutputStream = new CipherOutputStream(fos, cipher);

                int count;
                byte[] buffer = new byte[BUFFER_SIZE];
                while ((count = fis.read(buffer)) != -1) {
                    cipherOutputStream.write(buffer, 0, count);
                    cipherOutputStream.flush();
                }
                // Closing cipherOutputStream finishes the cipher and writes the last block, so it
                // has to come before fos is closed or that block cannot reach the file.
                cipherOutputStream.close();
                fos.close();
                fis.close();
                return true;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * 根据原始字节构建AES密钥
     *
     * @param keyBytes 密钥字节
     */
    public static Key buildKey(byte[] keyBytes) throws Exception {
        // The bytes are wrapped as an AES key without any length check, so a wrong length only
        // shows up later in Cipher.init.
        SecretKeySpec key = new SecretKeySpec(keyBytes,
                KEY_ALGORITHM);
        return key;
    }

    /**
     * str goes through Base642.decode to get the ciphertext, and key and iv are used as their
     * UTF-8 bytes. A 16-character ASCII key gives 16 bytes and AES-128, but each non-ASCII
     * character adds bytes and can push the length off 16, 24 or 32, making init throw; the IV
     * must come to exactly 16 bytes. The result is decoded as UTF-8, so the content must have been
     * UTF-8 text.
     */
    public static String decryptAesCbc(String str, String key, String iv) throws Exception {
        // 设置一个字节数组存放Base64解码后的密文
        byte[] encryptedBytes = Base642.decode(str);

        // 定义密钥规范
        byte[] keyBytes = key.getBytes("UTF-8");
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        // 定义初始化向量
        byte[] ivBytes = iv.getBytes("UTF-8");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);

        // 初始化解密器为CBC模式、PKCS5Padding填充方式
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        byte[] decrypted = cipher.doFinal(encryptedBytes);
        String decStr = new String(decrypted, "UTF-8");

        return decStr;
    }

    /**
     * 文件加密
     *
     * @param strKey   密钥
     * @param filepath 待加密文件路径
     * @param outpath  加密后输出路径
     */
    public static boolean encryptFile(String strKey, String filepath, String outpath) {
        // Works like decryptFile but on the read side: CipherInputStream encrypts as file bytes
        // are pulled, and each chunk read is written to out. Any failure, including a bad key
        // length, prints the trace and returns false.
        File file = new File(filepath);
        File file2 = new File(outpath);
        try {
            if (!file.exists() || !file.isFile()) {
                return false;
            } else {
                if (!file2.getParentFile().exists()) {
                    file2.getParentFile().mkdirs();
                }
                file2.createNewFile();
                InputStream in = new FileInputStream(file);
                OutputStream out = new FileOutputStream(file2);

                byte[] rawKey = Base642.decode(strKey);
                Key key = buildKey(rawKey);
                byte[] enCodeFormat = key.getEncoded();

                SecretKeySpec secretKeySpec = new SecretKeySpec(enCodeFormat, KEY_ALGORITHM);

                Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);// 创建密码器
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
                CipherInputStream cipherInputStream = new CipherInputStream(in, cipher);
                int count;
                byte[] buffer = new byte[BUFFER_SIZE];
                while ((count = cipherInputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    out.flush();
                }
                out.close();
                cipherInputStream.close();
                in.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 生成密钥
     *
     * @param strKey 随机数种子
     */
    public static String generateKey(String strKey) {
        // Makes a 128-bit key and returns it through Base642.encode, the string form decryptFile,
        // encryptFile and encryptAes take; null is returned if generation fails. strKey's
        // platform-default bytes go to setSeed before init.
        try {
            KeyGenerator _generator = KeyGenerator.getInstance(KEY_ALGORITHM);
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.setSeed(strKey.getBytes());
            _generator.init(KEY_SIZE_BITS, secureRandom);
            SecretKey secretKey = _generator.generateKey();
            byte[] bytes = secretKey.getEncoded();
            return Base642.encode(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密
     *
     * @param content  待加密内容
     * @param password 密钥
     */
    public static byte[] encryptAes(byte[] content, String password) throws Exception {
        // One-shot form of encryptFile's cipher setup: doFinal returns the whole ciphertext at
        // once, so content has to fit in memory.
        byte[] rawKey = Base642.decode(password);
        Key key = buildKey(rawKey);
        byte[] enCodeFormat = key.getEncoded();
        SecretKeySpec secretKeySpec = new SecretKeySpec(enCodeFormat, KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);// 创建密码器
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] result = cipher.doFinal(content);
        return result;
    }

    /**
     * PKCS5Padding always adds 1 to 16 bytes, so the length is rounded up to the next multiple of
     * 16, with a whole extra block when it already is one: 1000 bytes give 1008, and 1024 give
     * 1040. Raw bytes are returned, while decryptAesCbc takes a string that it runs through
     * Base642.decode.
     */
    public static byte[] encryptAesCbc(byte[] content, String password2, String ivStr) throws Exception {
        // 定义密钥规范
        byte[] keyBytes = password2.getBytes("UTF-8");
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        // 定义初始化向量
        byte[] ivBytes = ivStr.getBytes("UTF-8");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);

        // 初始化加密器为CBC模式、PKCS5Padding填充方式
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);

        byte[] encrypted = cipher.doFinal(content);
        return encrypted;
    }


    /**
     * 文件加密（CBC模式）
     *
     * @param password2 密钥
     * @param ivStr     初始化向量
     * @param filepath  待加密文件路径
     * @param outpath   加密后输出路径
     */
    public static boolean encryptFileCbc(String password2, String ivStr, String filepath, String outpath) {
        // Same stream loop as encryptFile, with key and IV built as in encryptAesCbc; a 1024-byte
        // file therefore becomes 1040 bytes.
        File file = new File(filepath);
        File file2 = new File(outpath);
        try {
            if (!file.exists() || !file.isFile()) {
                return false;
            } else {
                if (!file2.getParentFile().exists()) {
                    file2.getParentFile().mkdirs();
                }
                file2.createNewFile();
                InputStream in = new FileInputStream(file);
                OutputStream out = new FileOutputStream(file2);

                // 定义密钥规范
                byte[] keyBytes = password2.getBytes("UTF-8");
                SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

                // 定义初始化向量
                byte[] ivBytes = ivStr.getBytes("UTF-8");
                IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);

                // 初始化加密器为CBC模式、PKCS5Padding填充方式
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
                CipherInputStream cipherInputStream = new CipherInputStream(in, cipher);
                int count;
                byte[] buffer = new byte[BUFFER_SIZE];
                while ((count = cipherInputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    out.flush();
                }
                out.close();
                cipherInputStream.close();
                in.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }


    /**
     * 对字符串解密
     */
    public static String decryptString(String cc, String password, String iv) throws Exception {
        // Passes straight through to decryptAesCbc, so cc must be the Base642 string form of
        // AES/CBC ciphertext.
        return decryptAesCbc(cc, password, iv);
    }


}
