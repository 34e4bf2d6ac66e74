// Stand-in for RxHttpUtils (com.allen.library): builds Retrofit services (Gson, RxJava 2) on OkHttp for
// the base URL the caller gives, downloads and multipart uploads, and cancels running requests.
package com.allen.library;

import com.allen.library.observer.Requests;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxHttpUtils {
    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();
    private static OkHttpClient client;

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** A Retrofit service of apiClass on baseUrl, kept under key and baseUrl for later calls. */
    public static synchronized <K> K createApi(String key, String baseUrl, Class<K> apiClass) {
        String cacheKey = key + "\n" + baseUrl;
        Retrofit retrofit = RETROFITS.get(cacheKey);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(cacheKey, retrofit);
        }
        return retrofit.create(apiClass);
    }

    /** GETs fileUrl on an io thread; a DownloadObserver writes the body to its file. */
    public static Observable<ResponseBody> downloadFile(final String fileUrl) {
        return Observable.fromCallable(() -> execute(new Request.Builder().url(fileUrl).build()))
                .subscribeOn(Schedulers.io());
    }

    /** POSTs paramsMap and each file of filePaths (as part fileName) as multipart/form-data. */
    public static Observable<ResponseBody> uploadImagesWithParams(final String uploadUrl, final String fileName,
                                                                  final Map<String, Object> paramsMap, final List<String> filePaths) {
        return Observable.fromCallable(() -> {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (paramsMap != null) {
                for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                    body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            if (filePaths != null) {
                for (String path : filePaths) {
                    File file = new File(path);
                    body.addFormDataPart(fileName, file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            return execute(new Request.Builder().url(uploadUrl).post(body.build()).build());
        });
    }

    private static ResponseBody execute(Request request) throws java.io.IOException {
        Response response = client().newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new retrofit2.HttpException(retrofit2.Response.error(response.code(),
                    ResponseBody.create(MediaType.parse("text/plain"), response.message())));
        }
        return response.body();
    }

    /** Disposes every request still running through a CommonObserver or DownloadObserver. */
    public static void cancelAll() {
        Requests.cancelAll();
    }
}
