/*
 * Fills each row of a draggable device list from one DeviceDB record. convert picks the row's name
 * and product icon from the product id and, for some products, from the subset type and the
 * position index. It then sets the offline indicator, the delete icon and that icon's click
 * handler. For two product ids the online state comes from a parent record, found by a LitePal
 * query on every bind. setDisplayDelete redraws all rows so that the delete icon follows the
 * display flag. setOnClickdelete must be called before any delete icon is tapped.
 */
package com.ixdelin.lianlianujia.uirebild.daily.shared.adapter;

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
 * Every row inflates item_devices. The data list goes straight to the base class from
 * BaseRecyclerViewAdapterHelper, which provides the item dragging.
 */
public class DraggableDevicesAdapter extends BaseItemDraggableAdapter<DeviceDB,BaseViewHolder> {
    /**是否为管理模式**/
    public boolean display = false;
    //显示或隐藏删除icon
    public void setDisplayDelete(boolean display){
        // convert reads display on every bind. notifyDataSetChanged is needed so that rows already
        // on screen rebind and show or hide their delete icon at once; without it only rows bound
        // later would change.
        this.display = display;
        notifyDataSetChanged();
    }

    public DraggableDevicesAdapter(List<DeviceDB> data, Context context) {
        super(R.layout.item_devices,data);
        // The context is held weakly, so the adapter does not keep it alive. Each image load calls
        // get() again at load time.
        weakReference=new WeakReference<>(context);
    }
    private WeakReference<Context> weakReference;

