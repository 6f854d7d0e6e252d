/*
 * Builds and caches one process-wide Retrofit instance for the bookstore API. getRetrofit creates
 * it lazily under a class lock. It picks the test host only in the dev flavour, and only when the
 * saved test_config_env preference is "debug". reset drops the cached instance and builds a fresh
 * one, so a changed preference takes effect. createRetrofit builds an OkHttp client with fixed
 * timeouts, a DNS-over-HTTPS resolver, a connection pool and a chain of application interceptors,
 * then wraps it with a Gson converter and a callback executor that posts results to the UI thread.
 */
package app.network;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.repository.interceptor.ZYDnsOverHttps;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.network.interceptors.NetworkEventListener;
import app.network.interceptors.RepeatRequestInterceptor;
import app.network.interceptors.SignInterceptor;

/**
 * RetrofitClient
 * Retrofit 客户端
 */
public class RetrofitClient {
    //正式环境
    public final static String BASE_URL = "https://api.bookstore.example";
    /**
     * Seconds passed to the OkHttp builder: connect gets 30, and reads and writes get 60 each.
     */
    public final static int READ_TIMEOUT_SECONDS = 60;
    public final static int CONNECT_TIMEOUT_SECONDS = 30;
    public final static int WRITE_TIMEOUT_SECONDS = 60;

    /**
     * Cached instance shared by every caller; it is null until the first getRetrofit and again
     * briefly inside reset.
     */
    public static Retrofit retrofit;

    /**
     * Clears the cache and rebuilds at once, so the next caller gets a client whose base URL was
     * chosen from the current preference.
     */
    public static void reset() {
        retrofit = null;
        getRetrofit();
    }

    public static Retrofit getRetrofit() {
        // The outer check skips the lock once the instance is built; the inner check stops a
        // thread that waited on the lock from building a second instance.
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                if (retrofit == null) {
                    if (Util.isDevFlavour()) {
                        // Only dev builds read this preference: "debug" selects the test host, and
                        // any other value, including the default "release", selects BASE_URL.
                        String net = SPHelper.getInstance().getString("test_config_env", "release");
                        if (net.equals("debug")) {
                            retrofit = createRetrofit("https://api-test.bookstore.example");
                        } else {
                            retrofit = createRetrofit(BASE_URL);
                        }
                    } else {
                        retrofit = createRetrofit(BASE_URL);
                    }
                }
            }
        }
        return retrofit;
    }

    public static Retrofit createRetrofit(String baseUrl) {
        // Both stay null if any step below throws, and then the builder keeps OkHttp's default
        // socket factory.
        TrustManager[] trustManagers = null;
        SSLContext sslContext = null;
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            trustManagers = factory.getTrustManagers();
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
        } catch (Exception e) {
        }


        // The pool keeps up to 15 idle connections and evicts each after one idle minute;
        // retryOnConnectionFailure lets OkHttp retry a request after a connection failure.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .eventListener(new NetworkEventListener())
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .dns(new ZYDnsOverHttps())
                .connectionPool(new ConnectionPool(15, 1, TimeUnit.MINUTES));
        // The trust manager passed must be the one the SSL context was initialised with; the
        // instanceof check guards the cast.
        if (sslContext != null && trustManagers.length > 0 && trustManagers[0] instanceof X509TrustManager) {
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        }


        //log拦截器仅仅debug环境使用
        addLoggingInterceptor(builder);

        // Application interceptors run in the order added. Logging (dev only) comes first, so it
        // records the request before signing changes it and the response after the later
        // interceptors return it. Then come signing, repeat handling and a pass-through.
        builder.addInterceptor(SignInterceptor.createInterceptor());

        builder.addInterceptor(RepeatRequestInterceptor.createInterceptor());

        OkHttpClient client = builder
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Forwards the request as received and returns its response unchanged.
                        return chain.proceed(chain.request());
                    }
                })
                .build();

        return new Retrofit.Builder()
                .baseUrl(URL.toServer(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                // callbacks on the main thread, as Retrofit does on Android whatever the host
                .callbackExecutor(APP::runOnUiThread)
                .build();
    }

    /**
     * Adds full-body logging only for dev flavour builds; other builds get no logging interceptor.
     */
    public static void addLoggingInterceptor(OkHttpClient.Builder builder) {
        if (Util.isDevFlavour()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
    }
}
