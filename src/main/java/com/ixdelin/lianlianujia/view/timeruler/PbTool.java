package com.ixdelin.lianlianujia.view.timeruler;

/** The playback ruler's types: a recorded stretch, and what the ruler reports. */
public class PbTool {

    /** One recorded stretch, start and end in milliseconds. */
    public static class PlaybackVo {
        public long startTime;
        public long endTime;
        public int type;
        public byte flag;

        public PlaybackVo(long startTime, long endTime, int type, byte flag) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.type = type;
            this.flag = flag;
        }
    }

    public interface PlaybackViewListener {
        /** The ruler stopped at value (milliseconds), shown as str ("HH:mm:ss"). */
        void onValueChanged(String str, long value);

        /** A finger went down on the ruler (true) or left it (false). */
        void onTouchState(boolean state);

        /** The ruler was dragged to value (milliseconds), shown as str; playback seeks there. */
        void onSeekTo(String str, long value);
    }
}
