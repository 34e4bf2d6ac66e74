/*
 * Lists playback devices and lets the user pick one. The list's contents and the current selection
 * live in a JdDeviceListPresenter. The presenter calls onJdDeviceInfoChange with the device list,
 * which is copied to the UI thread, handed to the inner adapter and hides the loading view. Each
 * row shows name, online state and whether its uuid matches the presenter's selected uuid. Tapping
 * a row or its checkbox selects that device and opens the music resource screen. Tapping the
 * settings icon opens device setup only when a device is already selected.
 */
package com.ixdelin.lianlianujia.uirebild.music_player;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.uirebild.music_player.activity.JdMusicResourceActivity;
import com.ixdelin.lianlianujia.uirebild.music_player.activity.JdPlaySetDevicesActivity;
import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseMusicActivity;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.api.data.JdDeviceInfo;
import com.judian.support.jdplay.sdk.JdDeviceListContract;
import com.judian.support.jdplay.sdk.JdDeviceListPresenter;

import java.util.ArrayList;
import java.util.List;

public class JdDeviceListActivity extends BaseMusicActivity implements JdDeviceListContract.View {

    TextView tvTitle;
    LinearLayout llLoad;
    ListView lvDev;
    private JdDevicesAdapter mJDDevListAdapter;
    private JdDeviceListPresenter mPresenter;
    /**
     * Starts empty, so the adapter shows zero rows until the first onJdDeviceInfoChange replaces
     * it.
     */
    private List<JdDeviceInfo> devInfos = new ArrayList<>();

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.jddevicelist_tt));
        mJDDevListAdapter = new JdDevicesAdapter();
        lvDev.setAdapter(mJDDevListAdapter);
        // The presenter is built with the application context and this view. It is the source of
        // the device list updates and of the selected uuid each row compares against.
        mPresenter = new JdDeviceListPresenter(MyApp.getAppContext(),this);
        // devInfos is still the empty list at this point unless it was filled earlier, so the
        // loading view normally stays visible until the first device update arrives.
        if (devInfos.size()>0)
        {
            llLoad.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter(Intent intent) {

    }

    private void startSetDevices() {
        IntentUtils.AtoBactivity(JdDeviceListActivity.this, JdPlaySetDevicesActivity.class);
    }

    private void startJdPlayResourceView() {
        IntentUtils.AtoBactivity(JdDeviceListActivity.this, JdMusicResourceActivity.class);
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_dev_list;
    }


    /**
     * Row adapter over the presenter's device list; a null list counts as zero rows.
     */
    class JdDevicesAdapter extends BaseAdapter {

        List<JdDeviceInfo> mJdDeviceInfoList;

        /**
         * Keeps the given list reference and redraws all rows; passing null empties the list.
         */
        public void replaceData(List<JdDeviceInfo> mJdDeviceInfoList) {
            this.mJdDeviceInfoList = mJdDeviceInfoList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mJdDeviceInfoList == null ? 0 : mJdDeviceInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return mJdDeviceInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            if (convertView == null) {
                //convertView引用为空，新创建一个view(通过LayoutInflater来创建)
                convertView = LayoutInflater.from(JdDeviceListActivity.this).inflate(R.layout.item_jd_device, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The selected uuid is read from the presenter for every row, so after selectDevice
            // plus notifyDataSetChanged only the newly selected row shows the pressed checkbox.
            final JdDeviceInfo jdDeviceInfo = mJdDeviceInfoList.get(position);

            holder.deviceName.setText(jdDeviceInfo.getName());
            String selectedDeviceUuid = mPresenter.getSelectedDeviceUuid();

            if (jdDeviceInfo.getUuid().equals(selectedDeviceUuid)) {
                holder.deviceSelect.setImageResource(R.drawable.jdplay_checkbox_press);
            } else {
                holder.deviceSelect.setImageResource(R.drawable.jdplay_check_normal);
            }
            // Any online status above zero counts as online; zero or negative shows offline.
            boolean online = (jdDeviceInfo.getOnlineStatus() > 0) ? true : false;

            if (online) {
                holder.deviceStatus.setSelected(true);
                holder.deviceStatus.setText(getString(R.string.online));
            } else {
                holder.deviceStatus.setSelected(false);
                holder.deviceStatus.setText(getString(R.string.offline));
            }

            // One listener serves the row, its checkbox and its settings icon; it tells them apart
            // by view id, so everything except img_set behaves as a selection.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() != R.id.img_set) {
                        LogUtil.e("selectDevice uuid: " + jdDeviceInfo.getUuid());
                        // Select first, then redraw so the checkbox moves to this row, then open
                        // the resource screen.
                        mPresenter.selectDevice(jdDeviceInfo.getUuid());
                        notifyDataSetChanged();
                        startJdPlayResourceView();
                    } else {
                        // This checks the device manager's current selection rather than the
                        // tapped row, so the settings screen opens for whichever device is
                        // selected, even if it is not this row.
                        JdDeviceInfo curSelcetDevice = JdDeviceManager.getInstance(JdDeviceListActivity.this).getSelectedDevice();
                        if (curSelcetDevice == null) {
                            showToast("请先选择设备");
                        } else {
                            startSetDevices();
                        }
                    }
                }
            };

            holder.deviceItem.setOnClickListener(listener);
            holder.deviceSelect.setOnClickListener(listener);
            holder.imgSet.setOnClickListener(listener);
            return convertView;
        }

        private class ViewHolder {
            private final View contain;
            View deviceItem;
            ImageView imgSet;
            TextView deviceName;
            TextView deviceStatus;
            ImageView deviceSelect;

            public ViewHolder(View contain) {
                this.contain = contain;
                deviceItem = contain.findViewById(R.id.device_item);
                imgSet = contain.findViewById(R.id.img_set);
                deviceName = contain.findViewById(R.id.device_name);
                deviceStatus = contain.findViewById(R.id.device_status);
                deviceSelect = contain.findViewById(R.id.device_select);
            }
        }
    }


    @Override
    public void onJdDeviceInfoChange(final List<JdDeviceInfo> infos) {
        // Device updates may arrive off the main thread, so the list swap and view changes are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (JdDeviceInfo info : infos) {
                    LogUtil.d("infos:" + info.getName() + "  " + info.getOnlineStatus());
                }
                // The field and the adapter share the same list instance passed in by the
                // presenter.
                devInfos = infos;
                mJDDevListAdapter.replaceData(devInfos);
                llLoad.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
