// Stand-in for the ebelter blood-pressure meter SDK: one finished reading.
package com.ebelter.bpmsdk.bean;

public class BpmMesureResult {
    public int systolicPressure;
    public int diastolicPressure;
    public int pulse;

    @Override
    public String toString() {
        return "BpmMesureResult{" + systolicPressure + "/" + diastolicPressure + " mmHg, " + pulse + " bpm}";
    }
}
