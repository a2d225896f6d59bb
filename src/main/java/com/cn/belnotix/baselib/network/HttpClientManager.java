/*
 * Shared entry point for HTTP calls. getInstance lazily builds one instance, and getRetrofit
 * caches a Retrofit per base URL on top of a single OkHttpClient. doRequest subscribes to a
 * Retrofit Observable and hands the response string, or an error code and message, to a
 * RequestCallback on the main thread. Each subscription's Disposable is stored under its tag, so
 * cancelRequests can stop every open request for that tag, and a request removes its own entry
 * when it ends. The static maps are created in the private constructor, so getInstance must run
 * before they are used.
 */
package com.cn.belnotix.baselib.network;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.cn.belnotix.baselib.AppContext;
import com.cn.belnotix.baselib.R;
import com.cn.belnotix.baselib.util.FileUtil;
import com.cn.belnotix.baselib.util.ToastUtil;
import com.cn.belnotix.baselib.util.ValidateUtil;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 功能：请求管理类
 */
public class HttpClientManager {
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile HttpClientManager instance;
    private OkHttpClient okHttpClient;
    private static Map<String, List<Disposable>> disposableMap;
    private static Map<String, Retrofit> retrofitMap;
    /**
     * In milliseconds, applied to connect, read and write: 12000 is 12 seconds each.
     */
    private static long timeout = 12000L;

    private HttpClientManager() {
        disposableMap = new HashMap<>();
        retrofitMap = new HashMap<>();
    }

    public static HttpClientManager getInstance() {
        if (instance == null) {
            synchronized (HttpClientManager.class) {
                if (instance == null) {
                    instance = new HttpClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first caller for a base URL builds its Retrofit. Later calls return the cached one
     * and ignore the interceptor.
     */
    public Retrofit getRetrofit(String baseUrl, Interceptor interceptor) {
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // All Retrofits share one OkHttpClient, so after its first build the interceptor
            // argument has no effect.
            retrofitBuilder.client(getOkHttpClient(interceptor));
            // The scalars converter turns response bodies into plain strings, which is what the
            // Observer<String> in doRequest expects.
            retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofitBuilder.baseUrl(baseUrl);
            retrofit = retrofitBuilder.build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * 请求处理
     *
     * @param tag        取消请求标记
     * @param callback   请求回调结果处理
     */
    public void request(Observable observable, String tag, RequestCallback callback) {
        // Always shows the network error toast on failure.
        doRequest(observable, tag, callback, true);
    }

    /**
     * 请求处理
     *
     * @param tag            取消请求标记
     * @param callback       请求回调结果处理
     * @param isShowErrorMsg 是否显示异常提示
     */
    public void doRequest(Observable observable, final String tag, final RequestCallback callback, final boolean isShowErrorMsg) {
        // Work runs on the IO scheduler and the callbacks on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // Kept from onSubscribe so that onError and onComplete can dispose it and drop
                    // it from the tag's list.
                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {//请求开始
                        this.disposable = disposable;
                        if (tag != null) {
                            List<Disposable> disposableList = disposableMap.get(tag);
                            // The first request under a tag starts its list, and later ones append
                            // to it, so one tag can hold several requests.
                            if (disposableList == null) {
                                disposableList = new ArrayList<>();
                            }
                            disposableList.add(disposable);
                            disposableMap.put(tag, disposableList);
                        }
                    }

                    @Override
                    public void onNext(String json) {//请求成功
                        FileUtil.logDebug("请求成功:" + json);
                        if (callback != null) {
                            callback.onSuccess(json);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {//请求失败
                        // An HttpException supplies the HTTP status and message; for example, a
                        // 404 reply yields 404. Any other failure, such as a timeout, keeps 0,
                        // which becomes 1001 below, and its message is taken from the throwable.
                        int errorCode = 0;
                        String errorMsg = null;
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            errorCode = httpException.code();
                            errorMsg = httpException.message();
                        }
						if (isShowErrorMsg) {
							// The toast shows one generic network message for every error type.
							ToastUtil.showLongToast(AppContext.getApplication().getString(R.string.error_net_work));
						}

                        if (errorCode == 0) {
                            errorCode = 1001;
                        }
                        if (!ValidateUtil.isNotEmpty(errorMsg)) {
                            errorMsg = e.getMessage();
                        }
                        FileUtil.logDebug("请求失败errorCode:" + errorCode + "|errorMsg:" + errorMsg);
                        if (callback != null) {
                            callback.onError(errorCode, errorMsg);
                        }
                        disposeRequest(tag, disposable);
                    }

                    @Override
                    public void onComplete() {//请求结束
                        FileUtil.logDebug("======请求结束======");
                        disposeRequest(tag, disposable);
                    }
                });
    }

    /**
     * Disposes the request if it is still live and removes it from its tag's list. The emptied
     * list stays in the map under that tag until cancelRequests removes it.
     */
    private void disposeRequest(String tag, Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (tag != null && disposableMap != null) {
            List<Disposable> disposableList = disposableMap.get(tag);
            if (disposableList != null) {
                disposableList.remove(disposable);
            }
        }
    }

    /**
     * Disposes every live request recorded under the tag, then drops the tag. A null or unknown
     * tag, or an empty list, does nothing.
     */
    public void cancelRequests(String tag) {
        if (tag != null && disposableMap != null) {
            List<Disposable> list = disposableMap.get(tag);
            if (ValidateUtil.isNotEmpty(list)) {
                for (Disposable disposable : list) {
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                list.clear();
                disposableMap.remove(tag);
            }
        }
    }

    /**
     * The client is built once, so only the interceptor passed on the first call is used. If that
     * one is null, LoggingInterceptor is installed instead.
     */
    public OkHttpClient getOkHttpClient(Interceptor interceptor) {
        if (okHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .readTimeout(timeout, TimeUnit.MILLISECONDS)
                            .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                            .connectTimeout(timeout, TimeUnit.MILLISECONDS);
                    if (interceptor != null) {
                        builder.addInterceptor(interceptor);
                    } else {
                        builder.addInterceptor(new LoggingInterceptor());
                    }
                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }
}
