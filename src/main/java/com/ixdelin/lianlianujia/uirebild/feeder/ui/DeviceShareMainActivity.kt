/*
 * Hosts two fragments in one container, fl_container, and switches between them by hiding and
 * showing them instead of replacing them, so each fragment stays in the manager once added.
 * initView builds both from the same launch extras and then calls showFragment(0); fragmentIndex
 * records which one is visible.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.ui

import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentTransaction
import com.ixdelin.lianlianujia.R
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity
import com.ixdelin.lianlianujia.uirebild.feeder.ui.fragment.DeviceReceiveFragment
import com.ixdelin.lianlianujia.uirebild.feeder.ui.fragment.DeviceShareFragment

class DeviceShareMainActivity : BaseActivity() {
    private val fragments = mutableListOf<Fragment>()
    override fun getLayout(): Int {
        return R.layout.activity_device_share
    }

    override fun initView(intent: Intent?) {
        initFragment(intent)
        showFragment(0)
    }

    /**
     * Index of the visible fragment. It stays -1 until the first showFragment call, which always
     * adds fragment 0 whatever index it is given.
     */
    private var fragmentIndex = -1
    private fun initFragment(intent: Intent?) {
        fragments.add(DeviceShareFragment().getInstance(intent?.getExtras()))
        fragments.add(DeviceReceiveFragment().getInstance(intent?.getExtras()))
    }

    private fun showFragment(index: Int) {
        var transaction1: FragmentTransaction? = null
        transaction1 = supportFragmentManager.beginTransaction()
        if (fragmentIndex < 0 && !fragments.get(0).isAdded()) {
            transaction1.add(R.id.fl_container, fragments.get(0)).show(fragments.get(0)).commit()
            fragmentIndex = 0
        } else if (index >= 0 && index != fragmentIndex) {
            if (fragments.get(fragmentIndex).isAdded()) {
                transaction1.hide(fragments.get(fragmentIndex))
            }
            if (!fragments.get(index).isAdded()) {
                transaction1.add(R.id.fl_container, fragments.get(index)).show(fragments.get(index))
            } else if (fragments.get(index).isHidden()) {
                transaction1.show(fragments.get(index))
            }
            transaction1.commit()
            fragmentIndex = index
        }
    }
}
