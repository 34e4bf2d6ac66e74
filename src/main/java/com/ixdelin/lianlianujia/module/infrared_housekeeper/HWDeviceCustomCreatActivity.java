/*
 * Lets the user build a custom infrared remote as a grid of keys, or edit a remote passed in as an
 * ETDevice extra. The key list holds the learned keys plus one placeholder tile, marked by key
 * number 1 and kept last, which opens the new-key popup when tapped. Tapping any other key sends
 * its stored bytes to iotId. Learning starts with SendCode.learn, and the code arrives later as a
 * LearnedInfraredCodeEvent on RxBus. There the isCreat, keyName and study fields set by the popups
 * decide whether a key is added or an existing one is given a new code. A new remote is saved
 * through the header button, while an existing one is stored key by key.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.observer.CommonObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.module.hw.SendCode;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;
import com.ixdelin.lianlianujia.module.hw.etclass.ETKey;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.activity.HWDeviceListActivity;
import com.ixdelin.lianlianujia.module.infrared_housekeeper.adapter.HWDeviceCustomCreateKeyAdapter;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.LearnedInfraredCodeEvent;
import com.ixdelin.lianlianujia.rxbus.event.DeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SpaceItemDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.KeyLearnPopup;
import com.ixdelin.lianlianujia.view.popupview.KeyLearnOrRenamePopup;
import com.ixdelin.lianlianujia.view.popupview.NewKeyLearnPopup;
import com.ixdelin.lianlianujia.view.popupview.RenamePopup;
import com.ixdelin.lianlianujia.view.popupview.NameInputPopup;
import com.iot.cloud.sdk.bean.MessageData;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HWDeviceCustomCreatActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bc)
    TextView tvBc;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Backs the grid and is shared with the adapter, so any change must be followed by
     * notifyDataSetChanged. In edit mode this is the list returned by the device's getmKeyList.
     */
    private List<ETKey> list;
    private HWDeviceCustomCreateKeyAdapter hwDeviceCustomCreateKeyAdapter;
    /**
     * The popups are built by creatPop, dropped in onPause and rebuilt in onStart or on their next
     * show.
     */
    private KeyLearnPopup scalePopup18;
    private KeyLearnOrRenamePopup scalePopup19;
    private RenamePopup scalePopup4;
    private NewKeyLearnPopup scalePopup20;
    private NameInputPopup scalePopup5;
    private Bundle bundle;
    private ETDevice device;
    /**
     * Is true from a tap on the placeholder until a learned code is added or the new-key popup is
     * closed. It selects the add-key branch of the RxBus handler.
     */
    private boolean isCreat = false;
    /**
     * Holds the name of the long-pressed key. Rename and re-learn find their target by comparing
     * names with this, so every key with the same name is changed.
     */
    private String study = "";
    /**
     * Holds the name typed in the new-key popup. It is applied only when the learned code arrives.
     */
    private String keyName = "";
    /**
     * Holds the name from the rename popup. If it is left empty, saving falls back to a default
     * string.
     */
    private String deviceName = "";
    private Disposable disposable;
    private String iotId;
    /**
     * Lets only one long-press flow run at a time. It is cleared by the popup close callbacks, by
     * a rename, by a re-learned code and by both outcomes of storeETKey.
     */
    private boolean isComplete = true;
    /**
     * Blocks repeated save taps until the add request answers.
     */
    private boolean isClickable = true;

    @Override
    protected void initPresenter(Intent intent) {
        // An ETDevice extra with at least one key means edit mode. Otherwise a new remote is
        // started for the iotId extra, holding only the placeholder tile.
        bundle = intent.getExtras();
        device = (ETDevice) bundle.getSerializable("etdevice");
        if (device != null && device.getmKeyList() != null && device.getmKeyList().size() > 0) {
            // This runs before the list is taken, so the placeholder ends up as the last grid
            // cell.
            moveDevice();
            list = device.getmKeyList();
            iotId = device.getIotId();
            LogUtil.e("电视码打印",device.toString());
        } else {
            iotId = bundle.getString("iotId");
            list = new ArrayList<>();
            // Builds the placeholder tile. Key number 1 is what the click handlers test for, and
            // it is labelled with the save string.
            ETKey etKey = new ETKey();
            etKey.SetName(getString(R.string.jdplayalarm_save));
            etKey.SetKey(1);
            etKey.SetValue(new byte[12]);
            list.add(etKey);
        }
    }

    /**
     * Moves the first key numbered 1 to the end of the list. For example, [1, A, B] becomes [A, B,
     * 1]. The loop breaks right after the move, so the shifted indices are never walked.
     */
    private void moveDevice() {
        for (int i = 0; i < device.getmKeyList().size(); i++) {
            if (device.getmKeyList().get(i).GetKey() == 1) {
                ETKey etKey = device.getmKeyList().get(i);
                device.getmKeyList().remove(i);
                device.getmKeyList().add(etKey);
                break;
            }
        }
    }

    /**
     * Each showPop helper calls creatPop when its popup is null, which happens after onPause.
     * creatPop rebuilds every missing popup, not just this one.
     */
    private void showPop19() {
        if (scalePopup19 != null) {
            scalePopup19.showPopupWindow();
        } else {
            creatPop();
            scalePopup19.showPopupWindow();
        }

    }

    private void showPop18() {
        if (scalePopup18 != null) {
            scalePopup18.showPopupWindow();
        } else {
            creatPop();
            scalePopup18.showPopupWindow();
        }

    }

    private void showPop5() {
        if (scalePopup5 != null) {
            scalePopup5.showPopupWindow();
        } else {
            creatPop();
            scalePopup5.showPopupWindow();
        }

    }

    private void showPop20() {
        if (scalePopup20 != null) {
            scalePopup20.showPopupWindow();
        } else {
            creatPop();
            scalePopup20.showPopupWindow();
        }

    }

    /**
     * Dismisses and forgets every popup, including scalePopup4. onStart and creatPop rebuild the
     * other four, but scalePopup4 is created only in initView.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (scalePopup5 != null && scalePopup5.isShowing()) {
            scalePopup5.dismiss();
        }
        if (scalePopup18 != null && scalePopup18.isShowing()) {
            scalePopup18.dismiss();
        }
        if (scalePopup19 != null && scalePopup19.isShowing()) {
            scalePopup19.dismiss();
        }
        if (scalePopup4 != null && scalePopup4.isShowing()) {
            scalePopup4.dismiss();
        }
        if (scalePopup20 != null && scalePopup20.isShowing()) {
            scalePopup20.dismiss();
        }
        scalePopup18 = null;
        scalePopup5 = null;
        scalePopup19 = null;
        scalePopup4 = null;
        scalePopup20 = null;

    }

    @Override
    protected void onStart() {
        super.onStart();
        creatPop();

    }

    /**
     * Creates each of the four popups only if it is null and wires its callbacks, so calling it
     * again is harmless.
     */
    private void creatPop() {

        if (scalePopup18 == null) {
            // This is the re-learn popup for an existing key, opened from the long-press menu.
            // Closing it re-enables long press.
            scalePopup18 = new KeyLearnPopup(this);
            scalePopup18.setOnShuruClcikLisenter(new KeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {
                    // Starts learning on iotId. The learned code comes back as a
                    // LearnedInfraredCodeEvent on RxBus.
                    SendCode.learn(iotId);
                }

                @Override
                public void ondelete() {
                    isComplete = true;
                }
            });
        }
        if (scalePopup19 == null) {
            // This is the menu a long press opens. It leads to re-learning through scalePopup18 or
            // to renaming through scalePopup5.
            scalePopup19 = new KeyLearnOrRenamePopup(this);
            scalePopup19.setOnShuruClcikLisenter(new KeyLearnOrRenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy() {

                    showPop18();
                }

                @Override
                public void onRename() {
                    showPop5();
                }

                @Override
                public void onMiss() {
                    isComplete = true;
                }
            });
        }
        if (scalePopup5 == null) {
            // Renames every key whose name equals study. In edit mode each renamed key is also
            // updated locally by its id and sent to the server through storeETKey.
            scalePopup5 = new NameInputPopup(this);
            scalePopup5.setOnShuruClcikLisenter(new NameInputPopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String name) {
                    isComplete = true;
                    // A list of size 1 holds only the placeholder, so there is no real key to
                    // rename.
                    if (list != null && list.size() > 1) {

                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).GetName().equals(study)) {
                                if (device != null) {
                                    list.get(i).SetName(name);
                                    list.get(i).update(list.get(i).getId());
                                    storeETKey(list.get(i));
                                } else {
                                    list.get(i).SetName(name);
                                }
                                hwDeviceCustomCreateKeyAdapter.notifyDataSetChanged();

                            }
                        }
                    }
                    if (scalePopup19 != null && scalePopup19.isShowing()) {
                        scalePopup19.dismiss();
                    }


                }

                @Override
                public void ondismiss() {
                    isComplete = true;
                    if (scalePopup19 != null && scalePopup19.isShowing()) {
                        scalePopup19.dismiss();
                    }
                }
            });
        }
        if (scalePopup20 == null) {
            // The new-key popup stores the typed name and then starts learning.
            scalePopup20 = new NewKeyLearnPopup(this);
            scalePopup20.setOnShuruClcikLisenter(new NewKeyLearnPopup.OnShuruClcikLisenter() {
                @Override
                public void onStudy(String name) {
                    keyName = name;
                    SendCode.learn(iotId);
                }

                @Override
                public void ondelete() {
                    // With isCreat cleared, a code that arrives later is handled by the re-learn
                    // branch, which checks whether scalePopup18 is showing.
                    isCreat = false;
                }
            });
        }

    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.hwdevicecustomcreat_tt));
        // The save button appears only for a new remote, because edits are already stored per key.
        if (device != null) {
            tvBc.setVisibility(View.GONE);
        } else {
            tvBc.setVisibility(View.VISIBLE);
            tvBc.setText(getString(R.string.timesetscrene_save));
        }
        hwDeviceCustomCreateKeyAdapter = new HWDeviceCustomCreateKeyAdapter(list);
        recyclerview.setAdapter(hwDeviceCustomCreateKeyAdapter);
        recyclerview.setLayoutManager(new GridLayoutManager(HWDeviceCustomCreatActivity.this, 4));
        recyclerview.addItemDecoration(new SpaceItemDecoration(4, 60, false));
        creatPop();
        // For a new remote, the device-name prompt opens at once with a default title. Its result
        // is kept only in deviceName, which is used on save.
        if (scalePopup4 == null) {
            scalePopup4 = new RenamePopup(this);
            if (device == null) {
                scalePopup4.setName(getString(R.string.hwdevicecustomcreat_pop_tt));
                scalePopup4.showPopupWindow();
            }

            scalePopup4.setOnShuruClcikLisenter(new RenamePopup.OnShuruClcikLisenter() {
                @Override
                public void onClick(String name) {
                    deviceName = name;
                }

                @Override
                public void ondismiss() {

                }
            });
        }
        setLisenter();

    }

    private void setLisenter() {
        hwDeviceCustomCreateKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.e("点击item", position + "");
                // Tapping the placeholder starts the add-key flow. Tapping a learned key transmits
                // its stored code.
                if (list.get(position).GetKey() == 1) {
                    isCreat = true;
                    showPop20();

                } else {
                    SendCode.write(list.get(position).GetValue(), iotId);
                }
            }
        });
        hwDeviceCustomCreateKeyAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press is ignored on the placeholder and while another learn or rename
                // flow is open.
                if (list.get(position).GetKey() != 1) {
                    if (isComplete) {
                        isComplete = false;
                        study = list.get(position).GetName();
                        showPop19();
                    }
                }
                // Returns true, so the long press is reported as consumed.
                return true;
            }
        });
        tvBc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isClickable) {
                    isClickable = false;
                    // At least one learned key must exist besides the placeholder. The list is
                    // sent as it stands, placeholder included.
                    if (list.size() > 1) {
                        List<ETKey> keyList = new ArrayList<>();
                        keyList.addAll(list);
                        ETDevice eTDevice = new ETDevice();
                        eTDevice.setIotId(bundle.getString("iotId"));
                        eTDevice.setmKeyList(list);
                        if (TextUtils.isEmpty(deviceName)) {
                            eTDevice.SetName(getString(R.string.jdplayalarmrepeat_tt));
                        } else {
                            eTDevice.SetName(deviceName);
                        }
                        DeviceUtils2.addDevice(eTDevice, new CommonObserver<MessagObj>() {
                            @Override
                            protected void onError(String errorMsg) {
                                LogUtil.e("请求失败11", errorMsg);
                                isClickable = true;
                            }

                            @Override
                            protected void onSuccess(MessagObj messagObj) {
                                LogUtil.e("请求成功11", messagObj.toString());
                                ToastUtils.showToast(messagObj.getCode());

                                // The response code is always shown as a toast. Only "success"
                                // posts a DeviceEvent and opens the device list with the same
                                // extras.
                                if (messagObj.getCode().equals("success")) {
                                    RxBus.getInstance().post(new DeviceEvent());
                                    IntentUtils.AtoBactivity(HWDeviceCustomCreatActivity.this, HWDeviceListActivity.class, bundle);

                                } else {
                                    ToastUtils.showToast(getString(R.string.hwdevicieaudio_tost));
                                }
                                // The button is re-enabled whether the request succeeded or
                                // failed.
                                isClickable = true;
                            }
                        });
                    } else {
                        isClickable = true;
                        ToastUtils.showToast(getString(R.string.hwdevicecustomcreat_tost_1));
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.hwdevicecustomcreat_tost_2));
                }
            }
        });
        // This subscription is bound to the activity lifecycle and is also disposed in onDestroy.
        disposable = RxBus.getInstance().toObservable().compose(this.<Object>bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Learning is stopped for every learned-code event. The event is then dropped if
                // the popup for the current flow is not showing: scalePopup20 when adding,
                // scalePopup18 when re-learning.
                if (o instanceof LearnedInfraredCodeEvent&&!isfinish) {
                    SendCode.learnstop();
                    if (isCreat ? scalePopup20 == null || !scalePopup20.isShowing() : scalePopup18 == null || !scalePopup18.isShowing()) {
                        return;
                    }
                    List<MessageData> messageDatas = ((LearnedInfraredCodeEvent) o).getList();
                    // Only the first MessageData is read, and its value is taken as the raw code
                    // bytes.
                    byte[] value = (byte[]) messageDatas.get(0).value;
                    LogUtil.e("dsfaffafa", Arrays.toString(value) + "////111");
                    if (list != null && list.size() > 0) {
                        if (isCreat) {
                            LogUtil.e("dsfaffafa", Arrays.toString(value) + "////222");
                            ETKey eTKey = new ETKey();
                            eTKey.SetName(keyName);
                            eTKey.SetValue(value);
                            // The new key is inserted just before the placeholder. With [A, B, +],
                            // the size is 3, so it goes in at index 2, giving [A, B, new, +]. With
                            // only [+], both branches insert at index 0.
                            if (list.size() == 1) {
                                list.add(0, eTKey);
                            } else {
                                list.add(list.size() - 1, eTKey);
                            }
                            hwDeviceCustomCreateKeyAdapter.notifyDataSetChanged();
                            isCreat = false;
                            LogUtil.e("dsfaffafa", Arrays.toString(value) + "////333");
                            if (scalePopup20 != null && scalePopup20.isShowing()) {
                                scalePopup20.dismiss();
                            }
                            // In edit mode the new key gets the device ID and the stored "pid"
                            // preference as its username, and is sent to the server. On failure it
                            // is removed from the grid again; on success it is saved locally.
                            if (device != null) {
                                LogUtil.e("devicesdfsfd", device.toString());
                                eTKey.SetDID(device.GetID());
                                eTKey.setUsername(SharedPreferencesMgr.getString("pid", ""));
                                DeviceUtils2.updateDevice2(eTKey, new CommonObserver() {
                                    @Override
                                    protected void onError(String errorMsg) {
                                        LogUtil.e("自定义失败", errorMsg.toString());
                                        list.remove(eTKey);
                                        hwDeviceCustomCreateKeyAdapter.notifyDataSetChanged();
                                        ToastUtils.showToast(getString(R.string.hwdevicecustomcreat_tost_3));
                                    }

                                    @Override
                                    protected void onSuccess(Object o) {
                                        eTKey.save();
                                        LogUtil.e("自定义成功", o.toString());
                                    }
                                });
                            }
                        } else {
                            // For a new remote, a re-learned code only changes the in-memory key.
                            // In edit mode the key is also updated locally and sent through
                            // storeETKey.
                            if (device == null) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).GetName().equals(study)) {
                                        list.get(i).SetValue(value);
                                        isComplete = true;
                                        if (scalePopup19 != null && scalePopup19.isShowing()) {
                                            scalePopup19.dismiss();
                                        }
                                        if (scalePopup18 != null && scalePopup18.isShowing()) {
                                            scalePopup18.dismiss();
                                        }
                                    }
                                }
                            } else {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).GetName().equals(study)) {
                                        list.get(i).SetValue(value);
                                        list.get(i).update(list.get(i).getId());
                                        storeETKey(list.get(i));
                                        isComplete = true;
                                        if (scalePopup19 != null && scalePopup19.isShowing()) {
                                            scalePopup19.dismiss();
                                        }
                                        if (scalePopup18 != null && scalePopup18.isShowing()) {
                                            scalePopup18.dismiss();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hw_custom_create;
    }

    /**
     * Disposes the RxBus subscription before the base class finishes tearing the activity down.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();

    }

    /**
     * Sends one changed key to the server. Both outcomes re-enable long press and close the learn
     * and menu popups. When the code is not "success", a failure toast follows the raw-code toast.
     */
    private void storeETKey(ETKey eTKey) {
        DeviceUtils2.updateDeviceKey(eTKey, new CommonObserver<MessagObj>() {
            @Override
            protected void onError(String errorMsg) {
                LogUtil.e("请求失败11", errorMsg);
                isComplete = true;
                if (scalePopup19 != null && scalePopup19.isShowing()) {
                    scalePopup19.dismiss();
                }
                if (scalePopup18 != null && scalePopup18.isShowing()) {
                    scalePopup18.dismiss();
                }
            }

            @Override
            protected void onSuccess(MessagObj messagObj) {
                LogUtil.e("请求成功11", messagObj.toString());
                ToastUtils.showToast(messagObj.getCode());
                if (!messagObj.getCode().equals("success")) {
                    ToastUtils.showToast(getString(R.string.hwdevicecustomcreat_tost_3));
                }
                isComplete = true;
                if (scalePopup19 != null && scalePopup19.isShowing()) {
                    scalePopup19.dismiss();
                }
                if (scalePopup18 != null && scalePopup18.isShowing()) {
                    scalePopup18.dismiss();
                }
            }
        });
    }
}
