/*
 * Binds a mixed list of browse categories and songs to one row layout and chooses for each item
 * how its row looks. A category row shows its name, a forward arrow and either a remote image or a
 * bundled icon picked by name. A song row shows its name, an optional singer and an add button
 * that queues the song to play next through the player presenter. Remote images load through the
 * shared image loader, and the image view is tagged with its URL so that a late result for a
 * recycled row is dropped.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.judian.support.jdplay.api.data.resource.BCategory;
import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.sdk.JdPlayControlContract;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    /**
     * Holds BCategory and EglSong items; any other type gets only the arrow visibility set at the
     * top of getView.
     */
    private List<Object> mObjects;
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * When true the forward arrow is hidden, but this only holds for items that are neither
     * category nor song, because both of those branches set the arrow themselves.
     */
    private boolean mLastLevel;

    public CategoryAdapter(List<Object> objects, Context context) {
        this.mObjects = objects;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setLastLevel(boolean mLastLevel) {
        this.mLastLevel = mLastLevel;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the list's layout parameters are not applied to the
            // root view of the row.
            convertView = inflater.inflate(R.layout.item_jdplay_music_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.ivGo.setVisibility(mLastLevel?View.INVISIBLE:View.VISIBLE);
        String imagePath = null;
        final Object obj = mObjects.get(position);
        if (obj instanceof BCategory) {
            BCategory cate = (BCategory) obj;
            viewHolder.tvSongName.setText(cate.getName());
            viewHolder.ivAddPlayList.setVisibility(View.GONE);
            viewHolder.ivGo.setVisibility(View.VISIBLE);
            viewHolder.tvSinger.setVisibility(View.GONE);
            imagePath = cate.getImagePath();
            // With no image path, known category names get a bundled icon and any other name
            // clears the image, so a recycled row does not keep an old picture.
            if (imagePath == null)
            {
                if (cate.getName().equals("主机本地歌曲")){
                    viewHolder.ivMusicMap.setImageResource(R.mipmap.jd_local_song);
                }else if (cate.getName().equals("音乐")){
                    viewHolder.ivMusicMap.setImageResource(R.mipmap.jd_nusic);
                }else if (cate.getName().equals("电台")){
                    viewHolder.ivMusicMap.setImageResource(R.mipmap.jd_radio_station);
                }else if (cate.getName().equals("广播")){
                    viewHolder.ivMusicMap.setImageResource(R.mipmap.jd_radio_broadcast);
                }else if (cate.getName().equals("儿童")){
                    viewHolder.ivMusicMap.setImageResource(R.mipmap.jd_children);
                }else{
                    viewHolder.ivMusicMap.setImageDrawable(null);
                }
            }
        } else if (obj instanceof EglSong) {
            EglSong eglSong = (EglSong) obj;
            viewHolder.tvSongName.setText(eglSong.getName());
            viewHolder.ivAddPlayList.setVisibility(View.VISIBLE);
            viewHolder.ivGo.setVisibility(View.GONE);

            String singer = eglSong.getSinger();
            if (singer != null && !TextUtils.isEmpty(singer)) {
                viewHolder.tvSinger.setVisibility(View.VISIBLE);
                viewHolder.tvSinger.setText(singer);
            } else {
                viewHolder.tvSinger.setVisibility(View.GONE);
            }

            viewHolder.ivAddPlayList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the item captured at this bind, so a click queues the song the row
                    // currently shows. Success shows a fixed confirmation toast and failure shows
                    // the message the presenter returns.
                    JdPlayControlPresenter.getInstance(MyApp.instance).addNextPlay((EglSong)obj, new JdPlayControlContract.JdCallBack() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast("添加成功");
                        }

                        @Override
                        public void onFail(String s) {
                            ToastUtils.showToast(s);
                        }
                    });
                }
            });
            imagePath = eglSong.getImgPath();
            if (imagePath == null) {
                viewHolder.ivMusicMap.setImageDrawable(null);
            }
        }
        // The view is tagged with the path before loading so that onLoadingComplete can compare
        // the finished URL with the tag. If the row has meanwhile been rebound to another item,
        // the tag differs and the bitmap is discarded.
        if (imagePath != null) {
            viewHolder.ivMusicMap.setTag(imagePath);
            ImageLoader.getInstance().displayImage(imagePath, viewHolder.ivMusicMap, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (!TextUtils.isEmpty(imageUri) && imageUri.equals(viewHolder.ivMusicMap.getTag())) {
                        viewHolder.ivMusicMap.setImageBitmap(loadedImage);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            // With no image path, any load still running for this view is cancelled, guarded by
            // isInited so the call only happens once the loader is set up. The tag is cleared so
            // that no earlier load can match it.
            if (ImageLoader.getInstance().isInited())
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivMusicMap);
            viewHolder.ivMusicMap.setTag(null);
        }
        return convertView;
    }


    /**
     * Caches a row's child views so findViewById runs once per inflated row and not on every bind.
     */
    class ViewHolder {
        ImageView ivMusicMap;
        TextView tvSongName;
        TextView tvSinger;
        ImageView ivAddPlayList;
        ImageView ivGo;

        public ViewHolder(View view) {
            ivMusicMap = (ImageView) view.findViewById(R.id.iv_music_map);
            tvSongName = (TextView) view.findViewById(R.id.tv_song_name);
            tvSinger = (TextView) view.findViewById(R.id.tv_singer);
            ivAddPlayList = (ImageView) view.findViewById(R.id.iv_add_play_list);
            ivGo = (ImageView) view.findViewById(R.id.iv_go);
        }
    }

}
