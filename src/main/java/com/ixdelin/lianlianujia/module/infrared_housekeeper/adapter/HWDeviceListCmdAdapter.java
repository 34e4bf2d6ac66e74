/*
 * Renders ETDevice items into the same item_hw_device2 row layout as the infrared device list,
 * showing the trimmed device name and picking a bundled mipmap icon from the integer returned by
 * GetType(). Type codes are matched exactly in a switch, so each listed code maps to one icon and
 * no range or bitmask test is done.
 */
package com.ixdelin.lianlianujia.module.infrared_housekeeper.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.hw.etclass.ETDevice;

import java.util.List;

public class HWDeviceListCmdAdapter extends BaseQuickAdapter<ETDevice, BaseViewHolder> {

    public HWDeviceListCmdAdapter(List<ETDevice> datas) {
        // Shares item_hw_device2 with HWDeviceListAdapter, so tv_name and iv_icon are the same
        // view ids there.
        super(R.layout.item_hw_device2, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ETDevice item) {
        // GetName() must not return null, since trim() is called on it directly to drop
        // surrounding whitespace.
        helper.setText(R.id.tv_name, item.GetName().trim());
        // A type with no matching case sets no icon, so a recycled row keeps the icon of whatever
        // item it showed before; only a freshly inflated row shows the layout's own default.
        switch (item.GetType()) {
            /// 保留
            case -16777216:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_hw_add);
                break;
            /// 电视
            case 8192:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_tv);
                break;
            /// 机顶盒
            case 16384:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_stb);
                break;
            /// DVD
            case 24576:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_dvd);
                break;
            /// 自定义
            case 0:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_zidingyi_hw);
                break;
            /// 空调
            case 49152:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_air);
                break;
            /// 风扇
            case 32768:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_fans);
                break;
            /// 功放
            case 9984:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_ap);
                break;
            /// 智能家庭服务机
            case 12544:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_robot);
                break;
            /// 数字电视
            case 8960:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_dc);
                break;
            /// 投影机
            case 40960:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_pjt);
                break;
            /// 盒子类
            case 12032:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_hw);
                break;
            /// 音频设备
            case 10496:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_audio);
                break;
            /// IPTV
            case 8448:
                helper.setImageResource(R.id.iv_icon, R.mipmap.new_btn_iptv);
                break;
        }
    }
}
