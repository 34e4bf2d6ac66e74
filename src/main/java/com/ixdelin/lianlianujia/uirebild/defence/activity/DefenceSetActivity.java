package com.ixdelin.lianlianujia.uirebild.defence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;
import com.ixdelin.lianlianujia.view.dialog.NewTipsDialog;

/**
 * Security settings screen. It sets the title, shows the add icon, and routes taps on its rows to
 * other screens. The three defence rows open DefenseSceneActivity with DefenceSceneMode 1, 2 or 3
 * for home, out and withdrawal. The other rows open the alarm tone screen or the security record
 * screen, or ask for confirmation before clearing security records.
 */
public class DefenceSetActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.swich1)
    SwitchViewSuper mPoliceVoiceSwitch;
    @BindView(R.id.tvHintMusic)
    TextView tvHintMusic;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_defence_set;
    }

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.security_set));
        ivAdd.setVisibility(View.VISIBLE);
        setLisenter();
    }

    private void setLisenter() {
        mPoliceVoiceSwitch.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean isOn) {

            }
        });
    }

    @OnClick({R.id.ivBack, R.id.rlHomeDefense, R.id.rlOutDefense, R.id.rlWithdrawal, R.id.rlHintMusic, R.id.rlSecurityRecord, R.id.rlCleanSecurityRecords})
    public void onClick(View view) {
        // A new Bundle is made for each click, and only the scene rows fill it. The security
        // record screen therefore receives it without the "DeviceDB" entry that the defence tab
        // supplies.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlHomeDefense:

                // DefenseSceneActivity shows home-defence texts for mode 1.
                bundle.putInt("DefenceSceneMode", 1);
                IntentUtils.AtoBactivity(this, DefenseSceneActivity.class, bundle);
                break;
            case R.id.rlOutDefense:

                bundle.putInt("DefenceSceneMode", 2);
                IntentUtils.AtoBactivity(this, DefenseSceneActivity.class, bundle);
                break;
            case R.id.rlWithdrawal:

                // DefenseSceneActivity maps any value other than 1 and 2, including 3, to the
                // withdrawal texts.
                bundle.putInt("DefenceSceneMode", 3);
                IntentUtils.AtoBactivity(this, DefenseSceneActivity.class, bundle);
                break;
            case R.id.rlHintMusic:
                IntentUtils.AtoBactivity(this, SetAlarmToneActivity.class);
                break;
            case R.id.rlSecurityRecord:
                IntentUtils.AtoBactivity(this, SecurityRecordActivity.class, bundle);
                break;
            case R.id.rlCleanSecurityRecords:
                tipsDialog(getString(R.string.confirmation_clearance_security_records));
                break;
        }
    }

    /**
     * Shows the given message in a dialog with confirm and cancel callbacks.
     */
    private void tipsDialog(String str) {
        new NewTipsDialog(this, str, new NewTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {


            }

            @Override
            public void onCancel() {
            }
        }).show();
    }
}
