/*
 * Builds a voice-assistant help screen with three parts: a list of sample command strings taken
 * from resources, a label showing the selected speech type, and a popup for changing that type.
 * The type is an int stored under "speak_type" in SharedPreferencesMgr. initView reads the stored
 * value, and the popup callback writes it back, updates the label and posts a SpeakTypeEvent on
 * RxBus. Clicks on the back icon and on the selector row reach onClick through the generated
 * binding class.
 */
package com.ixdelin.lianlianujia.uirebild.speak.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseActivity;
import com.ixdelin.lianlianujia.uirebild.speak.adapter.SpeakHelpAdapter;
import com.ixdelin.lianlianujia.uirebild.speak.event.SpeakTypeEvent;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.view.popupview.SpeakLanguagePopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpeakHelpActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvBc;
    RelativeLayout llTop;
    RecyclerView rv5;
    RelativeLayout rlSelect;
    /**
     * This binary literal equals 1024 + 512 + 1 = 1537. That is the first case in initView's
     * switch and the default used when nothing is stored.
     */
    private static int PTH_SPEAK = 0b0000011000000001;
    private int speak = PTH_SPEAK;
    private List<String> list = new ArrayList<>();
    private SpeakHelpAdapter speakHelpAdapter;
    private String[] tips;
    private TextView tvSc;
    private SpeakLanguagePopup autoLocatedPopup5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_speak_help;
    }

    @Override
    protected void initView(Intent savedInstanceState) {
        tvTitle.setText(getString(R.string.yyzs));
        tips = new String[]{getString(R.string.open_room_light),
                getString(R.string.close_room_light),
                getString(R.string.open_lock),
                getString(R.string.open_room_curtain),
                getString(R.string.red_light),
                getString(R.string.close_light)};
        list.addAll(Arrays.asList(tips));
        speak = SharedPreferencesMgr.getInt("speak_type", PTH_SPEAK);
        autoLocatedPopup5 = new SpeakLanguagePopup(this);

        // Only these four codes set the label. Any other stored value leaves tvBc with whatever
        // text the layout gave it.
        switch (speak) {
            case 1537:
                tvBc.setText(getString(R.string.speak_pth));
                break;
            case 1637:
                tvBc.setText(getString(R.string.speak_yy));
                break;
            case 1737:
                tvBc.setText(getString(R.string.speak_english));
                break;
            case 1837:
                tvBc.setText(getString(R.string.speak_sch));
                break;
        }
        speakHelpAdapter = new SpeakHelpAdapter(list);
        View inflate = View.inflate(this, R.layout.item_shezhi_adapter_flowter, null);
        tvSc = inflate.findViewById(R.id.tv_sc);
        tvSc.setText(getString(R.string.wzdl));
        // The footer's tv_sc acts as a close button, because its listener below only finishes the
        // activity.
        speakHelpAdapter.setFooterView(inflate);
        rv5.setLayoutManager(new LinearLayoutManager(this));
        rv5.setAdapter(speakHelpAdapter);
        rv5.addItemDecoration(new SimplePaddingDecoration(this));
        tvSc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        autoLocatedPopup5.setOnClickScalePopupItemLisenter(new SpeakLanguagePopup.OnClickScalePopupItemLisenter() {
            @Override
            public void onClick(int pos, String title) {
                // The popup's pos is stored unchanged, and on the next visit the switch above
                // matches against it. So only 1537, 1637, 1737 or 1837 restore a label there.
                SharedPreferencesMgr.setInt("speak_type", pos);
                speak = pos;
                tvBc.setText(title);
                RxBus.getInstance().post(new SpeakTypeEvent(speak));

            }
        });
    }

    /**
     * Shared handler for the two bound views, chosen by view id. The popup opens anchored to
     * rlSelect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select:
                LogUtil.e("你好ss");
                autoLocatedPopup5.showPopupWindow(rlSelect);
                break;
        }
    }
}
