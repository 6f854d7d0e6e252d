// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.util;

import com.torbedor.iReader.JNI.core;

import java.io.File;

/** Walks folders and reports files whose extension is in the given list. */
public class ScanTool {
    public JNIScanDirCallback callback;

    /** The thread counts are hints; the walk runs on the calling thread. */
    public ScanTool(JNIScanDirCallback callback, int threads, int maxThreads) {
        this.callback = callback;
    }

    public void scanPath(String[] paths, String[] extensions, int[] fileTypes, int flag) {
        callback.onScanStart();
        if (paths != null) {
            for (String p : paths) {
                if (p != null) scan(new File(p), extensions, fileTypes, 0);
            }
        }
        callback.onScanEnd();
    }

    private void scan(File dir, String[] extensions, int[] fileTypes, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth > 16) return;
        for (File f : files) {
            String name = f.getName();
            if (name.startsWith(".")) continue;
            if (f.isDirectory()) {
                scan(f, extensions, fileTypes, depth + 1);
                continue;
            }
            int dot = name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot + 1);
            for (int i = 0; i < extensions.length; i++) {
                if (ext.equalsIgnoreCase(extensions[i])) {
                    callback.onFind(f.getAbsolutePath(), name, core.getPinYinStr(name), fileTypes[i],
                            f.lastModified() / 1000, f.length());
                    break;
                }
            }
        }
    }
}
