package com.ixdelin.lianlianujia.uirebild.feeder.ui.fragment

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's view; it throws while the fragment has none (before onCreateView or after
 * onDestroyView). The support library's Fragment has no requireView of its own.
 */
fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
