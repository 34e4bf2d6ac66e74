package com.iot.cloud.sdk.bean.json;

import com.iot.cloud.sdk.bean.Timer;
import java.io.Serializable;
import java.util.List;

/** The timers of a device. */
public class TimerListJson implements Serializable {
    public List<Timer> timingList;
}
