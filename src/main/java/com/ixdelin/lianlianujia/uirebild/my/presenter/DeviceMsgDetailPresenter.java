/*
 * Loads pages of device status and alarm records for one device and hands each page to the
 * message-center view. Each of the three query methods builds a signed request from the device's
 * iotId, the current time and paging values, then sends it through DeviceUtils2. On success it
 * passes the response to getDeivceStatusMsgList, together with the caller's position and a list
 * type. A response with no data or no controlInfos is dropped, and a failure is only logged, so in
 * both cases the view is not called. The view is checked for null when each answer arrives, and a
 * result that finds no view is dropped.
 */
package com.ixdelin.lianlianujia.uirebild.my.presenter;

import android.os.Message;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeiveceBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceALLStatusChangeRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeResultBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.view.IMsgCenterView;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;

public class DeviceMsgDetailPresenter extends BasePresenter {
    /**
     * Registers the view with BasePresenter, which getView reads back.
     */
    public DeviceMsgDetailPresenter(IMsgCenterView context) {
        setView(context);
    }

    @Override
    public IMsgCenterView getView() {
        // Casts the stored view to IMsgCenterView; the constructor only takes that type, so a view
        // set there always passes the cast.
        return (IMsgCenterView) super.getView();
    }

    /**
     * 分页查询设备状态消息
     *
     * @param position     listcode
     * @param device       设备
     * @param page         页码
     */
    public void getDeviceStatusListMsg(int position, MsgDeiveceBean device, int page) {

        final MsgDeviceALLStatusChangeRquestBean mSequst = new MsgDeviceALLStatusChangeRquestBean();

        // device must be non-null; its iotId selects which device's records come back.
        mSequst.setIotId(device.getIotId());
        final long timestamp = System.currentTimeMillis();
        // The sign is MD5 of app key + timestamp + app key, and that same timestamp is sent as a
        // string. For example, time 1000 hashes the key, then "1000", then the key.
        mSequst.setSign(AppUtil.MD5(Constants2.API_APP_KEY + timestamp + Constants2.API_APP_KEY));
        mSequst.setTimestamp(timestamp + "");
        mSequst.setPageStart(page);
        // Page size is fixed at 15 rows; page selects which page is returned.
        mSequst.setPageSize(15);
        DeviceUtils2.getDeiveALLStatusChangeRecord(mSequst, new CommonObserver<MsgDeviceStatusChangeResultBean>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("获取设备消息失败", errorMsg);

            }

            @Override
            protected void onSuccess(MsgDeviceStatusChangeResultBean mMsgDeviceStatusChangeList) {
                if(mMsgDeviceStatusChangeList!=null&&mMsgDeviceStatusChangeList.getData()!=null&&mMsgDeviceStatusChangeList.getData().getControlInfos()!=null) {
                    LogUtil.e("获取设备消息成功", mMsgDeviceStatusChangeList.toString());
                    if (getView() != null) {
                        // Passes list type 2, where the alarm query passes 1, so the view receives
                        // a different value for each kind of result.
                        getView().getDeivceStatusMsgList(position, mMsgDeviceStatusChangeList, 2);
                    }
                }
            }
        });
    }

    /**
     * 分页查询报警消息
     *
     * @param position     listcode
     * @param device       设备
     * @param page         页码
     */
    public void getAlarmStatusListMsg(int position, MsgDeiveceBean device, int page) {

        final MsgDeviceALLStatusChangeRquestBean mSequst = new MsgDeviceALLStatusChangeRquestBean();

        mSequst.setIotId(device.getIotId());
        final long timestamp = System.currentTimeMillis();
        mSequst.setSign(AppUtil.MD5(Constants2.API_APP_KEY + timestamp + Constants2.API_APP_KEY));
        mSequst.setTimestamp(timestamp + "");
        mSequst.setPageStart(page);
        mSequst.setPageSize(15);
        // Builds the same request as getDeviceStatusListMsg but sends it to the alarm record call.
        // The results are passed on with list type 1.
        DeviceUtils2.getAlarmALLStatusChangeRecord(mSequst, new CommonObserver<MsgDeviceStatusChangeResultBean>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("获取设备消息失败", errorMsg);

            }

            @Override
            protected void onSuccess(MsgDeviceStatusChangeResultBean mMsgDeviceStatusChangeList) {
                if(mMsgDeviceStatusChangeList!=null&&mMsgDeviceStatusChangeList.getData()!=null&&mMsgDeviceStatusChangeList.getData().getControlInfos()!=null) {
                    LogUtil.e("获取设备消息成功", mMsgDeviceStatusChangeList.toString());
                    if (getView() != null) {
                        getView().getDeivceStatusMsgList(position, mMsgDeviceStatusChangeList, 1);
                    }
                }
            }
        });
    }


    /**
     * 分页查询报警或设备状态消息
     *
     * @param position     listcode
     * @param device       设备
     * @param page         页码
     * @param type         消息类型
     * @param pagesize     页数量
     * @param maxTimeStamp 开始时间
     * @param minTimeStamp 结束时间
     */
    public void getAlarmOrDeviceStatusListMsg(int position, final int type, int page, int pagesize, String maxTimeStamp, String minTimeStamp, MsgDeiveceBean device) {

        // Unlike the two fixed queries, the message type, page size and time window all come from
        // the caller.
        final MsgDeviceStatusChangeRquestBean mSequst = new MsgDeviceStatusChangeRquestBean();

        mSequst.setIotId(device.getIotId());
        final long timestamp = System.currentTimeMillis();
        mSequst.setSign(AppUtil.MD5(Constants2.API_APP_KEY + timestamp + Constants2.API_APP_KEY));
        mSequst.setTimestamp(timestamp + "");
        mSequst.setMsgType(type);
        mSequst.setPageSize(pagesize);
        mSequst.setPageStart(page);
        mSequst.setStartTime(maxTimeStamp);
        mSequst.setEndTime(minTimeStamp);
        DeviceUtils2.getAlarmOrDeiveStatusChangeRecord(mSequst, new CommonObserver<MsgDeviceStatusChangeResultBean>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("获取设备消息失败", errorMsg);

            }

            @Override
            protected void onSuccess(MsgDeviceStatusChangeResultBean mMsgDeviceStatusChangeList) {
                if(mMsgDeviceStatusChangeList!=null&&mMsgDeviceStatusChangeList.getData()!=null&&mMsgDeviceStatusChangeList.getData().getControlInfos()!=null) {
                    LogUtil.e("获取设备消息成功", mMsgDeviceStatusChangeList.toString());
                    if (getView() != null) {
                        // The list type is the message type minus one: type 2 gives 1 and type 3
                        // gives 2, the same values the two fixed queries pass.
                        getView().getDeivceStatusMsgList(position, mMsgDeviceStatusChangeList, type - 1);
                    }
                }
            }
        });
    }

    /**
     * No handler messages or delayed tasks are used by this presenter, so both hooks are left
     * empty.
     */
    @Override
    protected void handlermessage(Message msg) {

    }

    @Override
    protected void handlPostDelay(int type) {

    }


}
