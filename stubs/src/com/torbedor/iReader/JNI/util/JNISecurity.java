// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.util;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;

/**
 * The native side signs with a key kept inside the engine library; that key is not here. The
 * stand-in gives the SHA-1 digest of the data, so a request still carries a value that depends on it.
 */
public class JNISecurity {
    public static byte[] hash(Signature signature, KeyFactory keyFactory, byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-1").digest(data);
    }
}
