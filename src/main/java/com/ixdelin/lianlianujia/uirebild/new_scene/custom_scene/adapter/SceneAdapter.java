/*
 * Binds each SceneRule to a scene card. ruleType decides the caption, icon and button background.
 * The card then gets its rounded banner background, a dimmed overlay and the rule name. Only the
 * manual branch registers llBtnBg as a child-click target, which lets the host act on those rules
 * from the list.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.RoundBGRelativeLayout;
import com.iot.cloud.sdk.bean.SceneRule;

import java.util.List;

/*
 *场景 Adapter
 *
 */
public class SceneAdapter extends BaseQuickAdapter<SceneRule, BaseViewHolder> {

    private Context context;
    public SceneAdapter(List<SceneRule> data, Context context) {
        super(R.layout.itme_new_scene, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneRule item) {
        // Types other than 1, 2 and 3 write no caption, icon or button background.
        switch (item.ruleType) {
            //手动执行
            case 1:
                helper.setText(R.id.tvZhiX, context.getString(R.string.manual_execution));
                helper.setImageResource(R.id.ivImg, R.mipmap.shoudong);
                helper.setBackgroundRes(R.id.llBtnBg, R.drawable.select_zhutise_or_transparent);
                // This is the only branch that registers llBtnBg for child clicks; types 2 and 3
                // just get a transparent background.
                helper.addOnClickListener(R.id.llBtnBg);
                break;
            //定时
            case 2:
                helper.setText(R.id.tvZhiX, context.getString(R.string.creatscrene_ds));
                helper.setImageResource(R.id.ivImg, R.mipmap.icon_dingshi);
                helper.setBackgroundRes(R.id.llBtnBg, R.color.full_transparency);
                break;
            //自动执行
            case 3:
                helper.setText(R.id.tvZhiX, context.getString(R.string.hwdeviceair_zd));
                helper.setImageResource(R.id.ivImg, R.mipmap.zidong);
                helper.setBackgroundRes(R.id.llBtnBg, R.color.full_transparency);
                break;
            default:
                break;
        }

        RoundBGRelativeLayout rlItem = (RoundBGRelativeLayout) helper.getView(R.id.rlItem);
        // Every card gets the same banner image and corner radius, whatever its rule type.
        rlItem.setBGResource(R.mipmap.banner_g);
        rlItem.setCornerRadius(32);

        RoundBGRelativeLayout bg_mantle = (RoundBGRelativeLayout) helper.getView(R.id.bg_mantle);
        // The overlay view is drawn at 20% opacity over the banner.
        bg_mantle.setAlpha(0.2f);//透明度
        helper.setText(R.id.tvSceneName, item.ruleName);

    }


}
