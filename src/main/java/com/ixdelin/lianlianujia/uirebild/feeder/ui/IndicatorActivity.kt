/*
 * Shows a static layout whose only wired action is the title bar's left button, which closes the
 * screen. Unlike the sibling screens, it sets no ImmersionBar status bar styling.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.content.Intent
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class IndicatorActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_indicator
    }

    override fun initView(intent: Intent?) {
        findViewById<TitleBar>(R.id.tb_title).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }
        })
    }
}
