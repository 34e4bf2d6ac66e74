/*
 * Shows the family screen: the family name, a banner, a horizontal room tab list, a room pager,
 * temperature and humidity, all under a pull-to-refresh layout. FamliyPresenter drives it through
 * the IFmaliyLisenter.View methods, which bind adapters and push text and index updates, and
 * lazyLoad starts the banner and family loads. Pull-to-refresh is turned on only when the app bar
 * is fully expanded and an RxBus event says the room list is at its top. The app bar listener and
 * the RxBus subscription decide this together through the shared offset field. The selected tab
 * index is kept across instance state and reapplied on each resume.
 */
package com.ixdelin.lianlianujia.uirebild.famliy;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.uirebild.MainActivity;
import com.ixdelin.lianlianujia.uirebild.base.BaseFragment;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.MyTabViewPagerAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.adapter.RoomListAdapter;
import com.ixdelin.lianlianujia.uirebild.famliy.custom.MyCustomViewPager;
import com.ixdelin.lianlianujia.uirebild.famliy.event.RecyclerViewTopEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.event.RefreshRoomFinishEvent;
import com.ixdelin.lianlianujia.uirebild.famliy.linkinterface.IFmaliyLisenter;
import com.ixdelin.lianlianujia.uirebild.famliy.presenter.FamliyPresenter;
import com.ixdelin.lianlianujia.uirebild.famliy.utils.GlideImageLoader;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.view.VpSwipeRefreshLayout;
import com.ixdelin.lianlianujia.view.popupview.LoadingPopup;
import com.youth.banner.Banner;

import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.List;

public class FamliyFragment extends BaseFragment implements IFmaliyLisenter.View {


    TextView tvFname;
    ImageView ivAdd;
    public Banner banner;
    public MyCustomViewPager mViewPager;
    RecyclerView rvRoom;

    TextView tvTemperature;
    View viewDivision;
    TextView tvHumidity;
    RelativeLayout llTop;
    ImageView ivTobotton;
    AppBarLayout mainAppbar;
    View viewHeader;
    VpSwipeRefreshLayout refreshLayout;

