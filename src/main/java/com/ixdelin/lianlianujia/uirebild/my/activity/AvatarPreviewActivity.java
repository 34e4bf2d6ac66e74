/*
 * Shows a user's avatar full screen and closes on any tap. initView reads a serialized
 * UserInfoBean from the "UserInfo" extra and, when its head image value is not empty, loads it
 * into ivImg with GlideImageLoader. A tap on the image or on the background reaches onViewClicked,
 * which finishes the activity.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.entry.UserInfoBean;
import com.ixdelin.lianlianujia.utils.GlideImageLoader;

public class AvatarPreviewActivity extends BaseActivity{

    /**
     * Package-private so AvatarPreviewActivity_ViewBinding can assign it.
     */
    ImageView ivImg;
    private UserInfoBean userInfo;

    @Override
    protected void initView(Intent intent) {
        Bundle extras = intent.getExtras();
        if(extras.containsKey("UserInfo")){
            userInfo = (UserInfoBean) extras.getSerializable("UserInfo");
        }

        if (userInfo != null) {
            if(!TextUtils.isEmpty(userInfo.getHeadimag())){
                // A value containing "http" is loaded as is. Any other value, such as "a/b.png",
                // is appended to the fixed server prefix first.
                if(userInfo.getHeadimag().contains("http")){
                    GlideImageLoader.loadImage(this, userInfo.getHeadimag(), ivImg);
                }else{
                    GlideImageLoader.loadImage(this, "https://iot.vendor.example:8081/" + userInfo.getHeadimag(), ivImg);
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_avatar_preview;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBg:
            case R.id.ivImg:
                finish();
                break;
        }
    }
}
