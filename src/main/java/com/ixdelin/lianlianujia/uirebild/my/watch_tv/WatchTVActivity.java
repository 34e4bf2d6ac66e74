/*
 * Shows a three-column grid of TV channels and replays a channel's stored number as infrared key
 * presses. initView first calls initPresenter to load the user's DeviceDB records and ETDevice
 * list, then loads the saved TVBean rows or builds defaults, and wires the tap, long-press and
 * rename handlers. The tvBeans list is shared by index between the adapter, the popups and the
 * positions field, and the etDevices order is shared with the edit dialog's spinner. Tapping a
 * channel with a number sends it through sendCode; tapping one without a number, or choosing edit
 * after a long press, opens showBianjiPop. When no infrared device is available, showBianjiPop
 * opens HWDeviceListActivity or speaks a prompt instead.
 */
package com.ixdelin.lianlianujia.uirebild.my.watch_tv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceListActivity;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.ThreadUtils;
import com.ixdelin.lianlianujia.uirebild.speak.SpeakUtils.SpeakTTSUtils;
import com.ixdelin.lianlianujia.utils.AppUtil;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SimpleAnimUtil;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.RenamePopup;
import com.ixdelin.lianlianujia.view.popupview.TwoChoiceBottomPopup;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

/**
 * 看电视
 * */
