/*
 * Binds each SceneAction in a scene's action list to one row. convert fills the device name and
 * state text from the comma-separated dpName, then picks the device icon by productId and, for two
 * product groups, by the actionName code. The context is kept for string lookups. The delete icon
 * is registered as a child-click target, so the hosting screen reacts through the BaseQuickAdapter
 * child-click listener. Rows are bound independently and share nothing but the context.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.custom_scene.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.iot.cloud.sdk.bean.SceneAction;

import java.util.List;

/*
 *添加联动 Adapter
 *
 */
public class SceneActionAdapter extends BaseQuickAdapter<SceneAction, BaseViewHolder> {

    /**
     * Used only to resolve string resources while binding, and held for the adapter's whole
     * lifetime.
     */
    private Context context;

    /**
     * Each row is inflated from itme_scene_action, and the passed list becomes the base adapter's
     * backing data, so later changes to that list show after a notify call.
     */
    public SceneActionAdapter(List<SceneAction> data, Context context) {
        super(R.layout.itme_scene_action, data);
        this.context = context;
    }

    /**
     * BaseQuickAdapter calls this each time a row is bound or rebound to a reused view. Text is
     * written only when dpName is non-empty, and an icon only when productId hits one of the
     * listed cases.
     */
    @Override
    protected void convert(BaseViewHolder helper, SceneAction item) {
        // dpName is expected as "name,state"; when it is null or empty, neither text view is
        // written.
        if (!TextUtils.isEmpty(item.dpName)) {
            // String.split drops trailing empty strings, so "," gives an empty array and "Lamp,"
            // gives just ["Lamp"]; the length checks below cover both.
            String[] split = item.dpName.split(",");
            // Falls back to the linkage string when there is no usable first field, e.g. ",开"
            // splits to ["", "开"] and shows linkage as the name.
            helper.setText(R.id.tvDevName, split.length == 0 || TextUtils.isEmpty(split[0]) ? context.getString(R.string.linkage) : split[0]);
            String state;
            // Only a second field counts as the state, so "Lamp" alone shows linkage in the state
            // view as well.
            if (split.length > 1) {
                state = split[1];
                LogUtil.e("debug=========:" + state);
            } else {
                state = context.getString(R.string.linkage);
            }
            // Exact matches on the two literal state words are swapped for localized resources,
            // and any other state text is shown unchanged. Example: "Lamp,开" shows Lamp with the
            // dk string.
            state = state.equals("开") ? context.getString(R.string.dk) : state;
            state = state.equals("关") ? context.getString(R.string.close) : state;
            helper.setText(R.id.tvState, state);
        }

        // Copied to a local so that stripping a channel suffix below does not alter the item
        // itself.
        String actionName = item.actionName;
        // productId picks the icon family. The first three ids always get the same icon, the next
        // two look the icon up by actionName, and the last two by actionName plus an optional
        // channel.
        switch (item.productId) {
            case 1007814909:
            case 1004207603:
            case 1087782667:
                helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yidongchazuo);
                break;
            case 1008672832:
            case 1007860899:
                // Matched as exact text, so "0" and any unlisted code both end up with
                // new_kongtiao.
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
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kongtiao);
                        break;
                }
                break;
            case 1001696948:
            case 1079030353:
                //actionName 可带 ",通道号"
                int finalIndex1 = 0;
                // Example: "42,2" becomes actionName "42" with channel 2 and shows new_kaiguan3_3.
                // A trailing comma, as in "42,", splits to one element, so actionName keeps the
                // comma and reaches the default icon.
                if (actionName.contains(",")) {
                    String[] split = actionName.split(",");
                    if (split.length > 1) {
                        actionName = split[0];
                        // Only the second field is read, so "42,1,9" still yields channel 1.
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
                        // Channel 0 and channel 1 pick the two icon variants for this code.
                        if (finalIndex1 == 0) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan2_1);
                        } else if (finalIndex1 == 1) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan2_2);
                        }
                        break;
                    case "42":
                        if (finalIndex1 == 0) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_1);
                        } else if (finalIndex1 == 1) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_2);
                        } else if (finalIndex1 == 2) {
                            helper.setImageResource(R.id.ivDevImg, R.mipmap.new_kaiguan3_3);
                        }
                        break;
                    case "43":
                        // Channel 3 reuses the new_kaiguan3_3 icon that channel 2 shows.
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
                        // Same channel mapping as code 43, with channel 3 again sharing the
                        // channel 2 icon.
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
                    case "81"://窗帘开关
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_chuanglian_kaiguan_hs);
                        break;
                    case "97":
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_caideng);
                        break;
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
                    // Unlisted codes in this family get new_yidongchazuo, the same icon as codes
                    // 37, 39 and 40.
                    default:
                        helper.setImageResource(R.id.ivDevImg, R.mipmap.new_yidongchazuo);
                        break;
                }
                break;
            // Products outside the listed ids get no icon call in this pass.
            default:
                break;
        }

        // Registering ivDelete lets taps on it reach the adapter's OnItemChildClickListener
        // together with the row position; the host decides what deleting does.
        helper.addOnClickListener(R.id.ivDelete);
    }

}
