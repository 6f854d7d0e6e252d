/*
 * Downloads a chapter zip to a save path, unpacks each entry into a chapter file, and then
 * releases the download from ChapterFileCache and calls evictOldest. The cache is released the
 * same way on failure. init() deletes any file already at the save path, so every download
 * restarts from zero. Entry names must follow <bookId>_<n>.cap.
 */
package app.chapter.download;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.download3.DownloadTask2;

public final class PackFileDownloader extends DownloadTask2 {
    public static final long serialVersionUID = 7422889289257970740L;

    @Override
    public void complete() {
        // The base completion runs before unpacking, and the cache is released whatever unzipFile
        // returns.
        super.complete();
        unzipFile(info.savePath, PATH.getChapDir());
        ChapterFileCache.getInstance().uncacheFile(info.savePath);
        ChapterFileCache.getInstance().evictOldest();
    }

    @Override
    public void init(String u, String f, int fl, boolean resumable) {
        super.init(u, f, fl, resumable);
        // Deleted after super.init(), so a resumable download never continues from a leftover
        // file.
        FILE.delete(f);
    }

    public static final int BUFFER_SIZE = 8192;

    public boolean unzipFile(String zipFilePath, String outputDirectoryPath) {
        byte[] buffer = new byte[BUFFER_SIZE];
        boolean isUnzip = true;
        boolean isPackDownSuccess = false;
        try {
            File zipFile = new File(zipFilePath);
            InputStream in = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(in);
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                String zeName = ze.getName();
                if (!outputDirectoryPath.endsWith("/")) {
                    outputDirectoryPath += File.separator;
                }

                String[] arr = zeName.split("_");
                int bid = Integer.parseInt(arr[0]);
                String tmp = arr[1];
                // Example: 123_45.cap goes to chap2Path(123, 44); a name without '_' or .cap
                // throws, and the outer catch returns false, leaving later entries unpacked.
                int cid = Integer.parseInt(tmp.substring(0, tmp.indexOf(".cap"))) - 1;
                String chapPathTmp = PATH.chap2Path(bid, cid);
                File f = null;
                try {
                    f = new File(chapPathTmp);
                    if (!ze.isDirectory()) {
                        if (!f.exists()) {
                            f.getParentFile().mkdirs();
                            f.createNewFile();
                        }
                        FileOutputStream outs = new FileOutputStream(f);

                        int read;
                        while ((read = zis.read(buffer, 0, buffer.length)) != -1) {
                            outs.write(buffer, 0, read);
                        }

                        outs.close();
                    } else {
                        if (!f.exists()) {
                            if (!f.mkdirs()) {
                                LOG.E("LOG", "unzipFile mkDirs Fail");
                            }
                        }
                    }
                    isPackDownSuccess = true;
                } catch (IOException ie) {
                    // A write error deletes the partial file and stops here; earlier chapters
                    // remain.
                    ie.printStackTrace();
                    if (f != null && f.exists()) {
                        f.delete();
                    }
                    isUnzip = false;
                    break;
                }
            }
            zis.close();
            in.close();
        } catch (Exception e1) {
            e1.printStackTrace();
            return false;
        }

        // True only if some entry was handled and none failed to write.
        return isUnzip && isPackDownSuccess;
    }

    @Override
    public void markFailed() {
        super.markFailed();
        // Releases the cache entry just as complete() does.
        ChapterFileCache.getInstance().uncacheFile(info.savePath);
        ChapterFileCache.getInstance().evictOldest();
    }
}
