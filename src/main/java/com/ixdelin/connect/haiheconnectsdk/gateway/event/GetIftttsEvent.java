/*
 * Wraps a list of IftttEntry objects in one public field, initially null.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.IftttEntry;

import java.util.ArrayList;

public class GetIftttsEvent {
    public ArrayList<IftttEntry> iftttEntries;
}
