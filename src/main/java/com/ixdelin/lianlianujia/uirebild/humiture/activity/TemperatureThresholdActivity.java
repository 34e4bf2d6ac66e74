/*
 * Shows a screen for picking high and low temperature alarm thresholds. initView sets the title,
 * icons and label text, builds degree strings from -50℃ to 100℃, and creates one bottom picker
 * popup. Both threshold rows share that popup. Each tap reloads it with the full list, the entry
 * matching that row's shown value preselected, and a row-specific title. Confirming a choice shows
 * the picked string in a toast.
 */
package com.ixdelin.lianlianujia.uirebild.humiture.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.SwitchViewSuper;
import com.ixdelin.lianlianujia.view.popupview.SingleSelectorBottomPopup;

import java.util.ArrayList;

public class TemperatureThresholdActivity extends BaseActivity {
    @BindView(R.id.tvHighThreshold)
    TextView tvHighThreshold;
    @BindView(R.id.tvLowThreshold)
    TextView tvLowThreshold;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivIcon1)
    ImageView ivIcon1;
    @BindView(R.id.ivIcon2)
    ImageView ivIcon2;
    @BindView(R.id.swichHighThreshold)
    SwitchViewSuper swichHighThreshold;
    @BindView(R.id.swichLowThreshold)
    SwitchViewSuper swichLowThreshold;
    private SingleSelectorBottomPopup popup;
    /**
     * Entry i holds (i - 50) + "℃", so a temperature's index is degrees + 50.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.set_temperature_alarm_threshold));
        ivIcon1.setImageResource(R.mipmap.new_wendu);
        ivIcon2.setImageResource(R.mipmap.new_wendu);
        tvHighThreshold.setText("高温阈值：28℃");
        tvLowThreshold.setText("低温阈值：-6℃");

        swichHighThreshold.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

            }
        });
        swichLowThreshold.setOnToggleChanged(new SwitchViewSuper.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {

            }
        });
        // The range -50 to 100 inclusive gives 151 entries, with -50℃ at index 0 and 100℃ at index
        // 150.
        for (int x = -50; x <= 100; x++) {
            dataList.add(x + "℃");
        }
        createPop();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_temperature_threshold;
    }

    /**
     * Builds the popup and its confirm listener only on the first call; later calls return without
     * change.
     */
    private void createPop() {
        if (popup == null) {
            popup = new SingleSelectorBottomPopup(this);
            popup.setOnConfirmListener(new SingleSelectorBottomPopup.OnConfirmListener() {
                @Override
                public void onConfirm(String result) {
                    ToastUtils.showToast(result);
                }
            });
        }
    }

    @OnClick({R.id.ivBack, R.id.rlHighThreshold, R.id.rlLowThreshold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlHighThreshold:
                // The popup is shared with the low row, so its list, index and title are set again
                // on every tap.
                if (popup == null) {
                    createPop();
                }
                // "28℃" is found at 28 + 50 = 78. If it were absent, the index would stay 0, which
                // is -50℃.
                int index = 0;
                for (int y = 0; y < dataList.size(); y++) {
                    if (dataList.get(y).equals("28℃")) {
                        index = y;
                    }
                }
                popup.setDataList(dataList, index);
                popup.setTitle("请选择高温阀值");
                popup.showPopupWindow();
                break;
            case R.id.rlLowThreshold:
                if (popup == null) {
                    createPop();
                }
                int index1 = 0;
                for (int y = 0; y < dataList.size(); y++) {
                    // This row matches by substring rather than equality. Among -50℃ to 100℃, only
                    // "-6℃" itself contains "-6℃" (for example, "-16℃" does not), so index1 ends
                    // at -6 + 50 = 44.
                    if (dataList.get(y).contains("-6℃")) {
                        index1 = y;
                    }
                }
                popup.setDataList(dataList, index1);
                popup.setTitle("请选择低温阀值");
                popup.showPopupWindow();
                break;
        }
    }
}
