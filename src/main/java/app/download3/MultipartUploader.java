/*
 * Uploads a file as one multipart/form-data POST through ApiHttpClient. configure stores the file,
 * URL and form field, reads the file size and routes the client's events to the UploadListener,
 * deleting the file on event 5 when asked. It must run before startUpload or cancel, which use the
 * client it creates. startUpload posts a task that builds the payload in memory, sets the
 * multipart content type and posts the body. The payload is a part header, then a slice of the
 * file chosen by phase and chunkIndex, then a closing boundary.
 */
package app.download3;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import java.io.UnsupportedEncodingException;

import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

public class MultipartUploader {
    /**
     * Slice length in bytes when phase selects neither the whole file nor the last part.
     */
    public static final int CHUNK_SIZE = 1024;
    public static final String BOUNDARY = "---------------------------7dc3342271896";
    public static final String END_BOUNDARY = "\r\n-----------------------------7dc3342271896--\r\n";
    public UploadListener listener;
    public ApiHttpClient uploadClient;
    public String filePath;
    public String formFieldName;
    public String url;
    public boolean deleteAfterUpload;
    public byte[] payload;
    public int chunkIndex;
    public int lastPartSize;
    public int fileSize;
    public int phase;

    /**
     * Static accessors that the listener built in configure reads through.
     */
    public static boolean isDeleteAfterUpload(MultipartUploader uploader) {
        return uploader.deleteAfterUpload;
    }

    public static int getChunkIndex(MultipartUploader uploader) {
        return uploader.chunkIndex;
    }

    public static String getFilePath(MultipartUploader uploader) {
        return uploader.filePath;
    }

    public static int getPhase(MultipartUploader uploader) {
        return uploader.phase;
    }

    public static UploadListener getListener(MultipartUploader uploader) {
        return uploader.listener;
    }

    /**
     * Builds payload, or leaves it null on any encoding or read failure, which startUpload treats
     * as nothing to send.
     */
    private void buildPayload() {
        byte[] headerBytes;
        int headerLen;
        this.payload = null;
        StringBuilder header = new StringBuilder();
        header.append("--").append(BOUNDARY).append("\r\n");
        header.append("Content-Disposition: form-data; name=\"" + this.formFieldName + "\"; filename=\"");
        header.append(FILE.getName(this.filePath)).append("\"\r\n");
        header.append("Content-Type: application/octet-stream\r\n");
        header.append("\r\n");
        try {
            headerBytes = header.toString().getBytes("UTF-8");
            headerLen = headerBytes.length;
        } catch (Exception e) {
            LOG.E("Upload", "Encoding error 1");
            return;
        }
        // Phase 0 sends the whole file in one part; a phase one past chunkIndex sends lastPartSize
        // bytes; any other phase sends CHUNK_SIZE. E.g. a 3000-byte file at phase 0 reads 3000
        // bytes from offset 0.
        int dataLen = CHUNK_SIZE;
        if (this.phase == 0) {
            dataLen = this.fileSize;
        } else if (this.phase == this.chunkIndex + 1) {
            dataLen = this.lastPartSize;
        }
        // The array length is fixed here, and the footer below is copied in right after the data.
        int totalLen = headerLen + dataLen + 48;
        this.payload = new byte[totalLen];
        System.arraycopy(headerBytes, 0, this.payload, 0, headerBytes.length);
        int fileDataOffset = 0 + headerBytes.length;
        // Reads dataLen bytes from offset chunkIndex times CHUNK_SIZE into the payload just after
        // the header; e.g. chunkIndex 2 reads from byte 2048. A failed read leaves payload null.
        if (FILE.readData(this.filePath, this.chunkIndex * CHUNK_SIZE, dataLen, this.payload, fileDataOffset)) {
            int footerOffset = fileDataOffset + dataLen;
            // chunkIndex advances only after a successful read, so the next build reads the
            // following slice.
            this.chunkIndex++;
            try {
                byte[] footerBytes = END_BOUNDARY.getBytes("UTF-8");
                System.arraycopy(footerBytes, 0, this.payload, footerOffset, footerBytes.length);
                return;
            } catch (UnsupportedEncodingException e2) {
                this.payload = null;
                LOG.E("Upload", "Encoding error 2");
                return;
            }
        }
        this.payload = null;
    }

    public void startUpload() {
        // APP.runDelayed with zero delay moves the payload build and post out of the caller into
        // the posted task.
        APP.runDelayed(() -> {
            String mainUrl = "" + URL.appendAllParams(url);
            buildPayload();
            if (payload == null) {
                return;
            }
            // The boundary in this header has to match the one written into the part header by
            // buildPayload.
            uploadClient.putRequestHeader("Content-Type", "multipart/form-data;boundary=---------------------------7dc3342271896");
            uploadClient.postBody(mainUrl, payload);
        }, 0L);
    }

    public void configure(String filePath, String url, String formFieldName, boolean deleteAfterUpload) {
        this.url = url;
        this.filePath = filePath;
        this.formFieldName = formFieldName;
        this.deleteAfterUpload = deleteAfterUpload;
        // The size is read once here, so a file changed after configure is still sliced by its old
        // size.
        this.fileSize = (int) FILE.getSize(filePath);
        this.uploadClient = new ApiHttpClient();
        this.uploadClient.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int event, Object data) {
                if (event == 5) {
                    // Deletes only when deletion was requested and the phase is 0 or equals
                    // chunkIndex.
                    if ((MultipartUploader.getPhase(MultipartUploader.this) == 0 || MultipartUploader.getPhase(MultipartUploader.this) == MultipartUploader.getChunkIndex(MultipartUploader.this)) && MultipartUploader.isDeleteAfterUpload(MultipartUploader.this)) {
                        FILE.delete(MultipartUploader.getFilePath(MultipartUploader.this));
                    }
                }
                // Every event, 5 included, is passed on to the listener when one is set.
                if (MultipartUploader.getListener(MultipartUploader.this) != null) {
                    MultipartUploader.getListener(MultipartUploader.this).onUploadEvent(event, data);
                }
            }
        });
    }

    public void setListener(UploadListener uploadListener) {
        this.listener = uploadListener;
    }

    /**
     * Needs configure to have run first, since uploadClient is created there.
     */
    public void cancel() {
        this.uploadClient.cancel();
    }
}
