/*
 * Downloads a URL to a file over one shared OkHttp client and reports through a DownloadCallback.
 * getInstance lazily builds a single HttpDownloader, whose constructor replaces the static client
 * with one that has longer timeouts, connection retry, a larger pool and a NetworkEventListener,
 * plus body logging in dev builds. download enqueues the request and, on an OkHttp thread, streams
 * the body into the file, calling onProgress after each read and then onSuccess on that same
 * thread. Failure paths log a request_download_fail event and post onFinished to the application
 * handler, except a read that fails with Socket closed, which ends after logging.
 */
package app.download3;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import app.network.interceptors.NetworkEventListener;
import app.stats.EventLogger;

public class HttpDownloader {
    /**
     * Replaced by the first constructor call; requests built before then use a default client.
     */
    public static OkHttpClient client = new OkHttpClient();
    /**
     * Created on the first getInstance call, under the class lock.
     */
    public static HttpDownloader instance = null;
    public NetworkEventListener eventMonitor;

    public HttpDownloader() {
        this.eventMonitor = new NetworkEventListener();
        this.eventMonitor.setEventPrefix("cp_download");
        this.eventMonitor.setTrackRedirects(true);
        // Connect timeout is 30 s, read and write 120 s; the pool keeps up to 15 idle connections
        // for one minute. Building from client.newBuilder carries over anything already set on the
        // old client.
        OkHttpClient.Builder builder = client.newBuilder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).writeTimeout(120L, TimeUnit.SECONDS).retryOnConnectionFailure(true).connectionPool(new ConnectionPool(15, 1L, TimeUnit.MINUTES)).eventListener(this.eventMonitor);
        addLoggingInterceptor(builder);
        client = builder.build();
    }

    public static HttpDownloader getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (instance == null) {
            synchronized (HttpDownloader.class) {
                if (instance == null) {
                    instance = new HttpDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Enqueues an asynchronous GET and returns the Call so the caller can cancel it. Bytes are
     * appended to filePath on a 206 reply; a 200 reply rewrites it. A resume is correct only if the file already holds exactly the bytes
     * before the Range start.
     */
    public Call download(final DownloadRequest downloadRequest, final String filePath, final DownloadCallback callback) {
        Request.Builder builder = new Request.Builder();
        // Only Range is copied from the request; its other headers and its extras are not sent.
        String header = downloadRequest.getHeader("Range");
        if (!TextUtils.isEmpty(header)) {
            builder.addHeader("Range", header);
        }
        Request request = builder.url(downloadRequest.url).build();
        final Call newCall = client.newCall(request);
        LOG.E("httpDownload", "call " + newCall);
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Redirect records for this call are flushed on every failure path and removed on
                // success.
                if (HttpDownloader.this.eventMonitor != null) {
                    HttpDownloader.this.eventMonitor.flushRedirects(call);
                }
                // The exception class name becomes the error label, and the message is used only
                // when the name is empty.
                String name = e.getClass().getName();
                if (TextUtils.isEmpty(name)) {
                    name = e.getMessage();
                }
                HttpDownloader.this.sendFailureStat(downloadRequest.url, filePath, -1, Log.getStackTraceString(e), name);
                // onFinished runs on the application handler, not on the OkHttp callback thread.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinished();
                    }
                });
                if (e != null && !"Canceled".equals(e.getMessage()) && "Socket closed".equals(e.getMessage())) {
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LOG.E("httpDownload", "onResponse " + call);
                ResponseBody body = response.body();
                int code = response.code();
                // Any other code, or a missing body, falls through to the failure path below,
                // which reports the response headers as the message and the code as the label;
                // e.g. a 416 reply is logged with code 416.
                if ((code == 200 || code == 206) && body != null) {
                    long downloaded = 0;
                    try {
                        // OkHttp gives -1 when the server sends no length; the value is passed to
                        // onProgress unchanged.
                        long contentLength = body.contentLength();
                        File file = new File(filePath);
                        InputStream byteStream = body.byteStream();
                        byte[] buffer = new byte[2048];
                        // For a 206, append mode keeps bytes from an earlier partial download and
                        // writes the new ones after them. A 200 carries the whole body, so the file
                        // is rewritten from the start.
                        FileOutputStream fileOutputStream = new FileOutputStream(file, code == 206);
                        while (true) {
                            int read = byteStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                            // Progress is the file length, not a running count of bytes read, so
                            // on an appended 206 it includes the earlier partial bytes. E.g. 1000
                            // bytes on disk plus a 2048-byte read reports 3048, while
                            // contentLength covers only the requested range.
                            downloaded = file.length();
                            callback.onProgress(downloaded, contentLength);
                        }
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        byteStream.close();
                        // A final progress report follows after the streams are closed, then
                        // onSuccess, both on the OkHttp thread.
                        callback.onProgress(downloaded, contentLength);
                        callback.onSuccess(file);
                        if (HttpDownloader.this.eventMonitor != null) {
                            HttpDownloader.this.eventMonitor.removeRedirects(call);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        if (HttpDownloader.this.eventMonitor != null) {
                            HttpDownloader.this.eventMonitor.flushRedirects(call);
                        }
                        String name = e.getClass().getName();
                        if (TextUtils.isEmpty(name)) {
                            name = e.getMessage();
                        }
                        HttpDownloader.this.sendFailureStat(downloadRequest.url, filePath, code, Log.getStackTraceString(e), name);
                        // A Socket closed read error returns here, so onFinished is not posted for
                        // it.
                        if ("Socket closed".equals(e.getMessage())) {
                            return;
                        }
                        e.printStackTrace();
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFinished();
                            }
                        });
                        return;
                    }
                }
                if (HttpDownloader.this.eventMonitor != null) {
                    HttpDownloader.this.eventMonitor.flushRedirects(call);
                }
                HttpDownloader.this.sendFailureStat(downloadRequest.url, filePath, code, response.headers().toString(), code + "");
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinished();
                    }
                });
            }
        });
        return newCall;
    }

    /**
     * Logs one network error event holding the URL, the file path, the HTTP code (-1 when no
     * response arrived) and the message, with error as its label.
     */
    private void sendFailureStat(String url, String path, int code, String message, String error) {
        HashMap hashMap = new HashMap();
        hashMap.put("u", url);
        hashMap.put("f", path);
        hashMap.put("c", code + "");
        hashMap.put("msg", message);
        EventLogger.logError("network", "request_download_fail", hashMap, error);
    }

    /**
     * Takes the text after the first "; " separator and strips filename= and quotes; e.g.
     * attachment; filename="a.txt" gives a.txt. It returns an empty string when the header is
     * missing or has no separator.
     */
    public static String parseFileName(Response response) {
        String fileName = "";
        String header = response.header("Content-Disposition");
        if (!TextUtils.isEmpty(header)) {
            header.replace("attachment;filename=", "");
            header.replace("filename*=utf-8", "");
            String[] parts = header.split("; ");
            if (parts.length > 1) {
                fileName = parts[1].replace("filename=", "").replace("\"", "");
            }
        }
        return fileName;
    }

    /**
     * Adds full-body request and response logging under the tag http, only in dev flavour builds.
     */
    public static void addLoggingInterceptor(OkHttpClient.Builder builder) {
        if (Util.isDevFlavour()) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LOG.I("http", message);
                }
            });
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(httpLoggingInterceptor);
        }
    }
}
