// Stand-in for Baidu Maps' MapView (com.baidu.mapapi.map): maps cannot be had here, so a plain grey panel
// takes the map's place in layouts.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E0E0E0"));
    }
}
