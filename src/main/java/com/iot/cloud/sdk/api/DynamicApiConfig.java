/*
 * Holds the API URL, file URL, dispatch host and API port used to reach the cloud. These values
 * are either passed in or read from SharedPreferences under the dynamic_* keys. The one-argument
 * constructor loads the stored values at once. The five-argument constructor keeps the given
 * values and reads nothing. isConfigured tells whether all four values are usable.
 */
package com.iot.cloud.sdk.api;

import android.content.Context;

import com.iot.cloud.sdk.util.SharedPreferencesUtils;
import com.iot.cloud.sdk.util.StringUtils;

/**
 * 动态 API 配置管理类
 * 
 * 功能：
 * - 支持从内存或 SharedPreferences 加载配置
 * 
 */
public class DynamicApiConfig {
    /**
     * The context is used only by loadConfig to reach SharedPreferences.
     */
    private Context context;
    private String apiUrl;
    private String fileUrl;
    private String dispatchHost;
    private int apiPort;
    
    public DynamicApiConfig(Context context) {
        this.context = context;
        loadConfig();
    }
    
    public DynamicApiConfig(Context context, String apiUrl, String fileUrl, String dispatchHost, int apiPort) {
        this.context = context;
        this.apiUrl = apiUrl;
        this.fileUrl = fileUrl;
        this.dispatchHost = dispatchHost;
        this.apiPort = apiPort;
    }
    
    public String getApiUrl() {
        return apiUrl;
    }
    
    public String getDispatchHost() {
        return dispatchHost = dispatchHost;
    }
    
    public int getApiPort() {
        return apiPort;
    }
    
    public String getFileUrl() {
            return fileUrl;
    }
    
    /**
     * Returns true only when all three strings are non-empty and the port is greater than zero.
     */
    public boolean isConfigured() {
        return !StringUtils.isEmpty(apiUrl) 
            && !StringUtils.isEmpty(dispatchHost)
            && !StringUtils.isEmpty(fileUrl)
            && apiPort > 0;
    }
    
    /**
     * The values are read once, during construction. Later changes in SharedPreferences are not
     * picked up, and nothing is written back.
     */
    private void loadConfig() {
        apiUrl = SharedPreferencesUtils.getString(context, "dynamic_api_url");
        fileUrl = SharedPreferencesUtils.getString(context, "dynamic_file_url");
        dispatchHost = SharedPreferencesUtils.getString(context, "dynamic_dispatch_host");
        apiPort = SharedPreferencesUtils.getInt(context, "dynamic_api_port");
    }
}
