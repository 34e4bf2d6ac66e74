/*
 * Fills days with one integer per weekday from the camera's answer and lists them against the
 * week_days names, adding a check mark where the value is 1. A tap flips a value between 0 and 1
 * locally only. Done sends the whole list as a JSON array under days, in the same shape that is
 * read back. Answers for other cameras or parameter ids are skipped after the indicator is hidden.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bluecamlib.BCamera;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.base.CameraBaseActivity;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The days of the week on which a camera's alarm is armed (parameter 8207). A tap turns a day on
 * or off; done writes the days back.
 */
public class Setting_AlarmTimeActivity extends CameraBaseActivity {
    static final int PARAM_DAYS = 8207;
    TextView tvTitle;
    RecyclerView alarm_time_list_view;
    private BCamera camera;
    /**
     * The adapter is given this same list instance, so the handlers clear and refill it in place
     * instead of replacing it; a new list would not reach the adapter.
     */
    private final List<Integer> days = new ArrayList<>();
    private BaseQuickAdapter<Integer, BaseViewHolder> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_alarm_time;
    }

    @Override
    protected void initView(Intent intent) {
        tvTitle.setText(getString(R.string.alarm_days));
        camera = (BCamera) intent.getExtras().getSerializable("BCamera");
        final List<String> names = Arrays.asList(getResources().getStringArray(R.array.week_days));
        adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.itme_multiplexing_1, days) {
            @Override
            protected void convert(BaseViewHolder helper, Integer on) {
                // Each row's name is looked up by its position in week_days, so the camera's array
                // can have no more entries than that resource has names.
                int i = helper.getAdapterPosition();
                helper.setText(R.id.tv1, names.get(i) + (on == 1 ? "  ✓" : ""));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Computing 1 minus the value flips 0 to 1 and 1 to 0, then only the tapped row is
                // redrawn.
                days.set(position, 1 - days.get(position));
                adapter.notifyItemChanged(position);
            }
        });
        alarm_time_list_view.setLayoutManager(new LinearLayoutManager(this));
        alarm_time_list_view.setAdapter(adapter);
        refreshUIshow();
        camera.getCameraParam(PARAM_DAYS);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.done_btn:
                try {
                    refreshUIshow();
                    // Serialises the list in its current order, for example as
                    // {"days":[1,0,0,0,0,0,1]}.
                    camera.setCameraParam(PARAM_DAYS, new JSONObject().put("days", new JSONArray(days)).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetParamsEvent(long handle, long paramId, String params) {
        refreshUIDismiss();
        if (handle != camera.getCamHandler() || paramId != PARAM_DAYS) return;
        try {
            JSONArray a = new JSONObject(params).getJSONArray("days");
            // A missing or non-array days key throws before the clear and leaves the old list as
            // it was. A non-integer entry throws partway through the loop and leaves only the
            // entries read before it.
            days.clear();
            for (int i = 0; i < a.length(); i++) days.add(a.getInt(i));
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            ToastUtils.showToast(getString(R.string.data_parsing_error));
        }
    }

    @Override
    public void onSetParamsEvent(long handle, long paramId, int result) {
        refreshUIDismiss();
        if (handle != camera.getCamHandler() || paramId != PARAM_DAYS) return;
        ToastUtils.showToast(getString(result == 1 ? R.string.set_successfully : R.string.set_failed));
    }
}
