/*
 * A full-screen popup that lists the current JdSong playlist, shows the play mode and passes user
 * actions outward. Song taps, clears and per-row deletes go to the JdPlaylistWindowListener given
 * at construction. Play-mode taps go straight to the JdPlayControlPresenter, which must be
 * supplied through setPresenter first. The owner pushes state in through setPlaylist,
 * setPlaylistPosition and setPlayMode. showAtLocation and dismiss run slide and fade animations,
 * and dismiss removes the window only after its slide finishes.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.popupwiew;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdelin.lianlianujia.R;
import com.ixdelin.lianlianujia.uirebild.music_player.adapter.PlayListAdapter;
import com.ixdelin.lianlianujia.utils.RegexUtils;
import com.judian.support.jdplay.api.data.JdSong;
import com.judian.support.jdplay.sdk.JdPlayControlPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 播放列表窗口
 * </pre>
 */
public class JdPlayPlaylistPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener,View.OnClickListener{

	private Context mContext;
	private View mContain;
	private View mRootView;
	private ImageView ivPlayMode;
	private TextView tvPlayMode;
	private TextView tvPlayNumber;
	private TextView tvClear;
	private PlayListAdapter mPlayListAdapter;
	/**
	 * This list is handed to PlayListAdapter by reference, so it must be changed in place and
	 * never reassigned.
	 */
	private List<JdSong> mJdPlaylist = new ArrayList<JdSong>();
	private ListView lvSong;

	private JdPlaylistWindowListener mJdPlaylistWindowListener;

	private JdPlayControlPresenter mPresenter;

