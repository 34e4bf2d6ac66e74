// Stand-in for the ebelter scale SDK: what the scale reports.
package com.ebelter.sdks.interfaces.scale;

import com.ebelter.sdks.bean.scale.OfflineMeasureResult;
import com.ebelter.sdks.bean.scale.ScaleMeasureResult;

public interface IScaleMeasureCallback {
    void onReceiveMeasureResult(ScaleMeasureResult result);

    void onReceiveHistoryRecord(OfflineMeasureResult historyResult);

    void onHistoryDownloadDone();

    void onWeightOverLoad();

    void onLowPower();

    void receiveTime(long time);

    void onScaleWake();

    void onScaleSleep();

    void setUserInfoSuccess();
}
