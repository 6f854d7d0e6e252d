/*
 * Static helpers for host resolution, file handling, stream reading and forwarding log lines to an
 * HttpLogger. File methods take string paths, return false or 0 for an empty path or an unsuitable
 * file, and catch most failures instead of throwing them. resolveIpv4 is the resolver that HttpDns
 * calls, and HttpDns parses the endpoint's reply with readStreamToString.
 */
package app.http;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;

public class NetFileUtils {

    /**
     * 这里解析IP，不需要拘泥于IPV4还是IPV6
     */

    public static InetAddress resolveIpv4(String host) throws UnknownHostException {
        // Returns null both for an empty host and when resolution throws, because the exception is
        // caught below; the declared UnknownHostException is not raised from this body.
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        InetAddress inet = null;

        InetAddress[] iplist = null;
        try {
            iplist = InetAddress.getAllByName(host);
        } catch (Exception e) {
            iplist = null;
        }
        if (iplist != null) {
            // Each address overwrites inet, so the loop stops at the first IPv4 address; with
            // none, for example an IPv6-only host, the last address in the array is returned.
            for (int i = 0; i < iplist.length; i++) {
                InetAddress ip = iplist[i];
                inet = ip;
                if (ip != null && ip instanceof Inet4Address) {
                    //优先拿IPV4，没有则返回最后一个地址
                    break;
                }
            }
        }
        return inet;
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);

        // Only regular files are deleted; a directory or a missing path returns false.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }

        return false;
    }

    public static boolean isExistingFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);

        // True for any existing path that is not a directory, so special files count as well as
        // regular ones.
        if (!file.isDirectory() && file.exists()) {
            return true;
        }

        return false;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNullString(String s) {
        // True for null, whitespace-only text or the literal word null in any letter case, such as
        // "NULL".
        return isBlank(s) ? true : s.equalsIgnoreCase("null");
    }

    public static long getFileLength(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }

        File file = new File(path);

        if (file.isFile()) {
            return file.length();
        }

        return 0;
    }

    public static final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * 根据文件名获取MIME类型，未知时返回application/octet-stream
     */
    public static String getMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();

        String type = null;

        try {
            // The name is URL-encoded before the lookup, so spaces and non-ASCII characters become
            // escapes; a name with no known extension falls back to application/octet-stream.
            type = fileNameMap.getContentTypeFor(URLEncoder.encode(fileName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (type == null)
            type = "application/octet-stream";

        return type;
    }

    public static boolean writeBytes(byte[] buf, String fileName) {
        BufferedOutputStream outputStream = null;
        try {
            File file = new File(fileName);
            // An existing file is deleted and then recreated when the FileOutputStream opens; any
            // exception, such as a missing parent directory, makes the method return false.
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }

            outputStream = new BufferedOutputStream(new FileOutputStream(fileName));

            outputStream.write(buf);
            outputStream.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public static void recordEntry(HttpLogger sink, String headers, String detail) {
        if (sink != null) {
            sink.logInfo(headers, detail);
        }
    }

    public static boolean moveFile(String src, String dst) {
        if (TextUtils.isEmpty(src)) {
            return false;
        }
        if (TextUtils.isEmpty(dst)) {
            return false;
        }
        // The destination is cleared first and its parent directories created before the rename;
        // renameTo returns false instead of throwing when the move cannot happen.
        deleteFile(dst);
        File srcFile = new File(src);
        File dstFile = new File(dst);
        File parent = dstFile.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return srcFile.renameTo(dstFile);
    }

    public static String readStreamToString(InputStream inputStream) throws IOException {
        char[] buf = new char[2048];
        InputStreamReader in = new InputStreamReader(inputStream, "UTF-8");

        StringBuilder out = new StringBuilder();

        int n = 0;
        // Reads in 2048-char chunks until the reader returns -1, decoding as UTF-8; the stream is
        // left open for the caller to close.
        while ((n = in.read(buf)) >= 0) {
            out.append(buf, 0, n);
        }

        return out.toString();
    }

    public static void recordPair(HttpLogger sink, String headers, String detail) {
        if (sink != null) {
            sink.logWarn(headers, detail);
        }
    }

    /**
     * 确保目录存在
     *
     * @param dst 目标路径，以/结尾时视为目录本身，否则取其父目录
     * @return 确保存在的目录
     */
    public static File ensureParentDir(String dst) {
        File f = new File(dst);
        // "/data/out/" is kept as the directory itself, while "/data/out/a.txt" becomes
        // "/data/out"; a path with no parent yields null from getParentFile.
        if (!dst.endsWith("/")) {
            f = f.getParentFile();
        }
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }


}
