/*
 * Renders each LanDevActionRule of a scene as a row showing the device name, state text, a delay
 * label and a device icon, plus a delete button whose taps reach the host through the child-click
 * listener. The delay comes from parsing actionTime as a long: zero gives the immediate-execution
 * text, and any other value is formatted by CalculateUtil.formatTimeS with a suffix added. The
 * icon is chosen from the subset type code and, for the multi-way switch codes, from positionid,
 * which picks the gang image.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevActionRule;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.util.CalculateUtil;

import java.util.List;

public class LanSceneActionAdapter extends BaseQuickAdapter<LanDevActionRule, BaseViewHolder> {
    /**
     * Used only for getString when building the delay label.
     */
    private Context context;
    public LanSceneActionAdapter(List<LanDevActionRule> data, Context context) {
        super(R.layout.itme_scene_action, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LanDevActionRule item) {
        // Name and state are set only when non-empty, so an empty value leaves the view's existing
        // text in place.
        if (!TextUtils.isEmpty(item.getDevName())) {
            helper.setText(R.id.tvDevName, item.getDevName());
        }

        if (!TextUtils.isEmpty(item.getState())) {
            helper.setText(R.id.tvState, item.getState());
        }

        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric actionTime,
        // so every rule must carry a numeric string; the boxed Long is unboxed in the comparison
        // below.
        Long time = Long.parseLong(item.getActionTime());
        helper.setVisible(R.id.tvActionTime, true);

        // Example: actionTime "0" gives the immediate label, while "90" gives formatTimeS(90)
        // followed by the suffix string.
        if (time == 0) {
            helper.setText(R.id.tvActionTime, context.getString(R.string.scenefragment_ljzx));
        } else  {
            helper.setText(R.id.tvActionTime, CalculateUtil.formatTimeS(time) + context.getString(R.string.delayaction_hzx));
        }

        // Read only by the switch cases below, where it selects the gang image for codes 41/50,
        // 42/51 and 43/52; an index past the last one handled for a code sets no image.
        int positionid = item.getPositionid();

        // With an empty or null subset type no icon is set at all, while a non-empty code that is
        // not listed falls through to the default icon.
        if (!TextUtils.isEmpty(item.getSubsetType())) {
            switch (item.getSubsetType()) {
                //单开关
                case "49":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan1_1);
                    break;
                //2开关
                case "41":
                case "50":
                    if (positionid == 0) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan2_1);
                    } else if (positionid == 1) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan2_2);
                    }
                    break;
                case "42":
                case "51":
                    //3开关
                    if (positionid == 0) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_1);
                    } else if (positionid == 1) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_2);
                    } else if (positionid == 2) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                    }
                    break;
                case "43":
                case "52":
                    //4开关
                    if (positionid == 0) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_1);
                    } else if (positionid == 1) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_2);
                    } else if (positionid == 2) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                    } else if (positionid == 3) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                    }
                    break;
                case "97":
                case "98":
                    //彩灯
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_caideng);
                    break;
                case "37":
                case "39":
                case "40":
                    //移动插座
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yidongchazuo);
                    break;
                case "38":
                    //强壁插座
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_qiangbichazuo);
                    break;
                case "128":
                    //智能门发
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_zhinengmenfa);
                    break;
                case "168":
                    //人体红外
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_rentihongwai);
                    break;

                case "160":
                    //门磁传感器
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_menci);
                    break;
                case "81":
                    //窗帘开关
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_chuanglian_kaiguan_hs);
                    break;
                case "164":
                    //烟雾报警器
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yanwubaojin);
                    break;
                case "171":
                    //水浸
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_shuiqinbaojin);
                    break;
                case "173":
                    //燃气报警器
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_ranqibaojin);
                    break;
                // Matching is by exact string, so a code with any extra characters, such as
                // leading zeros, lands here.
                default:
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_wangguan);
                    break;
            }
        }
        // Registered on every bind so taps on ivDelete reach the host's item-child-click listener
        // with this row's position.
        helper.addOnClickListener(R.id.ivDelete);
    }
}
