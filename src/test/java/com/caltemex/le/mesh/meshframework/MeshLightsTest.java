/*
 * Robolectric test that drives the mesh framework in one JVM. bindTheRadio binds MeshService's own
 * binder for bindService, initialises MeshServiceController and records its connection callback.
 * The test then creates and opens a network, scans, and provisions the first device found as an
 * HSL light. It switches that light on, sets its lightness, and runs an OTA of a 2000-byte zero
 * image. Callbacks append to events or found, and each assertion checks those lists right after
 * the call returns, so callbacks must have fired by then.
 */
package com.caltemex.le.mesh.meshframework;

import android.app.Application;
import android.content.ComponentName;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BLE mesh lights through the framework: scan, provision, switch and dim a light, OTA. */
@RunWith(RobolectricTestRunner.class)
public class MeshLightsTest {
    /**
     * Callback records as strings, such as "service N", "provisioned desk S" and "desk on 1".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Devices in the order the scan callback reported them.
     */
    private final List<MeshDevice> found = new ArrayList<>();

    @Before
    public void bindTheRadio() {
        Application app = RuntimeEnvironment.getApplication();
        // the host runs the mesh service in this process; binding hands out its local binder
        MeshService service = Robolectric.setupService(MeshService.class);
        // Maps the MeshService component to the binder from onBind, so a bindService call for it
        // connects to this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MeshService.class), service.onBind(null));
        MeshServiceController.getInstance().init(app, new IMeshServiceCallback() {
            @Override
            public void onMeshServiceConnectionState(int result) {
                events.add("service " + result);
            }
        });
        // Runs the queued main-looper tasks, so the connection callback has landed before any test
        // starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void scanProvisionSwitchDimAndUpdateALight() throws Exception {
        assertTrue(events.contains("service " + MeshServiceController.MESH_SERVICE_CONNECTED));
        MeshNetworkController net = MeshNetworkController.getInstance();
        net.setNetworkCallback(new IMeshNetworkCallback() {
            public void onNetworkOpenedCallback(byte result) {
                events.add("opened " + result);
            }

            public void onDatabaseChanged(String database) {
            }

            public void onNodeConnectionStateChanged(byte status, String networkName) {
            }

            public void onProvisionComplete(String device, byte provisioning) {
                events.add("provisioned " + device + " " + provisioning);
            }

            public void onNetworkConnectionStatusChanged(byte result, byte provisionId, String usage) {
            }
        });
        // 0 is the result these assertions expect on success; the network is created before it is
        // opened, with the same two names.
        assertEquals(0, net.createNetwork("phone", "home"));
        assertEquals(0, net.openNetwork("phone", "home"));

        MeshScan scan = MeshScan.getInstance();
        scan.setMeshScanCallback(new IMeshScanCallback() {
            public void onMeshDeviceFound(MeshDevice meshDevice, int rssi) {
                found.add(meshDevice);
            }
        });
        // Exactly two devices must be reported by the time scanMeshDevices returns.
        assertTrue(scan.scanMeshDevices(true, null));
        assertEquals(2, found.size());
        // Provisions the first device reported, naming it "desk"; the component type constant is
        // narrowed to a byte.
        assertEquals(0, net.provision("desk", found.get(0), (byte) MeshServiceController.COMPONENT_TYPE_LIGHT_HSL));
        assertTrue(events.contains("provisioned desk " + MeshServiceController.MESH_CLIENT_PROVISION_STATUS_SUCCESS));
        // After provisioning, the all-components group must hold "desk" and nothing else.
        assertEquals(Arrays.asList("desk"), Arrays.asList(net.getGroupComponents(MeshConstants.GROUP_ALL_NAME)));

        GenericController lights = GenericController.getInstance();
        lights.setGenericCallback(new IMeshGenericCallback() {
            public void onOnOffStateChanged(String name, byte state) {
                events.add(name + " on " + state);
            }

            public void onLevelStateChanged(String name, short level) {
            }

            public void onLightnessStateChanged(String name, int currentLightness, int targetLightness, int remainingTime) {
                events.add(name + " lightness " + currentLightness);
            }

            public void onHslStateChanged(String name, int hue, int saturation, int lightness) {
            }

            public void onCtlStateChanged(String name, int lightness, short temperature, int uv, short remTime, int remainingTime) {
            }

            public void onComponentInfoStatus(byte comLen, String version, String componentInfo) {
            }
        });
        // Switches the light through MeshServiceController, not GenericController; the on/off
        // callback must then report state 1.
        assertEquals(0, MeshServiceController.getInstance().onoffSet("desk", true, false, 0, (short) 0));
        assertTrue(events.contains("desk on 1"));
        // The lightness callback must echo 30000 as the current lightness.
        assertEquals(0, lights.lightnessSet("desk", 30000, false, 0, (short) 0));
        assertTrue(events.contains("desk lightness 30000"));

        final List<Integer> states = new ArrayList<>();
        new OtaClient(true).startOta("desk", new ByteArrayInputStream(new byte[2000]), 0, new IOtaCallback() {
            public void onBluetoothConnectState(int state) {
            }

            public void onOtaProgressChanged(int completedChunk, int totalBytes, int chunkSize) {
                // Progress is stored negated so it cannot be mistaken for a state code in the same
                // list; completedChunk 2000 becomes -2000.
                states.add(-completedChunk);
            }

            public void onFirmwareRevisionRead(String fwRevision) {
            }

            public void otaError(String error) {
            }

            public void onOtaStateChanged(int processState, int error) {
                states.add(processState);
            }
        });
        // The last entry must be the success state, so no state or progress may follow it.
        assertEquals(OtaClient.OTA_STATE_UPGRADE_SUCCESS, (int) states.get(states.size() - 1));
        // Some progress report must have carried completedChunk 2000, the length of the image.
        assertTrue(states.contains(-2000));
    }
}
