package memory.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * LRU cache bounded by the sum of sizeOf() over its values, not by entry count. Eviction and
 * oversized puts are reported through entryRemoved().
 */
public abstract class SizedLruCache<T, Y> {

    // =============================================================================================
    // Fields
    // =============================================================================================

    public final LinkedHashMap<T, Y> map;
    /** Size of this cache in units. Not necessarily the number of elements. */
    public int size;
    public final int maxSize;
    public int effectiveMaxSize;

    // =============================================================================================
    // Constructor
    // =============================================================================================

    public SizedLruCache(int maxSize){
        // Access order is on, so get() moves an entry to the tail and iteration starts at the
        // least recently used one.
        this.map = new LinkedHashMap<>(100, 0.75f, true);
        this.size = 0;
        this.maxSize = maxSize;
        this.effectiveMaxSize = maxSize;
    }

    // =============================================================================================
    // Methods
    // =============================================================================================

    public synchronized int getEffectiveMaxSize() {
        return effectiveMaxSize;
    }
    public synchronized int getSize() {
        return size;
    }

    /**
     * Explicit removal adjusts the size but does not call entryRemoved().
     */
    public synchronized Y remove(T key)
    {
        Y value = map.remove(key);
        if (value != null) {
            size -= sizeOf(value);
        }
        return value;
    }

    public synchronized void setSizeMultiplier(float multiplier)
    {
        if (multiplier < 0)
        {
            throw new IllegalArgumentException("Multiplier 必须大于或等于0");
        }
        // For example, maxSize 10,000,000 with multiplier 0.5 gives 5,000,000. Multipliers above 1
        // are allowed. The trim applies immediately.
        effectiveMaxSize = Math.round(maxSize * multiplier);
        trimToEffectiveMaxSize();
    }

    /**
     * 获取缓存的元素
     * @param key key
     * @return 返回元素，默认为null（控制bitmap缓存要求）
     */
    public synchronized Y get(T key)
    {
        return map.get(key);
    }

    /**
     * 设置缓存
     * 当前缓存大小超出时，先缓存图片(触发entryRemoved 方法)，然后逐出当前缓存中的图片
     * @param key key
     * @param value 对应value值
     * @return 返回之前的缓存的value，或空
     */
    public synchronized Y put(T key, Y value)
    {
        // An item at or above the effective maximum is never stored and goes straight to
        // entryRemoved(). Any existing entry under the key stays, and null is returned.
        if (sizeOf(value) >= effectiveMaxSize) // 当前大小超出 目前设置的最大值
        {
            // If the item itself is larger than the max size we put it in the weaker cache.
            entryRemoved(key, value); // 在子类中
            return null;
        }
        Y previous = map.put(key, value);
        if (value != null) {
            // A null value adds nothing to the size.
            size += sizeOf(value);
        }
        if (previous != null) { // 返回之前put的元素，因此存在之前缓存的，去掉size
            // The replaced value's size is subtracted. It is not passed to entryRemoved().
            size -= sizeOf(previous);
        }

        trimToEffectiveMaxSize();
        return previous;
    }

    /**
     * 逐出当前缓存，直到小于缓存最大size
     */
    private void trimToEffectiveMaxSize(){
        trimToSize(effectiveMaxSize);
    }

    /** 是否存在元素
     * @param key key
     * @return true: 存在，false：不存在
     */
    public synchronized boolean contains(T key){
        return map.containsKey(key) ? true : false;
    }

    /**
     * 清除map
     */
    public void evictAll(){
        // Trims to 0, so entries whose sizeOf() is 0 stay in the map. Each evicted entry goes
        // through entryRemoved().
        trimToSize(0);
    }

    /**
     * Remove the eldest entries until the total of remaining entries is at or below the requested
     * size.
     *
     * @param maxSize the maximum size of the cache before returning. May be -1 to evict even 0-sized elements.
     */
    public synchronized void trimToSize(int maxSize)
    {
        // A target of -1 also evicts zero-sized entries. An empty map ends the loop even if the
        // size is still above the target.
        while (size > maxSize)
        {
            Iterator<Map.Entry<T, Y>> iterator = map.entrySet().iterator(); // LinkedHashMap按照访问排序，因此从队头开始逐出
            if (!iterator.hasNext())
            {
                // Map is empty but we still haven't hit our goal, we might have a weight
                // that is 0 or negative for some items.
                break;
            }

            Map.Entry<T, Y> entry = iterator.next();
            Y evicted = entry.getValue();
            // The size is updated before the callback, so a subclass sees the post-eviction total.
            size -= sizeOf(evicted);
            T key = entry.getKey();
            map.remove(key);
            entryRemoved(key, evicted);
        }
    }


    /**
     * Called while the cache lock is held.
     */
    public void entryRemoved(T key, Y evicted) {}

    /**
     * 定义大小计算方式
     */
    public abstract int sizeOf(Y y);
}
