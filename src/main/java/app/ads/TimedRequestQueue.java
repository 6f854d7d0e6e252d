/*
 * Bounded FIFO queue of zzfbv requests, with counters kept in a TimedStats. Any entry whose age
 * reaches maxAgeMs is dropped. Every size, offer and poll first removes expired entries from the
 * head, measuring age against zzt.zzB().transient__4(). After that, offer appends while there is
 * room and poll takes the oldest survivor.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzfbv;
import com.google.android.gms.internal.ads.zzfcj;

import java.util.LinkedList;

public final class TimedRequestQueue
{
	public final int maxSize;
	public final int maxAgeMs;
	public final TimedStats stats;

	public final LinkedList entries = new LinkedList();

	public TimedRequestQueue(int maxSize, int maxAgeMs)
	{
		this.maxSize = maxSize;
		this.maxAgeMs = maxAgeMs;
		stats = new TimedStats();
	}

	/**
	 * Stops at the first entry younger than maxAgeMs, so only a leading run of expired entries is
	 * removed. With maxAgeMs 5000 and now 20000, an entry stamped 14000 (age 6000) is evicted,
	 * while one stamped 16000 (age 4000) halts the scan.
	 */
	private final void evictExpired()
	{
		while (!entries.isEmpty()) {
			zzfbv request = (zzfbv) entries.getFirst();
			if (zzt.zzB().transient__4()
					- request.strictfp__3 < maxAgeMs) break;
			stats.recordEviction();
			entries.remove();
		}
	}

	public final int size()
	{
		evictExpired();
		return entries.size();
	}

	public final zzfcj getEntryStats()
	{
		return stats.getEntryStats();
	}

	public final String getLabel()
	{
		return stats.getLabel();
	}

	public final boolean offer(zzfbv request)
	{
		stats.recordOffer();
		// Evicting first means expired entries never take up room counted against maxSize.
		evictExpired();
		// When the queue is exactly at maxSize the request is refused with false and nothing is
		// added.
		if (entries.size() == maxSize) {
			return false;
		}
		entries.add(request);
		return true;
	}

	@Nullable
	public final zzfbv poll()
	{
		stats.recordOffer();
		evictExpired();
		// Null is returned when nothing survives eviction.
		if (entries.isEmpty()) {
			return null;
		}
		zzfbv request = (zzfbv) entries.remove();
		if (request != null) {
			stats.recordPoll();
		}
		return request;
	}

	public final long getMaxWaitMs()
	{
		return stats.getLastPollTime();
	}

	public final long getLastPollTime()
	{
		return stats.getMaxWaitMs();
	}

	public final int getRejectedCount()
	{
		return stats.getSize();
	}
}
