/*
 * Shows how many days remain of a 60-day desiccant period and lets the user restart it. The start
 * time is kept in shared preferences as Unix seconds under "desiccantTime". The remaining count is
 * 60 minus what TimesUtil.reduceTime returns for that start and now, and 0 is shown once it
 * reaches zero or below.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.content.Intent
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.ixdelin.lianlianujia.uirebild.feeder.util.SpUtil
import com.ixdelin.lianlianujia.uirebild.feeder.util.TimesUtil
import com.ixdelin.lianlianujia.utils.ToastUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class DesiccantActivity: BaseActivity() {

  override fun initView(intent: Intent?) {
    ImmersionBar.with(this).statusBarColor(R.color.zhutise).fitsSystemWindows(true).statusBarDarkFont(true).init()
    val tbTitle = findViewById<TitleBar>(R.id.tb_title)
    tbTitle.setOnTitleBarListener(object : OnTitleBarListener {
      override fun onLeftClick(titleBar: TitleBar?) {
        super.onLeftClick(titleBar)
        finish()
      }
    })

    val desiccantTime = SpUtil.obtainStringData("desiccantTime")
    if (!desiccantTime.isNullOrEmpty()) {
      // With no stored start, the day text is left as the layout sets it. For example, if
      // reduceTime gives 45, 15 is shown; at 60 or more, 0 is shown.
      val day:Long = 60 - TimesUtil.reduceTime(desiccantTime.toLong(), System.currentTimeMillis() / 1000)
      if (day <= 0) {
        val tvDay = findViewById<TextView>(R.id.tvDay)
        tvDay.text = "0"
      }else {
        val tvDay = findViewById<TextView>(R.id.tvDay)
        tvDay.text = "${60 - TimesUtil.reduceTime(desiccantTime.toLong(), System.currentTimeMillis() / 1000)}"
      }
    }

    val tvReset = findViewById<TextView>(R.id.tvReset)
    tvReset.setOnClickListener {
      // Reset stores the current time in seconds and shows the full 60 days.
      SpUtil.saveData("desiccantTime", "${System.currentTimeMillis() / 1000}")
      val tvDay = findViewById<TextView>(R.id.tvDay)
      tvDay.text = "60"
      ToastUtils.showToast(getString(R.string.reset_success))
    }
  }

  override fun getLayout() = R.layout.activity_desiccant
}
