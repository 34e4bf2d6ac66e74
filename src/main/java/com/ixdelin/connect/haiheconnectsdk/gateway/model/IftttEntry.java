/*
 * Holds one linkage rule: its name, id and logic, the effect time window and week, the list of
 * conditions, and the effect devices or scene. It is built from a MessageEntry and written back
 * into one, so both directions must cover the same fields or values get lost on a round trip.
 */
package com.ixdelin.connect.haiheconnectsdk.gateway.model;

import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.Device;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.IftttTerm;
import com.ixdelin.connect.haiheconnectsdk.gateway.model.messagemodel.MessageEntry;

import java.util.ArrayList;

public class IftttEntry {
    public String iftttName;

    public Integer iftttId;

    public Integer iftttLogic;

    public String effectStartTime;

    public String effectStopTime;

    public Integer effectWeek;

    // 联动条件
    public ArrayList<IftttTerm> devicesTerms;

    // 单联动效果
    public ArrayList<Device> devices;

    // 场景联动Id
    public Integer sceneId;

    public IftttEntry() {

    }

    /**
     * The two lists are shared with the message by reference, so a change to one list shows up in
     * the other.
     */
    public IftttEntry(MessageEntry messageEntry) {
        this.iftttName = messageEntry.iftttName;

        this.iftttId = messageEntry.iftttId;

        this.iftttLogic = messageEntry.iftttLogic;

        this.effectStartTime = messageEntry.effectStartTime;

        this.effectStopTime = messageEntry.effectStopTime;

        this.effectWeek = messageEntry.effectWeek;

        // 联动条件
        this.devicesTerms = messageEntry.devicesTerms;

        // 单联动效果
        this.devices = messageEntry.devices;

        // 场景联动Id
        this.sceneId = messageEntry.sceneId;
    }

    /**
     * Fills the given entry in place and returns it, or fills a new entry when the argument is
     * null. Every field is overwritten, null values included, and the lists are shared by
     * reference.
     */
    public MessageEntry toMessageEntry(MessageEntry messageEntry) {
        if (messageEntry == null) {
            messageEntry = new MessageEntry();
        }

        messageEntry.iftttName = this.iftttName;

        messageEntry.iftttId = this.iftttId;

        messageEntry.iftttLogic = this.iftttLogic;

        messageEntry.effectStartTime = this.effectStartTime;

        messageEntry.effectStopTime = this.effectStopTime;

        messageEntry.effectWeek = this.effectWeek;

        // 联动条件
        messageEntry.devicesTerms = this.devicesTerms;

        // 单联动效果
        messageEntry.devices = this.devices;

        // 场景联动Id
        messageEntry.sceneId = this.sceneId;

        return messageEntry;
    }
}
