package com.bluecamlib.listener;

import com.bluecamlib.BCamera;
import com.bluecamlib.CameraBean;

/**
 * Stand-in for the bluecamlib camera SDK (see README, Stand-ins): the events a CameraManager
 * hands to its registered listeners.
 */
public interface CameraEventListener {
    default void onSerchEvent(CameraBean bean) {
    }

    default void onCameraAddEvent(BCamera camera) {
    }

    default void onCameraStatusChangeEvent(long handle, int status) {
    }

    default void onGetParamsEvent(long handle, long paramType, String params) {
    }

    default void onSetParamsEvent(long handle, long paramType, int result) {
    }

    default void onAlarmEvent(long handle, int type) {
    }

    default void onAudioDataEvent(long handle, byte[] data, int size) {
    }

    default void onCameraSnapShotEvent(long handle, byte[] data, int length) {
    }

    default void onRecordFileList(long handle, int index, String fileName, String time, int size) {
    }

    default void onRecordPlayPos(long handle, int pos) {
    }
}
