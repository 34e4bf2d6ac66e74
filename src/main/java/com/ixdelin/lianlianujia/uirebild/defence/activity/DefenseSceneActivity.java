/*
 * Shows one defence scene's settings. The scene is chosen by the DefenceSceneMode extra, which
 * sets the title and the scene name. A tap on the back arrow closes the screen, and a tap on the
 * name row opens a rename dialog.
 */
package com.ixdelin.lianlianujia.uirebild.defence.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.view.dialog.NewInputContentDialog;

public class DefenseSceneActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBc)
    TextView tvBc;
    @BindView(R.id.tvSceneName)
    TextView tvSceneName;
    private Bundle bundle;
    private int mDefenceSceneMode;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_defence_scene;
    }

    @Override
    protected void initView(Intent intent) {
        bundle = intent.getExtras();
        // The intent must carry extras. If the key is absent, getInt returns 0.
        mDefenceSceneMode = bundle.getInt("DefenceSceneMode");
        // 1 selects home defence and 2 selects out defence. Any other value, including 3 or a
        // missing key read as 0, selects withdrawal.
        switch (mDefenceSceneMode) {
            case 1:
                tvTitle.setText(getString(R.string.home_defense_mode));
                tvSceneName.setText(getString(R.string.fabrication_home));
                break;
            case 2:
                tvTitle.setText(getString(R.string.out_defense_mode));
                tvSceneName.setText(getString(R.string.out_defence));
                break;
            default:
                tvTitle.setText(getString(R.string.withdrawal_mode));
                tvSceneName.setText(getString(R.string.withdrawal_defence));
                break;
        }
        // The extra text view is made visible with the same label in every mode.
        tvBc.setVisibility(View.VISIBLE);
        tvBc.setText(getString(R.string.adddelayed_bc));
    }

    @OnClick({R.id.ivBack, R.id.rlResetSceneName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlResetSceneName:
                // The title comes from resources, while the hint is a fixed string whatever the
                // mode.
                inputContentDialog(getString(R.string.rename_name), "在家布防");
                break;
        }
    }

    /**
     * Opens a text-input dialog with the given title and hint, plus confirm and cancel callbacks.
     */
    private void inputContentDialog(String title, String hint) {
        new NewInputContentDialog(this, title, hint, "", 6, new NewInputContentDialog.OnCancelListener() {
            @Override
            public void onConfirm(String name) {

            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

}
