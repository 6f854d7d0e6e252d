/*
 * Holds one update candidate: a book id, its kind, a version and an optional map of integers that
 * the first putExtra creates.
 */
package app.update;

import java.util.HashMap;
import java.util.Map;

/**
 * 杂志条目
 */
public class MagazineEntry {

    public static final String MAGIC_ID_KEY = "magicId";

    public int bookId;
    public EntryType type;
    public int versionId;
    public Map<String, Integer> extras;

    public void putExtra(String key, Integer val){
        if(extras == null){
            extras = new HashMap<>();
        }
        extras.put(key, val);
    }

    /**
     * Returns -1 when the map is absent or the key is missing, so -1 means no value.
     */
    public int getExtra(String key){
        if(extras == null || extras.isEmpty()){
            return -1;
        }
        Integer val = extras.get(key);
        return val == null ? -1 : val;
    }

    public enum EntryType{
        EBK3,
        MAGIC
    }
}
