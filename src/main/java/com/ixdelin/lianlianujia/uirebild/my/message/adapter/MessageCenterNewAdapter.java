/*
 * Binds a message-center list whose row layout is chosen by item type. Share messages (type 0) get
 * an icon, a status label and a sentence built from the other party's name. Device messages (types
 * 1 and 2) get an icon, name, time and a nested list of status changes that can be expanded or
 * collapsed. Type 3 shows a scene record's name and time. Expanding or collapsing a device row
 * flips the item's visible flag and rebinds that row, while loading missing entries and opening
 * details are handed to the registered OnLookListLisenter.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.entry.TimeStampBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MessageBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeiveceBean;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.TimeStampUtils;
import com.ixdelin.lianlianujia.utils.TimeUtil;
import com.ixdelin.lianlianujia.utils.ViewHelpUtils;
import com.iot.cloud.sdk.bean.SceneRecord;

import java.lang.ref.WeakReference;
import java.util.List;

public class MessageCenterNewAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * Receives the load and detail requests from device rows; the click handlers call it without a
     * null check.
     */
    private OnLookListLisenter onLookListLisenter;


    /**
     * Holds the host context weakly; it is read only to build each nested list's
     * LinearLayoutManager.
     */
    private WeakReference<Context> weakReference;


    public MessageCenterNewAdapter(List<MessageBean> data, Context context) {
        super(data);
        // Item types 0 to 3 map to these four layouts, and convert switches on the same four
        // values to bind each row.
        addItemType(0, R.layout.item_message_shared);
        addItemType(1, R.layout.item_message_alarm);
        addItemType(2, R.layout.item_message_device);
        addItemType(3, R.layout.item_message_other);
        weakReference = new WeakReference<>(context);


    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        switch (item.getItemType()) {
            case 0:
                // shareType 2 always gets the room-share icon; every other share type picks an
                // icon by the device's product id.
                if (item.getShareMessage().shareType == 2) {
                helper.setImageResource(R.id.iv_msg,R.mipmap.room_share);
                } else {



                    // Several ids share one icon, and any unlisted id falls back to the same icon
                    // as the first case.
                    switch (item.getShareMessage().productId) {
                        case 1001696948:
                            helper.setImageResource(R.id.iv_msg, R.mipmap.new_wangguan);
                            break;
                        case 1004207603:
                            helper.setImageResource(R.id.iv_msg, R.mipmap.new_yidongchazuo);
                            break;
                        case 1005648347:
                            helper.setImageResource(R.id.iv_msg, R.mipmap.new_shexiangtou);
                            break;
                        case 1007814909:
                            helper.setImageResource(R.id.iv_msg, R.mipmap.new_yidongchazuo);
                            break;
                        case 1007860899:
                            helper.setImageResource(R.id.iv_msg, R.mipmap.new_yaokonguangjia);
                            break;
                        case 1008672832:
                            helper.setImageResource(R.id.iv_msg, R.mipmap.new_yaokonguangjia);
                            break;
                        case 1022982375:
                            helper.setImageResource(R.id.iv_msg, R.mipmap.hc_household);
                            break;
                        case 1087782667:
                            helper.setImageResource(R.id.iv_msg, R.mipmap.new_yidongchazuo);
                            break;
                        default:
                            helper.setImageResource(R.id.iv_msg, R.mipmap.new_wangguan);
                            break;
                    }
                }

                // tName is the receiver's label: its name, else its phone, else its email; a
                // literal "null" string counts as empty, and the email is taken without any check.
                String tName;
                if (!TextUtils.isEmpty(item.getShareMessage().tName) && !item.getShareMessage().tName.equals("null")) {
                    tName = item.getShareMessage().tName;
                } else if (!TextUtils.isEmpty(item.getShareMessage().tTel) && !item.getShareMessage().tTel.equals("null")) {
                    tName = item.getShareMessage().tTel;
                } else {
                    tName = item.getShareMessage().tEmail;
                }

                // fName is the sender's label, chosen in the same name, phone, email order.
                String fName;
                LogUtil.e("fNamessss", item.getShareMessage().fName + "//" + item.getShareMessage().fTel + "//" + item.getShareMessage().tTel);
                if (!TextUtils.isEmpty(item.getShareMessage().fName) && !item.getShareMessage().fName.equals("null")) {
                    fName = item.getShareMessage().fName;
                } else if (!TextUtils.isEmpty(item.getShareMessage().fTel) && !item.getShareMessage().fTel.equals("null")) {
                    fName = item.getShareMessage().fTel;
                } else {
                    fName = item.getShareMessage().fEmail;
                }


                // Each status sets the tv_yjs label and toggles tv_yjs against tv_js. Statuses 1
                // to 4 read as message_adpter_nx plus tName, and statuses 21 to 25 read as fName
                // plus message_adpter_xn. Every sentence ends with message_adpter_fxjt when
                // shareType is 2, otherwise message_adpter_gxsb. Any other status leaves these
                // views as they were last bound.
                switch (item.getShareMessage().statusInfo.getStatus()) {
                    case 2:
                        helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_ybjs))
                                .setGone(R.id.tv_yjs, true)
                                .setGone(R.id.tv_js, false)
                                .setText(R.id.msg_from, MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.getShareMessage().shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)))

                                .setVisible(R.id.tv_red, false);
                        break;
                    case 22:
                        helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adapter_yjs))
                                .setGone(R.id.tv_yjs, true)
                                .setGone(R.id.tv_js, false)
                                .setText(R.id.msg_from, fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.getShareMessage().shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)))
                                .setVisible(R.id.tv_red, false);
                        break;
                    case 1:

                        helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_yfx))
                                .setGone(R.id.tv_yjs, true)
                                .setGone(R.id.tv_js, false)
                                .setText(R.id.msg_from, MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.getShareMessage().shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)))
                                .setVisible(R.id.tv_red, false);
                        break;
                    case 3:
                        helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_ybjj))
                                .setGone(R.id.tv_yjs, true)
                                .setGone(R.id.tv_js, false)
                                .setText(R.id.msg_from, MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.getShareMessage().shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)))
                                .setVisible(R.id.tv_red, false);
                        break;

                    // Only this status hides the label, shows the tv_js button and turns on the
                    // red dot.
                    case 21:
                        //待接受
                        helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_js))
                                .setGone(R.id.tv_yjs, false)
                                .setGone(R.id.tv_js, true)
                                .setText(R.id.msg_from, fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.getShareMessage().shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)))
                                .setVisible(R.id.tv_red, true);
                        break;
                    case 23:
                        helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_dfysc))
                                .setGone(R.id.tv_yjs, true)
                                .setGone(R.id.tv_js, false)
                                .setText(R.id.msg_from, fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.getShareMessage().shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)))
                                .setVisible(R.id.tv_red, false);
                        break;
                    case 24:
                        helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_dfyyqx))
                                .setGone(R.id.tv_yjs, true)
                                .setGone(R.id.tv_js, false)
                                .setText(R.id.msg_from, fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.getShareMessage().shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)))
                                .setVisible(R.id.tv_red, false);
                        break;
                    // Uses the same label string as status 23 but builds the sentence from tName
                    // instead of fName.
                    case 4:
                        helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_dfysc))
                                .setGone(R.id.tv_yjs, true)
                                .setGone(R.id.tv_js, false)
                                .setText(R.id.msg_from, MyApp.getAppContext().getString(R.string.message_adpter_nx) + tName + (item.getShareMessage().shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)))
                                .setVisible(R.id.tv_red, false);
                        break;
                    case 25:
                        helper.setText(R.id.tv_yjs, MyApp.getAppContext().getString(R.string.message_adpter_wzzt))
                                .setGone(R.id.tv_yjs, true)
                                .setGone(R.id.tv_js, false)
                                .setText(R.id.msg_from, fName + MyApp.getAppContext().getString(R.string.message_adpter_xn) + (item.getShareMessage().shareType == 2 ? MyApp.getAppContext().getString(R.string.message_adpter_fxjt) : MyApp.getAppContext().getString(R.string.message_adpter_gxsb)))
                                .setVisible(R.id.tv_red, false);
                        break;

                }

                // Time, device name and both child click ids are bound for every status; clicks on
                // tv_js and tv_sc reach the adapter's item-child click listener.
                helper.setText(R.id.msg_time, timeToString(item.getShareMessage().time))
                        .setText(R.id.message_tv_device_name, item.getShareMessage().deviceName)
                        .addOnClickListener(R.id.tv_js)
                        .addOnClickListener(R.id.tv_sc);


                break;
            // Types 1 and 2 share this binding and differ only in the layout inflated for them.
            case 1:
            case 2:
                final MsgDeiveceBean msgDeiveceBean = item.getMsgDeiveceBean();
                // A null device bean leaves the row's views and its nested list unbound.
                if (msgDeiveceBean != null) {
                    // A shareTime longer than 10 characters is taken as milliseconds, and a
                    // shorter one as seconds multiplied by 1000, so 1234567890 becomes
                    // 1234567890000 while a 13-digit value passes through unchanged. Non-numeric
                    // text makes Long.valueOf throw. The red dot shows unless isRead is 1.
                    helper.setImageResource(R.id.iv_msg, ViewHelpUtils.getResId(msgDeiveceBean.getProductId(), msgDeiveceBean.getDeviceType() + ""))
                            .setText(R.id.msg_from, msgDeiveceBean.getEquipmentName())
                            .setText(R.id.msg_time, TimeUtil.getTimeAll(msgDeiveceBean.getShareTime().length() > 10 ? Long.valueOf(msgDeiveceBean.getShareTime()) : Long.valueOf(msgDeiveceBean.getShareTime()) * 1000))
                            .setText(R.id.message_tv_device_name, msgDeiveceBean.getMsg())
                            .setVisible(R.id.tv_red, item.getMsgDeiveceBean().getIsRead() == 1 ? false : true)
                    ;
                    // Runs on every bind, so the nested list, arrow and click handlers always
                    // follow the current item and its visible flag.
                    setRecycler(helper, item);
                }
                break;
            case 3:

                // Scene records bind only name and datetime text; nothing else in the row is set.
                SceneRecord sceneRecord = item.getSceneRecord();
                if (sceneRecord != null) {
                    helper.setText(R.id.msg_from, sceneRecord.name)
                            .setText(R.id.msg_time, sceneRecord.datetime)
                    ;
                }
                break;
        }


    }


    //设备
    private void setRecycler(BaseViewHolder helper, MessageBean data) {
        // A new MessageNodeAdapter is created on each bind over the item's status-change list.
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        MessageNodeAdapter messageNodeAdapter = new MessageNodeAdapter(data.getMsgDeviceStatusChangeBeans());
        recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        recyclerView.setAdapter(messageNodeAdapter);
        // The nested list shows only when the row is expanded and its list is non-null. iv_unfold
        // shows only when the row is expanded and hasMore is set. iv_more turns to 180 degrees
        // when expanded and back to 0 when collapsed.
        helper.setGone(R.id.recycler, data.isVisible() && data.getMsgDeviceStatusChangeBeans() != null)
                .setGone(R.id.iv_unfold, data.isHasMore() && data.isVisible())
                .getView(R.id.iv_more).setRotation(data.isVisible() ? 180 : 0);
        helper.addOnClickListener(R.id.iv_unfold);
        // Reads the holder's current adapter position at click time rather than capturing an index
        // at bind time.
        helper.getView(R.id.iv_unfold).setOnClickListener(v -> {
            onLookListLisenter.onToDetail(helper.getAdapterPosition());

        });
        // Collapsing clears the flag and rebinds the row. Expanding with a non-empty list sets the
        // flag and rebinds. Expanding with a null or empty list leaves the flag unchanged and asks
        // the host through onDisplay(position, true) to supply entries.
        helper.getView(R.id.iv_more).setOnClickListener(v -> {

            switch (data.getItemType()) {
                case 1:
                case 2:
                    LogUtil.e("positon位置", helper.getAdapterPosition() + "");
                    if (data.isVisible()) {
                        //收起
                        data.setVisible(false);
                        // notifyItemChanged re-runs convert for this row, which re-reads isVisible
                        // and redraws the nested list, arrow and unfold button.
                        this.notifyItemChanged(helper.getAdapterPosition());
                    } else {
                        //展开
                        if (data.getMsgDeviceStatusChangeBeans() != null && data.getMsgDeviceStatusChangeBeans().size() > 0) {
                            data.setVisible(true);
                            this.notifyItemChanged(helper.getAdapterPosition());

                        } else {
                            onLookListLisenter.onDisplay(helper.getAdapterPosition(), true);
                        }
                    }
                    break;
            }

        });

    }

    /**
     * Formats a timestamp relative to now. A different year gives year, month and day with the
     * unit strings; the same year but a different month or day gives month and day; the same day
     * gives hourStr:minuteStr. Month and day are compared separately, so the same day number in
     * another month still shows the date.
     */
    private String timeToString(long time) {
        TimeStampBean timeStampBean = TimeStampUtils.getTimeStampBean(time);
        TimeStampBean nowTimeStampBean = TimeStampUtils.getTimeStampBean(System.currentTimeMillis());
        if (nowTimeStampBean != null && timeStampBean != null) {
            if (nowTimeStampBean.year != timeStampBean.year) {
                return timeStampBean.year + MyApp.getAppContext().getString(R.string.message_adpter_year) + timeStampBean.month + MyApp.getAppContext().getString(R.string.message_adpter_mon) + timeStampBean.day + MyApp.getAppContext().getString(R.string.message_adpter_day);
            } else {
                if (nowTimeStampBean.month != timeStampBean.month || nowTimeStampBean.day != timeStampBean.day) {
                    return timeStampBean.month + MyApp.getAppContext().getString(R.string.message_adpter_mon) + timeStampBean.day + MyApp.getAppContext().getString(R.string.message_adpter_day);
                } else {
                    return timeStampBean.hourStr + ":" + timeStampBean.minuteStr;
                }
            }
        }
        // Reached when either conversion yields null, and that null is passed straight to setText.
        return null;
    }


    /**
     * Implemented by the host: onDisplay is called when a device row has no status changes to
     * expand, onToDetail when iv_unfold is tapped, and both receive the adapter position.
     */
    public interface OnLookListLisenter {
        void onDisplay(int postion, boolean isVisible);

        void onToDetail(int postion);
    }

    /**
     * Must be called before any device row is tapped, or the click handlers have no listener to
     * call.
     */
    public void setOnLookListLisenter(OnLookListLisenter onLookListLisenter) {
        this.onLookListLisenter = onLookListLisenter;
    }


}
