/*
 * Holds no state, so only its type distinguishes this event.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.event;

public class MeshLoadSuccessEvent {

    public MeshLoadSuccessEvent(){
    }


}
