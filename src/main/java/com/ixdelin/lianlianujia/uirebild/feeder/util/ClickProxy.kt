package com.ixdelin.lianlianujia.uirebild.feeder.util

import android.view.View

/**
 * Hands a click on to the listener, except a click that comes within [interval] ms of the last
 * one handed on (a double tap opens a screen once).
 */
class ClickProxy(private val listener: View.OnClickListener, private val interval: Long = 500) : View.OnClickListener {
    private var last = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            listener.onClick(v)
        }
    }
}
