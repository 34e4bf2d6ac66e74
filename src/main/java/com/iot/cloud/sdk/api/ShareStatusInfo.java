/*
 * Holds one share relationship: the raw fStatus and tStatus plus the sharing user's id. The public
 * constructor derives mStatus once by comparing fUserId with the SDK's current user id. A parcel
 * restore takes the stored mStatus as it was written instead of recomputing it.
 */
package com.iot.cloud.sdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ShareStatusInfo implements Parcelable, Serializable{

    private static final long serialVersionUID = 1854325528006363239L;
    private final int fStatus;
    private final int tStatus;
    //创建共享关系的user id
    private int fUserId;
    //注意此字段是在sdk内部经过处理获取的，不是原始数据
    private int mStatus;

    public ShareStatusInfo(int fUserId, int fStatus, int tStatus){
        this.fUserId = fUserId;
        this.fStatus = fStatus;
        this.tStatus = tStatus;
        // Must run after all three fields are set, because formatStatus reads them. The result is
        // fixed here, so a later change of the logged-in user does not update it.
        formatStatus();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Change both together or values
     * land in the wrong fields.
     */
    protected ShareStatusInfo(Parcel in) {
        fStatus = in.readInt();
        tStatus = in.readInt();
        fUserId = in.readInt();
        mStatus = in.readInt();
    }

    public static final Creator<ShareStatusInfo> CREATOR = new Creator<ShareStatusInfo>() {
        @Override
        public ShareStatusInfo createFromParcel(Parcel in) {
            return new ShareStatusInfo(in);
        }

        @Override
        public ShareStatusInfo[] newArray(int size) {
            return new ShareStatusInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fStatus);
        dest.writeInt(tStatus);
        dest.writeInt(fUserId);
        dest.writeInt(mStatus);
    }

    public int getStatus(){
        return mStatus;
    }

    /**
     * Sender side maps fStatus 1 with tStatus 1 to 4 onto codes 1 to 4. Receiver side maps to 21
     * to 24. Every other pair gives 25. For example, a receiver with fStatus 0 and tStatus 2 gets
     * 22, and a sender with fStatus 2 gets 25.
     */
    private void formatStatus() {
        if (isShareUser()) { //共享用户关系。分享方
            if (fStatus == 1 && tStatus == 1) { //共享中
                mStatus = 1;
            } else if (fStatus == 1 && tStatus == 2) {// 等待接受共享，未接受共享
                mStatus = 2;
            } else if (fStatus == 1 && tStatus == 3) {// 拒绝共享
                mStatus = 3;
            } else if (fStatus == 1 && tStatus == 4) {// 设备已删除
                mStatus = 4;
            } else {
                mStatus = 25;
            }
        } else {
            //共享用户关系。接收方
            if ((fStatus == 1 || fStatus == 0) && tStatus == 1) { //已接受共享，尚未操作
                mStatus = 21;
            } else if ((fStatus == 1 || fStatus == 0) && tStatus == 2) {//是否接受共享请求
                mStatus = 22;
            } else if (fStatus == 2 && tStatus == 1) {//已拒绝共享请求
                mStatus = 23;
            } else if (fStatus == 2 && tStatus == 2) {//取消共享
                mStatus = 24;
            } else {
                mStatus = 25;
            }
        }
    }

    /**
     * Compares against the current user id at call time, so it can disagree with the side chosen
     * when mStatus was computed.
     */
    public boolean isShareUser() {
        return fUserId == IotCloudSDK.getUserId();
    }

    public int getfStatus() {
        return fStatus;
    }

    public int gettStatus() {
        return tStatus;
    }
}
