/*
 * Lists the video files stored on a camera's card for one day and opens a playback screen for the
 * file tapped. initView takes a BCamera from the launching intent and immediately requests today's
 * files; the query button clears the list and requests the day picked in the DatePicker instead.
 * Results arrive through onRecordFileList, one file per call, and each file's list change is
 * posted with runOnUiThread so the adapter is touched only on the main thread.
 */
package com.ixdelin.lianlianujia.module.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bluecamlib.BCamera;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.module.camera.RecordBean;
import com.ixdelin.lianlianujia.module.camera.adapter.RecordListAdapter;
import com.ixdelin.lianlianujia.module.camera.base.CameraBaseActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecordListActivity extends CameraBaseActivity implements RecordListAdapter.OnItemClickListener {


    TextView tvTitle;
    DatePicker datePicker;
    Button query_btn;
    RecyclerView record_list_view;
    private BCamera camera;
    private Bundle bundle;
    private RecordListAdapter recordListAdapter;
    private List<RecordBean> recordList = new ArrayList<>();
    private int recordCount = 0;
    /**
     * Used both to parse and to re-format each file's time; a time that fails to parse leaves the
     * row's start time empty.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @Override
    protected int getLayout() {
        return R.layout.activity_record_list;
    }

    @Override
    protected void initView(Intent savedInstanceState) {
        tvTitle.setText(getString(R.string.video_list));

        // Despite its name the parameter is an Intent, and its extras must hold a serialized
        // BCamera under the key "BCamera", or the calls below fail.
        bundle = savedInstanceState.getExtras();
        camera = (BCamera) bundle.getSerializable("BCamera");

        recordListAdapter = new RecordListAdapter(RecordListActivity.this, recordList, this);
        record_list_view.setAdapter(recordListAdapter);
        record_list_view.setLayoutManager(new LinearLayoutManager(this));

        // Paired with refreshUIDismiss, which runs at the start of every onRecordFileList
        // callback.
        refreshUIshow();

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. Start and end are the same
        // date, which limits the request to a single day.
        camera.getTfVideoList(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.query_btn:
                refreshUIshow();
                queryRecordList();
                break;
        }
    }

    private void queryRecordList() {

        int day = datePicker.getDayOfMonth();
        // DatePicker.getMonth is also 0-based; a picker set to its first month yields month 1
        // here.
        int month = datePicker.getMonth() + 1;
        int year = datePicker.getYear();
        LogUtil.e("day=" + day + "/month=" + month + "/year=" + year);
        // The old rows are removed and the adapter told before the new request goes out, so the
        // new day's results start from an empty list.
        recordList.clear();
        recordListAdapter.notifyDataSetChanged();
        camera.getTfVideoList(year, month, day, year, month, day);

    }


    @Override
    public void onRecordFileList(long handle, int fileCount, String filename, String time, int filelength) {
        refreshUIDismiss();
        // With no files, a toast is shown on the main thread and nothing is added to the list.
        if (fileCount == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getString(R.string.please_check_whether_your_camera_is_not_plugged_in_sd_card));
                }
            });
            return;
        }

        // Results whose handle differs from this camera's handle are ignored.
        if (handle == camera.getCamHandler()) {
            recordCount++;
            String start_time = "";
            try {
                Date result = format.parse(time);
                start_time = format.format(result);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            final RecordBean recordBean = new RecordBean(camera.getCameraBean().getDevID(), filename, start_time, filelength);
            LogUtil.e("录像的记录", recordBean.toString());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordList.add(recordBean);
                    // The index is the new last position: adding the third file notifies an insert
                    // at position 2.
                    recordListAdapter.notifyItemInserted(recordList.size() - 1);
                }
            });
        }


    }

    @Override
    public void onItemClick(RecordBean recordBean) {
        if (recordBean != null) {
            // The key has a trailing space, so the playback screen must read exactly "recordbean
            // ". The same bundle also still carries the BCamera, so both travel to the next
            // screen.
            bundle.putSerializable("recordbean ", recordBean);
            IntentUtils.AtoBactivity(this, TfVideoPlayActivity.class, bundle);
        } else {
            ToastUtils.showToast(getString(R.string.parameter_error));
        }

    }
}
