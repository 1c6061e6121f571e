// Stand-in for TakePhoto's TakePhotoImpl: ACTION_GET_CONTENT, then copy to a cache file, crop and compress in code.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class TakePhotoImpl implements TakePhoto {
    static final int RC_PICK = 1005;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Uri cropOutputUri;

    TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromDocuments() {
        cropOptions = null;
        cropOutputUri = null;
        pick();
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outputUri, CropOptions options) {
        cropOptions = options;
        cropOutputUri = outputUri;
        pick();
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Compression runs synchronously right after the pick, so there is no progress dialog.
        compressConfig = config;
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, RC_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        if (data == null || data.getData() == null) {
            listener.takeFail(new TResult(null), "no image picked");
            return;
        }
        TImage image = null;
        try {
            File original = copyToCache(data.getData());
            if (cropOptions != null) {
                original = crop(original);
            }
            image = new TImage(original.getAbsolutePath());
            if (compressConfig != null) {
                image.setCompressPath(compress(original).getAbsolutePath());
            }
            listener.takeSuccess(new TResult(image));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(new TResult(image), e.toString());
        }
    }

    private File newCacheFile(String prefix, String ext) {
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        return new File(dir, prefix + System.currentTimeMillis() + "." + ext);
    }

    private File copyToCache(Uri uri) throws IOException {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File file = newCacheFile("pick_", ext == null ? "jpg" : ext);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    private static Bitmap decode(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        return bitmap;
    }

    /** Largest centred rectangle of the aspect ratio, scaled to the output size when one is given. */
    private File crop(File source) throws IOException {
        Bitmap bitmap = decode(source);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int ax = cropOptions.getAspectX();
        int ay = cropOptions.getAspectY();
        if (ax > 0 && ay > 0) {
            int cw = Math.min(w, (int) ((long) h * ax / ay));
            int ch = Math.min(h, (int) ((long) cw * ay / ax));
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        }
        if (cropOptions.getOutputX() > 0 && cropOptions.getOutputY() > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, cropOptions.getOutputX(), cropOptions.getOutputY(), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, bytes);
        File file = newCacheFile("crop_", "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        // In the library, the result of a crop points at outputUri; here the path handed on is the
        // crop's cache file, and outputUri only gets a copy of the same bytes.
        if (cropOutputUri != null) {
            try (OutputStream out = activity.getContentResolver().openOutputStream(cropOutputUri)) {
                if (out != null) {
                    bytes.writeTo(out);
                }
            }
        }
        return file;
    }

    /** Scales the longest side down to maxPixel, then lowers JPEG quality until the file fits maxSize bytes. */
    private File compress(File source) throws IOException {
        Bitmap bitmap = decode(source);
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        int maxPixel = compressConfig.getMaxPixel();
        if (maxPixel > 0 && longest > maxPixel) {
            float s = maxPixel / (float) longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)), Math.max(1, Math.round(bitmap.getHeight() * s)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = newCacheFile("compress_", "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file;
    }
}
