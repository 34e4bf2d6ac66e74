package glnk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): draws a player's frames into an
 * AView through a matrix that the caller may scale.
 */
public class AViewRenderer implements VideoRenderer {
    private final AView view;
    private final Matrix matrix = new Matrix();
    private OnVideoSizeChangedListener listener;
    private int width;
    private int height;

    public AViewRenderer(Context context, AView view) {
        this.view = view;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    @Override
    public void drawFrame(Bitmap frame) {
        if (frame.getWidth() != width || frame.getHeight() != height) {
            width = frame.getWidth();
            height = frame.getHeight();
            if (listener != null) listener.onVideoSizeChanged(this, width, height);
        }
        view.setImageMatrix(matrix);
        view.setImageBitmap(frame);
    }

    @Override
    public void release() {
        listener = null;
    }
}
