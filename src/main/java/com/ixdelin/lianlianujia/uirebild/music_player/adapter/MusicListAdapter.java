/*
 * Shows a list of songs, each row with a name, an optional singer, a cover image and an add
 * button. getView reuses rows through ViewHolder and rebinds every field on each call. The add
 * button asks the player presenter to queue that song next and reports the outcome in a toast.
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
import com.ixdelin.lianlianujia.app.MyApp;
import com.ixdelin.lianlianujia.utils.ToastUtils;
import com.judian.support.jdplay.api.data.resource.EglSong;
import com.judian.support.jdplay.sdk.JdPlayControlContract;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MusicListAdapter extends BaseAdapter {
    /**
     * The list is used as given, so the owner must refresh the adapter after changing it for the
     * count and the rows to match.
     */
    private List<EglSong> mObjects;
    private LayoutInflater inflater;
    private Context mContext;

    public MusicListAdapter(List<EglSong> objects, Context context) {
        this.mObjects = objects;
        mContext = context;
        inflater = LayoutInflater.from(context);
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
            convertView = inflater.inflate(R.layout.item_jdplay_music_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final EglSong eglSong = mObjects.get(position);
        viewHolder.tvSongName.setText(eglSong.getName());
        String singer = eglSong.getSinger();
        // When the singer is empty its line collapses with GONE, so the song name takes the row's
        // space instead of leaving a blank line.
        if (singer != null && !TextUtils.isEmpty(singer)) {
            viewHolder.tvSinger.setVisibility(View.VISIBLE);
            viewHolder.tvSinger.setText(singer);
        } else {
            viewHolder.tvSinger.setVisibility(View.GONE);
        }
        String imgPath = eglSong.getImgPath();
        // A null or empty image path cancels any load still running on this recycled image view
        // and clears the view. This keeps both the previous row's cover and any late result for it
        // from staying on screen.
        if (imgPath != null && !TextUtils.isEmpty(imgPath)) {
            ImageLoader.getInstance().displayImage(eglSong.getImgPath(), viewHolder.ivMusicMap);
        } else {
            if (ImageLoader.getInstance().isInited())
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivMusicMap);
            viewHolder.ivMusicMap.setImageDrawable(null);
        }
        // The listener is replaced on each bind and captures this row's song, so a recycled row
        // queues its current song. Success shows a fixed confirmation message and failure shows
        // the presenter's message.
        viewHolder.ivAddPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JdPlayControlPresenter.getInstance(MyApp.instance).addNextPlay(eglSong, new JdPlayControlContract.JdCallBack() {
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
        return convertView;
    }


    /**
     * Holds the child views that are looked up once, when a row is inflated.
     */
    class ViewHolder {
        ImageView ivMusicMap;
        TextView tvSongName;
        TextView tvSinger;
        ImageView ivAddPlayList;

        public ViewHolder(View view) {
            ivMusicMap = (ImageView) view.findViewById(R.id.iv_music_map);
            tvSongName = (TextView) view.findViewById(R.id.tv_song_name);
            tvSinger = (TextView) view.findViewById(R.id.tv_singer);
            ivAddPlayList = (ImageView) view.findViewById(R.id.iv_add_play_list);
        }
    }
}
