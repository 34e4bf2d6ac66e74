/*
 * Sends signed requests on behalf of one view: fetching the current user's roles, and deleting a
 * role, a body-fat record or a blood record. Each method takes the current time as a
 * fourteen-digit yyyyMMddHHmmss string and derives a sign from it. It puts sign, timestamp and one
 * key into a map and passes the map to a HealthRecordsApi call with a CommonObserver. Errors go to
 * IHealthView.onFail with the message. A success goes to the matching view callback; the record
 * deletions pass back the deleted record object instead of the server reply.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.presenter;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.nets.healthy.HealthRecordsApi;
import com.ixdelin.lianlianujia.uirebild.base.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BloodRecordBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BodyFatRecordBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthMessagObj;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.MsgObjBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.view.IHealthView;
import com.ixdelin.lianlianujia.utils.AppUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 角色列表的获取与角色、记录的删除
 */

public class HealthPresenter extends BasePresenter<IHealthView> {

    /**
     * One formatter is shared by all four requests. It packs year, month, day, hour, minute and
     * second into fourteen digits with no separators, using the device's default time zone.
     */
    private SimpleDateFormat mFormatter;

    public HealthPresenter(IHealthView mView) {
        super(mView);
        // The anonymous observers below read this field when a reply arrives, which is after this
        // constructor has returned.
        this.mView     = mView;
        mFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
    }

    public void getHealthRole() {
        // The long millisecond value is accepted because SimpleDateFormat.format takes any Number
        // as a time.
        String          formatTime = mFormatter.format(System.currentTimeMillis());
        // The sign is the MD5 of the timestamp placed between two copies of the same constant.
        // sign and timestamp must come from the same formatTime, or they will not match each
        // other.
        final String    md5        = AppUtil.MD5("YOUR_SIGN_SALT" + formatTime + "YOUR_SIGN_SALT");
        Map<String, Object> map        = new HashMap();
        map.put("sign", md5);
        map.put("timestamp", formatTime);
        // Concatenating with an empty string turns Constants2.pid into text, whatever its type.
        map.put("userId", Constants2.pid+"");
        HealthRecordsApi.getHealthRole(map, new CommonObserver<HealthMessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                mView.onFail(errorMsg);
            }

            @Override
            protected void onSuccess(HealthMessagObj healthMessage) {
                // The whole HealthMessagObj is handed to the view; this presenter does not unpack
                // it.
                mView.onRolesData(healthMessage);
            }
        });
    }

    public void delHealthRole(final HealthRoleBean roleBean) {
        String          formatTime = mFormatter.format(System.currentTimeMillis());
        final String    md5        = AppUtil.MD5("YOUR_SIGN_SALT" + formatTime + "YOUR_SIGN_SALT");
        Map<String, Object> map        = new HashMap();
        map.put("sign", md5);
        map.put("timestamp", formatTime);
        // Only the role id is sent; no other field of roleBean goes into the request.
        map.put("id", roleBean.getId());
        HealthRecordsApi.delHealthRole(map, new CommonObserver<MsgObjBean>() {
            @Override
            protected void onError(String errorMsg) {
                mView.onFail(errorMsg);
            }

            @Override
            protected void onSuccess(MsgObjBean dataSynBean) {
                // Role deletion forwards the server reply, whereas the two record deletions
                // forward the record that was deleted.
                mView.delRoleSuccess(dataSynBean);
            }
        });
    }

    public void delHealthBalanceRecord(final BodyFatRecordBean itme) {
        String          formatTime = mFormatter.format(System.currentTimeMillis());
        final String    md5        = AppUtil.MD5("YOUR_SIGN_SALT" + formatTime + "YOUR_SIGN_SALT");
        Map<String, Object> map        = new HashMap();
        map.put("sign", md5);
        map.put("timestamp", formatTime);
        map.put("id", itme.getId());
        HealthRecordsApi.delHealthBalanceRecord(map, new CommonObserver<MsgObjBean>() {
            @Override
            protected void onError(String errorMsg) {
                mView.onFail(errorMsg);
            }

            @Override
            protected void onSuccess(MsgObjBean dataSynBean) {
                // The reply is ignored and the original record object is passed back, so the view
                // receives exactly the item it asked to delete.
                mView.delHealthBalanceSuccess(itme);
            }
        });
    }
    public void delHealthBloodRecord(final BloodRecordBean itme) {
        String          formatTime = mFormatter.format(System.currentTimeMillis());
        final String    md5        = AppUtil.MD5("YOUR_SIGN_SALT" + formatTime + "YOUR_SIGN_SALT");
        Map<String, Object> map        = new HashMap();
        map.put("sign", md5);
        map.put("timestamp", formatTime);
        // The request has the same shape as the body-fat deletion but goes through the blood
        // record endpoint.
        map.put("id", itme.getId());
        HealthRecordsApi.delHealthBloodRecord(map, new CommonObserver<MsgObjBean>() {
            @Override
            protected void onError(String errorMsg) {
                mView.onFail(errorMsg);
            }

            @Override
            protected void onSuccess(MsgObjBean dataSynBean) {
                mView.delHealthBloodSuccess(itme);
            }
        });
    }
}
