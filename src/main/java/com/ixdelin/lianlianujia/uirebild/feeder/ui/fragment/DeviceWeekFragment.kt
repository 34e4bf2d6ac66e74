/*
 * Shows a device's feeding records for the current week as a bar chart, with one bar per weekday
 * and a total count. initView reads the week's start and stop dates from TimesUtil and asks
 * IotCloudSDK for the device's "feed_log2" data in that range. The success callback sums a
 * per-record amount under each weekday label into weekList, xAxisData and yAxisData. initBarChart
 * then configures the axes, legend and data, and setMarkerView attaches a marker that reuses the
 * x-axis formatter kept in xAxisAll. The three lists are fields, and every chart helper looks up
 * the chart again through requireView.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment
import com.ixdelin.lianlianujia.uirebild.feeder.device.SortBean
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
import com.maning.imagebrowserlibrary.utils.immersionbar.ImmersionBar
import kotlin.math.abs

class DeviceWeekFragment : BaseFragment() {
    private val xAxisData = mutableListOf<String>() // x轴数据
    /**
     * Holds counts as strings, kept index-aligned with xAxisData; setData and the total both parse
     * them back with toInt/toFloat.
     */
    private val yAxisData = mutableListOf<String>() // y轴数据
    /**
     * Per-weekday totals paired with a sort weight from 0 to 6; rebuilt on every successful
     * non-empty callback.
     */
    private val weekList = mutableListOf<SortBean>()
    /**
     * Null until setAxis runs; setMarkerView reads its formatter, so the marker only gets labels
     * once the chart has been built.
     */
    private var xAxisAll:XAxis?=null
    override fun getLayoutId() = R.layout.fragment_device_week

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //设置状态栏颜色
        ImmersionBar.with(this)
            .statusBarColor(R.color.zhutise)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        // The map must provide "startTime" and "stopTime"; a missing key would show the text
        // "null" and then fail the toInt parsing below.
        val dayWeek = TimesUtil.getDayWeek()
        Log.e(LogUtil.TAG, "initView@@@@@: "+TimesUtil.getWeeks(System.currentTimeMillis()/1000))
        requireView().findViewById<TextView>(R.id.tvStartTime).text = dayWeek["startTime"].toString()
        requireView().findViewById<TextView>(R.id.tvEndTime).text = dayWeek["stopTime"].toString()
        requireView().findViewById<BarChart>(R.id.lineChart).setNoDataText("暂无数据")
        // The dates are read back from the text views and split on "-", so they must have exactly
        // year-month-day numeric parts (e.g. "2-3-4" gives 2, 3, 4); anything else throws here.
        val split1 = requireView().findViewById<TextView>(R.id.tvStartTime).text.split("-")
        val split2 = requireView().findViewById<TextView>(R.id.tvEndTime).text.split("-")
        val startTimeYear = split1[0].toInt()
        val startTimeMonth = split1[1].toInt()
        val startTimeDay = split1[2].toInt()
        val endTimeYear = split2[0].toInt()
        val endTimeMonth = split2[1].toInt()
        val endTimeDay = split2[2].toInt()
        val startTime = TimeData(startTimeYear, startTimeMonth, startTimeDay)
        val endTime = TimeData(endTimeYear, endTimeMonth, endTimeDay)
        // The fragment must be created through getInstance with a "device" argument; a missing or
        // differently typed value makes this cast throw.
        val device = arguments?.get("device") as CloudDevice
        IotCloudSDK.getDeviceManager().getAllDeviceDataByDate(
            device, "feed_log2", startTime, endTime,
            object :
                ICallback<List<DeviceData>> {
                // On failure only a toast appears; the chart keeps its no-data text and tvCount is
                // left untouched.
                override fun onError(error: ErrorMessage) {
                    ToastUtils.showToast(error.message)
                }

                override fun onSuccess(it: List<DeviceData>?) {
                    // The callback can arrive after the view is gone, and requireView below would
                    // then throw, so it stops early.
                    if (this@DeviceWeekFragment.view == null) return
                    if (it != null) {
                        if (it.isNotEmpty()){
                            xAxisData.clear()
                            yAxisData.clear()
                            weekList.clear()
                            val threeDayRecords = HashMap<String, Int>()
                            if (it.isNotEmpty()) {
                                for (deviceData in it) {
                                    val time = deviceData.time
                                    // The record time is multiplied by 1000 before being passed to
                                    // getWeeks, which suggests the record time is in seconds; it
                                    // yields the weekday label used as the grouping key.
                                    val weeks = TimesUtil.getWeeks(time.toLong() * 1000)
                                    val value = deviceData.value
                                    // Keeps only the last two hex digits, i.e. the low byte: 300
                                    // gives "12c", then "2c", then 44; 5 gives "5", then 5.
                                    val hex = Integer.toHexString(value.toInt())
                                    val result = hex.takeLast(2).toInt(16)
                                    if (threeDayRecords.containsKey(weeks)) {
                                        // The key was just confirmed present, so the lookup is
                                        // non-null and the !! cannot fail here.
                                        threeDayRecords[weeks] = threeDayRecords[weeks]?.plus(result)!!
                                    } else {
                                        threeDayRecords[weeks] = result
                                    }
                                }
                                // Any label outside these seven is silently dropped, so it adds
                                // neither a bar nor anything to the total.
                                for ((key, value) in threeDayRecords) {
                                    when (key) {
                                        "周一" -> weekList.add(SortBean(key, value, 0))
                                        "周三" -> weekList.add(SortBean(key, value, 2))
                                        "周二" -> weekList.add(SortBean(key, value, 1))
                                        "周五" -> weekList.add(SortBean(key, value, 4))
                                        "周六" -> weekList.add(SortBean(key, value, 5))
                                        "周四" -> weekList.add(SortBean(key, value, 3))
                                        "周日" -> weekList.add(SortBean(key, value, 6))
                                    }
                                }
                                // sortByDescending puts the highest weight first, so the bars run
                                // from "周日" (weight 6) down to "周一" (weight 0).
                                if (weekList.size>1) {
                                    weekList.sortByDescending { it.weight}
                                }
                                // weekList is a field and is cleared at the start of each
                                // callback. distinctBy keeps one entry per
                                // day: the first one left after the stable sort.
                                val distinctBy = weekList.distinctBy { x -> x.week }
                                for (records in distinctBy) {
                                    xAxisData.add(records.week)
                                    yAxisData.add(records.count.toString())

                                }
                                Log.e(LogUtil.TAG, "observe xAxisDataWeek: $xAxisData")
                                Log.e(LogUtil.TAG, "observe yAxisDataWeek: $yAxisData")
                                // The total is the sum of the per-day counts, e.g. counts 44 and 5
                                // give 49; setData writes the same value again.
                                requireView().findViewById<TextView>(R.id.tvCount).text =
                                    yAxisData.sumOf { it.toInt() }.toString()
                                if (xAxisData.size != 0 && yAxisData.size != 0) {
                                    // 初始化图表数据
                                    initBarChart(xAxisData, yAxisData)
                                    setMarkerView(requireContext())

                                }
                            }
                        }
                    }
                }
            })

    }

    /**
     * Reapplies the same status bar settings as initView each time the fragment is shown or
     * hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //设置状态栏颜色
        ImmersionBar.with(this)
            .statusBarColor(R.color.zhutise)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Attaches the bundle to this existing instance and returns it; the bundle must hold the
     * "device" that initView reads.
     */
    fun getInstance(arguments: Bundle?): BaseFragment {
        this.arguments = arguments
        return this
    }
    /**
     * 设置点击时显示的标记视图
     */
    fun setMarkerView(context: Context) {
        // If the chart has not been built yet, xAxisAll is null and the marker receives a null
        // formatter.
        val markerView =
            LineChartMarkView(
                context,
                xAxisAll?.valueFormatter
            )
        markerView.chartView = requireView().findViewById<BarChart>(R.id.lineChart)
        requireView().findViewById<BarChart>(R.id.lineChart).marker = markerView
        // Redraws the chart so that the newly set marker takes effect.
        requireView().findViewById<BarChart>(R.id.lineChart).invalidate()
    }


    /**
     * The order matters: the axis formatter and legend are set before the data, and the visible
     * range is applied last, once entries exist.
     */
    private fun initBarChart(xAxisData: MutableList<String>, yAxisData: MutableList<String>) {
        requireView().findViewById<BarChart>(R.id.lineChart).setScaleEnabled(true) // 支持合理放大缩小
        requireView().findViewById<BarChart>(R.id.lineChart).setPinchZoom(false)
        requireView().findViewById<BarChart>(R.id.lineChart).description.isEnabled = false
        requireView().findViewById<BarChart>(R.id.lineChart).animateY(500) // 设置动画效果
        requireView().findViewById<BarChart>(R.id.lineChart).setDrawBarShadow(false) // 不绘制柱子的阴影
        requireView().findViewById<BarChart>(R.id.lineChart).setDrawValueAboveBar(true)
        requireView().findViewById<BarChart>(R.id.lineChart).setFitBars(true) //图表将在左右两侧留出空白，防止图表第一个与第二个可能被截断
        requireView().findViewById<BarChart>(R.id.lineChart).extraBottomOffset = 10f //设置图表底部偏移，避免与边界重叠
        //设置x轴
        setAxis(xAxisData)
        setLegend()
        setData(xAxisData, yAxisData)
        // Shows at most 10 x units at once; with no more than seven weekdays, every bar fits
        // without scrolling.
        requireView().findViewById<BarChart>(R.id.lineChart).setVisibleXRangeMaximum(10f) // 横向显示的条目数，滑动的范围即 dataset.getEntryCount() - 横向显示条目数
    }

    /**
     * 设置柱状图数据
     */
    private fun setData(xAxisData: List<String>, yAxisData: List<String>) {
        val dataSets = ArrayList<IBarDataSet>()
        val yVals1 = ArrayList<BarEntry>()

        // The entry's x is the list index, so bar i is labelled by xAxisData[i] through the axis
        // formatter; the list sizes must match or yAxisData[i] throws.
        for (i in xAxisData.indices) {
            yVals1.add(BarEntry(i.toFloat(), yAxisData[i].toFloat()))
        }

        //定义数据集
        val set1: BarDataSet

        // The empty label together with the zero-size legend in setLegend leaves no visible legend
        // text.
        set1 = BarDataSet(yVals1, "")
        set1.setValueTextColor(Color.GRAY) //设置柱子上数值的颜色
        set1.valueTextSize = 15f
        set1.color = Color.parseColor("#EE6F38") //设置柱子的颜色
        // With values hidden, the "次" formatter below has no effect on the bars unless drawing is
        // turned back on.
        set1.setDrawValues(false) //隐藏柱子顶部数值
        set1.valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toString() + "次"
            }
        }
        dataSets.add(set1)
        val data = BarData(dataSets)
        // Bars sit one x unit apart (granularity 1), so a width of 0.3 leaves a gap of 0.7 between
        // neighbours.
        data.barWidth = 0.3f //设置柱子的宽度
        requireView().findViewById<BarChart>(R.id.lineChart).data = data
        requireView().findViewById<TextView>(R.id.tvCount).text = yAxisData.sumOf { it.toInt() }.toString()

    }


    /**
     * 设置图例
     */
    private fun setLegend() {
        val mLegend = requireView().findViewById<BarChart>(R.id.lineChart).legend
        // A zero form and text size keeps the legend from showing anything, so the offsets below
        // only matter if these sizes are raised.
        mLegend.formSize = 0f
        mLegend.textSize = 0f
        mLegend.setDrawInside(true)
        mLegend.orientation = Legend.LegendOrientation.VERTICAL // 设置图例竖直排列
        mLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT // 设置图例在水平方向靠右
        mLegend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        mLegend.yOffset = 55f // 设置Y轴偏移量
        mLegend.xOffset = 30f // 设置X轴偏移量
    }

    /**
     * 设置X轴和Y轴
     */
    private fun setAxis(xAxisData: List<String>) {
        val xAxis = requireView().findViewById<BarChart>(R.id.lineChart).xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM // 设置x轴的显示位置，这里是底部显示
        xAxis.setDrawGridLines(false)
        // One label per day keeps ticks on whole indices, matching the granularity of 1.
        xAxis.labelCount = xAxisData.size // 设置标签显示的个数
        xAxis.textSize = 8f
        xAxis.granularity = 1f
        xAxis.setAvoidFirstLastClipping(false) //x轴两边（最大值和最小值）是否会被图表压缩 false否 true是
        xAxis.valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // x轴刻度显示对应的星期
                if (xAxisData.size != 0) {
                    // The modulo wraps any index back into range: with 3 days, value 4.0 gives
                    // label 1, and -1.0 gives 1 through abs.
                    val position = abs(value).toInt()

                    Log.e(LogUtil.TAG, "getFormattedValue: " + xAxisData.size)
                    return xAxisData[position % xAxisData.size]
                }

                return "-"
            }
        }
        xAxis.yOffset = 15f
        val rightAxis = requireView().findViewById<BarChart>(R.id.lineChart).axisRight
        // The scale is fixed at 0 to 55 no matter what the data hold; the right axis is hidden but
        // still carries this range.
        rightAxis.axisMaximum = 55f // 设置Y轴右边最大值
        rightAxis.axisMinimum = 0f // 设置Y轴右边最小值 防止最小值为负值时柱形图高度偏移问题
        rightAxis.isEnabled = false // 是否显示Y轴右边，false 右边无数字

        val leftAxis = requireView().findViewById<BarChart>(R.id.lineChart).axisLeft
        leftAxis.axisMaximum = 55f // 设置Y轴左边最大值
        leftAxis.axisMinimum = 0f // 设置Y轴左边最小值
        leftAxis.textSize = 15f
        leftAxis.isEnabled = false // 是否显示Y轴左边，false 左边无数字
        // Stores the configured axis so that setMarkerView can reuse its formatter for the marker.
        xAxisAll = xAxis
    }

    override fun initPresenter() {

    }

    override fun lazyLoad() {
    }

}
