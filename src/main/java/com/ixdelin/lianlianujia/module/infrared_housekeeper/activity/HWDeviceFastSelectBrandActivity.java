/*
 * Shows a searchable list of infrared remote brands for one device, sorted by initial letter, and
 * opens the matching screen for the brand that is tapped. initPresenter reads the launch extras
 * and creates the presenter. initView builds the adapter on the activity's own list and asks the
 * presenter for brands by the "did" extra. The presenter answers through getModelList, which
 * refills that same list in sorted order and notifies the adapter. Typing in the search box swaps
 * the adapter between a filtered copy and the full list, and a tap adds the chosen brand's English
 * name to the same extras before forwarding them.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.adapter.MySortFastlAdapter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAllKeyEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter.HWDeviceFastPresenter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceModeView;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.view.SidebarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class HWDeviceFastSelectBrandActivity extends BaseActivity<HWDeviceFastPresenter> implements IDeviceModeView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bc)
    TextView tvBc;
    @BindView(R.id.listView_users)
    ListView listViewUsers;
    @BindView(R.id.textView_dialog)
    TextView textViewDialog;
    @BindView(R.id.sidebarView_main)
    SidebarView sidebarViewMain;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_xx)
    ImageView ivXx;
    /**
     * Extras from the launching intent; reused when forwarding, so the next screen receives every
     * original extra plus "brandEn".
     */
    private Bundle bundle;
    private MySortFastlAdapter mySortAdapter;
    /**
     * Full brand list owned by the activity; the adapter is built on this same instance, so
     * getModelList must fill it in place rather than replace it.
     */
    private List<InfraredBrandBean> list;

    @Override
    protected void initPresenter(Intent intent) {
        // Created here because initView hands it to the adapter before any brands arrive.
        list = new ArrayList<>();
        mPresenter = new HWDeviceFastPresenter(this);
        bundle = intent.getExtras();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {

        tvTitle.setText(getString(R.string.hwdevicefastselectbrand_tt));

        //设置右侧刷条监听
        sidebarViewMain.setTextView(textViewDialog);

        mySortAdapter = new MySortFastlAdapter(this, list);

        listViewUsers.setAdapter(mySortAdapter);
        // Bundle.getInt yields 0 when "did" is absent.
        mPresenter.getBrandList(bundle.getInt("did"));

        setLisenter();
    }

    private void setLisenter() {

        listViewUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the adapter's current data, which may be a filtered list,
                // so the item is read from the adapter and not from list.
                bundle.putString("brandEn", ((InfraredBrandBean) mySortAdapter.getItem(position)).getBrandEn());
                IntentUtils.AtoBactivity(HWDeviceFastSelectBrandActivity.this, HWDeviceFastMatchActivity.class, bundle);
            }
        });

        sidebarViewMain.setOnLetterClickedListener(new SidebarView.OnLetterClickedListener() {
            @Override
            public void onLetterClicked(String str) {
                //该字母首次出现的位置
                int position = mySortAdapter.getPositionForSection(str.charAt(0));
                listViewUsers.setSelection(position);
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                //当文本框中的值改变后 过滤出包含搜索出内容的原数据给适配器,再刷新适配器
                String keyword = editSearch.getText().toString();
                // The clear icon is visible only while the box holds text.
                if ("".equals(keyword)) {
                    ivXx.setVisibility(View.INVISIBLE);

                } else {
                    ivXx.setVisibility(View.VISIBLE);
                }
                // A non-empty keyword shows a fresh filtered list; an empty one restores the full
                // list instance.
                if (keyword.length() > 0) {
                    List<InfraredBrandBean> filteredStudentList = (ArrayList<InfraredBrandBean>)
                            search(keyword);

                    mySortAdapter.updateListView(filteredStudentList);
                } else {
                    mySortAdapter.updateListView(list);

                }

                // Returns to the top after each change so an old scroll position does not point
                // past the end of a shorter list.
                listViewUsers.setSelection(0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        ivXx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty keyword, which hides this
                // icon and restores the full list.
                editSearch.setText(null);
            }
        });
    }

    //做了模糊搜索
    private List<InfraredBrandBean> search(String str) {
        // Matching is a case-sensitive substring test on the Chinese name, English name and model;
        // a bean that matches in several fields is still added once, and the original order is
        // kept. For example, "ab" matches "Cab" but not "AB". The result is always a new
        // ArrayList, which the cast in afterTextChanged relies on.
        List<InfraredBrandBean> filterList = new ArrayList<InfraredBrandBean>();//过滤后的list
        for (InfraredBrandBean sortModel : list) {
            boolean isContainName = sortModel.getBrandCn().contains(str);
            boolean isContainTel = sortModel.getBrandEn().contains(str);
            boolean isContainAddr = sortModel.getModel().contains(str);
            boolean isContain = isContainName || isContainTel || isContainAddr;
            if (isContain) {
                filterList.add(sortModel);
            }
        }
        return filterList;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_device_brand_fast_select;
    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        // Only the back icon is registered for this handler.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public void getModelList(InfraredBrandEntity infraredBrandEntity) {

        // Clearing first means a repeated response replaces the old entries instead of appending
        // to them.
        if (list != null) {
            list.clear();
        } else {
            list.clear();
        }
      // Gson turns the response data into a list of brand beans.
      List<InfraredBrandBean> list1=new Gson().fromJson(infraredBrandEntity.getData(), new TypeToken<List<InfraredBrandBean>>(){}.getType());
        Collections.sort(list1, new Comparator<InfraredBrandBean>() {
            @Override
            public int compare(InfraredBrandBean infraredBrandBean, InfraredBrandBean t1) {
                // Entries whose English name is exactly "#" go last and compare equal to each
                // other; all others are ordered by the first letter of the pinyin of their Chinese
                // name. Collections.sort is stable, so brands sharing a letter keep their response
                // order: a "z" brand sorts after a "b" brand, and "#" after both.
                if (infraredBrandBean.getBrandEn().equals("#")) return t1.getBrandEn().equals("#") ? 0 : 1;
                else if (t1.getBrandEn().equals("#")) return -1;
                String first = Pinyin.toPinyin(infraredBrandBean.getBrandCn(), "").substring(0, 1);
                String second = Pinyin.toPinyin(t1.getBrandCn(), "").substring(0, 1);
                return first.compareTo(second);
            }
        });

        list.addAll(list1);

        // The adapter holds this same list, so a change notification is enough to show the new
        // data.
        mySortAdapter.notifyDataSetChanged();
    }

    /**
     * Not used on this screen.
     */
    @Override
    public void getAllKeyList(InfraredAllKeyEntity infraredAllKeyEntity) {

    }



    /**
     * A failed request leaves the list as it was.
     */
    @Override
    public void onFails() {

    }



}
