package app.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Compression the app uses for cloud sync bodies and cached files (gzip), and reading entries of
 * zip/jar/apk files.
 */
public class ZipExtractor {

    /** Gzip-compresses the bytes. */
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }

    /** Inflates gzip-compressed bytes; bytes that are not gzip throw an unchecked exception. */
    public static byte[] decompress(byte[] data) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return readAll(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] encode(byte[] data) throws IOException {
        return compress(data);
    }

    public static byte[] decode(byte[] data) throws IOException {
        return decompress(data);
    }

    public static byte[] transform(byte[] data) throws IOException {
        return compress(data);
    }

    public static byte[] extract(byte[] data) {
        return decompress(data);
    }

    /** Writes each entry of the zip file whose name is the name of one of the target files over that file. */
    public static void extract(List<String> targetFiles, String zipPath) throws IOException {
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (String target : targetFiles) {
                File file = new File(target);
                ZipEntry entry = zip.getEntry(file.getName());
                if (entry != null) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        write(in, file);
                    }
                }
            }
        }
    }

    /** The text (UTF-8) of one entry of a zip file, or null when it has none or cannot be read. */
    public static String readEntry(String zipPath, String entryName) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return new String(readAll(in), "UTF-8");
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies the entries of the jar below the prefix folder into the target folder, their paths below the prefix kept. */
    public static boolean extractDirFromJar(String jarPath, String targetDir, String prefix) {
        try (ZipFile zip = new ZipFile(jarPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory() || !entry.getName().startsWith(prefix)) {
                    continue;
                }
                try (InputStream in = zip.getInputStream(entry)) {
                    write(in, new File(targetDir, entry.getName().substring(prefix.length())));
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Unpacks every file entry of the zip into targetDir, keeping their paths. Existing files are
     * replaced only when overwrite is set. False when the zip cannot be read or written out.
     */
    public boolean unzip(String zipPath, String targetDir, boolean overwrite) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            String root = new File(targetDir).getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(targetDir, entry.getName());
                if (entry.isDirectory() || !file.getCanonicalPath().startsWith(root)
                        || (!overwrite && file.exists())) {
                    continue;
                }
                try (InputStream in = zip.getInputStream(entry)) {
                    write(in, file);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void write(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(readAll(in));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
