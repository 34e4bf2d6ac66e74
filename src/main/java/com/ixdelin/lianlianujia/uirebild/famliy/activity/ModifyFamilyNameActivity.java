/*
 * Renames a family. The screen reads a serialized FamilyDB from the intent, checks the trimmed
 * input on save, and calls the cloud SDK's modifyFamily with the family id. On success it updates
 * and saves the local record, posts a RefreshFamilyListEvent and finishes. On error it shows the
 * server message under the field and stays open.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.event.RefreshFamilyListEvent;
import com.ixdelin.lianlianujia.utils.InputTools;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.callback.ISDKCallback;

/**
 * 修改家庭名称
 */

public class ModifyFamilyNameActivity extends BaseActivity {
    /**
     * Filled by ModifyFamilyNameActivity_ViewBinding.
     */
    TextView tvTitle;
    EditText etName;
    TextView tvTips;
    Button btnSave;
    private FamilyDB familyDB;
    private LoadingPopup refresh1;
    @Override
    protected void initView(Intent intent) {
        // Requires a Serializable FamilyDB under the "FamilyDB" extra.
        familyDB= (FamilyDB) intent.getExtras().getSerializable("FamilyDB");
        tvTitle.setText(getString(R.string.change_family_name));
        etName.setHint(getString(R.string.please_enter_new_family_name));
        btnSave.setText(getString(R.string.btn_ok));
        // One loading popup is reused for every save attempt.
        refresh1 = new LoadingPopup(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.new_input_name_layout;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                InputTools.hideSoftInput(this,etName);
                finish();
                break;
            case R.id.btnSave:
                // Cleared on each attempt so only the current error is shown.
                tvTips.setText("");
                // Trimmed, so "  Home " is checked and sent as "Home".
                final String strName = etName.getText().toString().trim();
                // The name is refused whenever StringUtils.noContainsEmoji returns true.
                if(StringUtils.noContainsEmoji(strName)){
                    tvTips.setText(getString(R.string.actionatnoce_tost));
                    return;
                }
                // A name equal to the current one is refused. String.equals makes this comparison
                // case-sensitive, so "home" versus "Home" counts as a change.
                if (null != familyDB && familyDB.getFamilyName().equals(strName)){
                    tvTips.setText(getString(R.string.always_with_old_name));
                    return;
                }
                // The length counts UTF-16 chars: six pass and seven fail. An empty name is
                // refused here.
                if(strName.isEmpty()){
                    tvTips.setText(getString(R.string.please_enter_new_family_name));
                    return;
                }
                if(strName.length()>6){
                    tvTips.setText(getString(R.string.family_name_not_greater));
                    return;
                }

                //请求网络修改
                refresh1.showPopupWindow();

                modifyFamilyName(strName);

                break;
        }
    }
    private void modifyFamilyName(final String strName) {

        // The request is keyed by the family's fId.
        IotCloudSDK.getFamilyManager().modifyFamily(familyDB.getfId(), strName, new ISDKCallback() {
            @Override
            public void onSuccess() {
                // The local record changes only after the server accepts the new name.
                familyDB.setFamilyName(strName);
                familyDB.save();
                refresh1.dismiss();
                ToastUtils.showToast(getString(R.string.famliyset_updata_famliy_s));
                InputTools.hideSoftInput(ModifyFamilyNameActivity.this,etName);
                //通知家庭列表刷新
                RxBus.getInstance().post(new RefreshFamilyListEvent());
                finish();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                refresh1.dismiss();
                // The popup is dismissed and the message is shown, leaving the input in place for
                // another try.
                tvTips.setText(errorMessage.getMessage());

            }
        });
    }
}
