/*
 * Keeps a cached rule list and runs each rule request through the gateway manager once a
 * connection is available. Each request method reads the connection state: when connected it
 * forwards the request at once; otherwise it stores the operation and its argument in shared
 * fields and, unless a connection is already under way, starts one. The connect callback replays
 * that stored operation once and then clears it. Replies arrive in the inner callback, which
 * updates the cache and passes the result to every registered listener. Only one pending operation
 * is held, so a later request made before connecting replaces an earlier one.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.iftttmanager;

import android.content.Context;
import android.util.Log;

import com.ixdelin.connect.haiheconnectsdk.gateway.GatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.IGatewayManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager.ConnectManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.connectmanager.IConnectManager;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.IftttEntry;

import java.util.ArrayList;

public class IftttManager implements IIftttManager {
    private final static String TAG = "IftttManager";
    /**
     * Shared instance, created lazily in getInstance.
     */
    private static IftttManager instance;

    private IGatewayManager gatewayManager;
    private IConnectManager connectManager;

    /**
     * Rule cache; it stays null until the first init reply, and while it is null, add, update and
     * delete replies are dropped without reaching listeners.
     */
    private ArrayList<IftttEntry> IftttList;

    /**
     * Arguments for the pending add or modify (the entry) or delete (the id), read in
     * connectCallback.onSuccess and overwritten by each new waiting request.
     */
    private IftttEntry iftttEntry;
    private int iftttEntryId;

    /**
     * Registered with the gateway manager in the constructor; each method applies the reply to
     * IftttList before notifying listeners in registration order.
     */
    private IIftttManager.IftttCallback callback = new IftttCallback() {
        @Override
        public void onIftttInit(ArrayList<IftttEntry> iftttEntries) {
            // Stores the delivered list object itself, so later replies change the same list the
            // listeners received.
            IftttList = iftttEntries;
            int count = callbacks.size();
            for(int index = 0; index < count; index++){
                callbacks.get(index).onIftttInit(iftttEntries);
            }
        }

        @Override
        public void onIftttAdd(boolean isAddSuccess, IftttEntry iftttEntry) {
            // Without a prior init there is nothing to update, and listeners are not told either.
            if(null == IftttList) return;
            if(isAddSuccess){
                IftttList.add(iftttEntry);
            }
            int count = callbacks.size();
            for(int index = 0; index < count; index++){
                callbacks.get(index).onIftttAdd(isAddSuccess,iftttEntry);
            }
        }

        @Override
        public void onIftttUpdate(boolean isUpdateSuccess, IftttEntry iftttEntry, int iftttIndex) {
            if(null == IftttList) return;
            if (isUpdateSuccess) {
                int totalCount = IftttList.size();
                //寻找是哪个ifttt的更新，更新数据并回调
                for (int i = 0; i < totalCount; i++) {
                    // Matching is by iftttId, not by the supplied index: for ids [4, 7, 9], an
                    // update of id 7 sets iftttIndex to 1 and replaces slot 1, and listeners
                    // receive 1.
                    if (IftttList.get(i).iftttId == iftttEntry.iftttId) {
                        iftttIndex = i;
                        break;
                    }
                }
                // When no id matched, the caller's iftttIndex is kept, and -1 skips the write.
                if (-1 != iftttIndex) {
                    IftttList.set(iftttIndex, iftttEntry);
                }
            }
            int count = callbacks.size();
            for(int index = 0; index < count; index++){
                callbacks.get(index).onIftttUpdate(isUpdateSuccess, iftttEntry, iftttIndex);
            }
        }

        @Override
        public void onIftttDelete(boolean isDeleteSuccess, int iftttId, int iftttIndex) {
            if (null == IftttList) return;
            //寻找是哪个ifttt的删除，删除数据和列表项
            int deletePostion = -1;
            if (isDeleteSuccess) {
                int totalCount = IftttList.size();
                for (int i = 0; i < totalCount; i++) {
                    if (IftttList.get(i).iftttId == iftttId) {
                        deletePostion = i;
                        iftttIndex = i;
                        break;
                    }
                }
                if (-1 != deletePostion) {
                    // Removes by position: deleting id 7 from ids [4, 9, 7] removes index 2.
                    IftttList.remove(deletePostion);
                }
            }
            int count = callbacks.size();
            for(int i = 0; i < count; i++){
                callbacks.get(i).onIftttDelete(isDeleteSuccess, iftttId, iftttIndex);
            }
        }
    };
    /**
     * Replays the request stored while disconnected; every outcome resets afterConnectTodoIfttt,
     * so a request runs at most once.
     */
    private IConnectManager.ConnectCallback connectCallback = new IConnectManager.ConnectCallback() {
        @Override
        public void onSuccess() {
            // The nothing value has no case, so a connection with no stored request does nothing
            // here.
            switch (afterConnectTodoIfttt){
                case initIfttts:
                    gatewayManager.getIftttList();
                    break;
                case addIfttt:
                    gatewayManager.iftttToAdd(iftttEntry);
                    break;
                case modifyIfttt:
                    gatewayManager.iftttToModify(iftttEntry);
                    break;
                case deleteIfttt:
                    gatewayManager.iftttToRemove(iftttEntryId);
                    break;
            }
            afterConnectTodoIfttt = AfterConnectTodoIfttt.nothing;
        }

        @Override
        public void onFailure(String reason) {
            Log.i(TAG, "onFailure: "+reason);
            // The stored request is dropped, not retried, and must be issued again.
            afterConnectTodoIfttt = AfterConnectTodoIfttt.nothing;
        }

        @Override
        public void onLost(String reason) {
            Log.i(TAG, "onLost: "+reason);
            afterConnectTodoIfttt = AfterConnectTodoIfttt.nothing;
        }
    };

    /**
     * Listeners in registration order; duplicates are allowed, and removal drops the first equal
     * one.
     */
    private ArrayList<IIftttManager.IftttCallback> callbacks = new ArrayList<>();
    private AfterConnectTodoIfttt afterConnectTodoIfttt = AfterConnectTodoIfttt.nothing;
    /**
     * Field initializers, including callbacks and the pending state, run before this body, so both
     * callbacks are ready when they are handed to the managers.
     */
    private IftttManager(Context context){
        gatewayManager = GatewayManager.getInstance(context);
        gatewayManager.setIftttCallBack(callback);
        connectManager = ConnectManager.getInstance(context);
        connectManager.setConnectCallback(connectCallback);
    }

    /**
     * Only the call that creates the instance uses its context; later calls return the existing
     * instance and ignore their argument.
     */
    public static IftttManager getInstance(Context context){
        if(null == instance){
            synchronized (IftttManager.class) {
                if(null == instance) {
                    instance = new IftttManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public ArrayList<IftttEntry> getIfttts() {
        // Returns the cached list itself, not a copy, or null before the first init reply.
        return IftttList;
    }

    @Override
    public void initIfttts() {
        // connected sends the request now; connecting only records it for onSuccess; init,
        // connectFail and connectLost record it and start a connection to a fixed address.
        switch (connectManager.getConnectState()){
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoIfttt = AfterConnectTodoIfttt.initIfttts;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;
            case connecting:
                afterConnectTodoIfttt = AfterConnectTodoIfttt.initIfttts;
                break;
            case connected:
                gatewayManager.getIftttList();
                break;
        }
    }

    @Override
    public void setIftttCallBack(IftttCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removIftttCallBack(IftttCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void deleteIfttt(int iftttEntryId) {
        switch (connectManager.getConnectState()){
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoIfttt = AfterConnectTodoIfttt.deleteIfttt;
                // The id is saved before connecting so that onSuccess can pass it to
                // iftttToRemove.
                this.iftttEntryId = iftttEntryId;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;
            case connecting:
                // A connection is already under way, so only the request is recorded, replacing
                // any request recorded earlier.
                afterConnectTodoIfttt = AfterConnectTodoIfttt.deleteIfttt;
                this.iftttEntryId = iftttEntryId;
                break;
            case connected:
                gatewayManager.iftttToRemove(iftttEntryId);
                break;
        }
    }

    @Override
    public void addIfttt(IftttEntry iftttEntry) {
        // Same state dispatch as initIfttts, storing the entry for iftttToAdd.
        switch (connectManager.getConnectState()){
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoIfttt = AfterConnectTodoIfttt.addIfttt;
                this.iftttEntry = iftttEntry;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;
            case connecting:
                afterConnectTodoIfttt = AfterConnectTodoIfttt.addIfttt;
                this.iftttEntry = iftttEntry;
                break;
            case connected:
                gatewayManager.iftttToAdd(iftttEntry);
                break;
        }
    }

    @Override
    public void modifyIfttt(IftttEntry iftttEntry) {
        // Same as addIfttt but replayed through iftttToModify; add and modify share the iftttEntry
        // field.
        switch (connectManager.getConnectState()){
            case init:
            case connectFail:
            case connectLost:
                afterConnectTodoIfttt = AfterConnectTodoIfttt.modifyIfttt;
                this.iftttEntry = iftttEntry;
                connectManager.connectGateway("tcp://192.168.1.1:1883");
                break;
            case connecting:
                afterConnectTodoIfttt = AfterConnectTodoIfttt.modifyIfttt;
                this.iftttEntry = iftttEntry;
                break;
            case connected:
                gatewayManager.iftttToModify(iftttEntry);
                break;
        }
    }


}
