/*
 * Fetches the current month's "feed_log2" records for the device passed in the arguments, adds up
 * a per-record count for each day, and draws the daily totals as a bar chart. initView builds the
 * first and last day of the month, requests the data, and in the success callback fills the shared
 * xAxisData and yAxisData lists before calling initBarChart and then setMarkerView. initBarChart
 * runs setAxis, setLegend and setData in that order. setAxis stores the x axis in xAxisAll, and
 * setMarkerView hands that axis's formatter to the marker, so the marker has to be set after the
 * chart is built.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.View
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.gyf.barlibrary.ImmersionBar
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment
import com.ixdelin.lianlianujia.uirebild.feeder.ui.view.LineChartMarkView
import com.ixdelin.lianlianujia.uirebild.feeder.util.TimesUtil
import com.ixdelin.lianlianujia.utils.LogUtil
import com.ixdelin.lianlianujia.utils.ToastUtils
import com.iot.cloud.sdk.api.IotCloudSDK
import com.iot.cloud.sdk.bean.CloudDevice
import com.iot.cloud.sdk.bean.DeviceData
import com.iot.cloud.sdk.bean.ErrorMessage
import com.iot.cloud.sdk.bean.TimeData
import com.iot.cloud.sdk.callback.ICallback
import kotlinx.android.synthetic.main.fragment_device_month.*
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.abs

class DeviceMonthFragment : BaseFragment() {
    /**
     * Day labels, matched by index with yAxisData; both lists are cleared and refilled on each
     * successful fetch.
     */
    private val xAxisData: MutableList<String> = ArrayList<String>()
    private val yAxisData: MutableList<Int> = ArrayList<Int>()
    /**
     * Set by setAxis; until the chart has been built it is null, and the marker then gets a null
     * formatter.
     */
    var xAxisAll: XAxis? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_month
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.zhutise).fitsSystemWindows(true).statusBarDarkFont(
            true
        ).init()
        val mCalendar = Calendar.getInstance()
        // Calendar.MONTH counts from zero, so one is added; day 1 is the start of the range.
        val timeData1 = TimeData(mCalendar[Calendar.YEAR], mCalendar[Calendar.MONTH] + 1, 1)
        tvStartTime.text =
            TimesUtil.stampDateMonth(System.currentTimeMillis())
        lineChart.noDataText = "暂无数据"

        // The range ends on the month's last day, which TimesUtil works out from the current time.
        val timeData2 = TimeData(
            mCalendar[Calendar.YEAR],
            mCalendar[Calendar.MONTH] + 1,
            TimesUtil.DateGetLastDayOfMonth(System.currentTimeMillis())
        )
        // The cast throws if arguments is null or has no "device" entry, so getInstance must first
        // be called with a bundle that holds a CloudDevice.
        val device = arguments?.get("device") as CloudDevice
        IotCloudSDK.getDeviceManager().getAllDeviceDataByDate(device,
            "feed_log2",
            timeData1,
            timeData2,
            object : ICallback<List<DeviceData>> {
                override fun onError(error: ErrorMessage) {
                    ToastUtils.showToast(error.message)
                }

                override fun onSuccess(result: List<DeviceData>?) {
                    if (null == result) {
                        return
                    }
                    if (result.isEmpty()) {
                        return
                    }
                    xAxisData.clear()
                    yAxisData.clear()
                    val mapListTime: MutableMap<String, Int> = HashMap()
                    if (result.isNotEmpty()) {
                        for (deviceData in result) {
                            // Records from the same day get the same key, so their counts are
                            // added together.
                            val day = TimesUtil.stampDateMonthAndDay(deviceData.time.toLong())!!
                            // For value 6661 the hex string is "1a05", and the drop keeps "05",
                            // which gives 5. A one-digit hex such as "7" loses nothing, because
                            // the drop count is clamped at zero.
                            val hex = Integer.toHexString(deviceData.value.toInt())
                            // Only the lowest byte (last two hex digits) holds the count
                            val value =
                                Integer.parseInt(hex.drop((hex.length - 2).coerceAtLeast(0)), 16)
                            if (mapListTime.containsKey(day)) {
                                mapListTime[day] = mapListTime[day]!!
                                    .plus(value)
                            } else {
                                mapListTime.put(day, value)
                            }
                        }
                    }
                    // Sorts by the label string and then reverses, so the bars run from the
                    // largest label text to the smallest; toMap keeps that order.
                    val sortMap = mapListTime.toList().sortedBy {
                        it.first
                    }.reversed().toMap()
                    for ((key, value) in sortMap) {
                        xAxisData.add(key)
                        yAxisData.add(value)
                    }
                    Log.e(LogUtil.TAG, "observe xAxisDataMonth: $xAxisData")
                    Log.e(LogUtil.TAG, "observe yAxisDataMonth: $yAxisData")
                    // The callback can arrive after the fragment has been detached or its view
                    // destroyed. The synthetic views would fail then, so drawing is skipped,
                    // although the lists have already been refilled.
                    if (!isAdded || view == null) {
                        return
                    }
                    // The month's total is the sum of all the daily counts.
                    tvCount.text = yAxisData.sum().toString()

                    initBarChart(xAxisData, yAxisData)
                    // Must come after initBarChart, because it reads xAxisAll, which setAxis
                    // assigns.
                    setMarkerView(requireContext())
                }
            })
    }

    override fun initPresenter() {

    }

    /**
     * Applies the status bar style again each time the fragment is shown or hidden, because hide
     * and show transactions do not run initView again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        ImmersionBar.with(this).statusBarColor(R.color.zhutise).fitsSystemWindows(true).statusBarDarkFont(
            true
        ).init()
        Log.e("tetetetete", "onHiddenChanged $this, $hidden")
    }

    override fun lazyLoad() {

    }

    /**
     * Puts the bundle on this instance and returns the same object; it must be called before the
     * fragment is attached, because initView reads "device" from these arguments.
     */
    fun getInstance(bundle: Bundle?): Fragment {
        arguments = bundle
        return this
    }

    /**
     * The marker uses the x axis formatter, so it shows the same day label as the axis.
     */
    fun setMarkerView(context: Context) {
        val markerView =
            LineChartMarkView(context, xAxisAll?.valueFormatter)
        markerView.setChartView(lineChart) // For bounds control

        lineChart.marker = markerView // Set the marker to the chart
        lineChart.invalidate()
    }

    private fun initBarChart(xData: List<String>, yData: List<Int>) {
        lineChart.setScaleEnabled(true) // 能不能缩放
        lineChart.setPinchZoom(true) //改为true，那么就可以同时在横轴和右轴对图像进行缩放
        lineChart.description.isEnabled = false // 底部描述
        lineChart.setTouchEnabled(true) // 点击
        lineChart.isDragEnabled = true // X轴能否拖动
        lineChart.animateY(500)
        lineChart.setDrawBarShadow(false) //数据的背景
        lineChart.setDrawValueAboveBar(true) //数据显示在上面
        lineChart.setFitBars(true) //使两侧的柱图完全显示
        setAxis(xData)
        setLegend()
        setData(xData, yData)
        // No more than 10 bars are visible at once, so longer months are scrolled by dragging.
        lineChart.setVisibleXRangeMaximum(10f)
    }

    private fun setAxis(xData: List<String>) {

        //设置x轴
        val x = lineChart.xAxis
        x.position = XAxis.XAxisPosition.BOTTOM
        x.setDrawGridLines(false)
        // One label per day bar; a granularity of 1 stops fractional positions from producing
        // repeated labels.
        x.labelCount = xData.size
        x.textSize = 8f
        x.granularity = 1f
        x.isGranularityEnabled = true
        x.setAvoidFirstLastClipping(false)

        // Bars sit at x equal to their list index (see setData), so the value maps straight to a
        // label. Taking abs and then the modulo keeps any position inside the list; for example, x
        // = 12 with 10 labels shows label 2.
        x.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                if (xData.size != 0) {
                    val position = abs(value).toInt()
                    val index = position % xData.size
                    Log.e(LogUtil.TAG, "getFormattedValue: ${xData.size}")
                    return xData[index]
                } else {
                    return "-"
                }
            }
        }
        x.yOffset = 15f
        //去掉Y右轴
        val y = lineChart.axisRight
        // Both y axes span 0 to 75 and are hidden, so only the bars and the x labels are drawn.
        y.axisMaximum = 75f
        y.axisMinimum = 0f
        y.isEnabled = false
        val yLeft = lineChart.axisLeft
        yLeft.axisMaximum = 75f
        yLeft.axisMinimum = 0f
        yLeft.textSize = 15f
        yLeft.isEnabled = false
        xAxisAll = x
    }

    private fun setLegend() {
        val l = lineChart.legend
        // A form size and text size of zero hide the legend's content while the legend stays
        // enabled.
        l.formSize = 0f
        l.textSize = 0f
        l.setDrawInside(true)
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.yOffset = 55f
        l.xOffset = 30f
    }

    /**
     * Builds one bar per day at x equal to its index, with the day's count as its height;
     * yAxisData must be at least as long as xAxisData.
     */
    private fun setData(xAxisData: List<String>, yAxisData: List<Int>) {
        val barDataSets: MutableList<IBarDataSet> = ArrayList()
        val entries2: MutableList<BarEntry> = ArrayList()
        for (i in xAxisData.indices) {
            entries2.add(BarEntry(i.toFloat(), yAxisData[i].toFloat()))
        }
        val barDataSet2 =
            BarDataSet(entries2, "")
        //设置柱子上是否显示数据，true是显示数据， false表示不显示
        barDataSet2.valueTextColor = Color.GRAY
        barDataSet2.valueTextSize = 15f
        barDataSet2.color = Color.parseColor("#EE6F38")
        // Value labels are turned off, so the "次" formatter below only shows if drawing values is
        // switched on.
        barDataSet2.setDrawValues(false)
        barDataSet2.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toString() + "次"
            }
        }
        barDataSets.add(barDataSet2)
        val barData = BarData(barDataSets)
        // Bar width is measured in x units, so each bar fills 0.3 of its one-unit slot.
        barData.barWidth = 0.3f

        lineChart.data = barData
    }
}
