/*
 * Loads nativelib when the class initializes and declares a native call returning longs.
 */
package com.torbedor.iReader.tools;

public class TsUtil {

    static {
        System.loadLibrary("nativelib");
    }

    public static long timeStamp;

    public native static long[] getTimesFromJni();

}
