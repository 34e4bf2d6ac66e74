/*
 * Shows and edits a feeder's weekly feeding schedule, kept as seven base64 strings feed_set_1
 * (Monday) to feed_set_7 (Sunday) in the device's dataMap. Each string decodes to a two-character
 * status, "01" for on or "00" for off, followed by entries of hour, minute and portion count in
 * two-digit hex. initView wires the day chips, the on/off switch, the one-click panel and the
 * confirm button. setWeekData and restructureData render one day, while updateData, updateSomeDay
 * and updateConfirm rewrite only the status prefix and pass the result to updateCloudDevice, which
 * updates the map, sends it, saves the record and sets the activity result. The device and
 * deviceDb fields hold the same schedule and are replaced together after every change.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.db.DeviceDB
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.ixdelin.lianlianujia.uirebild.feeder.adapter.DateAdapter
import com.ixdelin.lianlianujia.uirebild.feeder.adapter.PlanDayAdapter
import com.ixdelin.lianlianujia.uirebild.feeder.adapter.PlanListAdapter
import com.ixdelin.lianlianujia.uirebild.feeder.device.WeekBean
import com.ixdelin.lianlianujia.uirebild.feeder.device.WeekPlanEntity
import com.ixdelin.lianlianujia.utils.AppUtil
import com.ixdelin.lianlianujia.uirebild.feeder.util.TimeUtil
import com.ixdelin.lianlianujia.uirebild.feeder.util.setRecyclerView
import com.ixdelin.lianlianujia.utils.DataDBUtils
import com.ixdelin.lianlianujia.utils.SendContrlUtils
import com.ixdelin.lianlianujia.utils.ToastUtils
import com.ixdelin.lianlianujia.view.SwitchViewSuper
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup
import com.ixdelin.yca.data.device.DateBean
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.iot.cloud.sdk.bean.CloudDevice
import org.litepal.LitePal

class PlanFeederActivity : BaseActivity() {

    /**
     * Shown or hidden together with csl1, depending on the current day's on/off status.
     */
    private var rvPlan: RecyclerView? = null
    /**
     * Loading popup shown while the confirm thread sends the seven statuses, and dismissed once it
     * has finished.
     */
    var scalePopup2: LoadingPopup? = null
    /**
     * Persisted record of the device, passed to AddPlanActivity on every launch. It is replaced by
     * each save in updateCloudDevice and by the record that AddPlanActivity returns.
     */
    var deviceDb: DeviceDB? = null
    private var switch_: SwitchViewSuper? = null
    /**
     * Current day in the SUN..SAT numbering below. It is sent to AddPlanActivity, and the switch
     * uses it to pick which feed_set key to rewrite.
     */
    private var weekDay = 0
    private var dateAdapter = DateAdapter()
    /**
     * Chip labels: positions 0 to 6 are Monday to Sunday, and position 7 opens the
     * one-click-open-all panel.
     */
    private val dateData = arrayListOf("周一", "周二", "周三", "周四", "周五", "周六", "周日", "一键全开")
    private var dateList = mutableListOf<DateBean>()

    private var planAdapter = PlanListAdapter()
    private var planDayAdapter = PlanDayAdapter()

    /**
     * Day codes, with Sunday as 1 and Monday to Saturday as 2 to 7. Chip position p in 0..5 maps
     * to p + 2 and position 6 maps to SUN. A day's feed_set index is its code minus one, except
     * Sunday, which uses feed_set_7.
     */
    private val SUN = 1
    private val MON = 2
    private val TUE = 3
    private val WES = 4
    private val THUR = 5
    private val FRI = 6
    private val SAT = 7
    /**
     * Status prefixes; each is the first two characters of a decoded day string.
     */
    private val open = "01"
    private val close = "00"
    /**
     * Last chip position tapped. It starts at -1 so the first tap is always handled, even when
     * setWeekData has already highlighted today's chip.
     */
    private var isSelectPosition = -1


    /**
     * Replaced in initView and onActivityResult by the conversion of deviceDb; its dataMap is what
     * the day view reads and writes.
     */
    var device = CloudDevice()
    /**
     * Decoded feed_set_1..7 strings, filled by oneClickOpen. Its size of seven also sets how many
     * rows the select-all box changes.
     */
    var feederList= mutableListOf("", "", "", "", "", "", "")


    /**
     * Builds the screen once, in an order that matters. deviceDb and device must be loaded and the
     * chips and switch created before setWeekData renders today, because it reads dataMap,
     * dateList and switch_.
     */
    override fun initView(intent: Intent?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.zhutise)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()



        // The title bar's left button closes the screen; any result already set by
        // updateCloudDevice is delivered.
        findViewById<TitleBar>(R.id.tb_title).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }
        })
        scalePopup2 = LoadingPopup(this)
        // The launching intent must carry a DeviceDB under "device". The non-null cast throws
        // otherwise.
        deviceDb = intent?.getSerializableExtra("device") as DeviceDB
        // Copies the seven schedule strings from the stored row with the same iotId onto the
        // passed record, so the locally saved schedule is what gets shown. If no row matches, the
        // passed values stay.
        LitePal.findAll(DeviceDB::class.java).forEach {
            if (deviceDb!!.iotId == it.iotId) {
                deviceDb?.feed_set_1 = it.feed_set_1
                deviceDb?.feed_set_2 = it.feed_set_2
                deviceDb?.feed_set_3 = it.feed_set_3
                deviceDb?.feed_set_4 = it.feed_set_4
                deviceDb?.feed_set_5 = it.feed_set_5
                deviceDb?.feed_set_6 = it.feed_set_6
                deviceDb?.feed_set_7 = it.feed_set_7
            }
        }
        // The CloudDevice form is what the rest of the screen reads and writes through dataMap.
        device = DataDBUtils.BtoA(deviceDb)
        Log.e("TAG", "Gson@@@@: ${Gson().toJson(device)}")
        // Builds eight unselected chips; setWeekData and the click listener decide which one is
        // highlighted.
        setRecyclerView(findViewById(R.id.rvDate), dateAdapter)
        for (i in 0 until dateData.size) {
            dateList.add(DateBean(false, dateData[i]))
        }
        dateAdapter.setNewData(dateList)

        // Opens the add-plan screen for the current day. Its result comes back to onActivityResult
        // under request code 1003.
        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            val intent = Intent(this, AddPlanActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("device", deviceDb)
            bundle.putBoolean("add", true)
            bundle.putInt("weekDay", weekDay)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1003)
        }

        rvPlan = findViewById(R.id.rvPlanList)

        setRecyclerView(rvPlan!!, planAdapter)

        // Today's day code. The non-null assertion throws if TimeUtil returns null, and a value
        // outside 1..7 leaves no chip selected in setWeekData.
        weekDay = TimeUtil.getWeekDay(System.currentTimeMillis())!!
        val switchBtn = findViewById<SwitchViewSuper>(R.id.switchBtn)
        switch_=switchBtn
        // Toggling shows or hides the day's plan list and tips. It then rewrites only the status
        // prefix of the current day's string and sends it.
        switchBtn?.setOnToggleChanged {//开关
            Log.e("TAG", "initView: 12312312$it")
            if (it) {
                findViewById<ConstraintLayout>(R.id.csl1).visibility = View.VISIBLE
                rvPlan!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTips).visibility = View.GONE
            } else {
                findViewById<ConstraintLayout>(R.id.csl1).visibility = View.GONE
                rvPlan!!.visibility = View.GONE
                findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
            }
            updateData(device, it, weekDay)
        }
        // Renders today before any chip is tapped.
        setWeekData(device, weekDay)
        // Editing an existing entry passes the tapped WeekPlanEntity with add=false, under the
        // same request code as adding.
        planAdapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent(this, AddPlanActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("device", deviceDb)
            bundle.putParcelable("plan", adapter.data[position] as WeekPlanEntity)
            bundle.putBoolean("add", false)
            bundle.putInt("weekDay", weekDay)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1003)
        }
        // Ignores a repeat tap on the same chip. Otherwise it clears every highlighted chip,
        // highlights the tapped one, then shows that day or, for position 7, the one-click panel.
        // Position 7 does not change weekDay.
        dateAdapter.setOnItemClickListener { adapter, _, position ->
            if (position == isSelectPosition) {
                return@setOnItemClickListener
            }
            isSelectPosition = position
            //选中日期，更新item选中状态
            dateList.forEachIndexed { index, select ->
                if (select.isSelect) {
                    select.isSelect = false
                    dateAdapter.setData(index, select)
                }
            }
            dateList[position].isSelect = true
            dateAdapter.setData(position, dateList[position])

            // Example: tapping position 2 sets weekDay to 4 (WES), titles the view as Wednesday
            // and renders feed_set_3.
            when (position) {//0周一,1周二,2周三,3周四,4周五,5周六,6周日,7一键全开
                0 -> {
                    weekDay = 2
                    findViewById<TextView>(R.id.tvWeekName).text = getString(R.string.monday_plan)
                    setWeekData(device, MON)
                }
                1 -> {
                    weekDay = 3
                    findViewById<TextView>(R.id.tvWeekName).text = getString(R.string.tueday_plan)
                    setWeekData(device, TUE)

                }
                2 -> {
                    findViewById<TextView>(R.id.tvWeekName).text = getString(R.string.Wensday_plan)
                    weekDay = 4
                    setWeekData(device, WES)
                }
                3 -> {
                    findViewById<TextView>(R.id.tvWeekName).text = getString(R.string.ThurDay_plan)
                    weekDay = 5
                    setWeekData(device, THUR)

                }
                4 -> {
                    findViewById<TextView>(R.id.tvWeekName).text = getString(R.string.Friday_plan)
                    weekDay = 6
                    setWeekData(device, FRI)
                }
                5 -> {
                    findViewById<TextView>(R.id.tvWeekName).text = getString(R.string.Saturday_plan)
                    weekDay = 7
                    setWeekData(device, SAT)

                }
                6 -> {
                    findViewById<TextView>(R.id.tvWeekName).text = getString(R.string.sunday_plan)
                    weekDay = 1
                    setWeekData(device, SUN)
                }
                7 -> {
                    oneClickOpen()
                }
            }
        }
        // isPressed filters out the isChecked changes made in code by the row listener and
        // oneClickOpen, so only a user tap sets all seven rows. This updates the list only;
        // nothing is sent until btConfirm is pressed.
        findViewById<AppCompatCheckBox>(R.id.cbAll).setOnCheckedChangeListener { button, b ->
            if (button.isPressed) {
                repeat(feederList.size) {
                    list[it].isSelect = b
                }
                planDayAdapter.setNewData(list)
            }
        }

        // Unlike the select-all box, a single row tap is sent at once. The row is toggled, and the
        // box is checked only when all seven rows are selected. Position 6 (Sunday) maps to day
        // code 1, and other positions map to position + 2.
        planDayAdapter.setOnItemChildClickListener { adapter, view, position ->
            //单个喂食选中改变
            val bean: WeekBean = adapter.data[position] as WeekBean
            bean.isSelect = !bean.isSelect
            adapter.setData(position, bean)
            //判断是不是有全不选中
            val isAllSelect = adapter.data.all {
                (it as WeekBean).isSelect
            }
            findViewById<AppCompatCheckBox>(R.id.cbAll).isChecked=isAllSelect
            if (position == 6) {
                updateData(device, bean.isSelect, 1)
            } else {
                updateData(device, bean.isSelect, position + 2)
            }
        }
        // Sends all seven statuses from a worker thread, waiting one second before each, so seven
        // rows take about seven seconds. Row index i writes feed_set_(i+1).
        findViewById<Button>(R.id.btConfirm).setOnClickListener {

            val data = planDayAdapter.data
            Thread {
                data.forEachIndexed { index, bean ->
                    Thread.sleep(1000)//休眠一秒钟
                    // Shown again on each pass; the single dismiss comes after the loop.
                    runOnUiThread { scalePopup2!!.showPopupWindow() }
                    when (index) {
                        0 -> {
                            updateConfirm(bean, "feed_set_1")
                            Log.e("TAG", "initView: 1")
                        }
                        1 -> {
                            updateConfirm(bean, "feed_set_2")
                            Log.e("TAG", "initView: 2")
                        }
                        2 -> {
                            updateConfirm(bean, "feed_set_3")
                            Log.e("TAG", "initView: 3")
                        }
                        3 -> {
                            updateConfirm(bean, "feed_set_4")
                            Log.e("TAG", "initView: 4")
                        }
                        4 -> {
                            updateConfirm(bean, "feed_set_5")
                            Log.e("TAG", "initView: 5")
                        }
                        5 -> {
                            updateConfirm(bean, "feed_set_6")
                            Log.e("TAG", "initView: 6")
                        }
                        6 -> {
                            updateConfirm(bean, "feed_set_7")
                            Log.e("TAG", "initView: 7")
                        }
                    }

                }
                // Posted after every updateConfirm has queued its own UI work, so it runs after
                // all seven sends on the main thread.
                runOnUiThread {
                    Log.e("TAG", "initView: #############" )
                    scalePopup2!!.dismiss()
                    ToastUtils.showToast("保存成功")

                }
            }.start()
        }
    }


    /**
     * Records the target key on the bean. Then, on the UI thread, it replaces the first two
     * characters of that key's decoded string with "01" or "00" according to isSelect, re-encodes
     * it and passes it to updateCloudDevice. The caller is the confirm worker thread, so the map
     * read and the send both happen on the UI thread.
     */
    private fun updateConfirm(weekBean: WeekBean?, feedSet: String) {
        val msg = Message()
        weekBean?.feedSet = feedSet
        msg.obj = weekBean
        Log.e("TAG", "updateConfirm: 12312" )
        val setType = weekBean?.feedSet
        runOnUiThread {
            val str = if (weekBean!!.isSelect) {
                // Example: a decoded "00081E02" with isSelect true becomes "01081E02" before it is
                // encoded again.
                AppUtil.stringToBase64(open + AppUtil.base64ToString(device.dataMap[setType])?.drop(2))
            } else {
                AppUtil.stringToBase64(close + AppUtil.base64ToString(device.dataMap[setType])?.drop(2))
            }
            updateCloudDevice(device, feedSet, str, weekBean.isSelect)
        }
    }

    /**
     * Handles a message that carries a WeekBean. It applies the same status-prefix rewrite as
     * updateConfirm to the bean's feedSet key, stores and sends the value, saves the converted
     * record and dismisses the popup, but sets no activity result.
     */
    val handlerPlan = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val weekBean:WeekBean = msg.obj as WeekBean
            val feedSet = weekBean.feedSet
            val s: String
            if (weekBean.isSelect) {
                s = open + AppUtil.base64ToString(device.dataMap[feedSet])?.drop(2)
                val str = AppUtil.stringToBase64(s)
                device.dataMap[feedSet] = str//base64
                val deviceDb1 = DataDBUtils.AtoB(deviceDb!!, device)
                SendContrlUtils.contrlDevice2(device, feedSet, str)
                deviceDb1.save()
                deviceDb=deviceDb1
            } else {
                s = close + AppUtil.base64ToString(device.dataMap[feedSet])?.drop(2)
                val str = AppUtil.stringToBase64(s)
                device.dataMap[feedSet] = str//base64
                val deviceDb1 = DataDBUtils.AtoB(deviceDb!!, device)
                SendContrlUtils.contrlDevice2(device, feedSet, str)
                deviceDb1.save()
                deviceDb=deviceDb1
            }

            scalePopup2!!.dismiss()
        }
    }

    /**
     * Rows of the one-click panel: Monday to Sunday at indices 0..6, matching feed_set_1..7.
     * isSelect mirrors each day's status, and extractData fills the two counts.
     */
    val list = mutableListOf(
        WeekBean("周一计划", 0, 0, false),
        WeekBean("周二计划", 0, 0, false),
        WeekBean("周三计划", 0, 0, false),
        WeekBean("周四计划", 0, 0, false),
        WeekBean("周五计划", 0, 0, false),
        WeekBean("周六计划", 0, 0, false),
        WeekBean("周日计划", 0, 0, false)
    )

    /**
     * Swaps the day panel for the one-click panel and rebuilds the seven rows from the stored
     * strings before attaching them to the adapter.
     */
    private fun oneClickOpen() {
        findViewById<LinearLayout>(R.id.csl).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cslOneOpen).visibility = View.VISIBLE
        // Reads from deviceDb, which updateCloudDevice keeps in step with device after each
        // change.
        val feed1 = AppUtil.base64ToString(deviceDb?.feed_set_1)
        val feed2 = AppUtil.base64ToString(deviceDb?.feed_set_2)
        val feed3 = AppUtil.base64ToString(deviceDb?.feed_set_3)
        val feed4 = AppUtil.base64ToString(deviceDb?.feed_set_4)
        val feed5 = AppUtil.base64ToString(deviceDb?.feed_set_5)
        val feed6 = AppUtil.base64ToString(deviceDb?.feed_set_6)
        val feed7 = AppUtil.base64ToString(deviceDb?.feed_set_7)
        feederList[0] = feed1
        feederList[1] = feed2
        feederList[2] = feed3
        feederList[3] = feed4
        feederList[4] = feed5
        feederList[5] = feed6
        feederList[6] = feed7
        // Only non-empty decoded strings are applied, so a day with nothing stored keeps its
        // previous row state.
        feederList.forEachIndexed { index, s ->
            when (index) {
                0 -> {
                    if (s != "") {
                        resetData(0, s)
                    }
                }
                1 -> {
                    if (s != "") {
                        resetData(1, s)
                    }
                }
                2 -> {
                    if (s != "") {
                        resetData(2, s)

                    }
                }
                3 -> {
                    if (s != "") {
                        resetData(3, s)
                    }
                }
                4 -> {
                    if (s != "") {
                        resetData(4, s)
                    }
                }
                5 -> {
                    if (s != "") {
                        resetData(5, s)
                    }
                }
                6 -> {
                    if (s != "") {
                        resetData(6, s)
                    }
                }
            }
        }
        setRecyclerView(findViewById(R.id.rvPlanDayList), planDayAdapter)
        planDayAdapter.setNewData(list)
        // Set in code, so the isPressed check keeps the box's listener from acting on it.
        val isAllSelect = list.all { it.isSelect }
        findViewById<AppCompatCheckBox>(R.id.cbAll).isChecked=isAllSelect
    }






    /**
     * A value that is only a status prefix means the day has no entries. Any other string is
     * parsed for its counts.
     */
    private fun resetData(index: Int, value: String) {
        if (value == open) {
            list[index].isSelect = true
        } else if (value == close) {
            list[index].isSelect = false
        } else {
            extractData(index, value)
        }

    }

    /**
     * Walks a decoded day string. The first entry spans eight characters (status, hour, minute,
     * portions) and each later one spans six (hour, minute, portions), with portions read as hex.
     * Example: "01081E02120003" reads 02 at 6..8 and moves to 8, then reads 03 at 12..14 and moves
     * to 14 and stops. That gives feedCount 5 and foodCount 2.
     */
    private fun extractData(pos: Int, data: String) {
        var foodCount = 0
        var count = 0
        var index = 0
        while (index < data.length) {
            val st = data.substring(0, 2)
            // The status is always taken from the first two characters, whichever entry the loop
            // is on.
            list[pos].isSelect = st == "01"
            count++
            if (count == 1) {
                foodCount = data.substring(index + 6, index + 8).toInt(16)
            } else {
                foodCount += data.substring(index + 4, index + 6).toInt(16)
            }
            println(foodCount)
            index += if (count == 1) {
                8
            } else {
                6
            }
        }
        // feedCount receives the portion total, and foodCount receives the number of entries.
        list[pos].feedCount = foodCount
        list[pos].foodCount = count
        Log.e("TAG", "extractData: "+Gson().toJson(list))
    }

    /**
     * Always shows the day panel and hides the one-click panel. For the given day code, it
     * highlights the chip, sets the title and reads that day's feed_set key. An absent or empty
     * value resets the counts to zero, turns the switch off and clears the list; otherwise the
     * decoded string goes to restructureData. Codes outside SUN..SAT only switch the panels.
     */
    private fun setWeekData(device: CloudDevice, weekDay: Int) {
        val tvWeekName = findViewById<TextView>(R.id.tvWeekName)
        val rvPlanList = findViewById<RecyclerView>(R.id.rvPlanList)
        val tvFeedCount = findViewById<TextView>(R.id.tvFeedCount)
        val tvFeedSize = findViewById<TextView>(R.id.tvFeedSize)
        findViewById<LinearLayout>(R.id.csl).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.cslOneOpen).visibility = View.GONE


        if (weekDay == MON) {//周一
            dateList[0].isSelect = true
            dateAdapter.setData(0, dateList[0])
            tvWeekName.text = getString(R.string.monday_plan)
            // Monday's schedule is under feed_set_1. The later branches follow the same pattern
            // with their own chip index and key.
            val feed_set_1 = device.dataMap["feed_set_1"]
            if (feed_set_1.isNullOrEmpty()) {
                rvPlanList.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.csl1).visibility = View.GONE
                tvFeedCount.text = "0次"
                tvFeedSize.text = "0份"
                switch_?.setToggleOff()
                planAdapter.setNewData(null)
            } else {
                val data = AppUtil.base64ToString(feed_set_1)
                restructureData("feed_set_1", data)
            }
        } else if (weekDay == TUE) {//周二
            dateList[1].isSelect = true
            dateAdapter.setData(1, dateList[1])
            tvWeekName.text = getString(R.string.tueday_plan)
            val feed_set_2 = device.dataMap["feed_set_2"]
            if (feed_set_2.isNullOrEmpty()) {
                rvPlanList.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.csl1).visibility = View.GONE
                tvFeedCount.text = "0次"
                tvFeedSize.text = "0份"
                switch_?.setToggleOff()
                planAdapter.setNewData(null)
            } else {
                val data = AppUtil.base64ToString(feed_set_2)
                restructureData("feed_set_2", data)
            }

        } else if (weekDay == WES) {//周三
            dateList[2].isSelect = true
            dateAdapter.setData(2, dateList[2])
            tvWeekName.text = getString(R.string.Wensday_plan)
            val feed_set_3 = device.dataMap["feed_set_3"]
            if (feed_set_3.isNullOrEmpty()) {
                rvPlanList.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.csl1).visibility = View.GONE
                tvFeedCount.text = "0次"
                tvFeedSize.text = "0份"
                switch_?.setToggleOff()
                planAdapter.setNewData(null)
            } else {
                val data = AppUtil.base64ToString(feed_set_3)
                restructureData("feed_set_3", data)
            }

        } else if (weekDay == THUR) {//周四
            dateList[3].isSelect = true
            dateAdapter.setData(3, dateList[3])
            tvWeekName.text = getString(R.string.ThurDay_plan)
            val feed_set_4 = device.dataMap["feed_set_4"]
            if (feed_set_4.isNullOrEmpty()) {
                rvPlanList.visibility = View.GONE
                tvFeedCount.text = "0次"
                findViewById<ConstraintLayout>(R.id.csl1).visibility = View.GONE
                tvFeedSize.text = "0份"
                switch_?.setToggleOff()
                planAdapter.setNewData(null)
            } else {
                val data = AppUtil.base64ToString(feed_set_4)
                restructureData("feed_set_4", data)
            }

        } else if (weekDay == FRI) {//周五
            dateList[4].isSelect = true
            dateAdapter.setData(4, dateList[4])
            tvWeekName.text = getString(R.string.Friday_plan)
            val feed_set_5 = device.dataMap["feed_set_5"]
            if (feed_set_5.isNullOrEmpty()) {
                rvPlanList.visibility = View.GONE
                tvFeedCount.text = "0次"
                tvFeedSize.text = "0份"
                findViewById<ConstraintLayout>(R.id.csl1).visibility = View.GONE
                switch_?.setToggleOff()
                planAdapter.setNewData(null)
            } else {
                val data = AppUtil.base64ToString(feed_set_5)
                restructureData("feed_set_5", data)
            }

        } else if (weekDay == SAT) {//周六
            dateList[5].isSelect = true
            dateAdapter.setData(5, dateList[5])
            tvWeekName.text = getString(R.string.Saturday_plan)
            val feed_set_6 = device.dataMap["feed_set_6"]
            if (feed_set_6.isNullOrEmpty()) {
                rvPlanList.visibility = View.GONE
                tvFeedCount.text = "0次"
                tvFeedSize.text = "0份"
                findViewById<ConstraintLayout>(R.id.csl1).visibility = View.GONE
                switch_?.setToggleOff()
                planAdapter.setNewData(null)
            } else {
                val data = AppUtil.base64ToString(feed_set_6)
                restructureData("feed_set_6", data)
            }

        } else if (weekDay == SUN) {//周日
            dateList[6].isSelect = true
            dateAdapter.setData(6, dateList[6])
            tvWeekName.text = getString(R.string.sunday_plan)
            val feed_set_7 = device.dataMap["feed_set_7"]
            if (feed_set_7.isNullOrEmpty()) {
                rvPlanList.visibility = View.GONE
                tvFeedCount.text = "0次"
                tvFeedSize.text = "0份"
                findViewById<ConstraintLayout>(R.id.csl1).visibility = View.GONE
                switch_?.setToggleOff()
                planAdapter.setNewData(null)
            } else {
                val data = AppUtil.base64ToString(feed_set_7)
                restructureData("feed_set_7", data)
            }

        }


    }

    /**
     * Maps a day code to its feed_set key, decodes the current value and hands it to
     * updateSomeDay. Codes outside 1..7 do nothing.
     */
    private fun updateData(device: CloudDevice, b: Boolean, weekDay: Int) {
        val map = device.dataMap
        if (weekDay == SUN) {//周日
            val base64ToString = AppUtil.base64ToString(map["feed_set_7"])
            updateSomeDay("feed_set_7", base64ToString, device, b)

        } else if (weekDay == MON) {//周一
            val base64ToString = AppUtil.base64ToString(map["feed_set_1"])
            updateSomeDay("feed_set_1", base64ToString, device, b)

        } else if (weekDay == TUE) {//周二
            val base64ToString = AppUtil.base64ToString(map["feed_set_2"])
            updateSomeDay("feed_set_2", base64ToString, device, b)

        } else if (weekDay == WES) {//周三
            val base64ToString = AppUtil.base64ToString(map["feed_set_3"])
            updateSomeDay("feed_set_3", base64ToString, device, b)
        } else if (weekDay == THUR) {//周四
            val base64ToString = AppUtil.base64ToString(map["feed_set_4"])
            updateSomeDay("feed_set_4", base64ToString, device, b)
        } else if (weekDay == FRI) {//周五
            val base64ToString = AppUtil.base64ToString(map["feed_set_5"])
            updateSomeDay("feed_set_5", base64ToString, device, b)
        } else if (weekDay == SAT) {//周六
            val base64ToString = AppUtil.base64ToString(map["feed_set_6"])
            updateSomeDay("feed_set_6", base64ToString, device, b)
        }
    }

    /**
     * Keeps everything after the first two characters and puts the new status in front, then
     * re-encodes to base64. For example, "00081E02" with updState true becomes "01081E02".
     */
    private fun updateSomeDay(feederType: String, dayPlan: String?, device: CloudDevice, updState: Boolean) {
        var encodedPlan: String
        encodedPlan = if (updState) {
            AppUtil.stringToBase64(open + dayPlan?.drop(2))
        } else {
            AppUtil.stringToBase64(close + dayPlan?.drop(2))
        }
        updateCloudDevice(device, feederType, encodedPlan, updState)
    }

    /**
     * Single write path for the switch, single-row toggles and confirm. It stores the base64 value
     * in dataMap, converts the device to a DeviceDB, sends the key and value with contrlDevice2,
     * saves through LitePal and keeps the new record. Result code 1002 and the record are set on
     * every call, so the launching screen receives the last saved state.
     */
    private fun updateCloudDevice(device: CloudDevice, s: String, updateStr: String, updState: Boolean) {
        val map = device.dataMap
        map[s] = updateStr//base64
        val deviceDb1 = DataDBUtils.AtoB(deviceDb!!, device)
        SendContrlUtils.contrlDevice2(device, s, updateStr)
        deviceDb1.save()
        deviceDb=deviceDb1

        val intent = Intent()
        val bundle = Bundle()
        bundle.putSerializable("device", deviceDb)
        intent.putExtras(bundle)
        setResult(1002, intent)
    }

    /**
     * Renders a decoded day string. The first two characters set the switch and panel visibility,
     * and anything other than "01" or "00" leaves them as they are. The rest is split into
     * two-character hex fields, grouped as hour, minute and portions. Example: "01081E02120003"
     * gives 08:30 with 2 and 18:00 with 3, shown as 5份 and 2次.
     */
    private fun restructureData(typeDay: String, base64ToString: String?) {
        try {
            // Takes the first two characters. A string shorter than two makes dropLast throw, and
            // the catch below logs it.
            val substring = base64ToString?.dropLast(base64ToString.length - 2)
            Log.e("TAG", "restructureData: $substring")
            if (substring == open) {
                switch_?.setToggleOn()
                rvPlan!!.visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.csl1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTips).visibility = View.GONE
            } else if (substring == close) {
                switch_?.setToggleOff()
                rvPlan!!.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.csl1).visibility = View.GONE
                findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
            }
            base64ToString?.let {
                val dr = 2
                val dropList = mutableListOf<String>()
                // Starts after the status and stops when i reaches the end. An odd-length tail
                // makes substring throw into the catch.
                for (i in dr..it.length step 2) {
                    Log.e("TAG", "setWeekData: $i")
                    if (i == it.length) break
                    dropList.add(it.substring(i, i + 2))
                }
                val hourList = mutableListOf<String>()
                val minuteList = mutableListOf<String>()
                val feedList = mutableListOf<String>()
                val planList = mutableListOf<WeekPlanEntity>()
                dropList.forEachIndexed { index, s ->
                    when (index % 3) {
                        0 -> {
                            hourList.add(s.toInt(16).toString())
                        }
                        1 -> {
                            minuteList.add(s.toInt(16).toString())
                        }
                        2 -> {
                            feedList.add(s.toInt(16).toString())
                        }
                    }
                }

                // Pads single digits to two characters so the string sort below follows numeric
                // order. For example, hour 8 and minute 5 become 08:05.
                hourList.forEachIndexed { index, s ->
                    if (minuteList[index].length < 2) {
                        minuteList[index] = "0${minuteList[index]}"
                    }
                    if (s.length < 2) {
                        hourList[index] = "0$s"
                    }
                    planList.add(WeekPlanEntity(hourList[index] + ":" + minuteList[index], feedList[index]))

                }
                planList.sortWith(compareBy({ it.time.substring(0, 2) }, { it.time.substring(3, 5) }))
                planAdapter.setNewData(planList)
                var size = 0
                // The portion total is the sum of every entry's count; the entry count is the list
                // size.
                planList.forEach {
                    size += it.count.toInt()
                }
                findViewById<TextView>(R.id.tvFeedSize).text = "${size}份"
                findViewById<TextView>(R.id.tvFeedCount).text = "${planList.size}次"
            }

        } catch (e: Exception) {
            Log.e("TAG", "restructureData: ${e.message}")

        }

    }


    /**
     * Reloads when AddPlanActivity returns any intent under request 1003, whatever the result
     * code. It re-renders the current day from the returned record.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1003 && data != null) {
            deviceDb = data.getSerializableExtra("device") as DeviceDB
            device = DataDBUtils.BtoA(deviceDb)
            setWeekData(device, weekDay)
        }
    }

    override fun getLayout(): Int = R.layout.activity_plan_feeder


}
