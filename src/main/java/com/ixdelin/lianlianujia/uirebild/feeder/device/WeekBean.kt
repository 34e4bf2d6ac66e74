package com.ixdelin.lianlianujia.uirebild.feeder.device

/**
 * 设备计划Bean
 * @dayName 周一,周二...
 * @feedCount 投喂次数
 * @foodCount 投喂量
 * @isSelect 是否选中
 * @feedSet 投喂计划
 * */
data class WeekBean(var dayName:String?=null,
                    var feedCount: Int? =0,
                    var foodCount: Int? = 0,
                    var isSelect: Boolean = false,
                    var feedSet: String ="")
