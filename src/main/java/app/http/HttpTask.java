/*
 * Runs one HTTP request per call through an OkHttp client obtained from HttpClientHelper and
 * reports results to an OnHttpEventListener as numbered events. Each public entry point sets
 * fields such as body, formParams, filePath and keepFile, then calls performRequest with a sync
 * flag, a method code (0 GET, 1 POST, 2 HEAD) and a mode. handleResponse uses that mode to deliver
 * the body as a string (0), a byte array (1) or a file write (2). A TrafficListener stored on
 * stats captures the status, redirect location and lower-cased headers, while handleResponse and
 * writeBody deliver the body and progress. Failures go first to errorHandler, which can consume
 * them, then to notifyErrorEvent and HttpClientHelper monitoring; a null or canceled call
 * suppresses most listener callbacks.
 */
package app.http;

import android.text.TextUtils;

import com.torbedor.net.OnHttpEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealResponseBody;

import network.TrafficListener;

public abstract class HttpTask  extends ServiceFactory {
    public static final int DEFAULT_BUFFER_SIZE = 32768;
    public static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    /**
     * Shared by all tasks and incremented under the class lock in init, so each task's
     * stats.timestamp is a distinct sequence number starting at 1.
     */
    public  static long requestCounter  = 0L;

    /**
     * Method code read by performRequest's switch: 0 GET, 1 POST, 2 HEAD.
     */
    public int httpMethod = 0;
    /**
     * Selects how handleResponse delivers a successful body: 0 string, 1 bytes, 2 file write, or
     * for a non-resume POST a multipart upload whose reply is read as a string.
     */
    public int mode = 0;
    public Map<String,String> requestHeaders = new LinkedHashMap<String, String>();
    /**
     * Keys are stored lower-cased by storeHeaders, so lookups must use lower-case names.
     */
    public  Map<String,String> responseHeaders = new LinkedHashMap<String, String>();
    public  String filePath;     	//保存文件的路径
    public  String lastModified;   //文件最后修改时间
    public  Object userData;
    public  OnHttpEventListener listener;
    public RequestRecord stats;
    public int maxRetries = 3;

    public Call call;
    public  int bufferSize = DEFAULT_BUFFER_SIZE;  //下载缓冲区大小
    public  boolean conditional;
    public  boolean resume = false;
    public  boolean keepFile;     //是否保留传输中断后已接收数据写入到文件
    // 可变状态
    public  int  responseCode;
    public String host;
    public String path;
    /**
     * Only increased by writeBody; performRequest does not reset it, so a reused task carries the
     * count over.
     */
    public  int  downloadedBytes = 0;	//当前下载到的文件位置		
    public  int  contentLength;  //服务端返回的文件总大小
	public ErrorFilter errorHandler;
    public String  requestUrl; // 发送请求的实际url
    public byte[] body;
    /**
     * Replaced wholesale by postForm and its variants, after which addFormParam writes into the
     * caller's map.
     */
    public   Map<String,String> formParams  = new HashMap<>();

    /**
     * Uses the transport from getTransport(); both constructors end in init, which assigns the
     * stats sequence number.
     */
    public HttpTask() {
        super();
        this.init(getTransport());
    }

    public HttpTask(Countable transport) {
        this.init(transport);
    }

    /**
     * Covers 301, 302 and 303 only; 307 and 308 are not treated as redirects here.
     */
    public boolean isRedirect() {
        return responseCode == HttpURLConnection.HTTP_MOVED_PERM
                || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                || responseCode == HttpURLConnection.HTTP_SEE_OTHER;
    }


    /** 服务器返回的Content-Length */
    public int getContentLength() {
        // Reads the lower-cased key written by storeHeaders. An absent header returns 0, "1024"
        // gives 1024, and "abc" or a value beyond int range is logged and gives 0.
        int ret = 0;
        String contentLength = responseHeaders.get("content-length");
        try {
            if (!TextUtils.isEmpty(contentLength)) {
                ret = Integer.parseInt(contentLength);
            }
        } catch (Exception e) {
            HttpClientHelper.log(stats.timestamp, true, "parse content-length err:" + e.getMessage());
        }
        return ret;
    }

