/*
 * Holds an app key's index; the name and key given to the constructor are not stored.
 */
package com.caltemex.le.mesh.meshframework;

class AppKey {
    private int index;

    AppKey(String name, int index, String key) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
