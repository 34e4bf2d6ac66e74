/*
 * Shows one switch per feeder notification type and keeps the switches in step with the cloud
 * notice rules of the device passed in the launching intent. initView loads the device's rules,
 * turns each switch on when a rule with its dpKey exists, then wires each switch: switching on
 * sends a new rule through addNoticeRule, and switching off deletes matching rules through
 * deleteNoticeRule. noticeList is shared by all five handlers and both helpers; it is replaced on
 * each successful load, and the off path takes rule ids from it. The five handlers differ only in
 * dpKey, message suffix, condition string and constructor arguments.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.content.Intent
import android.util.Log
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.ixdelin.lianlianujia.uirebild.feeder.util.SpUtil
import com.ixdelin.lianlianujia.view.SwitchViewSuper
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.iot.cloud.sdk.api.IotCloudSDK
import com.iot.cloud.sdk.bean.CloudDevice
import com.iot.cloud.sdk.bean.ErrorMessage
import com.iot.cloud.sdk.bean.NoticeRule
import com.iot.cloud.sdk.callback.ICallback
import com.iot.cloud.sdk.callback.ISDKCallback

class NotifySettingActivity : BaseActivity() {
    /**
     * Cached copy of the rules last read from the cloud; the off handlers look up rule ids here,
     * which is why addNoticeRule reloads it after each successful add.
     */
    private var noticeList: MutableList<NoticeRule> = ArrayList()

    override fun getLayout(): Int {
        return R.layout.activity_notify_setting
    }

    override fun initView(intent: Intent?) {
        val titleBar = findViewById<TitleBar>(R.id.tb_title)
        // The cast throws if intent is null or has no CloudDevice under "device", so callers must
        // put a serializable device in that extra.
        val device = intent?.getSerializableExtra("device") as CloudDevice

        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                //结束当前页面
                finish()
            }
        })

        // Fetches the rules asynchronously; the switch listeners below are attached without
        // waiting for this reply.
        IotCloudSDK.getDeviceManager().getNoticeRuleList(
            device,
            device.productId,
            1,
            object : ICallback<List<NoticeRule>> {
                override fun onError(errorMessage: ErrorMessage?) {
                    Log.e("TAG", "onSuccessNoticeRule: " + errorMessage!!.message)
                }

                override fun onSuccess(notices: List<NoticeRule>?) {
                    Log.e("TAG", "onSuccessNoticeRule: " + notices)
                    // Replaces the cache with the server list, the source of the ids used when a
                    // switch is turned off.
                    noticeList = notices as MutableList<NoticeRule>
                    SpUtil.obtainBoolData("OutFoodStatus")
                    SpUtil.obtainBoolData("isOutFood")
                    SpUtil.obtainBoolData("lowPowerStatus")
                    SpUtil.obtainBoolData("OutErrStatus")
                    SpUtil.obtainBoolData("DesiccantStatus")

                    // A switch is on when at least one rule carries its dpKey, otherwise off; for
                    // example, a reply holding rules for food_low and dry_tips turns on
                    // swbIsOutFood and swbDesiccant and turns the other three off.
                    if (noticeList.any { it.dpKey == "feed_log1" }) {
                        findViewById<SwitchViewSuper>(R.id.swbOutFood).setToggleOn()
                    } else {
                        findViewById<SwitchViewSuper>(R.id.swbOutFood).setToggleOff()
                    }
                    if (noticeList.any { it.dpKey == "food_low" }) {
                        findViewById<SwitchViewSuper>(R.id.swbIsOutFood).setToggleOn()
                    } else {
                        findViewById<SwitchViewSuper>(R.id.swbIsOutFood).setToggleOff()
                    }
                    if (noticeList.any { it.dpKey == "batt_low" }) {
                        findViewById<SwitchViewSuper>(R.id.swbLowPower).setToggleOn()
                    } else {
                        findViewById<SwitchViewSuper>(R.id.swbLowPower).setToggleOff()
                    }
                    if (noticeList.any { it.dpKey == "feed_err" }) {
                        findViewById<SwitchViewSuper>(R.id.swbOutErr).setToggleOn()
                    } else {
                        findViewById<SwitchViewSuper>(R.id.swbOutErr).setToggleOff()
                    }
                    if (noticeList.any { it.dpKey == "dry_tips" }) {
                        findViewById<SwitchViewSuper>(R.id.swbDesiccant).setToggleOn()
                    } else {
                        findViewById<SwitchViewSuper>(R.id.swbDesiccant).setToggleOff()
                    }

                }
            }
        )
        // The rule text is the device's display name plus a fixed suffix, and the same text fills
        // all three text fields of the rule.
        findViewById<SwitchViewSuper>(R.id.swbOutFood).setOnToggleChanged { on ->
            val name = device.displayName + "出粮"

            // The condition here is a greater-than test, feed_log1>0, where the other four
            // switches test their key for =1.
            val noticeRule = NoticeRule(
                "feed_log1",
                name,
                name,
                name,
                "feed_log1>0",
                true,
                1,
                3,
                "",
                "",
                "",
                60 * 60 * 24,
                10
            )
            if (on) {
                // removeAll on the list itself empties it, so the list sent to the cloud holds
                // only this new rule.
                noticeList.removeAll(noticeList)
                noticeList.add(noticeRule)
                addNoticeRule(device, noticeList)
            } else {
                // Every cached rule with this dpKey gets its own delete call, so duplicates are
                // all removed; the cache itself is left unchanged here.
                for (noticeRule in noticeList) {
                    if (noticeRule.dpKey == "feed_log1") {
                        deleteNoticeRule(noticeRule.id.toInt())
                    }
                }
            }
        }
        findViewById<SwitchViewSuper>(R.id.swbIsOutFood).setOnToggleChanged { on ->
            val name = device.displayName + "缺粮,请及时加粮"

            val noticeRule = NoticeRule(
                "food_low",
                name,
                name,
                name,
                "food_low=1",
                true,
                1,
                3,
                "",
                "",
                "",
                60 * 60 * 24,
                10
            )
            if (on) {
                noticeList.removeAll(noticeList)
                noticeList.add(noticeRule)
                addNoticeRule(device, noticeList)
            } else {
                for (noticeRule in noticeList) {
                    if (noticeRule.dpKey == "food_low") {
                        deleteNoticeRule(noticeRule.id.toInt())
                    }
                }
            }
        }
        findViewById<SwitchViewSuper>(R.id.swbLowPower).setOnToggleChanged { on ->
            val name = device.displayName + "电量低，请充电"

            // Unlike the other four switches, this rule is built without the last two constructor
            // arguments.
            val noticeRule = NoticeRule(
                "batt_low",
                name,
                name,
                name,
                "batt_low=1",
                true,
                1,
                3,
                "",
                "",
                ""
            )
            if (on) {
                noticeList.removeAll(noticeList)
                noticeList.add(noticeRule)
                addNoticeRule(device, noticeList)
            } else {
                for (noticeRule in noticeList) {
                    if (noticeRule.dpKey == "batt_low") {
                        deleteNoticeRule(noticeRule.id.toInt())
                    }
                }
            }
        }
        findViewById<SwitchViewSuper>(R.id.swbOutErr).setOnToggleChanged { on ->
            val name = device.displayName + "卡粮，请及时检查设备"

            val noticeRule = NoticeRule(
                "feed_err",
                name,
                name,
                name,
                "feed_err=1",
                true,
                1,
                3,
                "",
                "",
                "",
                60 * 60 * 24,
                10
            )
            if (on) {
                noticeList.removeAll(noticeList)
                noticeList.add(noticeRule)
                addNoticeRule(device, noticeList)
            } else {
                for (noticeRule in noticeList) {
                    if (noticeRule.dpKey == "feed_err") {
                        deleteNoticeRule(noticeRule.id.toInt())
                    }
                }
            }
        }
        // Only this switch also stores its state through SpUtil, under DesiccantStatus, before the
        // rule is built.
        findViewById<SwitchViewSuper>(R.id.swbDesiccant).setOnToggleChanged { on ->
            SpUtil.saveData("DesiccantStatus", on) //保存开关控件状态
            val name = device.displayName + "干燥剂到期，请及时更换"

            val noticeRule = NoticeRule(
                "dry_tips",
                name,
                name,
                name,
                "dry_tips=1",
                true,
                1,
                3,
                "",
                "",
                "",
                60 * 60 * 24,
                10
            )
            if (on) {
                noticeList.removeAll(noticeList)
                noticeList.add(noticeRule)
                addNoticeRule(device, noticeList)
            } else {
                for (noticeRule in noticeList) {
                    if (noticeRule.dpKey == "dry_tips") {
                        deleteNoticeRule(noticeRule.id.toInt())
                    }
                }
            }
        }
    }

    /**
     * Sends the given list as the device's rules; on success the list is reloaded into noticeList,
     * and on failure the error is only logged, leaving noticeList as the list the handler passed
     * in.
     */
    fun addNoticeRule(
        cloudDevice: CloudDevice,
        noticeRule: List<NoticeRule>
    ) {
        IotCloudSDK.getDeviceManager().setNoticeRule(
            cloudDevice,
            cloudDevice.productId,
            noticeRule,
            object : ISDKCallback {
                override fun onError(errorMessage: ErrorMessage?) {
                    Log.e("TAG", "onError: " + errorMessage)
                }

                override fun onSuccess() {
                    // Reload, so that a later off toggle finds the saved rule's server id (the rule
                    // built here has id 0).
                    IotCloudSDK.getDeviceManager().getNoticeRuleList(
                        cloudDevice,
                        cloudDevice.productId,
                        1,
                        object : ICallback<List<NoticeRule>> {
                            override fun onError(errorMessage: ErrorMessage?) {
                                Log.e("TAG", "onError: " + errorMessage)
                            }

                            override fun onSuccess(notices: List<NoticeRule>?) {
                                noticeList = notices as MutableList<NoticeRule>
                            }
                        })
                }
            })
    }

    /**
     * Deletes one rule by its server id; the outcome is only logged and noticeList is not
     * reloaded.
     */
    fun deleteNoticeRule(
        id: Int
    ) {
        IotCloudSDK.getDeviceManager().delNoticeRule(
            id,
            object : ISDKCallback {
                override fun onError(errorMessage: ErrorMessage?) {
                    Log.e("|", "onError: " + errorMessage!!.message)
                }

                override fun onSuccess() {
                    Log.e("TAG", "onSuccess: delNoticeRule")
                }

            }
        )
    }

}
