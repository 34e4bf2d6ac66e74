/*
 * Shows read-only details of a camera passed in through the launching intent. initView reads the
 * camera from the extras, calls refreshUIshow and requests parameter 9985. The reply arrives
 * through onGetParamsEvent, which calls refreshUIDismiss, checks that the reply matches that
 * camera and id, and then parses the JSON text into the version, name, id, MAC, WiFi MAC and WiFi
 * status fields. The back icon closes the screen.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluecamlib.BCamera;
import com.bluecamlib.listener.CameraEventListener;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.base.CameraBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Setting_CamInfoActivity extends CameraBaseActivity implements CameraEventListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cam_sys_version)
    TextView cam_sys_version;
    @BindView(R.id.cam_name_txt)
    TextView cam_name_txt;
    @BindView(R.id.cam_id_txt)
    TextView cam_id_txt;
    @BindView(R.id.cam_mac_txt)
    TextView cam_mac_txt;
    @BindView(R.id.cam_wifi_mac_txt)
    TextView cam_wifi_mac_txt;
    @BindView(R.id.cam_wifi_status_txt)
    TextView cam_wifi_status_txt;

    //-------------------------Variable-------------------------
    private BCamera camera;
    /**
     * Extras of the launching intent, which must hold a serializable BCamera under the key
     * "BCamera".
     */
    private Bundle bundle;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_caminfo;
    }

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.device_info));

        bundle = intent.getExtras();
        // The object comes back as a Serializable, so it must be cast back to BCamera.
        camera = (BCamera) bundle.getSerializable("BCamera");

        // This is paired with refreshUIDismiss in onGetParamsEvent, which runs when any parameter
        // reply arrives.
        refreshUIshow();
        // request the device info parameters
        camera.getCameraParam(9985);
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        // Only the back icon is routed here, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetParamsEvent(long CamHandler, long ParamID, String Params) {
        // This is called before the checks, so a reply for another camera handle or another
        // parameter id also triggers it.
        refreshUIDismiss();
        // Replies from other cameras are ignored, as are parameter ids other than the one
        // requested in initView.
        if (CamHandler == camera.getCamHandler()) {
            if (ParamID == 9985L) {
                    // Posts the view updates to the main thread, where Android requires view
                    // changes; the runnable captures Params.
                    runOnUiThread(new Runnable() {

                                      @Override
                                      public void run() {
                                          try {
                                              JSONObject infoObj = new JSONObject(Params);
                                              cam_sys_version.setText(infoObj.getString("sys_ver"));
                                              cam_name_txt.setText(infoObj.getString("alias"));
                                              cam_id_txt.setText(infoObj.getString("deviceid"));
                                              cam_mac_txt.setText(infoObj.getString("mac"));
                                              cam_wifi_mac_txt.setText(infoObj.getString("wifimac"));
                                              // A status of 1 gets the connected label and any
                                              // other integer gets the other label; a missing or
                                              // non-numeric key throws JSONException instead.
                                              int status = infoObj.getInt("wifi_status");
                                              if (status == 1) {
                                                  cam_wifi_status_txt.setText("WIFI已连接");
                                              } else {
                                                  cam_wifi_status_txt.setText("未连接");
                                              }
                                          } catch (JSONException e) {
                                              // A missing key stops the updates at that point.
                                              // Fields set before it keep their new text, and
                                              // later fields keep their old text.
                                              e.printStackTrace();
                                          }
                                      }
                                  }

                    );
            }
        }
    }
}
