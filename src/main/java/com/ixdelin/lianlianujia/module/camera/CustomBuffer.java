package com.ixdelin.lianlianujia.module.camera;

import java.util.LinkedList;

/**
 * A queue of audio chunks between the camera's audio events and the AudioPlayer.
 */
public class CustomBuffer {
    private final LinkedList<CustomBufferData> queue = new LinkedList<>();

    public synchronized void addData(CustomBufferData data) {
        queue.addLast(data);
    }

    /** The oldest chunk, or null when there is none. */
    public synchronized CustomBufferData RemoveData() {
        return queue.isEmpty() ? null : queue.removeFirst();
    }

    public synchronized void ClearAll() {
        queue.clear();
    }
}
