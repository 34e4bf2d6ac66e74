/*
 * Binds recommended scene cards. Each card shows an execution-mode label and icon chosen by the
 * bean's rule type, a rounded background taken from the bean, the scene name, and a horizontal
 * strip of device icons chosen by the card's position. Only manual cards (rule type 1) get a
 * selectable background and a child click on the button area. As a result, only manual cards
 * report button taps to the owner.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.referrer_scene.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.new_scene.adapter.RecommedIconAdapter;
import com.ixdelin.lianlianujia.uirebild.new_scene.entry.ReferrerSceneBean;
import com.ixdelin.lianlianujia.view.RoundBGRelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecommendSceneAdapter extends BaseQuickAdapter<ReferrerSceneBean, BaseViewHolder> {
  /**
   * A weak reference keeps the adapter from holding the context alive; get() is called each time a
   * card is bound.
   */
  private WeakReference<Context> contextWeakReference;

  public RecommendSceneAdapter(List<ReferrerSceneBean> data, Context context) {
    super(R.layout.itme_new_scene_2, data);
    contextWeakReference = new WeakReference<>(context);
  }

  @Override
  protected void convert(BaseViewHolder helper, ReferrerSceneBean item) {
    // A rule type other than 1, 2 or 3 sets no label, icon or background, so a recycled card keeps
    // whatever its previous bind left there.
    switch (item.getRuleType()) {
      case 1:
        helper.setText(R.id.tvZhiX, contextWeakReference.get().getString(R.string.manual_execution));
        helper.setImageResource(R.id.ivImg, R.mipmap.shoudong);
        helper.setBackgroundRes(R.id.llBtnBg, R.drawable.select_zhutise_or_transparent);
        helper.addOnClickListener(R.id.llBtnBg);
        break;
      case 2:
        helper.setText(R.id.tvZhiX, contextWeakReference.get().getString(R.string.creatscrene_ds));
        helper.setImageResource(R.id.ivImg, R.mipmap.icon_dingshi);
        helper.setBackgroundRes(R.id.llBtnBg, R.color.full_transparency);
        break;
      case 3:
        helper.setText(R.id.tvZhiX, contextWeakReference.get().getString(R.string.hwdeviceair_zd));
        helper.setImageResource(R.id.ivImg, R.mipmap.zidong);
        helper.setBackgroundRes(R.id.llBtnBg, R.color.full_transparency);
        break;
    }

    RoundBGRelativeLayout rlItem = helper.getView(R.id.rlItem);
    rlItem.setBGResource(item.getResBg());
    rlItem.setCornerRadius(32);
    (helper.getView(R.id.bg_mantle)).setAlpha(0.2f);
    helper.setText(R.id.tvSceneName, item.getSceneName());

    List<Integer> ids = new ArrayList<>();

    // The icon lists are fixed per adapter position 0 to 4 and are not read from the bean.
    // Position 5 or beyond, or -1 when the holder has no position, leaves the list empty and the
    // strip blank. For example, the card at position 2 shows two icons.
    switch (helper.getAdapterPosition()){
      case 0:
        ids.add(R.mipmap.new_rentihongwai);
        ids.add(R.mipmap.new_kaiguan1_1);
        ids.add(R.mipmap.new_yidongchazuo);
        break;
      case 1:
        ids.add(R.mipmap.new_menci);
        ids.add(R.mipmap.new_kaiguan1_1);
        ids.add(R.mipmap.new_yidongchazuo);
        break;
      case 2:
        ids.add(R.mipmap.new_shuiqinbaojin);
        ids.add(R.mipmap.new_zhinengmenfa);
        break;
      case 3:
        ids.add(R.mipmap.new_ranqibaojin);
        ids.add(R.mipmap.new_zhinengmenfa);
        ids.add(R.mipmap.new_chuanglian_kaiguan_hs);
        break;
      case 4:
        ids.add(R.mipmap.new_yanwubaojin);
        ids.add(R.mipmap.new_chuanglian_kaiguan_hs);
        break;
    }

    RecyclerView recycler = helper.getView(R.id.recycler);
    // A new layout manager and icon adapter are created on every bind, replacing whatever the
    // recycled card's strip held.
    recycler.setLayoutManager(new LinearLayoutManager(contextWeakReference.get(), LinearLayoutManager.HORIZONTAL, false));
    RecommedIconAdapter recommedIconAdapter = new RecommedIconAdapter(ids);
    recycler.setAdapter(recommedIconAdapter);
  }
}
