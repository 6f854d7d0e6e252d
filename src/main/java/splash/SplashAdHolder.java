/*
 * Holds a static, shared map from string keys to SplashAd objects.
 */
package splash;

import java.util.HashMap;

public class SplashAdHolder {
    public static HashMap<String, SplashAd> pending = new HashMap<>();
}
