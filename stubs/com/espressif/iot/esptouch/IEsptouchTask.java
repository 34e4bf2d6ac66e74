// Stand-in for Espressif's EspTouch library (com.espressif.iot.esptouch).
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {
    void setPackageBroadcast(boolean broadcast);

    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void interrupt();
}
