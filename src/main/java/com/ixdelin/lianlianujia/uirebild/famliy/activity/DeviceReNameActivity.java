/*
 * Shows the naming and room step for a device, or for the branch that uses the camera_names text,
 * before it is added or saved. initView reads the intent extras, looks up the family and room
 * records through LitePal, creates the presenter and picks the text for tvName from the
 * ProductBean and CloudDevice extras. Clicks come in through onClick from the generated binding
 * class. The presenter owns the rename popup and the final add or room-selection step. The current
 * rid and cameraN are fields, so the values handed to the presenter are the ones last updated by
 * onActivityResult or setCameraName.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceReNameLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.DeviceReNamePresenter;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.iot.cloud.sdk.bean.CloudDevice;

import org.litepal.LitePal;

/**
 * 修改设备别名
 */
public class DeviceReNameActivity extends BaseActivity implements IDeviceReNameLisenter.View {


    /**
     * Filled in by DeviceReNameActivity_ViewBinding; clicks on ivBack, rlRname, rlRoom and tvWc
     * all arrive at onClick.
     */
    ImageView ivBack;
    TextView tvTitle;
    RelativeLayout rlRname;
    RelativeLayout rlRoom;
    TextView tvWc;
    TextView tvName;
    TextView tvRoom;


    /**
     * Created at most once, by creatPop.
     */
    private LoadingPopup scalePopup;

    /**
     * Room record found by the rid extra; its name is the second half of the "family-room" text in
     * tvRoom.
     */
    private RoomDB slectR;
    private ProductBean productBean;
    /**
     * The intent extras, kept for the whole screen; onClick adds the current rid to them and
     * forwards them to MoveRoomActivity, and reads SSID, passwd and CameraBean from them.
     */
    private Bundle bundle;
    /**
     * Starts as the "rid" extra and is replaced by the rid returned from MoveRoomActivity; it is
     * the room passed to toSelectRoom and toAddCamera.
     */
    private int rid;
    /**
     * Set from the product's name resource in the non-1005648347 branch, or by setCameraName; in
     * the other branches it stays null until setCameraName runs.
     */
    private String cameraN;


    @Override
    protected int getLayout() {
        return R.layout.new_activity_device_rename;
    }

