/*
 * Binds each LanSceneRule to a scene card where only the scene name comes from the item. The
 * manual-execution label, button background, icon, rounded banner background and faint overlay are
 * the same for every row. Taps on the button area are reported through the child-click listener.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanSceneRule;
import com.ixdelin.lianlianujia.view.RoundBGRelativeLayout;

import java.util.List;

public class LanSceneAdapter extends BaseQuickAdapter<LanSceneRule, BaseViewHolder> {
    private Context context;
    public LanSceneAdapter(List<LanSceneRule> data, Context context) {
        // Context is held only to fetch the manual-execution label text.
        super(R.layout.itme_new_scene, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LanSceneRule item) {
        helper.setText(R.id.tvSceneName, item.getSceneName());
        helper.setText(R.id.tvZhiX, context.getString(R.string.manual_execution));

        helper.setBackgroundRes(R.id.llBtnBg, R.drawable.select_zhutise_or_transparent);
        helper.setImageResource(R.id.ivImg, R.mipmap.shoudong);//手动

        RoundBGRelativeLayout layout = helper.getView(R.id.rlItem);
        layout.setBGResource(R.mipmap.banner_g);
        layout.setCornerRadius(32);

        RoundBGRelativeLayout bg_mantle = helper.getView(R.id.bg_mantle);
        // An alpha of 0.2 draws the overlay at 20 percent opacity over the banner.
        bg_mantle.setAlpha(0.2f);
        helper.addOnClickListener(R.id.llBtnBg);
    }
}
