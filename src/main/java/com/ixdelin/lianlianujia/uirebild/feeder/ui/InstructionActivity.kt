/*
 * Shows a menu of four entries under a styled status bar and a title bar whose left button closes
 * the screen. Three entries start other activities directly. The fourth passes a web address to
 * CommonActivity.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.agentweb.CommonActivity
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.ixdelin.lianlianujia.utils.IntentUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

class InstructionActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_instruction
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
                // Runs the listener interface's own onLeftClick before finish.
                super.onLeftClick(titleBar)
                finish()
            }
        })
        // The quick, indicator and problem entries start their activities with no extras.
        findViewById<TextView>(R.id.tvQuick).setOnClickListener {
            startActivity(Intent(this, QuickActivity::class.java))
        }
        findViewById<TextView>(R.id.tvIns).setOnClickListener {
            // The page address goes into a Bundle under urlKey, which is passed with
            // CommonActivity's class to IntentUtils.AtoBactivity.
            var b = Bundle()
            b.putString("urlKey", "https://api.feeder-app.example:1443/resources/images/directions.html");
            IntentUtils.AtoBactivity(this, CommonActivity::class.java, b)
        }
        findViewById<TextView>(R.id.tvIndicator).setOnClickListener {
            startActivity(Intent(this, IndicatorActivity::class.java))
        }
        findViewById<TextView>(R.id.tvProblem).setOnClickListener {
            startActivity(Intent(this, ProblemActivity::class.java))
        }
    }
}