    @Override
    protected void initView(Intent intent) {
        LogUtil.e("进来修改名字界面");
        tvTitle.setText(getString(R.string.performaction_tost_2));

        // The extras must be present, since every later read goes through bundle.
        bundle = intent.getExtras();
        productBean = (ProductBean) bundle.getSerializable("product");
        int fid = bundle.getInt("fid");
        rid = bundle.getInt("rid");

        // LitePal takes the id as a string argument; findFirst returns the first matching row, or
        // null if there is none.
        FamilyDB familyDB = LitePal.where("fId=?", "" + fid).findFirst(FamilyDB.class);

        slectR = LitePal.where("rid=?", "" + rid).findFirst(RoomDB.class);

        // The presenter receives its own getExtras() result rather than the bundle field.
        setPresenter(new DeviceReNamePresenter(intent.getExtras()));

        getPresenter().creatPop();


        // A null productBean and product id 1005648347 both show the camera_names text; every
        // other product derives its label from the CloudDevice extra.
        if (productBean != null) {
            if (productBean.getProductId() == 1005648347) {
                tvName.setText(MyApp.getContext().getString(R.string.camera_names));
                tvRoom.setText(familyDB.getFamilyName() + "-" + slectR.getName());
            } else {
                // getName() returns a string resource id, so this resolves it to text.
                cameraN = getResources().getString(productBean.getName());
                CloudDevice cloudDevice = (CloudDevice) bundle.getSerializable("device");
                // Subset types "41"/"50", "42"/"51" and "43"/"52" repeat the subset name two,
                // three or four times, joined by commas. For example, subset name "A" with type
                // "42" gives "A,A,A". Without a subset id, displayName is used, or the product
                // name if displayName is empty.
                if ("41".equals(cloudDevice.getSubsetType()) || "50".equals(cloudDevice.getSubsetType())) {

                    if (!TextUtils.isEmpty(cloudDevice.getSubsetId())) {
                        if (TextUtils.isEmpty(cloudDevice.getSubsetName())) {
                            tvName.setText(productBean.getName());
                        } else {
                            tvName.setText(cloudDevice.getSubsetName() + "," + cloudDevice.getSubsetName());
                        }
                    } else {
                        if (TextUtils.isEmpty(cloudDevice.displayName)) {
                            tvName.setText(productBean.getName());
                        } else {
                            tvName.setText(cloudDevice.displayName);
                        }
                    }
                } else if ("42".equals(cloudDevice.getSubsetType()) || "51".equals(cloudDevice.getSubsetType())) {
                    if (!TextUtils.isEmpty(cloudDevice.getSubsetId())) {
                        if (TextUtils.isEmpty(cloudDevice.getSubsetName())) {
                            tvName.setText(productBean.getName());
                        } else {
                            tvName.setText(cloudDevice.getSubsetName() + "," + cloudDevice.getSubsetName() + "," + cloudDevice.getSubsetName());
                        }
                    } else {
                        if (TextUtils.isEmpty(cloudDevice.displayName)) {
                            tvName.setText(productBean.getName());
                        } else {
                            tvName.setText(cloudDevice.displayName);
                        }
                    }
                } else if ("43".equals(cloudDevice.getSubsetType()) || "52".equals(cloudDevice.getSubsetType())) {
                    if (!TextUtils.isEmpty(cloudDevice.getSubsetId())) {
                        if (TextUtils.isEmpty(cloudDevice.getSubsetName())) {
                            tvName.setText(productBean.getName());
                        } else {
                            tvName.setText(cloudDevice.getSubsetName() + "," + cloudDevice.getSubsetName() + "," + cloudDevice.getSubsetName() + "," + cloudDevice.getSubsetName());
                        }
                    } else {
                        if (TextUtils.isEmpty(cloudDevice.displayName)) {
                            tvName.setText(productBean.getName());
                        } else {
                            tvName.setText(cloudDevice.displayName);
                        }
                    }
                } else {

                    if (!TextUtils.isEmpty(cloudDevice.getSubsetId())) {
                        if (TextUtils.isEmpty(cloudDevice.getSubsetName())) {
                            tvName.setText(productBean.getName());
                        } else {
                            tvName.setText(cloudDevice.getSubsetName());
                        }
                    } else {
                        if (TextUtils.isEmpty(cloudDevice.displayName)) {
                            tvName.setText(productBean.getName());
                        } else {
                            tvName.setText(cloudDevice.displayName);
                        }
                        // Checked after displayName is applied, so product id 1086106942 always
                        // ends up with this fixed label when it has no subset id.
                        if (cloudDevice.productId == 1086106942)
                        {
                            tvName.setText("喂食器");
                        }
                    }

                }

                // Only this branch checks familyDB for null; if it is null, tvRoom keeps its
                // layout text.
                if (familyDB != null)
                    tvRoom.setText(familyDB.getFamilyName() + "-" + slectR.getName());
            }

        } else {
            tvName.setText(MyApp.getContext().getString(R.string.camera_names));
            tvRoom.setText(familyDB.getFamilyName() + "-" + slectR.getName());
        }
        // Ensures the local loading popup exists after the presenter has created its own popup.
        creatPop();
    }

    private void creatPop() {
        if (scalePopup == null)
            //popup
            scalePopup = new LoadingPopup(this);
    }

    @Override
    public IDeviceReNameLisenter.Presenter getPresenter() {
        return (IDeviceReNameLisenter.Presenter) super.getPresenter();
    }


    /**
     * Click handler wired by the binding class; each case matches one bound view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rl_rname:
                getPresenter().reNamePop();
                break;
            case R.id.rl_room:
                // Copies the current rid into the shared bundle so MoveRoomActivity starts from
                // the room chosen so far; the result comes back in onActivityResult.
                bundle.putInt("rid", rid);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(this, MoveRoomActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_wc:
                // Same split as initView: a known non-1005648347 product moves on to room
                // selection, and anything else goes through the toAddCamera path.
                if (productBean != null && productBean.getProductId() != 1005648347) {
                    getPresenter().toSelectRoom(rid);
                } else {
                    // Stores the Wi-Fi password in SharedPreferencesMgr with the SSID itself as
                    // the key.
                    String wifiSSID = bundle.getString("SSID");
                    String ssidpass = bundle.getString("passwd");
                    SharedPreferencesMgr.setString(wifiSSID, ssidpass);
                    CameraBean cameraBean = (CameraBean) bundle.getSerializable("CameraBean");
                    getPresenter().toAddCamera(cameraBean, rid, cameraN);
                }
                break;
        }
    }


    @Override
    public void setName(String name) {
        tvName.setText(name);
    }


    //摄像头重命名，将输入名字显示
    @Override
    public void setCameraName(String cameraName) {
        // Keeps the name in cameraN so the next tv_wc click passes it to toAddCamera.
        cameraN = cameraName;
        tvName.setText(cameraN);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1000 is handled, whatever the request code was; on that result, rid and
        // the room label are replaced by the returned "rid" and "rname".
        if (resultCode == 1000) {
            Bundle bundle = data.getExtras();
            rid = bundle.getInt("rid");
            LogUtil.e("房间id", "///" + bundle.toString());
            String name = bundle.getString("rname");
            tvRoom.setText(name);
        }
    }
}
