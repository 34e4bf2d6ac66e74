/*
 * Empty marker class with no fields or methods; only its type matters.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.event;

public class RefreshSceneEvent {
    //刷新场景事件
}
