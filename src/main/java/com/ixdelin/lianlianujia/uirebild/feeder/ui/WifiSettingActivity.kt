/*
 * Shows the current Wi-Fi connection's SSID, IP address and signal strength, and its MAC address
 * once the permissions in PermissionUtils.permissions2 are held. initView fills the first three
 * fields at once. On API 23 and above it either reads the MAC straight away or asks for the
 * permissions with request code 101. onRequestPermissionsResult then fills the MAC when that
 * request comes back fully granted.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.ixdelin.lianlianujia.utils.PermissionUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class WifiSettingActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_wifi_setting
    }

    override fun initView(intent: Intent?) {
        //沉浸状态栏
        ImmersionBar.with(this).statusBarColor(R.color.zhutise).fitsSystemWindows(true).statusBarDarkFont(true).init()
        val titleBar = findViewById<TitleBar>(R.id.tb_title)
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                //结束当前页面
                finish()
            }
        })

        val myWifiManager = getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager //wifiManager为wifi服务
        val myWifiInfo = myWifiManager.connectionInfo//wifiInfo为wifi信息
        findViewById<TextView>(R.id.tvWifiContent).text = (myWifiInfo.ssid)//获得SSID
        findViewById<TextView>(R.id.tvIPContent).text = (myWifiInfo.ipAddress.toString())//获得IP地址
        findViewById<TextView>(R.id.tvRssiContent).text = (myWifiInfo.rssi.toString())//获得RSSI

        // Below API 23 neither branch runs, so the MAC field is never filled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //动态权限申请
            val mPermissionList = PermissionUtils.checkPermission(this, PermissionUtils.permissions2)
            //判断权限集合是否为空
            if (!mPermissionList.isEmpty()) {
                //请求权限
                ActivityCompat.requestPermissions(this, mPermissionList, 101)
            } else {
                findViewById<TextView>(R.id.tvMacContent).text = (myWifiInfo.macAddress.toString())//获得MAC地址
            }

        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request gives empty grantResults and is skipped, and a single denied
        // permission also leaves the MAC blank; the WifiManager is looked up again because the one
        // in initView is local.
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            val myWifiManager = getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            findViewById<TextView>(R.id.tvMacContent).text = (myWifiManager.connectionInfo.macAddress.toString())//获得MAC地址
        }
    }
}
