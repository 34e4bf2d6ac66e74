/*
 * Shows songs for picking one, marking the row at the selected index with a pressed checkbox and
 * every other row with an empty one. Each row shows a name, an optional singer and a cover, and
 * getView rebinds all of them through ViewHolder on every call.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.judian.support.jdplay.api.data.resource.EglSong;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SelectMusicAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first song appears checked until setSelectIndex is called; a value
     * outside the list checks no row.
     */
    private int mSelectIndex;
    private List<EglSong> eglSongs;

    public SelectMusicAdapter(List<EglSong> eglSongs, Context context) {
        this.eglSongs = eglSongs;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return eglSongs.size();
    }

    @Override
    public Object getItem(int position) {
        return eglSongs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * This only stores the index, so the caller must refresh the list afterwards for the
     * checkmarks to move.
     */
    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_jdplay_music_select, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        EglSong eglSong = eglSongs.get(position);
        viewHolder.tvSongName.setText(eglSong.getName());
        String singer = eglSong.getSinger();
        if (singer != null && !TextUtils.isEmpty(singer)) {
            viewHolder.tvSinger.setVisibility(View.VISIBLE);
            viewHolder.tvSinger.setText(singer);
        } else {
            viewHolder.tvSinger.setVisibility(View.GONE);
        }
        String imgPath = eglSong.getImgPath();
        // A null or empty path cancels any load still pending on this recycled view and clears the
        // image, so a cover from the previous row does not remain.
        if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
            ImageLoader.getInstance().displayImage(eglSong.getImgPath(), viewHolder.ivMusicMap);
        } else {
            if (ImageLoader.getInstance().isInited())
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivMusicMap);
            viewHolder.ivMusicMap.setImageDrawable(null);
        }
        // Both checkbox states are set explicitly, because the view may come from a row that was
        // checked before.
        if (mSelectIndex == position)
            viewHolder.ivSelect.setImageResource(R.drawable.jdplay_checkbox_press);
        else
            viewHolder.ivSelect.setImageResource(R.drawable.jdplay_check_normal);
        return convertView;
    }

    /**
     * 缓存类
     */
    class ViewHolder {
        ImageView ivMusicMap;
        TextView tvSongName;
        TextView tvSinger;
        ImageView ivSelect;

        /**
         * Looks up the child views once per inflated row so that later binds can reuse them.
         */
        private ViewHolder(View view) {
            ivMusicMap = (ImageView) view.findViewById(R.id.ivMusicMap);
            tvSongName = (TextView) view.findViewById(R.id.tvSongName);
            tvSinger = (TextView) view.findViewById(R.id.tvSinger);
            ivSelect = (ImageView) view.findViewById(R.id.ivSelect);
        }
    }


}
