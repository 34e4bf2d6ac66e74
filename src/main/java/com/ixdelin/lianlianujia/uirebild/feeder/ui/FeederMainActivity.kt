/*
 * Shows one feeder device's screen: it takes a DeviceDB from the launching intent, converts it to
 * a CloudDevice, and uses that to fill the status labels, today's feeding log and the portion
 * totals. initView sets things up in order: title bar, work list adapter, first log load,
 * pull-to-refresh, status labels, bottom sheet and a hand-feed popup whose picker sets the portion
 * count sent as an extra meal. A refresh reloads the log, recomputes today's planned portions from
 * the device's weekly plan data and refetches the device list to renew the status labels. Settings
 * and plan screens report back through onActivityResult.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.db.DeviceDB
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.ixdelin.lianlianujia.uirebild.feeder.adapter.WorkListAdapter
import com.ixdelin.lianlianujia.uirebild.feeder.ui.pop.HandFeedPopup
import com.ixdelin.lianlianujia.uirebild.feeder.ui.view.StringScrollPicker
import com.ixdelin.lianlianujia.utils.AppUtil
import com.ixdelin.lianlianujia.uirebild.feeder.util.SpUtil
import com.ixdelin.lianlianujia.uirebild.feeder.util.TimeUtil
import com.ixdelin.lianlianujia.uirebild.feeder.util.TimesUtil
import com.ixdelin.lianlianujia.utils.DataDBUtils
import com.ixdelin.lianlianujia.utils.SendContrlUtils
import com.ixdelin.lianlianujia.utils.ToastUtils
import com.ixdelin.yca.data.device.DeviceWorkBean
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.iot.cloud.sdk.api.IotCloudSDK
import com.iot.cloud.sdk.bean.CloudDevice
import com.iot.cloud.sdk.bean.DeviceData
import com.iot.cloud.sdk.bean.ErrorMessage
import com.iot.cloud.sdk.bean.TimeData
import com.iot.cloud.sdk.callback.ICallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Calendar

class FeederMainActivity : BaseActivity() {
    /**
     * Per-time feed entries for today, rebuilt on each successful log load; the adapter is given a
     * reversed copy, so this list stays in ascending time order.
     */
    private var list: MutableList<DeviceWorkBean> = mutableListOf()
    private lateinit var workAdapter: WorkListAdapter
    private var isUpdate=false
    private var behavior: BottomSheetBehavior<View>? = null
    /**
     * Replaced in initView by the intent's "device" extra and again by a 1002 result;
     * getListDetail matches devices against its iotId.
     */
    var deviceDb=DeviceDB()
    override fun getLayout(): Int {
        return R.layout.activity_feeder
    }
    /**
     * Maps picker positions 0 to 9 onto the portion strings "1" to "10".
     */
    private val selectData = arrayListOf("1","2","3","4","5","6","7","8","9","10")
    /**
     * Fetches the account's device list and calls reminder with every entry whose iotId equals
     * deviceDb's, so the status labels show the freshly fetched dataMap; if several match, the
     * last one called wins. Errors are only logged.
     */
    fun getListDetail() {
        IotCloudSDK.getDeviceManager().getDeviceList(true, object : ICallback<List<CloudDevice?>> {
            override fun onError(p0: ErrorMessage?) {
                Log.e("TAG", "onError: ${p0?.message}")
            }

            override fun onSuccess(p0: List<CloudDevice?>) {
                p0.forEachIndexed { index, cloudDevice ->
                    if (cloudDevice?.iotId==deviceDb.iotId){
                        reminder(p0[index]!!)
                    }
                }
            }


        })
    }
    /**
     * Assigned at the start of initView, before initData runs, because both of initData's
     * callbacks call finishRefresh on it.
     */
    lateinit var smartRefreshLayout : SmartRefreshLayout
    override fun initView(intent: Intent) {
        ImmersionBar.with(this).statusBarColor(R.color.zhutise).fitsSystemWindows(true).statusBarDarkFont(true).init()
        smartRefreshLayout=findViewById(R.id.smlMainRefresh)
        val rvWorkList=findViewById<RecyclerView>(R.id.rvWorkList)
        val tbTitle=findViewById<TitleBar>(R.id.tb_title)
        // A name equal to the model string "PetHey_Feeder_3.5L" is shown as the generic label for
        // a feeder; any other name is shown as given.
        tbTitle.title=(if (intent.getStringExtra("name")=="PetHey_Feeder_3.5L") "喂食器" else intent.getStringExtra("name")).toString()
        deviceDb=intent.getSerializableExtra("device") as DeviceDB
        // This CloudDevice is what the log, status, plan and settings calls below use; the plan
        // screen opened from the bottom sheet gets deviceDb instead.
        val device = DataDBUtils.BtoA(deviceDb)
        // A flag of 1 removes the right icon, so there is nothing to tap to open settings.
        if (deviceDb.flag==1){
            tbTitle.setRightIcon(null)
        }
        tbTitle.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                this@FeederMainActivity.finish()
            }
            override fun onRightClick(titleBar: TitleBar?) {
                super.onRightClick(titleBar)
                val intent=Intent(this@FeederMainActivity,FeederSettingActivity::class.java)
                val bundle=Bundle()
                bundle.putSerializable("device",device)
                intent.putExtras(bundle)
                // Request code 1001; onActivityResult branches on the result code, and expects
                // this screen to return 1001.
                startActivityForResult(intent,1001)
            }
        })
        workAdapter = WorkListAdapter()
        rvWorkList.adapter = workAdapter
        rvWorkList.layoutManager = LinearLayoutManager(this@FeederMainActivity, RecyclerView.VERTICAL, false)
        initData(device)
        // This is the same view id as smartRefreshLayout. Load more is off, and each pull reruns
        // the log load, the planned count and the status refresh.
        val refreshLayout=findViewById<SmartRefreshLayout>(R.id.smlMainRefresh)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener{
            initData(device)
            planOutFoodCount(device)
            getListDetail()
        }
        // Status labels are first filled from the intent's device data; later refreshes go through
        // getListDetail.
        reminder(device)
        // Called before the bottom sheet's planFood listener is set further down.
        initListner(device)
        val tvDate=findViewById<TextView>(R.id.tvDate)
        tvDate.text=TimesUtil.getDateTimeFromMillisecond(System.currentTimeMillis())
        val llBottomSheet = findViewById<FrameLayout>(R.id.bottom_sheet)
        if (llBottomSheet != null) {
            behavior = BottomSheetBehavior.from(llBottomSheet)
            // The sheet opens fully expanded.
            behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
        Log.e("TAG", "initListner: @@@@@@@@@@@@@@" )
        // The popup is built once and reused; its views are looked up from popupView here.
        val pop=HandFeedPopup(this@FeederMainActivity)
        val tvPlanWeight=pop.popupView.findViewById<TextView>(R.id.tvPlanWeight)
        val tvWeight: TextView? = pop.popupView.findViewById(R.id.tvWeight)
        val tvEnsure=pop.popupView.findViewById<TextView>(R.id.tvEnsure)
        pop.popupView.findViewById<TextView>(R.id.ivClose).setOnClickListener {
            pop.dismiss()
        }
        tvEnsure.setOnClickListener {
            // Sending zero portions is refused with a toast; the popup still closes.
            if (tvPlanWeight.text.toString().toInt()==0){
                ToastUtils.showToast("出粮不能出0份")
            }else{
                SendContrlUtils.contrlDevice(device,"extra_meal", tvPlanWeight.text.toString().toInt())
            }
            pop.dismiss()
            val tvFoodCount=findViewById<TextView>(R.id.tvFoodCount)
            // The totals come from the adapter's current entries, summing each entry's value as an
            // int, so the manual meal just sent is not included until the log is reloaded. All
            // three labels get the same text.
            tvFoodCount.text="${workAdapter.data.map { it.value!!.toInt() }.sumBy { it }}份"
            findViewById<TextView>(R.id.tvTodayCount).text=findViewById<TextView>(R.id.tvFoodCount).text
            findViewById<TextView>(R.id.tvNumber).text=findViewById<TextView>(R.id.tvFoodCount).text
        }
        val tvPickerDate=pop.popupView.findViewById<StringScrollPicker>(R.id.rvFood)
        // Non-circular picker showing "1\n份" to "10\n份", starting at the first item.
        tvPickerDate.setIsCirculation(false)
        tvPickerDate.setData(ArrayList<String>().apply {
            for (i in 1..10){
                add("$i\n份")
            }
        })
        tvPickerDate.selectedPosition=0
        // Position 2 sets the plan text to "3" and the weight to about 3 × 10 = 30 g.
        tvPickerDate.setOnSelectedListener { picker, position ->
            tvPlanWeight.text=selectData[position]
            tvWeight?.text="（约${tvPlanWeight.text.toString().toInt()*10}g）"
        }
        llBottomSheet.findViewById<LinearLayout>(R.id.hand).setOnClickListener {
            Log.e("TAG", "initListner: @@@@@@@@@@@@@@" )
            pop.showPopupWindow()
        }
        llBottomSheet.findViewById<LinearLayout>(R.id.planFood).setOnClickListener {
            val intent=Intent(this@FeederMainActivity,PlanFeederActivity::class.java)
            val bundle=Bundle()
            bundle.putSerializable("device",deviceDb)
            intent.putExtras(bundle)
            // Request code 1002; a result with code 1002 replaces deviceDb.
            startActivityForResult(intent,1002)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on the result code set by the child screen. Code 1001 carries the updated
        // CloudDevice for the title and may carry "delete" = true, which closes this screen. Code
        // 1002 carries a new DeviceDB and sets isUpdate.
        when(resultCode){
            1001->{
                val device = data?.getSerializableExtra("device") as CloudDevice
                val tbTitle=findViewById<TitleBar>(R.id.tb_title)
                tbTitle.title=device.displayName ?: device.subsetName
                if (data?.getBooleanExtra("delete",false) == true){
                    finish()
                }
            }
            1002->{
                isUpdate=true
                 deviceDb = data?.getSerializableExtra("device") as DeviceDB
            }
        }
    }
    /**
     * Makes the planFood view open FeedPlanActivity with the CloudDevice, without waiting for a
     * result.
     */
    private fun initListner(device: CloudDevice) {
        findViewById<LinearLayout>(R.id.planFood).setOnClickListener {
            val intent = Intent(this@FeederMainActivity, FeedPlanActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("device", device)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Fills the battery, desiccant and food labels. Flags count as set only when their dataMap
     * value is exactly "1", and red marks a warning.
     */
    @SuppressLint("SetTextI18n")
    private fun reminder(cloudDevice: CloudDevice) {
        val tvElectricTip=findViewById<TextView>(R.id.tvElectricTip)
        val tvDesTip=findViewById<TextView>(R.id.tvDesTip)
        val tvSurTip=findViewById<TextView>(R.id.tvSurTip)
        if (cloudDevice.dataMap["batt_low"] == "1") {
            tvElectricTip.text="电量低"
            tvElectricTip.setTextColor(Color.parseColor("#FFFF0000"))
        } else {
            tvElectricTip.text="正常"
            tvElectricTip.setTextColor(Color.parseColor("#FF000000"))
        }
        // A stored time in seconds; when it is absent or empty, the desiccant label keeps its
        // current text.
        val desUpdate=SpUtil.obtainStringData("desiccantTime")
        if (!desUpdate.isNullOrEmpty()){
            // Remaining days are 60 minus the reduceTime result for the stored time and now. Three
            // or more days stay black. An elapsed value of 58 gives 2 and shows red "2天"; 65 gives
            // -5, which is clamped to red "0天".
            if (60-TimesUtil.reduceTime(desUpdate.toLong(),System.currentTimeMillis()/1000)>=3){
                tvDesTip.text="${60- (TimesUtil.reduceTime(desUpdate.toLong(),System.currentTimeMillis()/1000))}天"
                tvDesTip.setTextColor(Color.parseColor("#FF000000"))
            }else{
                val remainingDays = 60-TimesUtil.reduceTime(desUpdate.toLong(),System.currentTimeMillis()/1000)
                if (remainingDays<=0){
                    tvDesTip.text="0天"
                }else{
                    tvDesTip.text="${remainingDays}天"
                }
                tvDesTip.setTextColor(Color.parseColor("#FFFF0000"))
            }
        }
        // The food label is set in three steps: low or sufficient food first, then a feed error,
        // then a clog. A later flag overwrites an earlier one, so a clog wins when several are
        // set.
        if (cloudDevice.dataMap["food_low"] == "1") {
            tvSurTip.text="不足"
            tvSurTip.setTextColor(Color.parseColor("#FFFF0000"))
        } else {
            tvSurTip.text="充足"
            tvSurTip.setTextColor(Color.parseColor("#FF000000"))
        }
        if (cloudDevice.dataMap["feed_err"] == "1") {
            tvSurTip.text="卡粮"
            tvSurTip.setTextColor(Color.parseColor("#FFFF0000"))
        }
        if (cloudDevice.dataMap["food_clog"] == "1") {
            tvSurTip.text="堵粮"
            tvSurTip.setTextColor(Color.parseColor("#FFFF0000"))
        }
    }

    /**
     * Loads today's "feed_log2" records. It merges them into per-minute totals for the list and
     * puts the overall portion count into three labels.
     */
    private fun initData(cloudDevice: CloudDevice) {
            val instance = Calendar.getInstance()
            // Calendar months start at 0, hence the +1; start and end are both today.
            val timeData = TimeData(
                instance[Calendar.YEAR], instance[Calendar.MONTH] + 1, instance[Calendar.DAY_OF_MONTH]
            )
            IotCloudSDK.getDeviceManager().getAllDeviceDataByDate(
                cloudDevice, "feed_log2", timeData, timeData,
                object : ICallback<List<DeviceData>> {
                    override fun onError(errorMessage: ErrorMessage?) {
                        // The refresh spinner is stopped on both outcomes; an empty result leaves
                        // the list and labels unchanged.
                        smartRefreshLayout.finishRefresh()
                    }
                    override fun onSuccess(list: List<DeviceData>) {
                        smartRefreshLayout.finishRefresh()
                        if (list.isNotEmpty()){
                            val map = HashMap<String, Int>()
                            // The callback parameter list shadows the field, so the field is
                            // reached through this@FeederMainActivity.
                            this@FeederMainActivity.list.clear()
                            list.forEachIndexed { _, deviceData ->
                                // The hex value holds the hour, the minute and, in its last byte, the portion count
                                val time: String = Integer.toHexString(deviceData.value.toInt())
                                // A value whose top byte is below 0x10 has fewer than eight hex
                                // digits, and leading zeros restore the 8-digit layout. Example:
                                // 0x0A1E0003 gives "a1e0003", padded to "0a1e0003", so hour 0x0a =
                                // 10, minute 0x1e = 30 and portions 0x03 = 3.
                                var time1 = time
                                if (time1.length < 8) {
                                    time1 = time1.padStart(8, '0')
                                }
                                // The hour is the first two hex digits, written in decimal and
                                // zero-padded to two digits, so 0x09 becomes "09". The minute
                                // below is built the same way from digits 2 and 3.
                                val hour:String = if (time1.dropLast(time1.length - 2)
                                        .toInt(16).toString().length != 2) "0" + time1
                                    .dropLast(time1.length - 2).toInt(16).toString() else time1.dropLast(time1.length - 2)
                                    .toInt(16).toString()
                                val min:String = if (time1.substring(2, 4).toInt(16).toString().length != 2) "0" + time1.substring(2, 4).toInt(
                                    16
                                )
                                    .toString() else time1.substring(2, 4).toInt(16).toString()
                                val thisDate="${hour}:${min}"
                                // The count is the last byte, the padded string's last two hex digits.
                                val count: Int = time1.drop(
                                    time1.length - 2
                                ).toInt(16)
                                // Records with the same hour and minute are merged by adding their
                                // counts, so 2 and 3 portions at "08:00" give 5.
                                if (map.containsKey(thisDate)) {
                                    map[thisDate] = map[thisDate]!! + count
                                } else {
                                    map[thisDate] = count
                                }
                            }
                            // Zero-padded "HH:mm" keys sort as strings in time order.
                            val sort = map.toList().sortedBy { (key, _) -> key }.toMap()
                            sort.forEach {
                                this@FeederMainActivity.list.add(DeviceWorkBean(it.key,it.value.toString()))
                            }
                            Log.e("TAG", "observer: ${this@FeederMainActivity.list.size}")
                            // The list is not empty here, because every record adds a map key. Its
                            // earliest entry is rebuilt with its time, its toInt property and "0".
                            this@FeederMainActivity.list[0] = DeviceWorkBean(this@FeederMainActivity.list[0].time!!,this@FeederMainActivity.list[0].toInt,"0")
                            // The adapter shows the newest time first.
                            workAdapter.setNewData(this@FeederMainActivity.list.reversed())
                            val tvFoodCount=findViewById<TextView>(R.id.tvFoodCount)
                            // Here list is the callback's raw records. The total adds the last two
                            // hex digits of every record's value, so it does not depend on the
                            // merged or rebuilt entries.
                            tvFoodCount.text="${list.sumBy { Integer.toHexString(it.value.toInt()).takeLast(2).toInt(16) }}份"
                            findViewById<TextView>(R.id.tvTodayCount).text=findViewById<TextView>(R.id.tvFoodCount).text
                            findViewById<TextView>(R.id.tvNumber).text=findViewById<TextView>(R.id.tvTodayCount).text
                        }
                    }
                }
            )
        val tvCheckDetails=findViewById<TextView>(R.id.tvDetails)
        // The listener is set again on every call, and each time it replaces the previous one with
        // the current device.
        tvCheckDetails.setOnClickListener {
            val intent = Intent(this@FeederMainActivity, FeedDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("device", cloudDevice)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Skips the first two characters, cuts the rest into two-character hex groups and adds every
     * third group. For example, "01" followed by "0800020C1E03" gives the groups
     * 08,00,02,0C,1E,03, and 0x02 + 0x03 = 5.
     */
    private fun restructureData(dataString:String):Int{
        val list = ArrayList<String>()
        for (i in 2..dataString.length step 2) {
            if (i == dataString.length) break
            list.add(dataString.substring(i, i + 2))
        }
        var count=0
        list.forEachIndexed { index, s ->
            when (index % 3) {
                2 -> {
                    count+=s.toInt(16)
                }
            }
        }
        return  count
    }
  /**
   * Sets the activity's tvPlanWeight label to today's planned portions. It is called only on
   * refresh.
   */
  private fun planOutFoodCount(cloudDevice: CloudDevice){
      val int= TimeUtil.getWeekDay(System.currentTimeMillis())!!
      val tvOutFoodCount=findViewById<TextView>(R.id.tvPlanWeight)
      // Day value 1 reads "feed_set_7", and any other value n reads "feed_set_(n-1)", so 3 reads
      // "feed_set_2". A missing or empty key leaves the label unchanged.
      when (int) {
          1 -> {
              if (!cloudDevice.dataMap["feed_set_7"].isNullOrEmpty()){
                  // The base64 text is decoded with AppUtil before restructureData adds up its
                  // portion groups.
                  val result=AppUtil.base64ToString(cloudDevice.dataMap["feed_set_7"])
                  tvOutFoodCount.text = "${restructureData(result)}份"
              }
          }
          2 -> {
              if (!cloudDevice.dataMap["feed_set_1"].isNullOrEmpty()){
                  val result=AppUtil.base64ToString(cloudDevice.dataMap["feed_set_1"])
                  tvOutFoodCount.text = "${restructureData(result)}份"
              }
          }
          3 -> {
              if (!cloudDevice.dataMap["feed_set_2"].isNullOrEmpty()){
                  val result=AppUtil.base64ToString(cloudDevice.dataMap["feed_set_2"])
                  tvOutFoodCount.text = "${restructureData(result)}份"
              }
          }
          4 -> {
              if (!cloudDevice.dataMap["feed_set_3"].isNullOrEmpty()){
                  val result=AppUtil.base64ToString(cloudDevice.dataMap["feed_set_3"])
                  tvOutFoodCount.text = "${restructureData(result)}份"
              }
          }
          5 -> {
              if (!cloudDevice.dataMap["feed_set_4"].isNullOrEmpty()){
                  val result=AppUtil.base64ToString(cloudDevice.dataMap["feed_set_4"])
                  tvOutFoodCount.text = "${restructureData(result)}份"
              }
          }
          6 -> {
              if (!cloudDevice.dataMap["feed_set_5"].isNullOrEmpty()){
                  val result=AppUtil.base64ToString(cloudDevice.dataMap["feed_set_5"])
                  tvOutFoodCount.text = "${restructureData(result)}份"
              }
          }
          7 -> {
              if (!cloudDevice.dataMap["feed_set_6"].isNullOrEmpty()){
                  val result=AppUtil.base64ToString(cloudDevice.dataMap["feed_set_6"])
                  tvOutFoodCount.text = "${restructureData(result)}份"
              }
          }
      }
  }
}
