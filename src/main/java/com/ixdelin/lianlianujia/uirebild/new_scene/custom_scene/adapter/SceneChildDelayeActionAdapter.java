/*
 * Binds the SceneAction entries of one delay group inside the nested list that
 * SceneDelayedActionAdapter creates. Name and state come straight from the comma-separated dpName.
 * The icon is chosen by productId and actionName, with an optional channel suffix for one product
 * group. The state text is shown unmapped and no child-click view is registered. Row taps go to
 * the item-click listener that the parent adapter installs.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.iot.cloud.sdk.bean.SceneAction;

import java.util.List;

/*
 * 延时动作中的子项 Adapter
 *
 */
public class SceneChildDelayeActionAdapter extends BaseQuickAdapter<SceneAction, BaseViewHolder> {

    /**
     * The outer adapter's context, passed down and used to resolve the linkage fallback string.
     */
    private Context context;

    /**
     * Inflates itme_scene_child_delayed_action for each row, backed by the delay group's
     * actionList as given.
     */
    public SceneChildDelayeActionAdapter(List<SceneAction> data, Context context) {
        super(R.layout.itme_scene_child_delayed_action, data);
        this.context = context;
    }

    /**
     * Runs for each bound row, including reused views. Text and icon are written only when a
     * branch below matches.
     */
    @Override
    protected void convert(BaseViewHolder helper, SceneAction item) {
        // A null or empty dpName writes neither text view.
        if (!TextUtils.isEmpty(item.dpName)) {
            // split drops trailing empty fields, so "Fan," yields ["Fan"] and "," yields an empty
            // array; the length checks guard both.
            String[] split = item.dpName.split(",");
            // Example: "Fan,On" shows Fan and On; "Fan" shows Fan with linkage as the state; ",On"
            // shows linkage as the name. The state is never translated here.
            helper.setText(R.id.tvDevName, split.length == 0 || TextUtils.isEmpty(split[0]) ? context.getString(R.string.linkage) : split[0])
                    .setText(R.id.tvState, split.length > 1 ? split[1] : context.getString(R.string.linkage));
        }

        // A local copy, so the channel stripping below never changes the bound item.
        String actionName = item.actionName;
        // Three id groups choose icons; ids outside them get no icon call here.
        switch (item.productId) {
            case 1007814909:
            case 1004207603:
            case 1087782667:
                helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yidongchazuo);
                break;
            case 1008672832:
            case 1007860899:
                // Exact string match on the code. "0" gives new_kongtiao, while unlisted codes
                // fall back to new_yaokongguanjia, unlike the top-level action list.
                switch (actionName) {
                    case "0":
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kongtiao);
                        break;
                    case "8192"://电视
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_tv);
                        break;
                    case "8448"://IPTV
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_iptv);
                        break;
                    case "8960"://直流变频空调
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_dc);
                        break;
                    case "9984"://电风扇或空气净化器
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_ap);
                        break;
                    case "10496"://机顶盒功放
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_audio);
                        break;
                    case "12032":
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_hw);
                        break;
                    case "12544"://扫地机器人
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_robot);
                        break;
                    case "16384"://机顶盒
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_stb);
                        break;
                    case "24576"://DVD
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_dvd);
                        break;
                    case "32768"://风扇
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_fans);
                        break;
                    case "40960"://投影仪
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_pjt);
                        break;
                    case "49152"://空调
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_btn_air);
                        break;
                    default:
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yaokongguanjia);
                        break;
                }
                break;
            case 1001696948:
            case 1079030353:
                //actionName 可带 ",通道号"
                int finalIndex1 = 0;
                // Example: "51,1" becomes actionName "51" with channel 1 and shows new_kaiguan3_2.
                // "51," has only one split field, so the comma stays and the default icon is used.
                if (actionName.contains(",")) {
                    String[] split = actionName.split(",");
                    if (split.length > 1) {
                        actionName = split[0];
                        // Only the second field is parsed; extra fields, as in "51,1,9", are
                        // ignored.
                        finalIndex1 = Integer.parseInt(split[1]);
                    }
                }
                switch (actionName) {
                    case "37":
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yidongchazuo);
                        break;
                    case "38":
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_qiangbichazuo);
                        break;
                    case "39":
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yidongchazuo);
                        break;
                    case "40":
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yidongchazuo);
                        break;
                    case "41":
                        // Channels 0 and 1 choose between the two numbered icon variants for this
                        // code.
                        if (finalIndex1 == 0) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan2_1);
                        } else if (finalIndex1 == 1) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan2_2);
                        }
                        break;
                    case "42":
                        // Channels 0 to 2 map to the three numbered variants in order.
                        if (finalIndex1 == 0) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_1);
                        } else if (finalIndex1 == 1) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_2);
                        } else if (finalIndex1 == 2) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                        }
                        break;
                    case "43":
                        if (finalIndex1 == 0) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_1);
                        } else if (finalIndex1 == 1) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_2);
                        } else if (finalIndex1 == 2) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                        } else if (finalIndex1 == 3) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                        }
                        break;
                    case "49":
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan1_1);
                        break;
                    case "50":
                        if (finalIndex1 == 0) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan2_1);
                        } else if (finalIndex1 == 1) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan2_2);
                        }
                        break;
                    case "51":
                        if (finalIndex1 == 0) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_1);
                        } else if (finalIndex1 == 1) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_2);
                        } else if (finalIndex1 == 2) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                        }
                        break;
                    case "52":
                        if (finalIndex1 == 0) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_1);
                        } else if (finalIndex1 == 1) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_2);
                        } else if (finalIndex1 == 2) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                        } else if (finalIndex1 == 3) {
                            // As with code 43, channel 3 reuses new_kaiguan3_3.
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                        }
                        break;
                    case "81"://窗帘开关
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_chuanglian_kaiguan_hs);
                        break;
                    // The two codes share one icon through case fall-through.
                    case "97":
                    case "98":
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_caideng);
                        break;

                    case "128":
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_zhinengmenfa);
                        break;
                    case "160"://门磁
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_menci);
                        break;

                    case "164"://烟雾
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yanwubaojin);
                        break;

                    case "168"://人体
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_rentihongwai);
                        break;

                    case "171"://水浸
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_shuiqinbaojin);
                        break;

                    case "173"://燃气
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_ranqibaojin);
                        break;

                    // Unlisted codes show new_wangguan here, not the socket icon used for codes
                    // 37, 39 and 40.
                    default:
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_wangguan);
                        break;
                }
                break;
            // Other products get no icon call.
            default:
                break;
        }

    }

}
