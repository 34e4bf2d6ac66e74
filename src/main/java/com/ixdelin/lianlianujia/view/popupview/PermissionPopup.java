/*
 * Consent dialog that shows a fixed permission notice and four actions. onCreatePopupView inflates
 * pop_permission, fills tv_content and makes it scrollable, and routes the agree, disagree, terms
 * and privacy taps to onClick. onClick forwards each tap to the OnAgreeListenr. setOnAgreeListenr
 * must be called before any tap, since onClick calls the listener without a null check.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;

public class PermissionPopup extends BasePopupWindow implements View.OnClickListener{

    private View popupView;

    private OnAgreeListenr onAgreeListenr;

    public PermissionPopup(Context context) {
        super(context);

    }


    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_permission, null);


        TextView tvContent =(TextView) popupView.findViewById(R.id.tv_content);
        String neirong ="在您使用恋恋优家前，请认真阅读并同意恋恋优家平台使用条款和隐私政策，授权位置、设备信息、存储权限等权限，包括:\n" +
                "【地理位置权限】：智能设备配网需要获取您的WIFI列表，Android 6.0以上必须打开GPS并且具备位置权限才能获取，否则获取不到WIFI列表恋恋优家将无法正常完成设备配网。\n" +
                "【设备信息权限】：将您的设备信息与恋恋优家账号关联，为您提供账号相关的安全服务，将会读取您的设备状态、轻硬件特征信息、设备识别码和手机号码等信息。\n" +
                "【其他权限】：使用过程中可能需要调用相机、麦克风权限恋恋优家部分服务可能通过恋恋优家关联方提供，为此，您的个人信息（包括个人敏感信息）会传输至该等恋恋优家关联方，包括但不限于深圳市极光科技有限公司，北京方研矩行科技公司。使用本服务需要接入数据网络或WLAN网络，可能产生流量费用，详情请您咨询当地运营商";
        tvContent.setText(neirong);
        // ScrollingMovementMethod lets the notice scroll inside the TextView when it is taller
        // than the view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        popupView.findViewById(R.id.tv_agree).setOnClickListener(this);
        popupView.findViewById(R.id.tv_unagree).setOnClickListener(this);
        popupView.findViewById(R.id.tv_tk).setOnClickListener(this);
        popupView.findViewById(R.id.tv_ys).setOnClickListener(this);

        return popupView;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * No tap-to-dismiss view is given, so in the shown code the popup closes only through the
     * agree or disagree buttons.
     */
    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Agree and disagree both dismiss after notifying the listener.
            case R.id.tv_agree:
                onAgreeListenr.onAgree();
                dismiss();
                break;
            case R.id.tv_unagree:
                onAgreeListenr.onUnAgree();
                dismiss();
                break;
            // Terms and privacy taps leave the popup open, so the user can come back and still
            // agree or disagree.
            case R.id.tv_tk:
                onAgreeListenr.onUserAgreement();
                break;
            case R.id.tv_ys:
                onAgreeListenr.onPrivacyPolicy();
                break;
        }
    }


    public interface OnAgreeListenr {
        void onAgree();

        void onUnAgree();

        void onPrivacyPolicy();

        void onUserAgreement();
    }

    public void setOnAgreeListenr(OnAgreeListenr onAgreeListenr) {
        this.onAgreeListenr = onAgreeListenr;
    }


}
