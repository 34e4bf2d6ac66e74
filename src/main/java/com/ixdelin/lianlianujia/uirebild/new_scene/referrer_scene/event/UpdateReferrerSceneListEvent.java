/*
 * Declares no fields, so posting an instance carries no data beyond its type.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.event;

public class UpdateReferrerSceneListEvent {
}
