// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): what a refresh header shows while pulled.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish();

    void reset();
}
