package com.torbedor.analytics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import com.torbedor.iReader.app.URL;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's analytics client: events carry the registered super properties (static and
 * dynamic) and the login id. Each event is written to the log and posted to the log host.
 */
public class SensorsDataAPI {
    private static final String TAG = "SensorsData";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** Supplies properties computed at the time of each event. */
    public interface DynamicSuperProperties {
        JSONObject getDynamicSuperProperties();
    }

    private final OkHttpClient client = new OkHttpClient();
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
        JSONObject body = new JSONObject();
        try {
            body.put("event", eventName).putOpt("distinct_id", loginId).put("properties", properties);
        } catch (JSONException ignored) {
        }
        Request request = new Request.Builder().url(URL.toServer(URL.LOG_HOST + "/sa"))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "event not sent: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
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
