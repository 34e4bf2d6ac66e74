/*
 * Fetches share invitations, device and alarm message pages, per-device status-change records and
 * scene run records, and passes each result to the IMsgCenterView held in mView. Share and scene
 * calls go through IoT cloud SDK callbacks. Device and alarm lists go through DeviceUtils2 with
 * request beans signed by an MD5 of the app key wrapped around the current millisecond time. Each
 * public method sends one independent request. Most callbacks check mView for null first, so
 * results that arrive with no view are dropped.
 */
package com.ixdelin.lianlianujia.uirebild.my.presenter;

import android.os.Message;
import android.util.Log;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragmentPresenter;
import com.ixdelin.lianlianujia.uirebild.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.my.activity.MessagActivity;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeiveceBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceResultBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeResultBean;
import com.ixdelin.lianlianujia.uirebild.my.message.entry.MsgDeviceStatusChangeRquestBean;
import com.ixdelin.lianlianujia.uirebild.my.view.IMsgCenterView;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.SceneRecord;
import com.iot.cloud.sdk.bean.ShareMessage;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import java.util.List;

public class MessagPresenter extends BaseFragmentPresenter {
    /**
     * Typed as the narrower message view so callbacks can reach its list and accept/delete methods
     * directly.
     */
    private IMsgCenterView mView;

    public MessagPresenter(IBaseView iBaseView) {
        // The cast happens at construction, so passing an IBaseView that does not implement
        // IMsgCenterView throws ClassCastException here rather than later in a callback.
        mView = (IMsgCenterView) iBaseView;
    }

    /**
     * The base message hook is left empty because this presenter does no Handler-based work.
     */
    @Override
    protected void handlermessage(Message message) {
    }

    //iot云消息
    public void getShareMsgList() {
        // The share message list is handed to the view as received, with no filtering or sorting,
        // and SDK errors go to the view's onError.
        IotCloudSDK.getDeviceManager().getShareMsgList(new ICallback<List<ShareMessage>>() {
            @Override
            public void onSuccess(List<ShareMessage> shareMessageList) {
                if (mView!=null) {
                    mView.getMessageList(shareMessageList);
                }
            }

            @Override
            public void onError(ErrorMessage error) {
                if (mView!=null) {
                    mView.onError(error);
                }
            }
        });
    }