    /** head request */
    public void head(String url) {
        // Mode 3 matches no case in handleResponse, so a successful HEAD produces no body event
        // there.
        performRequest(false, url, 2, 3);
    }


    /** 使用identity编码*/
    @Deprecated
    public void getIdentity(String url) {
        // Forces an uncompressed response before the asynchronous byte-array request.
        putRequestHeader("Accept-Encoding", "identity");
        performRequest(false, url, 0, 1);
    }

    /** get request, 返回字节数组 */
    public void getStream(String url) {
        performRequest(false, url, 0, 1);
    }

    /** get request.
     *  @param filePath 接收文件存储路径
     *  @param ifModifiedSince 有缓存文件，需要传入缓存文件的最后修改时间
     * */
    public void getIfModified(String url, String filePath, String ifModifiedSince) {
        // conditional makes the traffic listener capture Last-Modified; keepFile false deletes the
        // file before the request, and a 304 reply arrives as event 9 instead of a file write.
        this.filePath = filePath;
        keepFile = false;
        conditional = true;
        // A null or empty date sends no If-Modified-Since header, so the request becomes an
        // unconditional download.
        if (ifModifiedSince != null && ifModifiedSince.length() > 0) {
            putRequestHeader("If-Modified-Since", ifModifiedSince);
        }
        performRequest(false, url, 0, 2);
    }

    /** post 数据
     *  @param out 无编码的二进制数据
     */
    public void postBody(String url, byte[] out) {
        this.body = out;
        // Asynchronous, and mode 0 delivers the reply as a string through event 5.
        performRequest(false, url, 1, 0);
    }

    public void postBodySync(String url,byte[] out) {
        this.body = out;
        // Runs on the calling thread, so listener callbacks happen before this returns.
        performRequest(true, url, 1, 0);
    }

    public void postBodyAsync(String url,byte[] out) {
        this.body = out;
        // Mode 1 delivers the reply as a byte array through event 6.
        performRequest(false, url, 1, 1);
    }

    /** post 数据
     *  @param out 无编码的二进制数据
     */
    @Deprecated
    public void postBytes(String url, byte[] out) {
        this.body = out;
        putRequestHeader("Accept-Encoding", "identity");
        performRequest(false, url, 1, 1);
    }

    /**
     * 断点续传
     * @param out 上传的数据
     * @param filename 保存文件路径
     */
    public void resumeDownload(String url,byte[] out, String filename) {
        this.body = out;
        this.filePath = filename;
        keepFile = true;
        // keepFile is true, so the partial data at filePath is kept and the response is appended
        // to it.
        resume = true;
        // resume makes handleResponse treat this POST as a file download rather than a multipart
        // upload reply.
        performRequest(false, url, 1, 2);
    }

    /**
     * post表单提交
     * @param params 表单参数
     */
    public void postForm(String url, Map<String,String> params){
        // Synchronous: the form is encoded and the reply handled on the calling thread before
        // returning.
        this.formParams = params;
        performRequest(true, url, 1, 0);
    }

    public void  postFormAsync(String url, Map<String,String> params){
        this.formParams = params;
        performRequest(false, url, 1, 0);
    }

    /** post表单提交
     * @param params 表单参数
     * @param filename 下载内容保存路径
     * @param delOnError  出错时是否删除下载文件
     */
    public void postFormToFile(String url, Map<String,String> params, String filename, boolean delOnError) {
        this.formParams = params;
        this.filePath = filename;
        keepFile = !delOnError;
        // With POST, mode 2 and resume false, buildRequestBody sends formParams plus the file at
        // filePath as a multipart upload, and handleResponse delivers the reply as a string
        // instead of writing the file.
        performRequest(false, url, 1, 2);
    }
    /**
     * 下载文件.
     * @param filePath 文件存储路径
     */
    public void downloadKeepFile(String url, String filePath) {
        this.filePath = filePath;
        // keepFile true skips the pre-request delete, so writeBody appends to any existing content
        // at filePath and errors leave it in place.
        keepFile = true;
        performRequest(false, url, 0, 2);
    }
    /**
     * 下载文件，出错时删除文件.
     * @param filePath 文件存储路径
     */
    public void download(String url, String filePath) {
        this.filePath = filePath;
        // The file is deleted before the request and again on error, so a failed download leaves
        // nothing at filePath.
        keepFile = false;
        performRequest(false, url, 0, 2);
    }
    public void cleanupFile() {
        // Null or empty paths are ignored, which lets the error paths call this unconditionally.
        if (filePath != null && filePath.length() != 0) {
            NetFileUtils.deleteFile(filePath);
        }
    }

