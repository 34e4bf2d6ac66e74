/*
 * Language settings screen with a switch for following the system language and a list of four
 * fixed codes: zh, zh-tw, zh-hk and en. Flipping the switch or tapping another language opens a
 * confirmation dialog. On confirm the choice is written through SharedPreferencesMgr and the app
 * is restarted with AppUtil.resetApp. locallang holds the stored code, or an empty string in
 * system mode. It is given to every row bean and used to ignore taps on the current language.
 */
package com.ixdelin.lianlianujia.uirebild.my.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.LanguageSettingBean;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.my.adapter.LanguageSetAdapter;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;
import com.ixdelin.lianlianujia.view.dialog.NewTipsDialog;

import java.util.ArrayList;
import java.util.List;

public class LanguageSetActivity extends BaseActivity {
    TextView tvTitle;
    SwitchViewSuper systemLanguageSwich;
    RecyclerView recyclerView;

    private List<LanguageSettingBean> languageSettingBeans;
    private LanguageSetAdapter languageSetAdapter;
    /**
     * Read once in initView; the switch handlers do not update it.
     */
    private boolean isSystemLanguage;
    private String type;
    /**
     * Empty string in system mode, otherwise the stored code, defaulting to "zh".
     */
    private String locallang;

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.language_title));
        languageSettingBeans = new ArrayList<>();
        languageSetAdapter = new LanguageSetAdapter(languageSettingBeans);
        // The adapter wraps languageSettingBeans, which is later cleared and refilled in place.
        recyclerView.setAdapter(languageSetAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        isSystemLanguage = SharedPreferencesMgr.getBoolean(MyConstant.key.isSystemLanguage,false);
        systemLanguageSwich.setToggleOn(isSystemLanguage);
        getLanguageList(isSystemLanguage);
        setLisenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_language_set;
    }

    private void getLanguageList(boolean systemLangBoolean) {
        // In system mode no row code equals "", so tapping any row opens the confirmation dialog.
        if (systemLangBoolean) {
            locallang = "";
        }else {
            locallang = SharedPreferencesMgr.getString(MyConstant.key.Language, "zh");
        }
        if (languageSettingBeans!=null) {
            languageSettingBeans.clear();
        }
        // Row order matters, because the item click looks up the tapped code by position in this
        // list.
        languageSettingBeans.add(new LanguageSettingBean("zh", getString(R.string.language_zh),locallang));
        languageSettingBeans.add(new LanguageSettingBean("zh-tw",getString(R.string.language_zh_tw),locallang));
        languageSettingBeans.add(new LanguageSettingBean("zh-hk",getString(R.string.language_zh_hk),locallang));
        languageSettingBeans.add(new LanguageSettingBean("en",getString(R.string.language_en),locallang));
        languageSetAdapter.notifyDataSetChanged();
    }

    private void selectLanguage(final String type) {
        new NewTipsDialog(this, getString(R.string.language_if_restart), new NewTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                if (type == null || type.equals("")) {
                    ToastUtils.showToast(getString(R.string.parameter_error));
                    return;
                }
                //设置获取语音类型
                int speakType = getSpeakType(type);
                SharedPreferencesMgr.setInt("speak_type",speakType);
                //设置语言类型
                SharedPreferencesMgr.setString(MyConstant.key.Language, type);
                // The locale is applied and the app restarted; isSystemLanguage is left as it was.
                AppUtil.setLanguage(LanguageSetActivity.this, type);
                //点击选择语言之后重启程序
                AppUtil.resetApp(LanguageSetActivity.this);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * Maps a language code to its speech type.
     */
    private int getSpeakType(String language) {
        // 1537 covers zh, zh-tw and any unknown code; zh-hk gives 1637 and en gives 1737. For
        // example, "zh-tw" falls through to return 1537.
        int type = 1537;
        switch (language) {
            case "zh":
                break;
            case "zh-tw":
                break;
            case "zh-hk":
                type = 1637;
                break;
            case "en":
                type = 1737;
                break;
            default:
                break;
        }
        return type;
    }

    private void setLisenter() {
        systemLanguageSwich.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The switch and the list change at once, before confirmation; cancelling the
                // dialog puts both back to !on.
                systemLanguageSwich.setToggleOn(on);
                getLanguageList(on);
                if (on) {
                    resetApp(getString(R.string.language_resetApp),on);
                }else {
                    resetApp(getString(R.string.language_off_resetApp),on);
                }
            }
        });
        languageSetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row whose code equals locallang does nothing; for example, with "en"
                // stored, tapping English opens no dialog.
                if (!locallang.equals(languageSettingBeans.get(position).getType())) {
                    selectLanguage(languageSettingBeans.get(position).getType());
                }
            }
        });
    }

    /**
     * On confirm, the system-language flag is saved and the app restarts. On cancel, the switch
     * and the list revert to the opposite of on.
     */
    private void resetApp(String tips,final boolean on) {
        new NewTipsDialog(this, tips, new NewTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                SharedPreferencesMgr.setBoolean(MyConstant.key.isSystemLanguage, on);
                AppUtil.resetApp(LanguageSetActivity.this);
            }

            @Override
            public void onCancel() {
                systemLanguageSwich.setToggleOn(!on);
                getLanguageList(!on);
            }
        }).show();
    }


    /**
     * Only the back button is bound to this handler.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
