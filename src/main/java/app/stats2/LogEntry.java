/*
 * Holds one queued log record: it captures app key, platform and the current time plus
 * ProtocolConstants.timeOffset at creation, and gets its sequence from LogQueue. toJson turns it
 * into a single JSON line keyed by short names, or into an empty string if building fails.
 */
package app.stats2;

import app.http.ProtocolConstants;

import org.json.JSONObject;

public class LogEntry {
    public String appKey;
    public String platform;
    public int sequence;
    public long timestamp;

    public LogEntry(String appKey2, String platform2) {
        this.appKey = appKey2;
        this.platform = platform2;
        this.timestamp = System.currentTimeMillis() + ProtocolConstants.timeOffset;
    }

    public String toJson(String sessionId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("s", sessionId);
            obj.put("sn", this.sequence);
            obj.put("a", this.appKey);
            obj.put("p", this.platform);
            obj.put("d", this.timestamp);
            return obj.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
