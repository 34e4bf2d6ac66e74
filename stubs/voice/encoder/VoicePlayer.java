package voice.encoder;

import standin.BlueCameraStandIn;
import standin.CameraStandIn;

/**
 * Stand-in for the sound-wave Wi-Fi configuration library voice.encoder (see README, Stand-ins):
 * "plays" encoded digits as tones; the cameras nearby (the camera stand-ins) hear them.
 */
public class VoicePlayer {
    private int[] freqs;
    private boolean playing;

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public void play(String digits, int times, int interval) {
        playing = true;
        String[] conf = DataEncoder.decodeSSIDWiFi(digits);
        if (conf != null && times > 0) {
            CameraStandIn.hearWave(conf[0], conf[1]);
            BlueCameraStandIn.hearWifi(conf[0], conf[1]);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        playing = false;
    }
}
