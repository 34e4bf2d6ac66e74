/*
 * Declares a manager for a list of IftttEntry rules: load it, add, modify or delete by id, and
 * register listeners. The request methods return nothing, and their outcomes are reported through
 * IftttCallback methods that carry a success flag and, for update and delete, a list index.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.iftttmanager;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.IftttEntry;

import java.util.ArrayList;

public interface IIftttManager {
    /**
     * Names the single operation to run once a connection is ready; nothing means no operation
     * waits.
     */
    enum AfterConnectTodoIfttt{
        nothing,
        initIfttts,
        addIfttt,
        modifyIfttt,
        deleteIfttt
    }

    ArrayList<IftttEntry> getIfttts();

    //获取联动列表
    void initIfttts();

    void setIftttCallBack(IftttCallback callback);
    void removIftttCallBack(IftttCallback callback);

    void deleteIfttt(int iftttEntryId);

    void addIfttt(IftttEntry iftttEntry);

    void modifyIfttt(IftttEntry iftttEntry);

    /**
     * Listener for rule results; implementations may be registered more than once.
     */
    interface IftttCallback{
        void onIftttInit(ArrayList<IftttEntry> iftttEntries);
        void onIftttAdd(boolean isAddSuccess, IftttEntry iftttEntry);
        void onIftttUpdate(boolean isUpdateSuccess, IftttEntry iftttEntry, int iftttIndex);
        void onIftttDelete(boolean isDeleteSuccess, int iftttId, int iftttIndex);
    }
}
