/*
 * Shows the signed-in user's page and sends taps to other screens. The page shows the avatar,
 * nickname, phone or email, the app version and a red dot for unread cloud messages. MinePresenter
 * fetches the user info and calls getInfo, which caches it in userInfo and redraws the views
 * through the handler. The red dot's state is a preferences flag keyed by Constants2.pid: an RxBus
 * CloudMessage sets it, and a tap on the message row clears it. ButterKnife binds the views in
 * onCreateView. onDestroyView first disposes the RxBus subscription, then unbinds, which nulls the
 * view fields.
 */
package com.ixdelin.lianlianujia.module.mian.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.module.mian.my.activity.AllManageActivity;
import com.ixdelin.lianlianujia.module.mian.my.activity.LanguageSettingActivity;
import com.ixdelin.lianlianujia.module.mian.my.activity.UserInfoActivity;
import com.ixdelin.lianlianujia.module.mian.my.presenter.MinePresenter;
import com.ixdelin.lianlianujia.module.mian.my.view.IMineView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.LoginAginEvent;
import com.ixdelin.lianlianujia.rxbus.event.SetInfoEvent;
import com.ixdelin.lianlianujia.uirebild.MainActivity;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.my.Utils.CheckVersionUpgradeUtils;
import com.ixdelin.lianlianujia.uirebild.my.activity.AlarmSetActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.DeviceFirmwareUpgradeActivity;
import com.ixdelin.lianlianujia.uirebild.my.activity.MessagActivity;
import com.ixdelin.lianlianujia.utils.GlideImageLoader;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ObtainAPKVersionUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.PullScrollView;
import com.iot.cloud.sdk.bean.CloudMessage;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MineFragment extends BaseFragment<MinePresenter> implements IMineView {
    ImageView llAll;
    CircleImageView ivAvar;
    TextView tvName;
    TextView tvType;
    RelativeLayout rvHead;
    Button btAfxt;
    Button btSbgx;
    Button btGlsy;
    Button btBjxx;
    ImageView ivMessage;
    Button btXitz;
    ImageView ivMhd;
    RelativeLayout rlXxtz;
    Button btBzzx;
    Button btFzgn;
    Button btJcgx;
    TextView tvBb;
    TextView tvDown;
    ImageView ivHd;
    Button btXtsz;
    Button btGywm;
    PullScrollView pullscroll;
    Button btnPersonalCenter;

    Unbinder unbinder;

    private Double versionName;

    /**
     * Created on the first update-check tap and reused after that, including by onActivityResult.
     */
    protected CheckVersionUpgradeUtils versionUpgrade;


    /**
     * Holds the RxBus subscription made in initView. onDestroyView disposes and nulls it so that
     * events stop reaching views once they are unbound.
     */
    private Disposable disposable;

    /**
     * Holds the last user passed to getInfo and is null until then. While it is null,
     * onHiddenChanged fetches again and gotoUserInfo opens the profile screen with an empty
     * bundle.
     */
    private UserInfo userInfo;//用户信息

    /**
     * getInstance
     * @return
     */
    public static MineFragment newInstance() {
        // The arguments bundle is empty; it only makes getArguments() non-null.
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化MVP
     */
    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its IMineView, the target of getInfo and the
        // other view callbacks.
        mPresenter = new MinePresenter(this);
    }

    /**
     * initView
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {


        //显示本地APK的版本号
        tvBb.setText("V"+ObtainAPKVersionUtils.getVersionName(getContext()));

        // The flag is stored under "sharedMsg_" plus the pid, so each pid has its own red-dot
        // state, and it defaults to false (dot hidden). Because it is kept in preferences, the dot
        // survives a restart.
        Boolean hasSharedMsg = SharedPreferencesMgr.getBoolean("sharedMsg_" + Constants2.pid, false);
        if (hasSharedMsg){
            ivMhd.setVisibility(View.VISIBLE);
        }else {
            ivMhd.setVisibility(View.GONE);
        }


        // Listens on the app-wide RxBus, tied to the host's lifecycle through bindToLifecycle. The
        // cast assumes the host activity is MainActivity.
        disposable = RxBus.getInstance().toObservable()
                .compose(((MainActivity)getActivity()).bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {

                        // A SetInfoEvent refetches the profile only while isfinish is false,
                        // whereas a LoginAginEvent always refetches.
                        if (event instanceof SetInfoEvent && !isfinish){
                            mPresenter.getUserInfo();
                        }else if (event instanceof CloudMessage){
                            // The flag is written before the view is touched, so the dot still
                            // appears on the next initView even if ivMhd is already null or
                            // setting its visibility throws.
                            SharedPreferencesMgr.setBoolean("sharedMsg_" + Constants2.pid, true);
                            try{
                            if (ivMhd!=null){
                                ivMhd.setVisibility(View.VISIBLE);
                            }
                            }catch (Exception e){

                            }

                        }else if (event instanceof LoginAginEvent){
                            mPresenter.getUserInfo();
                        }
                    }
                });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //Apply updateUI
        if (!hidden && !isHidden()){
            if (userInfo == null){
                mPresenter.getUserInfo();
            }
        }

    }

    @Override
    protected void lazyLoad() {
        // Fetches on every lazy load, even when userInfo is cached, then gives llAll to pullscroll
        // as its zoom view.
        mPresenter.getUserInfo();
        pullscroll.setZoomView(llAll);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 监听
     * @param view
     */
    public void onClick(View view) {
        // The binding calls this for each view given a listener. Ids with no case, such as
        // bt_xtsz, fall into default and do nothing.
        switch (view.getId()) {
            case R.id.bt_afxt://设备固件升级
                IntentUtils.AtoBactivity(getContext(), DeviceFirmwareUpgradeActivity.class);

                break;
            case R.id.bt_jcgx://app更新检测
                if (versionUpgrade == null) {
                    versionUpgrade = new CheckVersionUpgradeUtils(getActivity());
                }
                versionUpgrade.checkVersion();
                break;
            case R.id.rl_xxtz://消息通知
                // Hides the dot and clears the stored flag before opening the message list, so the
                // dot stays hidden on later initViews until another CloudMessage arrives.
                ivMhd.setVisibility(View.GONE);//清除消息
                SharedPreferencesMgr.setBoolean("sharedMsg_" + Constants2.pid, false);
                IntentUtils.AtoBactivity(getContext(), MessagActivity.class);
                break;
            case R.id.rv_head://用户信息
                gotoUserInfo();
                break;
            case R.id.bt_bjxx://报警信息
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                IntentUtils.AtoBactivity(getContext(), AlarmSetActivity.class, bundle);
                break;
            case R.id.bt_gywm:
                IntentUtils.AtoBactivity(getContext(), LanguageSettingActivity.class);
                break;
            case R.id.bt_glsy:
                IntentUtils.AtoBactivity(getContext(), AllManageActivity.class);
                break;
            case R.id.btn_personal_center:
                gotoUserInfo();
                break;
            default:
        }
    }

    /**
     * 提示用户安装最新版时，点击确认按钮之后会到这里
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK triggers the install. Other codes and cancelled
        // results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            versionUpgrade.installAPK();
        }
    }

    /**
     * Opens UserInfoActivity with whichever of url, name and phone are non-empty in the cached
     * user. For example, nickName "A" with an empty tel and headimag passes only name. With no
     * cached user, the bundle has no extras.
     */
    private void gotoUserInfo(){
        Bundle bundle = new Bundle();
        if (userInfo!=null){
            if (!TextUtils.isEmpty(userInfo.headimag)){
                bundle.putString("url",userInfo.headimag);
            }
            if (!TextUtils.isEmpty(userInfo.nickName)){
                bundle.putString("name",userInfo.nickName);
            }
            if (!TextUtils.isEmpty(userInfo.tel)){
                bundle.putString("phone",userInfo.tel);
            }
            IntentUtils.AtoBactivity(getContext(), UserInfoActivity.class, bundle);
        }else {
            IntentUtils.AtoBactivity(getContext(), UserInfoActivity.class, bundle);
        }
    }

    @Override
    public void getInfo(UserInfo userInfo) {
        // userInfo must be non-null, since toString is called before any check.
        LogUtil.e("用户信息",userInfo.toString());
        this.userInfo = userInfo;
        /*updateUI*/
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ivAvar!=null){
                    // Glide loads the avatar only when the URL is non-empty and a context exists.
                    // Otherwise the avatar_1 mipmap is shown.
                    if (userInfo.headimag!=null&&!TextUtils.isEmpty(userInfo.headimag)&&getContext()!=null){
                        //最后是用来设置图片的地方
                        GlideImageLoader.loadImage(getContext(), userInfo.headimag, ivAvar);
                    }else {
                        ivAvar.setImageResource(R.mipmap.avatar_1);
                    }
                }

                // A null or empty nickname shows the new_user string instead.
                if (userInfo.nickName!=null&&!TextUtils.isEmpty(userInfo.nickName)&&tvName!=null){
                    tvName.setText(userInfo.nickName);
                }else if (tvName!=null){
                    tvName.setText(getString(R.string.new_user));
                }

                // A phone number is preferred over email; with neither present tvType is hidden,
                // and it is shown again when either is present.
                if (userInfo.tel!=null&&!TextUtils.isEmpty(userInfo.tel)&&tvType!=null){
                    tvType.setText(userInfo.tel);
                    tvType.setVisibility(View.VISIBLE);
                }else if (userInfo.email!=null&&!TextUtils.isEmpty(userInfo.email)&&tvType!=null){
                    tvType.setText(userInfo.email);
                    tvType.setVisibility(View.VISIBLE);
                }else if (tvType!=null){
                    tvType.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 跟新版本
     */
    @Override
    public void isupdata() {
        // Shows ivHd when a newer version is reported. Nothing in this class hides it again.
        ivHd.setVisibility(View.VISIBLE);
    }

    /**
     * 显示小红点
     * @param visible
     */
    @Override
    public void visiMhd(boolean visible) {
        // Unlike the RxBus path and the message-row tap, this sets the dot without writing the
        // preferences flag, so the next initView may show a different state.
        if (visible){
            ivMhd.setVisibility(View.VISIBLE);
        }else {
            ivMhd.setVisibility(View.GONE);
        }

    }

    @Override
    public void error(ErrorMessage error) {
        handler.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing before unbind stops RxBus events from touching views that are about to be
        // nulled. Nulling disposable makes a second call skip the dispose.
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
        // unbind nulls every bound view field. Calling it a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds views from the view returned by super into this fragment's fields, and keeps the
        // Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
