/*
 * Builds an OkHttp client, a Retrofit instance and an ApiInterface proxy lazily and statically, as
 * RetrofitSingleton does, but aims them at the webroot/decision/ server. It keeps them in its own
 * fields, so clearing or rebuilding one singleton never touches the other. Getters fill their
 * field through init on first use, then recurse once to return it. init always replaces the
 * client, Retrofit and service together. Failures are shown to the user as a Snackbar for network
 * trouble or a Toast for anything else.
 */
package com.yh.sc_peddler.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitSingleton2 {
    public static Context context;
    private static ApiInterface apiService = null;
    private static Retrofit retrofit = null;
    private static OkHttpClient okHttpClient = null;
    private final static String TAG = RetrofitSingleton2.class.getSimpleName();

    public static void init(Context context) {
        Executor cachedPoolExecutor = Executors.newCachedThreadPool();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        OkHttpClient client = new OkHttpClient();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Without a context, or in a build that is not debuggable, bodies are not logged.
        boolean debuggable = context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        httpLoggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // TokenInterceptor runs before the logger, so logged requests already carry its headers;
        // reads are limited to 120 s and connects to 60 s.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)    //连接失败时不重试
                .addInterceptor(new TokenInterceptor())
                .readTimeout(120000L, TimeUnit.MILLISECONDS)
                .connectTimeout(60000L, TimeUnit.MILLISECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .build();
        okHttpClient = mOkHttpClient;

        // The empty-body converter is registered before Gson, so Retrofit tries it first on each
        // response.
        retrofit = new Retrofit.Builder()
                //解析底层数据
                .addConverterFactory(new NullOnEmptyConverterFactory())
                //解析
                .addConverterFactory(GsonConverterFactory.create(gson))
                //基础URL 建议以 / 结尾
                .baseUrl(decisionUrl())
                //回调线程
                .callbackExecutor(cachedPoolExecutor)
                //网络请求的生产者
                .client(mOkHttpClient)
                //网络请求适配器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiInterface.class);
    }

    /** The report server: a root URL in System property "sc_peddler.server" (e.g. http://127.0.0.1:PORT/) replaces the fixed one. */
    public static String decisionUrl() {
        String server = System.getProperty("sc_peddler.server");
        return server == null ? "http://203.0.113.10:8000/webroot/decision/" : server + "webroot/decision/";
    }

    public static ApiInterface getApiService(Context context) {
        if (RetrofitSingleton2.apiService != null) {
            return RetrofitSingleton2.apiService;
        } else {
            RetrofitSingleton2.init(context);
            return RetrofitSingleton2.getApiService(context);
        }
    }


    /**
     * 至空 apiService
     */
    public static void clearApiService(){
        // Only the service is nulled; the next getApiService reruns init, which also replaces
        // retrofit and okHttpClient.
        RetrofitSingleton2.apiService = null;
    }

    public static Retrofit getRetrofit(Context context) {
        if (RetrofitSingleton2.retrofit != null) {
            return RetrofitSingleton2.retrofit;
        } else {
            RetrofitSingleton2.init(context);
            return RetrofitSingleton2.getRetrofit(context);
        }
    }

    public static OkHttpClient getOkHttpClient(Context context) {
        if (RetrofitSingleton2.okHttpClient != null) {
            return RetrofitSingleton2.okHttpClient;
        } else {
            RetrofitSingleton2.init(context);
            return RetrofitSingleton2.getOkHttpClient(context);
        }
    }

    /**
     * 网络错误 弹出底部 snackBar, 其他错误弹出 Toast
     *
     * @param t 异常
     * @param context 上下文
     * @param anchor snackBar 所依附的 View
     */
    public static void disposeFailureInfo(Throwable t, Context context, View anchor) {
        // Timeouts, unknown hosts and GaiException count as network trouble and use the anchored
        // Snackbar; any other Throwable shows its message in a Toast.
        if (t.toString().contains("GaiException") || t.toString().contains("SocketTimeoutException") ||
                t.toString().contains("UnknownHostException")) {
            Snackbar.make(anchor, "网络不好,~( ´•︵•` )~", Snackbar.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
        }
        Log.w(TAG, t.toString());
    }

}
