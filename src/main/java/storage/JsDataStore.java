package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/** Key-value data that web pages keep through the JavaScript bridge (SetData, GetData, ClearData). */
public class JsDataStore {
    private static final JsDataStore INSTANCE = new JsDataStore();

    public static JsDataStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences("js_data", Context.MODE_PRIVATE);
    }

    public boolean putString(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void clearAll() {
        prefs().edit().clear().apply();
    }
}
