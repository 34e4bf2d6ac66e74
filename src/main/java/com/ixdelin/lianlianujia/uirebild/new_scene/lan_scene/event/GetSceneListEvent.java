/*
 * Wraps a LanSceneRule list as an event payload. It keeps the caller's list reference rather than
 * a copy, so later edits to that list show through the getter.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;

import java.util.List;

public class GetSceneListEvent {

    /** 局域网情景列表 **/
    private List<LanSceneRule> lanSceneList;

    public GetSceneListEvent(List<LanSceneRule> lanSceneList) {
        this.lanSceneList = lanSceneList;
    }

    public List<LanSceneRule> getLanSceneList() {
        return lanSceneList;
    }

    public void setLanSceneList(List<LanSceneRule> lanSceneList) {
        this.lanSceneList = lanSceneList;
    }

    /**
     * A null list prints as lanSceneList=null; otherwise the list's own toString supplies the
     * text.
     */
    @Override
    public String toString() {
        return "GetSceneListEvent{" +
                "lanSceneList=" + lanSceneList +
                '}';
    }
}
