/*
 * Lists the mp4 recordings stored on the phone for one camera device in a three-column grid, and
 * lets the user select and delete them or open one for playback. initView reads the camera and
 * device from the arguments, picks a storage root by the device's product id, and starts
 * LocalVideoTask, which scans that device's video folder in the background and fills the shared
 * data list on the main thread. An outside caller switches edit mode through isEdit, which shows
 * the delete and select-all bar and marks every bean, and both buttons then work on the same list
 * the adapter draws. Deletion runs in a second background task after a confirm dialog;
 * isFragmentinit, cleared in onDestroy, stops that task from touching the popup and adapter
 * afterwards.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bluecamlib.CameraBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.module.camera.constant.CameraConstant;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.hc_camera.activity.LocalVideoPlayActivity;
import com.ixdelin.lianlianujia.uirebild.hc_camera.adapter.VideoAdapter;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.HCCameraConstant;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.VideoBean;
import com.ixdelin.lianlianujia.uirebild.hc_camera.event.UpdateEditorEvent;
import com.ixdelin.lianlianujia.utils.IntentUtils;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import butterknife.BindView;

public class PhoneLocalVideoFragment extends BaseFragment {
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.llPopup)
    LinearLayout llPopup;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    private boolean isSelectAll;//是否是全选状态
    private boolean isEdit;//是否可在正编辑
    /**
     * Loading popup shown from the delete confirm until the delete task finishes.
     */
    private LoadingPopup refresh1;
    private VideoAdapter adapter;
    /**
     * data is the list the adapter renders, so each change to it must be followed by
     * notifyDataSetChanged; selectData is a reused buffer rebuilt from the checked beans on each
     * delete click.
     */
    private ArrayList<VideoBean> data, selectData;
    /**
     * Device MAC taken from cameraBean, used as the per-device subfolder name and copied onto a
     * bean before playback.
     */
    private String gid;
    private SimpleDateFormat sdf;
    /**
     * An AsyncTask runs at most once, so its status stays PENDING when no storage root matched,
     * and setLisenter reads that status.
     */
    private LocalVideoTask task;
    private DeviceDB device;
    private CameraBean cameraBean;
    private boolean isFragmentinit;//内部自己连接的fragment是否初始化直接更新
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_title_recyclerview;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The arguments must hold a "cameraBean", or getDevMac throws a NullPointerException;
        // "device" may be null, in which case no scan starts.
        Bundle bundle = getArguments();
        cameraBean = (CameraBean) bundle.getSerializable("cameraBean");
        device = (DeviceDB) bundle.getSerializable("device");
        gid = cameraBean.getDevMac();
        isFragmentinit = true;
        sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        data = new ArrayList<>();
        selectData = new ArrayList<>();
        adapter = new VideoAdapter(data);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        task = new LocalVideoTask();
        // With a null device or a product id matching neither value, the task is never executed,
        // the list stays empty and the spinner is not started.
        if (device != null) {
            if (device.getProductId() == 1022982375) {
                // The scanned path is root, separator, gid, separator, "video"; for gid "AB" that
                // is root/AB/video.
                task.execute(HCCameraConstant.cameraPath + File.separator + gid + File.separator + "video");//开始查找该设备目录下的文件
            } else if (device.getProductId() == 1005648347) {
                task.execute(CameraConstant.cameraPath + File.separator + gid + File.separator + "video");//开始查找该设备目录下的文件
            }

        }


        refresh1 = new LoadingPopup(getActivity());
        setLisenter();
    }


    private void setLisenter() {
        // When a scan was started, the spinner runs until its onPostExecute stops it, and
        // pull-to-refresh stays off.
        swr.setRefreshing(task.getStatus() != AsyncTask.Status.PENDING);
        swr.setEnabled(false);
        // Delete button: gathers the checked beans and asks for confirmation only if at least one
        // is checked.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                selectData.clear();
                for (int i = 0; i < data.size(); i++) {
                    VideoBean bean = data.get(i);
                    if (bean.isSelection()) {
                        selectData.add(bean);
                    }
                }
                if (selectData.size() > 0) {
                    warmTipsDialog(selectData);
                } else {
                    ToastUtils.showToast("没有选中的视频");
                }
            }
        });
        // Select-all button: flips isSelectAll and its label, applies the new state to every bean,
        // then redraws.
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全选
                if (isSelectAll) {
                    isSelectAll = false;
                    tv2.setText("全选");
                } else {
                    isSelectAll = true;
                    tv2.setText("取消全选");
                }
                Iterator<VideoBean> iterator = data.iterator();
                while (iterator.hasNext()) {
                    VideoBean bean = iterator.next();
                    bean.setSelection(isSelectAll);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Before opening the player, the clicked bean gets its parent path and gid, so the
        // serialized bean is enough for the play activity to use.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoBean bean = data.get(position);
                bean.setParentPath(HCCameraConstant.cameraPath);
                bean.setGid(gid);
                Bundle bundle = new Bundle();
                bundle.putSerializable("VideoBean", bean);
                IntentUtils.AtoBactivity(getActivity(), LocalVideoPlayActivity.class, bundle);
            }
        });
    }


    /**
     * Shows the confirm dialog; cancelling does nothing, and confirming starts the background
     * delete.
     */
    private void warmTipsDialog(final ArrayList<VideoBean> selectData) {
        new NewWarmTipsDialog(getContext(),
                getString(R.string.are_you_sure_you_want_delete_the_selected_video),
                "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                refresh1.showPopupWindow();
                // The snapshot keeps the set being deleted fixed, because the shared selectData
                // buffer is cleared and refilled on the next delete click.
                final ArrayList<VideoBean> toDelete = new ArrayList<>(selectData);
                // Deletes the files off the main thread; they are dropped from the list and the
                // adapter is refreshed in onPostExecute.
                new AsyncTask<ArrayList<VideoBean>, Object, String>() {
                    @Override
                    protected String doInBackground(ArrayList<VideoBean>... arrayLists) {
                        Iterator<VideoBean> iterator = toDelete.iterator();
                        while (iterator.hasNext()) {
                            VideoBean bean = iterator.next();
                            // The result of delete is ignored, so a bean leaves the list even if
                            // its file could not be removed.
                            File file = new File(bean.getPath());
                            file.delete();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        // removeAll matches beans with VideoBean.equals, and it runs even after
                        // onDestroy, since only the UI calls are guarded.
                        data.removeAll(toDelete);
                        if (isFragmentinit) {/*内部自己连接的fragment是否初始化直接更新*/
                            refresh1.dismiss();
                            adapter.notifyDataSetChanged();
                        }
                        // After deleting while select-all was on, an UpdateEditorEvent is posted
                        // to RxBus subscribers.
                        if (isSelectAll) {
                            RxBus.getInstance().post(new UpdateEditorEvent());
                        }
                    }
                }.execute(selectData);
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * 编辑
     */
    public void isEdit(boolean isEdit) {
        // The flag is always stored, but the bar and the beans are only updated once the views
        // exist and until onDestroy.
        this.isEdit = isEdit;
        if (isFragmentinit) {/*内部自己连接的fragment是否初始化直接更新*/
            if (isEdit) {
                llPopup.setVisibility(View.VISIBLE);
                tv2.setText(getString(R.string.all_election));
            } else {
                llPopup.setVisibility(View.GONE);
                // Leaving edit mode clears select-all and every selection, so the next edit
                // session starts with nothing checked.
                isSelectAll = false;
                Iterator<VideoBean> iterator = data.iterator();
                while (iterator.hasNext()) {
                    VideoBean bean = iterator.next();
                    bean.setSelection(false);
                }
            }
            Iterator<VideoBean> iterator = data.iterator();
            while (iterator.hasNext()) {
                VideoBean bean = iterator.next();
                bean.setEdit(isEdit);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Scans one folder without descending into subfolders; found is built on the worker thread and
     * only read in onPostExecute on the main thread.
     */
    class LocalVideoTask extends AsyncTask<String, String, String> {

        private ArrayList<VideoBean> found;

        @Override
        protected String doInBackground(String... strings) {
            String path = strings[0];

            File file = new File(path);
            if (file.exists()) {
                if (file.isDirectory()) {
                    //目录文件
                    File[] files = file.listFiles();
                    // listFiles returns null on an I/O error; found then stays null and the
                    // current list is kept.
                    if (files == null) {
                        return null;
                    }
                    found = new ArrayList<>();
                    for (File f : files) {
                        if (f.isFile()) {
                            String name = f.getName();
                            // Any file name ending in mp4 counts, and the test is case-sensitive.
                            if (name.endsWith("mp4")) {

                                String p = f.getAbsolutePath();
                                // A name with no dot is shown as it is.
                                if (name.indexOf(".") != -1) {
                                    // The text before the first dot must be epoch milliseconds,
                                    // e.g. "1700.mp4" gives 1700. A non-numeric prefix keeps
                                    // the raw name.
                                    try {
                                        long time = Long.parseLong(name.split("\\.")[0]);
                                        name = sdf.format(new Date(time));
                                    } catch (NumberFormatException e) {
                                    }
                                }
                                VideoBean videoBean = new VideoBean();
                                videoBean.setPath(p);
                                videoBean.setName(name);
                                found.add(videoBean);
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            swr.setRefreshing(false);
            // When the folder was missing or unreadable, found is null and the old list stays, but
            // the spinner still stops.
            if (found != null) {
                data.clear();
                data.addAll(found);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFragmentinit=false;
        // cancel(true) interrupts a running scan and keeps its onPostExecute from running; delete
        // tasks already started are not cancelled.
        task.cancel(true);

    }

}
