// Stand-in for the music-box SDK (com.judian.support.jdplay): see MusicBox.
package com.judian.support.jdplay.sdk;

import android.content.Context;

import com.judian.support.jdplay.api.JdDeviceManager;
import com.judian.support.jdplay.api.data.resource.BCategory;
import com.judian.support.jdplay.api.data.resource.EglSong;

import java.util.ArrayList;
import java.util.List;

/** Reads the selected box's music library a page at a time, and plays from it. */
public class JdMusicResourcePresenter implements JdMusicResourceContract.Presenter {
    static final int PAGE = 20;
    private final Context context;
    private final JdMusicResourceContract.View view;
    private BCategory category;
    private int shown;

    public JdMusicResourcePresenter(Context context, JdMusicResourceContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getMusicResource(BCategory category) {
        this.category = category;
        shown = 0;
        getMusicResourceMore();
    }

    @Override
    public void getMusicResourceMore() {
        if (view == null) {
            return;
        }
        if (JdDeviceManager.getInstance(context).getSelectedDevice() == null) {
            view.onOperationFail(-1, "no device selected");
            return;
        }
        // The stub reads the library from MusicBox.BOX in memory rather than asking the selected
        // box, as the SDK does.
        List<Object> all = MusicBox.BOX.library(category);
        List<Object> page = new ArrayList<>(all.subList(Math.min(shown, all.size()), Math.min(shown + PAGE, all.size())));
        shown += page.size();
        boolean lastLevel = !all.isEmpty() && all.get(0) instanceof EglSong;
        view.setMusicResource(page, lastLevel, shown < all.size());
    }

    @Override
    public void play(List<EglSong> songs, int index) {
        JdPlayControlPresenter.getInstance(context).play(songs, index);
    }

    @Override
    public void play(BCategory category) {
        JdPlayControlPresenter.getInstance(context).play(category);
    }
}
