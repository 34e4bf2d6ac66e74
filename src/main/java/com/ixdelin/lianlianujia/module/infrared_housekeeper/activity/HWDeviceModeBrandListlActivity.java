/*
 * Lists the infrared remote models for the device type named by the "tableName" extra, and turns a
 * picked model into a saved device. initView shows a loading popup and asks the presenter for
 * models. getModelList parses, sorts and shows them, while the search box filters the list and the
 * letter sidebar scrolls it. Tapping a row opens the naming popup, whose confirm requests that
 * model's keys; getAllKeyList builds an ETDevice from them and submits it through
 * DeviceUtils2.addDevice. The fields index, name and isClickable carry state between these steps,
 * and both popups are built lazily and dropped in onPause.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.adapter.MySortModelAdapter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAllKeyBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAllKeyEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.presenter.HWDeviceModePresenter;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.view.IDeviceModeView;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.DeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.SidebarView;
import com.ixdelin.lianlianujia.view.popupview.RemoteNameWithIconPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 红外设备类型生成列表（按品牌和型号等）
 */

public class HWDeviceModeBrandListlActivity extends BaseActivity<HWDeviceModePresenter> implements IDeviceModeView {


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
     * Intent extras: "tableName" selects the model table and "did" (default 0) the device type,
     * and the whole bundle is passed on to HWDeviceListActivity after a successful add.
     */
    private Bundle bundle;
    /**
     * Full unfiltered model list; getModelList clears and refills this same instance rather than
     * replacing it, and search results are built from it.
     */
    private List<InfraredBrandBean> list;
    private MySortModelAdapter mySortAdapter;
    private RemoteNameWithIconPopup scalePopup17;
    private LoadingPopup refresh1;
    /**
     * Adapter position of the last tapped row, read back with mySortAdapter.getItem(index) when
     * the popup confirms and when the device name falls back to the model.
     */
    private int index;
    /**
     * Name typed in the naming popup; getAllKeyList uses it unless it is empty.
     */
    private String name;
    /**
     * Blocks further row taps from a tap until the popup is dismissed, the presenter reports
     * failure or the add-device request answers.
     */
    private boolean isClickable = true;//不可点击为false

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_device_model_brand_list;
    }

    @Override
    protected void initPresenter(Intent intent) {
        list = new ArrayList<>();
        mPresenter = new HWDeviceModePresenter(this);
        bundle = intent.getExtras();
    }

    /**
     * Creates the popups through createPop when the naming popup is missing, then shows it.
     */
    private void showPop17() {
        if (scalePopup17 != null) {
            scalePopup17.showPopupWindow();
        } else {
            createPop();
            scalePopup17.showPopupWindow();
        }
    }

    private void showPopR() {
        if (refresh1 != null) {
            refresh1.showPopupWindow();
        } else {
            createPop();
            refresh1.showPopupWindow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both popups are dismissed and discarded here; onStart builds new ones through createPop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (scalePopup17 != null && scalePopup17.isShowing()) {
            scalePopup17.dismiss();
        }
        if (refresh1 != null && refresh1.isShowing()) {
            refresh1.dismiss();
        }
        scalePopup17 = null;
        refresh1 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * Builds only the popups that are missing, so repeated calls from onStart, initView and the
     * show helpers keep existing instances.
     */
    private void createPop() {
        if (scalePopup17 == null) {
            scalePopup17 = new RemoteNameWithIconPopup(this);
            scalePopup17.setType(bundle.getString("tableName"));
            scalePopup17.setOnShuruClcikLisenter(new RemoteNameWithIconPopup.OnShuruClcikLisenter() {
                @Override
                public void onComint(String name) {
                    HWDeviceModeBrandListlActivity.this.name = name;
                    // Shows loading, then requests the keys of the model at row index; the answer
                    // arrives in getAllKeyList, or onFails on error.
                    showPopR();
                    mPresenter.getModeKeyList(bundle.getInt("did", 0), ((InfraredBrandBean) mySortAdapter.getItem(index)).getId(), bundle.getString("tableName"));
                }

                @Override
                public void ondismiss() {
                    HWDeviceModeBrandListlActivity.this.isClickable = true;
                }
            });
        }
        if (refresh1 == null) {
            refresh1 = new LoadingPopup(this);
        }
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.hwdevicemodebrandlist_tt));
        sidebarViewMain.setTextView(textViewDialog);
        mySortAdapter = new MySortModelAdapter(this, list);
        listViewUsers.setAdapter(mySortAdapter);
        createPop();
        // The loading popup stays up until getModelList or onFails dismisses it.
        showPopR();
        mPresenter.getModelList(bundle.getString("tableName"));
        setLisenter();
    }

    private void setLisenter() {
        listViewUsers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first tap passes; later taps are ignored until isClickable is set back
                // to true.
                if (isClickable) {
                    isClickable = false;
                    index = position;
                    // A popup already showing is dismissed first, so it is reshown with the new
                    // row's model text.
                    if (scalePopup17 != null && scalePopup17.isShowing()) {
                        scalePopup17.dismiss();
                    }
                    if (scalePopup17 != null) {
                        scalePopup17.setTextContent(((InfraredBrandBean) mySortAdapter.getItem(position)).getModel());
                        scalePopup17.showPopupWindow();
                    } else {
                        createPop();
                        scalePopup17.setTextContent(((InfraredBrandBean) mySortAdapter.getItem(position)).getModel());
                        scalePopup17.showPopupWindow();
                    }
                }
            }
        });
        sidebarViewMain.setOnLetterClickedListener(new SidebarView.OnLetterClickedListener() {
            public void onLetterClicked(String letter) {
                // 该字母首次出现的位置
                int position = mySortAdapter.getPositionForSection(letter.charAt(0));
                // Jumps the list to the adapter position returned for the letter's first
                // character.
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
            public void afterTextChanged(Editable s) {
                String str = editSearch.getText().toString();
                if (("").equals(str)) {
                    ivXx.setVisibility(View.INVISIBLE);
                } else {
                    ivXx.setVisibility(View.VISIBLE);
                }
                // A non-empty query shows the matches from the full list; an empty one restores
                // the full list. Either way the list then scrolls to the top.
                if (str.length() > 0) {
                    List<InfraredBrandBean> searchResult = search(str);  // 搜索
                    // The cast holds because search always returns an ArrayList.
                    mySortAdapter.updateListView((ArrayList<InfraredBrandBean>) searchResult);
                } else {
                    mySortAdapter.updateListView(list);
                }
                listViewUsers.setSelection(0);
            }
        });
        ivXx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this icon and restores the
                // full list.
                editSearch.setText(null);
            }
        });
    }

    // 用来接收从搜索框中edittext中输入的数据

    private List<InfraredBrandBean> search(String searchStr) {
        // Example: query "26" keeps a row whose model is "KF-26" and drops rows where no brand
        // name or model contains "26".
        List<InfraredBrandBean> searchSortList = new ArrayList<>();
        // 过滤出品牌中文名、英文名或型号中包含输入内容的数据（区分大小写）
        for (InfraredBrandBean sortModel : list) {
            boolean isCorrectCN = sortModel.getBrandCn().contains(searchStr);
            boolean isCorrectEN = sortModel.getBrandEn().contains(searchStr);
            boolean isCorrectModel = sortModel.getModel().contains(searchStr);
            if (!(isCorrectCN || isCorrectEN || isCorrectModel)) {
                continue;
            }
            searchSortList.add(sortModel);
        }
        return searchSortList;
    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void getModelList(InfraredBrandEntity entity) {
        // Refills the existing list in place before notifying the adapter.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        Gson gson = new Gson();
        List<InfraredBrandBean> list_sub = gson.fromJson(entity.getData(), new TypeToken<List<InfraredBrandBean>>() {
        }.getType());
        // Rows with pinyin "#" go after all others, and the rest are ordered by their first pinyin
        // character only. Because Collections.sort is stable, rows sharing that character keep
        // their server order: "bx", "#", "ay", "bw" sorts to "ay", "bx", "bw", "#".
        Collections.sort(list_sub, new Comparator<InfraredBrandBean>() {
            @Override
            public int compare(InfraredBrandBean o1, InfraredBrandBean o2) {
                if (o1.getPinyin().equals("#")) {
                    return o2.getPinyin().equals("#") ? 0 : 1;
                }
                if (o2.getPinyin().equals("#")) {
                    return -1;
                }
                return (o1.getPinyin().substring(0, 1))
                        .compareTo(o2.getPinyin().substring(0, 1));
            }
        });
        list.addAll(list_sub);
        mySortAdapter.notifyDataSetChanged();
        if (refresh1 != null) {
            refresh1.dismiss();
        }
    }


    @Override
    public void getAllKeyList(InfraredAllKeyEntity entity) {
        // The loading popup is dismissed as soon as the key list arrives, before the device is
        // built and submitted.
        if (refresh1 != null) {
            refresh1.dismiss();
        }
        Gson gson = new Gson();
        List<InfraredAllKeyBean> key_list = gson.fromJson(entity.getData(), new TypeToken<List<InfraredAllKeyBean>>() {
        }.getType());
        ETDevice device = new ETDevice();
        // The name typed in the popup wins. An empty one falls back to the model of adapter row
        // index.
        if (TextUtils.isEmpty(name)) {
            device.SetName(((InfraredBrandBean) mySortAdapter.getItem(index)).getModel());
        } else {
            device.SetName(name);
        }
        // Device type comes from the "did" extra, and every device saved here gets the fixed IoT
        // id Constants2.HWiotId.
        device.SetType(bundle.getInt("did", 0));
        device.setIotId(Constants2.HWiotId);
        List<ETKey> mESKeyList = new ArrayList<>();
        // Each key maps name to name, kv to key and code to value.
        for (InfraredAllKeyBean bean : key_list) {
            ETKey keyBean = new ETKey();
            keyBean.SetName(bean.getName());
            keyBean.SetKey(bean.getKv());
            keyBean.SetValue(bean.getCode());
            mESKeyList.add(keyBean);
        }
        device.setmKeyList(mESKeyList);
        LogUtil.e("存储设备打印", device.toString());
        // The request is asynchronous; both callbacks re-enable row taps, and only a "success"
        // code posts DeviceEvent and opens HWDeviceListActivity with the same extras.
        DeviceUtils2.addDevice(device, new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败11", errorMsg);
                isClickable = true;
            }

            @Override
            protected void onSuccess(MessagObj messagObjCommonEntity) {
                LogUtil.e("请求成功11", messagObjCommonEntity.toString());
                // The raw result code is shown as a toast before the outcome is checked, so a
                // failure shows two toasts.
                ToastUtils.showToast(messagObjCommonEntity.getCode());
                if (messagObjCommonEntity.getCode().equals("success")) {
                    RxBus.getInstance().post(new DeviceEvent());
                    IntentUtils.AtoBactivity(HWDeviceModeBrandListlActivity.this, HWDeviceListActivity.class, bundle);
                } else {
                    ToastUtils.showToast(getString(R.string.hwdevicecustomcreat_tost_3));
                }
                isClickable = true;
            }
        });
    }

    @Override
    public void onFails() {
        if (refresh1 != null) {
            refresh1.dismiss();
        }
        isClickable = true;
    }
}
