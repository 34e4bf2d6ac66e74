/*
 * Pager adapter whose pages are the ImageViews in the list themselves. instantiateItem adds the
 * view to the container and returns it as the page key, destroyItem removes it, and identity
 * comparison links them. add, remove, editRoomPic, clear and setList change the list and then
 * notify the pager.
 */
package com.ixdelin.lianlianujia.uirebild.famliy.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.utils.GlideImageLoader;

import java.util.List;

/**
 * 房间管理展示的界面
 */
public class RoomAdapter extends PagerAdapter {
    private List<ImageView> mList;
    private Context context;

    public RoomAdapter(Context context, List<ImageView> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // True only for the same instance, which works because instantiateItem returns the view
        // itself as the key.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is attached as the page, so it must not already have another
        // parent.
        container.addView(mList.get(position));
        ImageView imageView =  mList.get(position);

        return mList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After remove or clear, a destroy call may name a position that no longer matches the
        // list; the page key is the view itself, so that view is removed.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    /**
     * 删除当前item
     *
     * @param position
     */
    public void remove(int position) {
        // Positions here are one-based, e.g. remove(1) deletes index 0.
        mList.remove(position - 1);
        notifyDataSetChanged();
    }

    /**
     * 添加一个item
     */
    public void add() {
        ImageView imageView = new ImageView(context);
        // New pages start with the living room image until editRoomPic loads a picture.
        imageView.setBackgroundResource(R.mipmap.living_room);
        mList.add(imageView);
        notifyDataSetChanged();
    }

    public void editRoomPic(int position, String url) {
        ImageView imageView = mList.get(position);
        if (imageView != null) {
            // Glide loads the url into the existing view, using living_room as the placeholder;
            // set stores that same instance back.
            GlideImageLoader.loadImage(context, url, R.mipmap.living_room, imageView);
            mList.set(position, imageView);
        }

        notifyDataSetChanged();
    }


    /**
     * 清空适配器
     */
    public void clear() {
        if (mList.size() != 0) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置新数据
     */
    public void setList(List<ImageView> list) {
        // The given list is kept by reference, so later add, remove and clear also change the
        // caller's list.
        this.mList = list;
        notifyDataSetChanged();
    }

}
