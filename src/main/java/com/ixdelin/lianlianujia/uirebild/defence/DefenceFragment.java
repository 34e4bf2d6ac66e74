/*
 * Builds the defence tab. It lists locally stored devices whose subset type is one of five codes,
 * reloads them on pull-to-refresh, on creation and on lazy load, and opens a device's security
 * records when its row is tapped. The radio group sends an alarmState value to every listed device
 * whenever the checked mode changes. The list and the adapter share one ArrayList, so
 * queryDefenceDev refills that list in place and then notifies the adapter.
 */
package com.ixdelin.lianlianujia.uirebild.defence;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.defence.activity.DefenceSetActivity;
import com.ixdelin.lianlianujia.uirebild.defence.activity.SecurityRecordActivity;
import com.ixdelin.lianlianujia.uirebild.defence.adapter.DefenceDevAdapter;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.SendContrlUtils;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 功能描述 :守卫
 */
public class DefenceFragment extends BaseFragment {
    @BindView(R.id.rgTab)
    RadioGroup radioGroup;
    @BindView(R.id.tvDefenseStatus)
    TextView tvDefenseStatus;
    @BindView(R.id.tvDefenseTime)
    TextView tvDefenseTime;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The same instance is handed to the adapter. It is cleared and refilled but never replaced,
     * so the adapter always sees the current rows.
     */
    private List<DeviceDB> mDefenceDev;
    private DefenceDevAdapter mDefenceDevAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_defence;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View parent, Bundle savedInstanceState) {
        mDefenceDev = new ArrayList<>();
        mDefenceDevAdapter = new DefenceDevAdapter(getContext(), mDefenceDev);
        recyclerview.setAdapter(mDefenceDevAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // setLisenter dereferences mDefenceDevAdapter, so it must run after the adapter is created
        // above.
        setLisenter();
        queryDefenceDev();
    }

    private void setLisenter() {
        swr.setRefreshing(false);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryDefenceDev();
            }
        });
        mDefenceDevAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row position indexes mDefenceDev directly, which matches the adapter because
                // both hold the same list. SecurityRecordActivity receives the device under the
                // key "DeviceDB".
                bundle.putSerializable("DeviceDB", (Serializable) mDefenceDev.get(position));
                IntentUtils.AtoBactivity(getActivity(), SecurityRecordActivity.class, bundle);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the group's checked id rather than the i argument. An id that matches none
                // of the three cases sends nothing.
                int checkID = radioGroup.getCheckedRadioButtonId();
                switch (checkID) {
                    // Home defence and out defence both send alarmState 0, and withdrawal sends 1.
                    // Each is sent to every device currently listed, so an empty list sends
                    // nothing.
                    case R.id.rbFabricationHome:
                        for (DeviceDB db : mDefenceDev) {
                            SendContrlUtils.contrlAlarmDevice(db, "alarmState", 0);
                        }
                        break;
                    case R.id.rbWithdrawalDefence:
                        for (DeviceDB db : mDefenceDev) {
                            SendContrlUtils.contrlAlarmDevice(db, "alarmState", 1);
                        }
                        break;
                    case R.id.rbOutDefence:
                        for (DeviceDB db : mDefenceDev) {
                            SendContrlUtils.contrlAlarmDevice(db, "alarmState", 0);
                        }
                        break;
                }
            }
        });
    }

    /** The tab shown for the first time: the sensors added since the screen was built are listed. */
    @Override
    protected void lazyLoad() {
        queryDefenceDev();
    }

    private void queryDefenceDev() {
        // With no stored family id, the query falls back to rows with flag 0 instead of filtering
        // by family.
        String fId = SharedPreferencesMgr.getString("familyId", "");
        List<DeviceDB> deviceDBS;
        if (!TextUtils.isEmpty(fId)) {
            deviceDBS = LitePal.where("fId=?", fId).find(DeviceDB.class);
        } else {
            deviceDBS = LitePal.where("flag=0").find(DeviceDB.class);
        }
        // Clearing before the refill stops repeated reloads from duplicating rows.
        mDefenceDev.clear();
        for (DeviceDB db : deviceDBS) {
            String subsetType = db.getSubsetType();
            // Null or empty subset types are skipped before the equals checks. Only the exact
            // listed strings pass, so "160" is kept while "161" is not.
            if (subsetType != null && !subsetType.equals("")) {
                if (subsetType.equals("160") || subsetType.equals("164")
                        || subsetType.equals("168") || subsetType.equals("171")
                        || subsetType.equals("173")) {
                    mDefenceDev.add(db);
                }
            }
        }
        // Stops the pull-to-refresh spinner after every reload, whether the reload came from a
        // swipe, initView or lazyLoad.
        swr.setRefreshing(false);
        mDefenceDevAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.tvSet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSet:
                IntentUtils.AtoBactivity(getContext(), DefenceSetActivity.class);
                break;
        }
    }
}
