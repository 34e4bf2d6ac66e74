package com.iot.cloud.sdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iot.cloud.sdk.api.BaseService;

/**
 * Handler used for BaseService to handle the messages. </br>
 * Receive message (Message) and handle it (in BaseService#handleMessage).
 */
public class ServiceHandler extends Handler {
    /**
     * The receiver of the message.
     */
    private BaseService mView;
    
    /**
     * A Handler built without a looper binds to the calling thread's Looper, so that thread must
     * have one.
     */
    public ServiceHandler(BaseService BaseService) {
        this.mView = BaseService;
    }
    
    public ServiceHandler(BaseService BaseService, Looper looper) {
        super(looper);
        
        this.mView = BaseService;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // With a null receiver, messages are silently dropped.
        if (mView != null) {
            mView.handleMessage(msg);
        }
    }
}
