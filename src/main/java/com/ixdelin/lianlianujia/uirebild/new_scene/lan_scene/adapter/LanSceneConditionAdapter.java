/*
 * Renders each LanDevConditionRule as a row with the device name, state text and a device icon,
 * plus a delete button whose taps go to the host's child-click listener. There is no delay label,
 * and no Context is held because every value set is either item text or a drawable id. The icon
 * comes from the subset type code and, for multi-way switches, from positionid. The code table
 * differs from LanSceneActionAdapter: 37, 39 and 40 share the single-switch icon here, and codes
 * 32 to 35 and 172 appear only here.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.new_scene.lan_scene.entry.LanDevConditionRule;

import java.util.List;

public class LanSceneConditionAdapter extends BaseQuickAdapter<LanDevConditionRule, BaseViewHolder> {

    public LanSceneConditionAdapter(List<LanDevConditionRule> data) {
        super(R.layout.itme_scene_dev_condition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanDevConditionRule item) {
        // Name and state are set only when non-empty; otherwise the row keeps whatever text the
        // view already shows.
        if (!TextUtils.isEmpty(item.getDevName())) {
            helper.setText(R.id.tvDevName, item.getDevName());
        }

        if (!TextUtils.isEmpty(item.getState())) {
            helper.setText(R.id.tvState, item.getState());
        }

        // Used only by the multi-switch cases. For example, subset type 42 with positionid 1 shows
        // new_kaiguan3_2, while positionid 3 under that code matches no branch and sets no image.
        int positionid = item.getPositionid();

        // An empty or null subset type skips the icon entirely, and a non-empty code that is not
        // listed falls through to the default icon.
        if (!TextUtils.isEmpty(item.getSubsetType())) {
            switch (item.getSubsetType()) {
                //单开关
                case "37":
                case "39":
                case "40":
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
                case "35":
                    //情景开关
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_qingjinkaiguan4);
                    break;
                case "34":
                    //情景开关
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_qingjinkaiguan6);
                    break;
                case "32":
                    //紧急按钮
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_jinjianniu);
                    break;
                case "33":
                    //自定义
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_zidingyikaiguan);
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
                case "172":
                    //温湿度传感器
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_temperature_humidity);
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
                // Codes are compared as exact strings, so any value not spelled exactly as a case
                // label, including one with leading zeros, gets the generic icon.
                default:
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_wangguan);
                    break;
            }
        }

        // Added on every bind so taps on ivDelete reach the host's item-child-click listener with
        // this row's position.
        helper.addOnClickListener(R.id.ivDelete);
    }
}
