/*
 * Uploads a file as a multipart/form-data body posted through ApiHttpClient. configure must run
 * first: it records the path, target and field name, reads the file size, and creates the client
 * with a listener that deletes the file after an event of type 5 when deletion was requested.
 * upload then builds the body in payload (boundary header, file bytes, closing boundary), sets the
 * matching Content-Type and posts it. If building the body fails, nothing is sent.
 */
package net.jalvovia;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import java.io.UnsupportedEncodingException;

import app.http.HttpTask;

public class FileUploader {

    /**
     * Written as bytes after the file data. It is ASCII only, so its char length equals its UTF-8
     * byte length, which the buffer size relies on.
     */
    public static final String CLOSING_BOUNDARY = "\r\n-----------------------------7dc3342271896--\r\n";
    public static final String BOUNDARY = "---------------------------7dc3342271896";
    /**
     * Sets the stride for the read offset chunksSent * CHUNK_SIZE and the read size of middle
     * chunks.
     */
    public static final int CHUNK_SIZE = 1024;
    public String baseUrl;
    public String fieldName;
    public String filePath;
    public int fileSize;
    public int chunkIndex;
    public int chunksSent;
    public int lastChunkSize;
    public ApiHttpClient client;
    public byte[] payload;
    public boolean deleteAfterUpload;

    public void configure(String filePath, String relativeUrl, String fieldName, boolean deleteAfterUpload) {
        this.baseUrl = relativeUrl;
        this.filePath = filePath;
        this.fieldName = fieldName;
        this.deleteAfterUpload = deleteAfterUpload;
        // Narrowed to int; this is the read size whenever chunkIndex is 0.
        this.fileSize = (int) FILE.getSize(filePath);

        client = new ApiHttpClient();
        client.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpTask task, int msgType, Object param) {
                if (msgType == 5) {
                    // Deletes only when the upload is whole-file (chunkIndex 0) or chunkIndex has
                    // caught up with chunksSent.
                    if ((chunkIndex == 0 || chunkIndex == chunksSent) && FileUploader.this.deleteAfterUpload) {
                        FILE.delete(FileUploader.this.filePath);
                    }
                }
            }
        });
    }

    public void upload() {
        // appendAllParams adds the query parameters, and postBody then rewrites the host through
        // ApiHttpClient.
        String url =  "" + URL.appendAllParams(baseUrl);
        buildChunk();
        if (payload == null) {
            return;
        }
        // The boundary here must match the one written in buildChunk for the server to split the
        // body.
        client.putRequestHeader("Content-Type", "multipart/form-data;boundary="
                + BOUNDARY);
        client.postBody(url, payload);
    }

    public void cancel() {
        client.cancel();
    }

    private void buildChunk() {
        payload = null;

        StringBuilder sb = new StringBuilder("--").append(BOUNDARY)
                .append("\r\n")
                .append("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\""
                        + FILE.getName(filePath) + "\"\r\n")
                .append("Content-Type: application/octet-stream\r\n")
                .append("\r\n");

        byte[] header;

        try {
            // The header length is taken in UTF-8 bytes, so a non-ASCII file name still sizes the
            // buffer correctly.
            header = sb.toString().getBytes("UTF-8");
        } catch (Exception e) {
            LOG.E("Upload", "Encoding error 1");
            return;
        }

        int readSize;

        // The whole file is read when chunkIndex is 0, lastChunkSize when chunkIndex is one past
        // chunksSent, and otherwise one CHUNK_SIZE. Example: chunkIndex 0, chunksSent 0 and a
        // 3000-byte file read all 3000 bytes from offset 0.
        if (chunkIndex == 0) {
            readSize = fileSize;
        } else if (chunkIndex == chunksSent + 1) {
            readSize = lastChunkSize;
        } else {
            readSize = CHUNK_SIZE;
        }

        // allocate space for header, file data and footers
        payload = new byte[header.length + readSize + CLOSING_BOUNDARY.length()];

        int offset = 0;

        // copy the header to payload
        System.arraycopy(header, 0, payload, offset, header.length);
        offset += header.length;

        // copy the file chunk to payload
        if (FILE.readData(filePath, chunksSent * CHUNK_SIZE, readSize, payload,
                offset) == false) {
            // A failed read leaves payload null, which upload treats as nothing to send.
            payload = null;
            return;
        }
        offset += readSize;

        // Advanced only after a successful read, so the next offset starts after this chunk.
        chunksSent++;

        // copy the footer to payload
        byte[] footer;

        try {
            footer = CLOSING_BOUNDARY.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            payload = null;
            LOG.E("Upload", "Encoding error 2");
            return;
        }

        System.arraycopy(footer, 0, payload, offset, footer.length);
    }
}
