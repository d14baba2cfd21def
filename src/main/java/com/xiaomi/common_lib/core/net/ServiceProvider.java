/*
 * Provides one process-wide Retrofit setup: the private constructor builds an OkHttpClient with a
 * 50 MiB disk cache, 20-second timeouts, default-trust TLS, a persistent cookie jar and cache,
 * cookie and logging interceptors, and getRetrofit lazily wraps that client with a Gson converter
 * and a synchronous RxJava3 call adapter. provide creates API interfaces from that Retrofit and
 * keeps them by class name, so each is created once. The static hostType picks the host;
 * switchHost advances it and drops the Retrofit and every cached service, so the next provide call
 * rebuilds against the new host.
 */
package com.xiaomi.common_lib.core.net;

import com.blankj.utilcode.util.ToastUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xiaomi.common_lib.AppProxy;
import com.xiaomi.common_lib.core.constants.Constants;
import com.xiaomi.common_lib.core.net.interceptor.CacheInterceptor;
import com.xiaomi.common_lib.core.net.interceptor.CookieInterceptor;
import com.xiaomi.common_lib.core.net.interceptor.ReadCookieInterceptor;
import com.xiaomi.common_lib.core.utils.GsonTypeAdapterFactory;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the shared Retrofit instance and caches the API services created from it.
 */
public class ServiceProvider {
    private final String TAG = getClass().getSimpleName();
    /**
     * Milliseconds, used for connect, read and write timeouts alike, giving 20 seconds each.
     */
    private static final int DEFAULT_TIME_OUT = 20 * 1000;

    private final static String HOST_PRODUCTION = "https://api.example";
    private final static String HOST_STAGE = " http://staging-api.example";
    private final static String HOST_PREVIEW = "http://preview-api.example";
    /**
     * Only a starting value; the first getRetrofit call overwrites it with the host chosen from
     * hostType.
     */
    public static String BASE_URL = "http://staging-api.example/";
    /**
     * Read modulo 3 as 0 stage, 1 production, 2 preview; starting at 1 means production until
     * switchHost is called.
     */
    private static int hostType = 1;

    /**
     * While false the logging interceptor is set to NONE, so nothing is logged.
     */
    private static final boolean DEBUG = false;

    private static ServiceProvider sInstance;
    /**
     * Keyed by the interface's fully qualified class name; it holds only services created from the
     * current Retrofit, because switchHost clears both together.
     */
    private final HashMap<String, Object> mApiMap = new HashMap<>();

    private final Object lock = new Object();
    private Retrofit retrofit;
    private OkHttpClient mOkHttpClient;

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * racing threads from each constructing one.
     */
    public static ServiceProvider getInstance() {
        if (sInstance == null) {
            synchronized (ServiceProvider.class) {
                if (sInstance == null) {
                    sInstance = new ServiceProvider();
                }
            }
        }
        return sInstance;
    }

    /**
     * The argument only matters on the first call after construction or after switchHost; once
     * retrofit is built it is returned whatever is passed. Example: hostType 4 gives 4 % 3 = 1, so
     * production.
     */
    public Retrofit getRetrofit(int hostType) {
        if (retrofit == null) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                    .create();
            switch (hostType % 3) {
                case 0:
                    BASE_URL = HOST_STAGE;
                    break;
                case 1:
                    BASE_URL = HOST_PRODUCTION;
                    break;
                case 2:
                    BASE_URL = HOST_PREVIEW;
                    break;
            }

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                    .build();
        }
        return retrofit;

    }

    @SuppressWarnings("unchecked")
    public <T> T provide(Class<T> apiClass) {
        Object service = null;

        // Holding the lock across lookup and creation stops two threads from each creating and
        // storing a service for the same interface.
        synchronized (lock) {
            try {
                service = mApiMap.get(apiClass.getName());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // create and cache the service when it is not cached yet or the lookup failed
                if (service == null) {
                    // Uses the static hostType, so a preceding switchHost decides the host.
                    service = getRetrofit(hostType).create(apiClass);
                    mApiMap.put(apiClass.getName(), service);
                }
            }
        }

        return (T) service;
    }

    private X509TrustManager initX509TrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates; the
        // first X509 manager is returned, and leaving the loop means none exists.
        factory.init((KeyStore) null);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");

    }

    private SSLSocketFactory initSSLFactory(X509TrustManager mTrustManager) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers means no client certificate is offered; only the passed trust manager
        // decides which servers are accepted.
        sslContext.init(null, new TrustManager[]{mTrustManager}, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    private ServiceProvider() {
        File cacheFile = new File(Constants.PATH_CACHE);
        // 1024 * 1024 * 50 = 52,428,800 bytes, the size limit for the response cache under
        // Constants.PATH_CACHE.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);

        try {  //构造okhttpclient对象
            //构造trustManager
            X509TrustManager mTrustManager = initX509TrustManager();
            //构造sslSocketFactory
            SSLSocketFactory sslSocketFactory = initSSLFactory(mTrustManager);

            // Application interceptors run once per call in the order added; network interceptors
            // run only for requests that reach the network, so cache hits skip them.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .addNetworkInterceptor(new CacheInterceptor())
                    .addNetworkInterceptor(new ReadCookieInterceptor())
                    .addInterceptor(new CookieInterceptor())
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                    .cache(cache)
                    .sslSocketFactory(sslSocketFactory, mTrustManager)
                    .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(AppProxy.getApp())))
                    .build();
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            // On failure mOkHttpClient stays null while the instance is still published, and
            // getRetrofit later hands that null to the Retrofit builder.
            e.printStackTrace();
        }
    }

    /**
     * Runs without the lock. From 1, calls move hostType to 2 (preview), 3 (3 % 3 = 0, stage),
     * then 4 (production), cycling every three calls.
     */
    public void switchHost()
    {
        if(retrofit!=null)
        {
            retrofit = null;
            mApiMap.clear();
        }
        hostType++;
        // The toast uses the same remainders as getRetrofit, so the message names the host the
        // rebuilt Retrofit will use.
        if(hostType%3==1)
        {
            ToastUtils.showShort("已切到product环境");
        }
        else if(hostType%3 == 2)
        {
            ToastUtils.showShort("已切到preview环境");
        }
        else{
            ToastUtils.showShort("已切到stage环境");
        }
    }
}
