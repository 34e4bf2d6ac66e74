/*
 * View callbacks for a health screen built on IBaseView: role data loaded, a role, blood record or
 * body fat record deleted, or a request failed with a message.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.view;

import com.ixdelin.lianlianujia.uirebild.base.base.IBaseView;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BloodRecordBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.BodyFatRecordBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthMessagObj;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.MsgObjBean;

public interface IHealthView extends IBaseView {
    void onRolesData(HealthMessagObj data);

    void delRoleSuccess(MsgObjBean data);

    void onFail(String str);

    void delHealthBloodSuccess(BloodRecordBean healthDetailBloodBean);

    void delHealthBalanceSuccess(BodyFatRecordBean healthDetailWeightBean);
}
