/*
 * Builds and maintains the two-entry product list for the product selection screen and binds it to
 * that activity. getProList creates the first entry from the role's deviceMac and the second from
 * deviceMacXY, tagged 0 and 1. It hands the adapter to the view and routes item taps to toConnect
 * with the tapped ProductModel. refresh later copies a non-empty address from a newer role into
 * the matching entry when it differs, and redraws only that row. refresh needs getProList to have
 * run first, since it reads list positions 0 and 1 and uses the adapter.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.presenter;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.base.BasePresenter;
import com.ixdelin.lianlianujia.uirebild.daily.health.activity.HealthProductSelectActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.adapter.HealthProSelectAdapter;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.ProductModel;
import com.ixdelin.lianlianujia.uirebild.daily.health.view.IHealthProView;

import java.util.ArrayList;
import java.util.List;

public class HealthProSelectPresenter extends BasePresenter  implements IHealthProView.Presenter{
    private HealthProSelectAdapter healthProSelectAdapter;
    /**
     * Order matters: index 0 is the deviceMac entry and index 1 is the deviceMacXY entry, and
     * refresh relies on this order.
     */
    private List<ProductModel> list = new ArrayList<>();
    @Override
    public HealthProductSelectActivity getView() {
        // Casts the base view, so this presenter must be attached to a
        // HealthProductSelectActivity, or the cast throws ClassCastException.
        return (HealthProductSelectActivity)super.getView();
    }

    @Override
    public void getProList(HealthRoleBean healthRoleBean) {
        ProductModel bean = new ProductModel(R.mipmap.bt_tzc, MyApp.getAppContext().getString(R.string.healthproselect_tzc),healthRoleBean.getDeviceMac(),0);
        ProductModel bean1 = new ProductModel(R.mipmap.bt_xyj, MyApp.getAppContext().getString(R.string.healthproselect_xyj),healthRoleBean.getDeviceMacXY(),1);
        list.add(bean);
        list.add(bean1);

        healthProSelectAdapter = new HealthProSelectAdapter(list);
        getView().bindAdapter(healthProSelectAdapter);
        healthProSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener reads from the same list the adapter displays, so an address set by
                // refresh is the one toConnect receives.
                getView().toConnect(list.get(position));
            }
        });


    }

    @Override
    protected void handlermessage(Message msg) {

    }

    @Override
    protected void handlPostDelay(int which) {

    }

    @Override
    public void refresh(HealthRoleBean healthRoleBean) {
        // A null or empty address on the role never clears the stored one; only a non-empty value
        // can replace it. For example, stored empty and new "A" takes the first branch, stored "A"
        // and new "B" takes the second, and stored "A" and new "A" changes nothing.
        if(!TextUtils.isEmpty(healthRoleBean.getDeviceMac())){
            if(TextUtils.isEmpty(list.get(0).getMac())){
                list.get(0).setMac(healthRoleBean.getDeviceMac());
                healthProSelectAdapter.notifyItemChanged(0);
            }else if(!healthRoleBean.getDeviceMac().equals(list.get(0).getMac())){
                list.get(0).setMac(healthRoleBean.getDeviceMac());
                healthProSelectAdapter.notifyItemChanged(0);
            }
        }
        // The same rule applies to the second entry, driven by deviceMacXY.
        if(!TextUtils.isEmpty(healthRoleBean.getDeviceMacXY())){
            if(TextUtils.isEmpty(list.get(1).getMac())){
                list.get(1).setMac(healthRoleBean.getDeviceMacXY());
                healthProSelectAdapter.notifyItemChanged(1);
            }else if(!healthRoleBean.getDeviceMacXY().equals(list.get(1).getMac())){
                list.get(1).setMac(healthRoleBean.getDeviceMacXY());
                healthProSelectAdapter.notifyItemChanged(1);
            }
        }

    }
}
