/*
 * Shows a mesh BLE device's name, MAC, group and OTA version in a list, and drives a firmware
 * update and device deletion from it. The version comparison runs through RxBus events.
 * LBEFramworkVersionEvent stores the device's current version and shows it in the OTA row. Tapping
 * that row shows a loading popup, which LBENewestVersionEvent dismisses before comparing the two
 * versions. Confirming the update starts a download by MAC. LBEOTAEvent and BLEOTAsuccessEvent
 * then drive the progress ring. The delete popup from tv_sc removes the device by name and closes
 * the screen.
 */
package com.ixdelin.lianlianujia.uirebild.mesh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.SheZhiBean;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.DeviceSheZhiAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.AnnulusCustomizeView;
import com.ixdelin.lianlianujia.uirebild.mesh.entry.BLEDeviceInfo;
import com.ixdelin.lianlianujia.uirebild.mesh.event.BLEOTAsuccessEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.LBEFramworkVersionEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.LBENewestVersionEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.event.LBEOTAEvent;
import com.ixdelin.lianlianujia.uirebild.mesh.manage.MeshManage;
import com.ixdelin.lianlianujia.uirebild.mesh.utils.FTPFileUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.ConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BLEDeviceSheZhiActivity extends BaseActivity {
    /**
     * Row type codes stored in each SheZhiBean; OTA_UPDATA (3) marks the OTA row.
     */
    public static int DEVICE_NAME = 0;
    public static int DEVICE_MAC = 1;
    public static int DEVICE_GROUP = 2;

    private static final int OTA_UPDATA = 3;
    private BLEDeviceInfo bleDeviceInfo;

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView rv5;
    ImageView ivHeader;
    TextView tvSc;
    AnnulusCustomizeView mAnnulusCustomizeView3;
    private List<SheZhiBean> list;
    private DeviceSheZhiAdapter deviceSheZhiAdapter;
    private Disposable disposable;
    private LBEFramworkVersionEvent lbeFramworkVersionEvent;
    private LoadingPopup scalePopup2;
    protected ConfirmPopup scalePopup1;
    private PositionConfirmPopup scalePopup1_2;

    @Override
    protected void initPresenter(Intent intent) {
        // Requires a Serializable BLEDeviceInfo under the "device" extra; with no extras this line
        // throws.
        bleDeviceInfo = (BLEDeviceInfo) intent.getExtras().getSerializable("device");
    }


    @Override
    protected void initView() {
        tvTitle.setText("设备信息");

        ivHeader.setImageResource(bleDeviceInfo.isIswg() ? R.mipmap.new_wangguan : R.mipmap.new_yidongchazuo);
        list = new ArrayList<>();
        // Row order matters: index 3 must be the OTA row, because the version event writes into
        // list.get(3) and notifyItemChanged(3).
        list.add(new SheZhiBean("设备名称", bleDeviceInfo.getDeviceName(), DEVICE_NAME, true));
        list.add(new SheZhiBean("设备Mac", bleDeviceInfo.getBleMac(), DEVICE_MAC, true));
        list.add(new SheZhiBean("所在组名", bleDeviceInfo.getGroup(), DEVICE_GROUP, true));
        list.add(new SheZhiBean("ota升级", "", OTA_UPDATA, true));

        deviceSheZhiAdapter = new DeviceSheZhiAdapter(list);
        rv5.setAdapter(deviceSheZhiAdapter);
        scalePopup2 = new LoadingPopup(this);
        scalePopup1 = new ConfirmPopup(this);
        rv5.setLayoutManager(new LinearLayoutManager(this));
        rv5.addItemDecoration(new SimplePaddingDecoration(this));
        deviceSheZhiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the OTA row reacts: it looks up the mesh version and shows scalePopup2
                // until LBENewestVersionEvent dismisses it.
                if (list.get(position).getType() == 3) {
                    FTPFileUtils.getSingle().findMeshVersion();
                    scalePopup2.showPopupWindow();
                }
            }
        });


        // Bound to the activity lifecycle and also disposed explicitly in onDestroy.
        disposable = RxBus.getInstance().toObservable().compose(this.<Object>bindToLifecycle()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(final Object o) {
                if (o instanceof LBEFramworkVersionEvent) {
                    // Stored so a later LBENewestVersionEvent can compare against this version.
                    lbeFramworkVersionEvent=(LBEFramworkVersionEvent)o;
                    // The row and adapter are touched only on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            list.get(3).setSz(lbeFramworkVersionEvent.getOtaVersion());
                            deviceSheZhiAdapter.notifyItemChanged(3);
                        }
                    });

                } else if (o instanceof LBENewestVersionEvent) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LBENewestVersionEvent event = (LBENewestVersionEvent) o;
                            scalePopup2.dismiss();
                            // If the device's own version has not arrived yet, the popup still
                            // closes but no comparison is made.
                            if(null==lbeFramworkVersionEvent) return;
                            if(event.getOtaVersion().equals(lbeFramworkVersionEvent.getOtaVersion())){
                                ToastUtils.showToast("您已是最新版本了");
                            }else{
                                // Takes the text after the first 'v' up to the first 'I' and
                                // compares it as an integer. For example, "abv12Ixy" gives "12".
                                // So current "v12I…" against newest "v15I…" prompts for an update.
                                // A current version above the newest shows nothing. A string with
                                // no 'v' makes index [1] throw.
                                String v1=lbeFramworkVersionEvent.getOtaVersion().split("v")[1].split("I")[0];
                                String v2=event.getOtaVersion().split("v")[1].split("I")[0];
                                if(Integer.valueOf(v1)<Integer.valueOf(v2)){
                                    scalePopup1.setTitele(getString(R.string.deviceshezhi_updata) + event.getOtaVersion() + "?");
                                    scalePopup1.showPopupWindow();
                                }
                            }

                        }
                    });

                } else if (o instanceof LBEOTAEvent) {
                    int progress = ((LBEOTAEvent) o).getProgress();
                    // The ring takes every progress value. It is hidden once progress reaches 100
                    // or more.
                    if (progress < 100) {
                        mAnnulusCustomizeView3.setProgress(progress);
                    } else {
                        mAnnulusCustomizeView3.setProgress(progress);
                        mAnnulusCustomizeView3.setVisibility(View.GONE);
                    }
                } else if (o instanceof BLEOTAsuccessEvent) {
                    BLEOTAsuccessEvent event = (BLEOTAsuccessEvent) o;
                    otaStateChanged(event.getNewState());
                }

            }
        });

         // The subscription is already in place, so any version event posted during this call is
         // handled by the consumer above.
         MeshManage.getSingle().getVersion(bleDeviceInfo.getDeviceName());

        scalePopup1.setOnShuruClcikLisenter(new ConfirmPopup.OnShuruClcikLisenter() {
            @Override
            public void onClick() {
                // The confirm button starts the firmware download for this device's MAC and makes
                // the progress ring visible.
                FTPFileUtils.getSingle().downloadFile3(bleDeviceInfo.getBleMac());
                mAnnulusCustomizeView3.setVisibility(View.VISIBLE);
            }
        });

        scalePopup1_2 = new PositionConfirmPopup(this);
        // The device name sits inside a font-color tag between the two string resources.
        scalePopup1_2.setTitele(getString(R.string.roomsfragment_pop_tt) +
                "<font color='#fd624d'>"+bleDeviceInfo.getDeviceName()+"</font>"+
                getString(R.string.roomsfragment_pop_tt_1));
        // The position is fixed at 0, so the delete callback always logs 0.
        scalePopup1_2.setPosition(0);
        scalePopup1_2.setOnShuruClcikLisenter(new PositionConfirmPopup.OnShuruClcikLisenter() {
            @Override
            public void onClick(int position) {
                LogUtil.e("删除蓝牙得位置=" + position);
                // Deletes by device name, then closes this screen.
                MeshManage.getSingle().deleteBLEDevice(bleDeviceInfo.getDeviceName());
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click routing through
        // BLEDeviceSheZhiActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.acitivity_shezhi;
    }

    /**
     * Status 8 and 9 both hide the progress ring; any other status leaves it as it is.
     */
    private void otaStateChanged(int status) {
        switch (status) {
            case 8:
                mAnnulusCustomizeView3.setVisibility(View.GONE);
                break;
            case 9:
                mAnnulusCustomizeView3.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    /**
     * Reached from the ViewBinding's listeners on ivBack and tv_sc; the ids here must match the
     * ones bound there.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_sc:
                // Guards against a click arriving before initView has created the popup.
                if(scalePopup1_2!=null)
                    scalePopup1_2.showPopupWindow();
                break;
        }
    }


}
