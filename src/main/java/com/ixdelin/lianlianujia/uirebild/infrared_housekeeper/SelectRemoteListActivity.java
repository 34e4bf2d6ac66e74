/*
 * Hosts three remote-selection pages in a ViewPager, with tabs whose labels come from string
 * resources. Each page is an HWRemoteListFregment built from the launching intent's extras plus a
 * mode number 1–3. Selecting a tab records its index and tells that page to fetch its data through
 * getDate(). The floating button scrolls the page at that recorded index back to the top. After
 * setupWithViewPager, reflex() waits for layout and then resizes every tab to its label width with
 * fixed side margins.
 */
package com.ixdelin.lianlianujia.uirebild.infrared_housekeeper;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.new_scene.adapter.TabAdapter;
import com.ixdelin.lianlianujia.utils.DisplayUtil;
import com.ixdelin.lianlianujia.utils.UtilsStyle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SelectRemoteListActivity extends AppCompatActivity {
    /**
     * View fields are assigned by the generated SelectRemoteListActivity_ViewBinding during
     * ButterKnife.bind, and stay null until then.
     */
    ImageView ivBack;
    TextView tvTitle;
    TabLayout tabLayout;
    ViewPager viewP;
    FloatingActionButton fab;

    private List<Fragment> fragments;
    private List<String> tabNames;

    /**
     * Index of the last selected tab, used by the floating button. It starts at 0, which matches
     * the page the pager shows first.
     */
    private int position=0;
    /**
     * 设置状态栏颜色
     *
     * @param activity 需要设置的activity
     * @param colors   颜色资源id
     */
    public void setStatusBarColor(Activity activity, int colors) {
        // Window.setStatusBarColor exists only from API 21. On older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上
            Window window = activity.getWindow();
            window.setStatusBarColor(activity.getResources().getColor(colors));
            UtilsStyle.setStatusBarMode(this, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_messagecenter);
        // bind must follow setContentView, because the binding finds views in the inflated layout.
        // It must also precede initView, which uses those fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        tvTitle.setText(getString(R.string.hw_xzlb));
        fragments = new ArrayList<>();
        // The three pages receive the same extras and differ only in the mode number. Their order
        // matches the tab names added below.
        fragments.add(HWRemoteListFregment.newInstance(getIntent().getExtras(), 1));
        fragments.add(HWRemoteListFregment.newInstance(getIntent().getExtras(), 2));
        fragments.add(HWRemoteListFregment.newInstance(getIntent().getExtras(), 3));

        tabNames = new ArrayList<>();
        tabNames.add(getString(R.string.hw_pppp));
        tabNames.add(getString(R.string.hw_xhpp));
        tabNames.add(getString(R.string.hw_yjpp));

        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), fragments, tabNames);
        viewP.setAdapter(adapter); //给ViewPager设置适配器
        // With three pages, a limit of 3 keeps every fragment alive, so the fragments list always
        // points at live pages when a tab is selected.
        viewP.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewP); //将TabLayout和ViewPager关联起来。
        // Called after setupWithViewPager so the tab views already exist. The resizing itself is
        // deferred by post() inside reflex.
        reflex(tabLayout);//设置TAB宽度和间距
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Fires only when the selection changes. Tapping the current tab reaches
                // onTabReselected, which does nothing, so no reload happens.
                position = tab.getPosition();
                HWRemoteListFregment hwRemoteListFregment = (HWRemoteListFregment) fragments.get(position);
                hwRemoteListFregment.getDate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.fab:
                // The cast holds because initView puts only HWRemoteListFregment instances in the
                // list.
                HWRemoteListFregment hwRemoteListFregment = (HWRemoteListFregment) fragments.get(position);
                hwRemoteListFregment.scollTop();
                break;
        }
    }

    public void reflex(final TabLayout tab){
        // Posting runs the resize after the tab layout's layout pass, when label widths are known.
        tab.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tab.getChildAt(0);

                    // Holds 20dp converted to pixels, used as each tab's left and right margin.
                    int dp10 = DisplayUtil.dip2px(tab.getContext(),20.0F);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        // Zero padding makes the tab's width equal to its text width set below.
                        tabView.setPadding(0, 0, 0, 0);

                        //mTextView.getWidth()一定要放到post方法里拿不然获取的是0
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs, giving the label's natural
                            // width when it has not been laid out.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab左右间隔为20dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Example: a 120px label with 20dp at density 3 gives 60px margins, so
                        // each tab occupies 240px.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
