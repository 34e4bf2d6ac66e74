/*
 * Shows a rename dialog with up to four name slots, each a row holding a label with the current
 * name and a field for the new one. initView looks up the views and attaches a sensitive-word
 * check to each field. initData then uses the device's subset type to decide how many rows stay
 * visible and fills their labels from the stored comma-separated name. On confirm, onClick takes
 * each field, or its label when the field is empty, and rejects any value over 8 characters. It
 * then joins the visible slots with commas into the device's subset name and passes the device, or
 * just the first name when no device was given, to the listener before closing.
 */
package com.ixdelin.lianlianujia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.famliy.entity.ProductBean;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.iot.cloud.sdk.bean.CloudDevice;

public class NewModifyDevNameDialog extends Dialog implements View.OnClickListener {


    /**
     * Slot n uses tvNameN, rlEtN and etN together: the label shows the current name, the row is
     * hidden when the subset type has fewer slots, and the field takes the new name.
     */
    private TextView tvTitle, tvName1, tvName2, tvName3, tvName4, tvCancel, tvConfirm, tvTipsContent;
    private LinearLayout rlEt1, rlEt2, rlEt3, rlEt4;
    private EditText et1, et2, et3, et4;
    private OnModifyNameListener listener;
    /**
     * May be null; initData and onClick then switch to a single-name path that reads productBean
     * and passes only a string to the listener.
     */
    private CloudDevice device;
    /**
     * Read only when device is null, and it must be set in that case.
     */
    private ProductBean productBean;
    private Context context;

