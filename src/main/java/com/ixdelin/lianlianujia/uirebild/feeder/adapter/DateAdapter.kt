/*
 * Binds each DateBean to the tvDate cell of item_date, styling the cell by its isSelect flag and
 * name and then showing the name as its text.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdelin.lianlianujia.R
import com.ixdelin.yca.data.device.DateBean

class DateAdapter : BaseQuickAdapter<DateBean, BaseViewHolder>(R.layout.item_date) {

    override fun convert(holder: BaseViewHolder, item: DateBean) {
        // Selected items use the shape_plan_date_unselect background. Only the item named 一键全开
        // also turns bold in #FF624D; the others stay normal in #222222.
        if (item.isSelect) {
            if (item.name=="一键全开"){
                holder.setBackgroundRes(R.id.tvDate,R.drawable.shape_plan_date_unselect)
                holder.setTextColor(R.id.tvDate,Color.parseColor("#FF624D"))
                holder.getView<TextView>(R.id.tvDate).typeface= Typeface.defaultFromStyle(Typeface.BOLD)
            }else{
                holder.getView<TextView>(R.id.tvDate).typeface= Typeface.defaultFromStyle(Typeface.NORMAL)
                holder.setBackgroundRes(R.id.tvDate,R.drawable.shape_plan_date_unselect)
                holder.setTextColor(R.id.tvDate,Color.parseColor("#222222"))
            }

        } else {
            // Typeface is set in every branch because holders are reused, so a bold cell could
            // otherwise keep its bold weight for another item.
            holder.getView<TextView>(R.id.tvDate).typeface= Typeface.defaultFromStyle(Typeface.NORMAL)
            // Unselected items get the shape_plan_date_select background and grey #666666 text.
            holder.setBackgroundRes(R.id.tvDate,R.drawable.shape_plan_date_select)
            holder.setTextColor(R.id.tvDate,Color.parseColor("#666666"))
        }

        holder.setText(R.id.tvDate,item.name)
    }
}
