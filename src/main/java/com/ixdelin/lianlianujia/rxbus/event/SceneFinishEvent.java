package com.ixdelin.lianlianujia.rxbus.event;

/**
 * <创建场景完成信号，告诉TopScene>
 */
public class SceneFinishEvent {
}
