/*
 * Pairs a modify success flag with the affected IftttEntry in public fields.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.IftttEntry;

public class IftttModifyEvent {
    public boolean isSuccess;
    public IftttEntry iftttEntry;
}
