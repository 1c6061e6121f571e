// Stand-in for yzq zxinglibrary's CaptureActivity: the camera is a device, so the frame is an image the user picks, decoded with zxing core.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.decode.ImageUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the zxinglibrary activity, which scans live camera frames, this stub asks the user to
 * pick an image and decodes it with zxing core, retrying once with a white margin added. It
 * returns the text under "codedContent" and the format name under "barcodeFormat", or
 * RESULT_CANCELED when no image is picked or no code is found. A successful decode beeps and
 * vibrates as the optional "zxingConfig" extra allows.
 */
public class CaptureActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final int MAX_SIDE = 1600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("Pick an image of the code");
        setContentView(hint);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        Result result = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                result = decode(loadBitmap(data.getData()));
            } catch (Exception e) {
                Log.w("CaptureActivity", "decode failed", e);
            }
            if (result == null) {
                Toast.makeText(this, "No code found", Toast.LENGTH_SHORT).show();
            }
        }
        if (result == null) {
            setResult(RESULT_CANCELED);
        } else {
            signal();
            Intent out = new Intent();
            out.putExtra("codedContent", result.getText());
            out.putExtra("barcodeFormat", result.getBarcodeFormat().name());
            setResult(RESULT_OK, out);
        }
        finish();
    }

    private Bitmap loadBitmap(Uri uri) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, opts);
        }
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }

    /** Decodes the bitmap; when nothing is found it tries again with a white quiet zone added around it. */
    static Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        List<BarcodeFormat> formats = new ArrayList<>(ImageUtil.qcTypeMap.values());
        formats.addAll(ImageUtil.qrTypeMap.values());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
        } catch (NotFoundException e) {
            int m = Math.max(16, Math.max(w, h) / 4);
            int pw = w + 2 * m;
            int ph = h + 2 * m;
            int[] padded = new int[pw * ph];
            java.util.Arrays.fill(padded, 0xffffffff);
            for (int y = 0; y < h; y++) {
                System.arraycopy(pixels, y * w, padded, (y + m) * pw + m, w);
            }
            try {
                return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(pw, ph, padded))));
            } catch (NotFoundException e2) {
                return null;
            }
        }
    }

    private void signal() {
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        if (config.isPlayBeep()) {
            final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            new Handler(getMainLooper()).postDelayed(tone::release, 200);
        }
        if (config.isShake()) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            try {
                if (vibrator != null) {
                    vibrator.vibrate(200);
                }
            } catch (SecurityException e) {
                Log.w("CaptureActivity", "no VIBRATE permission");
            }
        }
    }
}
