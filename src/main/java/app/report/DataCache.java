/*
 * Loads a compressed JSON file into a map from tab key to lists of ShowEntry items and serves
 * those lists by key through one shared instance. The first getItems call, or the first after
 * clear, finds the map null and calls loadFromFile. That method reads the file bytes, extracts
 * them with ZipExtractor, parses them as UTF-8 JSON and builds a fresh map. clearInstance empties
 * the map and drops the instance, so the next getInstance starts with nothing loaded.
 */
package app.report;

import app.crypto.ZipExtractor;
import app.model.BaseItem;
import app.model.ShowEntry;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: DataCache
 */
public class DataCache {
	public static DataCache instance = null;
	public static DataCache getInstance() {
		if (instance == null)
			instance = new DataCache();
		return instance;
	}
	public static void clearInstance() {
		if(instance != null) {
			instance.clear();
			instance = null;
		}
	}
	public Map<String, List<BaseItem>> entries;

	/**
	 * A missing file returns early and leaves entries as it was. Any extraction or parse exception
	 * is printed and swallowed, and if it happens mid-loop the map can be left partly filled.
	 */
	private void loadFromFile() {
		try {
			byte[] sourceData = FILE.readToByte(PATH.webSecondDataPath());
			if (sourceData == null) {
				return;
			}
			byte[] data = ZipExtractor.extract(sourceData);

			String jsonData = new String(data, "UTF-8");
			JSONObject objMainJson = new JSONObject(jsonData);

			if (entries != null) {
				entries.clear();
			}
			entries = new HashMap<String, List<BaseItem>>();

			Iterator<String> tabIterator = objMainJson.keys();
			while (tabIterator.hasNext()) {
				String tabKey = tabIterator.next();
				JSONArray entriesJSONArray = objMainJson.optJSONArray(tabKey);
				// For an empty array this null is then overwritten with an empty list by the put
				// below, so only non-array values stay null. Either way getItems returns null for
				// that key.
				if (entriesJSONArray == null || entriesJSONArray.length() == 0) {
					entries.put(tabKey, null);
				}
				List<BaseItem> lstEntries = new ArrayList<BaseItem>();
				if (entriesJSONArray != null) {
					for (int i = 0; i < entriesJSONArray.length(); i++) {
						JSONObject entryJSON = entriesJSONArray.getJSONObject(i);

						// Entries for which fromJson returns null are skipped, so a list can be
						// shorter than its JSON array.
						ShowEntry entry = ShowEntry.fromJson(entryJSON);
						if (entry != null) {
							lstEntries.add(entry);
						}
					}
					entries.put(tabKey, lstEntries);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every call, including the loading call, enables every item and returns null for an
	 * empty list.
	 */
	public List<BaseItem> getItems(String channelKey) {
		if (entries != null) {
			List<BaseItem> list = entries.get(channelKey);
			if (list != null && list.size() != 0) {
				for (BaseItem item : list) {
					item.setEnabled(true);
				}
				return list;
			} else {
				return null;
			}

		} else {
			loadFromFile();
			// Recursing only when loading produced a map stops endless recursion on a missing or
			// broken file. Each such call reads the file again.
			return entries != null ? getItems(channelKey) : null;
		}
	}

	public void clear() {
		if(entries != null) {
			entries.clear();
			entries = null;
		}
	}
}
