// Stands in for the app's native binary-patch library (bspatch over a bzip2-packed BSDIFF40 patch),
// which is not in the tree and is not rebuilt here.
package com.torbedor.iReader.tools;

/**
 * patch(oldFile, newFile, patchFile) would rebuild newFile from oldFile and the patch. Without the
 * native library no patch is applied: it writes nothing and answers -1, so the callers find no new
 * file and take their own path for a failed patch (a full download, or dropping the update). The
 * replacement server offers no diff files.
 */
public final class PatchUtil {
    private PatchUtil() {
    }

    public static int patch(String oldFile, String newFile, String patchFile) {
        return -1;
    }
}
