/*
 * Builds the JSON texts that read and write a camera's picture options, through one lazily created
 * shared instance. Both builders produce DevId, Cmd and an option object, and both return "{}" if
 * JSONObject throws.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON requests of a camera's picture options: get (1038) and set (1036).
 */
public class JsonGenerator_setting {
    private static JsonGenerator_setting instance;

    public static synchronized JsonGenerator_setting getInstance() {
        if (instance == null) {
            instance = new JsonGenerator_setting();
        }
        return instance;
    }

    /**
     * Cmd comes from the caller and ImageGetOpt is always an empty object. For example, gid "A"
     * with cmd "1038" gives DevId "A", Cmd "1038" and ImageGetOpt {}.
     */
    public String getVideoPhotoJson(String gid, String cmd) {
        try {
            return new JSONObject().put("DevId", gid).put("Cmd", cmd).put("ImageGetOpt", new JSONObject()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public String setVideoPhotoJson(String gid, VideoInfo info) {
        try {
            // Each field of VideoInfo is copied under a capitalised key. A null infrared or
            // sceneMode is left out, because JSONObject.put with a null value removes that key.
            JSONObject opt = new JSONObject()
                    .put("Color", info.getColor())
                    .put("Contrast", info.getContrast())
                    .put("Lightness", info.getLightness())
                    .put("Saturation", info.getSaturation())
                    .put("Infrared", info.getInfrared())
                    .put("SceneMode", info.getSceneMode())
                    .put("HorizontalRotation", info.isHorizontalRotation())
                    .put("VerticalRotation", info.isVerticalRotation());
            return new JSONObject().put("DevId", gid).put("Cmd", "1036").put("ImageSetOpt", opt).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
