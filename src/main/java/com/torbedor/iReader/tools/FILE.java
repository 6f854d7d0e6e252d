package com.torbedor.iReader.tools;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * File helpers on paths: existence, names and extensions, create/delete/copy/rename, read/write.
 */
public class FILE {

    public static boolean isExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static boolean isExist(File file) {
        return file != null && file.exists();
    }

    public static boolean isDirExist(String path) {
        return path != null && path.length() > 0 && new File(path).isDirectory();
    }

    /** The file name after the last '/'. */
    public static String getName(String path) {
        if (path == null) {
            return "";
        }
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(i + 1) : path;
    }

    /** The file name without directory and extension: "/a/b.txt" gives "b". */
    public static String getNameNoPostfix(String path) {
        String name = getName(path);
        int i = name.lastIndexOf('.');
        return i > 0 ? name.substring(0, i) : name;
    }

    /** The extension without the dot, or "" when there is none. */
    public static String getExt(String path) {
        String name = getName(path);
        int i = name.lastIndexOf('.');
        return i >= 0 ? name.substring(i + 1) : "";
    }

    /** The directory part, with its trailing '/'. */
    public static String getPath(String path) {
        if (path == null) {
            return "";
        }
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(0, i + 1) : "";
    }

    public static long getSize(String path) {
        return path == null ? 0 : getSize(new File(path));
    }

    public static long getSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    public static boolean createDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Creates the parent directories of a file path. */
    public static boolean createDirWithFile(String filePath) {
        return createDir(getPath(filePath));
    }

    public static boolean createEmptyFile(String path) {
        try {
            File f = new File(path);
            if (f.exists()) {
                return true;
            }
            createDirWithFile(path);
            return f.createNewFile();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean delete(File file) {
        return file != null && file.exists() && file.delete();
    }

    public static void deleteFileSafe(File file) {
        try {
            if (file != null && file.exists()) {
                // Renamed first so a new file of the same name is not affected by a slow delete.
                File tmp = new File(file.getAbsolutePath() + "." + System.currentTimeMillis());
                if (file.renameTo(tmp)) {
                    tmp.delete();
                } else {
                    file.delete();
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public static boolean deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDirectory(f);
                } else {
                    f.delete();
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteDirectory(String path) {
        return path != null && deleteDirectory(new File(path));
    }

    /** Deletes the files directly inside the directory, keeping the directory and subdirectories. */
    public static void deleteFilesInDirectory(String path) {
        if (path == null) {
            return;
        }
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }

    public static boolean rename(String from, String to) {
        if (from == null || to == null) {
            return false;
        }
        File src = new File(from);
        if (!src.exists()) {
            return false;
        }
        createDirWithFile(to);
        File dst = new File(to);
        if (dst.exists()) {
            dst.delete();
        }
        return src.renameTo(dst);
    }

    /** Copies a file; returns the number of bytes copied, or -1 on failure. */
    public static int copy(String from, String to) {
        try {
            return copy(new FileInputStream(from), to);
        } catch (IOException e) {
            return -1;
        }
    }

    /** Copies a stream into a file and closes the stream; returns the byte count or -1. */
    public static int copy(InputStream in, String to) {
        if (in == null || to == null) {
            close(in);
            return -1;
        }
        FileOutputStream out = null;
        try {
            createDirWithFile(to);
            out = new FileOutputStream(to);
            byte[] buf = new byte[8192];
            int total = 0;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                total += n;
            }
            out.flush();
            return total;
        } catch (IOException e) {
            return -1;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean writeFile(byte[] data, String path) {
        if (data == null || path == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            createDirWithFile(path);
            out = new FileOutputStream(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    public static boolean writeFile(InputStream in, String path) {
        return copy(in, path) >= 0;
    }

    public static boolean writeFile(String text, String path) {
        try {
            return text != null && writeFile(text.getBytes("UTF-8"), path);
        } catch (IOException e) {
            return false;
        }
    }

    public static byte[] readToByte(String path) {
        if (!isExist(path)) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String read(String path) {
        byte[] data = readToByte(path);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads len bytes at offset of the file into buf at bufOffset; false if fewer could be read. */
    public static boolean readData(String path, long offset, int len, byte[] buf, int bufOffset) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "r");
            raf.seek(offset);
            raf.readFully(buf, bufOffset, len);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(raf);
        }
    }

    public static boolean isApk(String path) {
        return path != null && path.toLowerCase().endsWith(".apk");
    }

    /** The file's size as text (for example "1.25MB"). */
    public static String getFileSize(String path) {
        long size = getSize(path);
        java.text.DecimalFormat df = new java.text.DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        }
        return df.format(size / (1024.0 * 1024)) + "MB";
    }

    /** Copies a file through channels; false on failure. */
    public static boolean copyByNIO(File from, File to) {
        java.nio.channels.FileChannel in = null;
        java.nio.channels.FileChannel out = null;
        try {
            createDirWithFile(to.getAbsolutePath());
            in = new FileInputStream(from).getChannel();
            out = new FileOutputStream(to).getChannel();
            in.transferTo(0, in.size(), out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /** Deletes the book's chapter files ("bookId_index.*") in the chapter directory. */
    public static void clearChapCache(int bookId, String chapDir) {
        File[] files = chapDir == null ? null : new File(chapDir).listFiles();
        if (files == null) {
            return;
        }
        String prefix = bookId + "_";
        for (File f : files) {
            if (f.isFile() && f.getName().startsWith(prefix)) {
                f.delete();
            }
        }
    }

    /** The highest number among the names (without ext) of the dir's files ending in ext; 0 if none. */
    public static int getMaxVersion(String dir, String ext) {
        int max = 0;
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(ext)) {
                    try {
                        max = Math.max(max, Integer.parseInt(getNameNoPostfix(f.getName())));
                    } catch (NumberFormatException e) {
                        // not a version file
                    }
                }
            }
        }
        return max;
    }

    /** The subdirectory with the highest numeric name, or null when there is none. */
    public static File getMaxVersionDir(String dir) {
        File best = null;
        int max = -1;
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    try {
                        int v = Integer.parseInt(f.getName());
                        if (v > max) {
                            max = v;
                            best = f;
                        }
                    } catch (NumberFormatException e) {
                        // not a version directory
                    }
                }
            }
        }
        return best;
    }

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
