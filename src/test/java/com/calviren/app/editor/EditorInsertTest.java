/*
 * Checks each entry of the editor's insert grid. Plain kinds are inserted and checked at once. The
 * picture, scan and icon paths go through other activities or a server: Robolectric builds the
 * picker, cropper and scanner activities, and the test hands each result back to the editor by
 * hand. Icons come from a local IconServer whose address reaches the app through the okgo.baseUrl
 * system property. Test files live in a TemporaryFolder, so each test starts with a new folder.
 */
package com.calviren.app.editor;

import static com.calviren.app.editor.EditorUi.BARCODE;
import static com.calviren.app.editor.EditorUi.DATE;
import static com.calviren.app.editor.EditorUi.ICON;
import static com.calviren.app.editor.EditorUi.LINE;
import static com.calviren.app.editor.EditorUi.PICTURE;
import static com.calviren.app.editor.EditorUi.QR;
import static com.calviren.app.editor.EditorUi.RECTANGLE;
import static com.calviren.app.editor.EditorUi.SCAN;
import static com.calviren.app.editor.EditorUi.TEXT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afmoney.commlibrary.okgo.IconServer;
import com.calviren.app.TestHost;
import com.calviren.app.R;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.control.BaseControl;
import com.calviren.app.control.BitmapControl;
import com.calviren.app.control.DataControl;
import com.calviren.app.control.LineControl;
import com.calviren.app.control.QcControl;
import com.calviren.app.control.QrControl;
import com.calviren.app.control.RectangleControl;
import com.calviren.app.control.TextControl;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** J10-J13: the insert grid's items add their control to the label and select it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorInsertTest {
    /**
     * JUnit makes a new folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** J10: text, barcode, QR, line, rectangle and date each become the one selected control, with their page. */
    @Test
    public void eachItemAddsItsControlSelectedWithItsPage() {
        LabelEditActivity a = EditorUi.open(null);
        LabelView label = a.getLabel_view();
        // Parallel arrays: the item at index i must produce the control class at index i.
        int[] items = {TEXT, BARCODE, QR, LINE, RECTANGLE, DATE};
        Class<?>[] kinds = {TextControl.class, QcControl.class, QrControl.class, LineControl.class, RectangleControl.class, DataControl.class};
        for (int i = 0; i < items.length; i++) {
            EditorUi.insert(a, items[i]);
            BaseControl c = EditorUi.last(a);
            assertEquals(kinds[i], c.getClass());
            assertSame(c, label.getCurrentControl());
            // The page shown is the new control's own fragment.
            assertSame(c.getFragment(), EditorUi.pageFragment(a));
            // Exactly one control is selected after each insert: the newest one.
            for (BaseControl other : label.getControls()) assertEquals(other == c, other.isSelect());
        }
        assertEquals(6, label.getControls().size());
        // The date control is inserted last, so the page shows its name, R.string.data.
        assertEquals(a.getString(R.string.data), ((TextView) EditorUi.page(a).findViewById(R.id.tv_f_base_name)).getText().toString());
        // The date control's text is the current time formatted by Util.stampToDate.
        assertEquals(Util.stampToDate(System.currentTimeMillis()), label.getCurrentControl().getText());
    }

    /** J11: on SDK 35 the picture goes through the document picker and the cropper. */
    @Test
    public void pictureIsPickedCroppedAndAdded() throws Exception {
        LabelEditActivity a = EditorUi.open(null);
        EditorUi.insert(a, PICTURE);
        // The first step is a document picker (ACTION_GET_CONTENT).
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // An 80x120 all-blue PNG acts as the chosen photo.
        Uri photo = Uri.fromFile(EditorUi.png(tmp.newFile("photo.png"), 80, 120, Color.BLUE));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        // Receiving the picker's result must start the cropper with the same Uri.
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(photo, crop.intent.getData());
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        CropImageView cropView = EditorUi.find(cropper.getWindow().getDecorView(), v -> v instanceof CropImageView);
        // The cropper loads the image asynchronously, so the test waits until a cropped image can
        // be taken.
        TestHost.until("the picture in the cropper", () -> cropView.getCroppedImage() != null);
        // The first Button in the cropper's view tree is tapped to confirm the crop.
        EditorUi.find(cropper.getWindow().getDecorView(), v -> v instanceof Button).performClick();
        // Robolectric does not pass results between activities, so the cropper's code and intent
        // are handed to the editor here.
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        EditorUi.idle();

        BitmapControl picture = (BitmapControl) EditorUi.last(a);
        assertSame(picture, a.getLabel_view().getCurrentControl());
        int px = picture.getBitmap().getPixel(3, 3);
        // A pixel near the corner is still strongly blue after cropping and scaling.
        assertTrue(Color.blue(px) > 200 && Color.red(px) < 60);
    }

    /** J12: a scanned QR code becomes a QR control, a scanned EAN-13 a barcode control. */
    @Test
    public void scanAddsACodeOfTheScannedFormat() throws Exception {
        // Camera permission is granted before the editor opens, so the scan does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LabelEditActivity a = EditorUi.open(null);
        // The order matters: the QR code becomes control 0 and the EAN-13 becomes control 1.
        String[][] scans = {{"https://example.org/a", "QR_CODE"}, {"5901234123457", "EAN_13"}};
        for (String[] scan : scans) {
            EditorUi.insert(a, SCAN);
            ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
            // The scanner's frame is an image of the code that the user picks.
            CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, capture.intent).setup().get();
            // Asking for a 300x300 matrix gives, for example, a 340x340 bitmap once the white
            // border of 20 pixels on each side is added.
            BitMatrix m = new MultiFormatWriter().encode(scan[0], BarcodeFormat.valueOf(scan[1]), 300, 300);
            Bitmap code = Bitmap.createBitmap(m.getWidth() + 40, m.getHeight() + 40, Bitmap.Config.ARGB_8888);
            code.eraseColor(Color.WHITE);
            for (int y = 0; y < m.getHeight(); y++) {
                // Each dark module becomes a black pixel, shifted 20 pixels into the white margin.
                for (int x = 0; x < m.getWidth(); x++) if (m.get(x, y)) code.setPixel(x + 20, y + 20, Color.BLACK);
            }
            File frame = tmp.newFile(scan[1] + ".png");
            try (OutputStream out = new FileOutputStream(frame)) {
                code.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The scanner has started an activity for a result; it is answered with the PNG's file
            // Uri as the picked image.
            shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().setData(Uri.fromFile(frame)));
            // RESULT_OK here shows that the scanner decoded the image and finished with a result.
            assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
            // The scanner's result intent is passed on to the editor by hand.
            shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
            EditorUi.idle();
        }
        // The controls are in insert order, so the QR scan comes first.
        QrControl qr = (QrControl) a.getLabel_view().getControls().get(0);
        assertEquals("https://example.org/a", qr.getText());
        assertEquals("QR_CODE", qr.getCurrentType());
        QcControl bar = (QcControl) a.getLabel_view().getControls().get(1);
        assertEquals("5901234123457", bar.getText());
        assertEquals("EAN_13", bar.getCurrentType());
    }

    /** J13: the icon dialog lists the server's categories and icons; a pick is downloaded and added. */
    @Test
    public void iconFromTheServerIsDownloadedAndAdded() throws Exception {
        File icons = tmp.newFolder("icons");
        // Each subfolder is one category: "Shapes" holds one red 32x32 icon.
        File shapes = new File(icons, "Shapes");
        shapes.mkdirs();
        EditorUi.png(new File(shapes, "dot.png"), 32, 32, Color.RED);
        IconServer server = new IconServer(icons);
        // The number start(0) returns is used as the port in the base URL that the app reads from
        // okgo.baseUrl.
        System.setProperty("okgo.baseUrl", "http://127.0.0.1:" + server.start(0) + "/");
        try {
            LabelEditActivity a = EditorUi.open(null);
            EditorUi.insert(a, ICON);
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView grid = dialog.findViewById(R.id.recycle_view);
            // The icon list loads from the server asynchronously, so the test waits until the
            // first cell exists.
            TestHost.until("icons listed", () -> grid.findViewHolderForAdapterPosition(0) != null);
            RadioGroup tabs = dialog.findViewById(R.id.rg_items);
            // The first tab is labelled with the folder name.
            assertEquals("Shapes", ((TextView) tabs.getChildAt(0)).getText().toString());

            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The dialog closes on the tap; the download and the new control come afterwards, so
            // the test waits for them.
            assertFalse(dialog.isShowing());
            TestHost.until("icon added", () -> a.getLabel_view().getControls().size() == 1);
            BitmapControl icon = (BitmapControl) EditorUi.last(a);
            // The centre pixel of the added bitmap is the icon's red.
            assertEquals(Color.RED, icon.getBitmap().getPixel(icon.getBitmap().getWidth() / 2, icon.getBitmap().getHeight() / 2));
        } finally {
            // Stopped and cleared in finally, so later tests see neither the server nor the
            // address.
            server.stop();
            System.clearProperty("okgo.baseUrl");
        }
    }
}
