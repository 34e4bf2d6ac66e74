/*
 * A ListView that reports the full height of all its rows, so it can sit inside a ScrollView.
 */
package com.ixdelin.lianlianujia.module.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

//只适合在ScrollView中嵌套一个ListView
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
        // fit the remaining bits.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
