/*
 * Keeps a shared map of DotItem by id, stored as JSON in TaskCache under key "5". load parses the
 * cache without writing it back. updateFromJson parses fresh JSON, merges it by version, saves it
 * and notifies the listener. consumeItem resets one visible item, saves and notifies.
 * getVisibleItem, getTotalNum and findItemIn all ignore items whose flag is -1.
 */
package reddot;

import android.os.Looper;
import android.text.TextUtils;

import app.filecache.TaskCache;
import app.slide.SlideConfigManager;
import app.util3.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedDotManager {

    public static RedDotManager instance;

    /**
     * Lazily creates the shared instance and checks again inside the lock, so two threads racing
     * past the first check create only one.
     */
    public static RedDotManager getInstance() {
        if (instance == null) {
            synchronized (SlideConfigManager.class) {
                if (instance == null) {
                    instance = new RedDotManager();
                }
            }
        }
        return instance;
    }

    public HashMap<String, DotItem> items;
    public DotListener listener;

    /**
     * Passes save=false, so reading the cache never rewrites it, though parseItems still assigns
     * items and notifies the listener. An empty cache or "ok" makes items null.
     */
    public void load() {
        String data = TaskCache.getInstance().readData(String.valueOf(5));
        this.items = parseItems(data,false);
    }

    /**
     * Returns a new list copied from the map values, or null rather than an empty list when there
     * are no items.
     */
    public synchronized ArrayList<DotItem> getItems() {
        if (items != null && !items.isEmpty()) {
            Collection<DotItem> col = items.values();
            if (col != null && col.size() > 0) {
                return new ArrayList<>(col);
            }
        }
        return null;
    }

    /**
     * Writes every item as an object with vid, num, flag and id under "details", the same shape
     * parseItems reads back in load. On a JSON error it returns without writing. items must be
     * non-null here.
     */
    public void save() {
        JSONObject details = new JSONObject();
        try {
            JSONArray arr = new JSONArray();
            for (Map.Entry<String, DotItem> stringDotItemEntry : items.entrySet()) {
                DotItem item = (DotItem) ((Map.Entry) stringDotItemEntry).getValue();
                JSONObject element = new JSONObject();
                element.put("vid", item.vid);
                element.put("num", item.num);
                element.put("flag", item.flag);
                element.put("id", item.id);
                arr.put(element);
            }
            details.put("details", arr);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        TaskCache.getInstance().updateData(String.valueOf(5), details.toString());
    }

    public synchronized void setListener(DotListener listener) {
        this.listener = listener;
    }


    /**
     * 清除指定项的红点并保存
     */
    public synchronized boolean consumeItem(String mId) {
        // Returns false for a blank id, an unknown id, an already hidden item, or any exception
        // such as items being null. Returns true only after the item is reset, saved and the
        // listener notified.
        if (StringUtils.isNullText(mId)) {
            return false;
        }
        try {
            if (items.containsKey(mId)) {
                DotItem item = items.get(mId);
                if (item.flag == -1) {
                    return false;
                }
                item.reset();
                save();
                if (listener != null) {
                    listener.onItemsChanged(items);
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    public synchronized void setItems(HashMap<String, DotItem> items) {
        // Assigns only on the main thread. Calls from other threads are silently ignored.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.items = items;
        }
    }

    private HashMap<String, DotItem> parseItems(String response, boolean save) {
        // An empty response or "ok" in any case counts as no data and returns null without
        // touching items. A missing or empty "details" array does the same.
        if (!StringUtils.isNullText(response) && !response.equalsIgnoreCase("ok")) {
            HashMap<String, DotItem> itemMap = null;
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray details = jsonObject.optJSONArray("details");
                if (details == null || details.length() == 0) {
                    return null;
                }
                itemMap = new HashMap<>();
                for (int i = 0; i < details.length(); i++) {
                    JSONObject data = details.optJSONObject(i);
                    DotItem item = null;
                    String id = data.optString("id", "");
                    int vid = data.optInt("vid", 0);
                    if (items != null) {
                        item = items.get(id);
                    }
                    boolean exist = item != null;
                    boolean needUpdate = false;
                    // Merge rule: if an existing item has vid 3 and the incoming vid is 5, it is
                    // rebuilt from the response. If the incoming vid is 3 or lower, the existing
                    // object is kept with its num and flag, so a locally consumed dot stays
                    // consumed. Ids absent from the response are dropped from the new map.
                    if (exist && item.vid < vid) {
                        needUpdate = true;
                    }
                    if (!exist || needUpdate) {
                        item = new DotItem();
                        item.id = data.optString("id", "");
                        item.num = data.optInt("num", 0);
                        item.flag = data.optInt("flag", -1);
                        item.vid = data.optInt("vid", 0);

                    }
                    itemMap.put(item.id, item);
                }
                // The whole map is replaced, then optionally saved, then passed to the listener.
                this.items = itemMap;
                if (save) {
                    save();
                }
                if (listener != null) {
                    listener.onItemsChanged(itemMap);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the loop throws, this.items keeps its old value and the partly built map is
            // returned.
            return itemMap;
        }
        return null;
    }
    /**
     * 更新红点数据
     */
    public void updateFromJson(String redDotReturn) {
        // Ignores empty input. Otherwise it parses with save=true, so the merged map persists.
        if (TextUtils.isEmpty(redDotReturn)) {
            return;
        }
        parseItems(redDotReturn, true);
    }

    /**
     * 获取某一个colID对应item
     *
     * @param colID
     */
    public final DotItem getVisibleItem(String colID) {
        // Returns null for a blank id, an unknown id, or an item whose flag is -1.
        if (StringUtils.isNullText(colID)) {
            return null;
        }
        DotItem item = null;
        if (items != null && !items.isEmpty() && items.containsKey(colID)) {
            item = items.get(colID);
            if (!item.isVisible()) {
                item = null;
            }
        }
        return item;
    }

    /**
     * @return 新数据总和
     */
    public final int getTotalNum() {
        // Sums num over items not hidden. For example, flags 1, 0 and -1 with nums 2, 3 and 4 give
        // 5.
        int result = 0;
        if (items != null && !items.isEmpty()) {
            for (Map.Entry<String, DotItem> stringDotItemEntry : items.entrySet()) {
                DotItem item = (DotItem) ((Map.Entry) stringDotItemEntry).getValue();
                if (item.flag != -1) {
                    result += item.num;
                }
            }
        }

        return result;
    }

    /**
     * Searches the given list, not the map, and treats a null list as empty. The first entry with
     * a matching id decides the result: null if it is hidden, even when a later duplicate is
     * visible.
     */
    public final DotItem findItemIn(ArrayList<DotItem> items, String  mId) {
        if (StringUtils.isNullText(mId)) {
            return null;
        }
        int size = items == null ? 0 : items.size();
        for (int i = 0; i < size; i++) {
            DotItem item = items.get(i);
            if (item.id.equals(mId)) {
                if (!item.isVisible()) {
                    return null;
                } else {
                    return item;
                }
            }
        }
        return null;
    }

}
