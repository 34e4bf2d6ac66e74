/*
 * Binds each stored DeviceDB record to an item_devices row in a draggable list. The row's name and
 * icon are chosen by product id, and for sub-devices also by the subsetType string and the slot
 * number in positionid. After the name and icon, convert sets the offline mark (iv_wifi) and then
 * the delete icon. The delete icon follows the shared display flag that setDisplayDelete changes.
 * For the remote-control products, a record with a sub iotId takes its online state from the
 * database record of its parent, which shares the same iotId. A tap on the delete icon goes to the
 * listener registered through setOnClickdelete, along with the row's adapter position.
 */
package com.ixdelin.lianlianujia.uirebild.new_scene.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.utils.GlideImageLoader;
import com.ixdelin.lianlianujia.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.litepal.LitePal;

/**
 * Dragging of rows is handled by the BaseItemDraggableAdapter base class; this class only fills in
 * each row's views.
 */
public class DeviceItmeAdapter extends BaseItemDraggableAdapter<DeviceDB, BaseViewHolder> {
    /**
     * Receives every delete tap from every row; it is set through setOnClickdelete and replaced on
     * each later call.
     */
    private OnClickdelete onClickdelete;
    /**
     * The context is held weakly, so image loads in setImageViewRes pass weakReference.get(),
     * which is null once the context has been collected.
     */
    private WeakReference<Context> weakReference;
    /**
     * When true, each bound row shows its delete icon. A direct write to this public field redraws
     * nothing until the rows are bound again; setDisplayDelete redraws at once.
     */
    public  boolean display;

    public DeviceItmeAdapter(List<DeviceDB> data, Context context) {
        super(R.layout.item_devices, data);
        // Delete icons start hidden.
        display = false;
        weakReference = new WeakReference<>(context);
    }

    /**
     * Switches delete mode for all rows, and notifyDataSetChanged rebinds every visible row so
     * that convert applies the new flag.
     */
    public void setDisplayDelete(boolean display) {
        this.display=display;
        notifyDataSetChanged();
    }
    /**
     * Loads res1 only when s is "1", and loads res for "0" or any other non-empty value; for
     * example, "2" gives res. An empty or null s loads nothing, so the view keeps whatever image
     * it had.
     */
    private void setImageViewRes(String s,ImageView imageView,int res,int res1){
        if (!TextUtils.isEmpty(s)){
            if (s.equals("0")){
                GlideImageLoader.loadImage(weakReference.get(),res,imageView);
            }else if (s.equals("1")){
                GlideImageLoader.loadImage(weakReference.get(),res1,imageView);
            }else {
                GlideImageLoader.loadImage(weakReference.get(),res,imageView);
            }
        }
    }
    /**
     * Loads res1 with no condition, through the same weakly held context.
     */
    private void setImageViewRes(ImageView imageView,int res1){
                GlideImageLoader.loadImage(weakReference.get(),res1,imageView);
    }



