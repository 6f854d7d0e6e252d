/*
 * Keeps a running maximum of content-length header values from queued zzgk responses. addResponse
 * queues a response. drainMaxContentLength scans each queued response's header map and then
 * removes it, so each response is counted once. The maximum is never reset, so it carries over
 * from one drain to the next.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ContentLengthTracker {
    public long maxContentLength;
    public final ArrayList pendingResponses;

    public ContentLengthTracker() {
        pendingResponses = new ArrayList();
    }

    public final long drainMaxContentLength() {
        final Iterator iterator = pendingResponses.iterator();
        while (iterator.hasNext()) {
            final zzgk response = (zzgk) iterator.next();
            final Set<Map.Entry> mapEntrySet = response.zze().entrySet();
            for (final Map.Entry entry : mapEntrySet) {
                try {
                    // Header names match case-insensitively, and only the first value in the list
                    // is parsed; for example, a value of "1024" raises a stored maximum of 512 to
                    // 1024.
                    if ("content-length".equalsIgnoreCase((String) entry.getKey())) {
                        final List list = (List) entry.getValue();
                        final long length = Long.parseLong((String) list.get(0));
                        maxContentLength = Math.max(maxContentLength, length);
                    }
                } catch (final RuntimeException ignored) {
                    // Malformed or missing header values are skipped.
                }
            }
            iterator.remove();
        }
        // This covers every response drained so far, not only this batch, and stays 0 if no value
        // was ever parsed.
        return maxContentLength;
    }

    public final void addResponse(final zzgk response) {
        pendingResponses.add(response);
    }
}
