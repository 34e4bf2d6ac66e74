/*
 * Shows the keys of a multi-key scene switch as a list and lets the user bind each unbound key to
 * a family scene rule, or clear an existing binding. initPresenter reads the family and device
 * from the intent and starts an asynchronous fetch of scene rules. initView then builds one row
 * per key from the values stored on the device record. Two popups drive the actions: a tap opens
 * the rule picker and a long press opens the clear confirmation. Both paths end in sendClund,
 * which writes the key's new value to the device and, on success, updates the row and saves the
 * device record.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.entry.StickerBean;
import com.ixdelin.lianlianujia.entry.StickerBundleBean;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.StickerAdapter;
import com.ixdelin.lianlianujia.utils.DataDBUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.SelectScenePopup;
import com.iot.cloud.sdk.api.DeviceController;
import com.iot.cloud.sdk.api.IotCloudSDK;
import com.iot.cloud.sdk.bean.ChangeSceneRuleStatus;
import com.iot.cloud.sdk.bean.CloudDevice;
import com.iot.cloud.sdk.bean.ErrorMessage;
import com.iot.cloud.sdk.bean.MessageData;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SceneRule;
import com.iot.cloud.sdk.callback.ICallback;
import com.iot.cloud.sdk.callback.ISDKCallback;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SceneSwitchActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    RelativeLayout llTop;
    RecyclerView recyclerview;
    TwinklingRefreshLayout refreshLayout;


    /**
     * Rows shown by the adapter, one per key, where row index equals key number minus one;
     * sendClund, setScreneCondion and deleteState all rely on this mapping.
     */
    private List<StickerBean> data;
    private StickerAdapter stickerAdapter;
    private ConfirmPopup scalePopup1;
    private SelectScenePopup scalePopup12;
    /**
     * Index of the row last tapped or long-pressed. It is set before a popup is shown and read by
     * that popup's callback, so the callback acts on the row chosen at that moment.
     */
    private int positions;
    private DeviceDB deviceDB;
    private FamilyDB familyDB;
    private CloudDevice cloudDevice1;
    private DeviceController deviceController;
    /**
     * Scene rules of the family with ruleType 3, filled asynchronously by getData; both the rule
     * picker and the lookup in isHave read it.
     */
    private List<SceneRule> sceneRule2;
    private List<SceneRule> sceneRule3;

    @Override
    protected void onPause() {
        super.onPause();
        if (null != scalePopup1 && scalePopup1.isShowing()) {
            scalePopup1.dismiss();
        }
        if (null != scalePopup12 && scalePopup12.isShowing()) {
            scalePopup12.dismiss();
        }

        scalePopup1 = null;
        scalePopup12 = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * Looks for the first rule whose name equals the selected row's bound name. On a match it
     * starts deleteState as a side effect, so a true result means removal has already begun, not
     * only that a rule exists. It needs the row at positions to have a non-null bundle.
     */
    private boolean isHave() {
        if (sceneRule2.size() > 0) {
            for (SceneRule sceneRule : sceneRule2) {
                if (sceneRule.ruleName.equals(data.get(positions).getStickerBundleBean().getName())) {
                    deleteState(sceneRule, positions);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sticker;
    }

    /**
     * Builds only the popups that are missing, so it can be called from onStart, initView and the
     * click handlers without replacing one that exists. The rule picker is built only once
     * sceneRule2 holds rules; until getData's callback fills the list, scalePopup12 stays null and
     * the tap handler calls this again later.
     */
    private void createPop() {
        if (scalePopup1 == null) {
            scalePopup1 = new ConfirmPopup(this);
            scalePopup1.setTitele(getString(R.string.sceneswitch_pop_1));
            scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick() {
                    LogUtil.e("positions", "positions="+positions);
                    if (data.get(positions).getStickerBundleBean() != null &&
                            data.get(positions).getStickerBundleBean() != null &&!isHave()){
                        if (!TextUtils.isEmpty(data.get(positions).getStickerBundleBean().getName()) && !data.get(positions).getStickerBundleBean().getName().equals("1")) {
                            sendClund(positions,"1",false);
                        }
                    }


                }
            });
        }
        if (scalePopup12 == null) {
            if (sceneRule2 != null) {
                if (sceneRule2.size() > 0) {
                    scalePopup12 = new SelectScenePopup(this, sceneRule2);
                    scalePopup12.setOnShuruClcikLisenter(new SelectScenePopup.OnShuruClcikLisenter() {

                        @Override
                        public void onClick(SceneRule seneRule, String operator, int position) {
                            LogUtil.e("position", "" + position);
                            if (seneRule != null) {
                                setScreneCondion(seneRule, operator, position);
                            }
                        }
                    });
                }

            } else {
                ToastUtils.showToast(getString(R.string.sceneswitch_tost));
            }
        }
    }

    /**
     * Adds to the chosen rule a trigger for a short press of key position+1 of this sub-device,
     * then records the binding on the device. For example, position 2 gives the data point
     * "switch_3" with operator "=" and value "2", and a label naming key 3. The operator and
     * status updates below are sent at once, alongside the create call rather than after it, so
     * each of the three can fail on its own.
     */
    private void setScreneCondion(SceneRule seneRule, String operator, int position) {

        SceneCondition mCondition = new SceneCondition(deviceDB.getSubsetType());
        mCondition.setTriggerData(deviceDB.getProductId(), deviceDB.getSubIotId(), deviceDB.getSubsetName() + ",按键" + (position+1) + ",短按", "switch_" + (position+1), "=", "2", "", "", "");
        IotCloudSDK.getSceneRuleManager().createSceneCondition(seneRule, mCondition, new ISDKCallback() {
            @Override
            public void onSuccess() {
                try {
                    sendClund(position,seneRule.ruleName,true);
                    seneRule.conditionList.add(mCondition);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });


        // Switches the rule's condition operator to 2 when it is not already 2, and updates the
        // local copy only on success.
        if (seneRule.condoper != 2) {
            IotCloudSDK.getSceneRuleManager().changeSceneRuleConditionOperator(seneRule, 2, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    seneRule.condoper = 2;
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ToastUtils.showToast(errorMessage.getMessage());
                }
            });
        }


        // Sets the rule status to 1 when needed, again changing the local copy only after the
        // cloud confirms.
        if (seneRule.status != 1) {
            ChangeSceneRuleStatus status = new ChangeSceneRuleStatus(seneRule, 1);
            IotCloudSDK.getSceneRuleManager().changeSceneRuleStatus(status, new ISDKCallback() {
                @Override
                public void onSuccess() {
                    seneRule.status = 1;
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    ToastUtils.showToast(errorMessage.getMessage());
                }
            });
        }
    }

    @Override
    protected void initPresenter(Intent intent) {
        sceneRule2 = new ArrayList<>();
        sceneRule3 = new ArrayList<>();
        familyDB = (FamilyDB) intent.getExtras().getSerializable("familyDB");
        deviceDB = intent.getExtras().getParcelable("device");

        LogUtil.e("设备信息333", deviceDB.toString());
        cloudDevice1 = DataDBUtils.BtoA(deviceDB);
        getData();
    }


    @Override
    protected void initView() {

        tvTitle.setText(getString(R.string.sceneswitch_tt));
        data = new ArrayList<>();
        // Subset type "34" yields six key rows and "35" yields four; any other type leaves the
        // list empty. Each row keeps the data point name used for commands and the current binding
        // from setData, and a row with a null bundle counts as unbound.
        if (deviceDB.getSubsetType().equals("34")) {
            data.add(new StickerBean(R.mipmap.xsyt6_1, getString(R.string.sceneswitch_dan), "switch1_S", "switch_1", setData(deviceDB.getSwitch1_S())));
            data.add(new StickerBean(R.mipmap.xsyt6_2, getString(R.string.sceneswitch_dan), "switch2_S", "switch_2",setData(deviceDB.getSwitch2_S())));
            data.add(new StickerBean(R.mipmap.xsyt6_3, getString(R.string.sceneswitch_dan), "switch3_S", "switch_3",setData(deviceDB.getSwitch3_S())));
            data.add(new StickerBean(R.mipmap.xsyt6_4, getString(R.string.sceneswitch_dan), "switch4_S", "switch_4",setData(deviceDB.getSwitch4_S())));
            data.add(new StickerBean(R.mipmap.xsyt6_5, getString(R.string.sceneswitch_dan), "switch5_S", "switch_5",setData(deviceDB.getSwitch5_S())));
            data.add(new StickerBean(R.mipmap.xsyt6_6, getString(R.string.sceneswitch_dan), "switch6_S", "switch_6",setData(deviceDB.getSwitch6_S())));
        } else if (deviceDB.getSubsetType().equals("35")) {
            data.add(new StickerBean(R.mipmap.xsyt4_1, getString(R.string.sceneswitch_dan), "switch1_S", "switch_1",setData(deviceDB.getSwitch1_S())));
            data.add(new StickerBean(R.mipmap.xsyt4_2, getString(R.string.sceneswitch_dan), "switch2_S", "switch_2",setData(deviceDB.getSwitch2_S())));
            data.add(new StickerBean(R.mipmap.xsyt4_3, getString(R.string.sceneswitch_dan), "switch3_S", "switch_3",setData(deviceDB.getSwitch3_S())));
            data.add(new StickerBean(R.mipmap.xsyt4_4, getString(R.string.sceneswitch_dan), "switch4_S", "switch_4",setData(deviceDB.getSwitch4_S())));
        }

        stickerAdapter = new StickerAdapter(data);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(stickerAdapter);
        recyclerview.addItemDecoration(new SimplePaddingDecoration(this));
        createPop();
        setLisenter();
    }

    private void getData() {
        // Fetches the family's rules and keeps those with ruleType 3 in sceneRule2. A null or
        // empty result leaves the previous list untouched rather than clearing it.
        IotCloudSDK.getFamilyManager().getFamilySceneRuleList(familyDB.getfId(), new ICallback<List<SceneRule>>() {
            @Override
            public void onSuccess(List<SceneRule> sceneRule1) {
                LogUtil.e("规则打印", String.valueOf(sceneRule1));
                if (sceneRule1 != null && sceneRule1.size() > 0) {
                    if (sceneRule2 != null) {
                        sceneRule2.clear();
                    } else {
                        sceneRule2 = new ArrayList<>();
                    }
                    for (SceneRule sceneRule : sceneRule1) {
                        if (sceneRule.ruleType == 3) {
                            sceneRule2.add(sceneRule);
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                ToastUtils.showToast(errorMessage.getMessage());
            }
        });
    }

    /**
     * An empty stored value, or "1" (an unbound key), yields null, which marks the row as having no bundle.
     */
    private StickerBundleBean setData(String name) {
        if (TextUtils.isEmpty(name) || name.equals("1")) {
            return null;
        } else {
            StickerBundleBean stickerBundleBean = new StickerBundleBean();
            stickerBundleBean.setName(name);
            return stickerBundleBean;
        }
    }

    private void setLisenter() {
        // A long press works only on a bound row, one whose name is neither empty nor "1", and
        // opens the clear confirmation; an unbound row shows a toast instead.
        stickerAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                positions = position;
                if (data.get(position) != null &&data.get(position).getStickerBundleBean() != null
                        && !TextUtils.isEmpty(data.get(positions).getStickerBundleBean().getName()) && !data.get(positions).getStickerBundleBean().getName().equals("1")) {
                    if (scalePopup1 != null) {
                        scalePopup1.showPopupWindow();
                    } else {
                        createPop();
                        scalePopup1.showPopupWindow();
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.sceneswitch_tost_2));
                }

                // Returning true consumes the long press, so the item click does not fire too.
                return true;
            }
        });
        // A tap works only on an unbound row and needs at least one loaded rule. Because
        // sceneRule2 was just checked to be non-empty, the createPop call in the else branch is
        // sure to build the picker. setType receives "1" when the row type equals the
        // sceneswitch_can string, and "2" otherwise.
        stickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (data.get(position).getStickerBundleBean() == null) {
                    positions = position;
                    if (sceneRule2 != null && sceneRule2.size() > 0) {
                        if (scalePopup12 != null) {
                            if (data.get(position).getType().equals(getString(R.string.sceneswitch_can))) {
                                scalePopup12.setType("1", deviceDB.getfId(), position);
                            } else {
                                scalePopup12.setType("2", deviceDB.getfId(), position);
                            }
                            scalePopup12.showPopupWindow();

                        } else {
                            createPop();
                            if (data.get(position).getType().equals(getString(R.string.sceneswitch_can))) {
                                scalePopup12.setType("1", deviceDB.getfId(), position);
                            } else {
                                scalePopup12.setType("2", deviceDB.getfId(), position);
                            }
                            scalePopup12.showPopupWindow();
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.sceneswitch_tost_3));
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.sceneswitch_tost_4));
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Sends one command that sets the row's data point to either the rule name (linked) or "1"
     * (unbind). Any earlier controller is destroyed first, so only one stays live. On success the
     * UI thread copies the value into the matching switch field, updates the row and saves the
     * record; on error only a toast is shown and nothing local changes.
     */
    private void sendClund(int positions,String stickerBundleBean,boolean linked) {
        if (deviceController != null)
            deviceController.onDestroy();
        deviceController = new DeviceController(cloudDevice1);
        String value;
        MessageData.Builder builder = new MessageData.Builder();
        if(linked){
            builder.put(data.get(positions).getType_name(), stickerBundleBean);
            value =stickerBundleBean;
        }else {
            builder.put(data.get(positions).getType_name(), "1");
            value ="1";
        }
        LogUtil.e("开关设备");
        LogUtil.e("开关发送key&value ===="+data.get(positions).getType_name() + "//" + stickerBundleBean);
        deviceController.sendCommand(builder, new ISDKCallback() {
            @Override
            public void onSuccess() {
                LogUtil.e("开关发送===成功");
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Row indexes 0 to 5 map to the fields switch1_S through switch6_S, and 6
                        // and 7 map to switch3_L and switch4_L. Any higher index changes no field.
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
                                deviceDB.setSwitch5_S(value);
                                break;
                            case 5:
                                deviceDB.setSwitch6_S(value);
                                break;
                            case 6:
                                deviceDB.setSwitch3_L(value);
                                break;
                            case 7:
                                deviceDB.setSwitch4_L(value);
                                break;

                        }
                        // Unbinding clears the row's bundle so the row reads as unbound again.
                        // Linking reuses the bundle if one exists, or otherwise creates one that
                        // holds the rule name.
                        if(!linked){
                            LogUtil.e("开关发送===成功"+positions);
                            data.get(positions).setStickerBundleBean(null);
                            stickerAdapter.notifyItemChanged(positions);
                        }else {
                            if (data.get(positions).getStickerBundleBean() != null) {
                                data.get(positions).getStickerBundleBean().setName(value);
                                stickerAdapter.notifyItemChanged(positions);
                            } else {
                                StickerBundleBean mStickerBundleBean = new StickerBundleBean();
                                mStickerBundleBean.setName(stickerBundleBean);
                                data.get(positions).setStickerBundleBean(mStickerBundleBean);
                                stickerAdapter.notifyItemChanged(positions);
                            }
                        }

                        // Saved only after the device acknowledges, so the stored record holds
                        // only values the device accepted.
                        deviceDB.update(deviceDB.getId());
                    }
                });
            }
            @Override
            public void onError(ErrorMessage error) {
                LogUtil.e("errorMessage222", error.toString());
                ToastUtils.showToast(getString(R.string.roomsfragment_tost_11));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through SceneSwitchActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Removes from the rule each condition whose label contains the key label followed by
     * positions+1 and whose iotId matches this sub-device. Once the cloud confirms a removal, the
     * condition is dropped locally and the key is reset with "1". The final check also sends "1"
     * right away, so the key is reset even when no condition matches.
     */
    private void deleteState(SceneRule sceneRule, int positions) {
        //删除条件
        List<SceneCondition> conditionList = sceneRule.conditionList;
        if (conditionList != null && conditionList.size() > 0) {
            for (SceneCondition sceneCondition : conditionList) {
                LogUtil.e("条件名",sceneCondition.dpName);
                LogUtil.e("条件id",sceneCondition.iotId+"///"+deviceDB.getSubIotId());
                if (sceneCondition.dpName.contains(getString(R.string.sceneswitch_ajian) + (positions+1)) && sceneCondition.iotId.equals(deviceDB.getSubIotId())) {
                    IotCloudSDK.getSceneRuleManager().deleteSceneCondition(sceneRule, sceneCondition, new ISDKCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.e("删除联动");
                            try {
                                sceneRule.conditionList.remove(sceneCondition);
                                sendClund(positions,"1",false);
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            ToastUtils.showToast(errorMessage.getMessage());
                        }
                    });
                }
            }
        }
        if (!TextUtils.isEmpty(data.get(positions).getStickerBundleBean().getName()) && !data.get(positions).getStickerBundleBean().getName().equals("1")) {
            sendClund(positions,"1",false);
        }

    }


    @Override
    protected void onDestroy() {
        // Releases the last controller created by sendClund and clears the field before the
        // activity itself is torn down.
        if (deviceController != null) {
            deviceController.onDestroy();
            deviceController = null;
        }
        super.onDestroy();
    }
}
