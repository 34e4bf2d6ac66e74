/*
 * Shows one row per switch key of the device passed in the intent and lets the user bind a row to
 * another device through a cloud linkage rule. initView builds the rows from the device's subset
 * type, and each stored Switch field that holds JSON is decoded into a StickerBundleBean. Clicking
 * an unbound row opens SelectDevicePopup, getPointStat then picks the target data point, and
 * ruleSave saves the rule before sendClund writes the binding to the device and to the local
 * DeviceDB. A long click on a bound row asks for confirmation, then deleteState deletes each
 * linkage between the two devices and clears every matching row. Fields such as positions, sId,
 * skey, dId, cloudDevice2 and deviceDB2 carry the current selection from one step to the next, so
 * each step depends on the earlier ones having set them.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.entry.StickerBean;
import com.ixdelin.lianlianujia.entry.StickerBundleBean;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.StickerAdapter;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.SelectDevicePopup;
import com.ixdelin.lianlianujia.view.popupview.CurtainControlPopup;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.Linkage;
import com.iot.cloud.sdk.bean.LinkageDPList;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.RuleDataPoint;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import butterknife.BindView;

public class StickerActivity extends BaseActivity {
    @BindView(R.id.llTop)
    RelativeLayout llTop;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvBc)
    TextView tvBc;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * deviceDB is the device from the intent whose rows are shown. deviceDB2 is the last device
     * picked in SelectDevicePopup. db holds the curtain device between getPointStat and the
     * CurtainControlPopup callback.
     */
    private DeviceDB deviceDB, deviceDB2, db;
    private StickerAdapter stickerAdapter;
    /**
     * The same list is handed to StickerAdapter, so a row index here equals the adapter position,
     * and edits show after notifyItemChanged.
     */
    private List<StickerBean> data;
    /**
     * The three popups are built lazily by createPop. onPause dismisses them and sets them to
     * null, and onStart builds them again.
     */
    private ConfirmPopup scalePopup1;
    private CurtainControlPopup scalePopup7_1;
    private SelectDevicePopup scalePopup12;
    /**
     * These are the candidate target devices filled by initList. SelectDevicePopup receives this
     * list in its constructor.
     */
    private List<DeviceDB> dbs;
    /**
     * cloudDevice1 is built from the intent's device and is the first device in every SDK call.
     * cloudDevice2 is the device chosen for binding or unbinding.
     */
    private CloudDevice cloudDevice1, cloudDevice2;
    /**
     * The s-prefixed values describe the data point on this device and the d-prefixed values the
     * data point on the target. All of them are passed together to saveLinkageRule. sSymbol and
     * dsymbol are set to "=" in initPresenter.
     */
    private String key, skey, dkey, sValue, dValue, sSymbol, dsymbol;
    /**
     * positions is the row index of the last click or long click, read later by the confirm
     * callback. sId and dId are the ids passed with skey and dkey to saveLinkageRule.
     */
    private int positions, sId, dId;

    /**
     * A new controller is assigned on each sendClund call. onDestroy releases the one held at that
     * time.
     */
    private DeviceController deviceController;


    /**
     * Dismissing before nulling keeps a popup from staying on screen after its reference is
     * dropped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (scalePopup1 != null && scalePopup1.isShowing()) {
            scalePopup1.dismiss();
        }
        if (scalePopup7_1 != null && scalePopup7_1.isShowing()) {
            scalePopup7_1.dismiss();
        }
        if (scalePopup12 != null && scalePopup12.isShowing()) {
            scalePopup12.dismiss();
        }
        // Nulling these fields is what lets createPop in onStart rebuild all three popups, because
        // createPop skips any popup that is not null.
        scalePopup1 = null;
        scalePopup7_1 = null;
        scalePopup12 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // createPop only builds popups whose field is null, so calling it here and from initView
        // creates each popup once per null state.
        createPop();
    }

    /**
     * Wires the three popup callbacks: confirming an unbind, picking a curtain action, and picking
     * a target device.
     */
    private void createPop() {
        if (scalePopup1 == null) {
            scalePopup1 = new ConfirmPopup(this);
            scalePopup1.setTitele(getString(R.string.sceneswitch_pop_1));
            scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    LogUtil.e("positions", "positions=" + positions);
                    // The long-click handler opens this popup only for rows that have a bundle
                    // bean, so cloudDevice2 is normally resolved from that row's binding.
                    if (data.get(positions).getStickerBundleBean() != null) {
                        // Bound sub-devices are looked up by subiotId and other devices by iotId.
                        // If no local record exists, a bare CloudDevice with just that id is
                        // built, so deleteState can still query linkages and match rows.
                        if (!TextUtils.isEmpty(data.get(positions).getStickerBundleBean().getSubiotId())) {
                            DeviceDB db = LitePal.where("subiotId=?", data.get(positions).getStickerBundleBean().getSubiotId()).findFirst(DeviceDB.class);
                            if (db != null) {
                                cloudDevice2 = DataDBUtils.BtoA(db);
                            } else {
                                cloudDevice2 = new CloudDevice();
                                cloudDevice2.setSubIotId(data.get(positions).getStickerBundleBean().getSubiotId());

                            }
                        } else {
                            DeviceDB db = LitePal.where("iotId=?", data.get(positions).getStickerBundleBean().getIotId()).findFirst(DeviceDB.class);
                            if (db != null) {
                                cloudDevice2 = DataDBUtils.BtoA(db);
                            } else {
                                cloudDevice2 = new CloudDevice();
                                cloudDevice2.setIotId(data.get(positions).getStickerBundleBean().getIotId());
                            }
                        }
                    }
                    // deleteState works on cloudDevice1 and the cloudDevice2 resolved just above.
                    deleteState();
                }
            });
        }
        if (scalePopup7_1 == null) {
            scalePopup7_1 = new CurtainControlPopup(this);
            scalePopup7_1.setOnShuruClcikLisenter(new CurtainControlPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(int pposition, int position) {
                    LogUtil.e("sdfddfs", "" + pposition);
                    String name = "";
                    switch (pposition) {
                        case 0:
                            // This reads the db field that getPointStat stores before it shows
                            // this popup.
                            name = db.getSubsetName() + getString(R.string.linkageactionperforms_g);
                            break;
                        case 1:
                            name = db.getSubsetName() + getString(R.string.linkageactionperforms_k);
                            break;
                        case 2:
                            name = db.getSubsetName() + getString(R.string.sceneswitch_tz);
                            break;
                    }
                    // Rows of the "can" type take source value "1", and all other rows use "2".
                    // For example, a "can" row saves "curtainSta" with value pposition and source "1".
                    if (data.get(position).getType().equals(getString(R.string.sceneswitch_can))) {
                        saveLinkageRules("curtainSta", pposition + "", "1", db, name, position);
                    } else {
                        saveLinkageRules("curtainSta", pposition + "", "2", db, name, position);
                    }
                    // Dismissing after the save call only starts the request. The row updates
                    // later in ruleSave's success callback.
                    scalePopup7_1.dismiss();
                }
            });
        }
        if (scalePopup12 == null) {
            // The popup captures dbs at construction, so the list must already hold its devices
            // when this runs.
            scalePopup12 = new SelectDevicePopup(this, dbs);
            scalePopup12.setOnShuruClcikLisenter(new SelectDevicePopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(DeviceDB db, String postions, int position) {
                    LogUtil.e("position", "" + position);

                    // getPointStat's default branch reads positionid from deviceDB2, and
                    // cloudDevice2 becomes the rule target.
                    deviceDB2 = db;
                    cloudDevice2 = DataDBUtils.BtoA(db);
                    // postions arrives as a string and becomes the rule's source value (sValue) in
                    // ruleSave.
                    getPointStat(postions, db, position);
                }
            });
        }
    }

    //获取底层设备的变量
    private void getDeviceRule(CloudDevice cloudDevice1, CloudDevice cloudDevice2) {
        // Fetches the linkage data points for the pair and only logs the action and condition
        // lists. Errors are ignored.
        IotCloudSDK.getDeviceManager().getLRDP(cloudDevice1, cloudDevice2, new ICallback<LinkageDPList>() {
            @Override
            public void onSuccess(LinkageDPList linkageDPList) {
                for (RuleDataPoint s : linkageDPList.actionList) {
                    LogUtil.e("规则打印11", s.toString());
                }
                for (RuleDataPoint s : linkageDPList.conditionList) {
                    LogUtil.e("规则打印22", s.toString());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

            }
        });
    }

    @Override
    protected void initPresenter(Intent intent) {
        // Reads the serialized "device" extra, and both rule comparison symbols start as "=".
        deviceDB = (DeviceDB) intent.getExtras().getSerializable("device");
        cloudDevice1 = DataDBUtils.BtoA(deviceDB);
        sSymbol = "=";
        dsymbol = "=";
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.deviceshezhi_zdykg));
        data = new ArrayList<>();
        Gson gson = new Gson();
        // The subset type chooses the row set. "33" gives 8 rows, four of type dan then four of
        // type can for switches 1 to 4. "34" gives 6 dan rows and "35" gives 4. Any other type
        // leaves the list empty. Each row carries its stored field key (type_name), its data point
        // name, and its decoded binding.
        if (deviceDB.getSubsetType().equals("33")) {
            data.add(new StickerBean(R.mipmap.syt_1, getString(R.string.sceneswitch_dan), "switch1_S", "switch_1", setData(gson, deviceDB.getSwitch1_S())));
            data.add(new StickerBean(R.mipmap.syt_2, getString(R.string.sceneswitch_dan), "switch2_S", "switch_2", setData(gson, deviceDB.getSwitch2_S())));
            data.add(new StickerBean(R.mipmap.syt_3, getString(R.string.sceneswitch_dan), "switch3_S", "switch_3", setData(gson, deviceDB.getSwitch3_S())));
            data.add(new StickerBean(R.mipmap.syt_4, getString(R.string.sceneswitch_dan), "switch4_S", "switch_4", setData(gson, deviceDB.getSwitch4_S())));
            data.add(new StickerBean(R.mipmap.syt_1, getString(R.string.sceneswitch_can), "switch1_L", "switch_1", setData(gson, deviceDB.getSwitch1_L())));
            data.add(new StickerBean(R.mipmap.syt_2, getString(R.string.sceneswitch_can), "switch2_L", "switch_2", setData(gson, deviceDB.getSwitch2_L())));
            data.add(new StickerBean(R.mipmap.syt_3, getString(R.string.sceneswitch_can), "switch3_L", "switch_3", setData(gson, deviceDB.getSwitch3_L())));
            data.add(new StickerBean(R.mipmap.syt_4, getString(R.string.sceneswitch_can), "switch4_L", "switch_4", setData(gson, deviceDB.getSwitch4_L())));
        } else if (deviceDB.getSubsetType().equals("34")) {
            data.add(new StickerBean(R.mipmap.xsyt6_1, getString(R.string.sceneswitch_dan), "switch1_S", "switch_1", setData(gson, deviceDB.getSwitch1_S())));
            data.add(new StickerBean(R.mipmap.xsyt6_2, getString(R.string.sceneswitch_dan), "switch2_S", "switch_2", setData(gson, deviceDB.getSwitch2_S())));
            data.add(new StickerBean(R.mipmap.xsyt6_3, getString(R.string.sceneswitch_dan), "switch3_S", "switch_3", setData(gson, deviceDB.getSwitch3_S())));
            data.add(new StickerBean(R.mipmap.xsyt6_4, getString(R.string.sceneswitch_dan), "switch4_S", "switch_4", setData(gson, deviceDB.getSwitch4_S())));
            data.add(new StickerBean(R.mipmap.xsyt6_5, getString(R.string.sceneswitch_dan), "switch5_S", "switch_5", setData(gson, deviceDB.getSwitch5_S())));
            data.add(new StickerBean(R.mipmap.xsyt6_6, getString(R.string.sceneswitch_dan), "switch6_S", "switch_6", setData(gson, deviceDB.getSwitch6_S())));
        } else if (deviceDB.getSubsetType().equals("35")) {
            data.add(new StickerBean(R.mipmap.xsyt4_1, getString(R.string.sceneswitch_dan), "switch1_S", "switch_1", setData(gson, deviceDB.getSwitch1_S())));
            data.add(new StickerBean(R.mipmap.xsyt4_2, getString(R.string.sceneswitch_dan), "switch2_S", "switch_2", setData(gson, deviceDB.getSwitch2_S())));
            data.add(new StickerBean(R.mipmap.xsyt4_3, getString(R.string.sceneswitch_dan), "switch3_S", "switch_3", setData(gson, deviceDB.getSwitch3_S())));
            data.add(new StickerBean(R.mipmap.xsyt4_4, getString(R.string.sceneswitch_dan), "switch4_S", "switch_4", setData(gson, deviceDB.getSwitch4_S())));
        }
        // With no rows the list shows nothing, and the click handlers are never reached.
        stickerAdapter = new StickerAdapter(data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(stickerAdapter);
        recyclerview.addItemDecoration(new SimplePaddingDecoration(this));


        // initList must fill dbs before createPop, because SelectDevicePopup receives this list when it
        // is built.
        dbs = new ArrayList<>();
        initList();
        createPop();
        setLisenter();
    }

    private void initList() {
        // Loads local devices that have the same fId and username and flag "0", and these become
        // the binding targets.
        List<DeviceDB> dbList = LitePal.where("fId = ? and flag = ? and username = ?", deviceDB.getfId() + "", "0", deviceDB.getUsername()).find(DeviceDB.class);
        for (DeviceDB db : dbList) {
            // A record with a subIotId and product id 1001696948 is added unless its subset type
            // is in the listed group. A record that fails that test is added only when its product
            // id is one of the three in the else branch.
            if ((!TextUtils.isEmpty(db.getSubIotId()) && db.getProductId() == 1001696948)) {
                if (("32").equals(db.getSubsetType()) || ("33").equals(db.getSubsetType()) || ("35").equals(db.getSubsetType()) || ("34").equals(db.getSubsetType())
                        || ("160").equals(db.getSubsetType()) || ("164").equals(db.getSubsetType()) || ("168").equals(db.getSubsetType()) || ("171").equals(db.getSubsetType()) || ("173").equals(db.getSubsetType())
                        || ("176").equals(db.getSubsetType()) || ("113").equals(db.getSubsetType()) || ("174").equals(db.getSubsetType()) || ("172").equals(db.getSubsetType())) {
                } else {
                    dbs.add(db);
                }
            } else if (db.getProductId() == 1007814909 || db.getProductId() == 1004207603 || db.getProductId() == 1087782667) {
                dbs.add(db);
            }
        }
    }

    /**
     * Empty, "0", "1" and "2" count as unbound and give null. sendClund writes "1" when it clears
     * a row. Any other value is parsed as JSON, and text that Gson cannot parse makes fromJson
     * throw.
     */
    private StickerBundleBean setData(Gson gson, String s) {
        if (TextUtils.isEmpty(s) || s.equals("1") || s.equals("2") || s.equals("0")) {
            return null;
        } else {
            s = "" + s;
            return gson.fromJson(s, StickerBundleBean.class);
        }
    }

    private void setLisenter() {
        stickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Bound rows only show a toast. The user must unbind with a long click first.
                if (data.get(position).getStickerBundleBean() == null) {
                    positions = position;
                    skey = data.get(position).getName();
                    // Maps the row's data point name to its source id. A name other than switch_1
                    // to switch_6 leaves sId at its previous value.
                    switch (data.get(position).getName()) {
                        case "switch_1":
                            sId = 1275;
                            break;
                        case "switch_2":
                            sId = 1281;
                            break;
                        case "switch_3":
                            sId = 1282;
                            break;
                        case "switch_4":
                            sId = 1283;
                            break;
                        case "switch_5":
                            sId = 1466;
                            break;
                        case "switch_6":
                            sId = 1467;
                            break;
                    }
                    // With no candidate devices a toast is shown instead of the popup.
                    if (dbs != null && dbs.size() > 0) {
                        if (scalePopup12 != null) {
                            // Rows of type can pass "1" and all other rows pass "2", along with
                            // the family id and the row index that the popup returns in its
                            // callback.
                            if (data.get(position).getType().equals(getString(R.string.sceneswitch_can))) {
                                scalePopup12.setType("1", deviceDB.getfId(), position);
                            } else {
                                scalePopup12.setType("2", deviceDB.getfId(), position);
                            }
                            scalePopup12.showPopupWindow();
                        } else {
                            // Rebuilds the popups if they were dropped in onPause, then shows the
                            // device picker the same way.
                            createPop();
                            if (data.get(position).getType().equals(getString(R.string.sceneswitch_can))) {
                                scalePopup12.setType("1", deviceDB.getfId(), position);
                            } else {
                                scalePopup12.setType("2", deviceDB.getfId(), position);
                            }
                            scalePopup12.showPopupWindow();
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.sticker_pop));
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.sceneswitch_tost_4));
                }
            }
        });

        // Records the row for the confirm callback. Returning true marks the long click as
        // handled.
        stickerAdapter.setOnItemLongClickListener((BaseQuickAdapter.OnItemLongClickListener) (adapter, view, position) -> {
            positions = position;
            if (data.get(position).getStickerBundleBean() != null) {
                if (scalePopup1 != null) {
                    scalePopup1.showPopupWindow();
                } else {
                    createPop();
                    scalePopup1.showPopupWindow();
                }
            } else {
                ToastUtils.showToast(getString(R.string.sticker_tost));
            }
            return true;
        });

        //返回键
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Chooses the target data point and dId from cloudDevice2, then saves the rule, except for
     * curtains, which first need an action from CurtainControlPopup.
     */
    private void getPointStat(String postions, DeviceDB db, int position) {
        // For sub-devices, the first group of subset types produces no rule. The second group
        // always uses onoff_1 with dId 1267. "81" goes through the curtain popup. Any other type
        // uses deviceDB2's positionid: for example, positionid 2 gives onoff_3 with dId 1269, and
        // a positionid outside 0 to 3 saves nothing.
        if (!TextUtils.isEmpty(cloudDevice2.getSubIotId())) {
            if (("33").equals(cloudDevice2.getSubsetType()) || ("34").equals(cloudDevice2.getSubsetType()) || ("35").equals(db.getSubsetType())
                    || ("160").equals(cloudDevice2.getSubsetType()) || ("164").equals(cloudDevice2.getSubsetType()) || ("168").equals(cloudDevice2.getSubsetType())
                    || ("171").equals(cloudDevice2.getSubsetType()) || ("173").equals(cloudDevice2.getSubsetType()) || ("176").equals(cloudDevice2.getSubsetType())
                    || ("172").equals(cloudDevice2.getSubsetType())) {
            } else if (("32").equals(cloudDevice2.getSubsetType()) || ("37").equals(cloudDevice2.getSubsetType()) || ("38").equals(cloudDevice2.getSubsetType()) || ("39").equals(cloudDevice2.getSubsetType()) || ("40").equals(cloudDevice2.getSubsetType()) || ("49").equals(cloudDevice2.getSubsetType())
                    || ("97").equals(cloudDevice2.getSubsetType()) || ("128").equals(cloudDevice2.getSubsetType())) {
                dId = 1267;
                saveLinkageRules("onoff_1", "2", postions, db, "", position);
            } else if (("81").equals(cloudDevice2.getSubsetType())) {
                // db and dId are stored before the popup shows because its callback calls
                // saveLinkageRules with this.db and relies on dId already being set.
                this.db = db;
                dId = 1238;

                // setPosition hands the row index to the popup so that its callback can save
                // against that row.
                if (scalePopup7_1 != null) {
                    scalePopup7_1.setPosition(position);
                    scalePopup7_1.showPopupWindow();
                } else {
                    createPop();
                    scalePopup7_1.setPosition(position);
                    scalePopup7_1.showPopupWindow();
                }
            } else {
                switch (deviceDB2.getPositionid()) {
                    case 0:
                        dId = 1267;
                        saveLinkageRules("onoff_1", "2", postions, db, "", position);
                        break;
                    case 1:
                        dId = 1268;
                        saveLinkageRules("onoff_2", "2", postions, db, "", position);
                        break;
                    case 2:
                        dId = 1269;
                        saveLinkageRules("onoff_3", "2", postions, db, "", position);
                        break;
                    case 3:
                        dId = 1270;
                        saveLinkageRules("onoff_4", "2", postions, db, "", position);
                        break;
                }
            }
        } else {
            // Devices without a subIotId get a rule only for these two product ids, using key
            // "switch" and dId 1237. Other devices get no rule.
            if (cloudDevice2.productId == 1007814909 || cloudDevice2.productId == 1004207603) {
                dId = 1237;
                saveLinkageRules("switch", "2", postions, db, "", position);
            }
        }
    }

    //---------------------------控制部分----------------------------------
    private void saveLinkageRules(String dkey, String dValue, String s, DeviceDB db, String name, int position) {
        // Passes its arguments through unchanged to ruleSave.
        ruleSave(dkey, dValue, s, db, name, position);
    }

    private void ruleSave(String dkey, String dValue, String s, DeviceDB db, String name, int position) {
        // These are stored in fields before the call because the log and the SDK call read
        // this.dkey, this.dValue and sValue together with the other rule fields.
        this.dkey = dkey;
        this.sValue = s;
        this.dValue = dValue;
        LogUtil.e("ruleSave", "sSymbol=" + sSymbol + "/sValue=" + sValue + "/sId=" + sId + "/skey=" + skey + "/dsymbol=" + dsymbol + "/dValue=" + this.dValue + "/dId=" + dId + "/dkey=" + this.dkey);
        LogUtil.e("cloudDevice1", cloudDevice1.toString());
        LogUtil.e("cloudDevice1", cloudDevice2.toString());
        // Argument order is cloudDevice1, cloudDevice2, an empty string, then symbol, value, id
        // and key for the first device, followed by the same four for the second.
        IotCloudSDK.getDeviceManager().saveLinkageRule(cloudDevice1, cloudDevice2, "", sSymbol, sValue, sId, skey, dsymbol, this.dValue, dId, this.dkey, new ISDKCallback() {
            @Override
            public void onSuccess() {
                // An explicit name wins. Otherwise devices without a subIotId use displayName and
                // sub-devices use subsetName. type_id is positionid plus one, so positionid 0
                // stores "1".
                StickerBundleBean bean = new StickerBundleBean();
                if (TextUtils.isEmpty(name)) {
                    if (TextUtils.isEmpty(db.getSubIotId())) {
                        bean.setName(db.getDisplayName());
                    } else {
                        bean.setName(db.getSubsetName());
                    }
                } else {
                    bean.setName(name);
                }
                bean.setIotId(db.getIotId());
                bean.setSubiotId(db.getSubIotId());
                bean.setSubsetId(db.getSubsetId());
                bean.setType_id("" + (db.getPositionid() + 1));
                // The row is marked bound and redrawn before sendClund runs, so it shows as bound
                // even if the device write later fails.
                data.get(position).setStickerBundleBean(bean);
                Gson gson = new Gson();
                String json = gson.toJson(bean);
                LogUtil.e("jsondata", json);
                stickerAdapter.notifyItemChanged(position);
                // isBean true makes sendClund send the bean JSON as the new value of the row's
                // key.
                sendClund(position, bean, true);
            }


            @Override
            public void onError(ErrorMessage errorMessage) {
                // On failure the row stays unbound and only the error message is shown.
                LogUtil.e("错误四十四", errorMessage.toString());
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }

    /**
     * Sends one key to cloudDevice1, the row's type_name. The value is the bean JSON when binding,
     * or "1" when clearing. On success the same value is stored in the matching DeviceDB field.
     */
    private void sendClund(final int positions, StickerBundleBean bean, boolean isBean) {
        deviceController = new DeviceController(cloudDevice1);
        final MessageData.Builder builder = new MessageData.Builder();
        Gson gson = new Gson();
        String json;
        final String value;
        if (isBean) {
            json = gson.toJson(bean);
            value = json;
            // The row's type_name, for example "switch2_L", is the key the device and setData
            // share.
            builder.put(data.get(positions).getType_name(), json);
        } else {
            // "1" is one of the values setData treats as unbound, so the row shows as empty the
            // next time the screen opens.
            json = "1";
            value = json;
            builder.put(data.get(positions).getType_name(), "1");
        }
        LogUtil.e("开关设备");
        LogUtil.e("开关发送key&value ====" + data.get(positions).getType_name() + "//" + new Gson().toJson(bean));
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                // runOnUiThread makes the field, adapter and database updates run on the main
                // thread, whatever thread the callback arrives on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("开关发送===222成功" + positions);
                        // Indexes 0 to 7 map to the Switch fields in the same order initView
                        // builds the rows, with rows 4 and 5 of subset type "34" going to
                        // switches 5 and 6. Any higher index updates no field,
                        // but the row still goes through the clear and update steps below.
                        switch (positions) {
                            case 0:
                                deviceDB.setSwitch1_S(value);
                                break;
                            case 1:
                                deviceDB.setSwitch2_S(value);
                                break;
                            case 2:
                                deviceDB.setSwitch3_S(value);
                                break;
                            case 3:
                                deviceDB.setSwitch4_S(value);
                                break;
                            case 4:
                                // Index 4 is switch5_S for type "34" rows but switch1_L for type
                                // "33" rows, so the type_name decides which field is set.
                                if ("switch5_S".equals(data.get(positions).getType_name())) {
                                    deviceDB.setSwitch5_S(value);
                                } else {
                                    deviceDB.setSwitch1_L(value);
                                }
                                break;
                            case 5:
                                if ("switch6_S".equals(data.get(positions).getType_name())) {
                                    deviceDB.setSwitch6_S(value);
                                } else {
                                    deviceDB.setSwitch2_L(value);
                                }
                                break;
                            case 6:
                                deviceDB.setSwitch3_L(value);
                                break;
                            case 7:
                                deviceDB.setSwitch4_L(value);
                                break;
                        }
                        // Clearing resets the row only after the device accepts the command.
                        // Binding already set the row in ruleSave.
                        if (!isBean) {
                            data.get(positions).setStickerBundleBean(null);
                            stickerAdapter.notifyItemChanged(positions);
                        }
                        LogUtil.e("开关发送===成功" + positions);
                        // Saves the changed Switch field to the local record by its id with
                        // LitePal.
                        deviceDB.update(deviceDB.getId());
                    }
                });
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("errorMessage222", errorMessage.toString());
                // On failure nothing local changes, so a clear that fails leaves the row bound.
                ToastUtils.showToast(getString(R.string.roomsfragment_tost_11));
            }
        });
    }

    /**
     * Lists the linkages between cloudDevice1 and cloudDevice2, deletes each one by id, then
     * clears every row bound to cloudDevice2.
     */
    private void deleteState() {
        LogUtil.e("设备数据随碟附送11", "" + cloudDevice1);
        LogUtil.e("设备数据随碟附送22", "" + cloudDevice2);
        IotCloudSDK.getDeviceManager().getLRList(cloudDevice1, cloudDevice2, new ICallback<List<Linkage>>() {
            @Override
            public void onSuccess(List<Linkage> linkages) {
                LogUtil.e("linkages", linkages.toString());
                // Each delete reports its own toast, so several linkages give several toasts.
                for (Linkage s : linkages) {
                    delelteState2(s.id);
                }

                // Row clearing starts right after the delete requests without waiting for their
                // callbacks.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getStickerBundleBean() != null) {
                        // Rows are matched by iotId when cloudDevice2 has no subIotId, and by
                        // subiotId otherwise. Every matching row is cleared, not only positions.
                        // For example, if rows 0 and 5 are both bound to the same sub-device, both
                        // get sendClund with isBean false.
                        if (TextUtils.isEmpty(cloudDevice2.getSubIotId())) {
                            if (cloudDevice2.getIotId().equals(data.get(i).getStickerBundleBean().getIotId())) {
                                sendClund(i, new StickerBundleBean(), false);
                            }
                        } else {
                            if (!TextUtils.isEmpty(data.get(i).getStickerBundleBean().getSubiotId())) {
                                if (cloudDevice2.getSubIotId().equals(data.get(i).getStickerBundleBean().getSubiotId())) {
                                    sendClund(i, new StickerBundleBean(), false);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                LogUtil.e("errrorMessage", errorMessage.toString());
                // When the list request fails, rows bound to cloudDevice2 are still cleared on the
                // device and locally, though no rules are deleted.
                if (cloudDevice2 != null) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getStickerBundleBean() != null) {
                            if (TextUtils.isEmpty(cloudDevice2.getSubIotId())) {
                                if (cloudDevice2.getIotId().equals(data.get(i).getStickerBundleBean().getIotId())) {
                                    sendClund(i, new StickerBundleBean(), false);
                                }
                            } else {
                                if (!TextUtils.isEmpty(data.get(i).getStickerBundleBean().getSubiotId())) {
                                    if (cloudDevice2.getSubIotId().equals(data.get(i).getStickerBundleBean().getSubiotId())) {
                                        sendClund(i, new StickerBundleBean(), false);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    private void delelteState2(int id) {
        // Deletes one linkage rule between the two devices by its id, and each result shows a
        // success or failure toast.
        IotCloudSDK.getDeviceManager().delLinkageRule(cloudDevice1, cloudDevice2, id, new ISDKCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showToast(getString(R.string.sticker_delete_s));
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(getString(R.string.sticker_delete_f));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the controller from the last sendClund before the activity is destroyed.
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_sticker;
    }
}
