/*
 * Keeps an in-memory map of class-name states and reads and writes the bookshelf class list stored
 * as a JSON string in the general config. The state map holds only entries set to STATE_ACTIVE;
 * every other key reads back as STATE_DEFAULT, and each setState reports the new map size to
 * ProfileStats. The class list passes from the config string into RecordHeader objects through
 * loadClassList and back through saveClassList, using the keys in ClassKeys. The state methods are
 * synchronized on the shared instance from getInstance, except getClassNames.
 */
package app.config;

import android.text.TextUtils;

import com.torbedor.iReader.read.Config.ConfigMgr;

import app.book.RecordHeader;

import app.stats.ProfileStats;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClassRegistry {
    public static final byte TYPE_NONE   = 0x3;
    public static final byte TYPE_OFF    = 0x0;
    public static final byte TYPE_ON     = 0x1;
    /**
     * Only STATE_ACTIVE entries are ever stored by setState; STATE_DEFAULT is what getState
     * reports for any key that is absent.
     */
    public static final byte STATE_ACTIVE = 0x1;
    public static final byte STATE_DEFAULT = 0x2;
    public static ClassRegistry instance;
    public LinkedHashMap<String, Integer> classStates = new LinkedHashMap<String, Integer>();

    /**
     * JSON field names shared by loadClassList and saveClassList, so both sides of the stored list
     * must keep them in step.
     */
    public class ClassKeys {
        public static final String KEY_CLASS_NAME = "className";
        public static final String KEY_CLASS_TYPE = "classType";
    }

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls still get
     * one object.
     */
    public static ClassRegistry getInstance() {
        synchronized (ClassRegistry.class) {
            if (instance == null) {
                instance = new ClassRegistry();
                return instance;
            } else {
                return instance;
            }
        }
    }

    public synchronized boolean hasStates() {
        return classStates.size() > 0;
    }

    public synchronized void removeState(String key) {
        classStates.remove(key);
    }

    /**
     * Returns null rather than an empty set when there are no states; otherwise the map's live key
     * view in insertion order.
     */
    public Set<String> getClassNames() {
        Set<String> classNames;
        if (classStates.isEmpty()) {
            classNames = null;
        } else {
            classNames = classStates.keySet();
        }
        return classNames;
    }

    public synchronized void clearStates() {
        if (classStates == null) return;
        classStates.clear();
    }

    public synchronized int getStateCount() {
        return classStates.size();
    }

    /**
     * Parse errors are swallowed: a failure at entry i returns the entries read before it, and a
     * malformed or null string yields an empty list.
     */
    public List<RecordHeader> loadClassList() {
        String classList = ConfigMgr.getInstance().getGeneralConfig().bookShelfClassList;
        List<RecordHeader> classes = new ArrayList<RecordHeader>();
        try {
            JSONArray jsonArray = new JSONArray(classList);
            int length = jsonArray.length();
            String className;
            byte classType;
            for (int i = 0; i < length; i++) {
                RecordHeader bookClassBean = new RecordHeader();
                JSONObject jObj = (JSONObject) jsonArray.get(i);
                className = jObj.getString(ClassKeys.KEY_CLASS_NAME);
                // The type is read as a string and parsed to a byte, so a flags value of 1 written
                // by saveClassList as a JSON number comes back as "1" and then 1.
                classType = Byte.parseByte(jObj.getString(ClassKeys.KEY_CLASS_TYPE));
                bookClassBean.signature = className;
                bookClassBean.flags = classType;
                // The version is derived from the name, so two entries with the same name get the
                // same version.
                bookClassBean.version = className.hashCode();
                classes.add(bookClassBean);
            }
        } catch (Exception e) {
        }
        return classes;
    }

    /**
     * Removing first makes the call a replace; a value other than 1 simply deletes the key, and
     * value must be non-null because it is unboxed for the comparison.
     */
    public synchronized void setState(String key, Integer value) {
        classStates.remove(key);
        if (value == STATE_ACTIVE) {
            classStates.put(key, value);
        }
        ProfileStats.getInstance().updateCount(classStates.size());
    }

    /**
     * Keys written only through setState hold 1, so the result is 1 or 2 unless the public map is
     * edited directly.
     */
    public synchronized int getState(String key) {
        if (!classStates.containsKey(key)) {
            return STATE_DEFAULT;
        }
        return classStates.get(key);
    }

    /**
     * Entries with an empty signature are dropped, a null list stores "[]", and the result always
     * overwrites the stored list, even after a JSON error partway through.
     */
    public void saveClassList(List<RecordHeader> classes) {
        int classCount = classes == null ? 0 : classes.size();
        JSONArray jsonList = new JSONArray();
        try {
            for (int i = 0; i < classCount; i++) {
                RecordHeader bookClassBean = classes.get(i);
                if (!TextUtils.isEmpty(bookClassBean.signature)) {
                    JSONObject jObj = new JSONObject();
                    jObj.put(ClassKeys.KEY_CLASS_NAME, bookClassBean.signature);
                    jObj.put(ClassKeys.KEY_CLASS_TYPE, bookClassBean.flags);
                    jsonList.put(jObj);
                }
            }
        } catch (Exception e) {
        }
        ConfigMgr.getInstance().getGeneralConfig().setBookShelfClassList(jsonList.toString());
    }
}
