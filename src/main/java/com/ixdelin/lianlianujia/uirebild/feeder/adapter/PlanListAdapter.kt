/*
 * Shows each WeekPlanEntity of a plan as one item_plan row with its time and its count followed by
 * the unit 份.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.feeder.device.WeekPlanEntity

/**
 * 设备计划Adapter
 * */
class PlanListAdapter : BaseQuickAdapter<WeekPlanEntity, BaseViewHolder>(R.layout.item_plan) {
    override fun convert(holder: BaseViewHolder, item: WeekPlanEntity) {
        holder.setText(R.id.tvTime,item.time+"")
        // count is a String and is shown as stored, e.g. "2" becomes 2份.
        holder.setText(R.id.tvNumber,item.count+"份")
    }
}
