package app.cache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public class CachedResponse {

    /**
     * The Body data.
     */
    public byte[] body;

    /**
     * HTTP response headers.
     */
    public Map<String, String> headers = Collections.emptyMap();

    /**
     * Etag from response headers.
     */
    public String etag;

    /**
     * Server date response header in millis.
     */
    public long serverDate;

    /**
     * TTL for this record.
     */
    public long expiresAt;

    /**
     * Soft TTL for this record.
     */
    public long freshUntil;

    /**
     * True if the entry is expired.
     */
    public boolean isExpired() {
        // A value of 0 means no expiry, so the entry never expires.
        return expiresAt != 0 && expiresAt < System.currentTimeMillis();
    }

    /**
     * True if a refresh is needed from the original data source.
     */
    public boolean isStale() {
        return freshUntil != 0 && freshUntil < System.currentTimeMillis();
    }

    /**
     * Builds an entry from a response body and its headers; returns null when the
     * headers forbid caching.
     */
    public static CachedResponse parse(byte[] data, Map<String, String> headers) {
        // Freshness is counted from the local clock, not from the server's Date.
        long now = System.currentTimeMillis();

        long serverDate = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        boolean hasCacheControl = false;

        String serverEtag = null;
        String headerValue;
        try {
            // Headers are looked up by lowercase name, and tokens are matched case-sensitively.
            headerValue = headers.get("date");
            if (headerValue != null) {
                serverDate = parseDate(headerValue);
            }

            headerValue = headers.get("cache-control");
            if (headerValue != null) {
                hasCacheControl = true;
                String[] tokens = headerValue.split(",");
                for (int i = 0; i < tokens.length; i++) {
                    String token = tokens[i].trim();
                    if (token.equals("no-cache") || token.equals("no-store")) {
                        return null;
                    } else if (token.startsWith("max-age=")) {
                        try {
                            // max-age is in seconds. An unparseable value leaves the previous
                            // maxAge.
                            maxAge = Long.parseLong(token.substring(8));
                        } catch (Exception e) {
                        }
                    } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                        // Order matters here. "max-age=60, must-revalidate" gives 0, while
                        // "must-revalidate, max-age=60" gives 60.
                        maxAge = 0;
                    }
                }
            }

            headerValue = headers.get("expires");
            if (headerValue != null) {
                serverExpires = parseDate(headerValue);
            }

            // Cache-Control takes precedence over an Expires header, even if both exist and Expires is more restrictive.
            if (hasCacheControl) {
                // For example, max-age=60 gives now + 60000. Cache-Control without max-age gives
                // now, so the entry is stale almost at once.
                softExpire = now + maxAge * 1000;
                finalExpire = softExpire;
            } else if (serverDate > 0 && serverExpires >= serverDate) {
                // Only the Expires minus Date span is used. Date 12:00:00 with Expires 12:05:00
                // gives now + 300000. With neither header, both stay 0 and the entry never goes
                // stale.
                softExpire = now + (serverExpires - serverDate);
                finalExpire = softExpire;
            }

            serverEtag = headers.get("etag");
        } catch (Exception e) {
        }

        CachedResponse entry = new CachedResponse();
        entry.body = data;
        entry.etag = serverEtag;
        entry.freshUntil = softExpire;
        entry.expiresAt = finalExpire;
        entry.serverDate = serverDate;
        entry.headers = headers;
        return entry;
    }

    /**
     * Parses RFC 1123 dates in the US locale and returns 0 on failure. A new formatter is made per
     * call because SimpleDateFormat is not thread-safe.
     */
    public static long parseDate(String dateStr) {
        try {
            return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).parse(dateStr).getTime();
        } catch (ParseException e) {
        }
        return 0;
    }
}
