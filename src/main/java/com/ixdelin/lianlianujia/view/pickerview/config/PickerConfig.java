/*
 * Holds plain public fields read by the time pickers; each new config starts with all columns,
 * cyclic wheels and no year bounds.
 */
package com.ixdelin.lianlianujia.view.pickerview.config;

import com.ixdelin.lianlianujia.uirebild.hc_camera.listener.OnSelectDataListener;
import com.ixdelin.lianlianujia.view.pickerview.data.Type;
import com.ixdelin.lianlianujia.view.pickerview.data.WheelCalendar;
import com.ixdelin.lianlianujia.view.pickerview.listener.OnDateSetListener;

/** What a time picker shows and whom it tells; filled by the pickers' builders. */
public class PickerConfig {

    public Type mType = Type.ALL;
    public int mThemeColor;
    public String mCancelString = "";
    public String mSureString = "";
    public String mTitleString = "";
    public int mToolBarTVColor;
    public int mWheelTVNormalColor;
    public int mWheelTVSelectorColor;
    public int mWheelTVSize;
    public boolean cyclic = true;
    /**
     * Built from 0 millis, which the pickers take as no minimum or maximum, since they test
     * getMillis() > 0.
     */
    public WheelCalendar mMinCalendar = new WheelCalendar(0);
    public WheelCalendar mMaxCalendar = new WheelCalendar(0);
    /**
     * Fixed at the moment this config is created, so the pickers open on that time unless a
     * builder sets another.
     */
    public WheelCalendar mCurrentCalendar = new WheelCalendar(System.currentTimeMillis());
    public String mYear = "";
    public String mMonth = "";
    public String mDay = "";
    public String mHour = "";
    public String mMinute = "";
    public OnDateSetListener mCallBack;
    public OnSelectDataListener mSelectDataCallBack;
}