    /**
     * Selected tab index; refreshIndex sets it, it is saved and restored with instance state, and
     * onResume reapplies it to both the tab list and the pager.
     */
    public int savdCheckedIndex = 0;
    public int mCurrentIndex = 0;
    /**
     * AppBarLayout reports 0 when fully expanded and negative offsets as it collapses. Past this
     * threshold the header appears: an offset of -600 shows viewHeader, while -300 hides it.
     */
    private int hight = -550;
    /**
     * Last app bar offset, read by the RxBus handler to decide whether refresh may be enabled.
     */
    int offset;
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_famliy3;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initPop();
        // This listener only ever disables refresh. Turning it back on is left to
        // RecyclerViewTopEvent, which also checks that offset is 0.
        mainAppbar.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            if (verticalOffset < hight) {
                viewHeader.setVisibility(View.VISIBLE);
            } else {
                viewHeader.setVisibility(View.GONE);
            }
            offset = verticalOffset;
            if (verticalOffset != 0) {
                refreshLayout.setEnabled(false);
            }
        });
        // Consuming every touch means the banner cannot be swiped or tapped by hand; it only
        // auto-plays.
        banner.setOnTouchListener((v, event) -> true);
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorSchemeResources(R.color.app_zhuti_se);
        // A pull refreshes both the listener data and the room list. The spinner stops only when a
        // RefreshRoomFinishEvent arrives.
        refreshLayout.setOnRefreshListener(() -> {
            getPresenter().refreshListener();
            getPresenter().refreshRoomList();
        });
        // At most one fraction digit, used for the temperature and humidity text.
        nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);


        // Assumes the host activity is a MainActivity, otherwise the cast throws
        // ClassCastException. bindToLifecycle ties the subscription to that activity, and
        // onDestroyView also disposes it.
        disposable = RxBus.getInstance().toObservable().compose(((MainActivity)getActivity()).bindToLifecycle())
                .subscribe(o -> {
                    if (isfinish) {
                        return;
                    }
                    if (o instanceof RefreshRoomFinishEvent) {
                        refreshLayout.setRefreshing(false);
                    } else if (o instanceof RecyclerViewTopEvent) {
                        boolean recyclerViewTop = ((RecyclerViewTopEvent) o).isRecyclerViewTop();
                        // The subscription sets no scheduler, so the layout change is posted to
                        // the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Enabled only if both hold. For example, offset -20 with the list
                                // at its top still keeps refresh disabled.
                                if (!(offset == 0 && recyclerViewTop)) {
                                    refreshLayout.setEnabled(false);
                                } else {
                                    refreshLayout.setEnabled(true);
                                }
                            }
                        });
                    }
                });

    }

    private NumberFormat nf;

    /**
     * Wired to three views by the view binding. The family name and the arrow both open family
     * selection.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_fname:
            case R.id.iv_tobotton:
                getPresenter().toFamliySelect();
                break;
            case R.id.iv_add:
                getPresenter().showAutoLocatPop(ivAdd);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTabsDisplay(savdCheckedIndex);
        setFragmentDisplay(savdCheckedIndex);
    }

    @Override
    protected void initPresenter() {
        setPresenter(new FamliyPresenter());
    }


    @Override
    protected void lazyLoad() {
        LogUtil.e(getClass().getName(), "lazyLoad");
        getPresenter().onGetBannerDate();
        getPresenter().onGetFamliyDate();
    }


    private void startBanner(List<String> imgurl) {
        LogUtil.e("imgurlsss", imgurl.toString());
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgurl);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // These keys must match the ones read in onViewStateRestored.
        outState.putInt("selectedCheckedIndex", savdCheckedIndex);
        outState.putInt("mCurrentIndex", mCurrentIndex);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // On a first creation savedInstanceState is null, so getInt throws NullPointerException.
        // The catch then keeps the current indices, which start at 0.
        try {
            savdCheckedIndex = savedInstanceState.getInt("selectedCheckedIndex");
            mCurrentIndex = savedInstanceState.getInt("mCurrentIndex");
        } catch (Exception e) {
        }

        super.onViewStateRestored(savedInstanceState);
    }


    //初始化标题家庭名字
    @Override
    public void refreshTophead(Object object, String fname) {
        LogUtil.e("zhujian===fname=" + fname);
        tvFname.setText(fname);
    }

    @Override
    public void refreshBanner(List<String> imgurls) {
        startBanner(imgurls);
    }

    @Override
    public void bindRoomList(RoomListAdapter mRoomListAdapter) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvRoom.setLayoutManager(manager);
        rvRoom.setAdapter(mRoomListAdapter);
        rvRoom.setSelected(true);
    }

    @Override
    public void bindViewPager(MyTabViewPagerAdapter myTabViewPagerAdapter) {
        // Keeps up to ten pages on each side of the current one alive instead of rebuilding them.
        mViewPager.setOffscreenPageLimit(10);
        mViewPager.setAdapter(myTabViewPagerAdapter);
    }


    @Override
    public void setTabsDisplay(int selectedCheckedIndex) {
        // Only scrolls the tab list; it does not change which tab is marked selected.
        rvRoom.smoothScrollToPosition(selectedCheckedIndex);
    }

    @Override
    public void refreshIndex(int checkedIndex, int mCurrentIndex) {
        this.savdCheckedIndex = checkedIndex;
        this.mCurrentIndex = mCurrentIndex;

    }

    @Override
    public void setFragmentDisplay(int selectedCheckedIndex) {

        mViewPager.setCurrentItem(selectedCheckedIndex, true);
    }

    public LoadingPopup refresh1;

    /**
     * Creates the popup once; later calls reuse it.
     */
    private void initPop() {
        if (refresh1 == null) {
            refresh1 = new LoadingPopup(getActivity());
        }
    }

    @Override
    public void showorhideRefreshPop(boolean isLoad) {
        if (refresh1 == null) {
            initPop();
        }
        // When shown, the popup is always dismissed after 2000 ms, even if no false call follows.
        // A false call dismisses it at once.
        if (isLoad) {
            refresh1.showPopupWindow();
            handler.postDelayed(() -> {
                refresh1.dismiss();
            }, 2000);
        } else {
            refresh1.dismiss();
        }
    }

    @Override
    public void setTempOrHumidity() {
        viewDivision.setVisibility(View.GONE);
        tvHumidity.setVisibility(View.GONE);
        tvTemperature.setText(getString(R.string.defoult_d));
    }

    @Override
    public void refreshTemp(String temp) {
        if (!TextUtils.isEmpty(temp)) {
            // The value is in hundredths: "2356" becomes 23.56 and is shown as 23.6 followed by ℃.
            // Empty text changes nothing, and non-numeric text throws NumberFormatException out of
            // this method.
            double aDouble = Double.parseDouble(temp) / 100;
            tvTemperature.setText(getString(R.string.temp) + nf.format(aDouble) + "℃");
        }
    }

    @Override
    public void refreshHumidity(String humidity) {
        try {

            if (!TextUtils.isEmpty(humidity)) {
                // Both views are made visible before parsing, so a parse failure leaves them
                // visible with the previous text.
                viewDivision.setVisibility(View.VISIBLE);
                tvHumidity.setVisibility(View.VISIBLE);
                // Also in hundredths: "4567" becomes 45.67 and is shown as 45.7%.
                double hu = Double.parseDouble(humidity) / 100;
                tvHumidity.setText(getString(R.string.humidity) + nf.format(hu) + "%");
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public FamliyPresenter getPresenter() {
        // Valid because initPresenter always sets a FamliyPresenter.
        return (FamliyPresenter) super.getPresenter();
    }

    @Override
    public void onDestroyView() {
        // Ending the RxBus subscription here stops events from touching views that are being
        // released.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }
}
