package httpserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Serves one connection of the local HTTP server on its own thread: reads the request line and an
 * optional "Range: bytes=a-b" header and hands the path to the host's sendFile with the range
 * (start and exclusive end; -1, -1 without a range). The static helpers write the reply headers.
 */
public class RequestHandler extends Thread {
    public final ServerHost host;
    public final Socket socket;

    public RequestHandler(ServerHost host, Socket socket) {
        super("RequestHandler");
        this.host = host;
        this.socket = socket;
    }

    @Override
    public void run() {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            String path = parts.length > 1 ? parts[1] : "/";
            int start = -1;
            int end = -1;
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    String range = lower.substring(lower.indexOf("bytes=") + 6).trim();
                    int dash = range.indexOf('-');
                    start = Integer.parseInt(range.substring(0, dash).trim());
                    String last = range.substring(dash + 1).trim();
                    end = last.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(last) + 1;
                }
            }
            OutputStream out = s.getOutputStream();
            host.sendFile(out, path, start, end);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getMimeType(String path) {
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) name = name.substring(0, cut);
        cut = name.indexOf('#');
        if (cut >= 0) name = name.substring(0, cut);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "htm":
            case "html":
                return "text/html";
            case "xhtml":
                return "application/xhtml+xml";
            case "css":
                return "text/css";
            case "js":
                return "application/x-javascript";
            case "svg":
                return "image/svg+xml";
            default:
                String type = URLConnection.guessContentTypeFromName(name);
                return type == null ? "application/octet-stream" : type;
        }
    }

    public static void sendHeader(OutputStream out, long length, String contentType) throws IOException {
        writeBytes(out, ("HTTP/1.1 200 OK\r\nContent-Type: " + contentType + "\r\nContent-Length: " + length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A 206 reply for bytes start to end (exclusive) of a resource of total bytes; size bytes follow. */
    public static void sendRange(OutputStream out, long size, String contentType, long start, long end, long total) throws IOException {
        writeBytes(out, ("HTTP/1.1 206 Partial Content\r\nContent-Type: " + contentType + "\r\nContent-Length: " + size
                + "\r\nContent-Range: bytes " + start + "-" + (end - 1) + "/" + total
                + "\r\nAccept-Ranges: bytes\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    public static void sendNotFound(OutputStream out, String uri) throws IOException {
        byte[] body = ("Not found: " + uri).getBytes(StandardCharsets.UTF_8);
        writeBytes(out, ("HTTP/1.1 404 Not Found\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        writeBytes(out, body);
        out.flush();
    }

    public static void writeBytes(OutputStream out, byte[] bytes) throws IOException {
        out.write(bytes);
    }
}
