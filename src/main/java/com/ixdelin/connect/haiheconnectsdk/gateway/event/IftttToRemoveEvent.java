/*
 * Pairs a removal success flag with the numeric id of the removed rule.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.event;

public class IftttToRemoveEvent {
    public boolean isSuccess;
    public int iftttId;
}
