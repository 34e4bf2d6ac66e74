/*
 * Lets the user name a new family, checks the name and creates the family in the cloud.
 * CreateFamilyActivity_ViewBinding sets the four view fields and routes taps on ivBack and btnSave
 * to onViewClicked, so initView needs those fields bound before it runs. A save that passes the
 * checks shows the loading popup and calls createFamily. On success, the family and its rooms are
 * stored, RefreshFamilyListEvent is posted and the screen closes. On error, the popup is dismissed
 * and the server's message appears under the field.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DBcmd;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.event.RefreshFamilyListEvent;
import com.ixdelin.lianlianujia.utils.FamilyDBUtuls;
import com.ixdelin.lianlianujia.utils.InputTools;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Family;
import com.iot.cloud.sdk.callback.ICallback;

/**
 * 创建家庭: a name, sent to the cloud; the new family and its rooms are stored locally.
 */
public class CreateFamilyActivity extends BaseActivity {
    TextView tvTitle;
    EditText etName;
    TextView tvTips;
    Button btnSave;
    protected LoadingPopup refresh1;

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.create_family));
        etName.setHint(getString(R.string.please_enter_new_family_name));
        btnSave.setText(getString(R.string.create));
        refresh1 = new LoadingPopup(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.new_input_name_layout;
    }

    /**
     * Both buttons share this handler and are told apart by view id, and any other id does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                InputTools.hideSoftInput(this, etName);
                finish();
                break;
            case R.id.btnSave:
                // The old tip is cleared first, so only the current failure shows.
                tvTips.setText("");
                String name = etName.getText().toString().trim();
                // The checks run in a fixed order: noContainsEmoji returning true, then an empty
                // name, then more than 6 characters. The first check that fails sets the tip and
                // returns. For example, " 家 " is trimmed to "家" and passes, while a 7-character
                // name is refused.
                if (StringUtils.noContainsEmoji(name)) {
                    tvTips.setText(getString(R.string.actionatnoce_tost));
                    return;
                }
                if (name.isEmpty()) {
                    tvTips.setText(getString(R.string.please_enter_new_family_name));
                    return;
                }
                // length() counts UTF-16 units, so a character outside the Basic Multilingual
                // Plane counts as two.
                if (name.length() > 6) {
                    tvTips.setText(getString(R.string.family_name_not_greater));
                    return;
                }
                refresh1.showPopupWindow();
                createFamily(name);
                break;
        }
    }

    private void createFamily(String name) {
        IotCloudSDK.getFamilyManager().addFamily(name, new ICallback<Family>() {
            @Override
            public void onSuccess(Family family) {
                // Local storage is written before RefreshFamilyListEvent is posted, so the event
                // follows the saved data.
                FamilyDBUtuls.sava(family);
                DBcmd.initRoomData(family);
                refresh1.dismiss();
                InputTools.hideSoftInput(CreateFamilyActivity.this, etName);
                RxBus.getInstance().post(new RefreshFamilyListEvent());
                finish();
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                refresh1.dismiss();
                // The screen stays open, so the user can edit the name and save again.
                tvTips.setText(errorMessage.getMessage());
            }
        });
    }
}
