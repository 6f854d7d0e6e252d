package com.torbedor.analytics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The app's analytics client: events carry the registered super properties (static and
 * dynamic) and the login id. This build has no analytics collector, so events are written to
 * the log as they are tracked.
 */
public class SensorsDataAPI {
    private static final String TAG = "SensorsData";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** Supplies properties computed at the time of each event. */
    public interface DynamicSuperProperties {
        JSONObject getDynamicSuperProperties();
    }

    private final JSONObject superProperties = new JSONObject();
    private DynamicSuperProperties dynamicSuperProperties;
    private DynamicSuperProperties dynamicSuperPropertiesTech;
    private volatile String loginId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public String getLoginId() {
        return loginId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    /** A copy of the registered super properties. */
    public synchronized JSONObject getSuperProperties() {
        return merge(new JSONObject(), superProperties);
    }

    public void registerDynamicSuperProperties(DynamicSuperProperties provider) {
        dynamicSuperProperties = provider;
    }

    public void registerDynamicSuperPropertiesTech(DynamicSuperProperties provider) {
        dynamicSuperPropertiesTech = provider;
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject event = getSuperProperties();
        if (dynamicSuperProperties != null) {
            merge(event, dynamicSuperProperties.getDynamicSuperProperties());
        }
        merge(event, properties);
        record(eventName, event);
    }

    public void trackTech(String level, String subType, String eventName, JSONObject properties,
                          long timestamp, String eventId) {
        JSONObject event = new JSONObject();
        if (dynamicSuperPropertiesTech != null) {
            merge(event, dynamicSuperPropertiesTech.getDynamicSuperProperties());
        }
        merge(event, properties);
        try {
            event.put("log_level", level).put("sub_type", subType).put("time", timestamp).putOpt("event_id", eventId);
        } catch (JSONException ignored) {
        }
        record(eventName, event);
    }

    /** Sets properties of the logged-in user's profile. */
    public void profileSet(JSONObject properties) {
        record("$profile_set", merge(new JSONObject(), properties));
    }

    /** Events are written as they are tracked, so nothing waits to be sent. */
    public void flush() {
    }

    private void record(String eventName, JSONObject properties) {
        Log.d(TAG, eventName + " " + loginId + " " + properties);
    }

    private static JSONObject merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return into;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
        return into;
    }
}
