/*
 * Shows a three-column grid of the PNG files stored in one device's picture folder on the phone,
 * lets the user select and delete them, and opens an image browser on tap. initView reads
 * cameraBean and device from the arguments, builds the adapter over data and starts
 * LocalPictureTask. That task scans the folder on a worker thread and swaps data and
 * sourceImageList on the main thread. The two lists are filled and trimmed together, so a grid
 * position is also an index into the browser's path list. Edit mode is switched from outside
 * through isEdit and shows the delete and select-all bar. Deletions go through a confirmation
 * dialog and a second background task.
 */
package com.ixdelin.lianlianujia.uirebild.hc_camera.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.speech.utils.LogUtil;
import com.bluecamlib.CameraBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.db.DeviceDB;
import com.ixdelin.lianlianujia.module.camera.constant.CameraConstant;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.hc_camera.adapter.PictureAdapter;
import com.ixdelin.lianlianujia.uirebild.hc_camera.constant.HCCameraConstant;
import com.ixdelin.lianlianujia.uirebild.hc_camera.engine.GlideImageEngine;
import com.ixdelin.lianlianujia.uirebild.hc_camera.entry.PicBean;
import com.ixdelin.lianlianujia.uirebild.hc_camera.event.UpdateEditorEvent;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.ixdelin.lianlianujia.view.dialog.NewWarmTipsDialog;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 手机本地图片
 */
public class PhoneLocalPictureFragment extends BaseFragment {


    /**
     * These five views are assigned by PhoneLocalPictureFragment_ViewBinding. They are null before
     * binding and again after unbind.
     */
    SwipeRefreshLayout swr;
    RecyclerView recyclerview;
    LinearLayout llPopup;
    TextView tv1;
    TextView tv2;

    private boolean isEdit;
    /**
     * Set by the tv2 toggle and cleared when edit mode ends. It is also checked after a deletion
     * to decide whether to post UpdateEditorEvent.
     */
    private boolean isSelectAll;
    /**
     * The adapter holds this same list, so it is only ever cleared, refilled or trimmed in place,
     * never reassigned after initView.
     */
    private ArrayList<PicBean> data;
    private ArrayList<PicBean> selectData;
    private PictureAdapter adapter;
    private CameraBean cameraBean;
    private DeviceDB device;
    /**
     * Device MAC taken from cameraBean. It becomes the per-device folder name in the scan path.
     */
    private String gid;
    /**
     * True from initView until onDestroy. It guards isEdit and the delete task against touching
     * views after the fragment is gone.
     */
    private boolean isFragmentinit;
    private SimpleDateFormat sdf;
    private LoadingPopup refresh1;
    /**
     * The most recently started scan, which onDestroy cancels.
     */
    private LocalPictureTask task;
    /**
     * True while a scan is in flight. It keeps pull-to-refresh from starting a second scan on top
     * of a running one.
     */
    private boolean isStayExecute;

    /**
     * 图片加载动画
     */
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;//默认图片动画
    /**
     * 指示器UI展示
     */
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;//默认数字类型Number
    /**
     * 加载图片框架
     */
    private ImageEngine imageEngine = new GlideImageEngine();
    /**
     * 设置当可以翻转屏幕的时候，允许旋转方向
     */
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    /**
     * 这里需要单独图片集合
     */
    private ArrayList<String> sourceImageList;
    /**
     * 打开Activity的动画
     */
    private int openAnim = R.anim.mn_browser_enter_anim;
    /**
     * 关闭Activity的动画
     */
    private int exitAnim = R.anim.mn_browser_exit_anim;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_title_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Both "cameraBean" and "device" must be in the arguments as Serializable. A fragment
        // created without arguments fails here, because getArguments returns null.
        cameraBean = (CameraBean) bundle.getSerializable("cameraBean");
        device = (DeviceDB) bundle.getSerializable("device");
        gid = cameraBean.getDevMac();

        isFragmentinit = true;
        // Used to turn millisecond file names into yyyy/MM/dd HH:mm:ss text in the device's
        // default time zone.
        sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        data = new ArrayList<>();
        selectData = new ArrayList<>();

