/*
 * Shares a family with another account: the user types a phone number or email address, the input
 * is checked, and the cloud SDK's family manager is asked to add the share. Whether the input
 * contains '@' decides both which format check runs and which SDK call is made. On success it
 * notifies a device from the family, posts a family-list refresh event and closes. On error it
 * shows the server message and stays open for another try. A loading popup is shown before the SDK
 * call and dismissed in both outcomes.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.event.RefreshFamilyListEvent;
import com.ixdelin.lianlianujia.utils.InputTools;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ICallback;

import java.util.List;

public class ShareFamliyActivity extends BaseActivity {

    /**
     * 名称
     */
    TextView tvTitle;
    private LoadingPopup refresh1;
    EditText etName;
    TextView tvTips;
    Button btnSave;
    private FamilyDB familyDB;
    private DeviceController deviceController;
    //第一个有设备的房间里的设备
    private List<DeviceDB> deviceDBS;
    /**
     * The room list of the family that was passed in, scanned once in initView.
     */
    private List<RoomDB> listrs;

    @Override
    protected int getLayout() {
        return R.layout.new_input_name_layout;
    }

    @Override
    protected void initView(Intent intent) {
        // The extras must hold a FamilyDB under this key. Its id is what the share calls use, and
        // its name is appended to the title.
        familyDB = (FamilyDB) intent.getExtras().getSerializable("FamilyDB");
        tvTitle.setText(getString(R.string.famliy_share_share) + familyDB.getFamilyName());
        etName.setHint(getString(R.string.enter_mobile_number_or_email_address));
        btnSave.setText(getString(R.string.btn_ok));
        refresh1 = new LoadingPopup(this);
        listrs=familyDB.getRoomDBSList();
        // Stops at the first room whose device list is non-empty. If no room has devices,
        // deviceDBS stays null and shareSuccess skips the device notice.
        if (listrs!=null&&listrs.size()>0){
            for (RoomDB roomDB:listrs){
                if (roomDB.getDeviceDBS().size()>0){
                    deviceDBS=roomDB.getDeviceDBS();
                    break;
                }
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // Clears the previous error so that only the message from this attempt is shown.
                tvTips.setText("");
                String account = etName.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    tvTips.setText(getString(R.string.enter_mobile_number_or_email_address));
                    return;
                }
                // When StringUtils.noContainsEmoji returns true, the input is rejected with this
                // message.
                if (StringUtils.noContainsEmoji(account)) {
                    tvTips.setText(getString(R.string.actionatnoce_tost));
                    return;
                }
                // Any '@' sends the input to the email check. Everything else must pass the phone
                // check.
                if (account.contains("@")) {
                    if (!RegexUtils.checkEmail(account)) {
                        tvTips.setText(getString(R.string.enter_correct_email_address));
                        return;
                    }
                } else {
                    if (!RegexUtils.checkPhone(account)) {
                        tvTips.setText(getString(R.string.please_enter_correct_mobile));
                        return;
                    }
                }
                // The popup is shown only after all checks pass, and each SDK callback dismisses
                // it.
                refresh1.showPopupWindow();
                shareFamily(account, familyDB);
                break;
            case R.id.ivBack:
                InputTools.hideSoftInput(this,etName);
                finish();
                break;
        }
    }

    private void shareFamily(String account, FamilyDB familyDB) {
        if (account.contains("@")) {
            // The Integer passed to onSuccess is forwarded unchanged to shareSuccess.
            IotCloudSDK.getFamilyManager().addShareByEmail(account, familyDB.getfId(), new ICallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    shareSuccess(integer);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // Dismisses the popup and shows the message in tvTips, leaving the entered
                    // account in place for a retry.
                    refresh1.dismiss();
                    tvTips.setText(errorMessage.getMessage());
                }
            });
        } else {
            IotCloudSDK.getFamilyManager().addShare(account, familyDB.getfId(), new ICallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    shareSuccess(integer);
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    refresh1.dismiss();
                    tvTips.setText(errorMessage.getMessage());
                }
            });
        }
    }

    private void shareSuccess(Integer integer) {
        refresh1.dismiss();
        ToastUtils.showToast(getString(R.string.famliy_share_pop_p_s));
        if (deviceDBS!=null&&deviceDBS.size()>0) {
            // Builds the controller from the first device's product id with an empty second
            // argument, then sends the share result value together with 2.
            deviceController = new DeviceController(deviceDBS.get(0).getProductId(), "");
            deviceController.sendShare(integer, 2);
        }
        InputTools.hideSoftInput(this,etName);
        // Lets screens listening on RxBus reload the family list before this one finishes.
        RxBus.getInstance().post(new RefreshFamilyListEvent());
        finish();
    }
}
