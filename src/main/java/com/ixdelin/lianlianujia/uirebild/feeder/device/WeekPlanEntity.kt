/*
 * Parcelable pair of a time string and a count string, so plan entries can be passed through
 * Android Parcels.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.device

import android.os.Parcel
import android.os.Parcelable

/**
 * 周计划
 * @time 时间
 * @count 投喂量
 * */
data class WeekPlanEntity( var time: String, var count: String) :
    Parcelable {

    /**
     * Write order must match createFromParcel, which reads time first and count second.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(time)
        out.writeString(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeekPlanEntity> {
            override fun createFromParcel(parcel: Parcel): WeekPlanEntity {
                // The !! throws if either string was written as null.
                return WeekPlanEntity(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WeekPlanEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
