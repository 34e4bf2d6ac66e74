/*
 * Works like LrtsFragment: it hands a start address and a script bridge, registered as MusicApp,
 * to the web fragment base class. Page script can log, set the title, and call setPlayingSong with
 * a JSON playlist and a song id. These become a song list and a start index for the presenter.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.fragment;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseWebViewMusicFragment;
import com.ixdelin.lianlianujia.uirebild.music_player.utils.MusicCastUtils;
import com.ixdelin.lianlianujia.uirebild.music_player.utils.Utils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.judian.support.jdplay.api.data.resource.EglSong;

import java.util.List;

public class MiguWebviewFragment extends BaseWebViewMusicFragment {


    public MiguWebviewFragment() {

    }

    private final String URL_FIRST = "http://m.12530.com/order/page/26021/gjyx/sy1/index.html";
    @Override
    public void addJavascriptInterface(WebView webView) {
        webView.addJavascriptInterface(new H5VideoJSInterface(), "MusicApp");
    }

    @Override
    public String getUrl() {
        return  URL_FIRST;
    }

    public class H5VideoJSInterface {

        @JavascriptInterface
        public void log(String json){
            LogUtil.v("webjs log .......... " + json);
        }

        @JavascriptInterface
        public void getTitle(String title){
            LogUtil.v("getTitle .......... " + title);
            if(!TextUtils.isEmpty(title)){
                getActivity().runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        tvTitle.setText(title);
                    }
                });

            }
        }

        @JavascriptInterface
        public void setPlayingSong(String playlist, String songid){
            // Repeated calls in quick succession are dropped whenever isFastDoubleClick reports
            // true.
            if(Utils.isFastDoubleClick()){
                return;
            }
            List<EglSong> list = MusicCastUtils.parseMiguJson2EglSongs(playlist);
            LogUtil.i("play song size >>> " + list.size());
            int index = 0;
            // Ids of up to four characters are read as 1-based positions, so "3" gives index 2,
            // while a non-number leaves index 0. Longer ids are matched against each song's songId
            // instead.
            if(songid != null && songid.length()<= 4){
                try{
                    index = Integer.parseInt(songid) - 1;
                }catch(NumberFormatException e){
                    e.printStackTrace();
                }
            }
            else{
                // The loop keeps going after a match, so the last song with that id wins; with no
                // match index stays 0 and the first song plays.
                for(EglSong s:list){
                    if(s.songId.equals(songid)){
                        index = list.indexOf(s);
                    }
                }
            }
            mPresenter.play(list, index);
        }


    }
}
