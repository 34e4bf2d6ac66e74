/*
 * Lists device work records, one device_work_item row per DeviceWorkBean with its time.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixdelin.lianlianujia.R
import com.ixdelin.yca.data.device.DeviceWorkBean

/**
 * 设备工作记录
 * */
class WorkListAdapter : BaseQuickAdapter<DeviceWorkBean, BaseViewHolder>(R.layout.device_work_item) {
    override fun convert(holder: BaseViewHolder, item: DeviceWorkBean) {
        // The amount sits inside a fixed label with literal spaces, e.g. value 3 gives 已出粮
        // 共3 份.
        holder.setText(R.id.tvValue,"已出粮          共"+item.value+" 份")
        holder.setText(R.id.tvTime,item.time)
    }
}
