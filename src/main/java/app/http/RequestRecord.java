/*
 * Mutable per-request record of timings, addresses, flags and status. HttpClientHelper reads
 * timestamp from it when it is a request's tag, and reportNetStatus serializes its fields.
 */
package app.http;

import network.TrafficListener;

public final class RequestRecord {

    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_DEBUG = 1 << 1;
    public static final int FLAG_DNS_TRACKED = 1 << 3;
    public static final int FLAG_SSL_TRACKED = 1 << 4;
    public static final String UNKNOWN_VALUE = "UNKNOWN";
    public int version = 3;

    public String scheme;
    public String host;

    public int flags;
    public String ip;
    public long startTime;
    /**
     * reportNetStatus prefers requestUrl, so requestPath is used only after requestUrl is set to
     * null or empty.
     */
    public String requestUrl = UNKNOWN_VALUE;
    public long dnsDuration;
    public long dnsTime;
    public long connectDuration;
    public long connectTime;
    public long readTime;
    public long responseTime;
    public String status;
    public int netType;
    public String api;
    public String apiName;
    public String realIp;
    public long timestamp;
    public String requestPath;
    public Object tag;
    public TrafficListener task;
    public boolean valid = true;
    /** Stack trace and name of the error that ended the last attempt. */
    public String errorDetail;
    public String errorName;

    /**
     * Marks the record valid again and keeps only the FLAG_ENABLED bit: flags 27 (1|2|8|16) become
     * 1. Timing, address and error fields are left untouched.
     */
    public void reset() {
        valid = true;
        flags = (flags & FLAG_ENABLED);
    }
}
