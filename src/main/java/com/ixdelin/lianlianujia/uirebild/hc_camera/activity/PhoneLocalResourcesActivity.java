/*
 * Shows one camera's locally saved pictures and videos as two fragments stacked in one container,
 * switched by a tab group and sharing one edit button. initView passes the same intent extras to
 * both fragments, adds both and hides the video one, so pictures show first. After that, tabs only
 * show or hide the fragments. Changing tabs first ends edit mode, then swaps which fragment is
 * visible. The edit button flips isEdit and passes it only to whichever fragment is not hidden.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.fragment.PhoneLocalPictureFragment;
import com.ixdelin.lianlianujia.uirebild.hc_camera.fragment.PhoneLocalVideoFragment;

/**
 * The pictures and videos of one camera kept on the phone, one fragment each. The edit button
 * turns the shown fragment's edit mode on and off.
 */
public class PhoneLocalResourcesActivity extends BaseActivity {
    private TextView tvBc;
    private PhoneLocalPictureFragment pictureFragment;
    private PhoneLocalVideoFragment videoFragment;
    /**
     * Holds the edit button's state for the visible fragment; every tab change resets it to false.
     */
    private boolean isEdit;

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_local_resources;
    }

    @Override
    protected void initView(Intent intent) {
        Bundle bundle = intent.getExtras();
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.local_storage));
        tvBc = findViewById(R.id.tvBc);
        tvBc.setText(getString(R.string.bianji));
        pictureFragment = new PhoneLocalPictureFragment();
        // Both fragments receive the same Bundle object taken from the starting intent.
        pictureFragment.setArguments(bundle);
        videoFragment = new PhoneLocalVideoFragment();
        videoFragment.setArguments(bundle);
        // Adding both at once and hiding the video fragment keeps each fragment alive, so later
        // tab changes only show or hide them and never recreate them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flContent, pictureFragment)
                .add(R.id.flContent, videoFragment)
                .hide(videoFragment)
                .commit();
        ((RadioGroup) findViewById(R.id.rgTab)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This runs before the switch, while the fragment being left is still the shown
                // one. That fragment leaves edit mode, and the button reads bianji again.
                setEdit(false);
                // Any checked id other than rbPicture selects the video fragment.
                boolean picture = checkedId == R.id.rbPicture;
                getSupportFragmentManager().beginTransaction()
                        .show(picture ? pictureFragment : videoFragment)
                        .hide(picture ? videoFragment : pictureFragment)
                        .commit();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvBc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEdit(!isEdit);
            }
        });
    }

    /**
     * Sets the button text to quxiaobianji while editing and bianji otherwise, then tells only the
     * fragment that is not hidden.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        tvBc.setText(getString(edit ? R.string.quxiaobianji : R.string.bianji));
        // The hidden fragment is not told, so it keeps whatever edit state it had.
        Fragment shown = pictureFragment.isHidden() ? videoFragment : pictureFragment;
        if (shown == pictureFragment) {
            pictureFragment.isEdit(edit);
        } else {
            videoFragment.isEdit(edit);
        }
    }
}
