/*
 * Serializable description of one download: a URL, request headers, free-form extras and a
 * resumable flag, each held in public fields with thin accessors. HttpDownloader reads only the
 * url and the Range header from it.
 */
package app.download3;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DownloadRequest implements Serializable {
    public static final int CODE_OK = 1000;
    public static final int CODE_PARTIAL = 1001;
    public static final long serialVersionUID = 5923428928478619075L;
    /**
     * Both maps start empty, so the get methods return null for unset keys instead of failing.
     */
    public Map<String, Object> extras = new HashMap();
    public Map<String, String> headers = new HashMap();
    public boolean resumable = false;
    public String url;

    public String getHeader(String key) {
        return this.headers.get(key);
    }

    public boolean getResumable() {
        return this.resumable;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }
}
