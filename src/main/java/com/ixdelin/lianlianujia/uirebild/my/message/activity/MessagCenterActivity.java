/*
 * Message center screen with four tabs (share, alarm, device, other), each a MesageFragment page
 * in a ViewPager. onCreate binds views and calls initView, which builds the pages, tab titles and
 * badges; onStart then creates the date-range popup once. The chosen tab's index is kept in
 * position, and both the popup's date callback and the scroll-to-top button send their work to the
 * fragment at that index. Badge counts come from MessageManager for share and alarm, and setBadge
 * lets other code change them later.
 */
package com.ixdelin.lianlianujia.uirebild.my.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.constant.Constants2;
import com.ixdelin.lianlianujia.uirebild.my.constant.MyConstant;
import com.ixdelin.lianlianujia.uirebild.my.message.custom.BadgeView;
import com.ixdelin.lianlianujia.uirebild.my.message.fragments.MesageFragment;
import com.ixdelin.lianlianujia.uirebild.my.message.utils.MessageManager;
import com.ixdelin.lianlianujia.uirebild.new_scene.adapter.TabAdapter;
import com.ixdelin.lianlianujia.utils.DisplayUtil;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.ixdelin.lianlianujia.utils.SharedPreferencesMgr;
import com.ixdelin.lianlianujia.utils.UtilsStyle;
import com.ixdelin.lianlianujia.view.popupview.DateRangeBottomPopup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MessagCenterActivity extends AppCompatActivity {
    /**
     * These view fields are package-visible so MessagCenterActivity_ViewBinding can assign them;
     * they are null before onCreate binds and after unbind.
     */
    ImageView ivBack;
    TextView tvQx;
    TextView tvTitle;
    ImageView ivAdd;
    TextView tvBc;
    TabLayout tabLayout;
    AppBarLayout mainAppbar;
    public FloatingActionButton fab;
    ViewPager viewP;
    /**
     * Index i holds the page for tab i: 0 share, 1 alarm, 2 device, 3 other.
     */
    private List<Fragment> fragments;
    private List<String> tabNames;
    private TabAdapter tabAdapter;
    /**
     * Badge i is attached to tab i, so a type code maps to index code - 1.
     */
    private List<BadgeView> mBadgeViews;
    private DateRangeBottomPopup slideFromBottomPopup11;
    /**
     * Records the argument of the latest showPop call.
     */
    private int pos;
    /**
     * Type codes passed to MesageFragment.newInstance; ALL has no tab of its own.
     */
    private static final int ALL = 0, SHARE = 1, ALARM = 2, DEVICE = 3, OTHER = 4;
    /**
     * A tab index, not a type code: choosing the alarm tab sets it to 1, while ALARM is 2. Its
     * start value 0 is the share tab, which is the one shown first.
     */
    private int position = ALL;

    /**
     * Only runs on API 21 and above; statusColor is a color resource id, not a color value.
     */
    public void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
            UtilsStyle.setStatusBarMode(this, true);
        }
    }

    /**
     * Runs on every start, but createPop only builds the popup the first time.
     */
    @Override
    protected void onStart() {
        super.onStart();
        createPop();
    }

    /**
     * Needs the bound views, so it must run after ButterKnife.bind.
     */
    protected void initView() {
        /*华为小米通知栏跳转intent*/
        Intent huawei = new Intent(Intent.ACTION_VIEW, Uri.parse("wonderfullpush://com.ixdelin.lianlianujia.push/notification?action=1"));
        huawei.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        huawei.setAction(Intent.ACTION_VIEW);
        LogUtil.e("hwpush",huawei.toUri(Intent.URI_INTENT_SCHEME)) ;
        tvTitle.setText(getString(R.string.message_center));
        fragments = new ArrayList<>();
        fragments.add(MesageFragment.newInstance(SHARE));
        fragments.add(MesageFragment.newInstance(ALARM));
        fragments.add(MesageFragment.newInstance(DEVICE));
        fragments.add(MesageFragment.newInstance(OTHER));
        tabNames = new ArrayList<>();
        // Spaces on each side make the tab labels wider.
        tabNames.add("    " + getString(R.string.msg_share) + "    ");
        tabNames.add("    " + getString(R.string.msg_alarm) + "    ");
        tabNames.add("    " + getString(R.string.msg_device) + "    ");
        tabNames.add("    " + getString(R.string.msg_other) + "    ");
        tabAdapter = new TabAdapter(getSupportFragmentManager(), fragments, tabNames);
        viewP.setAdapter(tabAdapter);
        // A limit of 4 covers the other three pages, so no page is torn down while switching and
        // each entry in fragments stays the live page for its tab.
        viewP.setOffscreenPageLimit(4);
        // This creates the tab views, so it has to come before setUpTabBadge, which attaches
        // badges to them.
        tabLayout.setupWithViewPager(viewP);
        setUpTabBadge();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                LogUtil.e("tab选中", tab.getPosition() + "");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtil.e("tab未选中", tab.getPosition() + "");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtil.e("tab重新选中", tab.getPosition() + "");

            }
        });
        // Expects the launch intent to carry extras; type 1, as TranslucentAcitity sends, opens on
        // the alarm tab.
        boolean isARM = getIntent().getExtras().getInt("type", 0) == 1;
        if (isARM) {
            // Posted so that the tab change runs after the first layout, when the tab strip and
            // pager can scroll.
            viewP.post(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setScrollPosition(1, 0, true);
                    viewP.setCurrentItem(1,true);
                }
            });

        }


    }

    /**
     * Made once per activity; the chosen date range goes to the page for the tab that is current
     * when the user confirms, not when the popup opened.
     */
    private void createPop() {
        if (slideFromBottomPopup11 == null) {
            slideFromBottomPopup11 = new DateRangeBottomPopup(this);
            slideFromBottomPopup11.setOnClickCommin(new DateRangeBottomPopup.OnClickCommin() {
                @Override
                public void commin(String start, String end) {
                    LogUtil.e("打印查找日期", start + "////" + end);
                    ((MesageFragment) fragments.get(position)).getListByTime(start, end);
                }
            });
        }
    }

    /**
     * Does nothing until onStart has created the popup.
     */
    public void showPop(int pos) {
        if (slideFromBottomPopup11 != null) {
            this.pos = pos;
            slideFromBottomPopup11.showPopupWindow();
        }
    }

    /**
     * The tab layout's first child is the strip that holds the tab views, so getChildAt(i) on it
     * is tab i. Only share and alarm get a count at first; the device and other badges start with
     * no text.
     */
    private void setUpTabBadge() {
        mBadgeViews = new ArrayList<>();
        mBadgeViews.add(new BadgeView(this));
        mBadgeViews.add(new BadgeView(this));
        mBadgeViews.add(new BadgeView(this));
        mBadgeViews.add(new BadgeView(this));
        mBadgeViews.get(0).setBadgeMargin(5, 3, 0, 0);
        mBadgeViews.get(0).setTargetView(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0));
        mBadgeViews.get(1).setBadgeMargin(5, 3, 0, 0);
        mBadgeViews.get(1).setTargetView(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1));
        mBadgeViews.get(2).setBadgeMargin(5, 3, 0, 0);
        mBadgeViews.get(2).setTargetView(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2));
        mBadgeViews.get(3).setBadgeMargin(5, 3, 0, 0);
        mBadgeViews.get(3).setTargetView(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(3));
        setUpShareBadge();
        setUpAlarmBadge();
    }

    /**
     * ALARM - 1 gives 1, the alarm tab's badge; public so the count can be reloaded from
     * MessageManager later.
     */
    public void setUpAlarmBadge() {
        LogUtil.e("安防数量", "" + MessageManager.getInstance().alarmCount);
        mBadgeViews.get(ALARM - 1).setText("" + MessageManager.getInstance().alarmCount);
        mBadgeViews.get(ALARM - 1).invalidate();
    }

    /**
     * SHARE - 1 gives 0, the share tab's badge.
     */
    private void setUpShareBadge() {
        mBadgeViews.get(SHARE - 1).setText("" + MessageManager.getInstance().shareCount);
        mBadgeViews.get(SHARE - 1).invalidate();
    }

    /**
     * Maps a type code to its badge: SHARE goes to 0 and ALARM to 1, while DEVICE and any other
     * code leave the badges unchanged.
     */
    public void setBadge(int type, int count) {
        switch (type) {
            case SHARE:
                mBadgeViews.get(0).setText("" + count);
                break;
            case ALARM:
                mBadgeViews.get(1).setText("" + count);
                break;
            case DEVICE:
                break;
        }
    }

    /**
     * Only shows the button; passing false leaves it as it is.
     */
    public void setFBVisit(boolean isVisi) {
        if (isVisi)
            fab.show();
    }

    /**
     * Posted so it runs after layout, then resizes each tab to its text width with side margins.
     * The tab's text view is read by reflection through the field name in Constants2.textview. The
     * margin is 10dp when the stored Speak_type equals 0x6c9 and 20dp otherwise (default 0x601);
     * any reflection or cast error is caught and printed, leaving the tabs unchanged.
     */
    public void reflex(final TabLayout tabLayout) {
        //拿到tabLayout的mTabStrip属性
        tabLayout.post(() -> {
            try {
                LinearLayout llTabs = (LinearLayout) tabLayout.getChildAt(0);
                int dp10 = DisplayUtil.dip2px(tabLayout.getContext(), SharedPreferencesMgr.getInt(MyConstant.key.Speak_type, 0x601) == 0x6c9 ? 10 : 20);
                if (llTabs != null)
                    for (int i = 0; i < llTabs.getChildCount(); i++) {
                        View child = llTabs.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = child.getClass().getDeclaredField(Constants2.textview);
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(child);
                        child.setPadding(0,0,0,0);
                        int width = mTextView.getWidth();
                        // Before layout the width is 0, so measure with unspecified specs (0, 0)
                        // to get the text's natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Wired to fab and ivBack by the view binding; fab scrolls the page for the current tab back
     * to the top.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                ((MesageFragment) fragments.get(position)).scollTop();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the content view is inflated; the status bar only changes on API 21 and
        // above.
        setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_messagecenter);
        ButterKnife.bind(this);
        initView();
    }
}
