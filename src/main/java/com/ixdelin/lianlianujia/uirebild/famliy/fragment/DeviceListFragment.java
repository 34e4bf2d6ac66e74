/*
 * One room's device grid on the home screen, run by a DeviceListPresenter. newInstance stores the
 * room and family in the arguments, and initPresenter builds the presenter from them. initView
 * then sets up the two-column grid and asks the presenter to attach its listeners and load data.
 * The adapter arrives through bindAdapter, the View callback of IDeviceListLisenter. The public
 * refresh methods let outside code push cloud results, online states and status messages into the
 * page, and each one only forwards to the presenter.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iot.cloud.sdk.bean.CloudDeviceStatus;
import com.iot.cloud.sdk.bean.MessageData;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.db.FamilyDB;
import com.ixdelin.lianlianujia.db.RoomDB;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.DeviceListAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.event.RecyclerViewTopEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IDeviceListLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.DeviceListPresenter;

import java.util.List;

/**
 * One room's page of the home screen: the devices of that room, two a row.
 */
public class DeviceListFragment extends BaseFragment implements IDeviceListLisenter.View {
    /**
     * Argument keys; initPresenter reads the beans back with these same keys.
     */
    private static final String ROOM = "room";
    private static final String FAMILY = "family";

    private RecyclerView rvDevice;

    /**
     * The beans go through the arguments rather than fields, so Android can hand them back when it
     * recreates the fragment.
     */
    public static DeviceListFragment newInstance(RoomDB roomDB, FamilyDB familyDB) {
        DeviceListFragment fragment = new DeviceListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ROOM, roomDB);
        bundle.putSerializable(FAMILY, familyDB);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    protected void initPresenter() {
        // The arguments are only set by newInstance, so a fragment made any other way fails here.
        setPresenter(new DeviceListPresenter((RoomDB) getArguments().getSerializable(ROOM),
                (FamilyDB) getArguments().getSerializable(FAMILY)));
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rvDevice = view.findViewById(R.id.rv_device);
        rvDevice.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The home screen allows pull-to-refresh only while this list is at its top.
        rvDevice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(-1) is false when the list cannot move up, that is, when it
                // sits at its top. The state is posted on every scroll-state change, not only when
                // scrolling stops.
                RxBus.getInstance().post(new RecyclerViewTopEvent(!recyclerView.canScrollVertically(-1)));
            }
        });
        // rvDevice is assigned above, so an adapter handed over through bindAdapter during these
        // calls has a view to attach to.
        getPresenter().initLisenter();
        getPresenter().getDate();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void bindAdapter(DeviceListAdapter adapter) {
        rvDevice.setAdapter(adapter);
    }

    /** Redraws the rows from the devices held now. */
    public void refreshview() {
        // Before initView, or before an adapter is bound, this does nothing.
        if (rvDevice != null && rvDevice.getAdapter() != null) {
            rvDevice.getAdapter().notifyDataSetChanged();
        }
    }

    /** Loads the room's devices from the cloud; isGet also loads the IR remote devices. */
    public void refreshRoomDevice2(boolean isGet) {
        // Calls that come before initPresenter are dropped, not queued; every forwarding method
        // below has the same guard.
        if (getPresenter() != null) {
            getPresenter().getCloudData(isGet);
        }
    }

    public void refreshRoomDeviceOnline(List<CloudDeviceStatus> list) {
        if (getPresenter() != null) {
            getPresenter().refreshOnline(list);
        }
    }

    public void onNotifiUI(String subsetId, String name, DeviceDB deviceDB, int positionId) {
        if (getPresenter() != null) {
            getPresenter().onNotifiUI(subsetId, name, deviceDB, positionId);
        }
    }

    public void refreshUI(List<MessageData> list, String iotId, String subIotId, DeviceDB deviceDB) {
        if (getPresenter() != null) {
            getPresenter().refreshDeviceStatus(list, iotId, subIotId, deviceDB);
        }
    }

    public void notifyDeviceStatus() {
        if (getPresenter() != null) {
            getPresenter().notifiDevice();
        }
    }

    public void notifyDeviceStatus(DeviceDB deviceDB) {
        if (getPresenter() != null) {
            getPresenter().notifiDevice(deviceDB);
        }
    }

    @Override
    public DeviceListPresenter getPresenter() {
        return (DeviceListPresenter) super.getPresenter();
    }
}
