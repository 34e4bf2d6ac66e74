/*
 * Binds each ShareMessage to a row of item_messag in a share-message list. convert first picks an
 * icon from shareType and productId. It then resolves display names for the receiver and the
 * sender, and branches on the status code to set a status label, choose whether tv_yjs or tv_js is
 * visible, and build the message sentence. It ends by setting a relative time label from
 * timeToString, the device name, and the child click listeners for tv_js and tv_sc, whose taps go
 * to the host's item-child click listener.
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

public class MessageAdapter extends BaseQuickAdapter<ShareMessage, BaseViewHolder> {

    public MessageAdapter(List<ShareMessage> data) {
        // Every row inflates item_messag, and the list given here is the data the adapter shows.
        super(R.layout.item_messag, data);
    }


    /**
     * BaseQuickAdapter calls this for each row it shows, including recycled rows, so every view
     * touched here carries the values of the last message bound to it.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShareMessage item) {
        LogUtil.e("分享过来的pid", item.toString());
        // shareType 2 always gets the room icon, whatever its productId. Any other shareType,
        // including 0 or an unknown value, goes to the productId switch.
        if (item.shareType == 2) {
            //房间分享
            helper.setImageResource(R.id.iv_msg, R.mipmap.room_share);
        } else {
            //设备分享
            switch (item.productId) {
                case 1001696948: //网关
                    helper.setImageResource(R.id.iv_msg, R.mipmap.new_wangguan);
                    break;
                // Each of two pairs of productIds shares one icon, here and at the pair further
                // down.
                case 1008672832:
                case 1007860899: //遥控器
                    helper.setImageResource(R.id.iv_msg, R.mipmap.new_yaokonguangjia);
                    break;
                case 1004207603: //一点插座
                    helper.setImageResource(R.id.iv_msg, R.mipmap.new_yidongchazuo);
                    break;
                case 1005648347://摄像头
                    helper.setImageResource(R.id.iv_msg, R.mipmap.new_shexiangtou);
                    break;
                case 1022982375:
                    helper.setImageResource(R.id.iv_msg, R.mipmap.hc_household);
                    break;
                case 1007814909:
                case 1087782667:
                    helper.setImageResource(R.id.iv_msg, R.mipmap.new_yidongchazuo);
                    break;
                // A productId not listed gets the same icon as the first case, so every row still
                // shows an image.
                default:
                    helper.setImageResource(R.id.iv_msg, R.mipmap.new_wangguan);
                    break;
            }
        }
        // The receiver label is the first usable value of tName, tTel and tEmail. A value is
        // unusable when it is null, empty or the literal text "null". tEmail is taken without that
        // check, so the label can still be null or empty when all three are missing.
        String tName;
        if (!TextUtils.isEmpty(item.tName) && !item.tName.equals("null")){
            tName = item.tName;
        }else if (!TextUtils.isEmpty(item.tTel) && !item.tTel.equals("null")){
            tName = item.tTel;
        }else {
            tName = item.tEmail;
        }
        LogUtil.e("fNamessss", item.fName+"//"+item.fTel+"//"+item.tTel);
        // The sender label follows the same rule over fName, fTel and fEmail, with fEmail taken
        // unchecked.
        String fName;
        if (!TextUtils.isEmpty(item.fName) && !item.fName.equals("null")){
            fName = item.fName;
        }else if (!TextUtils.isEmpty(item.fTel) && !item.fTel.equals("null")){
            fName = item.fTel;
        }else {
            fName = item.fEmail;
        }

        // statusInfo must be non-null, or this call throws. In BaseViewHolder.setGone, true makes
        // a view visible and false sets it to GONE. Statuses 1 to 4 put tName after
        // message_adpter_nx. Statuses 21 to 25 put fName before message_adpter_xn. Each then adds
        // the room or device suffix chosen by shareType == 2.
        switch (item.statusInfo.getStatus()) {
            case 1:
                helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_yfx)).setGone(R.id.tv_yjs, true).setGone(R.id.tv_js, false).setText(R.id.msg_from, "" + MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 2:
                helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_ybjs)).setGone(R.id.tv_yjs, true).setGone(R.id.tv_js, false).setText(R.id.msg_from, "" + MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 3:
                helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_ybjj)).setGone(R.id.tv_yjs, true).setGone(R.id.tv_js, false).setText(R.id.msg_from, "" + MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 4:
                helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_dfysc)).setGone(R.id.tv_yjs, true).setGone(R.id.tv_js, false).setText(R.id.msg_from, "" + MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;

            // Status 21 is the only case that hides tv_yjs and shows tv_js, so its text on tv_yjs
            // is not seen, and the tv_js tap can reach the host only from these rows.
            case 21:
                helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_js)).setGone(R.id.tv_yjs, false).setGone(R.id.tv_js, true).setText(R.id.msg_from, "" + fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 22:
                helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adapter_yjs)).setGone(R.id.tv_yjs, true).setGone(R.id.tv_js, false).setText(R.id.msg_from, "" + fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 23:
                helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_dfysc)).setGone(R.id.tv_yjs, true).setGone(R.id.tv_js, false).setText(R.id.msg_from, "" + fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 24:
                helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_dfyyqx)).setGone(R.id.tv_yjs, true).setGone(R.id.tv_js, false).setText(R.id.msg_from, "" + fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
            case 25:
                helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_wzzt)).setGone(R.id.tv_yjs, true).setGone(R.id.tv_js, false).setText(R.id.msg_from, "" + fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)));
                break;
        }
        // These values and listeners are applied after the switch for every status, so they are
        // set even when no status case matches.
        helper
                .setText(R.id.msg_time, timeToString(item.time))
                .setText(R.id.message_tv_device_name, item.deviceName)
                .addOnClickListener(R.id.tv_js)
                .addOnClickListener(R.id.tv_sc);

    }

    /**
     * Converts the millisecond timestamp and the current clock with TimeStampUtils, then compares
     * the two. A message from another year shows as year, month and day, each with its unit
     * string. One from the same day shows hourStr:minuteStr. Any other day of the current year
     * shows only month and day. For example, a message from yesterday within this year gives the
     * month-and-day form.
     */
    private String timeToString(long time) {
        TimeStampBean spTimeStamp = TimeStampUtils.getTimeStampBean(time);
        TimeStampBean sysTimeStamp = TimeStampUtils.getTimeStampBean(System.currentTimeMillis());
        if (spTimeStamp != null && sysTimeStamp != null) {
            if (sysTimeStamp.year != spTimeStamp.year) {
                return "" + spTimeStamp.year + MyApp.getAppContext().getString(R.string.message_adpter_year) + spTimeStamp.month + MyApp.getAppContext().getString(R.string.message_adpter_mon) + spTimeStamp.day + MyApp.getAppContext().getString(R.string.message_adpter_day);
            }
            // The month and day are compared only after the years have matched, so a match here
            // means the same calendar day.
            if (sysTimeStamp.month == spTimeStamp.month && sysTimeStamp.day == spTimeStamp.day) {
                return spTimeStamp.hourStr + ":" + spTimeStamp.minuteStr;
            }
            return "" + spTimeStamp.month + MyApp.getAppContext().getString(R.string.message_adpter_mon) + spTimeStamp.day + MyApp.getAppContext().getString(R.string.message_adpter_day);
        }
        // Returned when either conversion gives null, and then passed straight to setText for
        // msg_time.
        return null;
    }
}
