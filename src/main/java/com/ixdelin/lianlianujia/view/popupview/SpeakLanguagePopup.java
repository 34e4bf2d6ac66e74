/*
 * Shows an auto-positioned popup listing four speech-language choices in a RecyclerView, built
 * from string resources. Tapping a row passes one of the public type constants together with that
 * row's label to the registered listener, then closes the popup. bindEvent runs from the
 * constructor, fills the list, attaches the adapter, layout manager and spacing decoration, and
 * registers the item click handler. Unlike the sibling menus, it opens with the default scale
 * animation instead of a fade.
 */
package com.ixdelin.lianlianujia.view.popupview;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.entry.ScaleItemBean;
import com.ixdelin.lianlianujia.utils.SimplePaddingDecoration;
import com.ixdelin.lianlianujia.view.popupview.adapter.ScaleItemAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SpeakLanguagePopup extends BasePopupWindow {
    private View popupView;
    private RecyclerView recyclerView;
    private ScaleItemAdapter scalePopup3Adapter;
    private List<ScaleItemBean> list;
    private WeakReference<Activity> weakReference;
    /**
     * Type codes passed to the listener; the click handler picks one by row position.
     */
    public static int PTH_SPEAK = 1537;
    public static int YYH_SPEAK = 1737;
    public static int GDH_SPEAK = 1637;
    public static int SCH_SPEAK = 1837;
    /**
     * Must be set before a row is tapped, because the click handler calls it without a null check.
     */
    private OnClickScalePopupItemLisenter onClickScalePopupItemLisenter;

    public interface OnClickScalePopupItemLisenter {
        void onClick(int type, String name);
    }

    public void setOnClickScalePopupItemLisenter(OnClickScalePopupItemLisenter onClickScalePopupItemLisenter) {
        this.onClickScalePopupItemLisenter = onClickScalePopupItemLisenter;
    }

    /**
     * bindEvent runs after super and needs both popupView and the activity, because it reads the
     * list and strings from them.
     */
    public SpeakLanguagePopup(Activity context) {
        super(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.weakReference = new WeakReference<>(context);
        bindEvent();
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
    }

    @Override
    public View onCreatePopupView() {
        setAutoLocatePopup(true);
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_device_sz_2, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        // ll_group is the view returned for the popup's animation.
        return popupView.findViewById(R.id.ll_group);
    }

    private void bindEvent() {
        // Unlike the menu popups, there is no null check here, so popupView must already be
        // inflated when the constructor reaches this call.
        recyclerView = popupView.findViewById(R.id.recyclerview);
        list = new ArrayList<>();
        // Four rows in a fixed order, all unselected; their indices 0 to 3 are the positions the
        // click handler switches on.
        list.add(new ScaleItemBean(weakReference.get().getString(R.string.speak_pth), false));
        list.add(new ScaleItemBean(weakReference.get().getString(R.string.speak_yy), false));
        list.add(new ScaleItemBean(weakReference.get().getString(R.string.speak_sch), false));
        list.add(new ScaleItemBean(weakReference.get().getString(R.string.speak_english), false));
        scalePopup3Adapter = new ScaleItemAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(weakReference.get()));
        recyclerView.setAdapter(scalePopup3Adapter);
        // The decoration is added once here; adding it again would stack the spacing between rows.
        recyclerView.addItemDecoration(new SimplePaddingDecoration(weakReference.get()));
        setLisenter();
    }

    /**
     * Only drops this popup's reference to the RecyclerView; the adapter and list stay in place.
     */
    public void onDestory() {
        if (recyclerView != null) {
            recyclerView = null;
        }
    }

    private void setLisenter() {
        scalePopup3Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions map to codes as 0 to PTH_SPEAK, 1 to GDH_SPEAK, 2 to SCH_SPEAK and 3
                // to YYH_SPEAK, e.g. tapping row 2 sends SCH_SPEAK with the third label.
                switch (position) {
                    case 0:
                        onClickScalePopupItemLisenter.onClick(PTH_SPEAK, list.get(position).getName());
                        break;
                    case 1:
                        onClickScalePopupItemLisenter.onClick(GDH_SPEAK, list.get(position).getName());
                        break;
                    case 2:
                        onClickScalePopupItemLisenter.onClick(SCH_SPEAK, list.get(position).getName());
                        break;
                    case 3:
                        onClickScalePopupItemLisenter.onClick(YYH_SPEAK, list.get(position).getName());
                        break;
                }
                // Runs after every tap, so the popup closes even if the position matched no case.
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }
}
