/*
 * Edits one day's feeding schedule for a device. The screen opens either to add an entry or, given
 * an existing plan, to change or delete it. The time and portion count are held as hex text in
 * hours, minutes and count, filled from the intent, the time picker or the count popup. On confirm
 * they are padded and joined into one entry, and updateOrDeletePlan routes it to the feed_set_N
 * key for weekDay. weekDayDataReplace then appends or replaces the entry inside that key's Base64
 * value, saves the device, returns it with result 1003 and finishes before the value is sent.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.util.Log
import android.widget.Button
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.db.DeviceDB
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.ixdelin.lianlianujia.uirebild.feeder.device.WeekPlanEntity
import com.ixdelin.lianlianujia.uirebild.feeder.ui.pop.AddAndDecreaseButton
import com.ixdelin.lianlianujia.uirebild.feeder.ui.pop.PlanFeedCountPopup
import com.ixdelin.lianlianujia.utils.AppUtil
import com.ixdelin.lianlianujia.utils.DataDBUtils
import com.ixdelin.lianlianujia.utils.SendContrlUtils
import com.ixdelin.lianlianujia.utils.ToastUtils
import com.ixdelin.lianlianujia.view.popupview.PositionConfirmPopup
import com.ixdelin.lianlianujia.view.popupview.TimeSelectBottomPopup
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.iot.cloud.sdk.bean.CloudDevice
import java.util.Calendar

class AddPlanActivity: BaseActivity() {

  /**
   * Created afresh by createPop each time the time row is tapped.
   */
  private var timeSelectPopup: TimeSelectBottomPopup? = null

  /**
   * Hex text of the chosen hour, minute and portion count, unpadded until confirm; e.g. 8:05 with
   * 12 portions holds "8", "5", "c".
   */
  private var hours: String? = null
  private var minutes: String? = null
  private var count: String? = null

  /**
   * Decimal hour and minute of the plan being edited, split from its time text.
   */
  private var hours1: String? = null
  private var minutes1: String? = null

  /**
   * True when the intent asks to add; false means edit or delete the plan passed as "plan".
   */
  private var isAdd = false

  var weekPlanEntity: WeekPlanEntity? = null

  var deviceDB: DeviceDB? = null
  var device: CloudDevice = CloudDevice()

  /**
   * Day number from 1 (Sunday) to 7 (Saturday), matching the constants below; with -1,
   * updateOrDeletePlan sends nothing.
   */
  var weekDay = -1

  private val SUN = 1
  private val MON = 2
  private val TUE = 3
  private val WES = 4
  private val THUR = 5
  private val FRI = 6
  private val SAT = 7

  override fun initView(intent: Intent?) {
    ImmersionBar.with(this).statusBarColor(R.color.zhutise).fitsSystemWindows(true).statusBarDarkFont(true).init()

    // The passed device record is converted into the cloud model whose dataMap holds the
    // feed_set_N values.
    deviceDB = intent?.getSerializableExtra("device") as DeviceDB
    device = DataDBUtils.BtoA(deviceDB)

    isAdd = intent!!.getBooleanExtra("add", false)
    weekDay = intent.getIntExtra("weekDay", -1)

    val tbTitle = findViewById<TitleBar>(R.id.tb_title)

    // Adding hides the right title; editing shows the delete action and fills both rows from the
    // passed plan.
    if (isAdd) {
      tbTitle.setRightTitle("")
    }else {
      tbTitle.setRightTitle("删除")

      weekPlanEntity = intent.getParcelableExtra("plan")
      val tvTime = findViewById<TextView>(R.id.tvTime)
      tvTime.text = weekPlanEntity?.time

      val tvCount = findViewById<TextView>(R.id.tvCount)
      tvCount.text = weekPlanEntity?.count
    }

    // Seeds the pending values from the plan, so confirming without changes resends the same
    // entry; e.g. time "7:30" and count "20" give "7", "1e", "14".
    if (weekPlanEntity != null) {
      val split = weekPlanEntity!!.time?.split(":")
      hours1 = split!![0]
      minutes1 = split[1]

      val hours = Integer.toHexString(hours1?.toInt()!!)
      val minutes = Integer.toHexString(minutes1?.toInt()!!)
      val count = Integer.toHexString(weekPlanEntity!!.count!!.toInt())

      this.hours = hours
      this.minutes = minutes
      this.count = count

      tbTitle.setTitle("修改计划")
    }

    tbTitle.setOnTitleBarListener(object : OnTitleBarListener {
      override fun onLeftClick(titleBar: TitleBar?) {
        super.onLeftClick(titleBar)
        finish()
      }

      override fun onRightClick(titleBar: TitleBar?) {
        super.onRightClick(titleBar)

        // Deleting is refused while the device is offline.
        if (!deviceDB!!.isOnline) {
          ToastUtils.showToast("设备不在线")
          return
        }

        val scalePopup1 = PositionConfirmPopup(this@AddPlanActivity)

        scalePopup1.setTitele(getString(R.string.delete_plan))

        scalePopup1.setPosition(0)

        scalePopup1.showPopupWindow()

        // An empty entry replaces the plan's six characters, which removes it from the day's data.
        scalePopup1.setOnShuruClcikLisenter {
          updateOrDeletePlan("")
        }
      }
    })

    val tvConfirm = findViewById<Button>(R.id.tvConfirm)

    tvConfirm.setOnClickListener {
      // Both time parts and the count must be chosen before anything is sent.
      if (hours.isNullOrEmpty() || minutes.isNullOrEmpty()) {
        ToastUtils.showToast(getString(R.string.timeisnotnull))
        return@setOnClickListener
      }

      if (count.isNullOrEmpty()) {
        ToastUtils.showToast(getString(R.string.countisnotnull))
        return@setOnClickListener
      }

      // Each single hex digit is padded to two, so "8", "5", "c" become "08", "05", "0c" and the
      // entry is "08050c".
      if (hours?.length != 2) hours = "0$hours"
      if (minutes?.length != 2) minutes = "0$minutes"
      if (count?.length != 2) count = "0$count"

      val data = "$hours$minutes$count"
      // A leading zero is added when the joined text has an odd length, so it stays even.
      if (data.length % 2 != 0) updateOrDeletePlan("0$data") else updateOrDeletePlan(data)
    }

    val cslTime = findViewById<ConstraintLayout>(R.id.clsTime)
    cslTime.setOnClickListener {
      createPop()
      timeSelectPopup?.showPopupWindow()
    }

    val cslCount = findViewById<ConstraintLayout>(R.id.cslCount)
    // Opens a count picker; its confirm shows the amount in decimal and stores it as hex for the
    // entry.
    cslCount.setOnClickListener {
      val scalePopup0 = PlanFeedCountPopup(this@AddPlanActivity)

      val addAndDecreaseButton: AddAndDecreaseButton? = scalePopup0.getPopupView().findViewById(R.id.addButton)

      Log.e("TAG", "onClick: " + addAndDecreaseButton?.amount)

      val tvClose = scalePopup0.getPopupView().findViewById<TextView>(R.id.tvClose)

      tvClose.setOnClickListener {
        scalePopup0.dismiss()
      }

      val tvConfirm = scalePopup0.getPopupView().findViewById<TextView>(R.id.tvConfirm)

      tvConfirm.setOnClickListener {
        // The count must fit in one byte, so more than 255 portions is refused.
        if (addAndDecreaseButton?.amount!! > 255) {
          ToastUtils.showToast("最多设置量不能超过255份")
          return@setOnClickListener
        }

        val tvCsssssCount = findViewById<TextView>(R.id.tvCount)
        tvCsssssCount.text = addAndDecreaseButton?.amount.toString()
        this.count = Integer.toHexString(addAndDecreaseButton?.amount!!)
        scalePopup0.dismiss()
      }

      scalePopup0.showPopupWindow()
    }
  }

  /**
   * Builds a new time picker that starts at the shown time, or at the current time if none is
   * shown yet; its confirm stores the hour and minute as hex and shows them as decimal text.
   */
  private fun createPop() {
    timeSelectPopup = TimeSelectBottomPopup(this@AddPlanActivity)

    val tvTime = findViewById<TextView>(R.id.tvTime)

    val tvTimeText = tvTime.text

    if (!tvTimeText.isNullOrEmpty()) {
      // The shown text is "H:M", so "7:30" starts the picker at 7 and 30.
      timeSelectPopup!!.setParameter(1, (tvTimeText.split(":")[0]).toInt(), (tvTimeText.split(":")[1]).toInt())
    }else {
      val mCalendar = Calendar.getInstance()

      mCalendar.timeInMillis = System.currentTimeMillis()

      val hour_of_day = mCalendar[Calendar.HOUR_OF_DAY]
      val minute: Int = mCalendar[Calendar.MINUTE]

      timeSelectPopup!!.setParameter(1, hour_of_day, minute)
    }

    timeSelectPopup!!.setOnConfirmListener { scrollView, hourText, minuteText ->
      hours = Integer.toHexString(hourText.toInt())
      minutes = Integer.toHexString(minuteText.toInt())
      tvTime.text = "$hourText:$minuteText"
    }
  }

  /**
   * Maps weekDay to its key: Monday (2) through Saturday (7) use feed_set_1 to feed_set_6, and
   * Sunday (1) uses feed_set_7. The rebuilt value is sent only after weekDayDataReplace has saved
   * it and finished the screen.
   */
  private fun updateOrDeletePlan(planData: String) {
    if (weekDay == MON) {
      val s = weekDayDataReplace(device.dataMap["feed_set_1"], planData, "feed_set_1")
      SendContrlUtils.contrlDevice2(device, "feed_set_1", s)
    }else if (weekDay == TUE) {
      val s = weekDayDataReplace(device.dataMap["feed_set_2"], planData, "feed_set_2")
      SendContrlUtils.contrlDevice2(device, "feed_set_2", s)
    }else if (weekDay == WES) {
      val s = weekDayDataReplace(device.dataMap["feed_set_3"], planData, "feed_set_3")
      SendContrlUtils.contrlDevice2(device, "feed_set_3", s)
    }else if (weekDay == THUR) {
      val s = weekDayDataReplace(device.dataMap["feed_set_4"], planData, "feed_set_4")
      SendContrlUtils.contrlDevice2(device, "feed_set_4", s)
    }else if (weekDay == FRI) {
      val s = weekDayDataReplace(device.dataMap["feed_set_5"], planData, "feed_set_5")
      SendContrlUtils.contrlDevice2(device, "feed_set_5", s)
    }else if (weekDay == SAT) {
      val s = weekDayDataReplace(device.dataMap["feed_set_6"], planData, "feed_set_6")
      SendContrlUtils.contrlDevice2(device, "feed_set_6", s)
    }else if (weekDay == SUN) {
      val s = weekDayDataReplace(device.dataMap["feed_set_7"], planData, "feed_set_7")
      SendContrlUtils.contrlDevice2(device, "feed_set_7", s)
    }
  }

  /**
   * Builds the new Base64 value for feedSet, stores it in dataMap and returns it.
   */
  private fun weekDayDataReplace(oldData: String?, updateData: String, feedSet: String): String? {
    val feed_set: String?

    if (oldData == "") {
      feed_set = AppUtil.stringToBase64(updateData)
      device.dataMap[feedSet] = feed_set
    }else {
      if (isAdd) {
        // Adding appends the entry to the decoded text and re-encodes the result.
        feed_set = AppUtil.stringToBase64(AppUtil.base64ToString(oldData) + updateData)
        device.dataMap[feedSet] = feed_set
      } else {
        // Editing rebuilds the old entry from the plan as two-digit hex fields, e.g. 7:30 with 20
        // portions gives "07", "1e", "14"; agency then swaps that entry for updateData.
        val split = weekPlanEntity!!.time?.split(":")
        val hourSrc: String = Integer.toHexString(split!![0].toInt())
        val minuteSrc: String = Integer.toHexString(split[1].toInt())
        val countSrc: String = Integer.toHexString(weekPlanEntity!!.count!!.toInt())

        val hours = if (hourSrc.length == 2) { hourSrc } else {"0$hourSrc" }
        val minutes = if (minuteSrc.length == 2) { minuteSrc } else {"0$minuteSrc" }
        val count = if (countSrc.length == 2) { countSrc } else {"0$countSrc" }

        feed_set = agency(oldData, hours, minutes, count, updateData, feedSet)
        device.dataMap[feedSet] = feed_set
      }
    }

      // Every branch writes the changed device back to the database row with the same iotId. It
      // then returns the device to the caller under "device" with result code 1003 and closes the
      // screen.
      val aToB = DataDBUtils.AtoB(deviceDB, device)
      aToB.updateAll("iotId = ?", device.iotId)

      val intent = Intent()
      val bundle = Bundle()
      bundle.putSerializable("device", aToB)
      intent.putExtras(bundle)
      setResult(1003, intent)
      finish()

    return feed_set
  }

  // Replaces the existing entry (hour, minute, count as hex) in the decoded plan data and re-encodes it
  private fun agency(oldData: String?, hourSrc: String, minuteSrc: String, countSrc: String, updateData: String, feedSet: String): String? {
    val base64ToString = AppUtil.base64ToString(oldData)

    // The two-char flag stays; each six-digit entry after it that matches, ignoring case, is
    // replaced. When nothing matches, the data is re-encoded unchanged.
    val replace = base64ToString?.let { it.take(2) + it.drop(2).chunked(6).joinToString("") { e -> if (e.equals("$hourSrc$minuteSrc$countSrc", true)) updateData else e } }

    return AppUtil.stringToBase64(replace)
  }

  override fun getLayout() = R.layout.activity_add_plan
}
