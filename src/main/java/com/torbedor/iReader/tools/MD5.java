/*
 * Hashes strings, byte arrays and files with MD5 and converts between bytes and hex text. The
 * string and byte-array hashers use getString, which gives lowercase hex. toHexString gives
 * uppercase, and md5(String) lowercases it, so both string paths produce the same 32-character
 * text. Failure handling differs by method: some return an empty string, others null.
 */
package com.torbedor.iReader.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
            'E', 'F' };

    /**
     * Parses two hex digits per byte, e.g. "0aff" gives {0x0a, (byte) 0xff}; byteValue keeps the
     * low 8 bits. An odd-length input throws when the last substring runs past the end.
     */
    public static byte[] getByte(String string) {
        byte[] buffer;
        StringBuffer stringbuffer = new StringBuffer(string);
        buffer = new byte[stringbuffer.length() / 2];
        for (int i = 0; i < stringbuffer.length(); i += 2) {
            BigInteger integer = new BigInteger(stringbuffer.substring(i, i + 2), 16);
            buffer[i / 2] = integer.byteValue();
        }
        return buffer;
    }

    /*
     * 32位MD5加密
     */
    public static String getMD5(String str) {
        // A null string gives an empty string here, while getMD5Bytes returns null and the byte[]
        // overload below also returns null.
        if (str == null) {
            return "";
        }

        String result = "";
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException localException) {
            return result;
        }
        // getBytes uses the platform default charset, so non-ASCII text hashes according to that
        // charset.
        digest.update(str.getBytes());
        byte[] hash = digest.digest();
        result = getString(hash);
        return result;
    }

    public static byte[] getMD5Bytes(String str) {
        byte[] result = null;
        if (str == null) {
            return null;
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException localException) {
            return result;
        }
        digest.update(str.getBytes());
        byte[] hash = digest.digest();
        return hash;
    }


    /**
     * 计算字节数组的MD5
     */
    public static String getMD5(byte[] bt) {

        String result = "";
        if (bt == null) {
            return null;
        }
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException localException) {
            return result;
        }
        digest.update(bt);
        byte[] hash = digest.digest();
        result = getString(hash);
        return result;
    }

    public static String getString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Formatting a byte with %02x prints its unsigned value, so (byte) -1 becomes "ff"
            // rather than a sign-extended value.
            sb.append(String.format("%02x", b[i]));

        }
        return sb.toString();
    }

    public static byte[] md5(File file) {
        MessageDigest md = null;
        byte[] buffer = new byte[1024];
        byte[] digest = null;
        FileInputStream fs = null;
        int len;
        try {
            md = MessageDigest.getInstance("md5");
            fs = new FileInputStream(file);
            // Reads 1024 bytes at a time until read returns -1. Only len bytes of each read are
            // hashed, so the final partial chunk is counted correctly.
            while ((len = fs.read(buffer)) > -1)
                md.update(buffer, 0, len);
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            // Every failure path prints the exception and returns null; the finally block still
            // closes the stream.
            e.printStackTrace();
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fs != null)
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return digest;
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder(2 * bytes.length);

        for (int i = 0; i < bytes.length; i++) {
            // High nibble first, then low nibble. For 0xAB, (0xAB & 0xf0) >>> 4 is 10, giving 'A',
            // and 0xAB & 0x0f is 11, giving 'B'.
            hexString
                    .append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4])
                    .append(HEX_DIGITS[bytes[i] & 0x0f]);
        }

        return hexString.toString();
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            // A null string throws inside the try, and the method then returns an empty string.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
            return toHexString(hash).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