public class WatchTVActivity extends BaseActivity {
    /**
     * Default channel icons used to seed the list; initView pairs entry i with entry i of the
     * strs_watch_tv string array, so that array needs at least this many entries in the same
     * order.
     */
    public static int[] mWatchTVImages = new int[]{
            R.mipmap.ic_anhui,R.mipmap.ic_btv_caijing,R.mipmap.ic_btv_kejiao,
            R.mipmap.ic_btv_shenghuo,  R.mipmap.ic_btv_tiyu, R.mipmap.ic_btv_wenyi,
            R.mipmap.ic_btv_yingshi,R.mipmap.ic_btv,
            R.mipmap.ic_cctv1,     R.mipmap.ic_cctv2,    R.mipmap.ic_cctv3,
            R.mipmap.ic_cctv4,     R.mipmap.ic_cctv5,    R.mipmap.ic_cctv6,
            R.mipmap.ic_cctv7,     R.mipmap.ic_cctv8,    R.mipmap.ic_cctv9,
            R.mipmap.ic_cctv10,    R.mipmap.ic_cctv11,    R.mipmap.ic_cctv12,
            R.mipmap.ic_cctv13,    R.mipmap.ic_cctv14,    R.mipmap.ic_cctv15,
             R.mipmap.ic_chongqing, R.mipmap.ic_dongfang, R.mipmap.ic_dongna,
           R.mipmap.ic_gansu, R.mipmap.ic_guangdong,R. mipmap.ic_guangxi,
           R.mipmap.ic_hebei, R.mipmap.ic_heilongjiang, R.mipmap.ic_henan,
            R.mipmap.ic_jiangsu,
            R.mipmap.ic_jiangxi, R.mipmap.ic_jilin, R.mipmap.ic_liaoning,
            R.mipmap.ic_neimenggu,R.mipmap.ic_ningxia,R.mipmap.ic_qinghai,
            R.mipmap.ic_shandong,R.mipmap.ic_shandongjiaoyu,
            R.mipmap.ic_shanxi_1,
            R.mipmap.ic_shanxi_3,
            R.mipmap.ic_shenzhen,R.mipmap.ic_sichuan,
            R.mipmap.ic_tianjing,
            R.mipmap.ic_xiamen,
            R.mipmap.ic_xinjiang,R.mipmap.ic_xizang,
            R.mipmap.ic_yunnan,R.mipmap.ic_zhejiang,R.mipmap.ic_zhongguojiaoyu
    };
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.rv_5)
    RecyclerView rv5;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private WatchTVAdapter watchTVAdapter;
    /**
     * Channel list backing the adapter; every handler addresses it by adapter position.
     */
    private List<TVBean> tvBeans;
    /**
     * DeviceDB records for the current user; an empty list sends edits to the device list screen
     * or a spoken prompt.
     */
    private List<DeviceDB> deviceDBS;
    /**
     * Filtered and deduplicated infrared devices; the spinner in showBianjiPop lists them in this
     * order, so a selected spinner position indexes this list directly.
     */
    private List<ETDevice> etDevices;
    private TwoChoiceBottomPopup slideFromBottomPopup5;
    /**
     * Row chosen for renaming, kept here because the rename callback receives only the new text.
     */
    private int positions;
    private RenamePopup scalePopup4;
    /**
     * Most recent edit dialog, read by its own button handlers to reach its window and hide the
     * keyboard.
     */
    private AlertDialog DialogSetName;

    @Override
    protected int getLayout() {
        return R.layout.activity_kan_tv;
    }

    /**
     * Loads ETDevice rows only when a matching DeviceDB record exists, keeps types 8192, 16384 and
     * 8448, and deduplicates by GetID. Every branch leaves etDevices non-null, possibly empty,
     * which showBianjiPop relies on.
     */
    public void initPresenter() {
        deviceDBS = LitePal.where("productId=? and username=? and flag=?", "1008672832"
                , Constants2.pid + "", "0").find(DeviceDB.class);
        if (deviceDBS != null && deviceDBS.size() > 0) {
            etDevices = LitePal.where("username=?", Constants2.pid + "").find(ETDevice.class);
            if (etDevices != null && etDevices.size() > 0) {
                // Walks backwards so that remove(i) never shifts an element that has not been
                // checked yet.
                for (int i = etDevices.size() - 1; i >= 0; i--) {
                    if (etDevices.get(i).GetType() == 8192
                            || etDevices.get(i).GetType() == 16384|| etDevices.get(i).GetType() == 8448) {
                        etDevices.get(i).getmKeyList();
                        LogUtil.e("红外设备22", etDevices.get(i).toString());
                    } else {
                        LogUtil.e("红外设备", etDevices.get(i).GetGID() + "");
                        etDevices.remove(i);
                    }
                }
                if (etDevices.size() > 0) {
                    // Later rows with the same GetID replace earlier ones: IDs 5, 5 and 7 leave
                    // two devices. The result follows HashMap iteration order, not query order.
                    HashMap<Integer, ETDevice> map = new HashMap<>();//设备去重
                    for (ETDevice etDevice : etDevices) {
                        map.put(etDevice.GetID(), etDevice);
                    }
                    etDevices.clear();
                    etDevices.addAll(map.values());
                    LogUtil.e("红外设备数量", etDevices.size() + "");
                }
            } else {
                etDevices = new ArrayList<ETDevice>();
            }
        } else {
            etDevices = new ArrayList<ETDevice>();
        }
    }

    @Override
    protected void initView(Intent bundle) {
        // Must run before anything reads etDevices or deviceDBS.
        initPresenter();
        ToastUtils.showToast(getString(R.string.wt_tips_1));
        slideFromBottomPopup5 = new TwoChoiceBottomPopup(this);
        slideFromBottomPopup5.setText(getString(R.string.wt_tips_2), getString(R.string.wt_tips_3));
        scalePopup4 = new RenamePopup(this);
        tvTitle.setText(getString(R.string.wspd_tt));
        tvBeans = LitePal.where("username=?", Constants2.pid + "").find(TVBean.class);
        String[] wt = getResources().getStringArray(R.array.strs_watch_tv);
        // Default beans get an empty code and are not stored here; a bean is written only when it
        // is edited or renamed through saveOrUpdate.
        if (tvBeans == null||tvBeans.size()==0) {
            LogUtil.e("有没有进来啊");
            tvBeans = new ArrayList<>();
            for (int i = 0; i < mWatchTVImages.length; i++) {
                tvBeans.add(new TVBean(mWatchTVImages[i], wt[i], "", Constants2.pid + ""));
            }
        }
        watchTVAdapter = new WatchTVAdapter(tvBeans);
        rv5.setLayoutManager(new GridLayoutManager(this, 3));
        // Spacing of 8 dp is converted to pixels for the three-column decoration.
        rv5.addItemDecoration(new SpaceItemDecoration(3, AppUtil.dip2px(MyApp.getAppContext(), 8), true));
        watchTVAdapter.bindToRecyclerView(rv5);
        rv5.setAdapter(watchTVAdapter);
        setLisenter();
    }

    private void setLisenter() {
        // A channel with no number opens the editor instead of sending anything.
        watchTVAdapter.setOnItemClickListener((adapter, view, position) -> {
            SimpleAnimUtil.setScaleAnimator(view);
            if (TextUtils.isEmpty(tvBeans.get(position).getTvcode())) {
                showBianjiPop(tvBeans.get(position));
            } else {
                sendCode(tvBeans.get(position));
            }
        });

        watchTVAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            //显示popup
            slideFromBottomPopup5.setPosition(position);
            slideFromBottomPopup5.showPopupWindow();
            // Returning true marks the long press as handled.
            return true;
        });
        slideFromBottomPopup5.setOnClickSelectLisenter(new TwoChoiceBottomPopup.OnClickSelectLisenter() {
            @Override
            public void onClick(String s, int position) {
                // Choice "1" edits the channel and "2" renames it; other values do nothing.
                if ("1".equals(s)) {
                    showBianjiPop(tvBeans.get(position));
                } else if ("2".equals(s)) {
                    positions = position;
                    scalePopup4.setName(tvBeans.get(position).getName());
                    scalePopup4.showPopupWindow();
                }
            }
        });
        scalePopup4.setOnShuruClcikLisenter(new RenamePopup.OnShuruClcikLisenter() {
            @Override
            public void onClick(String content) {
                tvBeans.get(positions).setName(content);
                // LitePal updates the row whose id matches, or saves the bean as a new row if none
                // matches.
                tvBeans.get(positions).saveOrUpdate("id=?", tvBeans.get(positions).getId() + "");
                watchTVAdapter.notifyItemChanged(positions);
            }

            @Override
            public void ondismiss() {

            }
        });
    }

    /**
     * Finds the ETDevice bound to this channel by user, iotId and mID and uses the key list of the
     * first match. The key sequence is "-/--" when isSelect is set, then one key per character of
     * the code, then "OK" when isOK is set. For example, code "15" with both flags set sends
     * "-/--", "1", "5", "OK". With no DeviceDB record or no matching device, it opens the editor
     * instead.
     */
    private void sendCode(TVBean tvBean) {
        if (deviceDBS != null && deviceDBS.size() > 0) {
            List<ETDevice> etDeviceList = LitePal.where("username=? and iotId=? and mID=?",
                    Constants2.pid + "", tvBean.getIotId(), tvBean.getmID() + "").find(ETDevice.class);
            if (etDeviceList != null && etDeviceList.size() > 0) {
                char[] codes = tvBean.getTvcode().toCharArray();
                List<ETKey> keyList = etDeviceList.get(0).getmKeyList();
               // The whole sequence is posted as one task, so the keys go out in order with their
               // pauses between them.
               ThreadUtils.post(() -> {
                   if (tvBean.isSelect())
                       sendCode("-/--", keyList, tvBean.getIotId(), tvBean);
                   for (char code : codes) {
                       sendCode(code + "", keyList, tvBean.getIotId(), tvBean);
                   }
                   if (tvBean.isOK())
                       sendCode("OK", keyList, tvBean.getIotId(), tvBean);
               });
            } else {
                showBianjiPop(tvBean);
            }
        } else {
            showBianjiPop(tvBean);
        }
    }

    /**
     * Sends every key whose name equals code; a name with no key sends nothing. Each write is
     * followed by a 500 ms pause before the next key. Locking on the bean keeps two sequences for
     * the same channel from interleaving.
     */
    private void sendCode(String code, List<ETKey> keyList, String iotId, TVBean tvBean) {
        synchronized (tvBean) {
            LogUtil.e("发送指令", code);
            for (ETKey etKey : keyList) {
                if (etKey.GetName().equals(code)) {
                    try {
                        SendCode.write(etKey.GetValue(), iotId);
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * With devices available, builds an edit dialog prefilled from the bean, whose spinner lists
     * etDevices by name. OK stores the chosen device's ID and iotId, the number and both flags.
     * Without devices, it either opens HWDeviceListActivity with the first DeviceDB record's rId
     * and iotId and closes this screen, or speaks and toasts a prompt.
     */
    private void showBianjiPop(TVBean tvBean) {
        if (etDevices != null && etDevices.size() > 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_watchtv_edit, null);
            EditText edit_watchtv_num = view.findViewById(R.id.edit_watchtv_num);
            if (!tvBean.getTvcode().equals("")) {
                edit_watchtv_num.setText(String.valueOf(tvBean.getTvcode()));
            }
            CheckBox check_watchtv_ok = view.findViewById(R.id.check_watchtv_ok);
            check_watchtv_ok.setChecked(tvBean.isOK());
            CheckBox check_watchtv_select = view.findViewById(R.id.check_watchtv_select);
            check_watchtv_select.setChecked(tvBean.isSelect());
            Spinner spinner_watchtv_did = (Spinner) view.findViewById(R.id.spinner_watchtv_did);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.fragment_watchtv_list_item);
            spinner_watchtv_did.setAdapter(adapter);
            for (ETDevice etDevice : etDevices) {
                adapter.add(etDevice.GetName());
            }
            DialogSetName = new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.login_logo)//设置标题的图片
                    .setView(view)
                    .setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            autoInputmethod(DialogSetName.getWindow().getDecorView());
                        }
                    })
                    .setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Nothing is saved when the spinner is empty, because the selected
                            // position would have no device to index.
                            if (spinner_watchtv_did.getCount() != 0) {
                                tvBean.setmID(etDevices.get(spinner_watchtv_did.getSelectedItemPosition()).GetID());
                                tvBean.setTvcode(edit_watchtv_num.getText().toString());
                                tvBean.setOK(check_watchtv_ok.isChecked());
                                tvBean.setSelect(check_watchtv_select.isChecked());
                                tvBean.setIotId(etDevices.get(spinner_watchtv_did.getSelectedItemPosition()).getIotId());
                                tvBean.saveOrUpdate("id=?", tvBean.getId() + "");
                            }
                            // Both buttons hide the keyboard after the dialog closes, whether or
                            // not anything was saved.
                            autoInputmethod(DialogSetName.getWindow().getDecorView());
                        }
                    })
                    .create();
            DialogSetName.setTitle(getString(R.string.expandlist_bj));
            DialogSetName.show();
        } else {
            // A DeviceDB record without a usable infrared device leads the user to the device list
            // to add one.
            if (deviceDBS != null && deviceDBS.size() > 0) {
                if(!SpeakTTSUtils.getInstance().isPlaying()) SpeakTTSUtils.getInstance().speak(getString(R.string.ws2_tips));
                Bundle bundle = new Bundle();
                bundle.putInt("rid", deviceDBS.get(0).getrId());
                bundle.putString("iotId", deviceDBS.get(0).getIotId());
                IntentUtils.AtoBactivity(this, HWDeviceListActivity.class, bundle);
                finish();
            } else {
                if(!SpeakTTSUtils.getInstance().isPlaying()) SpeakTTSUtils.getInstance().speak(getString(R.string.ws_tips));
                ToastUtils.showToast( getString(R.string.ws_tips));
            }
        }
    }

    /**
     * Hides the soft keyboard using the window token of the given view, but only while the input
     * method reports itself active.
     */
    public static void autoInputmethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();//isOpen若返回true，则表示输入法打开
        if (isOpen) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.ivBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Stops any spoken prompt before leaving so it does not keep playing after the
                // screen closes.
                SpeakTTSUtils.getInstance().stop();
                finish();
                break;
            default:
                break;
        }
    }
}
