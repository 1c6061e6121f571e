/*
 * Camera code scanner. initView makes this activity the ZXingView delegate, onResume starts
 * spotting, and onPause stops the camera, so scanning runs only while the screen is visible. Each
 * decoded result is reported as a short toast, and so is any error opening the camera.
 */
package com.calviren.app.addequitment;

import android.view.View;

import com.calviren.app.R;
import com.calviren.app.base.BaseActivity;
import com.calviren.app.databinding.ActivityScanBinding;
import com.calviren.app.utils.ToastUtil;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * Scans a code with the camera while the screen is resumed and shows what it read.
 */
public class ScanActivity extends BaseActivity implements ZXingView.Delegate {
    private ActivityScanBinding binding;

    @Override
    public View initBinding() {
        binding = ActivityScanBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        binding.tvIncludeTitle.setText(R.string.scan);
        binding.ivIncludeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.zxingview.setDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the camera too.
        binding.zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onPause() {
        // Stops the camera before the activity finishes pausing; onResume starts it again, so each
        // return to the screen scans afresh.
        binding.zxingview.stopCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's own resources once the screen is going away.
        binding.zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        ToastUtil.showShortToast(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.showShortToast(getString(R.string.tip_something_wrong));
    }
}
