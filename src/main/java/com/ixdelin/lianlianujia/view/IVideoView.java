/*
 * A VideoView subclass that passes its constructor arguments to the platform view and adds no
 * behaviour.
 */
package com.ixdelin.lianlianujia.view;

/** The video surface of local recordings. */
public class IVideoView extends android.widget.VideoView {
    public IVideoView(android.content.Context context) {
        super(context);
    }

    public IVideoView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
