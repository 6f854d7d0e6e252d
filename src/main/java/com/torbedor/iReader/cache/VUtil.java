/*
 * Static helpers for the image cache: MD5 and hex encoding, cache-key building, bitmap checks
 * before recycling, exact-length stream reads and in-memory gzip inflation. The methods share only
 * the hex digit table that digestToHex indexes.
 */
package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;

public final class VUtil {
    
    public static char[] HEX_DIGITS = new char[] {  
            '0', '1', '2', '3', //0123  
            '4', '5', '6', '7', //4567  
            '8', '9', 'a', 'b', //89ab  
            'c', 'd', 'e', 'f'  //cdef  
        };
    
    public static String md5(String str) {
        // A null input returns a fixed literal instead of a digest, and a missing MD5 provider
        // returns an empty string.
        if (str == null) return "123456789";
        MessageDigest md = null;
        try {
           md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        md.update(str.getBytes());
        String result = digestToHex(md.digest());
        return result;
    }
    
    public static String digestToHex(byte[] digest) {
        char[] str = new char[32]; // 16*2  
        int index = 0;// 当前转换的位置  
  
        // 每个byte转换为两个十六进制字符
        for (int i = 0; i < 16; i++) {
            byte b = digest[i];
            // The shift widens the byte to a sign-extended int and the mask keeps only the high
            // nibble: 0xA7 (-89) becomes 0xFFFFFFA7, shifts to 0x0FFFFFFA and masks to 0xA, giving
            // 'a' and then '7'.
            str[index++] = HEX_DIGITS[b >>> 4 & 0xf]; // 高4位
            str[index++] = HEX_DIGITS[b & 0xf]; // 低4位
        }  
  
        return new String(str); // 构造字符串  
    }

    public static boolean isEmpty(String str){
        if(str == null || str.equals(""))
            return true;
        return false;
    }


    public static String hashKey(String key) {  
        String cacheKey;  
        try {  
            // A null key throws here, and the fixed name below is returned instead.
            cacheKey = String.valueOf(key.hashCode());  
        } catch (Exception e) {  
            cacheKey = "generateName";  
        }  
        return cacheKey;  
    }

    public static String getMemCachKey(String cacheKey,int width,int height){
        // Plain concatenation, e.g. "abc", 100, 50 gives "abc10050".
        return cacheKey+width+height;
    }
    
    public static void recycleBitmap(Bitmap bitmap){
        if(isBitmapInvalid(bitmap)) return;
        bitmap.recycle();
    }

    public static boolean isBitmapInvalid(Bitmap bitmap){

        return bitmap == null || bitmap.isRecycled();
    }

    public static byte[] readFully(InputStream in, int size) throws IOException {
        byte[] bytes = new byte[size];
        int count = 0;
        while (count < bytes.length) {
            // read may return fewer bytes than asked, so the loop advances by what arrived until
            // the buffer is full or the stream ends.
            int read = in.read(bytes, count, bytes.length - count);
            if (read == -1) {
                break;
            }
            count += read;
        }
        // An early end of stream is an error: asking for 10 bytes from a 6-byte stream throws
        // "Expected 10 bytes, read 6 bytes".
        if (count != bytes.length) {
            throw new IOException("Expected " + bytes.length + " bytes, read " + count + " bytes");
        }
        return bytes;
    }

    public static String bytesToHexString(byte[] digests) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < digests.length; i++) {
            // Each byte becomes two lowercase hex digits, unsigned, so -1 becomes "ff".
            sb.append(String.format("%02x", digests[i]));
        }
        return sb.toString();
    }

    public static byte[] gunzip(byte[] comp)
    {
        byte[] decompressed = null;
        try
        {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(comp);
            GZIPInputStream zIn = new GZIPInputStream(byteArrayInputStream);
            byte[] buf = new byte[1024];
            int num;

            ByteArrayOutputStream out = new ByteArrayOutputStream();

            while ((num = zIn.read(buf, 0, buf.length)) != -1)
            {
                out.write(buf, 0, num);
            }

            decompressed = out.toByteArray();
            out.flush();
            out.close();
            zIn.close();
            byteArrayInputStream.close();
        } catch (Exception e)
        {
            // Any failure, such as input that is not gzip data, is only printed, and the method
            // then returns null.
            e.printStackTrace();
        }
        return decompressed;
    }
}
