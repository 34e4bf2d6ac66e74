package com.ixdelin.lianlianujia.uirebild.famliy.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the home screen's rooms, one device list page per room.
 */
public class MyCustomViewPager extends ViewPager {

    public MyCustomViewPager(Context context) {
        super(context);
    }

    public MyCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
