/*
 * Handles the family settings screen. Each method sends one family change to the cloud SDK, and
 * only after the SDK reports success does it update the local LitePal tables and tell the view.
 * Adding saves the returned Family and sets up its room data; renaming updates the given FamilyDB
 * row; deleting removes that row and its DeviceDB rows. An SDK error shows the server message as a
 * toast and leaves local data as it was.
 */
package com.ixdelin.lianlianujia.module.mian.my.presenter;

import com.ixdelin.lianlianujia.db.DBcmd;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.module.mian.my.view.IFamilySheZhiView;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;

import org.litepal.LitePal;

public class FamliySheZhiPresenter extends com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter<IFamilySheZhiView> {
    public FamliySheZhiPresenter(IFamilySheZhiView mView) {
        super(mView);
        this.mView = mView;
    }

    //增加家庭
    public void addFamily(String familyName){
        IotCloudSDK.getFamilyManager().addFamily(familyName, new ICallback<Family>() {
            @Override
            public void onSuccess(Family family) {
                // The local row is built from the server's Family, so it carries the id the cloud
                // assigned; room data is set up from the same object before the view refreshes.
                FamilyDBUtuls.sava(new FamilyDB(),family);
                DBcmd.initRoomData(family);
                mView.addFamily();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }
    /**
     * * 功能描述   修改家庭名称
     **/
    public void familyRename(final FamilyDB familyDB, final String familyName){
        IotCloudSDK.getFamilyManager().modifyFamily(familyDB.getfId(),familyName, new ISDKCallback() {
            @Override
            public void onSuccess() {

                // The local name changes only after the server accepts the rename, so a failed
                // rename keeps the old name in the database and on screen.
                familyDB.setFamilyName(familyName);
                familyDB.save();
                mView.reName(familyDB);
            }
            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }
    /**
     * * 功能描述   删除家庭；
     **/
    public void delRoom(final FamilyDB familyDB){
        // Flag 1 marks a family shared with this user. Such a family is removed through
        // delShareFamily, which also takes fUserId; any other flag deletes the family itself
        // through delFamily.
        if(familyDB.getFlag()==1){
            IotCloudSDK.getFamilyManager().delShareFamily(familyDB.getfUserId(),familyDB.getfId(), new ISDKCallback() {
                @Override
                public void onSuccess() {
                    familyDB.delete();
                    // Deletes every local DeviceDB row whose fId matches the deleted family and
                    // logs how many went, for example 3 for a family with three devices.
                    LogUtil.e("fsdesdfsfs",""+ LitePal.deleteAll(DeviceDB.class,"fId="+familyDB.getfId()));
                    mView.deleteFamily(familyDB);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ToastUtils.showToast(errorMessage.getMessage());
                }
            });
        }else {
            IotCloudSDK.getFamilyManager().delFamily(familyDB.getfId(), new ISDKCallback() {
                @Override
                public void onSuccess() {

                    familyDB.delete();
                    // Same local cleanup as the shared branch, run after the owned family is
                    // deleted on the server.
                    LogUtil.e("fsdesdfsfs",""+ LitePal.deleteAll(DeviceDB.class,"fId="+familyDB.getfId()));
                    mView.deleteFamily(familyDB);
                }
                @Override
                public void onError(ErrorMessage errorMessage) {
                    ToastUtils.showToast(errorMessage.getMessage());
                }
            });
        }

    }
}