    public NewModifyDevNameDialog(Context context, CloudDevice device, ProductBean productBean, OnModifyNameListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.device = device;
        this.productBean = productBean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_modify_dev_name_dialog);
        // Outside taps don't close the dialog.
        setCanceledOnTouchOutside(false);
        // initView must run first, because initData sets text and visibility on the views that
        // initView looks up.
        initView();
        initData();
    }


    private void initView() {

        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(context.getString(R.string.hwdevicemodebrandlist_pop));

        rlEt1 = findViewById(R.id.rlEt1);
        tvName1 = findViewById(R.id.tvName1);
        et1 = findViewById(R.id.et1);
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter's result is searched for an opening or closing <mgc> tag. Either one
                // counts as a hit: a toast says the input contains sensitive words and the field
                // is cleared.
                String filterStr = MyApp.getWordFilter().filter_jk_info(s.toString());
                if (filterStr.contains("<mgc>") || filterStr.contains("</mgc>")) {
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    // Clearing the text re-enters this watcher with an empty string.
                    et1.setText("");
                }
            }
        });

        rlEt2 = findViewById(R.id.rlEt2);
        tvName2 = findViewById(R.id.tvName2);
        et2 = findViewById(R.id.et2);
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same check as the first field.
                String filterStr = MyApp.getWordFilter().filter_jk_info(s.toString());
                if (filterStr.contains("<mgc>") || filterStr.contains("</mgc>")) {
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    et2.setText("");
                }
            }
        });

        rlEt3 = findViewById(R.id.rlEt3);
        tvName3 = findViewById(R.id.tvName3);
        et3 = findViewById(R.id.et3);
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same check as the first field.
                String filterStr = MyApp.getWordFilter().filter_jk_info(s.toString());
                if (filterStr.contains("<mgc>") || filterStr.contains("</mgc>")) {
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    et3.setText("");
                }
            }
        });

        rlEt4 = findViewById(R.id.rlEt4);
        tvName4 = findViewById(R.id.tvName4);
        et4 = findViewById(R.id.et4);
        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same check as the first field.
                String filterStr = MyApp.getWordFilter().filter_jk_info(s.toString());
                if (filterStr.contains("<mgc>") || filterStr.contains("</mgc>")) {
                    ToastUtils.showToast("输入内容包含敏感词汇");
                    et4.setText("");
                }

            }
        });
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(this);
        // onClick writes the length error here and leaves the dialog open.
        tvTipsContent = findViewById(R.id.tvTipsContent);
    }

    private void initData() {
        if (device != null) {
            String subsetName = "";
            // When a subset id is present, the subset name is used; otherwise the device's display
            // name is.
            if (!TextUtils.isEmpty(device.getSubsetId())){
                subsetName = device.getSubsetName();
            }else {
                subsetName = device.displayName;
            }
            String[] devNames = null;
            // A comma means there is one name per slot. The split result is padded or cut to
            // exactly four entries, so "A,B" gives [A, B, null, null]. Without a comma, devNames
            // stays null and every visible label below shows the whole name.
            if (subsetName.contains(",")){
                devNames = Arrays.copyOf(subsetName.split(","), 4);
            }
            // Types 41 and 50 show two slots, 42 and 51 show three, 43 and 52 show four, and any
            // other type shows one.
            if ("41".equals(device.getSubsetType()) || "50".equals(device.getSubsetType())) {
                rlEt3.setVisibility(View.GONE);
                rlEt4.setVisibility(View.GONE);

               tvName1.setText(subsetName.contains(",") ? devNames[0] : subsetName);
                tvName2.setText(subsetName.contains(",") ? devNames[1] : subsetName);
            } else if ("42".equals(device.getSubsetType()) || "51".equals(device.getSubsetType())) {
                rlEt4.setVisibility(View.GONE);
                tvName1.setText(subsetName.contains(",") ? devNames[0] : subsetName);
                tvName2.setText(subsetName.contains(",") ? devNames[1] : subsetName);
                tvName3.setText(subsetName.contains(",") ? devNames[2] : subsetName);
            } else if ("43".equals(device.getSubsetType()) || "52".equals(device.getSubsetType())) {
                tvName1.setText(subsetName.contains(",") ? devNames[0] : subsetName);
                tvName2.setText(subsetName.contains(",") ? devNames[1] : subsetName);
                tvName3.setText(subsetName.contains(",") ? devNames[2] : subsetName);
                tvName4.setText(subsetName.contains(",") ? devNames[3] : subsetName);
            } else {
                // This one product id gets a fixed label instead of the stored name.
                if (device.productId == 1086106942) {
                    tvName1.setText("喂食器");
                } else {
                    tvName1.setText(subsetName);
                }

                rlEt2.setVisibility(View.GONE);
                rlEt3.setVisibility(View.GONE);
                rlEt4.setVisibility(View.GONE);
            }
        } else {
            // With no device, productBean chooses the first label: a string resource for this
            // product id and a fixed placeholder otherwise. Only the first row stays visible.
            if (productBean.getProductId() == 1005648347) {
                tvName1.setText(MyApp.getContext().getString(R.string.camera_names));
            } else {
                tvName1.setText("新名称");
            }
            rlEt2.setVisibility(View.GONE);
            rlEt3.setVisibility(View.GONE);
            rlEt4.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                // Each field is trimmed, and an empty one falls back to its label, so an untouched
                // slot keeps its current name. For example, with labels "A" and "B" and "Hall"
                // typed only in the first field, the result for type 41 is "Hall,B".
                String strEt1 = et1.getText().toString().trim();
                String strEt2 = et2.getText().toString().trim();
                String strEt3 = et3.getText().toString().trim();
                String strEt4 = et4.getText().toString().trim();
                if (TextUtils.isEmpty(strEt1)) {
                    strEt1 = tvName1.getText().toString().trim();
                }
                if (TextUtils.isEmpty(strEt2)) {
                    strEt2 = tvName2.getText().toString().trim();
                }
                if (TextUtils.isEmpty(strEt3)) {
                    strEt3 = tvName3.getText().toString().trim();
                }
                if (TextUtils.isEmpty(strEt4)) {
                    strEt4 = tvName4.getText().toString().trim();
                }
                // All four values are checked, hidden slots included, because those also fall back
                // to their labels. A value over 8 characters keeps the dialog open and shows the
                // message.
                if (strEt1.length() > 8 || strEt2.length() > 8 || strEt3.length() > 8 || strEt4.length() > 8) {
                    tvTipsContent.setText(context.getString(R.string.dev_name_length_greater_than_8_bits));
                    return;
                }

                if (device != null) {

                    String subsetType = device.getSubsetType();
                    // A null subset type leaves the name unchanged, but the device is still passed
                    // to the listener.
                    if (subsetType != null) {
                        if (subsetType.equals("41") || subsetType.equals("50")) {
                            device.setSubsetName(strEt1 + "," + strEt2);
                        } else if (subsetType.equals("42") || subsetType.equals("51")) {
                            device.setSubsetName(strEt1 + "," + strEt2 + "," + strEt3);
                        } else if (subsetType.equals("43") || subsetType.equals("52")) {
                            device.setSubsetName(strEt1 + "," + strEt2 + "," + strEt3 + "," + strEt4);
                        } else {
                            // Any other type stores only the first slot.
                            device.setSubsetName(strEt1);
                        }
                    }
                    listener.onModifyName(device);
                } else {
                    // Without a device, only the first slot's value is returned.
                    listener.onModifyName(strEt1);
                }

                dismiss();
                break;
        }
    }

    /**
     * The string overload is called when no device was given. The device overload receives the
     * device after its subset name has been updated in place.
     */
    public interface OnModifyNameListener {
        void onModifyName(String name);

        void onModifyName(CloudDevice device);
    }
}
