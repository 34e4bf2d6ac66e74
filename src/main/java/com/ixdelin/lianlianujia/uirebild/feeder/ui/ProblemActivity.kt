/*
 * Shows the activity_problem layout under a title bar whose left button closes the screen, with
 * nothing else wired.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.content.Intent
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class ProblemActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_problem
    }

    /**
     * The intent is ignored, and only the left click is overridden, so other title bar events keep
     * the listener's default methods.
     */
    override fun initView(intent: Intent?) {
        val titleBar = findViewById<TitleBar>(R.id.tb_title)

        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                //结束当前页面
                finish()
            }
        })
    }
}
