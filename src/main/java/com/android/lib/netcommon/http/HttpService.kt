/*
 * Builds Retrofit services that share one lazily built OkHttp client carrying the app's request
 * and response interceptors. init stores the interceptors and drops the cached client and
 * services, so the next getService call builds a fresh client with them. Calling getService before
 * init gives a client without interceptors, and that client stays cached until init runs. Every
 * service parses replies through ConvertedFactory and Gson, and adapts its calls to RxJava 2
 * types.
 */
package com.android.lib.netcommon.http

import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.netcommon.http.interceptor.RequestInterceptor
import com.android.lib.netcommon.http.interceptor.ResponseInterceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Retrofit services over one OkHttp client. Services are cached per base URL and class.
 */
object HttpService {

    /**
     * Applied separately to connect, read and write, 15 seconds each; it is not a limit on the
     * whole call.
     */
    private const val TIMEOUT_SECONDS = 15L

    private var responseInterceptor: ResponseInterceptor? = null
    private var requestInterceptor: RequestInterceptor? = null

    @Volatile
    private var client: OkHttpClient? = null
    private val services = ConcurrentHashMap<String, Any>()

    @JvmStatic
    @Synchronized
    fun init(responseInterceptor: ResponseInterceptor, requestInterceptor: RequestInterceptor) {
        this.responseInterceptor = responseInterceptor
        this.requestInterceptor = requestInterceptor
        // Clearing both makes later services use the new interceptors. A service that a caller
        // already holds keeps the old client.
        client = null
        services.clear()
    }

    /**
     * Synchronized with init, so the client is built at most once per init, from the interceptors
     * set at that time.
     */
    @Synchronized
    private fun client(): OkHttpClient = client ?: OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .apply {
            // Added first, so it is the outer one: the response interceptor and the network see
            // the rewritten request.
            requestInterceptor?.let { addInterceptor(it) }
            responseInterceptor?.let { addInterceptor(it) }
        }
        .build()
        .also { client = it }

    @JvmStatic
    fun <T> getService(baseUrl: String, clazz: Class<T>): T {
        // Base URL and interface name are joined by "|", so one interface used with two base URLs
        // gets two cached services.
        val key = baseUrl + "|" + clazz.name
        @Suppress("UNCHECKED_CAST")
        return services.getOrPut(key) {
            // ConvertedFactory is added before Gson, so Retrofit asks it first for response
            // bodies.
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .addConverterFactory(ConvertedFactory)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(clazz) as Any
        } as T
    }

    /**
     * Parses with Gson, then calls [DataConvert.onConverted] on beans that implement it.
     */
    private object ConvertedFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            // nextResponseBodyConverter skips this factory and returns the next one that can
            // handle the type, here the Gson converter.
            val delegate = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
            return Converter<ResponseBody, Any?> { body ->
                delegate.convert(body).also { (it as? DataConvert)?.onConverted() }
            }
        }

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? = null
    }
}
