/*
 * Holds one shared, lazily created configuration that maps a numeric mode to the API endpoint URL.
 * setMode stores the mode and picks apiUrl. The constructor calls setMode with MODE_DEFAULT, so a
 * new instance starts with a URL. getApiUrl, isDefaultMode and setMode all synchronize on the
 * instance, so a reader never sees a mode change half done.
 */
package app.config2;

public class ServerConfig {
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_ALT = 2;
    public static final int MODE_ALT_2 = 3;
    public static final String SERVER_CONFIG_KEY = "server_config_key";
    public static ServerConfig instance;
    public int mode = 1;

    public String apiUrl = null;

    public String secondaryUrl = null;

    public String tertiaryUrl = null;

    /**
     * Returns the cached instance without locking once it is set. Otherwise the class lock and the
     * second null check make concurrent first callers share one object.
     */
    public static ServerConfig getInstance() {
        if(instance != null){
            return instance;
        }else{
            synchronized(ServerConfig.class){
                if(instance == null ){
                    instance = new ServerConfig();
                }
                return instance;
            }
        }
    }

    public ServerConfig(){
        setMode(MODE_DEFAULT);
    }

    public synchronized boolean isDefaultMode(){
        return this.mode == MODE_DEFAULT;
    }

    public synchronized void setMode(int mode){
        this.mode = mode;
        // Any value outside 1 to 3 falls to the default branch. For example, setMode(7) keeps mode
        // 7 but uses the same URL as MODE_DEFAULT, so isDefaultMode still returns false.
        switch (this.mode) {
            case MODE_DEFAULT:
                this.apiUrl = "https://api.example/u/p/api.php";
                break;
            case MODE_ALT:
                this.apiUrl = "http://203.0.113.10:12345/u/p/api.php";
                break;
            case MODE_ALT_2:
                this.apiUrl = "http://203.0.113.10:12345/u/p/api.php";
                break;
            default:
                this.apiUrl = "https://api.example/u/p/api.php";
                break;
        }
    }

    public synchronized String getApiUrl(){
        return this.apiUrl;
    }
}
