/*
 * Plain holder pairing a week name with a count and a weight, set once through the constructor.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.device

/**
 * 排序辅助类
 * */
class SortBean constructor(week: String, count: Int, weight: Int){
    val week: String = week
    val count: Int = count
    val weight: Int = weight
}
