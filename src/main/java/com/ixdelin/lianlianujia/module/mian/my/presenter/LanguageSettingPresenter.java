/*
 * Builds the fixed list of language choices for the language settings activity and handles taps on
 * it. getLanguageList reads the stored language code, fills four rows (zh, zh-tw, zh-hk, en) and
 * binds a new adapter to the view. It then installs the click handler, which compares taps against
 * the code read in that same call.
 */
package com.ixdelin.lianlianujia.module.mian.my.presenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.LanguageSettingBean;
import com.ixdelin.lianlianujia.module.mian.my.activity.LanguageSettingActivity;
import com.ixdelin.lianlianujia.module.mian.my.adapter.LanguageSettingAdapter;
import com.ixdelin.lianlianujia.module.mian.my.view.ILanguageSettingView;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import java.util.ArrayList;
import java.util.List;

public class LanguageSettingPresenter extends BasePresenter implements ILanguageSettingView.Presenter {

    private List<LanguageSettingBean> languageSettingBeans;
    private LanguageSettingAdapter languageSettingAdapter;
    private String locallang;

    @Override
    public LanguageSettingActivity getView() {
        // The attached view must be a LanguageSettingActivity, or this cast throws.
        return (LanguageSettingActivity) super.getView();
    }

    @Override
    public void getLanguageList() {
        // Falls back to zh when no language has been saved. Every row receives this code, so each
        // row can compare it with its own type.
        locallang = SharedPreferencesMgr.getString(MyConstant.key.Language,"zh");
        // The list is cleared and reused across calls, so repeated loads never duplicate rows.
        if (languageSettingBeans != null) {
            languageSettingBeans.clear();
        } else {
            languageSettingBeans = new ArrayList<>();
        }
        languageSettingBeans.add(new LanguageSettingBean("zh", getView().getResources().getString(R.string.language_zh), locallang));
        languageSettingBeans.add(new LanguageSettingBean("zh-tw", getView().getResources().getString(R.string.language_zh_tw), locallang));
        languageSettingBeans.add(new LanguageSettingBean("zh-hk", getView().getResources().getString(R.string.language_zh_hk), locallang));
        languageSettingBeans.add(new LanguageSettingBean("en", getView().getResources().getString(R.string.language_en), locallang));
        // Each load replaces the adapter, and the click listener is attached to the new adapter.
        languageSettingAdapter = new LanguageSettingAdapter(languageSettingBeans);
        getView().bindAdapter(languageSettingAdapter);
        languageSettingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a different language triggers selectLanguage. With en stored, tapping
                // position 3 does nothing, while tapping position 1 calls selectLanguage("zh-tw").
                if( !locallang.equals(languageSettingBeans.get(position).getType())) {
                    getView().selectLanguage(languageSettingBeans.get(position).getType());
                }
            }
        });
    }
}