    public void setMaxRetries(int times) {
        // Clamps to at least 1: 0 or -2 becomes 1, 5 stays 5; the value is copied into stats when
        // a request is built.
        maxRetries = Math.max(times, 1);
    }

    /** @return 子类提供的EventListener */
    public abstract EventListener createEventListener();
    /** @return 子类提供的dns */
    public abstract Dns createDns();
    /** 子类可重载，用于自定义url */
    public String resolveUrl(String url) {
        // Called once per request in performRequest; the result becomes requestUrl and the URL
        // actually sent, while stats.ip receives the original argument.
        return url;
    }
    public void addHeaders(Map<String, String> properties) {
        if (properties != null) {
            for (Map.Entry<String,String> entry : properties.entrySet()) {
                // Later puts overwrite earlier values for the same key; keys are case-sensitive,
                // so "content-type" and "Content-Type" become two separate headers.
                this.requestHeaders.put(entry.getKey(), entry.getValue());
            }
        }
    } 
    /** 添加需要post到服务端的参数
     * @param key 参数名
     * @param value 参数值
     */
    public void addFormParam(String key, String value) {
    	this.formParams.put(key, value);
    }
    
    /** 添加需要post到服务端的参数
     * @param params 参数键值对
     */
    public void addFormParams(HashMap<String, String> params){
    	if(params!=null){
    		 for(Map.Entry<String,String> entry:params.entrySet()){
    			 this.formParams.put(entry.getKey(), entry.getValue());
    		   }
    	   }    	
      }
    public void setBufferSize(int bufSize) {
        // Zero or negative sizes are ignored, keeping the previous buffer size.
        if (bufSize <= 0) {
            return;
        }
        this.bufferSize = bufSize;
    }
    /** 获取服务器返回的属性
     *@param field 头字段名
     *@return 属性值
     */
    public String getResponseHeader(String field) {
        // Lower-cases the name to match storeHeaders' keys; a null field throws.
        return responseHeaders.get(field.toLowerCase());
    }
    /** 处理服务端响应 */
    private void handleResponse(Response response)  {
        try {
            // An early return on cancel still passes through finally, so the response is closed
            // and stats reported.
            if (isCallCanceled()) {
                notifyErrorEvent("call is canceled");
                return;
            }
            this.responseCode = response.code();
            stats.netType = responseCode;
            if (response.isSuccessful()) {
                switch (mode) {
                    case 1:
                        //返回字节数组
                        if (!isCallCanceled() && listener != null) {
                            // Reads the whole body into memory before handing it over as event 6.
                            byte[] responseBytes = response.body().bytes();
                            if (responseBytes != null) {
                                stats.responseTime = responseBytes.length;
                            }
                            listener.onHttpEvent(this, 6, responseBytes);
                        }

                        break;
                    case 0:
                        //返回字符串，整个响应载入内存
                        if (!isCallCanceled() && listener != null) {
                            // The whole body is decoded as a string and sent as event 5.
                            String rets = response.body().string();
                            if (rets != null) {
                                stats.responseTime = rets.length();
                            }
                            listener.onHttpEvent(this, 5, rets);
                        }
                        break;
                    case 2:
                        // True for GET downloads and resumed POSTs; a non-resume POST in mode 2
                        // was a multipart upload, so its reply goes to the else branch as a
                        // string.
                        if (resume ||  httpMethod != 1 || mode != 2) {
                            try {
                                if (!isCallCanceled()) {
                                    //写入文件
                                    stats.responseTime = response.body().contentLength();
                                    // Event 7 follows only when writeBody read to end of stream; a
                                    // cancel midway returns false and nothing is sent.
                                    if (writeBody(response)) {
                                        notifyProgress(7);
                                    }
                                }
                            } catch (IOException e) {

                                // The partial file is removed unless the caller asked to keep it.
                                if(!keepFile) {
                                    cleanupFile();
                                }

                                //返回false标识继续通知失败，不应终止通知
                                if (errorHandler != null && errorHandler.onError(this, e)) return;
                                // A canceled call gets neither an error event nor a monitor
                                // report.
                                if (isCallCanceled()) return;
                                notifyErrorEvent("file write error");
                                if (!isCallCanceled()) {
                                    HttpClientHelper.reportMonitor(999,stats.requestUrl,
                                            e.toString(), host, path, e);
                                }

                            }

                        } else {
                            if (!isCallCanceled() && listener != null) {
                                listener.onHttpEvent(this, 5 , response.body().string());
                            }
                        }

                        break;
                }
            } else {
                // OkHttp does not count 304 as successful, so it lands here and is reported as
                // event 9 with no payload.
                if (responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    //304
                    if (!isCallCanceled() && listener != null) {
                        listener.onHttpEvent(this, 9, null);
                    }
                }
                if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    // Status 699 skips the monitor report but still produces the error event
                    // below.
                    if (responseCode != 699) {
                        HttpClientHelper.reportMonitor(4, responseCode,
                                path, stats.requestUrl, host);
                    }
                    notifyErrorEvent("status error:" + responseCode);

                }
            }
        } catch (Exception e) {
            // Marks stats as failed before the error handler runs, so reportNetStatus in finally
            // sees the flag.
            stats.flags |=  2;
            if (errorHandler != null && errorHandler.onError(this, e)) return;
            if (isCallCanceled()) return;
            notifyErrorEvent("handleResponse error:" + e);
            if (!isCallCanceled()) {
                HttpClientHelper.reportMonitor(999,stats.requestUrl,
                        e.toString(), host, path, e);
            }
        }finally {
            // Runs on every path, early returns included, so the response is closed each time.
            Util.closeQuietly(response);
            HttpClientHelper.reportNetStatus(stats);
        }

    }
    /** 获取服务器返回的所有属性 */
    public Map<String,String> getResponseHeaders() {
        return responseHeaders;
    }
    public String getRequestUrl() {
        return requestUrl;
    }
    private  Headers buildHeaders() {
        Headers.Builder  builder = new  Headers.Builder();
        // Headers are added in the LinkedHashMap's insertion order. OkHttp's builder rejects
        // invalid names or values; that stops the loop, and the headers added so far are still
        // returned.
        try {
            for (Map.Entry<String,String> entry : requestHeaders.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            notifyErrorEvent("getHeaders error:" + e);
        }
        return builder.build();
    }
    private RequestBody buildRequestBody(){
        // A raw body takes precedence over form and upload handling; Content-Type is looked up
        // with this exact casing and defaults to form-urlencoded.
        if(body != null) {
            String contentType = requestHeaders.get("Content-Type");
            if (NetFileUtils.isNullString(contentType)) {
                return RequestBody.create(FORM_MEDIA_TYPE, body);
            } else {
                return RequestBody.create(MediaType.parse(contentType), body);
            }
        } else {
            // 上传文件
            if (!resume && httpMethod == 1 && mode == 2) {
                MultipartBody.Builder builder =  new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);
                if(formParams!= null && formParams.size() > 0) {
                    for (Map.Entry<String, String> entry : formParams.entrySet()) {
                        Headers headerBuild = Headers.of("Content-Disposition",
                                "form-data; name=\"" + entry.getKey() + "\"");
                        RequestBody bodyBuild = RequestBody.create(null, entry.getValue());
                        builder.addPart(headerBuild, bodyBuild);
                    }
                }
                // A null filePath throws here, and performRequest's catch reports it as an error.
                File file = new File(filePath);
                if(file.exists()) {
                    RequestBody file_body = RequestBody.create(MediaType.parse(NetFileUtils.getMimeType(filePath)), file);
                    builder.addFormDataPart("pic", filePath, file_body);
                }
                return builder.build();
            }

            // Otherwise a url-encoded form is built; entries with a null key or value are skipped,
            // and a null formParams map lands in the catch, returning null.
            RequestBody formBody = null;
            FormBody.Builder builder = new FormBody.Builder();
            try {
                for (Map.Entry<String, String> entry : formParams.entrySet()) {
                    if(entry!= null && entry.getKey() != null && entry.getValue()!=null) {
                        builder.add(entry.getKey(), entry.getValue());
                    }
                }
                formBody = builder.build();
            } catch (Exception e) {
                notifyErrorEvent("getRequestBody error:" + e);
            }
            return formBody;
        }
    }

    public  Object getUserData() {
        return userData;
    }
    public void setUserData(Object data) {
        this.userData = data;
    }
    /**
     * 增加请求头参数
     * @param field 属性名称
     * @param newValue  属性值
     */
    public void putRequestHeader(String field, String newValue) {
        this.requestHeaders.put(field, newValue);
    }

    /**
     * 取消链接
     */
    public void cancel() {
        // Does nothing when there is no call or it is already canceled; clearing call makes every
        // later isCallCanceled return true, which silences further callbacks.
        if (!isCallCanceled()) {
            call.cancel();
            call = null;
            HttpClientHelper.log(stats.timestamp, false, "cancel ");
        }
    }
    /**
     * Validates transport and url, stores the resolved URL and the method and mode codes, builds
     * the OkHttp request, then either executes it on the calling thread or enqueues it. Every
     * exception thrown while building or executing goes to errorHandler, then to an error event
     * and a monitor report.
     */
    private  void performRequest(boolean sync, String url, int httpMethod, int mode) {
        try {
            // A transport count of -1 aborts before any field is set, reporting "net invalid" as
            // event 0.
            if(transport != null && transport.getCount() == -1) {
                listener.onHttpEvent(this, 0, "net invalid");
                return;
            }
            if (NetFileUtils.isNullString(url)) {
                listener.onHttpEvent(this, 0, "url is null");
                return;
            }
            this.requestUrl = resolveUrl(url);
            this.httpMethod = httpMethod;
            this.mode = mode;
            // 是否需要删除文件
            if( (httpMethod != 1 || resume)  && mode == 2
                    && !keepFile ){
                cleanupFile();
            }
            Request.Builder requestBuilder = new Request.Builder().url(requestUrl).tag(stats);
            stats.version = maxRetries;
            stats.ip = url;
            // A count of 3 sets flag value 1; the failure paths set value 2.
            if(transport != null && transport.getCount() == 3){
                stats.flags |= 1;
            }
            Headers headers = buildHeaders();

            if (headers != null ) {
                requestBuilder.headers(headers);
            }
            Request request ;
            // Codes outside 0 to 2 leave the builder at its default GET.
            switch (httpMethod) {
                case 0:
                    requestBuilder = requestBuilder.get();
                    break;
                case 1:
                    requestBuilder = requestBuilder.post(buildRequestBody());
                    break;
                case 2:
                    requestBuilder = requestBuilder.head();
                    break;
            }

            // Stored on stats; when invoked with a response it updates responseCode, requestUrl on
            // redirect, responseHeaders and lastModified, then sends event 10 with the headers.
            stats.task = new TrafficListener() {
                @Override
                public void onRequest(Request request) {

                }

                @Override
                public void onResponse(Response response) {
                    if(response!=null){
                        responseCode = response.code();
                        // On a 301, 302 or 303, the Location header is read by reflection from the
                        // body's private headers field and replaces requestUrl; any failure there
                        // is only printed.
                        if(isRedirect() && response.body()!=null){
                            try {
                                RealResponseBody realResponseBody = (RealResponseBody) response.body();
                                Headers headers = (Headers) getPrivateField(realResponseBody, "headers");
                                String loc =headers.get("location");
                                if(!TextUtils.isEmpty(loc)) {
                                    requestUrl = loc;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Headers are stored only when a listener is set, so without one
                        // getResponseHeaders stays empty and getContentLength returns 0.
                        if (listener != null) {
                            //开始处理返回的数据
                            storeHeaders(response.headers());
                            //获取最后修改时间
                            if (conditional) {
                                lastModified = responseHeaders.get("last-modified");
                            }
                            listener.onHttpEvent(HttpTask.this, 10, responseHeaders);
                        }
                    }
                }

            };
            request = requestBuilder.build();
            HttpUrl url1 = request.url();
            // host and path come from the built request, so monitor reports name the URL actually
            // sent.
            host = url1.host();
            path = url1.encodedPath();
            // A client is obtained per request with this task's Dns and EventListener from the
            // abstract factory methods.
            call = HttpClientHelper.obtainClient(stats, createDns(), createEventListener()).newCall(request);
            if(sync) {
                // execute() blocks; an IOException it throws is caught below, not by
                // handleResponse.
                handleResponse( call.execute());//同步执行
            } else {
                //异步执行
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
						// Failure reporting is skipped when errorHandler consumes the error or the
						// call was canceled.
						if ((errorHandler == null || !errorHandler.onError(HttpTask.this, e))
                                && !isCallCanceled()) {
                           notifyErrorEvent("call error:" + e);
                            HttpClientHelper.reportMonitor(999, stats.requestUrl,
                                    e.toString(), host, path, e);
                            stats.flags |= 2;
                            HttpClientHelper.reportNetStatus(stats);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        handleResponse(response);
                    }
                });
            }
        } catch (SocketTimeoutException e) {
            // Timeouts are reported with monitor code 2 and the host first; other throwables use
            // code 999 below.
            if ((errorHandler == null || !errorHandler.onError(this, e)) && !isCallCanceled()) {
                notifyErrorEvent("performRequest error:" + e);
                HttpClientHelper.reportMonitor(2, host, stats.requestUrl,
                        path, e.getMessage());
                stats.flags |= 2;
                HttpClientHelper.reportNetStatus(stats);
            }
        } catch (Throwable e) {
            if ((errorHandler == null || !errorHandler.onError(this, e)) && !isCallCanceled()) {
                notifyErrorEvent("performRequest error:" + e);
                HttpClientHelper.reportMonitor(999, stats.requestUrl,
                        e.toString(), host, path, e);
                stats.flags |= 2;
                HttpClientHelper.reportNetStatus(stats);
            }

        }
    }

    private void storeHeaders(Headers headers) {
        for(int i = 0; i < headers.size(); i ++) {
            // Names are lower-cased, and for repeated headers the last value wins: two Set-Cookie
            // lines keep only the second.
            responseHeaders.put(headers.name(i).toLowerCase(), headers.value(i));
        }
    }
    /**
     * 写入文件 直接读取流，并写入本地
     */
    private boolean writeBody(Response response)throws IOException {
        // The body is wrapped in ProgressResponseBody together with the listener and this task
        // before streaming.
        Response response_progress = response.newBuilder().body(new ProgressResponseBody(response.body(), listener, this)).build();
        boolean isSuccessful = true;
        byte[] buff = new byte[bufferSize];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = response_progress.body().byteStream();
            // OkHttp reports -1 for an unknown length; the value is narrowed to int and appears as
            // count in progress events.
            contentLength = (int) response_progress.body().contentLength();
            if (!NetFileUtils.isExistingFile(filePath)) {
                NetFileUtils.ensureParentDir(filePath);
            }
            // Opened in append mode, so resumed or kept files grow rather than being overwritten;
            // performRequest deletes the file first when it should start fresh.
            fos = new FileOutputStream(filePath, true);
            int len = -1;
            while ((len = is.read(buff))  != -1) {
                // Cancellation is checked after each read and before writing, so the last chunk
                // read is dropped and the method returns false.
                if (isCallCanceled()) {
                    isSuccessful = false;
                    break;
                }
                downloadedBytes += len;
                fos.write(buff, 0, len);
                // Event 8 per chunk: with a 32768-byte buffer, a 100000-byte body yields at least
                // four events, with status rising to 100000.
                notifyProgress(8);
            }
            fos.flush();

        } finally {
            // The streams and the wrapped response are closed even when a read or write throws;
            // the IOException still propagates to handleResponse.
            Util.closeQuietly(is);
            Util.closeQuietly(fos);
            Util.closeQuietly(response_progress);
        }
        return isSuccessful;
    }

    /**
     * A null call, a canceled call or an exception from isCanceled all count as canceled, so
     * before a call exists or after cancel() this returns true.
     */
    private boolean isCallCanceled() {
        boolean is = true;
        try{
            if(call != null && !call.isCanceled()){
                is = false;
            }
        } catch (Throwable e){
        }
        return is;
    }

    /** 回调进度函数 */
    private void notifyProgress(int type) {
        if (listener != null) {
            // The ProbeResult fields carry the path, total length, bytes so far and Last-Modified,
            // in that order.
            ProbeResult pr = new ProbeResult();
            pr.address = filePath;
            pr.count = contentLength;
            pr.status = downloadedBytes;
            pr.detail = lastModified;
            listener.onHttpEvent(this, type, pr);
        }
    }
    /** 回调进度函数 */
    @Deprecated
    public void onProgress(long current, long total) {

    }

    @Deprecated
    public void onFinish() {
    }

    /** 设置 HTTP 事件监听  */
    public void setListener(OnHttpEventListener l) {
        this.listener = l;
    }
    public void setErrorHandler(ErrorFilter handler) {
        this.errorHandler = handler;
    }
    private void notifyErrorEvent(String errorStatic) {
        // Logging and the listener event are both skipped once the call is null or canceled; the
        // file cleanup between them still runs.
        if(!isCallCanceled()) {
            HttpClientHelper.log(stats.timestamp, true, errorStatic);
        }
        // Same condition as the download branch in handleResponse: a non-resume multipart POST
        // does not delete filePath, since it is the upload source.
        if (!keepFile && (resume || httpMethod != 1 || mode != 2)) {
            cleanupFile();
        }
        if (!isCallCanceled() && listener != null) {
            listener.onHttpEvent(this, 0, errorStatic);
        }
    }
    public  void setRequestTag(Object tag) {
        // Creates stats if absent; the tag is stored on the same record that performRequest
        // attaches to each request.
        if(stats == null) {
            stats = new RequestRecord();
        }
        stats.tag = tag;
    }
    public  boolean isEmptyUrl(String url) {
        return  HttpClientHelper.isEmptyUrl(url);
    }

    /** 同步get请求 */
    public void executeSync(String url) {
        // Mode 0 on the calling thread: the body arrives as event 5 before this returns.
        performRequest(true, url, 0, 0);
    }
    /** 异步get请求 */
    public void enqueueAsync(String url) {
        // Mode 0, enqueued: the body arrives later as event 5 on OkHttp's callback thread.
        performRequest(false, url,  0, 0);
    }

    /**
     * Runs from both constructors. The class lock guards requestCounter, so concurrent
     * constructions get distinct timestamps: the first task logs a start marker and gets 1, the
     * next 2, and so on.
     */
    private void init(Countable transport) {
        sink = getSink();
        HttpClientHelper.initLogger(sink);
        this.transport = transport;
        synchronized (HttpTask.class) {
            if(stats == null) {
                stats = new RequestRecord();
            }
            if (requestCounter  == 0) {
                HttpClientHelper.log(1, false, "===ApplicationFirstChannel===");
            }
            stats.timestamp = (++requestCounter);
        }
    }

    /**
     * Searches the class and then each superclass for a declared field of that name, makes it
     * accessible and reads it. Returns null for a null instance, a field found nowhere in the
     * hierarchy, or a failed read.
     */
    public static  Object getPrivateField(Object instance, String fieldName){
        if (instance == null)
            return null;
        Class claxx = instance.getClass();
        Field tmpField = null;
        Object result = null;

        // The loop ends once a field is found or the search passes Object, whose superclass is
        // null.
        while (tmpField == null && claxx != null) {
            try {
                tmpField = claxx.getDeclaredField(fieldName);
                if (tmpField != null)
                    tmpField.setAccessible(true);
            } catch (Exception e) {
            }
            if (tmpField == null) {
                claxx = claxx.getSuperclass();
            }
        }
        try {
            if (tmpField != null)
                result = tmpField.get(instance);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

}
