/*
 * Shows the message settings screen. initView sets the title and registers a toggle callback on
 * each of systemMsgSwich, devMsgSwich and msgFaceDisturbSwich. The fields are filled by
 * MsgSetActivity_ViewBinding, which also sends ivBack and rlTimeParagraph taps to onViewClicked,
 * where ivBack closes the screen.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;

public class MsgSetActivity extends BaseActivity {


    TextView tvTitle;
    SwitchViewSuper systemMsgSwich;
    SwitchViewSuper devMsgSwich;
    SwitchViewSuper msgFaceDisturbSwich;
    TextView tvTimeParagraph;

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.msg_set));
        setLisenter();
    }

    /**
     * Called from initView after the title is set. The switch fields must already be bound, or
     * setOnToggleChanged would be called on null.
     */
    private void setLisenter() {
        systemMsgSwich.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

            }
        });

        devMsgSwich.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

            }
        });

        msgFaceDisturbSwich.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

            }
        });
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_new_msg_set;
    }

    /**
     * Ids other than ivBack match no case and are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;

        }
    }



}
