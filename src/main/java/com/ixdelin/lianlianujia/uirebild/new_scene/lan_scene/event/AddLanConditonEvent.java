/*
 * Carries one LanDevConditionRule as an event payload, stored by reference through the constructor
 * or setter. Nothing is validated, so a null is kept and returned as is.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevConditionRule;

public class AddLanConditonEvent {

    /** 局域网条件 **/
    private LanDevConditionRule lanDevCondition;

    public AddLanConditonEvent(LanDevConditionRule LanDevConditionRule){
        this.lanDevCondition = LanDevConditionRule;
    }

    public LanDevConditionRule getLanDevCondition() {
        return lanDevCondition;
    }

    public void setLanDevCondition(LanDevConditionRule lanDevCondition) {
        this.lanDevCondition = lanDevCondition;
    }

}
