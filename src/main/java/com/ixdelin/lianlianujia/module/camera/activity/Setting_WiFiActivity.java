/*
 * Shows the Wi-Fi settings a camera reports and a list of networks it has scanned, and lets the
 * user pick one and send new credentials. initView takes the BCamera from the intent extras and
 * requests params 8211 and 8212. Both replies arrive in onGetParamsEvent: the 8211 reply fills the
 * three header texts and is kept in paramObj, and the 8212 reply replaces wifiList. Tapping a
 * network opens a password dialog whose confirm edits paramObj and sends it as param 8210.
 * onSetParamsEvent reports the result and closes the screen on success.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bluecamlib.BCamera;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.adapter.CameraWifiListAdapter;
import com.ixdelin.lianlianujia.module.camera.base.CameraBaseActivity;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewInputContentDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Setting_WiFiActivity extends CameraBaseActivity {
    TextView tvTitle;

    TextView cam_wifi_name_txt, cam_wifi_safe_txt, cam_wifi_channel_txt;

    private Bundle bundle;
    private BCamera camera;
    /**
     * Null until the 8211 reply arrives. Later it is the base of the 8210 request, so keys this
     * screen does not edit are sent back as the camera returned them.
     */
    private JSONObject paramObj;
    /**
     * The scan entry last tapped, read later by the dialog's confirm callback.
     */
    private JSONObject itemJSONObject;
    private CameraWifiListAdapter wifiListAdapter;
    /**
     * The same instance is given to the adapter, so it is only changed in place on the UI thread
     * and followed by notifyDataSetChanged.
     */
    private List<JSONObject> wifiList = new ArrayList<>();
    RecyclerView setting_wifi_list_view;
    SwipeRefreshLayout swr;

    /**
     * Codes compared with the "authtype" of the 8211 reply and the "security" of scan entries.
     * When sending, only 0 (no key), 1 (key1) and any other value (wpa_psk) are told apart.
     */
    private final int NO = 0;
    private final int WEP = 1;
    private final int WPA_PSK_AES = 2;
    private final int WPA_PSK_TKIP = 3;
    private final int WPA2_PSK_AES = 4;
    private final int WPA2_PSK_TKIP = 5;

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.wifi_set));
        bundle = intent.getExtras();
        camera = (BCamera) bundle.getSerializable("BCamera");

        // The progress indicator shown here is hidden by refreshUIDismiss at the start of each
        // reply handler.
        refreshUIshow();
        camera.getCameraParam(8211);
        camera.getCameraParam(8212);

        wifiListAdapter = new CameraWifiListAdapter(Setting_WiFiActivity.this, wifiList);
        setting_wifi_list_view.setAdapter(wifiListAdapter);
        setting_wifi_list_view.setLayoutManager(new LinearLayoutManager(Setting_WiFiActivity.this));
        onListener();
    }

    private void onListener() {
        wifiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes wifiList directly; this is valid because the adapter displays
                // that same list.
                itemJSONObject = wifiList.get(position);
                try {
                    String ssid = itemJSONObject.getString("ssid");
                    inputContentDialog(ssid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The spinner starts off. A pull repeats only the scan request, not the 8211 read.
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                camera.getCameraParam(8212);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_wifi;
    }

    /**
     * Only the back button is handled; other ids fall through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void inputContentDialog(String title) {
        NewInputContentDialog newInputContentDialog = new NewInputContentDialog(Setting_WiFiActivity.this, title, "", "请输入WI-FI密码", 0, new NewInputContentDialog.OnCancelListener() {
            @Override
            public void onConfirm(String pwds) {
                // Without the 8211 reply there is no base object to send, so the set is refused.
                if (paramObj == null) {
                    ToastUtils.showToast(getString(R.string.set_failed));
                    return;
                }
                try {
                    int authtype = itemJSONObject.getInt("security");
                    int channel = itemJSONObject.getInt("channel");
                    // For an open network both key fields are blanked and whatever was typed is
                    // ignored.
                    if (authtype == NO) {
                        paramObj.put("key1", "");
                        paramObj.put("wpa_psk", "");
                    } else {
                        if (TextUtils.isEmpty(pwds)) {
                            ToastUtils.showToast(getString(R.string.pwd_cannot_be_empty));
                            return;
                        } else {
                            try {
                                // The password is URL-encoded as UTF-8, so "a b&c" is sent as
                                // "a+b%26c". If encoding failed, the raw text would be kept.
                                pwds = URLEncoder.encode(pwds, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // For WEP only key1 is written and wpa_psk keeps its value from the
                            // 8211 reply; for every other nonzero code the reverse holds.
                            if (authtype == WEP) {
                                paramObj.put("key1", pwds);
                            } else {
                                paramObj.put("wpa_psk", pwds);
                            }
                        }
                    }

                    // The ssid, channel and authtype always come from the tapped scan entry, not
                    // from the current settings.
                    paramObj.put("ssid", itemJSONObject.getString("ssid"));
                    paramObj.put("channel", channel);
                    paramObj.put("authtype", authtype);

                    camera.setCameraParam(8210, paramObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        });

        newInputContentDialog.show();
    }

    @Override
    public void onGetParamsEvent(long devHandle, long paramId, String params) {
        // The indicator is hidden before the handle check, so a reply for another camera also
        // hides it.
        refreshUIDismiss();
        if (devHandle != camera.getCamHandler()) return;

        if (paramId == 8211L) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // paramObj is replaced on the UI thread, the same thread that reads it in
                        // the dialog callback.
                        paramObj = new JSONObject(params);
                        cam_wifi_name_txt.setText(paramObj.getString("ssid"));
                        cam_wifi_channel_txt.setText(paramObj.getInt("channel") + "");

                        int authType = paramObj.getInt("authtype");
                        // An authtype outside 0–5 leaves the security text unchanged.
                        switch (authType) {
                            case NO:
                                cam_wifi_safe_txt.setText(getString(R.string.nothing));
                                break;
                            case WEP:
                                cam_wifi_safe_txt.setText("WEP");
                                break;
                            case WPA_PSK_AES:
                                cam_wifi_safe_txt.setText("WPA_PSK(AES)");
                                break;
                            case WPA_PSK_TKIP:
                                cam_wifi_safe_txt.setText("WPA_PSK(TKIP)");
                                break;
                            case WPA2_PSK_AES:
                                cam_wifi_safe_txt.setText("WPA2_PSK(AES)");
                                break;
                            case WPA2_PSK_TKIP:
                                cam_wifi_safe_txt.setText("WPA2_PSK(TKIP)");
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (paramId == 8212L) {
            // The scan array is parsed on the callback's thread. Entries with an empty ssid are
            // skipped, e.g. three entries with ssids "a", "" and "b" give a list of two.
            final List<JSONObject> scannedList = new ArrayList<>();
            try {
                JSONArray wifiArray = new JSONArray(params);
                for (int i = 0; i < wifiArray.length(); i++) {
                    if (!TextUtils.isEmpty(wifiArray.getJSONObject(i).getString("ssid"))) {
                        scannedList.add(wifiArray.getJSONObject(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The refresh spinner stops, the list is replaced and the adapter is notified on the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swr.setRefreshing(false);
                    wifiList.clear();
                    wifiList.addAll(scannedList);
                    wifiListAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onSetParamsEvent(long devHandle, long paramId, final int nResult) {
        refreshUIDismiss();
        if (devHandle != camera.getCamHandler()) return;
        if (paramId == 8210L) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (nResult == 1) {
                        ToastUtils.showToast(getString(R.string.set_successfully));
                        finish();
                    } else {
                        ToastUtils.showToast(getString(R.string.set_failed));
                    }
                }
            });
        }
    }
}
