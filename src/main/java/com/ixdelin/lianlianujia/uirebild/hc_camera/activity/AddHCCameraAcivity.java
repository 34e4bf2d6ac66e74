/*
 * Shows the form for adding one camera picked on the list screen and sends it to the server.
 * initView reads the product, the chosen HCCameraDevBean and the room id from the intent extras,
 * fills the name and id fields and finds the room row. onClick checks the inputs in order and
 * calls addHCCamera, which builds a CameraBean and posts it with DeviceUtils2.addCamera. On a
 * "success" code it saves the bean, posts an AddDeviceEvent and closes after a delay. The loading
 * popup stays up from the request until that close or an error.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.library.observer.CommonObserver;
import com.bluecamlib.CameraBean;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.module.hw.MessagObj;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.AddDeviceEvent;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.http.DeviceUtils2;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.HCCameraDevBean;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.StringUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import org.litepal.LitePal;

public class AddHCCameraAcivity extends BaseActivity {




    /**
     * Form views set by AddHCCameraAcivity_ViewBinding and nulled again by its unbind; only their
     * text is read.
     */
    TextView tvTitle;
    EditText etCameraGid;
    TextView etCameraPwd;
    EditText etCameraName;
    TextView tvTips;
    //加载dialog
    private LoadingPopup refresh;


    private Bundle bundle;

   @Override
    protected int getLayout() {
        return R.layout.activity_add_hc_camera;
    }


    private HCCameraDevBean dev;

    /**
     * Room row whose rid matches the extra; its pid is what goes with the new camera.
     */
    private RoomDB slectR;
    /**
     * Room id from the extras; it picks the room row and is sent on the CameraBean and in the
     * AddDeviceEvent.
     */
    private int rid;
    private ProductBean productBean;

   /**
    * Expects extras with "product", "hc_camera" and "rid"; a missing bundle, product or camera
    * throws on first use. If no RoomDB row matches rid, slectR stays null and slectR.getPid()
    * throws when OK is pressed.
    */
   @Override
    protected void initView( Intent intent) {

       tvTitle.setText(getString(R.string.add_device));


       bundle = intent.getExtras();

       productBean = (ProductBean) bundle.getSerializable("product");

       dev =  bundle.getParcelable("hc_camera");

       rid = bundle.getInt("rid");

       slectR = LitePal.where("rid=?" , rid+"").findFirst(RoomDB.class);


       etCameraName.setText(productBean.getName());

       // Puts the caret after the prefilled name so editing starts at the end.
       etCameraName.setSelection(etCameraName.getText().length());

       etCameraGid.setText(dev.getGid());

       // An empty stored password leaves the field blank, so the user must type one before OK
       // passes.
       if(!TextUtils.isEmpty(dev.getPwd())){
            etCameraPwd.setText(dev.getPwd());
       }
        refresh = new LoadingPopup(this);


       // The camera id comes from the chosen list item and can't be edited here.
       etCameraGid.setFocusable(false);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回

                finish();
                break;

            case R.id.btnOk://确定

                // Clears the last error first so only the message from the current check shows.
                tvTips.setText("");


                 String etCameraNameStr = etCameraName.getText().toString().trim();

                 if( TextUtils.isEmpty(etCameraNameStr)){
                     tvTips.setText(getString(R.string.camera_name_cannot_empty));
                     return;
                 }

                // The name is rejected when StringUtils.noContainsEmoji returns true; checks run
                // name, then id, then password, and the first failure stops the save.
                if(StringUtils.noContainsEmoji(etCameraNameStr)){

                    tvTips.setText(getString(R.string.actionatnoce_tost));

                     return;
                }


                String etCameraGidStr = etCameraGid.getText().toString().trim();

                 if( TextUtils.isEmpty(etCameraGidStr)){
                     tvTips.setText(getString(R.string.camera_number_cannot_empty));
                     return;
                 }

                String etCameraPwdStr = etCameraPwd.getText().toString().trim();

                 if( TextUtils.isEmpty(etCameraPwdStr)){
                     tvTips.setText(getString(R.string.camera_password_cannot_empty));
                     return;
                 }

                // The room row's pid is passed on, while rid is read from the field inside
                // addHCCamera.
                addHCCamera(etCameraNameStr,
                        etCameraPwdStr,
                        etCameraGidStr,
                        slectR.getPid()
                        );


                break;
        }
    }





   /*
            添加HC摄像头
    */
   private void addHCCamera(final String devName,
                             String pawd,
                             final String mac,
                             final int pid){

        // The popup shown here is dismissed on error, on a non-success code, or after the delay
        // that follows success; the user name and device type are fixed, and the product's type is
        // copied over.
        refresh.showPopupWindow();
       final CameraBean cameraBean = new CameraBean();
       cameraBean.setDevName(devName);
       cameraBean.setDeviceType(1022982375);
       cameraBean.setPassword(pawd);
       cameraBean.setUsername("admin");
       cameraBean.setPid(pid);
       cameraBean.setRid(rid);
       cameraBean.setDevMac(mac);
       cameraBean.setType(productBean.getType());

       DeviceUtils2.addCamera(cameraBean , new CommonObserver<MessagObj>() {
           @Override
           protected void onError(String errorMsg) {
               refresh.dismiss();
               ToastUtils.showToast(   errorMsg);
           }

           @Override
           protected void onSuccess(MessagObj messagObj) {
               // This toast shows for any reply that reaches onSuccess; the code is checked after
               // it, and any code other than "success" is shown as a second toast.
               ToastUtils.showToast(getString(R.string.roomsfragment_tost_7));
               if(messagObj.getCode().equals("success")){

                   // The stored "pid" preference, or "" when it is unset, is put in usernames
                   // before the bean is saved.
                   cameraBean.setUsernames(SharedPreferencesMgr.getString("pid", ""));

                   cameraBean.save();



                   // Posted on RxBus, where HCCameraListActivity listens for AddDeviceEvent so it
                   // can close as well.
                   AddDeviceEvent addDeviceEvent = new AddDeviceEvent(true, null , false ,rid);

                   RxBus.getInstance().post(addDeviceEvent);

                   // Waits 5000 ms before dismissing the popup and closing the form.
                   handler.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           refresh.dismiss();
                           finish();
                       }
                   }, 5000);

               }else {
                   refresh.dismiss();
                   ToastUtils.showToast(   messagObj.getCode());


               }

           }


       });
   }
}
