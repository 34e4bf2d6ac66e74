/*
 * Static helpers that turn device codes and stored values into localized display text. A weekday
 * bitmask becomes day names. A device type plus a string code becomes a list of selectable
 * FunctionName entries. A device's stored value becomes either a "label=value" string or a bare
 * value label. A count of seconds becomes hour, minute and second text or numbers. No state is
 * kept between calls: each method reads its arguments, Android string resources and, in places,
 * the MyApp application context, a SharedPreferencesMgr flag and Constants2.isGetConfig. The two
 * state methods compare against the same key strings ("onOff_1", "alarmState", "sceStatus",
 * "openLock", "colourT", "leve") that the two list methods put into their entries.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.FunctionName;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and there are no fields, so each result depends only on the arguments,
 * the string resources and the few global flags read inside the methods.
 */
public class CalculateUtil {
    // weeks is a bitmask: 1 Saturday, 2 Monday, 4 Tuesday, 8 Wednesday, 16 Thursday, 32 Friday, 64 Sunday
    public static String getWeek(Context mContext, int weeks) {
        // This starts as an empty string, so any weeks value without a case below returns ""
        // rather than null. That covers 0, negative numbers and anything above 127, so callers
        // that want a fallback label must test for emptiness.
        String weekStr = "";
        // Each of the sums 1 to 127 has its own case, and nothing is computed from the bits.
        // Changing one day's label or position therefore means editing every case that contains
        // that bit. Names are joined with a single space. For sums below 64 the names run from the
        // lowest bit up; for example 13 = 1 + 4 + 8 gives saturday, tuesday, wednesday.
        switch (weeks) {
            case 1:
                weekStr = mContext.getString(R.string.saturday);
                break;
            case 2:
                weekStr = mContext.getString(R.string.monday);
                break;
            case 3:
                // 3 = 1 + 2 puts saturday before monday because it is the lower bit; that position
                // for saturday holds only while the sunday bit is clear.
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday);
                break;
            case 4:
                weekStr = mContext.getString(R.string.tuesday);
                break;
            case 5:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.tuesday);
                break;
            case 6:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday);
                break;
            case 7:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday);
                break;
            case 8:
                weekStr = mContext.getString(R.string.wednesday);
                break;
            case 9:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.wednesday);
                break;
            case 10:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday);
                break;
            case 11:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday);
                break;
            case 12:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday);
                break;
            case 13:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday);
                break;
            case 14:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday);
                break;
            case 15:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday);
                break;
            case 16:
                // The bit 16 day is always rendered with the resource named R.string.hursday, both
                // alone and in every later combined case.
                weekStr = mContext.getString(R.string.hursday);
                break;
            case 17:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.hursday);
                break;
            case 18:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.hursday);
                break;
            case 19:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.hursday);
                break;
            case 20:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 21:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 22:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 23:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 24:
                weekStr = mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 25:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 26:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 27:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 28:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 29:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 30:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 31:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday);
                break;
            case 32:
                // 32 is the friday bit alone; cases 33 to 61 repeat the lists of 1 to 29 with
                // friday appended at the end, for example 33 gives saturday friday.
                weekStr = mContext.getString(R.string.friday);
                break;
            case 33:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.friday);
                break;
            case 34:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.friday);
                break;
            case 35:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.friday);
                break;
            case 36:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.friday);
                break;
            case 37:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.friday);
                break;
            case 38:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.friday);
                break;
            case 39:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.friday);
                break;
            case 40:
                weekStr = mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday);
                break;
            case 41:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday);
                break;
            case 42:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday);
                break;
            case 43:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday);
                break;
            case 44:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday);
                break;
            case 45:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday);
                break;
            case 46:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday);
                break;
            case 47:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday);
                break;
            case 48:
                weekStr = mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 49:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 50:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 51:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 52:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 53:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 54:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 55:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 56:
                weekStr = mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 57:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 58:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 59:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 60:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 61:
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 62:
                // 62 = 2 + 4 + 8 + 16 + 32, the monday to friday bits, collapses into the single
                // work_day resource instead of five names.
                weekStr = mContext.getString(R.string.work_day);
                break;
            case 63:
                // 63 adds the saturday bit to 62, and no collective label is used for it, so all
                // six names are listed with saturday first.
                weekStr = mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday);
                break;
            case 64:
                // From 64 up, sunday always comes last and saturday moves to just before it. The
                // same weekday set is therefore ordered differently with and without sunday: 3
                // gives saturday monday, while 67 = 64 + 2 + 1 gives monday saturday sunday.
                weekStr = mContext.getString(R.string.sunday);
                break;
            case 65:
                // 65 = 64 + 1 holds only the saturday and sunday bits and is shown with the single
                // weekend resource.
                weekStr = mContext.getString(R.string.weekend);
                break;
            case 66:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.sunday);
                break;
            case 67:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 68:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.sunday);
                break;
            case 69:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 70:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.sunday);
                break;
            case 71:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 72:
                weekStr = mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.sunday);
                break;
            case 73:
                weekStr = mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 74:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.sunday);
                break;
            case 75:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 76:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.sunday);
                break;
            case 77:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 78:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.sunday);
                break;
            case 79:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 80:
                weekStr = mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.sunday);
                break;
            case 81:
                weekStr = mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 82:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.sunday);
                break;
            case 83:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 84:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.sunday);
                break;
            case 85:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 86:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.sunday);
                break;
            case 87:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 88:
                weekStr = mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.sunday);
                break;
            case 89:
                weekStr = mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 90:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.sunday);
                break;
            case 91:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 92:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.sunday);
                break;
            case 93:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 94:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.sunday);
                break;
            case 95:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 96:
                // 96 = 64 + 32; from here on friday precedes saturday and sunday, so 97 reads
                // friday saturday sunday and 113 reads hursday friday saturday sunday.
                weekStr = mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 97:
                weekStr = mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 98:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 99:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 100:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 101:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 102:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 103:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 104:
                weekStr = mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 105:
                weekStr = mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 106:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 107:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 108:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 109:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 110:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 111:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 112:
                weekStr = mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 113:
                weekStr = mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 114:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 115:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 116:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 117:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 118:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 119:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 120:
                weekStr = mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 121:
                weekStr = mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 122:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 123:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 124:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 125:
                weekStr = mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.saturday) + " " + mContext.getString(R.string.sunday);
                break;
            case 126:
                weekStr = mContext.getString(R.string.monday) + " " + mContext.getString(R.string.tuesday) + " " + mContext.getString(R.string.wednesday) + " " + mContext.getString(R.string.hursday) + " " + mContext.getString(R.string.friday) + " " + mContext.getString(R.string.sunday);
                break;
            case 127:
                // 127 has all seven bits set and is shown with the single dailys resource rather
                // than seven names.
                weekStr = mContext.getString(R.string.dailys);
                break;
        }
        // Every name is resolved through mContext, so the same mask can produce different text
        // under another locale or configuration.
        return weekStr;

    }

    /**
     * 通过设备类型和功能Key来获取相应的功能对象
     */
    public static List<FunctionName> checkActionDate(Context mContext,int devType , String actKey ,int switchType){
        // A new list is built on each call. It stays empty for an unhandled devType, a null or
        // empty actKey, an actKey with no case, or a switchType outside the range its case
        // accepts.
        List<FunctionName> functionNames = new ArrayList<>();
        // Only devType 1001696948 and 2 reach the switch; any other value goes straight to the
        // return with an empty list.
        if (devType == 1001696948 || devType == 2){
            // TextUtils.isEmpty is true for both null and "", so the switch below never sees a
            // null actKey, which a switch on a String would reject with a NullPointerException.
            if (TextUtils.isEmpty(actKey)){
                return functionNames;
            }
            switch (actKey) {
                case "37":
                case "38":
                case "39":
                case "40":
                case "49":
                case "128":
                    // Each entry is built from three strings: a label resolved through mContext, a
                    // key such as "onOff_1", and an upper-case tag such as "ONOFF". These six
                    // codes all yield the same single entry whatever switchType is.
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1", "ONOFF"));
                    break;
                case "41":
                case "50":
                    // For these two codes switchType selects exactly one entry: 0 gives key
                    // "onOff_1" and 1 gives "onOff_2". Any other value matches neither branch, so
                    // the list comes back empty.
                    if (switchType == 0) {
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1","ONOFF"));
                    }else if(switchType == 1){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_2","ONOFF"));
                    }
                    break;
                case "42":
                case "51":
                    // This is the same pattern with three choices; switchType 2 yields key
                    // "onOff_3", and 3 or any higher value yields nothing. The label is the same
                    // kg resource for every choice, so only the key tells the entries apart.
                    if (switchType == 0) {
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1","ONOFF"));
                    }else if(switchType == 1){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_2","ONOFF"));
                    }else if (switchType == 2){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_3","ONOFF"));
                    }
                    break;
                case "43":
                case "52":
                    // There are four choices here, mapping switchType 0 to 3 onto "onOff_1" to
                    // "onOff_4"; for example, switchType 3 yields one entry keyed "onOff_4".
                    if (switchType == 0) {
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1","ONOFF"));
                    }else if(switchType == 1){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_2","ONOFF"));
                    }else if (switchType == 2){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_3","ONOFF"));
                    }else if (switchType == 3){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_4","ONOFF"));
                    }
                    break;
                case "81":
                    // Code "81" reuses the "onOff_1" key and the kg label but carries the tag
                    // "CURTAIN_STA" instead of "ONOFF", so the tag is the only field that
                    // separates it from the entries above.
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1", "CURTAIN_STA"));
                    break;
                case "97":
                case "98":
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1","ONOFF"));
                    // Codes "97" and "98" get four entries at once in a fixed order: keys
                    // "onOff_1", "colourT", "colourRGB" and "leve". switchType is not consulted
                    // here. These keys are the strings checkDevActionState later compares its
                    // switchType argument against.
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_sw), "colourT","COLOUR_T"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_ys), "colourRGB","RGB_HSV"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_ld), "leve","LEVE"));
                    break;
                case "160":
                    // Unlike the other entries, this label comes from MyApp.getAppContext() rather
                    // than the mContext argument, so it follows the application context's
                    // resources. Code "160" uses the tag "MAGNET_ALARMSTATE", while the four codes
                    // below share "ALARMSTATE".
                    functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "MAGNET_ALARMSTATE"));

                    break;
                case "164":
                case "168":
                case "171":
                case "173":
                    // Here the alarmState entry is added unconditionally, whereas
                    // checkConditonDate adds the same entry only when two configuration flags are
                    // both true.
                    functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
                    break;
            }
        }
        return functionNames;
    }

    /**
     * 通过设备类型和CID来获取相应的功能对象
     */
    public static List<FunctionName> checkConditonDate(Context mContext,int devType , String actKey ,int switchType){
        // The flag is read on every call, before the devType check, and defaults to true when
        // nothing is stored under Constants2.appServerConfig. Only the alarm codes below consult
        // it, together with Constants2.isGetConfig.
        boolean alarmConfig = SharedPreferencesMgr.getBoolean(Constants2.appServerConfig, true);
        List<FunctionName> functionNames = new ArrayList<>();
        // This is the same gate as checkActionDate: only devType 1001696948 and 2 are handled, and
        // a null or empty actKey returns the empty list.
        if (devType == 1001696948 || devType == 2){
            if (TextUtils.isEmpty(actKey)){
                return functionNames;
            }
            // Codes "37" through "98" produce the same entries as checkActionDate. Codes "32" to
            // "35", "113" and the sceStatus entries for the alarm codes appear only in this list.
            switch (actKey) {
                case "32":
                    // Code "32" yields a single entry keyed "sceStatus" with the tag "BUTTON".
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_jjbjq), "sceStatus", "BUTTON"));
                    break;
                case "33":
                case "35":
                    // Codes "33" and "35" list four entries and "34" lists six. All of them share
                    // the key "swStatus", so the label and the tag "SWITCH_1" to "SWITCH_6" are
                    // what tell them apart. switchType plays no part for these codes.
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_aj1), "swStatus", "SWITCH_1"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_aj2), "swStatus", "SWITCH_2"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_aj3), "swStatus", "SWITCH_3"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_aj4), "swStatus", "SWITCH_4"));

                    break;
                case "34":
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_aj1), "swStatus", "SWITCH_1"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_aj2), "swStatus", "SWITCH_2"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_aj3), "swStatus", "SWITCH_3"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_aj4), "swStatus", "SWITCH_4"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_aj5), "swStatus", "SWITCH_5"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_aj6), "swStatus", "SWITCH_6"));
                    break;
                case "37":
                case "38":
                case "39":
                case "40":
                case "49":
                case "128":
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1", "ONOFF"));
                    break;
                case "41":
                case "50":
                    if (switchType == 0) {
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1","ONOFF"));
                    }else if(switchType == 1){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_2","ONOFF"));
                    }
                    break;
                case "42":
                case "51":
                    if (switchType == 0) {
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1","ONOFF"));
                    }else if(switchType == 1){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_2","ONOFF"));
                    }else if (switchType == 2){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_3","ONOFF"));
                    }
                    break;
                case "43":
                case "52":
                    if (switchType == 0) {
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1","ONOFF"));
                    }else if(switchType == 1){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_2","ONOFF"));
                    }else if (switchType == 2){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_3","ONOFF"));
                    }else if (switchType == 3){
                        functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_4","ONOFF"));
                    }
                    break;
                case "81":
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1", "CURTAIN_STA"));
                    break;
                case "97":
                case "98":
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_kg), "onOff_1","ONOFF"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_sw), "colourT","COLOUR_T"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_ys), "colourRGB","RGB_HSV"));
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkageactionperforms_ld), "leve","LEVE"));
                    break;
                case "160":
                    // Each alarm code first adds its own sceStatus entry with a code-specific
                    // label and tag, and only then the optional alarmState entry, so the sceStatus
                    // entry is always at index 0.
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_mcbjzt), "sceStatus", "MAGNET"));
                    // Both flags must be true. alarmConfig is the stored preference read above,
                    // and Constants2.isGetConfig is a static flag read at call time. The same
                    // device can therefore yield one or two entries depending on that flag's value
                    // when this runs.
                    if (alarmConfig && Constants2.isGetConfig) {
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "MAGNET_ALARMSTATE"));
                    }
                    break;
                case "164":
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_ywbjzt), "sceStatus", "SMOKE"));
                    if (alarmConfig && Constants2.isGetConfig) {
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
                    }
                    break;
                case "168":
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_hwbjzt), "sceStatus", "MOTION"));
                    if (alarmConfig && Constants2.isGetConfig) {
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
                    }
                    break;
                case "171":
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_sqbjzt), "sceStatus", "WEATHER"));
                    if (alarmConfig && Constants2.isGetConfig) {
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
                    }
                    break;
                case "173":
                    functionNames.add(new FunctionName(mContext.getString(R.string.linkagecondperforms_an_rqbjzt), "sceStatus", "NATGAS"));
                    if (alarmConfig && Constants2.isGetConfig) {
                        functionNames.add(new FunctionName(MyApp.getAppContext().getString(R.string.deployment_and_withdrawal_status), "alarmState", "ALARMSTATE"));
                    }
                    break;
                case "113":
                    // Code "113" uses a hard-coded Chinese label rather than a string resource, so
                    // it does not change with locale. Its key "openLock" is the one
                    // checkDevConditonState looks for.
                    functionNames.add(new FunctionName("门锁状态", "openLock", "OPEN_LOCK"));
                    break;
            }
        }
        return functionNames;
    }

    /**
     * 设备被设置为条件时获取设备此时状态
     */
    public static String checkDevConditonState(Context mContext,int devType, String cid,String actKey , String switchType, String state){
        // The result stays empty when no branch below matches, for example for an unhandled
        // devType, a null state, or a state value with no mapping.
        String stateStr = "";
        // These two device types are not split by cid. The result is the kg label, then "=", then
        // dk when state is "1", or close for any other non-null state; for example "0" gives the
        // kg label followed by "=" and the close text.
        if (devType == 1007814909 || devType == 1004207603 ){
            if (state != null){
                if (state.equals("1")){
                    stateStr = mContext.getString(R.string.linkageactionperforms_kg) +"="+ mContext.getString(R.string.dk);
                }else {
                    stateStr = mContext.getString(R.string.linkageactionperforms_kg) +"="+ mContext.getString(R.string.close);

                }
            }

        }else if (devType == 1005648347){
            // For this device type nothing is formatted: the method only shows a toast through
            // ToastUtils and returns the empty string.
            ToastUtils.showToast(mContext.getString(R.string.linkageactionperforms_tost_2));
        } else if (devType == 1001696948 || devType == 2){
            // A null or empty cid returns the empty string before the switch, which would
            // otherwise throw on a null String.
            if (cid == null ||cid.equals("")){
                return stateStr;
            }
            switch (cid) {
                case "32":
                    // For code "32", state "1" maps to the state label, "=", and
                    // linkageactionperforms_bj; every other non-null value maps to
                    // devicemessage_fw.
                    if (state != null){
                        if (state.equals("1")){
                            stateStr = mContext.getString(R.string.state) +"="+ mContext.getString(R.string.linkageactionperforms_bj);
                        }else {
                            stateStr = mContext.getString(R.string.state)+"="+ mContext.getString(R.string.devicemessage_fw);

                        }
                    }
                    break;
                case "33":
                case "34":
                case "35":
                    if (state != null){
                        // Values 1 to 6 pick a button label paired with sceneswitch_dan. Values
                        // 16, 32, 48, 64, 80 and 96, each sixteen times a button number, pick that
                        // button's label paired with sceneswitch_can; for example "48" = 3 × 16
                        // gives the aj3 label with sceneswitch_can. Any other value leaves the
                        // result empty.
                        if (state.equals("1")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj1) +"="+ mContext.getString(R.string.sceneswitch_dan);
                        }else if (state.equals("2")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj2) +"="+ mContext.getString(R.string.sceneswitch_dan);
                        }else if (state.equals("3")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj3) +"="+ mContext.getString(R.string.sceneswitch_dan);
                        }else if (state.equals("4")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj4) +"="+ mContext.getString(R.string.sceneswitch_dan);
                        }else if (state.equals("5")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj5) +"="+ mContext.getString(R.string.sceneswitch_dan);
                        }else if (state.equals("6")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj6) +"="+ mContext.getString(R.string.sceneswitch_dan);
                        }else if (state.equals("16")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj1) +"="+ mContext.getString(R.string.sceneswitch_can);
                        }else if (state.equals("32")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj2) +"="+ mContext.getString(R.string.sceneswitch_can);
                        }else if (state.equals("48")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj3) +"="+ mContext.getString(R.string.sceneswitch_can);
                        }else if (state.equals("64")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj4) +"="+ mContext.getString(R.string.sceneswitch_can);
                        }else if (state.equals("80")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj5) +"="+ mContext.getString(R.string.sceneswitch_can);
                        }else if (state.equals("96")){
                            stateStr = mContext.getString(R.string.linkagecondperforms_an_aj6) +"="+ mContext.getString(R.string.sceneswitch_can);
                        }

                    }

                    break;
                case "37":
                case "38":
                case "39":
                case "40":
                case "41":
                case "42":
                case "43":
                case "49":
                case "50":
                case "51":
                case "52":
                case "128":
                case "113":
                    // The switch codes and "113" share this branch, and actKey decides how state
                    // is read. A null actKey leaves the result empty even when state is set.
                    if (actKey != null){
                        if (actKey.equals("openLock")) {
                            if (state != null) {
                                // Only the text before the first underscore is compared. So "K_01"
                                // and "K" both give the door_lock label with
                                // linkageactionperforms_km, while any other prefix or plain value
                                // leaves the result empty.
                                if(state.contains("_"))
                                {
                                    String[] strings=state.split("_");
                                    if(strings[0].equals("K"))
                                    {
                                        stateStr = mContext.getString(R.string.door_lock) +"="+ mContext.getString(R.string.linkageactionperforms_km);
                                    }
                                }
                                else
                                {
                                    if(state.equals("K"))
                                    {
                                        stateStr = mContext.getString(R.string.door_lock) +"="+ mContext.getString(R.string.linkageactionperforms_km);
                                    }
                                }
                            }
                        } else if (state != null) {
                            if (state.equals("1")) {
                                stateStr = mContext.getString(R.string.linkageactionperforms_kg) + "=" + mContext.getString(R.string.dk);
                            } else {
                                stateStr = mContext.getString(R.string.linkageactionperforms_kg) + "=" + mContext.getString(R.string.close);

                            }
                        }
                    }
                    break;
                case "81":
                    if (actKey != null){
                        // For code "81", only actKey "onOff_1" produces text, and it has three
                        // outcomes instead of two.
                        if (actKey.equals("onOff_1")) {
                            // The null checks sit inside each test, so a null state falls through
                            // to the final else and reads as the kg label with close. In most
                            // other branches a null state leaves the result empty. "2" maps to
                            // linkageactionperforms_zt.
                            if (state != null && state.equals("1")) {
                                stateStr = mContext.getString(R.string.linkageactionperforms_kg) + "=" + mContext.getString(R.string.dk);
                            } else if (state != null && state.equals("2")){
                                stateStr = mContext.getString(R.string.linkageactionperforms_kg) + "=" + mContext.getString(R.string.linkageactionperforms_zt);
                            }
                            else {
                                stateStr = mContext.getString(R.string.linkageactionperforms_kg) + "=" + mContext.getString(R.string.close);

                            }
                        }
                    }
                    break;

                case "160":
                    if (actKey != null){
                        // For code "160", the alarmState values "0" to "3" map to four distinct
                        // labels: defence, disarm, only_defend and only_guard_against_customs. Any
                        // other value leaves the result empty.
                        if (actKey.equals("alarmState")) {
                            if (state != null) {
                                if (state.equals("0")){
                                    stateStr = mContext.getString(R.string.deployment_and_withdrawal_status) +"="+ mContext.getString(R.string.defence);
                                }else if (state.equals("1")){
                                    stateStr = mContext.getString(R.string.deployment_and_withdrawal_status) +"="+ mContext.getString(R.string.disarm);
                                }else if (state.equals("2")){
                                    stateStr = mContext.getString(R.string.deployment_and_withdrawal_status) +"="+ mContext.getString(R.string.only_defend);
                                }else if (state.equals("3")){
                                    stateStr = mContext.getString(R.string.deployment_and_withdrawal_status) +"="+ mContext.getString(R.string.only_guard_against_customs);
                                }
                            }
                        }else if (actKey.equals("sceStatus")){
                            if (state != null){
                                if (state.equals("1")){
                                    stateStr = mContext.getString(R.string.state) +"="+ mContext.getString(R.string.linkageactionperforms_km);
                                }else {
                                    stateStr = mContext.getString(R.string.state) +"="+ mContext.getString(R.string.linkageactionperforms_gm);
                                }
                            }
                        }
                    }


                    break;
                case "164":
                case "168":
                case "171":
                case "173":
                    if (actKey != null){
                        // These four codes recognise only two alarmState outcomes. "0" gives
                        // defence, and any other non-null value, including "2" or "3", gives
                        // disarm; code "160" above distinguishes four values.
                        if (actKey.equals("alarmState")) {
                            if (state != null) {
                                if (state.equals("0")){
                                    stateStr = mContext.getString(R.string.deployment_and_withdrawal_status) +"="+ mContext.getString(R.string.defence);
                                }else {
                                    stateStr = mContext.getString(R.string.deployment_and_withdrawal_status) +"="+ mContext.getString(R.string.disarm);
                                }
                            }
                        }else if (actKey.equals("sceStatus")){
                            if (state != null){
                                if (state.equals("1")){
                                    stateStr = mContext.getString(R.string.state) +"="+ mContext.getString(R.string.linkageactionperforms_bj);
                                }else {
                                    stateStr = mContext.getString(R.string.state) +"="+ mContext.getString(R.string.devicemessage_fw);
                                }
                            }
                        }
                    }
                    break;


            }
        }
        return stateStr;
    }


    /**
     * 设备被设置为动作时获取设备此时状态
     */
    public static String checkDevActionState(Context mContext,int devType, String cid,String state , String switchType, String state1){
        // The hard-coded literal "关闭" is the starting value. It survives in the switch-code and
        // "81" branches when state1 is neither "1" nor "2", and in the "97"/"98" onOff_1 branch
        // when state1 is not "1". Every other path overwrites it, often with the empty string.
        String stateStr = "关闭";
        // The device type and a non-empty cid are tested together. Failing either falls to the
        // else that returns "", so the default literal is never returned for an unhandled device.
        if ((devType == 1001696948 || devType == 2)&& (cid !=null && !cid.equals(""))){
            switch (cid) {
                case "37":
                case "38":
                case "39":
                case "40":
                case "41":
                case "42":
                case "43":
                case "49":
                case "50":
                case "51":
                case "52":
                case "128":
                    // state1 is dereferenced without a null check here, in "81" and in "97"/"98",
                    // so a non-null state1 is expected for these codes. "1" gives the literal "打开"
                    // and "2" gives the qf resource.
                    if (state1.equals("1")) {
                        stateStr = "打开";
                    } else if (state1.equals("2")) {
                        stateStr = mContext.getString(R.string.linkageactionperforms_qf);
                    }
                    break;

                case "81":
                    // This has the same shape as the branch above, but "2" maps to
                    // linkageactionperforms_zt instead of qf.
                    if (state1.equals("1")) {
                        stateStr = "打开";
                    } else if (state1.equals("2")) {
                        stateStr = mContext.getString(R.string.linkageactionperforms_zt);
                    }
                    break;
                case "97":
                case "98":
                    // For codes "97" and "98", switchType carries one of the keys checkActionDate
                    // lists for them, and it is dereferenced without a null check. An unknown key
                    // reaches the last else and returns "".
                    if (switchType.equals("onOff_1")) {
                        if (state1.equals("1")) {
                            stateStr = "打开";
                        }
                    }else if (switchType.equals("colourT")) {
                        // Only three exact values of state1 have a label here. Any other value
                        // returns "" rather than the default literal, so a new value needs its own
                        // branch.
                        if (state1.equals("438")) {
                            stateStr = mContext.getString(R.string.linkageactionperforms_ns);
                        } else if (state1.equals("325")) {
                            stateStr = mContext.getString(R.string.linkageactionperforms_zs);
                        }else if (state1.equals("153")) {
                            stateStr = mContext.getString(R.string.linkageactionperforms_ls);
                        }else {
                            stateStr = "";
                        }
                    }else if (switchType.equals("colourRGB")) {
                        // Six exact values are recognised, matched by string equality, so the same
                        // number written in another form (leading zeros, another base) falls to
                        // the empty result.
                        if (state1.equals("16646132")) {
                            stateStr = mContext.getString(R.string.linkageactionperforms_bs);
                        }else if (state1.equals("16711680")) {
                            stateStr = mContext.getString(R.string.linkageactionperforms_hs);
                        }else if (state1.equals("16775680")) {
                            stateStr = mContext.getString(R.string.linkageactionperforms_huangs);
                        }else if (state1.equals("65280")) {
                            stateStr = mContext.getString(R.string.linkageactionperforms_lvs);
                        }else if (state1.equals("46335")) {
                            stateStr = mContext.getString(R.string.linkageactionperforms_lans);
                        }else if (state1.equals("16711935")) {
                            stateStr = mContext.getString(R.string.linkageactionperforms_zis);
                        }else {
                            stateStr = "";
                        }
                    }else if (switchType.equals("leve")) {
                        // For key "leve" this is the only branch that uses state rather than
                        // state1. The ld label is followed directly by state with no separator, so
                        // state "50" yields the label immediately followed by "50".
                        stateStr = mContext.getString(R.string.linkageactionperforms_ld) +state;
                    }else {
                        stateStr = "";
                    }

                    break;
                case "160":
                    // Alarm codes reset the result to "" first. A null switchType, a key other
                    // than "alarmState", or an unmapped value therefore returns empty rather than
                    // the default literal. Unlike the branches above, switchType and state1 are
                    // null-checked here.
                    stateStr = "";
                    if (switchType != null){
                        if (switchType.equals("alarmState")) {
                            if (state1 != null) {
                                if (state1.equals("0")){
                                    stateStr = mContext.getString(R.string.defence);
                                }else if (state1.equals("1")){
                                    stateStr = mContext.getString(R.string.disarm);
                                }else if (state1.equals("2")){
                                    stateStr = mContext.getString(R.string.only_defend);
                                }else if (state1.equals("3")){
                                    stateStr = mContext.getString(R.string.only_guard_against_customs);
                                }
                            }
                        }
                    }
                    break;
                case "164":
                case "168":
                case "171":
                case "173":
                    stateStr = "";
                    if (switchType != null){
                        if (switchType.equals("alarmState")) {
                            if (state1 != null) {
                                // As in checkDevConditonState, these four codes distinguish only
                                // "0", which gives defence, from every other non-null value, which
                                // gives disarm.
                                if (state1.equals("0")){
                                    stateStr = mContext.getString(R.string.defence);
                                }else {
                                    stateStr = mContext.getString(R.string.disarm);
                                }
                            }
                        }
                    }
                    break;
                default:
                    // Any other cid under the handled device types also returns "".
                    stateStr = "";
                    break;


            }
        } else {
            stateStr = "";
        }

        return stateStr;
    }


    /**
     * 输入的为秒数，转化成时间格式
     */
    public static String formatTimeS(long times){
        // Parts are appended in hour, minute, second order, and zero minutes or seconds are
        // skipped. So 0 yields "" and exactly 3600 yields only the hour part.
        StringBuffer time = new StringBuffer();
        // The hour part is printed only from 3600 up; below that it is left out entirely rather
        // than shown as zero.
        if (times >= 3600) {//大于1个小时
            long hour = times / 3600;
            long min = times % 3600 / 60;
            // Both arms of the conditional print the plain decimal number with no padding, so 5
            // hours gives "5" followed by the delayedswitch_hour text.
            time.append((hour < 10 ? hour  : "" + (int) hour) + MyApp.getAppContext().getString(R.string.delayedswitch_hour));
            // min is the minutes left after whole hours. For 3725 that is 3725 % 3600 = 125, then
            // 125 / 60 = 2; changeSeconds then adds 2 minutes and 5 seconds after the 1 hour.
            changeSeconds(times,(int)min,time);
        }else{
            // Below an hour, times % 3600 equals times for a non-negative count, so min is simply
            // times / 60; 125 gives 2 minutes, and changeSeconds adds 5 seconds.
            long min = times % 3600 / 60;
            changeSeconds(times,(int)min,time);
        }
        return time.toString();
    }
    /**
     * This appends the minute and second parts to the caller's buffer in place. It recomputes
     * seconds from times instead of receiving them, so min and times must come from the same
     * count.
     */
    private static void changeSeconds(long times,int min,StringBuffer time){
        // A zero minute count is left out, so 3605 formats as the hour part followed directly by
        // the seconds part with no minute text.
        if (min != 0) {
            time.append((min < 10 ? min : ""
                    + min) + MyApp.getAppContext().getString(R.string.delayedswitch_min));
        }
        // times % 3600 % 60 equals times % 60 because 3600 is a multiple of 60; for 3725 it is 5.
        int second = (int) (times % 3600 % 60);
        if (second != 0) {
            time.append((second < 10 ? second : ""
                    + second) + MyApp.getAppContext().getString(R.string.second));
        }
    }


    /**
     * 输入的为秒数，转化成小时数
     */
    public static int getHour(long times){
        // For any non-negative count this equals times / 3600, and the else branch returns 0 below
        // one hour; 3725 gives 1.
        if (times >= 3600) {//大于1个小时
            long hour = times / 3600;
            return (int) hour;
        }else{
            return 0;
        }
    }

    /**
     * 输入的为秒数，转化成分钟数
     */

    public static int getMin(long times){
        // This gives the minutes within the current hour, 0 to 59 for non-negative input; 3725
        // gives 2. With getHour and getSecond, hour × 3600 + min × 60 + second rebuilds the
        // original count.
        long min = times % 3600 / 60;
        return (int)min;
    }

    /**
     * 输入的为秒数，转化成秒
     */
    public static int getSecond(long times){
        // This gives the seconds within the current minute, 0 to 59 for non-negative input; 3725
        // gives 5, the same seconds part formatTimeS prints.
        int second = (int) (times % 3600 % 60);
        return second;
    }
}
