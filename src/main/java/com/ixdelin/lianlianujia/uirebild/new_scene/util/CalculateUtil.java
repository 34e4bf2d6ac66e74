/*
 * Turns device and schedule codes into display text and option lists, using string resources for
 * the text. A 7-bit weekday mask becomes comma-joined day names. A device's product id, and for
 * ids 1001696948 and 2 its dev-type string, decides which FunctionName entries it offers as a
 * linkage action or condition, and how a stored parameter value is rendered as "label=value" text.
 * A second count is split into hour, minute and second parts for display. All methods are static
 * and share no state: the linkage and weekday methods read resources through the Context passed
 * in, and the time methods read them through MyApp.getAppContext(). When a device offers nothing,
 * the list methods show a toast through ToastUtils and return an empty list, and the text methods
 * return "".
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.util;

import android.content.Context;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.FunctionName;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so callers need no instance and no call order matters.
 * The four linkage methods test the product id first and only then the dev-type string, so the
 * same two ids have to be kept in step across all of them.
 */
public class CalculateUtil {

    //根据星期的位掩码数字（周日为最低位），转为具体的星期字段
    public static String getWeek(Context context, int number) {
        // Starts as "" so any number with no case (0, negatives, or anything above 127) returns an
        // empty string rather than null.
        String weekString = "";
        // The bits are 1 sunday, 2 monday, 4 tuesday, 8 wednesday, 16 hursday, 32 friday and 64
        // saturday. Each case lists its set bits from lowest to highest, joined by "," with no
        // space. For example 13 = 8 + 4 + 1, and case 13 gives sunday,tuesday,wednesday. There is
        // no loop over bits, so changing the separator or the order means editing every case.
        switch (number) {
            case 1:
                weekString = context.getString(R.string.sunday);
                break;
            case 2:
                weekString = context.getString(R.string.monday);
                break;
            case 3:
                // 3 = 1 + 2, so both of the lowest bits are set and Sunday comes before Monday,
                // keeping the low-bit-first order.
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday);
                break;
            case  4:
                weekString = context.getString(R.string.tuesday);
                break;
            case  5:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday);
                break;
            case  6:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday);
                break;
            case  7:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday);
                break;
            case  8:
                weekString = context.getString(R.string.wednesday);
                break;
            case  9:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.wednesday);
                break;
            case  10:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.wednesday);
                break;
            case  11:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.wednesday);
                break;
            case  12:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday);
                break;
            case  13:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday);
                break;
            case  14:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday);
                break;
            case  15:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday);
                break;
            case  16:
                // 16 is the fifth bit. Every case with this bit reads the resource named hursday,
                // so that resource name has to stay as it is for all of them.
                weekString = context.getString(R.string.hursday);
                break;
            case  17:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.hursday);
                break;
            case  18:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.hursday);
                break;
            case  19:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.hursday);
                break;
            case  20:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday);
                break;
            case  21:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday);
                break;
            case  22:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday);
                break;
            case  23:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday);
                break;
            case  24:
                weekString = context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday);
                break;
            case  25:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday);
                break;
            case  26:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday);
                break;
            case  27:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday);
                break;
            case  28:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday);
                break;
            case  29:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday);
                break;
            case  30:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday);
                break;
            case  31:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday);
                break;

            // 32 is the friday bit alone. Cases 33 to 63 repeat the patterns of 1 to 31 with
            // friday added at the end, for example 37 = 32 + 4 + 1 gives sunday,tuesday,friday.
            case  32:
                weekString = context.getString(R.string.friday);
                break;
            case  33:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.friday);
                break;
            case  34:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.friday);
                break;
            case  35:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.friday);
                break;
            case  36:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.friday);
                break;
            case  37:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.friday);
                break;
            case  38:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.friday);
                break;
            case  39:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.friday);
                break;
            case  40:
                weekString = context.getString(R.string.wednesday) + "," + context.getString(R.string.friday);
                break;
            case  41:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday);
                break;
            case  42:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday);
                break;
            case  43:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday);
                break;
            case  44:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday);
                break;
            case  45:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday);
                break;
            case  46:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday);
                break;
            case  47:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday);
                break;
            case  48:
                weekString = context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  49:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  50:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  51:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  52:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  53:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  54:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  55:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  56:
                weekString = context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  57:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  58:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  59:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  60:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case  61:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case 62:
                // 62 = 2 + 4 + 8 + 16 + 32, monday through friday, and is shown as the single
                // work_day string instead of five names. Case 63 adds the Sunday bit and is listed
                // in full.
                weekString = context.getString(R.string.work_day);
                break;
            case 63:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday);
                break;
            case 64:
                // 64 is the saturday bit alone. Cases 65 to 127 add saturday at the end of each
                // lower pattern, apart from the two combined strings at 65 and 127.
                weekString = context.getString(R.string.saturday);
                break;
            case 65:
                // 65 = 64 + 1, saturday plus sunday, is shown as the weekend string. Every other
                // pair that includes saturday, such as 66 (monday, saturday), is listed by name.
                weekString = context.getString(R.string.weekend);
                break;
            case 66:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.saturday);
                break;
            case 67:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.saturday);
                break;
            case 68:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.saturday);
                break;
            case 69:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.saturday);
                break;
            case 70:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.saturday);
                break;
            case 71:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.saturday);
                break;
            case 72:
                weekString = context.getString(R.string.wednesday) + "," + context.getString(R.string.saturday);
                break;
            case 73:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.saturday);
                break;
            case 74:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.saturday);
                break;
            case 75:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.saturday);
                break;
            case 76:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.saturday);
                break;
            case 77:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.saturday);
                break;
            case 78:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.saturday);
                break;
            case 79:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.saturday);
                break;
            case 80:
                weekString = context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 81:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 82:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 83:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 84:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 85:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 86:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 87:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 88:
                weekString = context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 89:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 90:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 91:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 92:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 93:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 94:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;
            case 95:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.saturday);
                break;

            // 96 = 64 + 32. From here up to 126, friday and saturday are the last two names in
            // each list, for example 100 = 64 + 32 + 4 gives tuesday,friday,saturday.
            case 96:
                weekString = context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 97:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 98:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 99:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 100:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 101:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 102:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 103:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 104:
                weekString = context.getString(R.string.wednesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 105:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 106:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 107:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 108:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 109:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 110:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 111:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 112:
                weekString = context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 113:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 114:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 115:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 116:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 117:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 118:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 119:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 120:
                weekString = context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 121:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 122:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 123:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.monday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 124:
                weekString = context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 125:
                weekString = context.getString(R.string.sunday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 126:
                weekString = context.getString(R.string.monday) + "," + context.getString(R.string.tuesday) + "," + context.getString(R.string.wednesday) + "," + context.getString(R.string.hursday) + "," + context.getString(R.string.friday) + "," + context.getString(R.string.saturday);
                break;
            case 127:
                // 127 sets all seven bits and is shown as the dailys string instead of seven
                // names.
                weekString = context.getString(R.string.dailys);
                break;

        }
        // Returns the resource text as read from the given Context, so the result follows that
        // Context's locale.
        return weekString;
    }


    //根据产品id和设备类型，列出可作为联动动作的功能
    public static List<FunctionName> checkActionDate(Context context, int productid, String send_flag, int relay_chanel) {
        // At most one branch below adds to this list. If none matches, it stays empty and the size
        // check at the end shows the toast.
        List<FunctionName> functionNames = new ArrayList<>();
        // Only ids 1001696948 and 2 go on to the send_flag switch. Every other id is decided by
        // its number alone, and relay_chanel and send_flag are ignored for them.
        if (productid != 1001696948 && productid != 2){
            if (productid == 1007814909 || productid == 1004207603) {
                // Each FunctionName takes a label from resources, a parameter key such as onOff_1,
                // and a fixed literal as its third argument. The key is what checkDevActionState
                // later reads as param.
                functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
            } else if (productid == 1008672832 || productid == 1007860899) {

            } else if (productid == 1005648347) {
                // This id shows the toast here and adds nothing. The list stays empty, so the
                // final check shows the same toast again. Ids 1008672832 and 1007860899, and any
                // other id not tested here, also return an empty list and get only the final
                // toast.
                ToastUtils.showToast(context.getString(R.string.linkageactionperforms_tost_2));
            }
        } else if(send_flag != null && !send_flag.equals("") ){
            // Each dev-type case adds one parameter for one relay channel, or the four light
            // parameters. Any send_flag not listed falls to default and ends in the empty-list
            // toast.
            switch (send_flag){
                case "33":
                    // Type "33" offers no actions. It toasts here, and the empty list makes the
                    // final check toast a second time.
                    ToastUtils.showToast(context.getString(R.string.linkageactionperforms_tost_2));
                    break;
                case "41":
                    // relay_chanel picks the one key offered: 0 gives onOff_1 and 1 gives onOff_2.
                    // Any other value adds nothing, so the caller gets an empty list and a toast.
                    // Only one channel's key is returned per call.
                    if(relay_chanel == 0) {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    } else if (relay_chanel == 1){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    }
                    break;
                case "42":
                    // Type "42" maps channels 0 to 2 onto onOff_1 to onOff_3. For example,
                    // relay_chanel 2 gives a single onOff_3 entry, and 3 gives an empty list.
                    if(relay_chanel == 0) {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    } else if (relay_chanel == 1){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    } else if (relay_chanel == 2){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_3" ,"插座"));
                    }
                    break;
                case "43":
                    // Type "43" maps channels 0 to 3 onto onOff_1 to onOff_4. Values outside 0 to
                    // 3 add nothing.
                    if(relay_chanel == 0) {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    } else if (relay_chanel == 1){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    } else if (relay_chanel == 2){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_3" ,"插座"));
                    } else if (relay_chanel == 3){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_4" ,"插座"));
                    }
                    break;
                case "37":
                    // Types "37" to "40" and "49" always offer onOff_1, whatever relay_chanel
                    // holds.
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "38":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "39":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "40":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "49":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "50":
                    // Type "50" only checks for 1, which gives onOff_2. Every other value,
                    // including ones outside the range such as -1 or 7, falls back to onOff_1, so
                    // this type never returns an empty list.
                    if(relay_chanel == 1) {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    } else {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    }
                    break;
                case "51":
                    // Type "51" follows the same channel mapping as "42": 0 to 2 map to onOff_1 to
                    // onOff_3, and anything else gives an empty list.
                    if(relay_chanel == 0) {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    } else if (relay_chanel == 1){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    } else if (relay_chanel == 2){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_3" ,"插座"));
                    }
                    break;
                case "52":
                    // Type "52" follows the same channel mapping as "43": 0 to 3 map to onOff_1 to
                    // onOff_4.
                    if(relay_chanel == 0) {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    } else if (relay_chanel == 1){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    } else if (relay_chanel == 2){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_3" ,"插座"));
                    } else if (relay_chanel == 3){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_4" ,"插座"));
                    }
                    break;
                case "97":
                    // Types "97" and "98" ignore relay_chanel and add four entries in this fixed
                    // order: onOff_1, colourT, colourRGB and leve. These are the four param keys
                    // that checkDevActionState handles for the same types.
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"彩灯"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_sw) ,"colourT" ,"色温"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_ys) ,"colourRGB" ,"颜色"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_ld) ,"leve" ,"亮度"));
                    break;
                case "98":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"彩灯"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_sw) ,"colourT" ,"色温"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_ys) ,"colourRGB" ,"颜色"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_ld) ,"leve" ,"亮度"));
                    break;
                case "128":
                    // Type "128" ignores relay_chanel and offers only onOff_1.
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "81":
                    // Type "81" offers only onOff_1. For this type, checkDevActionState renders
                    // values "1", "2" and any other value as three different states.
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"窗帘"));
                    break;
                default:
                    // Unlisted types add nothing and rely on the empty-list toast below.
                    break;
            }

        }


        // This is the one place that reports an empty result for every path. Callers still get an
        // empty list, never null.
        if (functionNames.size() == 0) {
            ToastUtils.showToast(context.getString(R.string.linkageactionperforms_tost_2));
        }
        // A new ArrayList is built on each call, so the caller can change it without affecting
        // later calls.
        return functionNames;
    }

    /**
     * Lists the parameters a device offers as a linkage condition. It uses the same product-id
     * gate and relay_chanel mapping as checkActionDate, but differs on some types: "33" lists
     * buttons instead of toasting, "34" and "35" list buttons, sensor types add a sceStatus entry,
     * and "113" adds an openLock entry. The switch has no default, so unknown types fall through
     * to the empty-list toast.
     */
    public static List<FunctionName> checkConditonDate(Context context, int productid, String send_flag, int relay_chanel) {
        List<FunctionName> functionNames = new ArrayList<>();
        // This is the same id gate as checkActionDate. Only 1001696948 and 2 are resolved through
        // send_flag.
        if (productid != 1001696948 && productid != 2){
            if (productid == 1007814909 || productid == 1004207603) {
                functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
            } else if (productid == 1008672832 || productid == 1007860899) {
            } else if (productid == 1005648347) {
                // This id toasts here, and the empty list makes the final check toast again.
                ToastUtils.showToast(context.getString(R.string.linkageactionperforms_tost_2));
            }
        } else if(send_flag != null && !send_flag.equals("")){
            switch (send_flag){
                case  "33":
                    // Type "33" lists four button entries that all share the key swStatus. They
                    // differ only in label and literal third argument, so the key alone does not
                    // tell the buttons apart. checkDevConditonState tells them apart by the sw
                    // value instead.
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj1),"swStatus","按钮1"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj2),"swStatus","按钮2"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj3),"swStatus","按钮3"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj4),"swStatus","按钮4"));
                    break;
                case  "34":
                    // Type "34" lists six buttons, 1 to 6, again all with key swStatus.
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj1),"swStatus","按钮1"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj2),"swStatus","按钮2"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj3),"swStatus","按钮3"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj4),"swStatus","按钮4"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj5),"swStatus","按钮5"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj6),"swStatus","按钮6"));
                    break;
                case  "35":
                    // Type "35" lists the same four buttons as "33".
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj1),"swStatus","按钮1"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj2),"swStatus","按钮2"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj3),"swStatus","按钮3"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_aj4),"swStatus","按钮4"));
                    break;
                case "128":
                    // Type "128" offers only onOff_1 as a condition, the same as in
                    // checkActionDate.
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "41":
                    // The relay channel mapping matches checkActionDate: 0 gives onOff_1, 1 gives
                    // onOff_2, and other values give an empty list.
                    if(relay_chanel == 0) {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    } else if (relay_chanel == 1){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    }
                    break;
                case "42":
                    if(relay_chanel == 0) {
                        // For "42", channels 0 to 2 give onOff_1 to onOff_3, and anything else
                        // adds nothing.
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    } else if (relay_chanel == 1){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    } else if (relay_chanel == 2){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_3" ,"插座"));
                    }
                    break;
                case "43":
                    if(relay_chanel == 0) {
                        // For "43", channels 0 to 3 give onOff_1 to onOff_4, and anything else
                        // adds nothing.
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    } else if (relay_chanel == 1){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    } else if (relay_chanel == 2){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_3" ,"插座"));
                    } else if (relay_chanel == 3){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_4" ,"插座"));
                    }
                    break;
                case "37":
                    // Types "37" to "40" and "49" always give onOff_1, whatever the channel.
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "38":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "39":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "40":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "49":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    break;
                case "50":
                    // For "50", only channel 1 gives onOff_2, and any other value gives onOff_1,
                    // so the list is never empty here.
                    if(relay_chanel == 1) {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    } else {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    }
                    break;
                case "51":
                    // For "51", channels 0 to 2 map as for "42".
                    if(relay_chanel == 0) {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    } else if (relay_chanel == 1){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    } else if (relay_chanel == 2){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_3" ,"插座"));
                    }
                    break;
                case "52":
                    // For "52", channels 0 to 3 map as for "43".
                    if(relay_chanel == 0) {
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"插座"));
                    } else if (relay_chanel == 1){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_2" ,"插座"));
                    } else if (relay_chanel == 2){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_3" ,"插座"));
                    } else if (relay_chanel == 3){
                        functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_4" ,"插座"));
                    }
                    break;


                case "173"://可燃气传感器
                    // Sensor types add one entry with key sceStatus. checkDevConditonState renders
                    // these from sw, with "1" as one state and any other non-null value as the
                    // other.
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_rqbjzt),"sceStatus","燃气"));
                    break;
                case  "164"://烟感传感器
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_ywbjzt),"sceStatus","烟雾"));
                    break;
                case "97":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"彩灯"));
                    // The keys and labels match those in checkActionDate for "97" and "98", but
                    // the literal third arguments here differ. Code that reads that third argument
                    // sees different values for actions and conditions.
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_sw) ,"colourT" ,"彩灯1"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_ys) ,"colourRGB" ,"彩灯2"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_ld) ,"leve" ,"彩灯3"));
                    break;
                case "98":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"彩灯"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_sw) ,"colourT" ,"彩灯1"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_ys) ,"colourRGB" ,"彩灯2"));
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_ld) ,"leve" ,"彩灯3"));
                    break;
                case "81":
                    functionNames.add(new FunctionName(context.getString(R.string.linkageactionperforms_kg) ,"onOff_1" ,"窗帘"));
                    break;

                case "171":
                    // Type "171" adds its sceStatus entry with the sqbjzt label.
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_sqbjzt),"sceStatus","水浸"));
                    break;
                case "168":
                    // Type "168" adds its sceStatus entry with the hwbjzt label.
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_hwbjzt),"sceStatus","红外报警"));
                    break;
                case "32":
                    // Type "32" adds its sceStatus entry with the jjbjq label.
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_jjbjq),"sceStatus","紧急报警器"));
                    break;
                case "160":
                    // Type "160" adds its sceStatus entry. For this type, checkDevConditonState
                    // gives a text even when sw is null.
                    functionNames.add(new FunctionName(context.getString(R.string.linkagecondperforms_an_mcbjzt),"sceStatus","门磁"));
                    break;
                case "113":
                    // The label here is a fixed literal rather than a string resource, so it reads
                    // the same in every locale. The key openLock is the param value that makes
                    // checkDevConditonState read its openLock argument instead of sw.
                    functionNames.add(new FunctionName("门锁状态","openLock","门锁"));
                    break;
            }
        }

        // Reached with an empty list for unlisted types, for unlisted product ids, for id
        // 1005648347 (a second toast), and for out-of-range channels.
        if (functionNames.size() == 0) {
            ToastUtils.showToast(context.getString(R.string.linkageactionperforms_tost_2));
        }

        // Returns a fresh list on each call, as checkActionDate does.
        return functionNames;
    }


    //根据产品id和设备类型，生成联动条件的状态描述
    public static String checkDevConditonState(Context context, int produId,  String sDevType, String param, String sw, String openLock) {

        // Stays "" whenever no branch matches. Each branch that matches builds "label=value" from
        // two resource strings.
        String not = "";
        // The same id gate as the list methods. Ids other than 1001696948 and 2 are rendered from
        // their id alone, and sDevType and param are ignored.
        if (produId != 1001696948 && produId != 2){
            if (produId == 1007814909 || produId == 1004207603) {
                // sw "1" gives kg=k. Any other value, including null, gives kg=g, so this id
                // always returns a text.
                not = sw != null &&  sw.equals("1") ? context.getString(R.string.linkageactionperforms_kg) +"="+context.getString(R.string.linkageactionperforms_k) : context.getString(R.string.linkageactionperforms_kg) +"="+context.getString(R.string.linkageactionperforms_g);
            } else if (produId == 1008672832 || produId == 1007860899) {

            } else if (produId == 1005648347) {
                // This id toasts and returns "". Ids 1008672832 and 1007860899, and any other id
                // not tested here, return "" with no toast.
                ToastUtils.showToast(context.getString(R.string.linkageactionperforms_tost_2));
            }
        } else if (sDevType != null && !sDevType.equals("")) {
            // 看dev_type 来区分
            switch (sDevType) {
                // The relay types and "113" share one path. param decides whether the lock state
                // in openLock or the switch state in sw is rendered, so a relay type with param
                // openLock also takes the lock path.
                case "41":
                case "42":
                case "43":
                case "37":
                case "38":
                case "39":
                case "40":
                case "50":
                case "49":
                case "51":
                case "52":
                case "113": //门锁

                    // Only the exact param "openLock" reads the openLock argument. A null openLock
                    // leaves the result as "".
                    if (param != null && param.equals("openLock")) {
                        if (openLock != null) {
                            // When "_" is present, only the part before the first "_" is compared
                            // to "K". For example, "K_2" gives door_lock=km, while "G_2" and "_K"
                            // (whose first part is "") give "".
                            if(openLock.contains("_") ) {
                                String[] arry = openLock.split("_");
                                not = arry[0].equals("K") ? context.getString(R.string.door_lock)+ "=" + context.getString(R.string.linkageactionperforms_km) : "";
                            } else {
                                // With no "_", the whole string has to equal "K" to give
                                // door_lock=km. Anything else, including "k", gives "".
                                not = openLock.equals("K") ? context.getString(R.string.door_lock) +  "=" + context.getString(R.string.linkageactionperforms_km) : "";
                            }
                        }
                    } else {
                        // For every param other than openLock, sw "1" gives kg=k, and any other
                        // value or null gives kg=g.
                        not = sw != null && sw.equals("1") ? context.getString(R.string.linkageactionperforms_kg)+"="+ context.getString(R.string.linkageactionperforms_k) : context.getString(R.string.linkageactionperforms_kg)+"="+ context.getString(R.string.linkageactionperforms_g);
                    }
                    break;
                case "81": //窗帘
                    // For the curtain type, only param onOff_1 produces text. Any other param
                    // leaves "".
                    if (param != null && param.equals("onOff_1")) {
                        // sw "1" gives kg=k, "2" gives kg=zt, and any other value or null gives
                        // kg=g.
                        not = sw != null && sw.equals("1") ? context.getString(R.string.linkageactionperforms_kg)+"="+  context.getString(R.string.linkageactionperforms_k) : sw != null && sw.equals("2") ? context.getString(R.string.linkageactionperforms_kg)+"="+ context.getString(R.string.linkageactionperforms_zt) : context.getString(R.string.linkageactionperforms_kg)+"="+   context.getString(R.string.linkageactionperforms_g);
                    }break;
                case "33":
                case "34":
                case "35":
                    // A null sw leaves "", and so does any value not listed below.
                    if(sw != null) {
                        // Values 1 to 6 name button N with the sceneswitch_dan text. Values 16, 32
                        // up to 96 are N × 16 and name button N with the sceneswitch_can text. For
                        // example "48" = 3 × 16 gives button 3 with can, and "7" or "17" give "".
                        // All three types accept buttons 5 and 6, although checkConditonDate lists
                        // only four buttons for "33" and "35".
                        if((sw.equals("1") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj1)+"="+ context.getString(R.string.sceneswitch_dan);
                        } else if((sw.equals("2") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj2)+"="+ context.getString(R.string.sceneswitch_dan);
                        } else if((sw.equals("3") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj3)+"="+ context.getString(R.string.sceneswitch_dan);
                        } else if((sw.equals("4") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj4)+"="+ context.getString(R.string.sceneswitch_dan);
                        } else if((sw.equals("5") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj5)+"="+ context.getString(R.string.sceneswitch_dan);
                        } else if((sw.equals("6") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj6)+"="+ context.getString(R.string.sceneswitch_dan);
                        }else  if((sw.equals("16") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj1)+"="+ context.getString(R.string.sceneswitch_can);
                        } else  if((sw.equals("32") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj2)+"="+ context.getString(R.string.sceneswitch_can);
                        } else  if((sw.equals("48") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj3)+"="+ context.getString(R.string.sceneswitch_can);
                        } else if((sw.equals("64") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj4)+"="+ context.getString(R.string.sceneswitch_can);
                        } else if((sw.equals("80") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj5)+"="+ context.getString(R.string.sceneswitch_can);
                        } else if((sw.equals("96") )) {
                            not = context.getString(R.string.linkagecondperforms_an_aj6)+"="+ context.getString(R.string.sceneswitch_can);
                        }
                    }
                    break;
                case "164"://烟感
                case "168"://人体
                case "171"://水浸
                    // For these three types, sw "1" gives state=bj and any other non-null value
                    // gives state=fw. A null sw leaves "".
                    if (sw != null) {
                        not = sw.equals("1") ? context.getString(R.string.state)+"="+ context.getString(R.string.linkageactionperforms_bj) : context.getString(R.string.state)+"="+  context.getString(R.string.devicemessage_fw);
                    }
                    break;
                case "32":
                    // Type "32" uses the same "1" versus any-other rule as the three types above,
                    // in its own case.
                    if (sw != null) {
                        not = sw.equals("1") ? context.getString(R.string.state)+"="+  context.getString(R.string.linkageactionperforms_bj) : context.getString(R.string.state)+"="+ context.getString(R.string.devicemessage_fw);

                    }
                    break;
                case  "173": //可燃气
                    // Type "173" uses the same rule: "1" gives bj, any other non-null value gives
                    // fw, and null gives "".
                    if(sw != null) {
                        not = sw.equals("1") ? context.getString(R.string.state)+"="+ context.getString(R.string.linkageactionperforms_bj) : context.getString(R.string.state)+"="+ context.getString(R.string.devicemessage_fw);
                    }
                    break;
                case  "160": //门磁
                    // Unlike the sensor cases above, a null sw here does not give "". It is
                    // treated like any non-"1" value and gives state=gm.
                    not = sw != null && sw.equals("1") ? context.getString(R.string.state)+"="+ context.getString(R.string.linkageactionperforms_km) : context.getString(R.string.state)+"="+ context.getString(R.string.linkageactionperforms_gm);
                    break;
            }
        }

        // The result may be "", and callers get that rather than null.
        return not;
    }

    //根据产品id和设备类型，生成联动动作的状态描述
    public static String checkDevActionState(Context context, int produId,  String sDevType, String value_index, String param,String value){
        // Stays "" for every path that does not set it, including the product-id branches, type
        // "33", unlisted types and unmatched values.
        String not = "";
        // For ids other than 1001696948 and 2, no action text is produced at all. Only 1005648347
        // also shows a toast.
        if (produId != 1001696948 && produId != 2){
            // Ids 1007814909 and 1004207603 return "" here, although checkActionDate offers
            // onOff_1 for them.
            if (produId == 1007814909 || produId == 1004207603) {

            } else if (produId == 1008672832 || produId == 1007860899) {

            } else if (produId == 1005648347) {
                ToastUtils.showToast(context.getString(R.string.linkageactionperforms_tost_2));
            }
        } else {
            // A null or empty sDevType skips the switch and returns "".
            if (sDevType != null && !sDevType.equals("")) {
                // 看dev_type 来区分
                switch (sDevType) {
                    case "33":
                        // Type "33" toasts and returns "", matching checkActionDate, which offers
                        // no actions for it.
                        ToastUtils.showToast(context.getString(R.string.linkageactionperforms_tost_2));
                        break;
                    case "50":
                    case "49":
                    case "51":
                    case "52":
                    case "37":
                    case "38":
                    case "39":
                    case "40":
                    case "41":
                    case "42":
                    case "43":
                    case "128": //插座
                        // value has to be non-null here, because equals is called on it directly.
                        // "1" gives kg=k, "2" gives kg=qf, and anything else gives kg=g.
                        // value_index and param are not used for these types.
                        not = value.equals("1") ? context.getString(R.string.linkageactionperforms_kg)+"="+ context.getString(R.string.linkageactionperforms_k) : value.equals("2") ? context.getString(R.string.linkageactionperforms_kg)+"="+ context.getString(R.string.linkageactionperforms_qf) :context.getString(R.string.linkageactionperforms_kg)+"="+ context.getString(R.string.linkageactionperforms_g);
                        break;
                    case "81": //窗帘
                        // The curtain reads "1" as k, "2" as zt and anything else as g. value has
                        // to be non-null.
                        not = value.equals("1") ? context.getString(R.string.linkageactionperforms_kg)+"="+ context.getString(R.string.linkageactionperforms_k) : value.equals("2") ? context.getString(R.string.linkageactionperforms_kg)+"="+ context.getString(R.string.linkageactionperforms_zt) : context.getString(R.string.linkageactionperforms_kg)+"="+ context.getString(R.string.linkageactionperforms_g);
                        break;

                    case "97": //彩灯
                    case "98": //彩灯
                        // Both param and value have to be non-null. The four param keys handled
                        // are those that checkActionDate lists for "97" and "98", and any other
                        // param returns "".
                        if (param.equals("onOff_1")) {
                            // For onOff_1, value "1" gives kg=k and any other value gives kg=g.
                            not = value.equals("1") ? context.getString(R.string.linkageactionperforms_kg)+"="+ context.getString(R.string.linkageactionperforms_k) : context.getString(R.string.linkageactionperforms_kg)+"="+  context.getString(R.string.linkageactionperforms_g);
                        } else if (param.equals("colourT")) {
                            // For colourT, value has to exactly equal one of three fixed strings,
                            // each mapped to its own resource. Any other value, including the same
                            // number with a leading zero, gives "".
                            not =    value.equals("438") ? context.getString(R.string.linkageactionperforms_sw)+"="+  context.getString(R.string.linkageactionperforms_ns) :
                                    value.equals("325") ? context.getString(R.string.linkageactionperforms_sw)+"="+  context.getString(R.string.linkageactionperforms_zs) : value.equals("153") ?  context.getString(R.string.linkageactionperforms_sw) +"="+ context.getString(R.string.linkageactionperforms_ls) : "";
                        } else if (param.equals("colourRGB")) {
                            // For colourRGB, value has to exactly equal one of six fixed integer
                            // strings, each mapped to its own colour resource. An unmatched value
                            // gives "", not a fallback colour.
                            not = value.equals("16646132") ? context.getString(R.string.linkageactionperforms_ys) +"="+ context.getString(R.string.linkageactionperforms_bs) : value.equals("16711680") ? context.getString(R.string.linkageactionperforms_ys)+"="+ context.getString(R.string.linkageactionperforms_hs) : value.equals("16775680") ? context.getString(R.string.linkageactionperforms_ys)+"="+ context.getString(R.string.linkageactionperforms_huangs) : value.equals("65280") ? context.getString(R.string.linkageactionperforms_ys)+"="+ context.getString(R.string.linkageactionperforms_lvs) : value.equals("46335") ? context.getString(R.string.linkageactionperforms_ys)+"="+ context.getString(R.string.linkageactionperforms_lans) : value.equals("16711935") ? context.getString(R.string.linkageactionperforms_ys)+"="+ context.getString(R.string.linkageactionperforms_zis) : "";
                        } else if (param.equals("leve")) {
                            // For leve, the text is built from value_index, not value, so the
                            // caller passes the shown level separately from the stored one.
                            not = context.getString(R.string.linkageactionperforms_ld)+"="+ value_index;
                        }
                        break;

                }
            }

        }
        // Returns "" rather than null when nothing is rendered.
        return not;
    }

    /**
     * Builds hour, minute and second parts, each padded to two digits and followed by its resource
     * suffix, and leaves out any part that is zero. For example 3725 gives "01" + time + "02" +
     * branch + "05" + second, and 0 gives "".
     */
    public static String formatTimeS(long second) {
        // The null set here is always replaced by the buffer contents before returning.
        String timeStr = null;
        int hour;
        StringBuffer timeBuffer = new StringBuffer();
        // The hour part appears only from 3600 up, so 3599 shows only minutes and seconds. Hours
        // do not wrap at 24, so 90000 shows 25.
        if(second >= 3600) {
            hour = (int) (second / 3600);
            // Hours below 10 get a leading "0". Larger values are shown as they are, so 100 hours
            // gives "100" and never truncates.
            timeBuffer.append(hour < 10 ? "0" + hour + MyApp.getAppContext().getString(R.string.time) :hour + MyApp.getAppContext().getString(R.string.time));
            // The minute comes from the remainder after whole hours: 3725 % 3600 = 125, and 125 /
            // 60 = 2.
            changeSeconds(second, (int)(second%3600/60), timeBuffer);
        } else {
            // Below 3600 the % 3600 leaves the count unchanged, so 125 gives minute 2 and seconds
            // 5 with no hour part.
            changeSeconds(second, (int)(second%3600/60), timeBuffer);
        }
        // The buffer holds only the parts appended above, so an input of 0 returns "".
        timeStr = timeBuffer.toString();
        return timeStr;
    }

    /**
     * Appends the minute part and then the seconds part, skipping either one if it is zero. It
     * takes the minute already computed but derives the seconds itself from the full count. For
     * example 3605 gives the hour part and "05" + second, with no minute part.
     */
    private static void changeSeconds(long second, int minute,  StringBuffer timeBuffer) {
        if(minute != 0) {
            // The suffix strings come from MyApp.getAppContext(), so the application context has
            // to be available when this runs.
            timeBuffer.append(minute < 10 ?  "0" + minute + MyApp.getAppContext().getString(R.string.branch) : "" + minute +MyApp.getAppContext().getString(R.string.branch));
        }
        // For non-negative input, (second % 3600) % 60 equals second % 60, which is 5 for 3725.
        int seconds = (int)((second%3600)%60);
        if(seconds != 0) {
            timeBuffer.append(seconds < 10 ? "0" + seconds + MyApp.getAppContext().getString(R.string.second) :  "" + seconds + MyApp.getAppContext().getString(R.string.second));
        }
    }

    /**
     * Gives the same hour value that formatTimeS shows: 0 below 3600, otherwise whole hours, for
     * example 7300 gives 2.
     */
    public static int getHour(long second) {
        // Stays 0 for counts under one hour, because the division below is skipped.
        int hour = 0;
        if(second >= 3600) {
            hour = (int) (second / 3600);
        }
        return hour;
    }

    /**
     * Gives the minute that formatTimeS shows, from 0 to 59 for non-negative input. For example
     * 3725 gives 2.
     */
    public static int getMin(long second) {
        int minte = 0;
        // Taking % 3600 first removes whole hours, so minutes never reach 60.
        minte = (int) ((second % 3600)/60);
        return minte;
    }

    /**
     * Gives the seconds that formatTimeS shows, for example 5 for 3725. For non-negative input
     * where the hours fit in an int, getHour × 3600 + getMin × 60 + getSecond rebuilds the
     * original count.
     */
    public static int getSecond(long second) {
        int s = 0;
        // The cast is done after the % operations, so the value is already below 60 and fits in an
        // int.
        s = (int) ((second%3600)%60);
        return s;
    }

}
