package glnk.media;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the glnk P2P camera SDK (see README, Stand-ins): the view that shows a camera's
 * video.
 */
public class AView extends ImageView {
    public AView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }
}
