/*
 * Uploads one file and reports the saved paths back as a single comma-joined string. The
 * constructor stores the file in a map keyed by its file name. upload runs
 * BaseHttpControl.uploadFile inside a Worker's execute and parses the JSON reply into
 * uploadFileBean, which onSuccess then reads to build the result. Every failure path reports the
 * same FILE_UPLOAD_ERROR.
 */
package com.iot.cloud.sdk.bean;

import android.text.TextUtils;

import com.iot.cloud.sdk.async.Worker;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.common.CommonError;
import com.iot.cloud.sdk.util.BaseHttpControl;
import com.iot.cloud.sdk.util.FileUtils;
import com.iot.cloud.sdk.util.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @描述 上传图片
 */

public class UploadFile {

    public Map<String, File> map;
    /**
     * Written in execute and read in onSuccess. Being volatile, the write stays visible even if
     * those two run on different threads.
     */
    public volatile UploadFileInfo uploadFileBean;

    public UploadFile(File file) {
        map = new HashMap<>();
        map.put(FileUtils.getFileName(file), file);
    }

    /**
     * With a null callback the method returns at once and nothing is uploaded. imageType is handed
     * unchanged to BaseHttpControl.uploadFile.
     */
    public void upload(final ICallback<String> callback, final int imageType) {
        if (callback == null) {
            return;
        }
        new Worker(new Worker.Work() {
            @Override
            public void execute() {
                String s = BaseHttpControl.uploadFile( new HashMap<>(), map,imageType);
                uploadFileBean = GsonUtils.getGson().fromJson(s, UploadFileInfo.class);
            }

            @Override
            public void onSuccess() {
                if (uploadFileBean != null) {
                    try {
                        // Results "a" and "b" build "a,b,", and cutting the last character gives
                        // "a,b". An empty result list makes substring(0, -1) throw, and the catch
                        // reports that as an upload error.
                        StringBuilder sb = new StringBuilder();
                        // If getData() or getResult() returns null, the exception lands in the
                        // catch below and becomes an error callback.
                        for (UploadFileInfo.DataBean.ResultBean urlFile : uploadFileBean.getData().getResult()) {
                            sb.append(urlFile.getSavePath());
                            sb.append(",");
                        }
                        // drop the trailing comma
                        String urls = (sb.toString()).substring(0, sb.length() - 1);
                        // When urls is empty, neither onSuccess nor onError is called.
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
                // Any exception raised during the upload or the JSON parse is reported here as the
                // same generic upload error.
                callback.onError(ErrorMessage.create(CommonError.FILE_UPLOAD_ERROR, "file upload error"));
            }
        }).execute();
    }
}
