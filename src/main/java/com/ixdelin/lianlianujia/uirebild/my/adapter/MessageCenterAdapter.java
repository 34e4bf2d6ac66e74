/*
 * Binds each ShareMessage to an item_new_messag row that holds a message line and a time label.
 * convert resolves receiver and sender names with fallbacks, builds the sentence from the status
 * code, and then sets the time text through timeToString. It sets no icon and registers no child
 * click listeners.
 */
package com.ixdelin.lianlianujia.uirebild.my.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.entry.TimeStampBean;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.TimeStampUtils;
import com.iot.cloud.sdk.bean.ShareMessage;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<ShareMessage, BaseViewHolder> {

    public MessageCenterAdapter(List<ShareMessage> data) {
        // Every row inflates item_new_messag, and the given list is the data the adapter shows.
        super(R.layout.item_new_messag, data);
    }

    /**
     * The adapter calls this again for recycled rows, so tvMsg and tvMsgTime are set on every
     * call, whatever the status.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShareMessage item) {
        // productId is only logged here and does not affect what the row shows.
        LogUtil.e("分享过来的pid", item.productId+"");
        String tName;
        // The receiver label is the first of tName, tTel and tEmail that is non-null, non-empty
        // and not the literal text "null". tEmail is used unchecked, so the label can still be
        // null or empty.
        if (!TextUtils.isEmpty(item.tName) && !item.tName.equals("null")){
            tName = item.tName;
        }else if (!TextUtils.isEmpty(item.tTel) && !item.tTel.equals("null")){
            tName = item.tTel;
        }else {
            tName = item.tEmail;
        }
        LogUtil.e("fNamessss", item.fName+"//"+item.fTel+"//"+item.tTel);
        String fName;
        // The sender label follows the same rule over fName, fTel and fEmail.
        if (!TextUtils.isEmpty(item.fName) && !item.fName.equals("null")){
            fName = item.fName;
        }else if (!TextUtils.isEmpty(item.fTel) && !item.fTel.equals("null")){
            fName = item.fTel;
        }else {
            fName = item.fEmail;
        }

        // statusInfo must be non-null. Statuses 1 to 4 prefix message_adpter_nx and put tName after
        // it; statuses 21 to 25 put fName before message_adpter_xn, and any other status clears
        // tvMsg. The room or device suffix follows the shareType == 2 test.
        switch (item.statusInfo.getStatus()) {
            // Within each group of statuses the text is the same, so the status only decides which
            // name is used and where it sits. For example, status 22 with shareType 1, an empty
            // fName and a set fTel yields fTel, then message_adpter_xn, then message_adpter_gxsb.
            case 1:
                helper.setText(R.id.tvMsg,MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 2:
                helper.setText(R.id.tvMsg,MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 3:
                helper.setText(R.id.tvMsg,MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 4:
                helper.setText(R.id.tvMsg,MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;

            case 21:
                helper.setText(R.id.tvMsg,fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 22:
                helper.setText(R.id.tvMsg,fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 23:
                helper.setText(R.id.tvMsg,fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 24:
                helper.setText(R.id.tvMsg,fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 25:
                helper.setText(R.id.tvMsg,fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            // Setting an empty string keeps a recycled row from showing the previous message's
            // sentence.
            default:
                helper.setText(R.id.tvMsg, "");
                break;
        }
        helper
                .setText(R.id.tvMsgTime, timeToString(item.time));
    }

    /**
     * Converts the millisecond time and the current clock with TimeStampUtils. A message from
     * another year shows year, month and day with their unit strings, one from the same day shows
     * hourStr:minuteStr, and any other day this year shows month and day.
     */
    private String timeToString(long time) {
        TimeStampBean spTimeStamp = TimeStampUtils.getTimeStampBean(time);
        TimeStampBean sysTimeStamp = TimeStampUtils.getTimeStampBean(System.currentTimeMillis());
        if (spTimeStamp != null && sysTimeStamp != null) {
            if (sysTimeStamp.year != spTimeStamp.year) {
                return "" + spTimeStamp.year + MyApp.getAppContext().getString(R.string.message_adpter_year) + spTimeStamp.month + MyApp.getAppContext().getString(R.string.message_adpter_mon) + spTimeStamp.day + MyApp.getAppContext().getString(R.string.message_adpter_day);
            }
            // This runs only after the years have matched, so equal month and day here mean the
            // same calendar day.
            if (sysTimeStamp.month == spTimeStamp.month && sysTimeStamp.day == spTimeStamp.day) {
                return spTimeStamp.hourStr + ":" + spTimeStamp.minuteStr;
            }
            return "" + spTimeStamp.month + MyApp.getAppContext().getString(R.string.message_adpter_mon) + spTimeStamp.day + MyApp.getAppContext().getString(R.string.message_adpter_day);
        }
        // Returned when either conversion gives null, and then passed straight to setText for
        // tvMsgTime.
        return null;
    }
}
