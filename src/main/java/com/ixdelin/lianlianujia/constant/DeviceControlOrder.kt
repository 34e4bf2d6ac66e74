/*
 * Shared constants for smart-device control: string keys naming each command or status field, and
 * the integer values sent with them. Keys and values pair by prefix, e.g. SWITCH_KEY takes
 * SWITCH_ON_VALUE 1 or SWITCH_OFF_VALUE 0.
 */
package com.ixdelin.lianlianujia.constant

/**
 * 智能设备控制命令
 */
object DeviceControlOrder {
    const val SWITCH_KEY = "switch"
    const val MODE = "mode"
    const val NETWORK = "network"
    const val ON_TIME_KEY = "on_time"
    const val OFF_TIME_KEY = "Off_time"
    const val SWITCH_ON_VALUE = 1
    const val SWITCH_OFF_VALUE = 0
    const val MODE_ON_VALUE= 1
    const val MODE_OFF_VALUE= 0
    const val NETWORK_VALUE= 1

    const val PULSE = "pulse"
    const val PULSE_ON_VALUE = 1
    const val PULSE_OFF_VALUE = 0

    /**
     * Seven feed schedule keys share one prefix and differ only in the trailing number 1 to 7.
     */
    const val FEED_SET1 = "feed_set_1"
    const val FEED_SET2 = "feed_set_2"
    const val FEED_SET3 = "feed_set_3"
    const val FEED_SET4 = "feed_set_4"
    const val FEED_SET5 = "feed_set_5"
    const val FEED_SET6 = "feed_set_6"
    const val FEED_SET7 = "feed_set_7"

    const val NET_LIFE = "net_life"
    const val EXTRA_MEAL = "extra_meal"

    const val FOOD_LOW = "food_low"
    const val BATT_LOW = "batt_low"
    const val DRY_TIPS = "dry_tips"
    const val WT_LOW = "wt_low"
    const val FEED_ERR = "feed_err"

    const val FEED_LOG1 = "feed_log1"
    const val FEED_LOG2 = "feed_log2"


}
