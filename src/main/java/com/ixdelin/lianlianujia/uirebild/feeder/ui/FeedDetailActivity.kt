/*
 * Shows feeding details for a device as three swipeable pages under tabs labelled day, week and
 * month. The three fragments and their labels are added in the same order and handed together to
 * TabAdapter, and every fragment gets the same launch extras.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.gyf.barlibrary.ImmersionBar
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.ixdelin.lianlianujia.uirebild.feeder.ui.fragment.DeviceDayFragment
import com.ixdelin.lianlianujia.uirebild.feeder.ui.fragment.DeviceMonthFragment
import com.ixdelin.lianlianujia.uirebild.feeder.ui.fragment.DeviceWeekFragment
import com.ixdelin.lianlianujia.uirebild.new_scene.adapter.TabAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.iot.cloud.sdk.bean.CloudDevice

class FeedDetailActivity : BaseActivity() {
    private val fragments = mutableListOf<Fragment>()
    private val tabNames = mutableListOf<String>()
    override fun getLayout(): Int {
        return R.layout.activity_feed_detail
    }

    override fun initView(intent: Intent?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.zhutise)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        var mTitleBar = findViewById<TitleBar>(R.id.tb_title)
        mTitleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
        // The !! makes a null intent throw here, and the cast throws if the device extra is not a
        // CloudDevice.
        val serializableExtra = intent!!.getSerializableExtra("device")
        if (serializableExtra != null) {
            var device = serializableExtra as CloudDevice
        }
        fragments.add(DeviceDayFragment().newInstance(intent.extras))
        fragments.add(DeviceWeekFragment().getInstance(intent.extras))
        fragments.add(DeviceMonthFragment().getInstance(intent.extras))
        tabNames.add("日")
        tabNames.add("周")
        tabNames.add("月")
        mTitleBar.setTitle("喂食详情")
        val viewPager = findViewById(R.id.vpDevice) as ViewPager
        val tab_layout = findViewById(R.id.tabs) as TabLayout
        viewPager.setAdapter(TabAdapter(supportFragmentManager, fragments, tabNames))
        // A limit of 1 keeps only the pages next to the current one. So on the day tab the month
        // fragment's view may be destroyed and then rebuilt when the user returns to it.
        viewPager.setOffscreenPageLimit(1)
        // Builds the tabs from the adapter's page titles and keeps the tab selection and the page
        // selection in step.
        tab_layout.setupWithViewPager(viewPager)
    }
}
