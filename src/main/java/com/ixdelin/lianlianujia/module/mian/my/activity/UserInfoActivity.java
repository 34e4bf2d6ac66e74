/*
 * Shows the user's avatar, name and account, and opens screens for changing the mailbox, the
 * password and the third-party logins. It also offers log out and a LAN switch. Starting values
 * come from intent extras and SharedPreferences. A new name goes from RenamePopup to the
 * presenter, which calls AmendName. A new avatar goes through a permission check and the picture
 * picker, then to the presenter on request code 188, which calls postAvar. An AmendEvent on RxBus
 * closes the screen. The LAN switch stores "onoff" and sets Constants2.isCanBeLan. Turning it on
 * starts a LAN search for the stored family; turning it off may disconnect MQTT.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.lan.mqtt.MqttClientManager;
import com.ixdelin.lianlianujia.lan.util.LanUtils;
import com.ixdelin.lianlianujia.module.mian.my.presenter.UserInfoPresenter;
import com.ixdelin.lianlianujia.module.mian.my.view.IUserInfoView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AmendEvent;
import com.ixdelin.lianlianujia.rxbus.event.SetInfoEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.uirebild.my.event.UpdataUserInfoEvent;
import com.ixdelin.lianlianujia.utils.GlideImageLoader;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.PermissionUtils;
import com.ixdelin.lianlianujia.utils.PictureSelectUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.UtilsStyle;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;
import com.ixdelin.lianlianujia.view.popupview.RenamePopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements IUserInfoView {
    /**
     * The annotated fields are filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.rl_avar)
    RelativeLayout rlAvar;
    @BindView(R.id.iv_avar)
    CircleImageView ivAvar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_xgyx)
    LinearLayout llXgyx;
    @BindView(R.id.bt_xgyx)
    RelativeLayout btXgyx;
    @BindView(R.id.bt_wszl)
    RelativeLayout btWszl;
    @BindView(R.id.bt_xgmm)
    RelativeLayout btXgmm;
    @BindView(R.id.bt_unbind)
    RelativeLayout btUnbind;
    @BindView(R.id.bt_tczh)
    Button btTczh;
    @BindView(R.id.ll_unbind)
    LinearLayout llUnbind;

    /**
     * Rename popup built in onStart and set to null in onPause; the bt_wszl click rebuilds it if
     * it is null.
     */
    private RenamePopup scalePopup4;

    private String url;
    private String name;
    private String phone;
    /**
     * The list is handed to the picker and replaced by the picker's result in onActivityResult.
     */
    private List<LocalMedia> selectList;
    private Disposable disposable;
    @BindView(R.id.swich_jyw)
    SwitchViewSuper swichJyw;

    @Override
    protected void initPresenter(Intent intent) {
        // If the intent has no extras, the NullPointerException is caught and the fields stay
        // null; the TextUtils.isEmpty checks in initView treat null as empty.
        try {
            url = intent.getExtras().getString("url","");
            name = intent.getExtras().getString("name","");
            phone = intent.getExtras().getString("phone","");
        }catch (NullPointerException e){
            LogUtil.e("数据为空");
        }
        mPresenter = new UserInfoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user;
    }

    @Override
    protected void onDestroy() {
        // Disposes the subscription and destroys the presenter before super runs; nulling both
        // makes a repeat call harmless.
        if(disposable!=null){
            disposable.dispose();
            disposable = null;
        }
        if(mPresenter!=null){
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(scalePopup4!=null&&scalePopup4.isShowing()){
            scalePopup4.dismiss();
        }
        scalePopup4 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    private void createPop(){
        if(scalePopup4 == null){
            scalePopup4 = new RenamePopup(this);
            scalePopup4.setOnShuruClcikLisenter(new RenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String newName) {
                    mPresenter.onSetName(newName);
                }

                @Override
                public void ondismiss() {

                }
            });
        }
    }

    @Override
    protected void initView() {
        selectList = new ArrayList<>();
        UtilsStyle.setStatusBarMode(this, true);
        if (!TextUtils.isEmpty(url )) {
            GlideImageLoader.loadImage(this, url, ivAvar);
        }
        if (!TextUtils.isEmpty(name )) {
            tvName.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            tvType.setText(phone);
        }
        String SDP_ACCOUNT = SharedPreferencesMgr.getString("phone", "");
        if(SDP_ACCOUNT.contains("@")){
            llXgyx.setVisibility(View.VISIBLE);
        }else {
            llXgyx.setVisibility(View.GONE);
        }
        tvType.setText(SDP_ACCOUNT);
        createPop();
        disposable = RxBus.getInstance().toObservable().compose(bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                LogUtil.e(o.toString());
                if(o instanceof AmendEvent){
                    LogUtil.e("退出");
                    finish();
                }
            }
        });

        // A missing or empty value turns the switch on. Otherwise only the exact value "on" turns
        // it on, and any other value turns it off.
        String info = SharedPreferencesMgr.getString("onoff","");
        if(TextUtils.isEmpty(info)){
            swichJyw.setToggleOn();
        }else {
            if (info.equals("on")) {
                swichJyw.setToggleOn();
            } else {
                swichJyw.setToggleOff();
            }
        }//开关默认打开
        swichJyw.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    // Turning on stores "on" and allows LAN use. If a family id is stored, it
                    // searches the LAN for it; Integer.parseInt throws on a non-numeric id.
                    SharedPreferencesMgr.setString("onoff", "on");
                    Constants2.isCanBeLan = true;
                    String familyId = SharedPreferencesMgr.getString("familyId", "");
                    if (!TextUtils.isEmpty(familyId)) {
                        LanUtils.searchLan(Integer.parseInt(familyId));
                    }
                } else {
                    SharedPreferencesMgr.setString("onoff", "off");
                    // MQTT is disconnected only when judgeisLanDevice returns true; LAN use is
                    // then disallowed either way.
                    if (LanUtils.judgeisLanDevice()) {
                        MqttClientManager.getInstance().disconnect();
                    }
                    Constants2.isCanBeLan = false;
                }
            }
        });
    }

    @OnClick({R.id.rl_avar, R.id.bt_xgyx, R.id.bt_wszl, R.id.bt_xgmm, R.id.bt_tczh, R.id.iv_avar, R.id.bt_setlogin,R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // The avatar image and its row share the same permission and picker flow.
            case R.id.iv_avar:
            case R.id.rl_avar:
                initPermission();
                break;
            case R.id.bt_xgyx:
                IntentUtils.AtoBactivity(this, ModifyMailboxActivity.class);
                break;
            case R.id.bt_wszl:
                if(scalePopup4!=null){
                    // The popup opens with the name currently shown, not the intent extra.
                    scalePopup4.setName(tvName.getText().toString());
                    scalePopup4.showPopupWindow();
                }else {
                    createPop();
                    scalePopup4.setName(tvName.getText().toString());
                    scalePopup4.showPopupWindow();
                }
                break;
            case R.id.bt_xgmm:
                IntentUtils.AtoBactivity(this, AmendPassWordActivity.class);
                break;
            case R.id.bt_setlogin:
                IntentUtils.AtoBactivity(this, SetThirdPartyLoginActivity.class);
                break;
            case R.id.bt_tczh:
                outLogin();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initPermission() {
        // checkPermission returns the permissions still missing. An empty array opens the picker
        // for one image; otherwise they are requested with code 100, and the picker is not opened
        // on that path.
        String[] mPermissionList = PermissionUtils.checkPermission(this);
        if (mPermissionList.length == 0) {
            PictureSelectUtils.togetPicture(this, 1, selectList);
        } else {
            ActivityCompat.requestPermissions(this, mPermissionList, 100);
        }
    }

    @Override
    public void AmendName(String name) {
        // Presenter callback after a rename; SetInfoEvent tells other subscribers that the profile
        // changed.
        tvName.setText(name);
        RxBus.getInstance().post(new SetInfoEvent());
    }

    @Override
    public void postAvar(String url) {
        // Stores the new avatar URL under the headimg key, shows it, and posts two events so other
        // screens can refresh.
        SharedPreferencesMgr.setString(MyConstant.key.headimg, url);
        Glide.with(this).load(url).into(ivAvar);
        RxBus.getInstance().post(new SetInfoEvent());
        RxBus.getInstance().post(new UpdataUserInfoEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request 188 are handled. The old list is cleared, then replaced, and
        // only the first item's compressed path is uploaded, in line with the single-image picker
        // call.
        if (resultCode == RESULT_OK && requestCode == 188) {
            if (selectList != null) {
                selectList.clear();
            }
            // 图片、视频、音频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            mPresenter.toheadimg(selectList.get(0).getCompressPath());
        }
    }

}
