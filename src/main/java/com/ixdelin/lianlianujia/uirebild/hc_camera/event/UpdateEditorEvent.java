package com.ixdelin.lianlianujia.uirebild.hc_camera.event;

/**
 * 恢复编辑状态下按钮的状态
 */
public class UpdateEditorEvent {
}
