/*
 * Fetches today's records stored under the "feed_log2" key for one device and shows them as a bar
 * chart with a total count. initView requests the data, and its success callback decodes each
 * record's integer value into an "xx:yy" label and a count, summing counts that share a label. The
 * sorted labels and counts fill the parallel lists xAxisData and yAxisData, which initBarChart
 * passes through setAxis, setLegend and setData. setMarkerView runs last because it reads the
 * x-axis formatter that setAxis stores in xAxisAll.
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
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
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
import com.maning.imagebrowserlibrary.utils.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.fragment_device_day.*
import java.util.Calendar
import kotlin.math.absoluteValue

class DeviceDayFragment : BaseFragment(), OnChartValueSelectedListener {
    /**
     * Holds the chart's x axis once setAxis has run; it stays null until the first non-empty
     * result arrives.
     */
    var xAxisAll: XAxis? = null

    private val keys = arrayListOf("feed_log2")

    /**
     * Bar labels and counts are kept as strings in parallel lists, so index i of each describes
     * the same bar.
     */
    private var xAxisData: MutableList<String> = ArrayList()
    private var yAxisData: MutableList<String> = ArrayList()


    private val TYPE = "type"

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_day
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.zhutise)
            .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
            .statusBarDarkFont(true)
            .init();
        val current = Calendar.getInstance()

        // Calendar.MONTH is zero-based, hence the +1; the same TimeData is passed as both start
        // and end, so the query covers only today.
        val data = TimeData(current.get(Calendar.YEAR), current.get(Calendar.MONTH) + 1, current.get(
            Calendar.DAY_OF_MONTH))
        lineChart.setNoDataText("暂无数据")
        tvTime.text = TimesUtil.stampDate(System.currentTimeMillis())
        // The cast throws if the "device" argument is missing or has another type, so newInstance
        // must have supplied it.
        val device = arguments?.get("device") as CloudDevice
        IotCloudSDK.getDeviceManager().getAllDeviceDataByDate(device,
            "feed_log2",
            data,
            data,
            object : ICallback<List<DeviceData>> {
                override fun onError(error: ErrorMessage) {
                    ToastUtils.showToast(error.message)
                }

                override fun onSuccess(t: List<DeviceData>?) {
                    // The callback can arrive after the fragment is detached, and the code below
                    // touches views and calls requireContext. An empty or null list leaves the
                    // previous chart and lists untouched.
                    if (t != null && isAdded && view != null) {
                        if (t.isNotEmpty()) {
                            xAxisData.clear()
                            yAxisData.clear()
                            t.let {
                                if (it.isNotEmpty()) {
                                    // Maps each "xx:yy" label to the sum of all counts that share
                                    // it.
                                    var dataMapHex: MutableMap<String, Int> = HashMap<String, Int>()

                                    // 高两字节组成 "xx:yy" 的键，最低字节为数量，按键累加
                                    it.forEachIndexed { index, deviceData ->
                                        var hexVal =
                                            Integer.toHexString(deviceData.value.toInt())
                                        // Pads leading zeros until the hex string has 8 digits.
                                        // Example: 0x0C1E0003 gives "c1e0003",
                                        // which becomes "0c1e0003".
                                        if (hexVal.length < 8)
                                            hexVal =
                                                hexVal.padStart(8, '0')
                                        // The first two hex digits (the top byte) become a decimal
                                        // string padded to two characters. Example: "0c1e0003"
                                        // gives "0c", which is 12, so the result is "12".
                                        val firstKey =
                                            Integer.parseInt(hexVal.dropLast(hexVal.length - 2),
                                                16).toString()
                                                .let { if (it.length != 2) "0$it" else it }
                                        // Hex digits 2 and 3 (the second byte) are handled the
                                        // same way. Example: "1e" is 30, giving "30", so the label
                                        // is "12:30". Digits 4 and 5 are not read.
                                        val secondKey =
                                            Integer.parseInt(hexVal.substring(2, 4),
                                                16).toString()
                                                .let { if (it.length != 2) "0$it" else it }
                                        val key = "$firstKey:$secondKey"
                                        // The count comes from the last two hex digits of the
                                        // padded string. Example: "0c1e0003" gives "03", which is
                                        // 3.
                                        var optVal =
                                            Integer.parseInt(
                                                hexVal
                                                    .drop(hexVal.length - 2),
                                                16)
                                        // Records with the same label add together. Example: two
                                        // records of "12:30" with counts 3 and 2 store 5.
                                        if (dataMapHex.containsKey(key)) {
                                            optVal += dataMapHex.get(key)!!
                                        }
                                        dataMapHex[key] = optVal

                                    }
                                    // Entries are sorted by label string and then reversed, so the
                                    // latest label comes first. Example: "12:30" goes before
                                    // "08:05". toMap keeps this order, and the cast holds because
                                    // the map it returns is mutable.
                                    dataMapHex =
                                        dataMapHex.toList().sortedBy { (key, value) ->
                                            key
                                        }.reversed().toMap() as MutableMap<String, Int>

                                    // Both lists are filled in the same loop, which keeps index i
                                    // of xAxisData matched to index i of yAxisData.
                                    for ((key, value) in dataMapHex) {
                                        xAxisData.add(key)
                                        yAxisData.add(value.toString())
                                    }
                                    Log.e("TAG", "observe xAxisDataDay: $xAxisData")
                                    Log.e("TAG", "observe yAxisDataDay: $yAxisData")

                                    // Sums every count for the total label; setData later writes
                                    // the same total again.
                                    var count = 0
                                    yAxisData.forEach {
                                        count += Integer.parseInt(it)
                                    }
                                    tvCount.text = count.toString()
                                    initBarChart(xAxisData, yAxisData)
                                    setMarkerView(requireContext())
                                }
                            }
                        }
                    }
                }

            })

    }

    override fun lazyLoad() {

    }

    override fun initPresenter() {

    }

    /**
     * Reapplies the status-bar styling from initView on every visibility change, whether the
     * fragment is being hidden or shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        ImmersionBar.with(this)
            .statusBarColor(R.color.zhutise)
            .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
            .statusBarDarkFont(true)
            .init();
    }

    /**
     * Sets the arguments on this instance and returns it, so it must be called before the fragment
     * is attached; initView reads "device" from these arguments.
     */
    fun newInstance(bundle: Bundle): Fragment {
        arguments = bundle
        return this
    }

    /**
     * 标点对象
     */
    fun setMarkerView(context: Context) {
        // The marker gets the x-axis formatter so its labels match the axis; if setAxis has not
        // run yet, it receives null.
        val markView =
            LineChartMarkView(context, xAxisAll?.valueFormatter)
        markView.setChartView(lineChart) // For bounds control
        lineChart.marker = markView
        lineChart.invalidate()
    }


    /**
     * Order matters: axis and legend are configured first, then setData, and only after the data
     * is set can setVisibleXRangeMaximum limit the view to 10 bars and let the user scroll through
     * the rest.
     */
    private fun initBarChart(xAxisData: MutableList<String>, yAxisData: MutableList<String>) {
        /***图表设置***/
        lineChart.setScaleEnabled(true)
        lineChart.setPinchZoom(true)
        lineChart.description.isEnabled = false
        lineChart.animateY(500)
        lineChart.setDrawBarShadow(false)
        lineChart.setDrawValueAboveBar(true)
        lineChart.setFitBars(true)
        lineChart.setExtraBottomOffset(10f)
        setAxis(xAxisData)
        setLegend()
        setData(xAxisData, yAxisData)
        lineChart.setVisibleXRangeMaximum(10f)
    }

    /**
     * 填充柱状图数据
     */
    private fun setData(xAxisData: MutableList<String>, yAxisData: MutableList<String>) {
        val dataSets: MutableList<IBarDataSet> = ArrayList()
        //y值
        val values: MutableList<BarEntry> = ArrayList()

        // Each bar's x is its list index, which lets the x-axis formatter map a position back to
        // its label. Example: index 0 is the first, and latest, label.
        for (index in xAxisData.indices) {
            val entry = BarEntry(index.toFloat(), yAxisData[index].toFloat())
            values.add(entry)
        }

        val barDataSet =
            BarDataSet(values, "")
        barDataSet.setValueTextColor(Color.GRAY) //数值文字的颜色
        barDataSet.valueTextSize = 15f //数值文字的大小
        barDataSet.color = Color.parseColor("#EE6F38") //柱子的颜色
        barDataSet.setDrawValues(false)
        barDataSet.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toString() + "次"
            }
        }
        dataSets.add(barDataSet)
        val barData =
            BarData(dataSets)
        // The width is in x units; bars sit one unit apart, so a bar fills 30% of its slot.
        barData.barWidth = 0.3f
        lineChart.data = barData
        var count = 0
        yAxisData.forEach {
            count += Integer.parseInt(it)
        }
        tvCount.text = count.toString()
    }



    /**
     * 图表中线的线条与文字
     */
    private fun setLegend() {
        // A form size and text size of zero draw the legend with nothing visible.
        val l = lineChart.legend
        l.formSize = 0f
        l.textSize = 0f
        l.setDrawInside(true)
        l.orientation =
            Legend.LegendOrientation.VERTICAL
        l.horizontalAlignment =
            Legend.LegendHorizontalAlignment.RIGHT
        l.verticalAlignment =
            Legend.LegendVerticalAlignment.TOP
        l.yOffset = 55f
        l.xOffset = 30f
    }



    /**
     * 设置xy轴上的标题与样式
     */
    private fun setAxis(xAxisData: MutableList<String>) {
        Log.e(LogUtil.TAG, "setAxis: ${xAxisData.size}")
        //设置X轴
        val xAxis: XAxis = lineChart.xAxis
        //设置x轴绘制在底部
        xAxis.position =
            XAxis.XAxisPosition.BOTTOM
        //绘制网格线
        xAxis.setDrawGridLines(false)
        //设置x轴文字的个数
        xAxis.setLabelCount(xAxisData.size)
        //文字的大小
        xAxis.textSize = 8f
        //刻度间的最小间隔
        xAxis.granularity = 1f
        xAxis.setAvoidFirstLastClipping(false)
        //格式化x轴标签
        xAxis.valueFormatter =
            object : ValueFormatter() {
                // The value is an x position. The code truncates its absolute value to an index
                // and wraps it with a modulo. Example: with 3 labels, 4.0 gives index 4 % 3 = 1,
                // which is the second label. The list it reads is the fragment's own xAxisData, so
                // later clears and refills change what it returns.
                override fun getFormattedValue(value: Float): String {
                    Log.e(LogUtil.TAG, "getFormattedValue: ${xAxisData.size}")
                    if (xAxisData.size != 0) {
                        val index = value.absoluteValue.toInt()
                        Log.e(LogUtil.TAG, "getFormattedValue: ${xAxisData.size}")
                        return xAxisData[index % xAxisData.size]
                    } else {
                        return "-"
                    }
                }
            }

        //设置x轴字体偏移
        xAxis.yOffset = 15f

        val rightAxis: YAxis = lineChart.axisRight
        // The right axis is given a 0–50 range but is disabled, so it is not drawn.
        rightAxis.axisMaximum = 50f
        rightAxis.axisMinimum = 0f

        rightAxis.isEnabled = false

        //设置左边Y轴的显示
        val leftAxis: YAxis = lineChart.axisLeft
        // The left axis range is fixed at 0–50 whatever the counts are; the axis itself is hidden,
        // so only its scale affects bar heights.
        leftAxis.axisMaximum = 50f
        leftAxis.axisMinimum = 0f
        leftAxis.isEnabled = false
        leftAxis.textSize = 15f

        // Saved for setMarkerView, which runs right after initBarChart.
        xAxisAll = xAxis
    }

    /**
     * Empty; selecting a bar does nothing in this fragment.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    override fun onNothingSelected() {

    }

}
