/*
 * Follows the same flow as UploadFile, but posts the single file to a fixed path under a dynamic
 * base file URL through BaseHttpControlOld. The reply is parsed into UploadFileBean, whose data
 * list holds the saved paths. The constructor keys the file by its name, and execute hands the
 * parsed result to onSuccess through the volatile field. Success yields a comma-joined path
 * string, and every failure reports FILE_UPLOAD_ERROR.
 */
package com.iot.cloud.sdk.bean;

import android.text.TextUtils;

import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.common.Urls;
import com.iot.cloud.sdk.util.BaseHttpControlOld;
import com.iot.cloud.sdk.util.FileUtils;
import com.iot.cloud.sdk.util.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @描述 上传图片
 */

public class UploadFileOld {

    public Map<String, File> map;
    public volatile UploadFileBean uploadFileBean;

    public UploadFileOld(File file) {
        map = new HashMap<>();
        map.put(FileUtils.getFileName(file), file);
    }

    /**
     * A null callback ends the call before any work is started.
     */
    public void upload(final ICallback<String> callback) {
        if (callback == null) {
            return;
        }
        new Worker(new Worker.Work() {
            @Override
            public void execute() {
                // The URL is rebuilt from Urls.getDynamicBaseFileUrl() on each run, so a change to
                // that base applies to the next upload.
                String url = Urls.getDynamicBaseFileUrl() + "/Home/Upload/uploadApp?path=/Upload/appUpload/headimage/";
                String s = BaseHttpControlOld.uploadFile(url, new HashMap<>(), map);
                uploadFileBean = GsonUtils.getGson().fromJson(s, UploadFileBean.class);
            }

            @Override
            public void onSuccess() {
                if (uploadFileBean != null) {
                    try {
                        // Paths "x" and "y" become "x,y," and are trimmed to "x,y". An empty data
                        // list makes the trim throw, which the catch turns into an error callback.
                        StringBuilder sb = new StringBuilder();
                        // A null data list throws NullPointerException, which is also caught below
                        // and reported as an upload error.
                        for (UploadFileBean.UrlFile urlFile : uploadFileBean.data) {
                            sb.append(urlFile.savePath);
                            sb.append(",");
                        }
                        // drop the trailing comma
                        String urls = (sb.toString()).substring(0, sb.length() - 1);
                        // An empty joined string produces no callback at all.
                        if (!TextUtils.isEmpty(urls)) {
                            callback.onSuccess(urls);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR,
                                "file upload error"));
                    }
                } else {
                    callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR,
                            "file upload error"));
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file upload error"));
            }
        }).execute();
    }
}