        sourceImageList = new ArrayList<>();
        adapter = new PictureAdapter(data);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The scan starts before refresh1 and the listeners exist. This is fine because
        // onPostExecute is delivered on a later main-thread turn, after setLisenter has already
        // run.
        executeLocalPictureTask();
        refresh1 = new LoadingPopup(getActivity());
        setLisenter();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * An inner AsyncTask that builds fresh lists on a worker thread. It publishes them only in
     * onPostExecute, so the lists the adapter reads are never changed off the main thread.
     */
    class LocalPictureTask extends AsyncTask<String, String, String> {

        private ArrayList<PicBean> newData;
        private ArrayList<String> newSourceImageList;

        @Override
        protected String doInBackground(String... strings) {
            // The single argument is the folder to scan, as built by executeLocalPictureTask.
            String path = strings[0];
            File filepath = new File(path);
            if (filepath.exists() && filepath.isDirectory()) {
                File[] files = filepath.listFiles();
                // listFiles returns null on an I/O error. newData then stays null, so
                // onPostExecute keeps the current list.
                if (files == null) {
                    return null;
                }
                // The lists are replaced only when the folder exists, so a refresh rebuilds them
                // instead of appending.
                newData = new ArrayList<>();
                newSourceImageList = new ArrayList<>();
                for (File f : files) {
                    if (f.isFile()) {
                        String name = f.getName();
                        // The suffix check is case-sensitive and has no dot, so "a.PNG" is skipped
                        // and any name ending in the letters png is tried.
                        if (name.endsWith("png")) {
                            try {
                                String absolutePath = f.getAbsolutePath();
                                FileInputStream inputStream = new FileInputStream(absolutePath);
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inSampleSize = 4;  //图片的长宽都是原来的1/4
                                // decodeStream returns null for data it cannot decode. The bean is
                                // still added, carrying a null bitmap.
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                inputStream.close();
                                // A name like 123.png becomes "123", which is parsed as
                                // milliseconds and formatted with sdf. A name like shot.png fails
                                // to parse and keeps its full name, extension included.
                                if (name.indexOf(".") != -1) {
                                    String substring = name.split("\\.")[0];
                                    try {
                                        long millis = Long.parseLong(substring);
                                        name = sdf.format(new Date(millis));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                PicBean bean = new PicBean();
                                bean.setPath(absolutePath);
                                bean.setName(name);
                                bean.setBitmap(bitmap);
                                // The bean and its path are appended together, which keeps data
                                // and sourceImageList index-aligned.
                                newData.add(bean);
                                newSourceImageList.add(absolutePath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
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
            // Clearing the flag here is what lets the next pull-to-refresh start a new scan.
            isStayExecute = false;
            if (newData != null) {
                // clear plus addAll keeps the same list objects that the adapter and the image
                // browser already hold.
                data.clear();
                data.addAll(newData);
                sourceImageList.clear();
                sourceImageList.addAll(newSourceImageList);
            }
            // The spinner stops whether or not the lists changed.
            swr.setRefreshing(false);
            adapter.notifyDataSetChanged();
        }
    }

    private void executeLocalPictureTask() {
        if (!isStayExecute) {
            isStayExecute = true;
            task = new LocalPictureTask();
            // The device's product ID chooses which constant root to scan. The full path is
            // root/gid/picture.
            if (device.getProductId() == 1022982375) {
                task.execute(HCCameraConstant.cameraPath + File.separator + gid + File.separator + "picture");
            } else if (device.getProductId() == 1005648347) {
                task.execute(CameraConstant.cameraPath + File.separator + gid + File.separator + "picture");
            }
        }
    }

    private void setLisenter() {
        // The spinner stays on from creation until the first scan's onPostExecute turns it off.
        swr.setRefreshing(true);
        swr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a scan is running this call does nothing, and the running scan stops the
                // spinner when it ends.
                executeLocalPictureTask();
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is rebuilt from the flags on the items in data each time the
                // delete button is pressed.
                selectData.clear();
                for (int i = 0; i < data.size(); i++) {
                    PicBean bean = data.get(i);
                    if (bean.isSelection()) {
                        selectData.add(bean);
                    }
                }
                //获取选中条目的数据 true,并删除它们
                if (selectData.size() > 0) {
                    warmTipsDialog(selectData);
                } else {
                    ToastUtils.showToast(getString(R.string.no_pictures_selected));
                }
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This flips the flag and switches the label between the two string resources. It
                // then applies the new flag to every item.
                if (isSelectAll) {
                    isSelectAll = false;
                    tv2.setText(getString(R.string.all_election));
                } else {
                    isSelectAll = true;
                    tv2.setText(getString(R.string.cancel_all_elections));
                }
                for (PicBean bean : data) {
                    bean.setSelection(isSelectAll);
                }
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The browser opens at the tapped position over sourceImageList. This relies on
                // that list lining up with data.
                MNImageBrowser.with(getContext())
                        .setTransformType(transformType) //转换效果
                        .setIndicatorType(indicatorType) //指示器类型
                        .setIndicatorHide(false) //是否隐藏底部指示
                        .setCustomShadeView(null) //设置一个自定义蒙层View,可更改蒙层的任何属性
                        .setCustomProgressViewLayoutID(0) //自定义图片加载过程中的布局
                        .setCurrentPosition(position) //当前位置
                        .setImageEngine(imageEngine) //加载引擎
                        .setImageList(sourceImageList) //图片集合
                        .setScreenOrientationType(screenOrientationType) //屏幕旋转方向
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(FragmentActivity activity, ImageView view, int position, String title) {
                            }
                        }) //点击事件
                        .setOnPageChangeListener(new OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                LogUtil.e("zhujian==onPageSelected:" + position);
                            }
                        }) //当前页监听事件
                        .setFullScreenMode(false) //是否全面屏显示
                        .setActivityOpenAnime(openAnim) //Activity打开动画
                        .setActivityExitAnime(exitAnim) //Activity退出动画
                        .setOpenPullDownGestureEffect(true) //打开下滑关闭手势效果
                        .show(view); //单个ImageView方式
            }
        });
    }

