/*
 * Declares an activity that only runs the platform onCreate and sets no content view.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

class FeedPlanActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
