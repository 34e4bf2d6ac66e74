/*
 * Shows a popup for testing remote-control keys for one device type at a time, and forwards every
 * button tap to a single OnShuruClcikLisenter. setTable takes a type key such as "tv_table" and
 * sets the labels, visibility and integer tags of the three key views, and sets dyj. A tap on a
 * key view then reads that view's tag and hands it to onAdd, onMute or onSub. The other buttons
 * report confirm, next and last, and setXYB, setSl and setVisib change their labels, the title and
 * visibility between steps. setOnShuruClcikLisenter must be called before any tap or dismissal,
 * because every callback is invoked without a null check.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.LogUtil;

public class RemoteKeyTestPopup extends BasePopupWindow implements View.OnClickListener{
    private View popupView;
    /**
     * Each of the three key views has a tag holding the integer sent to the listener; tvTT is the
     * title view that setSl updates.
     */
    private TextView tvAdd,tvSub,tvMute,tvTT;
    /**
     * fou is btn_fou, which setXYB relabels; syb is btn_syz, which setVisib shows.
     */
    private Button fou,syb;
    private OnShuruClcikLisenter onShuruClcikLisenter;
    /**
     * Public value written only by setTable, one per recognised type; it stays 0 until setTable
     * matches a key.
     */
    public int dyj;
    @Override
    public View getClickToDismissView() {
        return null;
    }

    public RemoteKeyTestPopup(Activity activity) {
        super(activity);
        bindEvent();
    }

    /**
     * 创建展现动画
     *
     * @return
     */
    @Override
    protected Animation initShowAnimation() {
        // No show animation object is supplied.
        return null;
    }


    @Override
    public View onCreatePopupView() {
        // Inflated without a parent; popupView is kept so that bindEvent and initAnimaView can
        // look up child views in it.
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_aj_cs, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        // ll_child is the view the popup animates, so popupView must already be inflated.
        return popupView.findViewById(R.id.ll_child);
    }

    private void bindEvent() {
        // Binding only happens if onCreatePopupView has already inflated popupView; setTable and
        // the other setters depend on the fields found here.
        if (popupView != null) {
            tvAdd=popupView.findViewById(R.id.tv_add);
            tvMute=popupView.findViewById(R.id.tv_mute);
            tvSub=popupView.findViewById(R.id.tv_sub);
            // tvTT only displays the title and gets no click listener.
            tvTT=popupView.findViewById(R.id.tv_tt);
            tvAdd.setOnClickListener(this);
            tvMute.setOnClickListener(this);
            tvSub.setOnClickListener(this);

            fou=popupView.findViewById(R.id.btn_fou);
            syb=popupView.findViewById(R.id.btn_syz);

            // Each clickable view is routed to onClick, which tells them apart by id.
            popupView.findViewById(R.id.iv_xx).setOnClickListener(this);
            popupView.findViewById(R.id.btn_fou).setOnClickListener(this);
            popupView.findViewById(R.id.btn_shi).setOnClickListener(this);
            popupView.findViewById(R.id.btn_syz).setOnClickListener(this);
        }

    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        // Forwards every dismissal to the listener, whichever control caused it, so the listener
        // must be set by then.
        onShuruClcikLisenter.onDismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_xx:
                dismiss();
                break;
            case R.id.btn_shi:
                // Confirm is reported before dismiss(), so the listener receives it first.
                onShuruClcikLisenter.onConfirm();
                dismiss();
                break;
            // Next and last leave the popup open so the user can keep stepping through.
            case R.id.btn_fou:
                onShuruClcikLisenter.onNext();
                break;
            case R.id.btn_syz:
                onShuruClcikLisenter.onLast();
                break;
            case R.id.tv_add:
                // The tag is unboxed to int and is the value setTable stored, e.g. 0x2009 for
                // tvAdd under "tv_table". Views that setTable hid get no new tag, but they cannot
                // be tapped while GONE.
                LogUtil.e("tag是多少",""+(int)tvAdd.getTag());
                onShuruClcikLisenter.onAdd((int)tvAdd.getTag());
                break;
            case R.id.tv_mute:
                onShuruClcikLisenter.onMute((int)tvMute.getTag());
                break;
            case R.id.tv_sub:
                onShuruClcikLisenter.onSub((int)tvSub.getTag());
                break;


        }
    }

    /**
     * The key must match exactly. An unknown key leaves texts, tags, visibility and dyj unchanged,
     * and a null key throws NullPointerException, as any String switch does.
     */
    public void setTable(String type){
        switch (type){
            case "slr_table"://相机
                // For "slr_table" only tvMute is shown, so tvAdd and tvSub keep whatever tags they
                // had before while they are GONE.
                tvMute.setText(getContext().getString(R.string.photograph));
                tvAdd.setVisibility(View.GONE);
                tvMute.setTag(0x2301);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.GONE);
                dyj=0x2301;
                break;
            case "air_table"://空气净化器
                tvAdd.setText(getContext().getString(R.string.close));
                tvMute.setText(getContext().getString(R.string.hwdeviceair_sm));
                tvSub.setText(getContext().getString(R.string.hwdeviceair_qj));
                tvAdd.setTag(0x2717);
                tvMute.setTag(0x2719);
                tvSub.setTag(0x2713);
                // Every other branch shows all three key views again, which undoes an earlier
                // "slr_table" call that hid two of them.
                tvAdd.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.VISIBLE);
                dyj=0x2701;
                break;
            case "dvd_table"://DVD
                tvAdd.setText(getContext().getString(R.string.menu));
                tvMute.setText(getContext().getString(R.string.play));
                tvSub.setText(getContext().getString(R.string.hwdeviceair_jy));
                tvAdd.setTag(0x6023);
                tvMute.setTag(0x6011);
                tvSub.setTag(0x600d);
                tvAdd.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.VISIBLE);
                dyj=0x600b;
                break;
            case "tv_table"://电视机
                // The same volume resource serves both volume keys by appending "+" or "-".
                tvAdd.setText(getContext().getString(R.string.volume)+"+");
                tvMute.setText(getContext().getString(R.string.hwdeviceair_jy));
                tvSub.setText(getContext().getString(R.string.volume)+"-");
                tvAdd.setTag(0x2009);
                tvMute.setTag(0x200d);
                tvSub.setTag(0x2001);
                tvAdd.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.VISIBLE);
                dyj=0x200b;
                break;
            case "ado_table"://音响
                tvAdd.setText(getContext().getString(R.string.play));
                tvMute.setText(getContext().getString(R.string.volume)+"+");
                tvSub.setText(getContext().getString(R.string.hwdeviceair_jy));
                tvAdd.setTag(0x2915);
                tvMute.setTag(0x290d);
                tvSub.setTag(0x290f);
                tvAdd.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.VISIBLE);
                dyj=0x290b;
                break;
            case "pjt_table"://投影仪
                tvAdd.setText(getContext().getString(R.string.volume)+"+");
                tvMute.setText(getContext().getString(R.string.computer));
                tvSub.setText(getContext().getString(R.string.volume)+"-");
                tvAdd.setTag(0xa021);
                tvMute.setTag(0xa005);
                tvSub.setTag(0xa023);
                tvAdd.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.VISIBLE);
                dyj=0xa001;
                break;
            case "iptv_table"://IPTV
                tvAdd.setText(getContext().getString(R.string.volume)+"+");
                tvMute.setText(getContext().getString(R.string.hwdeviceair_jy));
                tvSub.setText(getContext().getString(R.string.volume)+"-");
                tvAdd.setTag(0x2105);
                tvMute.setTag(0x2103);
                tvSub.setTag(0x2107);
                tvAdd.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.VISIBLE);
                dyj=0x2101;
                break;
            case "tvbox_table"://机顶盒
                tvAdd.setText(getContext().getString(R.string.volume)+"+");
                tvMute.setText(getContext().getString(R.string.guide));
                tvSub.setText(getContext().getString(R.string.volume)+"-");
                tvAdd.setTag(0x4025);
                tvMute.setTag(0x4015);
                tvSub.setTag(0x4027);
                tvAdd.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.VISIBLE);
                dyj=0x4001;
                break;
            case "water_table"://热水器
                tvAdd.setText("OK");
                tvMute.setText("+");
                tvSub.setText(getContext().getString(R.string.hwdevicefastmatch_pop_tt));
                tvAdd.setTag(0x2f0b);
                tvMute.setTag(0x2f0d);
                tvSub.setTag(0x2f03);
                tvAdd.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.VISIBLE);
                dyj=0x2f01;
                break;
            case "sweeper_table"://扫地机
                tvAdd.setText(getContext().getString(R.string.recharge));
                tvMute.setText(getContext().getString(R.string.region));
                tvSub.setText(getContext().getString(R.string.fixed_point));
                tvAdd.setTag(0x310f);
                tvMute.setTag(0x3117);
                tvSub.setTag(0x311f);
                tvAdd.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.VISIBLE);
                dyj=0x3101;
                break;
            case "arc_table"://空调
                tvAdd.setText(getContext().getString(R.string.hwdeviceselecttype_dy));
                tvMute.setText(getContext().getString(R.string.creatscrene_mode));
                tvSub.setText("+");
                tvAdd.setTag(0xc001);
                tvMute.setTag(0xc003);
                tvSub.setTag(0xc00b);
                tvAdd.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.VISIBLE);
                // Here, as in "slr_table", dyj equals one of the key tags (tvAdd's). In the other
                // branches it matches none of the three.
                dyj=0xc001;
                break;
            case "fan_table"://电风扇
                tvAdd.setText(getContext().getString(R.string.shaking_head));
                tvMute.setText(getContext().getString(R.string.hwdeviceair_fs));
                tvSub.setText(getContext().getString(R.string.creatscrene_ds));
                tvAdd.setTag(0x8005);
                tvMute.setTag(0x8003);
                tvSub.setTag(0x8009);
                tvAdd.setVisibility(View.VISIBLE);
                tvMute.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.VISIBLE);
                dyj=0x8001;
                break;
        }
    }
    public void setXYB(String content){
        // Only changes btn_fou's label; tapping it still reports onNext.
        fou.setText(content);
    }
    public void setSl(int position, int lenth){
        // position is zero-based and lenth is the total; a lenth below 1 shows the bare title.
        // Example: position 2 and lenth 5 give the title followed by "(3/5)".
        if(lenth<1){
            tvTT.setText(getContext().getString(R.string.hwdevicefastmatch_pop_tt));
        }else{
            tvTT.setText(getContext().getString(R.string.hwdevicefastmatch_pop_tt)+"("+(position+1)+"/"+lenth+")");
        }
    }
    public void setVisib(){
        // Only ever makes btn_syz visible. Its starting visibility comes from the layout, and
        // nothing here hides it again.
        syb.setVisibility(View.VISIBLE);
    }

    public void setOnShuruClcikLisenter(OnShuruClcikLisenter onShuruClcikLisenter) {
        // Replaces any earlier listener; only one is held at a time.
        this.onShuruClcikLisenter = onShuruClcikLisenter;
    }
    /**
     * onAdd, onMute and onSub receive the tapped view's tag, not the dyj field, despite the
     * parameter name.
     */
    public interface OnShuruClcikLisenter{
        void onConfirm();//确认
        void onNext();//下一页
        /**
         * Reported by btn_syz.
         */
        void onLast();
        void onAdd(int dyj);
        void onMute(int dyj);
        void onSub(int dyj);
        void onDismiss();

    }
}
