package com.torbedor.iReader.DB;

/**
 * Short-lived state (daily counters, shown flags, cached times) in its own preferences file, so it
 * can be cleared without touching the lasting settings of {@link SPHelper}.
 */
public class SPHelperTemp extends SPHelper {

    public static final String PREF_NAME = "com.torbedor.read.prefs_temp";

    private static volatile SPHelperTemp instance;

    private SPHelperTemp() {
        super(PREF_NAME);
    }

    public static SPHelperTemp getInstance() {
        if (instance == null) {
            synchronized (SPHelperTemp.class) {
                if (instance == null) {
                    instance = new SPHelperTemp();
                }
            }
        }
        return instance;
    }

    public void seFloat(String key, float value) {
        setFloat(key, value);
    }
}
