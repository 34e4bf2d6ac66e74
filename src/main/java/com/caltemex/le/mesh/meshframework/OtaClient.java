/*
 * Front for over-the-air firmware updates: each call forwards to the MeshService taken from
 * MeshController when the client is created, adding the stored otaBle flag to both startOta forms,
 * and does nothing if that service was null.
 */
package com.caltemex.le.mesh.meshframework;

import java.io.InputStream;

public class OtaClient {

	/**
	 * Connection states 1 to 4 and update stages 0 and 5 to 10 share one numbering without
	 * overlap.
	 */
	public static final int CONNECTING = 1;
	public static final int CONNECT_ERROR = 2;
	public static final int CONNECTED = 3;
	public static final int DISCONNECTED = 4;
	public static final int OTA_STATE_PRE_INIT = 0;
	public static final int OTA_STATE_INIT = 5;
	public static final int OTA_STATE_WRITE_HEX_DATA = 6;
	public static final int OTA_STATE_DATA_VERIFY = 7;
	public static final int OTA_STATE_UPGRADE_SUCCESS = 8;
	public static final int OTA_STATE_UPGRADE_FAILURE = 9;
	public static final int OTA_STATE_ABORT = 10;
	/**
	 * Read once per instance at construction, so every call uses the service present then.
	 */
	private MeshService service = MeshController.getService();
	private boolean otaBle;

	private boolean isServiceAvailable() {
		if (service != null) {
			return true;
		}
		return false;
	}

	public OtaClient(boolean otaBle) {
		this.otaBle = otaBle;
	}

	public void abortOta() {
		if (isServiceAvailable()) {
			service.abortOta();
		}
	}

	public boolean isOtaBle() {
		return otaBle;
	}

	public void setOtaBle(boolean otaBle) {
		this.otaBle = otaBle;
	}

	public void startOta(String componentName, InputStream stream, int mode,
			IOtaCallback otaCallback) {
		// When the service is missing the call is skipped with no error and the callback is never
		// invoked.
		if (isServiceAvailable()) {
			service.startOta(componentName, stream, mode, otaCallback, otaBle);
		}
	}

	public void startOta(String componentName, String filePath, int mode, IOtaCallback otaCallback) {
		// Same as the stream form but takes a file path; otaBle is passed along in the same way.
		if (isServiceAvailable()) {
			service.startOta(componentName, filePath, mode, otaCallback, otaBle);
		}
	}

}
