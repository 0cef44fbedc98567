package com.qualevio.common.lib.base.api;

import android.text.TextUtils;

import com.qualevio.common.lib.R;
import com.qualevio.common.lib.app.CommonApplication;
import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.net.response.CommonResponse;
import com.qualevio.common.lib.util.GsonUtils;
import com.qualevio.common.lib.util.SpUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the API repositories: builds the Retrofit services, JSON bodies, and unwraps the
 * CommonResponse envelope.
 */
public class BaseApi {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient();

    private static Retrofit retrofit;
    private static String retrofitUrl;

    /**
     * The base URL is the "API_BASE_URL" setting, or the api_base_url string when it is unset.
     */
    protected static String getBaseUrl() {
        CommonApplication context = CommonApplication.getInstance();
        String url = SpUtils.getString(context, "API_BASE_URL");
        return TextUtils.isEmpty(url) ? context.getString(R.string.api_base_url) : url;
    }

    protected <S> S createService(Class<S> serviceClass) {
        String url = getBaseUrl();
        synchronized (BaseApi.class) {
            // rebuilt only when the setting changes
            if (retrofit == null || !url.equals(retrofitUrl)) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
                retrofitUrl = url;
            }
            return retrofit.create(serviceClass);
        }
    }

    /**
     * Runs the call on the io thread and delivers on the main thread. A reply whose code is not 0
     * becomes an ApiException; otherwise its data is emitted, so subscribers receive the inner
     * type, whatever envelope type the repository method declares.
     */
    @SuppressWarnings("unchecked")
    protected <T> Observable<T> wrap(Observable<? extends CommonResponse<?>> observable) {
        Observable<Object> data = observable.map(response -> {
            if (response.getCode() != 0) {
                throw new ApiException(response.getCode(), response.getMsg());
            }
            return response.getData();
        });
        return (Observable<T>) (Observable) data
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Serialises the object with Gson, keys being the field names.
     */
    protected RequestBody toRequestBody(Object object) {
        return toRequestBody(GsonUtils.toJson(object, object.getClass()));
    }

    /**
     * The string is sent as it is, already JSON.
     */
    protected RequestBody toRequestBody(String json) {
        return RequestBody.create(JSON, json);
    }

    /** Empties the app's local cache directory (files kept between requests, such as picked images). */
    public void clearCache() {
        deleteContents(CommonApplication.getInstance().getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteContents(f);
                f.delete();
            }
        }
    }
}
