/*
 * Lists the current play queue, and each row has a 1-based index, the song name, the singers and a
 * delete button. The row at the position set through setJdPlaylistPosition is drawn as the playing
 * song, with highlighted text and a round cover image in place of the index. A tap on delete
 * passes that row's position to the DeleteItemListener given to the constructor, so that listener
 * must not be null.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.view.CircleImageView;
import com.judian.support.jdplay.api.data.JdSong;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PlayListAdapter extends BaseAdapter {
    private List<JdSong> mJdPlaylist;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Index of the playing row. It starts at 0, so the first row is highlighted until a position
     * is set.
     */
    private int mJdPlaylistPosition;
    /**
     * These colours are resolved once in the constructor so getView does not look them up on every
     * bind. gules marks the playing row, and lightBlack and ashy are used for the other rows.
     */
    private int gules;
    private int lightBlack;
    private int ashy;
    private DeleteItemListener mDeleteItemListener;

    public interface DeleteItemListener {
        void onDeleteItem(int position);
    }

    public PlayListAdapter(List<JdSong> jdPlaylist, Context context, DeleteItemListener deleteItemListener) {
        mJdPlaylist = jdPlaylist;
        mContext = context;
        mDeleteItemListener = deleteItemListener;
        inflater = LayoutInflater.from(context);
        gules = ContextCompat.getColor(context, R.color.zhutise);
        lightBlack = ContextCompat.getColor(context, R.color.light_black);
        ashy = ContextCompat.getColor(context, R.color.ashy);
    }

    @Override
    public int getCount() {
        return mJdPlaylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mJdPlaylist.get(position);
    }

    /**
     * This only stores the index, so the list must be refreshed, for example with
     * notifyDataSetChanged, before the highlight moves.
     */
    public void setJdPlaylistPosition(int jdPlaylistPosition) {
        mJdPlaylistPosition = jdPlaylistPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_popup_jdplay_playlist, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final JdSong jdSong = mJdPlaylist.get(position);
        viewHolder.tvSongIndex.setText(String.valueOf(position + 1));
        // A null or empty name or singer falls back to the unknown label, so a recycled row never
        // keeps text from another song.
        if (jdSong.song_name != null && !TextUtils.isEmpty(jdSong.song_name)) {
            viewHolder.tvSongName.setText(jdSong.song_name);
        } else {
            viewHolder.tvSongName.setText("未知");
        }
        if (jdSong.singers!= null && !TextUtils.isEmpty(jdSong.singers)) {
            viewHolder.tvSinger.setText(jdSong.singers);
        } else {
            viewHolder.tvSinger.setText("未知");
        }
        // Captures the position at this bind, so after an item is removed the adapter must be
        // refreshed for every row's delete button to carry its new position.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteItemListener.onDeleteItem(position);
            }
        });
        // Each branch sets every colour and visibility that the other branch changes, because a
        // recycled row may have been the playing row before. Example: with the position set to 2,
        // the third row hides its index "3" and shows the cover, and a row that later reuses its
        // view shows its own index again.
        if (mJdPlaylistPosition == position) {
            viewHolder.tvSongIndex.setTextColor(gules);
            viewHolder.tvSongName.setTextColor(gules);
            viewHolder.tvSinger.setTextColor(gules);
            viewHolder.tvSongIndex.setVisibility(View.GONE);
            viewHolder.songImg.setVisibility(View.VISIBLE);
            String picurl = jdSong.getPic_url();
            if (picurl != null && !TextUtils.isEmpty(picurl)) {
                ImageLoader.getInstance().displayImage(jdSong.getPic_url(), viewHolder.songImg);
            } else {
                if (ImageLoader.getInstance().isInited())
                    ImageLoader.getInstance().cancelDisplayTask(viewHolder.songImg);
                viewHolder.songImg.setImageDrawable(null);
            }
        } else {
            viewHolder.tvSongIndex.setTextColor(lightBlack);
            viewHolder.tvSongName.setTextColor(lightBlack);
            viewHolder.tvSinger.setTextColor(ashy);
            viewHolder.tvSongIndex.setVisibility(View.VISIBLE);
            viewHolder.songImg.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvSongIndex;
        TextView tvSongName;
        TextView tvSinger;
        CircleImageView songImg;
        ImageView delete;

        public ViewHolder(View view) {
            songImg = (CircleImageView) view.findViewById(R.id.songImg);
            tvSongIndex = (TextView) view.findViewById(R.id.tvSongIndex);
            tvSongName = (TextView) view.findViewById(R.id.tvSongName);
            tvSinger = (TextView) view.findViewById(R.id.tvSinger);
            delete = (ImageView) view.findViewById(R.id.delete);
        }
    }
}
