package com.smart.community.common.repository;

import android.os.Handler;
import android.os.Looper;

import com.pritania.android.architecture.utils.BuildConfigUtil;
import com.smart.community.common.utils.OkHttpClientUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A repository backed by the Retrofit service S, on the API url unless another base url is given.
 */
public class BaseRepo<S> {

    private final S mService;

    public BaseRepo(Class<S> serviceClass) {
        this(serviceClass, BuildConfigUtil.getApiUrl());
    }

    public BaseRepo(Class<S> serviceClass, String baseUrl) {
        // Callbacks run on the main thread, as Retrofit does by default on Android; the view
        // models set LiveData values from them.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClientUtil.getDefaultOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(serviceClass);
    }

    protected S getService() {
        return mService;
    }
}
