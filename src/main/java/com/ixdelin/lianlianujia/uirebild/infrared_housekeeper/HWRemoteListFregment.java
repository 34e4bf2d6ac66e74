/*
 * Shows a searchable, letter-indexed list of infrared remote entries in one of three modes chosen
 * by the "type" argument: brands (1), models (2) or quick match (3). The fragment asks
 * HWRemoteListPresenter for data and gets it back through the HWRemoteListListenter callbacks. It
 * then sorts the data and keeps it twice: list is handed to the adapter, and list2 restores the
 * full view after a search. Tapping a brand or quick-match row writes details into the shared
 * argument Bundle and opens the next screen. Tapping a model row opens a naming popup, then
 * fetches that model's keys and saves them as a new device.
 */
package com.ixdelin.lianlianujia.uirebild.infrared_housekeeper;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceFastMatchActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceListActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceSelectTypeActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAllKeyBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredAllKeyEntity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandBean;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.entity.InfraredBrandEntity;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.DeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.SidebarView;
import com.ixdelin.lianlianujia.view.popupview.RemoteNameWithIconPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 遥控的列表页面 分为三中情况
 * 型号
 * 品牌
 * 快速匹配
 */
public class HWRemoteListFregment extends BaseFragment implements HWRemoteListListenter {
    /**
     * Key under which newInstance stores the mode in the arguments Bundle and initView reads it
     * back.
     */
    private static final String TYPE = "type";
    /**
     * Mode values; the switches below compare type against the literals 1, 2 and 3, which equal
     * these.
     */
    private static final int BRAND = 1;
    private static final int MODEL = 2;
    private static final int FAST = 3;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_xx)
    ImageView ivXx;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.listView_users)
    RecyclerView listViewUsers;
    @BindView(R.id.textView_dialog)
    TextView textViewDialog;
    @BindView(R.id.sidebarView_main)
    SidebarView sidebarViewMain;
    Unbinder unbinder;

    /**
     * Mode read from the arguments in initView; it stays 1, the brand list, when the fragment has
     * no arguments.
     */
    private int type = 1;
/**
 * Blocks further model taps while a naming popup or its key request is in progress; it is set back
 * to true when the popup is dismissed, when the key list fails, and when the device save answers
 * with either result.
 */
