/*
 * Passes the UTF-8 bytes of content, an RSA key factory and a SHA1WithRSA signature engine to
 * JNISecurity.hash and returns the output encoded with Base642, or null after printing any
 * exception.
 */
package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.util.JNISecurity;

import java.security.KeyFactory;
import java.security.Signature;

import app.crypto.Base642;

public class Security {

    public static final String ALGORITHM = "RSA";

    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    public static String hash(String content) {
        String result = null;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            byte[] digData = JNISecurity.hash(signature, keyFactory, content.getBytes("utf-8"));

            result = Base642.encode(digData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

}
