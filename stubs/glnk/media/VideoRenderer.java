package glnk.media;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): where a GlnkPlayer draws frames.
 */
public interface VideoRenderer {
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(VideoRenderer video, int width, int height);
    }

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    int getVideoWidth();

    int getVideoHeight();

    void drawFrame(android.graphics.Bitmap frame);

    void release();
}
