// Stand-in for the ebelter blood-pressure meter SDK: the meter's readings.
package com.ebelter.bpmsdk.interfaces;

import com.ebelter.bpmsdk.bean.BpmMesureResult;

public interface BPMMeasureCallback {
    void measureError(String error, int code);

    void dynamicSystolicPressure(int pressure);

    void measureResult(BpmMesureResult result);
}
