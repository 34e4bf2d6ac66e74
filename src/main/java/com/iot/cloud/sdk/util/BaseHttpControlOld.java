package com.iot.cloud.sdk.util;

import java.io.File;
import java.util.Map;

/** The former upload: the files go to the given URL; its JSON answer (see UploadFileBean). */
public class BaseHttpControlOld {

    public static String uploadFile(String url, Map<String, String> params, Map<String, File> files) {
        return BaseHttpControl.postMultipart(url, params, files);
    }
}
