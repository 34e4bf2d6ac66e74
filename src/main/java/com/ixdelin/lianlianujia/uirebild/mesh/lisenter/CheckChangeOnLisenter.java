/*
 * Single callback reporting an int position together with a boolean state.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.lisenter;

public interface CheckChangeOnLisenter {
    void onChange(int position, boolean b);
}
