// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI;

import android.os.Handler;

/** Gives the engine the handler its messages go to. */
public interface JNIHandler {
    Handler getHandler();
}
