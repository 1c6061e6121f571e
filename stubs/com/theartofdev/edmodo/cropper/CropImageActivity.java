// Stand-in for Android-Image-Cropper's CropImageActivity: a CropImageView and a Crop button; writes the crop to a cache file and returns its Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this, null);
        root.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> cropAndFinish());
        root.addView(crop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Intent intent = getIntent();
        int x = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int y = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        if (x > 0 && y > 0) {
            cropImageView.setAspectRatio(x, y);
        }
        cropImageView.guidelines = CropImageView.Guidelines.ON.name().equals(intent.getStringExtra(CropImage.EXTRA_GUIDELINES));
        if (intent.getData() != null) {
            cropImageView.setImageUriAsync(intent.getData());
        }
    }

    private void cropAndFinish() {
        Intent result = new Intent();
        try {
            Bitmap bitmap = cropImageView.getCroppedImage();
            if (bitmap == null) {
                throw new IOException("no image loaded");
            }
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            result.setData(Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (IOException | RuntimeException e) {
            result.putExtra(CropImage.EXTRA_ERROR, e);
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        }
        finish();
    }
}