	public JdPlayPlaylistPopupWindow(Context mContext,
									 JdPlaylistWindowListener Listener) {
		super();
		this.mContext = mContext;
		this.mJdPlaylistWindowListener = Listener;

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRootView = inflater.inflate(R.layout.popup_jdplay_playlist, null);
		mContain = mRootView.findViewById(R.id.container);
		ivPlayMode = (ImageView) mRootView.findViewById(R.id.ivPlayMode);
		ivPlayMode.setOnClickListener(this);
		tvPlayMode = (TextView) mRootView.findViewById(R.id.tvPlayMode);
		tvPlayMode.setOnClickListener(this);
		tvPlayNumber = (TextView) mRootView.findViewById(R.id.tvPlayNumber);
		tvClear = (TextView) mRootView.findViewById(R.id.tvClear);
		tvClear.setOnClickListener(this);
		lvSong = (ListView) mRootView.findViewById(R.id.lvSong);
		lvSong.setOnItemClickListener(this);


		// 设置弹窗的内容view
		setContentView(mRootView);
		// 设置弹窗的width、height
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// MATCH_PARENT in both directions makes the dimmed root cover the whole screen around the
		// container.
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹窗可获取焦点
		setFocusable(true);
		// 设置点击外部可消失
		setOutsideTouchable(true);

		// 实例化一个透明的背景
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹窗的背景
		setBackgroundDrawable(dw);

		// The popup background stays fully transparent, and this semi-transparent black on the
		// root is what dims the content behind the window.
		mRootView.setBackgroundColor(0x70000000);

		// 在contentView的触摸事件中监听
		mRootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 抬起时触点位于内容区上方则关闭弹窗
				int top = mContain.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Only a release above the container's top edge closes the popup. For example,
					// with top at 600, a release at y=400 dismisses it and one at y=700 does not;
					// returning true consumes every touch either way.
					if (y < top) {
						dismiss();
					}
				}
				return true;
			}
		});


		// Row delete requests are passed on by position without touching mJdPlaylist, which
		// changes only when the owner calls setPlaylist again.
		mPlayListAdapter = new PlayListAdapter(mJdPlaylist, mContext,
				new PlayListAdapter.DeleteItemListener() {
					@Override
					public void onDeleteItem(int position) {
						mJdPlaylistWindowListener.onDeleteItem(position);
					}
				});
		lvSong.setAdapter(mPlayListAdapter);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.ivPlayMode:
			case R.id.tvPlayMode:
				// Both the icon and its label change the mode. The presenter is called only when
				// RegexUtils.isFastClick() returns true, and mPresenter must already be set.
				if(RegexUtils.isFastClick()){
					mPresenter.changePlayMode();
				}
				break;
			case R.id.tvClear:
				if(RegexUtils.isFastClick()){
					mJdPlaylistWindowListener.onClearList();
				}
				break;
		}
	}


	public void setPlayMode(String mode) {
		// mode will be one of REPEAT_ALL, REPEAT_ONE, SHUFFLE, SINGLE
		refresPlayModeIcon(mode);
	}

	/**
	 * 切换播放模式图片
	 *
	 * @param mode
	 */
	private void refresPlayModeIcon(String mode) {
		// Only REPEAT_ONE, SHUFFLE, REPEAT_ALL and SINGLE match. Any other string, including null,
		// leaves the icon and label unchanged.
		if ("REPEAT_ONE".equals(mode)) {
			// 单曲循环
			ivPlayMode.setImageResource(R.mipmap.ic_player_mode_single1);
			tvPlayMode.setText("单曲循环");
		} else if ("SHUFFLE".equals(mode)) {
			// 随机播放
			ivPlayMode.setImageResource(R.mipmap.ic_player_mode_random1);
			tvPlayMode.setText("随机播放");
		} else if ("REPEAT_ALL".equals(mode)) {
			// 列表循环
			ivPlayMode.setImageResource(R.mipmap.ic_player_mode_all1);
			tvPlayMode.setText("顺序播放");
		} else if ("SINGLE".equals(mode)) {
			ivPlayMode.setImageResource(R.mipmap.ic_player_mode_single1);
			tvPlayMode.setText("单曲播放");
		} 
	}

	/**
	 * 传入音乐播放列表
	 *
	 * @param jdPlaylist
	 */
	public void setPlaylist(List<JdSong> jdPlaylist) {
		// The shared list is cleared and refilled so the adapter keeps pointing at current data. A
		// null argument leaves the list empty and the count reads (0).
		mJdPlaylist.clear();
		if (jdPlaylist != null) {
			mJdPlaylist.addAll(jdPlaylist);
		}
		refreshTitle();

		mPlayListAdapter.notifyDataSetChanged();
	}

	private void refreshTitle() {
		tvPlayNumber.setText("(" + mJdPlaylist.size() + ")");
	}

	public void setPlaylistPosition(int position) {
		// The position is handed to the adapter and the rows are redrawn so the current item can
		// be shown.
		mPlayListAdapter.setJdPlaylistPosition(position);
		mPlayListAdapter.notifyDataSetChanged();
	}

	/**
	 * 播放列表窗口-回调
	 */
	public interface JdPlaylistWindowListener {

		/**
		 * 清空播放列表
		 */
		void onClearList();
		/**
		 * 播放当前歌曲
		 * @param position
		 */
		void onItemClick(int position);

		/**
		 * 删除某首歌
		 * @param position
		 */
		void onDeleteItem(int position);

	}

	/**
	 * 關閉弹窗
	 */
	@Override
	public final void dismiss() {
		// The root fades while the container slides down, and the real PopupWindow.dismiss runs
		// only after the slide ends.
		Animation dismissAnimation = AnimationUtils.loadAnimation(mContext, R.anim.jdplay_sween_bottom_down);
		dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 动画结束后通过消息队列再关闭弹窗
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						JdPlayPlaylistPopupWindow.super.dismiss();
					}
				});
			}
		});

		/* 背景渐出动画 */
		Animation aphaDismissAnimation = AnimationUtils.loadAnimation(mContext, R.anim.jdplay_fade_out);
		mRootView.startAnimation(aphaDismissAnimation);
		// 启动退场动画
		mContain.startAnimation(dismissAnimation);
	}

	/**
	 * 这里只是调用了弹窗的出场动画（从底部向上弹出）
	 */
	@Override
	public final void showAtLocation(View parent, int gravity, int x, int y) {
		// The window is attached before the entry animations start, so the views being animated
		// are already on screen.
		super.showAtLocation(parent, gravity, x, y);
		// 入场动画
		Animation showAnimation = AnimationUtils.loadAnimation(mContext, R.anim.jdplay_sween_bottom_up);
		mContain.startAnimation(showAnimation);
		// 矩形背景渐入
		Animation showRectAnimation = AnimationUtils.loadAnimation(mContext, R.anim.jdplay_fade_in);
		mRootView.startAnimation(showRectAnimation);
	}

	public void setPresenter(JdPlayControlPresenter presenter){
		mPresenter = presenter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The tap is passed on only when RegexUtils.isFastClick() returns true, and the rows are
		// redrawn after the listener handles the position.
		if(RegexUtils.isFastClick()){
			mJdPlaylistWindowListener.onItemClick(position);
			mPlayListAdapter.notifyDataSetChanged();
		}
	}
}
