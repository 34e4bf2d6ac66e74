/*
 * Shows a searchable, letter-indexed list of infrared device brands for the device type passed in
 * the "tableName" extra, and forwards the chosen brand to the next selection screen. initPresenter
 * keeps the incoming extras, creates the presenter and creates the empty shared list. initView
 * builds the adapter on that list, shows a loading popup and asks the presenter for brands. The
 * presenter answers through onGetBrand, which parses the JSON, sorts it by first pinyin letter,
 * refills the list in place and dismisses the popup. Search text swaps a filtered copy into the
 * adapter, and tapping a row adds that brand's fields to the same bundle before moving on.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.adapter.MySortAdapter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter.HWDeviceBrandSelectPresenter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceBrandSelectView;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.view.SidebarView;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HWDeviceBrandSelectActivity extends BaseActivity<HWDeviceBrandSelectPresenter> implements IDeviceBrandSelectView {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    ListView listViewUsers;
    SidebarView sidebarViewMain;
    TextView textViewDialog;
    LinearLayout llBottor;
    EditText editSearch;
    ImageView ivXx;
    /**
     * Full, unfiltered brand list. The adapter is built on this same instance, so onGetBrand fills
     * it in place with clear and addAll rather than assigning a new list.
     */
    public List<InfraredBrandBean> list;
    private MySortAdapter mySortAdapter;
    private LoadingPopup refresh1;
    /**
     * Extras this screen was started with, reused and extended before being passed on. Keys set by
     * an earlier tap are overwritten by the next one, so the next screen gets the original extras
     * plus the last chosen brand.
     */
    public Bundle bundle;
    public String tableName;

    @Override
    protected void initPresenter(Intent intent) {
        bundle = intent.getExtras();
        // Device-type key that is sent to the presenter's getBrandList and forwarded again on item
        // click.
        tableName= intent.getExtras().getString("tableName");
        LogUtil.e("设备类型",tableName);
        mPresenter = new HWDeviceBrandSelectPresenter(this);
        list = new ArrayList<>();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_device_brand_select;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.hwdevicebrandselect_tt));
        editSearch.setHint(getString(R.string.search_pp));
        sidebarViewMain.setTextView(textViewDialog);
        mySortAdapter = new MySortAdapter(this, list);
        listViewUsers.setAdapter(mySortAdapter);
        refresh1 = new LoadingPopup(this);
        // The popup stays up until onGetBrand dismisses it.
        refresh1.showPopupWindow();
        getDate();
        setLisenter();
    }

    public void setLisenter() {
        listViewUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are read from mySortAdapter rather than list, so the position matches the
                // filtered list that is actually shown.
                bundle.putString("brandEn", ((InfraredBrandBean) mySortAdapter.getItem(position)).getBrandEn());
                bundle.putString("tableName",tableName);
                bundle.putString("brandName", ((InfraredBrandBean)mySortAdapter.getItem(position)).getBrandCn());
                bundle.putInt("id", ((InfraredBrandBean) mySortAdapter.getItem(position)).getId());
                IntentUtils.AtoBactivity(HWDeviceBrandSelectActivity.this, HWDeviceSelectTypeActivity.class, bundle);

            }
        });
        sidebarViewMain.setOnLetterClickedListener(new SidebarView.OnLetterClickedListener() {
            @Override
            public void onLetterClicked(String str) {
                // Only the first character of the sidebar letter is used; the adapter maps it to
                // the first row of that section.
                int position = mySortAdapter.getPositionForSection(str.charAt(0));
                listViewUsers.setSelection(position);

            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                String str = editSearch.getText().toString();
                // The clear icon is visible only while there is text.
                if ("".equals(str)) {
                    ivXx.setVisibility(View.INVISIBLE);

                } else {
                    ivXx.setVisibility(View.VISIBLE);

                }
                // Non-empty text shows a filtered copy; empty text restores the full list. Either
                // way the view scrolls back to the top.
                if (str.length() > 0) {
                    List<InfraredBrandBean> filterDateList = search(str);
                    mySortAdapter.updateListView(filterDateList);
                } else {
                    mySortAdapter.updateListView(list);

                }
                listViewUsers.setSelection(0);
            }
        });
        ivXx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with "", which hides the clear icon
                // and restores the full list.
                editSearch.setText(null);
            }
        });
    }

    /**
     * Case-sensitive substring match on the Chinese name, English name or model, kept in list
     * order, with each brand added at most once. For example, "So" matches brandEn "Sony" but not
     * "sony". Returns an empty list when nothing matches.
     */
    private List<InfraredBrandBean> search(String str) {
        List<InfraredBrandBean> filterDateList = new ArrayList<>();
        for (InfraredBrandBean brand : list) {
            String brandCn = brand.getBrandCn();
            String brandEn = brand.getBrandEn();
            String model = brand.getModel();
            if (brandCn.contains(str) || brandEn.contains(str) || model.contains(str)) {
                filterDateList.add(brand);
            }
        }
        return filterDateList;
    }

    public void getDate() {
        mPresenter.getBrandList(tableName);
    }



    /**
     * Bound to iv_back, btn_xhpp and btn_yjpp; the two buttons hand the shared bundle to other
     * brand-selection screens.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_xhpp:
                IntentUtils.AtoBactivity(this, HWDeviceModeBrandListlActivity.class, bundle);
                break;
            case R.id.btn_yjpp:
                IntentUtils.AtoBactivity(this, HWDeviceFastSelectBrandActivity.class, bundle);
                break;
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onGetBrand(InfraredBrandEntity infraredBrandEntity) {
        if (list != null) {
            list.clear();
        } else {
            list.clear();
        }
        Gson gson = new Gson();
        // getData holds a JSON array string, which Gson turns into the bean list.
        List<InfraredBrandBean> brands = gson.fromJson(infraredBrandEntity.getData(), new TypeToken<List<InfraredBrandBean>>() {
        }.getType());
        // Brands whose pinyin is "#" go last; all others are compared only by their first
        // character. Collections.sort is stable, so ties keep the server order. For example,
        // "cao", "#", "bai", "bei" becomes "bai", "bei", "cao", "#".
        Collections.sort(brands, new Comparator<InfraredBrandBean>() {
            @Override
            public int compare(InfraredBrandBean lhs, InfraredBrandBean rhs) {
                if (lhs.getPinyin().equals("#")) {
                    return rhs.getPinyin().equals("#") ? 0 : 1;
                } else if (rhs.getPinyin().equals("#")) {
                    return -1;
                } else {
                    return lhs.getPinyin().substring(0, 1).compareTo(rhs.getPinyin().substring(0, 1));
                }
            }
        });
        list.addAll(brands);
        // Needed because the adapter holds this list and is not told of the addAll otherwise.
        mySortAdapter.notifyDataSetChanged();
        if (refresh1 != null) {
            refresh1.dismiss();
        }
    }


}
