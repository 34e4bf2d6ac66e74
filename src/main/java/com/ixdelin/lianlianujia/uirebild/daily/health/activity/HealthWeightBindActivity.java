/*
 * Binds a Bluetooth device found by the presenter to the health role passed in the launching
 * intent. initView installs the presenter, reads the isBind flag and the role, loads data and
 * starts a search, and the presenter reports back through searchSuccess, searchFails and
 * bindAdapter. For a found device, the role is updated on the server with the device's address and
 * name. On success, the activity either returns the role to its caller or opens
 * HealthWeightDisplayActivity with it, then finishes. The presenter's connection is torn down on
 * back and on destroy.
 */
package com.ixdelin.lianlianujia.uirebild.daily.health.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.nets.healthy.HealthRecordsApi;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.daily.health.adapter.HealthBindDeviceAdapter;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.HealthRoleBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.model.MsgObjBean;
import com.ixdelin.lianlianujia.uirebild.daily.health.presenter.HealthWeightBindPresenter;
import com.ixdelin.lianlianujia.uirebild.daily.health.view.IHealthWeightBindView;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class HealthWeightBindActivity extends BaseActivity implements IHealthWeightBindView.View {

    TextView tvTitle;
    TextView tvBc;
    RecyclerView rv5;
    TwinklingRefreshLayout refreshLayout;

    /**
     * Created at the end of initView; searchSuccess uses it, so it must exist before any device is
     * reported.
     */
    private SimpleDateFormat mFormatter;
    private HealthRoleBean healthRole;
    /**
     * When true the role goes back to the caller through setResult; when false the display screen
     * is started instead.
     */
    public boolean isBind;

    @Override
    public HealthWeightBindPresenter getPresenter() {
        return (HealthWeightBindPresenter) super.getPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_health_weight_bind;
    }

    @Override
    protected void initView(Intent intent) {
        // The presenter must be set before any getPresenter() call, because getPresenter only
        // casts whatever the base class holds.
        setPresenter(new HealthWeightBindPresenter());
        // The launching intent must carry extras; a missing isBind entry reads as false.
        isBind = getIntent().getExtras().getBoolean("isBind");
        startUI();
        getPresenter().initData();

        //使用蓝牙搜索设备
        if(BluetoothAdapter.getDefaultAdapter().enable()) {
            getPresenter().searchDevice();
        } else {
            ToastUtils.showToast(getString(R.string.healthturgoscope_kqly));
        }
        // Produces a 14-digit timestamp, year through seconds, with no separators.
        mFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's device connection before the base class tears down the
        // activity.
        getPresenter().connectDistory();
        super.onDestroy();
    }

    private void startUI() {
        // Must be a Serializable HealthRoleBean; its id identifies the role in the bind request.
        healthRole = (HealthRoleBean) getIntent().getExtras().getSerializable("healthRole");
        tvTitle.setText(getString(R.string.ht_bind_dev_tt));
        tvBc.setText(getString(R.string.ht_bind_dev_cxsm));
        // The retry text stays hidden until a search fails.
        tvBc.setVisibility(View.GONE);
    }

    @Override
    public void searchSuccess(BluetoothDevice device) {
        showRefreshView(getString(R.string.loading), true);
        String time = mFormatter.format(System.currentTimeMillis());
        // The sign is an MD5 of the timestamp wrapped on both sides by a fixed string, and the
        // same timestamp is also sent as its own field.
        String sign = AppUtil.MD5("IxdelinKeJi" + time + "IxdelinKeJi");
        Map<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("timestamp", time);
        map.put("id", healthRole.getId());
        map.put("deviceMac", device.getAddress());
        map.put("deviceName", device.getName());
        HealthRecordsApi.modifyHealthRole(map, new CommonObserver<MsgObjBean>() {
            @Override
            protected void onError(String errorMsg) {
                dismissRefreshView();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(MsgObjBean bean) {
                dismissRefreshView();
                // Only code 100 counts as success; any other code shows the server's message and
                // leaves this screen open.
                if (bean.getCode() == 100) {
                    // The local role is changed only after the server accepts it, so the role
                    // passed on carries the new device.
                    healthRole.setDeviceMac(device.getAddress());
                    healthRole.setDeviceName(device.getName());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("healthRole", healthRole);
                    Intent intent = new Intent();
                    intent.setClass(HealthWeightBindActivity.this, HealthWeightDisplayActivity.class);
                    intent.putExtras(bundle);
                    // With isBind this intent is not started; it is only handed back as result
                    // data with code 10012.
                    if(isBind) {
                        setResult(10012, intent);
                    } else {
                        // 跳转体重详情页面
                        startActivity(intent);
                    }
                    // Finishing covers both branches: with isBind it delivers the result, and
                    // otherwise the display screen takes this one's place.
                    finish();
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void searchFails() {
        ToastUtils.showToast(getString(R.string.healthweightbind_smjs));
        // Showing tvBc offers the retry action that onClick handles.
        tvBc.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the view binding for the back icon and the retry text; the retry hides itself
     * before searching again, so it reappears only if that search also fails.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                getPresenter().connectDistory();
                finish();
                break;
            case R.id.tvBc:
                tvBc.setVisibility(View.GONE);
                getPresenter().searchDevice();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindAdapter(HealthBindDeviceAdapter healthBindDeviceAdapter) {
        // The presenter builds the adapter and its data; here it is only attached with a vertical
        // list layout.
        rv5.setLayoutManager(new LinearLayoutManager(this));
        rv5.setAdapter(healthBindDeviceAdapter);
    }
}
