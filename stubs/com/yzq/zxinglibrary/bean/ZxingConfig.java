// Stand-in for yzq zxinglibrary's ZxingConfig: the scan options passed to CaptureActivity as extra "zxingConfig".
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Only beep and shake exist here; the library's config holds more options.
 */
public class ZxingConfig implements Serializable {
    private boolean playBeep = true;
    private boolean shake = true;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }
}
