/*
 * Holds a flat set of public string, number and flag fields, but defines equality over only three
 * of them: tag, revision and timestamp. equals and hashCode read the same three fields, so keys
 * that differ only in other fields are equal and hash alike. Changing the field set in one method
 * without the other would break lookups in hash-based collections.
 */
package app.book;

public class CacheKey
{
	public String tag2 = "";
	public String tag = "";
	public String category2 = "";
	public String alias2 = "";
	public String kind = "";
	public String constantName = "";
	public String finalName = "";
	public String floatText = "";
	public String shortName2 = "";
	public String suffix = "";
	/**
	 * Both ages start at 100000000 rather than 0; other numeric fields default to zero.
	 */
	public long maxAge = 100000000;
	public long minAge = 100000000;
	public long lockStamp;
	public int depth;
	public int chars;
	public int retries;
	public int revision;
	public int fallback;
	public int inflated;

	public int mode;
	public long nativeHandle;
	public ItemPosition position;
	public byte flags;
	public int priority;
	public String importPath;
	public String parentKey;
	public boolean forced;
	public int errorCode;
	public long timestamp;
	public boolean cacheable;
	public String prefix = "";
	public String alias = "";
	public String shortName = "";
	public String category = "";
	public int ratio;

	@Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact class, so a subclass instance never equals a CacheKey even with
        // matching fields.
        if (CacheKey.class != obj.getClass())
            return false;

        CacheKey other = (CacheKey)obj;
        // A null tag equals only another null tag; tag starts as an empty string, so null appears
        // only if assigned.
        if (tag == null)
        {
            if (other.tag != null)
                return false;
        }
        else if (!tag.equals(other.tag))
            return false;
        if (revision != other.revision)
            return false;
        if (timestamp != other.timestamp)
            return false;

        return true;
    }

	@Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((tag == null) ? 0 : tag.hashCode());
        result = prime * result + revision;
        // Folds the 64-bit timestamp into an int by XOR of its high and low halves, e.g. timestamp
        // 2^32 + 1 gives 1 ^ 1 = 0.
        result = prime * result + (int)(timestamp ^ (timestamp >>> 32));
		return result;
	}
}
