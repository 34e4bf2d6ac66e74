/*
 * Shows the available languages and lets the user switch to one, with a restart confirmation
 * first. The presenter builds the list and hands back an adapter through bindAdapter. A selection
 * comes back through selectLanguage, which stores the choice and opens the confirm popup.
 * Confirming saves the language code to preferences, applies it, and resets the app.
 */
package com.ixdelin.lianlianujia.module.mian.my.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.mian.my.adapter.LanguageSettingAdapter;
import com.ixdelin.lianlianujia.module.mian.my.presenter.LanguageSettingPresenter;
import com.ixdelin.lianlianujia.module.mian.my.view.ILanguageSettingView;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;

public class LanguageSettingActivity extends BaseStatusNavActivity implements ILanguageSettingView.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swich)
    SwitchViewSuper swich;
    @BindView(R.id.tv_bc)
    TextView tvBc;
    @BindView(R.id.rv_5)
    RecyclerView rv5;

    private ConfirmPopup scalePopup1;
    /**
     * Language code from the latest selectLanguage call; the confirm popup reads it.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before initView, because initView asks it for the language
        // list.
        setPresenter(new LanguageSettingPresenter());
        setContentView(R.layout.activity_language_setting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getText(R.string.language_title));
        setPop();
        // The presenter replies through bindAdapter with the adapter to show.
        getPresenter().getLanguageList();//获取数据
    }

    private void setPop() {
        scalePopup1 = new ConfirmPopup(this);
        scalePopup1.setTitele(getResources().getString(R.string.language_if_restart));//请问是否重启
        scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
            @Override
            public void onClick() {
                // A null or empty code leaves settings unchanged and only shows a parameter error
                // toast.
                if (null != type && !type.equals("")) {
                    // The code is saved to preferences before it is applied, and the app is reset
                    // after it.
                    SharedPreferencesMgr.setString(MyConstant.key.Language,type);
                    AppUtil.setLanguage(LanguageSettingActivity.this,type);
                    AppUtil.resetApp(LanguageSettingActivity.this);

                } else {
                    ToastUtils.showToast(getString(R.string.parameter_error));
                }

            }
        });
    }

    public void onClick(View view) {

        // Only the back icon is handled; any other view id is ignored.
        if(view.getId() == R.id.iv_back){
            finish();
        }
    }

    @Override
    public LanguageSettingPresenter getPresenter() {

        // The cast assumes the presenter set in onCreate, which is a LanguageSettingPresenter.
        return (LanguageSettingPresenter) super.getPresenter();
    }

    @Override
    public void bindAdapter(LanguageSettingAdapter adapter) {
        LogUtil.e("刷新列表");
        // Each call adds another SimplePaddingDecoration to the same RecyclerView.
        rv5.setAdapter(adapter);
        rv5.addItemDecoration(new SimplePaddingDecoration(this));
        rv5.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void selectLanguage(String type) {
        // The code is stored first, because the confirm popup's callback reads it only when the
        // user accepts.
        this.type = type;
        scalePopup1.showPopupWindow();

    }


}