    /**
     * Asks for confirmation. It then deletes the files off the main thread while the refresh1 popup
     * shows, and removes the list entries on the main thread.
     */
    private void warmTipsDialog(ArrayList<PicBean> selectData) {
        new NewWarmTipsDialog(getContext(), getString(R.string.are_you_sure_you_want_delete_the_selected_picture), "", false, new NewWarmTipsDialog.OnCancelListener() {
            @Override
            public void onConfirm() {
                // The popup stays up from confirmation until onPostExecute dismisses it, and it is
                // only dismissed while the fragment is still alive.
                refresh1.showPopupWindow();
                new AsyncTask<ArrayList<PicBean>, Object, String>() {
                    @Override
                    protected String doInBackground(ArrayList<PicBean>... arrayLists) {
                        // Iterates the captured selectData rather than the task argument. Entries
                        // are removed in onPostExecute by object from data and by path from
                        // sourceImageList.
                        for (PicBean bean : selectData) {
                            File image = new File(bean.getPath());
                            // The boolean result of delete is not checked, so an entry is removed
                            // from the lists even if its file remained.
                            image.delete();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        for (PicBean bean : selectData) {
                            data.remove(bean);
                            sourceImageList.remove(bean.getPath());
                        }
                        // After onDestroy the lists are still trimmed, but the popup and the
                        // adapter are left untouched.
                        if (isFragmentinit) {
                            refresh1.dismiss();
                            adapter.notifyDataSetChanged();
                        }
                        // UpdateEditorEvent is posted only when select-all was on at completion.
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
     * Called from outside the fragment. Before initView has run it only records the flag, and
     * initView does not apply it later.
     */
    public void isEdit(boolean edit) {
        isEdit = edit;
        if (isFragmentinit) {
            if (isEdit) {
                llPopup.setVisibility(View.VISIBLE);
                tv2.setText(getString(R.string.all_election));
            } else {
                // Leaving edit mode clears select-all and every item's selection, so the next edit
                // session starts with nothing selected.
                llPopup.setVisibility(View.GONE);
                isSelectAll = false;
                for (PicBean Bean : data) Bean.setSelection(false);
            }
            // Every item carries the current edit flag, and notifyDataSetChanged then redraws the
            // grid.
            for (PicBean Bean : data) {
                Bean.setEdit(edit);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops a pending delete from touching the views. cancel(true)
        // interrupts the scan, and a cancelled AsyncTask gets onCancelled instead of
        // onPostExecute.
        isFragmentinit = false;
        task.cancel(true);
    }
}
