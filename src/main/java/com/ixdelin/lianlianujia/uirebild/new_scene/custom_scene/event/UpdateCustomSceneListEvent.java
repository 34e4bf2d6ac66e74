/*
 * Carries no data, so its type alone is the whole signal.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.event;

public class UpdateCustomSceneListEvent {
}
