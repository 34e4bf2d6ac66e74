/*
 * Screen where the user enters Wi-Fi details for a product and moves on to connecting it. initView
 * resolves views, wires its own click handler, reads the ProductBean for the title and hands the
 * whole intent bundle to a FanInWifiPresenter, which then builds the Wi-Fi popup. Network
 * selection, the next step and the manual-entry return path are all delegated to that presenter;
 * the activity itself only toggles password visibility.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IFanInWifiLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.FanInWifiPresenter;

public class FanInWifiActivity extends BaseActivity implements IFanInWifiLisenter.View, View.OnClickListener {


    ImageView ivBack;
    TextView tvTitle;
    EditText etWifiAp;
    public TextView tvWifiName;
    ImageView ivSelect;
    public EditText etWifiPass;
    TextView tvNext;
    ImageView ivPasswordD;
    TextView tv1;
    TextView tv2;

    private boolean isSelect = false;
    private Bundle bundle;



    @Override
    protected int getLayout() {
        return R.layout.new_activity_fanin_wifi;
    }

    @Override
    protected void initView(Intent intent) {
        // A null ivBack means the fields were not bound, so the views are looked up by id here
        // instead.
        if (ivBack == null) {
            ivBack = (ImageView) findViewById(R.id.ivBack);
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            etWifiPass = (EditText) findViewById(R.id.et_wifi_pass);
            tv1 = (TextView) findViewById(R.id.tv_1);
            tv2 = (TextView) findViewById(R.id.tv_2);
            etWifiAp = (EditText) findViewById(R.id.et_wifi_ap);
            ivSelect = (ImageView) findViewById(R.id.iv_select);
            tvNext = (TextView) findViewById(R.id.tv_next);
            ivPasswordD = (ImageView) findViewById(R.id.iv_password_d);
        }
        //设置点击事件
        ivBack.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        ivPasswordD.setOnClickListener(this);
        // Kept and passed whole to the presenter; it must carry a ProductBean under "product",
        // since getName is called on it without a check.
        bundle = intent.getExtras();
        Log.e("TAG", "产品信息initView: " + bundle);
        ProductBean productBean = (ProductBean) intent.getExtras().getSerializable("product");
        tvTitle.setText(productBean.getName());
        setPresenter(new FanInWifiPresenter(bundle));
        // Runs after setPresenter, since getPresenter returns whatever was set there.
        getPresenter().creatPop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, not only the first start, and uses the presenter
        // set in initView.
        getPresenter().setLisenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.iv_select:
                //选择wifi
                getPresenter().showPop();
                break;
            case R.id.tv_next:
                //下一步连接
                getPresenter().connectNext();
                break;
            //显隐密码按钮
            case R.id.iv_password_d:
                // isSelect tracks whether the password is shown: each tap flips it, mirrors it in
                // the icon's selected state and switches the input type between hidden and visible
                // password.
                if (isSelect) {
                    isSelect = false;
                    ivPasswordD.setSelected(isSelect);
                    etWifiPass.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isSelect = true;
                    ivPasswordD.setSelected(isSelect);
                    etWifiPass.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // After the type switch the cursor is put back after the last character, e.g.
                // position 8 for an 8-character password.
                if (null != etWifiPass.getText()) {
                    //将光标设置在文本最后面
                    etWifiPass.setSelection(etWifiPass.getText().length());
                }
                break;

        }
    }

    @Override
    public IFanInWifiLisenter.Presenter getPresenter() {
        return (IFanInWifiLisenter.Presenter) super.getPresenter();
    }

    /**
     * 当用户完成手动输入后返回当前activity回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 leads to manuaConnectNext, whatever the result code; other
        // results do nothing here.
        if (requestCode == 1000) {
            getPresenter().manuaConnectNext();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
