package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.util;

public interface IUpdateEvent {
    void refreshSceneEvent();
}