    /**
     * Chooses between two resources from a status string. "0" loads resId0, "1" loads resId1, and
     * any other non-empty value also loads resId0. A null or empty status loads nothing, so the
     * view keeps its current image.
     */
    private void setImageViewRes(String status, ImageView imageView, int resId0, int resId1) {
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("0")) {
                GlideImageLoader.loadImage(weakReference.get(),resId0,imageView);
            } else if (status.equals("1")) {
                GlideImageLoader.loadImage(weakReference.get(),resId1,imageView);
            } else {
                GlideImageLoader.loadImage(weakReference.get(),resId0,imageView);
            }
        }
    }

    /**
     * Loads one resource through GlideImageLoader with no status choice. Only the subset type
     * "176" case uses it.
     */
    private void setImageViewRes(ImageView imageView, int resId0) {
        GlideImageLoader.loadImage(weakReference.get(),resId0,imageView);
    }

    /**
     * Returns the comma-separated segment at index, or the whole string when there are too few
     * segments. For example, "A,B,C" with index 2 gives "C", and "A,B" with index 2 gives "A,B".
     * String.split drops trailing empty segments, so "A,B," with index 2 also returns the whole
     * "A,B,".
     */
    private String positionName(String names, int index) {
        String[] parts = names.split(",");
        return index < parts.length ? parts[index] : names;
    }

    @Override
    protected void convert(BaseViewHolder helper,final DeviceDB data) {
        // Hidden on every bind so that a reused holder never carries it over from another row.
        helper.setVisible(R.id.iv_alert,false);
        // First product group. A record without a subset id is the device itself and shows its
        // display name. A record with a subset id shows the subset name and an icon picked by the
        // subset type.
        if (data.getProductId() == 1001696948 || data.getProductId() == 2 || data.getProductId() == 1079030353) {
            if (TextUtils.isEmpty(data.getSubsetId())) {
                helper.setText(R.id.tv_name, data.getDisplayName()).setImageResource(R.id.iv_product, R.mipmap.new_wangguan);
            } else {
                // Matched as a string. Any type not listed falls to default, which shows the
                // subset name with the same icon as "37", "39" and "40".
                switch (data.getSubsetType()) {
                    case "16":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_wangguan);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "32":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_jinjianniu);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "33":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_zidingyikaiguan);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "34":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_qingjinkaiguan6);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "35":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_qingjinkaiguan4);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "37":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_yidongchazuo);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "38":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_qiangbichazuo);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "39":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_yidongchazuo);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "40":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_yidongchazuo);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "41":
                        // For multi-position types, positionid picks both the icon and which
                        // comma-separated segment of the subset name to show. For example,
                        // "Hall,Bed" with positionid 1 shows "Bed". A name without a comma is
                        // shown whole. Here only positions 0 and 1 set a name and icon.
                        if (data.getPositionid()==0){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, data.getSubsetName().split(",")[0]);
                            }else {
                                helper.setText(R.id.tv_name,  data.getSubsetName());
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan2_1);
                        }else if (data.getPositionid()==1){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, data.getSubsetName().split(",")[1]);
                            }else {
                                helper.setText(R.id.tv_name,  data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan2_2);
                        }
                        break;
                    case "42":
                        // Three positions, each with its own icon. Positions 0 and 1 index the
                        // split result directly.
                        if (data.getPositionid()==0){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, data.getSubsetName().split(",")[0]);
                            }else {
                                helper.setText(R.id.tv_name,  data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_1);
                        }else if (data.getPositionid()==1){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, data.getSubsetName().split(",")[1]);
                            }else {
                                helper.setText(R.id.tv_name,  data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_2);
                        }else if (data.getPositionid()==2){
                            // Position 2 goes through positionName, so a name with only two
                            // segments shows in full. For example, "A,B" shows "A,B". The log line
                            // prints the segment count first.
                            if (data.getSubsetName().contains(",")){
                                String[] positionNames= data.getSubsetName().split(",");
                                LogUtil.e("长度=="+positionNames.length+"==="+positionNames[0]+"//"+positionNames[1]);
                                helper.setText(R.id.tv_name, positionName(data.getSubsetName(), 2));
                            }else {
                                helper.setText(R.id.tv_name,  data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_3);
                        }
                        break;
                    // Four positions. Positions 2 and 3 share the same icon.
                    case "43":
                        if (data.getPositionid()==0){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, data.getSubsetName().split(",")[0]);
                            }else {
                                helper.setText(R.id.tv_name,  data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_1);
                        }else if (data.getPositionid()==1){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, data.getSubsetName().split(",")[1]);
                            }else {
                                helper.setText(R.id.tv_name,  data.getSubsetName()  );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_2);
                        }else if (data.getPositionid()==2){
                            if (data.getSubsetName().contains(",")){
                                String[] positionNames= data.getSubsetName().split(",");
                                LogUtil.e("长度=="+positionNames.length+"==="+data.getSubsetName());
                                helper.setText(R.id.tv_name, positionName(data.getSubsetName(), 2));
                            }else {
                                helper.setText(R.id.tv_name, data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_3);
                        }else if (data.getPositionid()==3){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, positionName(data.getSubsetName(), 3));
                            }else {
                                helper.setText(R.id.tv_name, data.getSubsetName()  );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_3);
                        }
                        break;
                    case "49":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan1_1);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    // The else branch takes every positionid other than 0. So 1, 2 or any other
                    // value all show segment 1 with the second icon.
                    case "50":
                        if (data.getPositionid()==0){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, data.getSubsetName().split(",")[0]);
                            }else {
                                helper.setText(R.id.tv_name, data.getSubsetName()  );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan2_1);
                        }else {
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, data.getSubsetName().split(",")[1]);
                            }else {
                                helper.setText(R.id.tv_name, data.getSubsetName()  );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan2_2);
                        }
                        break;
                    // Same three-position layout as "42", with the same icons.
                    case "51":
                        if (data.getPositionid()==0){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, data.getSubsetName().split(",")[0]);
                            }else {
                                helper.setText(R.id.tv_name, data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_1);
                        }else if (data.getPositionid()==1){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name,  data.getSubsetName().split(",")[1] );
                            }else {
                                helper.setText(R.id.tv_name,  data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_2);
                        }else if (data.getPositionid()==2){
                            if (data.getSubsetName().contains(",")){
                                String[] positionNames= data.getSubsetName().split(",");
                                LogUtil.e("长度=="+positionNames.length+"==="+positionNames[0]+"//"+positionNames[1]);
                                helper.setText(R.id.tv_name, positionName(data.getSubsetName(), 2));
                            }else {
                                helper.setText(R.id.tv_name, data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_3);
                        }
                        break;
                    // Same four-position layout as "43". Position 3 reuses the position-2 icon.
                    case "52":
                        if (data.getPositionid()==0){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, data.getSubsetName().split(",")[0]);
                            }else {
                                helper.setText(R.id.tv_name,  data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_1);
                        }else if (data.getPositionid()==1){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, data.getSubsetName().split(",")[1]);
                            }else {
                                helper.setText(R.id.tv_name,  data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_2);
                        }else if (data.getPositionid()==2){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, positionName(data.getSubsetName(), 2));
                            }else {
                                helper.setText(R.id.tv_name,  data.getSubsetName() );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_3);
                        }else if (data.getPositionid()==3){
                            if (data.getSubsetName().contains(",")){
                                helper.setText(R.id.tv_name, positionName(data.getSubsetName(), 3));
                            }else {
                                helper.setText(R.id.tv_name, data.getSubsetName()  );
                            }
                            helper.setImageResource(R.id.iv_product, R.mipmap.new_kaiguan3_3);
                        }
                        break;
                    case "81":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_chuanglian_kaiguan_hs);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    // Logs the whole record, then renders like "98" and "100".
                    case "97":
                        LogUtil.e("彩灯",data.toString());
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_caideng);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    // Both type codes fall through to the same icon and the subset name.
                    case "98":
                    case "100":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_caideng);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "113":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_zhineng_mensuo);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "128":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_zhinengmenfa);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "160":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_menci);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "164":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_yanwubaojin);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "168":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_rentihongwai);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "171":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_shuiqinbaojin);
                        helper.setText(R.id.tv_name,  data.getSubsetName() );
                        break;
                    case "172":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_temperature_humidity);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    case "173":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_ranqibaojin);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    // This icon goes both through GlideImageLoader, with the weak context, and
                    // through setImageResource on the same view.
                    case "176":
                        setImageViewRes((ImageView) helper.getView(R.id.iv_product), R.mipmap.new_shexiangtou);
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_shexiangtou);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                    default:
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_yidongchazuo);
                        helper.setText(R.id.tv_name, data.getSubsetName());
                        break;
                }
            }
        } else if (data.getProductId() == 1007814909 || data.getProductId() == 1004207603||data.getProductId() == 1087782667) {
            helper.setText(R.id.tv_name, data.getDisplayName());
            helper.setImageResource(R.id.iv_product, R.mipmap.new_yidongchazuo);
        }else if(data.getProductId() == 1008672832||data.getProductId() == 1007860899){
            if(TextUtils.isEmpty(data.getSubsetName())){
                helper.setText(R.id.tv_name, data.getDisplayName());
                helper.setImageResource(R.id.iv_product, R.mipmap.new_yaokonguangjia);
            }else{
                helper.setText(R.id.tv_name, data.getSubsetName());
                data.setOnline(true);
                // The subset type code picks the icon only; the name was already set above. A code
                // not listed gets new_kongtiao.
                switch (data.getSubsetType()) {
                    case "0":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_zidingyi_hw);
                        break;
                    case "8192":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_tv);
                        break;
                    case "8448":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_iptv);
                        break;
                    case "8960":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_dc);
                        break;
                    case "9984":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_ap);
                        break;
                    case "10496":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_audio);
                        break;
                    case "12032":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_hw);
                        break;
                    case "12544":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_robot);
                        break;
                    case "16384":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_stb);
                        break;
                    case "24576":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_dvd);
                        break;
                    case "32768":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_fans);
                        break;
                    case "40960":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_pjt);
                        break;
                    case "49152":
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_btn_air);
                        break;
                    default:
                        helper.setImageResource(R.id.iv_product, R.mipmap.new_kongtiao);
                        break;
                }
            }
        }else if(data.getProductId() ==1005648347){
            helper.setText(R.id.tv_name, data.getDisplayName());
            helper.setImageResource(R.id.iv_product, R.mipmap.new_shexiangtou);
        }else if(data.getProductId() ==1022982375){
            helper.setText(R.id.tv_name, data.getDisplayName());
            String img=data.getImgUrl();
            if(img.contains("-")){
                String youWen=img.split("-")[1];
                if(youWen.equals("3")){
                    helper.setImageResource(R.id.iv_product, R.mipmap.hc_long_machine);
                }else  if(youWen.equals("2")){
                    helper.setImageResource(R.id.iv_product, R.mipmap.hc_outdoors);
                }else if(youWen.equals("1")){
                    helper.setImageResource(R.id.iv_product, R.mipmap.hc_household);
                }else{
                    helper.setImageResource(R.id.iv_product, R.mipmap.hc_outdoors);
                }
            }else{
                helper.setImageResource(R.id.iv_product, R.mipmap.hc_outdoors);
            }
        }
        // iv_wifi is shown exactly when the deciding record is offline. For these two products, a
        // record with no subIotId decides for itself. For example, a child with subset name "TV"
        // and an empty subIotId was marked online above, so its icon is hidden.
        if(data.getProductId() ==1008672832||data.getProductId() ==1007860899){
            if(TextUtils.isEmpty(data.getSubIotId())){
                if(data.isOnline()){
                    helper.setVisible(R.id.iv_wifi,false);
                }else{
                    helper.setVisible(R.id.iv_wifi,true);
                }
            }else{
                // The parent is the first record with the same iotId and an empty subiotId. This
                // query runs every time such a row is bound.
                DeviceDB parent=LitePal.where("iotId = ? and subiotId = ?" , data.getIotId(),"").findFirst(DeviceDB.class);
                if(parent!=null){
                    if(parent.isOnline()){
                        helper.setVisible(R.id.iv_wifi,false);
                    }else{
                        helper.setVisible(R.id.iv_wifi,true);
                    }
                }else{
                    // When no parent record exists, the row is treated as online and the indicator
                    // stays hidden.
                    helper.setVisible(R.id.iv_wifi,false);
                }
            }
        }else{
            // Every other product uses its own online flag.
            if(data.isOnline()){
                helper.setVisible(R.id.iv_wifi,false);
            }else{
                helper.setVisible(R.id.iv_wifi,true);
            }
        }

        // Set on every bind, in both directions, so that reused holders follow the current display
        // flag.
        if(!display){
            helper.setVisible(R.id.iv_delete,false);
        }else{
            helper.setVisible(R.id.iv_delete,true);
        }
        // A new listener is attached on each bind. It reads getAdapterPosition at click time, not
        // the position at bind time, so the index stays current after drags or inserts. The value
        // can be RecyclerView.NO_POSITION (-1) if the holder is no longer in the adapter. No null
        // check is made on onClickdelete.
        helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickdelete.onClick(helper.getAdapterPosition());
            }
        });
        ImageView imageView=helper.getView(R.id.iv_product);
        // FIT_XY stretches every icon to fill the view without keeping its aspect ratio. It is
        // applied after all the icon choices above.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }


    /**设备管理点击事件**/
    private OnClickdelete onClickdelete;
    /**
     * Receives the adapter position of the row whose delete icon was tapped. Mapping that position
     * back to a DeviceDB record is left to the implementer.
     */
    public interface OnClickdelete{
        void onClick(int index);
    }

    /**
     * Must be set before any row's delete icon can be tapped. The handler in convert calls this
     * listener without checking it for null.
     */
    public void setOnClickdelete(OnClickdelete onClickdelete){
        this.onClickdelete=onClickdelete;
    }


}
