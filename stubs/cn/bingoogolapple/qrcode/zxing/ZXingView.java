// Stand-in for BGAQRCode's ZXingView: the camera is a device, so this is a black preview that reports a missing camera to its delegate.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZXingView extends FrameLayout {
    public interface Delegate {
        /**
         * No code in this stub calls this; the library calls it for each decoded code.
         */
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate delegate;
    private boolean cameraOn;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        if (cameraOn) {
            return;
        }
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        cameraOn = true;
    }

    /** Starts the camera if needed and looks for codes in its frames; this stand-in receives none. */
    public void startSpotAndShowRect() {
        startCamera();
    }

    public void stopCamera() {
        cameraOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
