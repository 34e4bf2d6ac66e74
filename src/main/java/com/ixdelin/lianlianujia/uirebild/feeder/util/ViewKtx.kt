/*
 * Extension helpers for views and RecyclerViews. One routes clicks through ClickProxy, one reads
 * an EditText as a String, and the rest attach a layout manager, an optional item decoration and
 * an adapter to a RecyclerView in one call and return it. The Fragment variants build their
 * default layout managers with requireContext(), so they need the fragment to be attached when
 * called.
 */
package com.ixdelin.lianlianujia.uirebild.feeder.util

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixdelin.lianlianujia.R

/**
 * The given listener is not set directly. It is handed to ClickProxy, and every click goes through
 * that proxy.
 */
fun View.setSingleClickListener(listener: View.OnClickListener){
    this.setOnClickListener(ClickProxy(listener))
}

fun EditText.getInput():String{
    return text.toString()
}

/**
 * Looks up the RecyclerView by id inside view. addItemDecoration adds to any existing decorations,
 * so calling this twice on the same list stacks two dividers.
 */
fun Fragment.setRecyclerView(
    view:View,
    resId:Int,
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager= LinearLayoutManager(requireContext()),
    itemDecoration: RecyclerView.ItemDecoration= LinearItemDecoration(color = R.color.default_background)):RecyclerView{
    val recyclerView=view.findViewById<RecyclerView>(resId)
    recyclerView.layoutManager=layoutManager
    recyclerView.addItemDecoration(itemDecoration)
    recyclerView.adapter=adapter
   return recyclerView
}
fun Activity.setRecyclerView(
    rv:RecyclerView,
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager= LinearLayoutManager(this),
    itemDecoration: RecyclerView.ItemDecoration= LinearItemDecoration(color = R.color.default_background)):RecyclerView{
    rv.layoutManager=layoutManager
    rv.addItemDecoration(itemDecoration)
    rv.adapter=adapter
    return rv
}
/**
 * The default grid has one span, and unlike the other helpers no item decoration is added.
 */
fun Fragment.setRecyclerViewGrid(
    rv:RecyclerView,
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager= GridLayoutManager(requireContext(),1)):RecyclerView{
    rv.layoutManager=layoutManager
    rv.adapter=adapter
    return rv
}


fun Fragment.setRecyclerView2(
    rv:RecyclerView,
    adapter: BaseQuickAdapter<*,*>,
    emptyViewId:Int=R.layout.empty_invite,
    layoutManager: RecyclerView.LayoutManager= LinearLayoutManager(requireContext()),
    itemDecoration: RecyclerView.ItemDecoration= LinearItemDecoration(color = R.color.default_background)):RecyclerView{
    rv.layoutManager=layoutManager
    rv.addItemDecoration(itemDecoration)
    rv.adapter=adapter
    // Inflating with rv as parent but without attaching lets the empty view take its layout params
    // from the RecyclerView.
    adapter.setEmptyView(LayoutInflater.from(requireContext()).inflate(emptyViewId,rv,false))
    return rv
}
