/*
 * Supplies BaseWebViewMusicFragment with a start address and a script bridge registered under the
 * name H5VideoJs. Page script can log, set the header title, and call openVideo with a string.
 * That string is parsed into an LrtsEntityInfo, converted to a song list and played from the
 * entity's index.
 */
package com.ixdelin.lianlianujia.uirebild.music_player.fragment;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixdelin.lianlianujia.uirebild.music_player.base.BaseWebViewMusicFragment;
import com.ixdelin.lianlianujia.uirebild.music_player.entity.LrtsEntityInfo;
import com.ixdelin.lianlianujia.uirebild.music_player.utils.MusicCastUtils;
import com.ixdelin.lianlianujia.utils.LogUtil;
import com.judian.support.jdplay.api.data.resource.EglSong;

import java.util.List;

public class LrtsFragment extends BaseWebViewMusicFragment {


    public LrtsFragment() {

    }

    private final String URL_FIRST = "http://m.lrts.me/?referer=yiguo";
    @Override
    public void addJavascriptInterface(WebView webView) {
        webView.addJavascriptInterface(new H5VideoJSInterface(), "H5VideoJs");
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
            // Empty or null titles are ignored, so the header keeps its previous text.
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
        public void openVideo(String url){
            LogUtil.v("openVideo url："+url);

            LrtsEntityInfo lrtsEntityInfo = MusicCastUtils.parseLrstEntityInfo(url);
            List<EglSong> list = MusicCastUtils.parseLrtsInfos2EglSongs(lrtsEntityInfo);
            // The start index comes from the parsed entity rather than the song list, so it must
            // fit the list built from that same entity.
            mPresenter.play(list, lrtsEntityInfo.getIndex());

        }
    }
}
