/*
 * Fragment that shows the fragment_device_receive layout and does no setup in initView or
 * lazyLoad. getInstance stores the given bundle as this fragment's arguments and returns the same
 * instance.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment

class DeviceReceiveFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_device_receive
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    override fun initPresenter() {

    }

    override fun lazyLoad() {
    }

    fun getInstance(bundle: Bundle?): Fragment {
        arguments = bundle
        return this
    }
}
