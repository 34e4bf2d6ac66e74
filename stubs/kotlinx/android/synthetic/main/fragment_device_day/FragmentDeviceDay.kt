// Stand-in for the view accessors that Kotlin Android Extensions generates for
// res/layout/fragment_device_day.xml (its compiler plugin no longer runs at Kotlin 1.9.22): each
// view of the layout by its id, in the fragment's view.
package kotlinx.android.synthetic.main.fragment_device_day

import android.support.v4.app.Fragment
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.ixdelin.lianlianujia.R

val Fragment.lineChart: BarChart get() = view!!.findViewById(R.id.lineChart)
val Fragment.tvTime: TextView get() = view!!.findViewById(R.id.tvTime)
val Fragment.tvCount: TextView get() = view!!.findViewById(R.id.tvCount)
