/*
 * Fieldless marker that FTPFileUtils posts on the RxBus when a download round ends or fails.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.event;

public class MeshUpdownEvent {

    public MeshUpdownEvent(){
    }


}
