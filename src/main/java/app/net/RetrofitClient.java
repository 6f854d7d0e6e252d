/*
 * Builds and caches the single Retrofit instance the network services use. getInstance picks the
 * base address once: dev builds read a stored environment setting, and other builds always use
 * production. createRetrofit assembles the OkHttp client with timeouts, logging and interceptors,
 * and reset rebuilds the instance so a changed environment setting takes effect.
 */
package app.net;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static final String BASE_URL = ApiUrls.RELEASE_URL;
    public static final int CONNECT_TIMEOUT_SECONDS = 30;
    public static final int READ_TIMEOUT_SECONDS = 30; // 读操作超时
    public static final int WRITE_TIMEOUT_SECONDS = 60; // 写操作超时

    public static Retrofit instance;

    /**
     * Clearing the field first forces getInstance to read the environment setting again and build
     * a new instance.
     */
    public static void reset() {
        instance = null;
        getInstance();
    }

    public static Retrofit getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two instances.
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                        if (Util.isDevFlavour()) {
                        // Any stored value other than "debug" selects production; a missing value
                        // defaults to "debug", meaning the dev server.
                        String value = SPHelper.getInstance().getString("test_config_env", "debug");
                        if (value.equals("debug")) {
                            instance = createRetrofit(ApiUrls.DEV_URL); // Dev环境
                        } else {
                            instance = createRetrofit(ApiUrls.RELEASE_URL); // Prod环境
                        }
                    } else {
                        // Prod环境
                        instance = createRetrofit(ApiUrls.RELEASE_URL);
                    }
                }
            }
        }
        return instance;
    }

    public static Retrofit createRetrofit(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        addLogging(builder);
        // Interceptors run in the order they are added: logging first, then the repeat-request
        // interceptor, then the last one.
        builder.addInterceptor(RepeatRequestInterceptor.createInterceptor());
        // This last interceptor forwards the request unchanged.
        OkHttpClient client = builder.addInterceptor(chain -> chain.proceed(chain.request()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(URL.toServer(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                // callbacks on the main thread, as Retrofit does on Android whatever the host
                .callbackExecutor(APP::runOnUiThread)
                .build();
    }

    public static void addLogging(OkHttpClient.Builder builder) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only in dev builds; other builds log
        // nothing.
        interceptor.setLevel(Util.isDevFlavour()
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptor);
    }
}
