/*
 * The area is kept as one line of text in tvArea: it is filled from the UserInfo extra, edited
 * through a dialog, and on save split into three parts that are sent with the user's id and sex; a
 * good reply posts UpdataUserInfoEvent and closes the screen.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.allen.library.utils.MD5;
import com.baidu.mapapi.map.MapView;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.nets.personal.PersonalrRequestApi;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.entry.GetResultBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.UpdateAppUserBean;
import com.ixdelin.lianlianujia.uirebild.my.entry.UserInfoBean;
import com.ixdelin.lianlianujia.uirebild.my.event.UpdataUserInfoEvent;
import com.ixdelin.lianlianujia.utils.ToastUtils;

/**
 * 选择地区：显示用户当前的"国家 省 市"，点地区可改写，保存后更新到服务器。
 */
public class SelectAreaActivity extends BaseActivity {
    TextView tvTitle;
    TextView tvBc;
    TextView tvArea;
    MapView mapView;
    private UserInfoBean userInfo;

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(R.string.select_area);
        tvBc.setText(R.string.save);
        // Without extras userInfo stays null, and save then refuses with the format hint.
        if (intent.getExtras() != null) {
            userInfo = (UserInfoBean) intent.getExtras().getSerializable("UserInfo");
        }
        // If any of the three parts is missing, tvArea keeps the text from the layout.
        if (userInfo != null && userInfo.getCountry() != null && userInfo.getProvince() != null && userInfo.getCity() != null) {
            tvArea.setText(userInfo.getCountry() + " " + userInfo.getProvince() + " " + userInfo.getCity());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvArea:
                // The area is typed as free text, prefilled with what tvArea shows; OK writes the
                // trimmed text back, and nothing is sent until save.
                EditText editText = new EditText(this);
                editText.setText(tvArea.getText());
                new AlertDialog.Builder(this)
                        .setTitle(R.string.select_area)
                        .setView(editText)
                        .setNegativeButton(R.string.btn_cancel, null)
                        .setPositiveButton(R.string.btn_ok, (dialog, which) -> tvArea.setText(editText.getText().toString().trim()))
                        .show();
                break;
            case R.id.tvBc:
                save();
                break;
        }
    }

    private void save() {
        // Split on runs of whitespace: "China Guangdong Shenzhen" gives three parts, while an
        // empty text gives one part and a four-word area gives four, and both of those are
        // rejected.
        String[] parts = tvArea.getText().toString().trim().split("\\s+");
        if (userInfo == null || parts.length != 3) {
            ToastUtils.showToast(getString(R.string.select_area_format));
            return;
        }
        UpdateAppUserBean bean = new UpdateAppUserBean();
        long l = System.currentTimeMillis();
        bean.setTimestamp(l);
        bean.setSign(MD5.EncoderByMd5(Constants2.API_APP_KEY + l + Constants2.API_APP_KEY));
        // userId and sex are copied from the received info, so the request carries them unchanged
        // along with the new area.
        bean.setUserId(userInfo.getUserId());
        bean.setSex(userInfo.getSex());
        bean.setCountry(parts[0]);
        bean.setProvince(parts[1]);
        bean.setCity(parts[2]);
        PersonalrRequestApi.updateAppUser(bean, new CommonObserver<GetResultBean>() {
            @Override
            protected void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            protected void onSuccess(GetResultBean result) {
                // Only errno 100 closes the screen; another errno shows its errmsg, and a reply
                // without res leaves the screen open with no message.
                if (result.getRes() != null && result.getRes().getErrno() == 100) {
                    RxBus.getInstance().post(new UpdataUserInfoEvent());
                    finish();
                } else if (result.getRes() != null) {
                    ToastUtils.showToast(result.getRes().getErrmsg());
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_select_area;
    }
}
