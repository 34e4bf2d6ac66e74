/*
 * Fragment that shows the fragment_device_share layout. getInstance stores the bundle as this
 * fragment's arguments and returns this same instance, so it must run before the fragment is
 * attached. initView, lazyLoad and initPresenter have empty bodies, and neither field is assigned
 * here.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment
import com.ixdelin.lianlianujia.uirebild.my.adapter.DeviceShareAdapter
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator

class DeviceShareFragment : BaseFragment() {
    private var adapter: DeviceShareAdapter? = null
    private var mSwipeMenuCreator: SwipeMenuCreator? = null

    fun getInstance(bundle: Bundle?): Fragment {
        arguments = bundle
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_device_share
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun lazyLoad() {
    }

    override fun initPresenter() {
    }
}