private boolean isClickable=true;
    private HWRemoteListSortAdapter hwRemoteListSortAdapter;
    private Bundle bundle;
    /**
     * Sorted data from the last list response; the adapter was built over this list, so refilling
     * it and notifying updates the rows.
     */
    private List<InfraredBrandBean> list;
    /**
     * Second copy of the sorted data, put back into the adapter when the search text becomes
     * empty.
     */
    private List<InfraredBrandBean> list2;
    /**
     * Table name taken from the arguments; it is sent with the brand, model and key-list requests
     * and copied into the Bundle on brand taps.
     */
    private String tableName;
    private HWRemoteListPresenter hwRemoteListPresenter;
    /**
     * Writes type into the caller's own Bundle, which then becomes the fragment arguments, so
     * bundle must not be null.
     */
    public static HWRemoteListFregment newInstance(Bundle bundle,int type){
        HWRemoteListFregment hwRemoteListFregment=new HWRemoteListFregment();
        bundle.putInt(TYPE,type);
        hwRemoteListFregment.setArguments(bundle);
        return hwRemoteListFregment;
    }
    @Override
    protected int getLayoutId() {

        return R.layout.fragment_hw_select_list;
    }

    @Override
    protected void initPresenter() {

        // Keeps a reference to the arguments Bundle itself; the click handlers later add keys to
        // this same object and pass it to the next activity, so values from earlier taps stay in
        // it.
        bundle=getArguments();
        tableName=bundle.getString("tableName");

        // The fragment registers itself as the listener, so every request result comes back to the
        // callbacks below.
        hwRemoteListPresenter= new HWRemoteListPresenter(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        if (getArguments()!=null){
            type=getArguments().getInt(TYPE);
        }
        list = new ArrayList<>();
        list2 = new ArrayList<>();
        sidebarViewMain.setTextView(textViewDialog);
        View emptyView = View.inflate(getContext(), R.layout.layout_empty_view, null);
        hwRemoteListSortAdapter = new HWRemoteListSortAdapter(list, type);
        hwRemoteListSortAdapter.setEmptyView(emptyView);
        listViewUsers.setAdapter(hwRemoteListSortAdapter);
        listViewUsers.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Only brand mode loads at once; model mode and quick match wait for an outside call to
        // getDate, and quick match takes the default branch and shows the brand hint.
        switch (type){
            case 1:
                editSearch.setHint(getString(R.string.hwdevicefastselectbrand_tt));
getDate();
                break;
            case 2:
                editSearch.setHint(getString(R.string.hwdevicemodebrandlist_tt));

                break;
            default:
                editSearch.setHint(getString(R.string.hwdevicefastselectbrand_tt));
                break;
        }

        setLisenter();

    }
    /**
     * Lets getDate send a request only on its first call for this fragment instance; later calls
     * do nothing.
     */
    private boolean isFirst=true;
    /**
     * Shows the progress view and starts the request for the current mode, whose result arrives in
     * onGetList. It relies on initPresenter having set hwRemoteListPresenter, bundle and
     * tableName; quick match sends the int "did" from the arguments.
     */
    public void getDate(){
        if (isFirst) {
            isFirst=false;
            showRefreshView("",false);
            switch (type){
                case 1:
                    hwRemoteListPresenter.getBrandDate(tableName);
                    break;
                case 2:
                    hwRemoteListPresenter.getModelDate(tableName);
                    break;
                case 3:
                    hwRemoteListPresenter.getFastDate(bundle.getInt("did"));
                    break;
            }
        }

    }

    public void scollTop(){
        listViewUsers.smoothScrollToPosition(0);
    }

    private void setLisenter() {
        hwRemoteListSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (type){
                    case 1:
                        // Brand taps add brandEn, tableName, brandName and id to the shared Bundle
                        // before opening the type selection screen.
                        bundle.putString("brandEn", ((InfraredBrandBean) adapter.getItem(position)).getBrandEn());
                        bundle.putString("tableName", tableName);
                        bundle.putString("brandName",((InfraredBrandBean) adapter.getItem(position)).getBrandCn());
                        bundle.putInt("id", ((InfraredBrandBean) adapter.getItem(position)).getId());
                        IntentUtils.AtoBactivity(getContext(), HWDeviceSelectTypeActivity.class, bundle);
                        break;
                    case 2:
                        if (isClickable) {
                            isClickable=false;
                            // Remembers the tapped position, which the popup's confirm callback
                            // and onAllKeyList read later.
                            index=position;
                            // One popup is reused: if it is already open it is closed, then shown
                            // again with the new model text; on the first tap createPop builds it.
                            if (scalePopup17!=null){
                                if (scalePopup17.isShowing()){
                                    scalePopup17.dismiss();
                                }
                                scalePopup17.setTextContent(((InfraredBrandBean) adapter.getItem(position)).getModel());
                                scalePopup17.showPopupWindow();
                            }else {
                                createPop();
                                scalePopup17.setTextContent(((InfraredBrandBean) adapter.getItem(position)).getModel());
                                scalePopup17.showPopupWindow();
                            }

                        }
                        break;
                    case 3:
                        // Quick-match taps pass only brandEn on to the match screen.
                        bundle.putString("brandEn", list.get(position).getBrandEn());
                        IntentUtils.AtoBactivity(getContext(), HWDeviceFastMatchActivity.class, bundle);
                        break;
                }
            }
        });
        sidebarViewMain.setOnLetterClickedListener(new SidebarView.OnLetterClickedListener() {
            @Override
            public void onLetterClicked(String letter) {
                // letter must not be empty; its first char is looked up as a section in the
                // adapter, and the list jumps there without animation.
                int position = hwRemoteListSortAdapter.getPositionForSection(letter.charAt(0));
                listViewUsers.scrollToPosition(position);

            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = editSearch.getText().toString();
                if ("".equals(str)) {
                    ivXx.setVisibility(View.INVISIBLE);
                } else {
                    ivXx.setVisibility(View.VISIBLE);
                }
                // A non-empty query shows the matches from search; an empty one puts back list2,
                // the full sorted data. Either way the view returns to the first row.
                if (str.length() > 0) {
                    ArrayList<InfraredBrandBean> arrayList = (ArrayList<InfraredBrandBean>) search(str);
                    hwRemoteListSortAdapter.updateListView(arrayList);
                } else {
                    hwRemoteListSortAdapter.updateListView(list2);
                }
                listViewUsers.scrollToPosition(0);
            }
        });
        ivXx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this icon and restores
                // the full list.
                editSearch.setText(null);
            }
        });
    }
    /**
     * Case-sensitive substring match over list on the Chinese brand name, English brand name and
     * model. A row is kept if any of the three contains str, and the order of list is preserved.
     * For example, "Ab" matches brandEn "Abc" but "ab" does not. All three getters must return
     * non-null, since contains is called on each.
     */
    private List<InfraredBrandBean> search(String str) {
        List<InfraredBrandBean> filterDateList = new ArrayList<>();
        for (InfraredBrandBean sortModel : list) {
            boolean inBrandCn = sortModel.getBrandCn().contains(str);
            boolean inBrandEn = sortModel.getBrandEn().contains(str);
            boolean inModel = sortModel.getModel().contains(str);
            if (inBrandCn || inBrandEn || inModel) {
                filterDateList.add(sortModel);
            }
        }
        return filterDateList;
    }
    /**
     * Adapter position of the last tapped model row.
     */
    private int index;
    /**
     * Text confirmed in the naming popup; when it is empty or null, onAllKeyList names the device
     * after the model of the row at index.
     */
    private String name;
    /**
     * Callback for all three list requests: parses the JSON array in data, sorts it, and appends
     * the result to both list and list2.
     */
    @Override
    public void onGetList(InfraredBrandEntity infraredBrandEntity) {

        list.clear();
        List<InfraredBrandBean> infraredBrandBeans = new Gson().fromJson(infraredBrandEntity.getData(), new TypeToken<List<InfraredBrandBean>>() {
        }.getType());
        // Rows whose key field is "#" go to the end, and the rest are ordered only by the first
        // character of a sort string. Brand and model modes use pinyin for both the key and the
        // sort string; quick match tests brandEn for "#" and sorts on the pinyin of brandCn. Rows
        // that share a first character compare as 0, and Collections.sort is stable, so "Bei"
        // stays before "Bao" if the server sent it first.
        Collections.sort(infraredBrandBeans, new Comparator<InfraredBrandBean>() {
            @Override
            public int compare(InfraredBrandBean o1, InfraredBrandBean o2) {
                switch (type){
                    case 1:
                        return compared("#", o1.getPinyin(), "#", o2.getPinyin(), o1.getPinyin(), o2.getPinyin());
                    case 2:
                        return compared(o1.getPinyin(), "#", o2.getPinyin(), "#", o1.getPinyin(), o2.getPinyin());
                    case 3:
                        return compared("#", o1.getBrandEn(), "#", o2.getBrandEn(), Pinyin.toPinyin(o1.getBrandCn(), ""), Pinyin.toPinyin(o2.getBrandCn(), ""));
                }

                // Any other type sorts like brand mode.
                return compared("#", o1.getPinyin(), "#", o2.getPinyin(), o1.getPinyin(), o2.getPinyin());
            }
        });
        list.addAll(infraredBrandBeans);
        list2.addAll(infraredBrandBeans);
        // The progress view is hidden first, then the adapter redraws from the refilled list.
        dismissRefreshView();
        hwRemoteListSortAdapter.notifyDataSetChanged();
    }

    /**
     * Called with the tapped model's keys; it builds an ETDevice from them and saves it through
     * DeviceUtils2.addDevice.
     */
    @Override
    public void onAllKeyList(InfraredAllKeyEntity infraredAllKeyEntity) {
        dismissRefreshView();

        List<InfraredAllKeyBean> infraredAllKeyBeans=new Gson().fromJson(infraredAllKeyEntity.getData(), new TypeToken<List<InfraredAllKeyBean>>() {
        }.getType());
        ETDevice eTDevice=new ETDevice();
        // A popup name wins; otherwise the model of the row at index in list is used.
        if (TextUtils.isEmpty(name)) {
            eTDevice.SetName(list.get(index).getModel());
        }else {
            eTDevice.SetName(name);
        }
        // The device type comes from the int "did" argument and the iot id from
        // Constants2.HWiotId.
        eTDevice.SetType(bundle.getInt("did"));
        eTDevice.setIotId(Constants2.HWiotId);

        List<ETKey> etKeyList=new ArrayList<>();
        // Each key entry maps name to name, kv to key and code to value.
        for (InfraredAllKeyBean inf:infraredAllKeyBeans){
            ETKey keyBean=new ETKey();
            keyBean.SetName(inf.getName());
            keyBean.SetKey(inf.getKv());
            keyBean.SetValue(inf.getCode());
            etKeyList.add(keyBean);
        }
        eTDevice.setmKeyList(etKeyList);
        LogUtil.e("存储设备打印",eTDevice.toString());
        DeviceUtils2.addDevice(eTDevice, new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败11",errorMsg);
                isClickable=true;
            }

            @Override
            protected void onSuccess(MessagObj messagObj) {
                LogUtil.e("请求成功11",messagObj.toString());
                // The raw result code is shown first. Only the code "success" then posts a
                // DeviceEvent on RxBus and opens the device list with the shared Bundle; any other
                // code adds a failure toast.
                ToastUtils.showToast(messagObj.getCode());
                if (messagObj.getCode().equals("success")) {
                    RxBus.getInstance().post(new DeviceEvent());
                    IntentUtils.AtoBactivity(getContext(), HWDeviceListActivity.class, bundle);
                }else {
                    ToastUtils.showToast(getString(R.string.hwdevicecustomcreat_tost_3));
                }
                // Taps are re-enabled after either outcome, as in onError above.
                isClickable=true;
            }
        });
    }

    /**
     * The key request failed: the progress view is hidden and model taps are allowed again.
     */
    @Override
    public void onAllKeyListFails() {
        dismissRefreshView();
isClickable=true;
    }
    /**
     * Builds the naming popup only once and wires its listener here, so a reused popup keeps
     * calling these same callbacks; the popup gets the table name as its type.
     */
    private void createPop() {
        if (scalePopup17 == null) {
            scalePopup17 = new RemoteNameWithIconPopup(getActivity());
            scalePopup17.setType(bundle.getString("tableName"));
            scalePopup17.setOnShuruClcikLisenter(new RemoteNameWithIconPopup.OnShuruClcikLisenter() {
                @Override
                public void onComint(String text) {
                  // The entered name is stored for onAllKeyList. The key request then uses the id
                  // of the adapter item at the remembered index, together with "did" and the table
                  // name.
                  name=text;
                    showRefreshView("",false);
                  hwRemoteListPresenter.getModeKeyList(bundle.getInt("did"),((InfraredBrandBean) hwRemoteListSortAdapter.getItem(index)).getId(),bundle.getString("tableName"));
                }

                @Override
                public void ondismiss() {
                    // Closing the popup without a request allows the next model tap.
                    isClickable=true;
                }
            });
        }
    }

    /**
     * Created lazily by createPop and reused for every model tap.
     */
    private RemoteNameWithIconPopup scalePopup17;
    /**
     * Returns 1 when a equals b (0 when a1 equals b1 too), so the first item sorts last. Returns
     * -1 when a1 equals b1, so the first item sorts first. Otherwise it compares the first
     * characters of a2 and b2.
     * Example: pinyin "B" against "#" gives -1, so "B" sorts first; "Bao" against "Bei" gives 0.
     * a2 and b2 must be non-empty, since substring(0, 1) throws on an empty string. The compare is
     * by char code, so "B" sorts before "a".
     */
    private int compared(String a, String b, String a1, String b1, String a2, String b2) {
        if (a.equals(b)) {
            return a1.equals(b1) ? 0 : 1;
        } else if (a1.equals(b1)) {
            return -1;
        } else {
            return a2.substring(0, 1).compareTo(b2.substring(0, 1));
        }
    }

    /**
     * Only logs; data loading starts in initView or through getDate instead.
     */
    @Override
    protected void lazyLoad() {
LogUtil.e("你好红外管家","懒加载");
    }

}
