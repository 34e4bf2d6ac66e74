// Stand-in for zxinglibrary (com.yzq.zxinglibrary): the scan screen's settings.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean showbottomLayout = true;
    private boolean decodeBarCode = true;
    /**
     * playBeep, shake and showFlashLight have no reader in this stub, while the library's scanner
     * uses them to beep, vibrate and show a torch button.
     */
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean showAlbum = true;
    private boolean showFlashLight = true;

    public boolean isShowbottomLayout() { return showbottomLayout; }
    public void setShowbottomLayout(boolean showbottomLayout) { this.showbottomLayout = showbottomLayout; }
    public boolean isDecodeBarCode() { return decodeBarCode; }
    public void setDecodeBarCode(boolean decodeBarCode) { this.decodeBarCode = decodeBarCode; }
    public void setPlayBeep(boolean playBeep) { this.playBeep = playBeep; }
    public void setShake(boolean shake) { this.shake = shake; }
    public boolean isShowAlbum() { return showAlbum; }
    public void setShowAlbum(boolean showAlbum) { this.showAlbum = showAlbum; }
    public void setShowFlashLight(boolean showFlashLight) { this.showFlashLight = showFlashLight; }
}