    /**
     * A deviceState of 2 accepts through the family manager with only shareId; any other value
     * accepts through the device manager with both shareId and iotId. Either way, success returns
     * the caller's position to view.accept so it can update that row.
     */
    public void acceptDevice(int deviceState, int shareId, String iotId, final int position) {
        Log.e(LogUtil.TAG, "acceptDevice: "+shareId+"iotId"+iotId );
        if (deviceState == 2) {
            IotCloudSDK.getFamilyManager().acceptShare(shareId, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    if (mView!=null) {
                        mView.accept(position);
                    }
                }

                @Override
                public void onError(ErrorMessage error) {
                    if (mView!=null) {
                        mView.onError(error);
                    }
                }
            });
        } else {
            IotCloudSDK.getDeviceManager().acceptShare(shareId,iotId, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    if (mView!=null) {
                        mView.accept(position);
                    }
                }

                @Override
                public void onError(ErrorMessage error) {
                    if (mView!=null) {
                        mView.onError(error);
                    }
                }
            });
        }
    }

    /**
     * Both branches send the same delShareMsg(shareId) request, so deviceState does not change
     * what is deleted. On success, position is echoed to view.deletes.
     */
    public void deleteShared(int deviceState, int shareId, final int position) {
        if (deviceState == 2) {
            IotCloudSDK.getDeviceManager().delShareMsg(shareId, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    if (mView!=null) {
                        mView.deletes(position);
                    }
                }

                @Override
                public void onError(ErrorMessage error) {
                    if (mView!=null) {
                        mView.onError(error);
                    }
                }
            });
        } else {
            IotCloudSDK.getDeviceManager().delShareMsg(shareId, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    mView.deletes(position);
                }

                @Override
                public void onError(ErrorMessage error) {
                    if (mView!=null) {
                        mView.onError(error);
                    }
                }
            });
        }
    }

    //设备消息列表
    public void getDeviceMessage(int pageStart, int pageSize){
        MsgDeviceRquestBean msgDeviceRquestBean = new MsgDeviceRquestBean();
        msgDeviceRquestBean.setPageSize(pageSize);
        msgDeviceRquestBean.setPageStart(pageStart);
        // One timestamp value feeds both the MD5 signature and the timestamp field, so the two
        // agree within a request.
        long l = System.currentTimeMillis();
        msgDeviceRquestBean.setSign(AppUtil.MD5(Constants2.API_APP_KEY + l + Constants2.API_APP_KEY));
        // A negative pid means it has not been loaded yet, so it is read once from the saved "pid"
        // preference. An empty or non-numeric stored value makes Integer.valueOf throw
        // NumberFormatException.
        if (Constants2.pid < 0) {
            Constants2.pid = Integer.valueOf(SharedPreferencesMgr.getString("pid", ""));
        }
        msgDeviceRquestBean.setUid(Constants2.pid);
        msgDeviceRquestBean.setTimestamp(l + "");
        DeviceUtils2.getDeivceMsgList(msgDeviceRquestBean, new CommonObserver<MsgDeviceResultBean>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("获取设备消息失败", errorMsg);
            }

            @Override
            protected void onSuccess(MsgDeviceResultBean msgDeviceResultBean) {
                // The view is updated only when the bean, its data and its userEquipments list are
                // all non-null; otherwise the response is ignored. This general list is reported
                // to the view as type 2.
                if (msgDeviceResultBean!=null&&msgDeviceResultBean.getData()!=null&&msgDeviceResultBean.getData().getUserEquipments()!=null) {
                    LogUtil.e("获取设备消息成功", msgDeviceResultBean.toString());
                    if (mView != null) {
                        mView.getDeviceMsgList(msgDeviceResultBean,2);
                    }
                }
            }
        });
    }

    /**
     * Narrows the base view to MessagActivity; it throws ClassCastException if the base holds a
     * view of another class.
     */
    @Override
    public MessagActivity getView() {
        return (MessagActivity) super.getView();
    }

    /**
     * Requests messages filtered by msgType and a start/end time window. The view receives
     * msgType-1 as its list type, so msgType 3 arrives as 2, the same type getDeviceMessage
     * reports.
     */
    public void getAlarmOrDeviceMessage(int msgType, int pageSize, int pageStart, String startTime, String endTime){
        DeviceUtils2.getMsgDeviceListByTime(msgType, startTime,endTime,pageSize,new CommonObserver<MsgDeviceResultBean>() {

            // Failures here are neither logged nor passed to the view.
            @Override
            protected void onError(String errorMsg) {

            }

            @Override
            protected void onSuccess(MsgDeviceResultBean msgDeviceResultBean) {
                if (msgDeviceResultBean!=null&&msgDeviceResultBean.getData()!=null&&msgDeviceResultBean.getData().getUserEquipments()!=null) {
                    LogUtil.e("获取设备消息成功", msgType+"////"+msgDeviceResultBean.toString());
                    if (mView != null) {
                        mView.getDeviceMsgList(msgDeviceResultBean,msgType-1);
                    }
                }
            }
        });

    }

    /**
     * Loads the records of one device, identified by userEquipment's iotId, for a type and time
     * window. userEquipment must be non-null because getIotId is called at once. position tells
     * the view which device row receives the records, and the type passed on is msgType-1.
     */
    public void getAlarmOrDeviceStatusListMsg(int position, int msgType, int pageSize,String startTime, String endTime, MsgDeiveceBean userEquipment){
        MsgDeviceStatusChangeRquestBean msgDeviceStatusChangeRquestBean = new MsgDeviceStatusChangeRquestBean();
        msgDeviceStatusChangeRquestBean.setIotId(userEquipment.getIotId());
        long l = System.currentTimeMillis();
        msgDeviceStatusChangeRquestBean.setSign(AppUtil.MD5(Constants2.API_APP_KEY + l + Constants2.API_APP_KEY));
        msgDeviceStatusChangeRquestBean.setTimestamp(l + "");
        msgDeviceStatusChangeRquestBean.setMsgType(msgType);
        msgDeviceStatusChangeRquestBean.setPageSize(pageSize);
        // The page start is fixed at 1, so every call returns the first page of at most pageSize
        // records.
        msgDeviceStatusChangeRquestBean.setPageStart(1);
        msgDeviceStatusChangeRquestBean.setStartTime(startTime);
        msgDeviceStatusChangeRquestBean.setEndTime(endTime);
        LogUtil.e("请求数据22222",msgDeviceStatusChangeRquestBean.toString());
        DeviceUtils2.getAlarmOrDeiveStatusChangeRecord(msgDeviceStatusChangeRquestBean, new CommonObserver<MsgDeviceStatusChangeResultBean>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("获取设备消息失败", errorMsg);
            }

            @Override
            protected void onSuccess(MsgDeviceStatusChangeResultBean msgDeviceStatusChangeResultBean) {
                // Records reach the view only when the bean, its data and its controlInfos list
                // are all non-null.
                if (msgDeviceStatusChangeResultBean!=null&&msgDeviceStatusChangeResultBean.getData()!=null&&msgDeviceStatusChangeResultBean.getData().getControlInfos()!=null) {
                    LogUtil.e("获取设备消息成功", msgDeviceStatusChangeResultBean.toString());
                    if (mView != null) {
                        mView.getDeivceStatusMsgList(position,msgDeviceStatusChangeResultBean,msgType-1);
                    }
                }
            }
        });
    }

    /**
     * Sends only iotId, sign and timestamp, with no type, paging or time range, to a separate
     * alarm endpoint. It always reports type 1 to the view for the given position.
     */
    public void getAlarmStatusListMsg(int position, MsgDeiveceBean userEquipment){
        MsgDeviceStatusChangeRquestBean msgDeviceStatusChangeRquestBean = new MsgDeviceStatusChangeRquestBean();
        msgDeviceStatusChangeRquestBean.setIotId(userEquipment.getIotId());
        long l = System.currentTimeMillis();
        msgDeviceStatusChangeRquestBean.setSign(AppUtil.MD5(Constants2.API_APP_KEY + l + Constants2.API_APP_KEY));
        msgDeviceStatusChangeRquestBean.setTimestamp(l + "");
        DeviceUtils2.getAlarmStatusChangeRecord(msgDeviceStatusChangeRquestBean, new CommonObserver<MsgDeviceStatusChangeResultBean>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("获取设备消息失败", errorMsg);
            }

            @Override
            protected void onSuccess(MsgDeviceStatusChangeResultBean msgDeviceStatusChangeResultBean) {
                if (msgDeviceStatusChangeResultBean!=null&&msgDeviceStatusChangeResultBean.getData()!=null&&msgDeviceStatusChangeResultBean.getData().getControlInfos()!=null) {
                    LogUtil.e("获取设备消息成功", msgDeviceStatusChangeResultBean.toString());
                    if (mView != null) {
                        mView.getDeivceStatusMsgList(position,msgDeviceStatusChangeResultBean,1);
                    }
                }
            }
        });
    }

    //场景提醒
    public void getSceneRuleRecordList(int page) {
        // The page number is multiplied by 30 before it is sent, so page 0 sends 0 and page 2
        // sends 60.
        IotCloudSDK.getSceneRuleManager().getSceneRuleRecordList(page*30, new ICallback<List<SceneRecord>>() {
            @Override
            public void onSuccess(List<SceneRecord> o) {
                if (mView!=null)
                    mView.getSceneRuleRecordList(o);
            }

            @Override
            public void onError(ErrorMessage error) {
                LogUtil.e("获取设备消息失败222", error.getMessage());
                if (mView!=null) {
                    mView.onError(error);
                }
            }
        });
    }

}
