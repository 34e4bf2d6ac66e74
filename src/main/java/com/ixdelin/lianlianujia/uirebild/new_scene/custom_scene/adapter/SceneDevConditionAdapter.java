/*
 * Binds one scene device condition per row. dpName is split on commas into a device name and the
 * pieces of a readable condition, which are joined with the symbols in mSymbolAndValueList and
 * shown in tvDevName and tvState. For two specific product ids, condName (optionally followed by a
 * comma and an index) picks the device icon. Three other product ids get one fixed icon, and any
 * other id leaves ivDevImg untouched. Taps on ivDelete go through the library's item-child click
 * mechanism to whoever owns the adapter.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.iot.cloud.sdk.bean.SceneCondition;
import com.iot.cloud.sdk.bean.SymbolAndValue;

import java.util.List;

public class SceneDevConditionAdapter extends BaseQuickAdapter<SceneCondition, BaseViewHolder> {
    /**
     * Used only to resolve string resources while binding.
     */
    private Context context;

    public SceneDevConditionAdapter(List<SceneCondition> data, Context context) {
        super(R.layout.itme_scene_dev_condition, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneCondition item) {
        // With an empty dpName, tvDevName and tvState are cleared.
        if (!TextUtils.isEmpty(item.dpName)) {
            // The expected layout is name,label,value1 with an optional value2. String.split drops
            // trailing empty parts, so ",,," gives an empty array and ",x" gives an empty first
            // part; both fall back to R.string.linkage.
            String[] split = item.dpName.split(",");
            String devName;
            if (split.length == 0 || TextUtils.isEmpty(split[0])) {
                devName = context.getString(R.string.linkage);
            } else {
                devName = split[0];
            }
            helper.setText(R.id.tvDevName, devName);

            String conditionInfo = "";
            List<SymbolAndValue> mSymbolAndValueList = item.mSymbolAndValueList;
            // This block throws on a null list, an empty list, or a missing part (fewer than three
            // pieces, or no fourth piece when two symbols exist). The catch only logs, so
            // conditionInfo stays empty and tvState is blanked.
            try {
                // Example: dpName "Lamp,Temp,20,30" with symbols ">" and "<" and condoper 1 gives
                // "Temp>20", then the spaced R.string.also, then "Temp<30". Any condoper other
                // than 1 uses R.string.perhaps instead. Only the first two symbols are read.
                if (mSymbolAndValueList.size() > 1) {
                    conditionInfo = split[1] + mSymbolAndValueList.get(0).symbol + split[2]
                            + (item.condoper == 1 ? "  " + context.getString(R.string.also) + "  " : "  " + context.getString(R.string.perhaps))
                            + "  " + split[1] + mSymbolAndValueList.get(1).symbol + split[3];
                } else {
                    conditionInfo = split[1] + mSymbolAndValueList.get(0).symbol + split[2];
                }
            } catch (Exception e) {
                LogUtil.e("条件列表", item.dpName + "mSy=" + (mSymbolAndValueList == null ? "null" : mSymbolAndValueList.size()));
            }
            helper.setText(R.id.tvState, conditionInfo);
        } else {
            helper.setText(R.id.tvDevName, "");
            helper.setText(R.id.tvState, "");
        }

        String condName = item.condName;
        int productId = item.productId;
        // condName is read without a null check on this path, so it must be non-null for these two
        // products.
        if (productId == 1001696948 || productId == 1079030353) {
            // condName may carry a sub-device index after a comma
            int dpIndex = 0;
            // Example: "41,1" yields condName "41" and dpIndex 1. "41," splits to a single part,
            // so condName stays "41," and reaches the default icon. A non-numeric second part
            // makes parseInt throw, and nothing here catches it.
            if (condName.contains(",")) {
                String[] split = condName.split(",");
                if (split.length > 1) {
                    condName = split[0];
                    dpIndex = Integer.parseInt(split[1]);
                }
            }

            switch (condName) {
                case "32":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_jinjianniu);
                    break;
                case "33":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_zidingyikaiguan);
                    break;
                case "34":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_qingjinkaiguan6);
                    break;
                case "35":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_qingjinkaiguan4);
                    break;
                case "37":
                case "39":
                case "40":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yidongchazuo);
                    break;
                case "38":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_qiangbichazuo);
                    break;
                case "49":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan1_1);
                    break;
                case "50":
                case "41":
                    // dpIndex chooses the image; any value other than 0 or 1 sets none.
                    if (dpIndex == 0) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan2_1);
                    } else if (dpIndex == 1) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan2_2);
                    }
                    break;
                case "51":
                case "42":
                    // Indexes above 2 set no image.
                    if (dpIndex == 0) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_1);
                    } else if (dpIndex == 1) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_2);
                    } else if (dpIndex == 2) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                    }
                    break;
                case "52":
                case "43":
                    // Index 3 reuses the image of index 2, and indexes above 3 set none.
                    if (dpIndex == 0) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_1);
                    } else if (dpIndex == 1) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_2);
                    } else if (dpIndex == 2) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                    } else if (dpIndex == 3) {
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                    }
                    break;
                case "81":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_chuanglian_kaiguan_hs);
                    break;
                case "97":
                case "98":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_caideng);
                    break;
                case "128":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_zhinengmenfa);
                    break;
                case "160":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_menci);
                    break;
                case "164":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yanwubaojin);
                    break;
                case "168":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_rentihongwai);
                    break;
                case "171":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_shuiqinbaojin);
                    break;
                case "172":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_temperature_humidity);
                    break;
                case "173":
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_ranqibaojin);
                    break;
                // Any unlisted code, including a condName that kept its trailing comma, falls back
                // to this image.
                default:
                    helper.setImageResource(R.id.ivDevImg, R.mipmap.new_wangguan);
                    break;
            }
        } else if (productId == 1007814909 || productId == 1004207603 || productId == 1087782667) {
            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yidongchazuo);
        }

        // Registers ivDelete as a child click target, so the owner's OnItemChildClickListener
        // receives the tap with this row's position.
        helper.addOnClickListener(R.id.ivDelete);

    }

}