    /**
     * Called for each row as it is bound to a recycled view, so the alert icon is reset to hidden
     * before anything else. A product id that matches none of the branches below sets neither name
     * nor icon.
     */
    @Override
    protected void convert(final BaseViewHolder helper, DeviceDB item) {
        helper.setVisible(R.id.iv_alert, false);
        // For these three product ids, an empty subsetId marks the device itself, shown with its
        // displayName. Otherwise the record is a sub-device whose subsetType picks the icon and
        // whose subsetName gives the name.
        if (item.getProductId() == 1001696948 || item.getProductId() == 2||item.getProductId()==1079030353) {
            if (TextUtils.isEmpty(item.getSubsetId())) {
                helper.setText(R.id.tv_name, item.getDisplayName()).setImageResource(R.id.iv_product, R.mipmap.new_wangguan);
            } else {
                // A switch on a String throws NullPointerException when subsetType is null.
                switch (item.getSubsetType()) {
                    case "32":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_jinjianniu);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "33":
                        // The icon comes from the resource id stored on the record rather than
                        // from a fixed mipmap.
                        helper.setImageResource(R.id.iv_product, item.getResId());
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "35":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_qingjinkaiguan4);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "34":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_qingjinkaiguan6);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "37":
                    case "39":
                    case "40":
                        helper.setImageResource(R.id.iv_product, item.getResId());
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "41":
                    case "50":
                        // For multi-slot types, subsetName holds one name per slot, separated by
                        // commas. Slot 0 takes part 0 and every other slot takes part 1; for
                        // example, "Hall,Bed" at positionid 1 shows "Bed", and a name with no
                        // comma is shown whole.
                        if (item.getPositionid() == 0) {//第一个ICon
                            if (item.getSubsetName().contains(",")) {
                                helper.setText(R.id.tv_name, item.getSubsetName().split(",")[0]);
                            } else {
                                helper.setText(R.id.tv_name, item.getSubsetName());
                            }
                            helper.setImageResource(R.id.iv_product, item.getResId());
                        } else {
                            // The length check covers a name such as "Hall,". split drops the
                            // trailing empty part and returns only ["Hall"], so index 1 would not
                            // exist; such a name is shown whole as "Hall,".
                            if (item.getSubsetName().contains(",") && 1 < item.getSubsetName().split(",").length) {
                                helper.setText(R.id.tv_name, item.getSubsetName().split(",")[1]);
                            } else {
                                helper.setText(R.id.tv_name, item.getSubsetName());
                            }
                            helper.setImageResource(R.id.iv_product, item.getResId());
                        }

                        break;
                    case "160":
                        helper.setImageResource(R.id.iv_product, item.getResId());
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "113"://智能门锁
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_zhineng_mensuo);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "49":
                        helper.setImageResource(R.id.iv_product, item.getResId());
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "168"://人体红外
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_rentihongwai);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "176"://摄像头
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_shexiangtou);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "171"://水浸传感器
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_shuiqinbaojin);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "172"://温湿度
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_temperature_humidity);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "173"://燃气报警
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_ranqibaojin);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "128"://智能门阀
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_zhinengmenfa);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "164"://烟雾传感器
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_yanwubaojin);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "98":
                    case "97":
                    case "100":
                        helper.setImageResource(R.id.iv_product, item.getResId());
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "38":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_qiangbichazuo);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "81":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_chuanglian_kaiguan_hs);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                        break;
                    case "43":
                    case "52":
                        // Slots 0 to 3 each take the comma part with the matching index, and each
                        // slot has its own fixed icon. Slot 3 reuses the third slot's icon, and a
                        // positionid above 3 matches no branch, setting neither name nor icon.
                        if (item.getPositionid() == 0) {//第一个ICon
                            if (item.getSubsetName().contains(",")) {
                                helper.setText(R.id.tv_name, item.getSubsetName().split(",")[0]);
                            } else {
                                helper.setText(R.id.tv_name, item.getSubsetName());
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_1);
                        } else if (item.getPositionid() == 1) {
                            if (item.getSubsetName().contains(",") && 1 < item.getSubsetName().split(",").length) {
                                helper.setText(R.id.tv_name, item.getSubsetName().split(",")[1]);
                            } else {
                                helper.setText(R.id.tv_name, item.getSubsetName());
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_2);
                        } else if (item.getPositionid() == 2) {
                            if (item.getSubsetName().contains(",") && 2 < item.getSubsetName().split(",").length) {
                                // A name with fewer than three parts, such as "A,B", is shown
                                // whole.
                                helper.setText(R.id.tv_name, item.getSubsetName().split(",")[2]);
                            } else {
                                helper.setText(R.id.tv_name, item.getSubsetName());
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_3);
                        } else if (item.getPositionid() == 3) {
                            if (item.getSubsetName().contains(",") && 3 < item.getSubsetName().split(",").length) {
                                helper.setText(R.id.tv_name, item.getSubsetName().split(",")[3]);
                            } else {
                                helper.setText(R.id.tv_name, item.getSubsetName());
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_3);
                        }
                        break;
                    case "42":
                    case "51":
                        // Same splitting by slot as the four-slot case, for slots 0 to 2, but the
                        // icon comes from the record's resId.
                        if (item.getPositionid() == 0) {//第一个ICon
                            if (item.getSubsetName().contains(",")) {
                                helper.setText(R.id.tv_name, item.getSubsetName().split(",")[0]);
                            } else {
                                helper.setText(R.id.tv_name, item.getSubsetName());
                            }
                            helper.setImageResource(R.id.iv_product, item.getResId());
                        } else if (item.getPositionid() == 1) {
                            if (item.getSubsetName().contains(",") && 1 < item.getSubsetName().split(",").length) {
                                helper.setText(R.id.tv_name, item.getSubsetName().split(",")[1]);
                            } else {
                                helper.setText(R.id.tv_name, item.getSubsetName());
                            }
                            helper.setImageResource(R.id.iv_product, item.getResId());
                        } else if (item.getPositionid() == 2) {
                            if (item.getSubsetName().contains(",") && 2 < item.getSubsetName().split(",").length) {
                                String[] strings = item.getSubsetName().split(",");
                                // The log reads parts 0 and 1 before part 2 is used; a name with
                                // fewer than three parts is shown whole.
                                LogUtil.e("长度==" + strings.length + "===" + strings[0] + "//" + strings[1]);
                                helper.setText(R.id.tv_name, strings[2]);
                            } else {
                                helper.setText(R.id.tv_name, item.getSubsetName());
                            }
                            helper.setImageResource(R.id.iv_product, item.getResId());
                        }
                        break;
                    // Any subset type not listed falls back to a fixed icon, shown with the
                    // subsetName.
                    default:
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_yidongchazuo);
                        helper.setText(R.id.tv_name, item.getSubsetName());
                }
            }
        } else if (item.getProductId() == 1087782667) {
            helper.setText(R.id.tv_name, item.getDisplayName());
            helper.setImageResource(R.id.iv_product, R.mipmap.new_yidongchazuo);
        } else if (item.getProductId() == 1007814909||item.getProductId() == 1004207603) {
            helper.setText(R.id.tv_name, item.getDisplayName());
            helper.setImageResource(R.id.iv_product, R.mipmap.new_yidongchazuo);
        } else if (item.getProductId() == 1008672832||item.getProductId() == 1007860899) {//遥控管家
            // An empty subsetName marks the remote-control device itself. A non-empty one is a
            // sub-device, named by subsetName, whose icon is picked by its subsetType code.
            if (TextUtils.isEmpty(item.getSubsetName())) {
                helper.setText(R.id.tv_name, item.getDisplayName());
                helper.setImageResource(R.id.iv_product, R.mipmap.new_yaokonguangjia);
            } else {
                helper.setText(R.id.tv_name, item.getSubsetName());
                // Only the record in memory is changed here; nothing in this method saves it. If
                // subIotId is empty, the online check below then reads this true value.
                item.setOnline(true);
                switch (item.getSubsetType()) {
                    case "0"://遥控器通用版本：
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_zidingyi_hw);
                        break;
                    case "8192"://TV通用版:
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_tv);
                        break;
                    case "8448"://IPTV通用版本:
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_iptv);
                        break;
                    case "8960"://DC通用版本：
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_dc);
                        break;
                    case "9984"://AP 通用版：
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_ap);
                        break;
                    case "10496"://Audio视频音响通用版：
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_audio);
                        break;
                    case "12032"://HW通用版：
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_hw);
                        break;
                    case "12544"://机器人 通用版：
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_robot);
                        break;
                    case "16384"://机顶盒通用版：
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_stb);
                        break;
                    case "24576"://DVD通用版：
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_dvd);
                        break;
                    case "32768"://风扇通用版：
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_fans);
                        break;
                    case "40960"://幕布通用版：
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_pjt);
                        break;
                    case "49152"://空调通用版：
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_air);
                        break;
                    default:
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_kongtiao);
                        ;//没有当前类型统一使用空调的
                }
            }
        } else if (item.getProductId() == 1022982375) {
            helper.setText(R.id.tv_name, item.getDisplayName());
            // imgUrl is read as parts split by dashes, and the second part picks the icon. For
            // example, "x-3" gives hc_long_machine and "x-1" gives hc_household; "x-2", any other
            // value, or a string with no dash gives hc_outdoors.
            String deviceNames = item.getImgUrl();
            if (deviceNames.contains("-")) {
                String s = deviceNames.split("-")[1];
                if (s.equals("3")) {
                    helper.setImageResource(R.id.iv_product, R.mipmap.hc_long_machine);
                } else if (s.equals("2")) {
                    helper.setImageResource(R.id.iv_product, R.mipmap.hc_outdoors);
                } else if (s.equals("1")) {
                    helper.setImageResource(R.id.iv_product, R.mipmap.hc_household);
                } else {
                    helper.setImageResource(R.id.iv_product, R.mipmap.hc_outdoors);
                }
            } else {
                helper.setImageResource(R.id.iv_product, R.mipmap.hc_outdoors);
            }
        } else if (item.getProductId() == 1005648347) {//智能摄像头
            helper.setText(R.id.tv_name, item.getDisplayName());
            helper.setImageResource(R.id.iv_product, R.mipmap.new_shexiangtou);
        }
        // iv_wifi is the offline mark: it is visible only when the device is offline. For these
        // remote-control products, a record with an empty subIotId uses its own isOnline;
        // otherwise the state comes from its parent.
        if (item.getProductId() == 1008672832||item.getProductId() == 1007860899){//子设备的在线状态取其所属主设备
            if (TextUtils.isEmpty(item.getSubIotId())){
                if (item.isOnline()) {
                    helper.setVisible(R.id.iv_wifi, false);
                } else {
                    helper.setVisible(R.id.iv_wifi, true);
                }
            }else {
               // The parent is the record with the same iotId and an empty subiotId. This is a
               // database query made during each bind of such a row. If no parent is found, the
               // mark is hidden, as for an online device.
               DeviceDB deviceDB = LitePal.where("iotId = ? and subiotId = ?", item.getIotId(), "").findFirst(DeviceDB.class);
               if (deviceDB!=null){
                   if (deviceDB.isOnline()) {
                       helper.setVisible(R.id.iv_wifi, false);
                   } else {
                       helper.setVisible(R.id.iv_wifi, true);
                   }
               }else {
                   helper.setVisible(R.id.iv_wifi, false);
               }
            }
        }else {
            // Every other product shows the offline mark only when the record itself is offline.
            if (item.isOnline()) {
                helper.setVisible(R.id.iv_wifi, false);
            } else {
                helper.setVisible(R.id.iv_wifi, true);
            }
        }

        // Reads the shared flag on each bind, so a change to display takes effect on the next
        // rebind.
        if (!display) {
            helper.setVisible(R.id.iv_delete, false);
        } else {
            helper.setVisible(R.id.iv_delete, true);
        }

        // A new listener is attached on every bind, replacing the one from the view's previous
        // row. It reads getAdapterPosition at tap time, so the position stays right after drags or
        // removals. That position can be RecyclerView.NO_POSITION (-1) while the row is being
        // removed.
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickdelete.onClick(helper.getAdapterPosition());
            }
        });
        ((ImageView) helper.getView(R.id.iv_product)).setScaleType(ImageView.ScaleType.FIT_XY);

    }

    /**
     * Only one listener is kept, and it is read when a delete icon is tapped, not when the row is
     * bound.
     */
    public void setOnClickdelete(OnClickdelete onClickdelete) {
        this.onClickdelete = onClickdelete;
    }

    /**
     * Receives the adapter position of the row whose delete icon was tapped.
     */
    public interface OnClickdelete {
        void onClick(int position);
    }
}
