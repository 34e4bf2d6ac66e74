/*
 * Binds each WeekBean to an item_plan_day row: a toggle switch reflecting isSelect, the day name,
 * and labels for feed count and food amount.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.feeder.device.WeekBean
import com.ixdelin.lianlianujia.view.SwitchViewSuper

/**
 * 计划每日Adapter
 * */
class PlanDayAdapter : BaseQuickAdapter<WeekBean, BaseViewHolder>(R.layout.item_plan_day) {
    override fun convert(helper: BaseViewHolder, item: WeekBean) {
        val switchBtn=helper. getView<SwitchViewSuper>(R.id.switchBtn)
        // Registers the switch as a child view, so taps reach the adapter's item-child click
        // listener rather than the row click.
        helper.addOnClickListener(R.id.switchBtn)
        // Both states are set explicitly because a recycled row keeps the previous item's toggle.
        if (item.isSelect){
            switchBtn.setToggleOn()
        }else{
            switchBtn.setToggleOff()
        }
        helper.setText(R.id.tvPlanName,item.dayName)
        // A null feedCount or foodCount is printed as the text null.
        helper.setText(R.id.tvc,"投喂次数："+item.feedCount+"份")
        helper.setText(R.id.tvn,"投喂量："+item.foodCount+"份")
    }
}
