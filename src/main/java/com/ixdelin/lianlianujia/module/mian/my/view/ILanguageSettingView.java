/*
 * Pairs a View, which shows the language list through an adapter and is told the selected type,
 * with a Presenter that builds that list.
 */
package com.ixdelin.lianlianujia.module.mian.my.view;

import com.ixdelin.lianlianujia.module.mian.my.adapter.LanguageSettingAdapter;

/** The language screen and its presenter. */
public interface ILanguageSettingView {

    interface View {

        void bindAdapter(LanguageSettingAdapter adapter);

        void selectLanguage(String type);
    }

    interface Presenter {

        void getLanguageList();
    }
}
