// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the text header shown above a
// list while it is pulled down and refreshing.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends FrameLayout implements IHeaderView {
    private final TextView text;
    private String pullDownStr = "Pull to refresh";
    private String releaseRefreshStr = "Release to refresh";
    private String refreshingStr = "Refreshing…";

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This header is only a line of text; the library's SinaRefreshView also shows an arrow
        // that turns at the release point and a spinning loading image.
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        text.setText(fraction < 1f ? pullDownStr : releaseRefreshStr);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        text.setText(refreshingStr);
    }

    @Override
    public void onFinish() {
        text.setText(pullDownStr);
    }

    @Override
    public void reset() {
        text.setText(pullDownStr);
    }
}
