/*
 * Drives quick print under Robolectric from file to printer. PDFs built with PDFBox, or PNG files,
 * are offered through the FileProvider and picked by answering the chooser's document picker.
 * Pages are shown in a grid and selected by tap or long press. They are passed as URIs under
 * CropHelper.EXTRA_URIS to CropImagesActivity and printed through the print dialog to a local
 * PrinterListener. Each generated page carries a black box at a known x offset, so decoded crop
 * inputs and the BITMAP sizes in the printer's text show which page went where. The grid helpers
 * wait until the RecyclerView has no pending layout before reading its view holders.
 */
package com.calviren.app.quickprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calviren.app.TestHost;
import com.calviren.app.PrinterListener;
import com.calviren.app.R;
import com.calviren.app.activity.HomeActivity;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.pdf.kt.ChooseImageActivity;
import com.calviren.app.pdf.kt.CropHelper;
import com.calviren.app.pdf.kt.CropImagesActivity;
import com.rt.printerlibrary.bean.WiFiConfigBean;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J28: quick print of PDF pages and images (ChooseImageActivity -> crop screen -> PrintDialog -> printer). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickPrintTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Each test starts with a fresh FileProvider from TestHost, since every test hands out
        // cache files through it.
        TestHost.freshFileProvider();
    }

    @Test
    public void pdfPagesAreChosenCroppedAndPrintedWithCopies() throws Exception {
        try (PrinterListener printer = new PrinterListener()) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            PrintManager printManager = PrintManager.getInstance(home);
            printManager.connectDevByWifi(new WiFiConfigBean("127.0.0.1", printer.port()));
            TestHost.until("printer connected", printManager::ismConnectStutus);

            home.findViewById(R.id.iv_main_fast_print_label).performClick();
            // The quick-print tile starts the chooser; openGrid replays that intent and picks a
            // three-page PDF.
            ChooseImageActivity choose = openGrid(shadowOf(home).getNextStartedActivity(), 3);
            RecyclerView grid = choose.findViewById(R.id.rvImages);
            // The long press on page 0 switches to multiple selection, so the tap on position 2
            // adds it instead of replacing it, leaving pages 1 and 3 chosen.
            tap(grid, 0, true);
            tap(grid, 2, false);
            choose.findViewById(R.id.ivCrop).performClick();

            Intent toCrop = shadowOf(choose).getNextStartedActivity();
            CropImagesActivity crop = Robolectric.buildActivity(CropImagesActivity.class, toCrop).setup().get();
            TextView hint = crop.findViewById(R.id.tvPageHint);
            // Two chosen pages make the hint read 1/2.
            assertEquals("1/2", hint.getText().toString());
            // Printing starts only once the crop view exists and yields a cropped image, so page 1
            // is loaded before the ratio and print buttons are used.
            TestHost.until("page 1 loaded", () -> crop.findViewById(R.id.cropImage) != null
                    && ((CropImageView) crop.findViewById(R.id.cropImage)).getCroppedImage() != null);
            // Hold the crop to the label's 100:150 ratio: the first page prints taller than wide.
            crop.findViewById(R.id.ivRatio).performClick();

            crop.findViewById(R.id.ivPrint).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.printcopies)).setText("3");
            // Three copies must show up as one PRINT 1,3 line per page.
            dialog.findViewById(R.id.confirm).performClick();

            // Captures the two numbers after BITMAP 0,0 in each job: the first times 8 is the
            // width in dots, the second the height.
            Pattern bitmap = Pattern.compile("BITMAP 0,0,(\\d+),(\\d+),");
            // count scans the whole received text, so the wait ends once both pages' PRINT lines
            // have arrived.
            TestHost.until("two pages printed", () -> count(printer.text(), "PRINT 1,3\r\n") == 2);
            Matcher m = bitmap.matcher(printer.text());
            List<int[]> sizes = new ArrayList<>();
            while (m.find()) {
                // The first number is multiplied by 8, so it is read as a count of 8-dot bytes:
                // 100 becomes the 800 dots checked below.
                sizes.add(new int[]{Integer.parseInt(m.group(1)) * 8, Integer.parseInt(m.group(2))});
            }
            assertEquals(2, sizes.size());
            // Both scaled to the 100 mm width (800 dots); the cropped page is 2:3, page 3 whole (2:1).
            assertEquals(800, sizes.get(0)[0]);
            // The 2:3 crop at 800 dots wide gives 800 * 150 / 100 = 1200 high, with 2 dots of
            // tolerance for rounding.
            assertEquals(1200, sizes.get(0)[1], 2);
            // Page 3 is printed uncropped, so it keeps the 200x100 pt page's 2:1 ratio: 800 / 2 =
            // 400.
            assertEquals(400, sizes.get(1)[1], 2);
            // Disconnecting before the try block ends drops the link while the listener is still
            // open.
            printManager.disConnect();
        }
    }

    @Test
    public void selectionRules() throws Exception {
        ChooseImageActivity choose = openGrid(new Intent(app, ChooseImageActivity.class), 3);
        RecyclerView grid = choose.findViewById(R.id.rvImages);
        // A tap selects one page only.
        tap(grid, 0, false);
        tap(grid, 1, false);
        // selected reports the positions whose tvChecked badge is visible, so after taps on 0 and
        // then 1 only position 1 remains.
        assertArrayEquals(new int[]{1}, selected(grid));
        // A long press switches to multiple: taps then toggle.
        tap(grid, 2, true);
        tap(grid, 1, false);
        // The long press adds position 2 to the existing 1, and the tap on 1 then toggles it off,
        // leaving only 2.
        assertArrayEquals(new int[]{2}, selected(grid));
        // "Select all" checks every page; unchecking clears them; cropping then asks for a page.
        View all = choose.findViewById(R.id.cbMultiple);
        all.performClick();
        assertArrayEquals(new int[]{0, 1, 2}, selected(grid));
        all.performClick();
        assertArrayEquals(new int[0], selected(grid));
        choose.findViewById(R.id.ivCrop).performClick();
        // With nothing checked, the crop button starts no activity and only shows a toast.
        assertNull(shadowOf(choose).getNextStartedActivity());
        assertEquals("Choose at least one picture", ShadowToast.getTextOfLatestToast());
        // Pages go to cropping in the order they were chosen.
        tap(grid, 2, true);
        // Position 2 is chosen before position 0, so the first URI must be page 3's image.
        tap(grid, 0, false);
        choose.findViewById(R.id.ivCrop).performClick();
        List<Uri> uris = shadowOf(choose).getNextStartedActivity().getParcelableArrayListExtra(CropHelper.EXTRA_URIS);
        assertEquals(2, uris.size());
        // Page 3 has its box at 120-160 pt, page 1 at 20-60 pt (the files are at 160 dpi).
        assertEquals(Color.BLACK, decode(uris.get(0)).getPixel(300, 111));
        assertEquals(Color.WHITE, decode(uris.get(1)).getPixel(300, 111));
    }

    @Test
    public void singlePageOrImageGoesStraightToCropping() throws Exception {
        // A one-page PDF handed to Home (request 10086) opens the chooser with it, which skips picker and grid.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home's result handler is called directly with a one-page PDF as the returned data.
        home.onActivityResult(10086, Activity.RESULT_OK, new Intent().setData(pdf("one.pdf", 1)));
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseImageActivity.class.getName(), view.getComponent().getClassName());
        ChooseImageActivity choose = Robolectric.buildActivity(ChooseImageActivity.class, view).setup().get();
        // The chooser opened this way must hand that single page to cropping without a pick or
        // grid step.
        assertCroppingOneFile(choose);

        // One image from the picker goes to cropping as well.
        ChooseImageActivity picked = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A valid 30x20 PNG, so decoding succeeds; the broken-file test below writes plain
            // text under the same extension instead.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(picked, FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", png));
        assertCroppingOneFile(picked);
    }

    @Test
    public void anImageThatCannotBeDecodedGivesAMessage() throws Exception {
        ChooseImageActivity choose = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
        File png = new File(app.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Bytes that do not decode as an image: the chooser must show a toast, start nothing
            // and finish.
            out.write("no image".getBytes("UTF-8"));
        }
        pick(choose, FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", png));
        assertEquals("Only images and PDF are supported", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void pdfsPickedTogetherKeepEveryPage() throws Exception {
        ChooseImageActivity choose = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
        // A two-page and a one-page PDF picked together: pick puts the first in the result's data
        // and the second in its ClipData.
        pick(choose, pdf("a.pdf", 2), pdf("b.pdf", 1));
        RecyclerView grid = choose.findViewById(R.id.rvImages);
        // Three grid items show that both files' pages are loaded.
        TestHost.until("grid of 3", () -> grid.getChildCount() == 3);
        choose.findViewById(R.id.cbMultiple).performClick();
        choose.findViewById(R.id.ivCrop).performClick();
        List<Uri> uris = shadowOf(choose).getNextStartedActivity().getParcelableArrayListExtra(CropHelper.EXTRA_URIS);
        // Counting the URIs through a HashSet checks that no two pages share an output URI,
        // although both files have a first page.
        assertEquals(3, new HashSet<>(uris).size());
    }

    /** Starts the chooser with the intent, picks a PDF of that many pages and waits for the grid. */
    private ChooseImageActivity openGrid(Intent intent, int pages) throws Exception {
        // Runs the activity through setup, picks the PDF, then waits until the RecyclerView holds
        // one child per page.
        ChooseImageActivity choose = Robolectric.buildActivity(ChooseImageActivity.class, intent).setup().get();
        pick(choose, pdf("pages.pdf", pages));
        RecyclerView grid = choose.findViewById(R.id.rvImages);
        TestHost.until("grid of " + pages, () -> grid.getChildCount() == pages);
        return choose;
    }

    /** Answers the chooser's document picker, which offers PDFs and images. */
    private static void pick(ChooseImageActivity choose, Uri... uris) {
        // Takes the picker the chooser started for a result and checks that it is
        // ACTION_OPEN_DOCUMENT limited to PDF and images.
        ShadowActivity.IntentForResult picker = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertArrayEquals(new String[]{"application/pdf", "image/*"}, picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // Also removes that launch from the plain started-activity queue, so later
        // getNextStartedActivity calls return what the chooser starts after the pick.
        shadowOf(choose).getNextStartedActivity();
        // The first URI goes in the data. The second creates the ClipData and any later ones are
        // appended to it, so a single URI gives a result without ClipData.
        Intent result = new Intent().setData(uris[0]);
        for (int i = 1; i < uris.length; i++) {
            if (i == 1) {
                result.setClipData(ClipData.newRawUri("", uris[i]));
            } else {
                result.getClipData().addItem(new ClipData.Item(uris[i]));
            }
        }
        // RESULT_OK is delivered against the picker's own intent, so the result is matched to the
        // request the chooser made.
        shadowOf(choose).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    private void assertCroppingOneFile(ChooseImageActivity choose) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled for, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        TestHost.until("crop screen", () -> (next[0] = shadowOf(choose).getNextStartedActivity()) != null);
        assertEquals(CropImagesActivity.class.getName(), next[0].getComponent().getClassName());
        List<Uri> uris = next[0].getParcelableArrayListExtra(CropHelper.EXTRA_URIS);
        assertEquals(1, uris.size());
        // The single URI must decode to a bitmap of nonzero width, and the chooser must finish
        // after handing it on.
        assertTrue(decode(uris.get(0)).getWidth() > 0);
        assertTrue(choose.isFinishing());
    }

    /** A PDF of 200x100 pt pages, page i with a black box at x = 20 + 50 i, offered through the FileProvider. */
    private Uri pdf(String name, int pages) throws Exception {
        // Files go to the cache directory under the given name, so picking the same name again
        // overwrites the earlier file.
        File file = new File(app.getCacheDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                PDPage page = new PDPage(new PDRectangle(200, 100));
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    // Each box is 40x60 pt starting at y 20. Page i starts at x 20 + 50 i, so page
                    // 0 covers x 20-60 and page 2 covers x 120-160.
                    content.addRect(20 + 50 * i, 20, 40, 60);
                    content.fill();
                }
            }
            doc.save(file);
        }
        return FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file);
    }

    private static void tap(RecyclerView grid, int position, boolean longPress) throws InterruptedException {
        // Waiting for layout lets findViewHolderForAdapterPosition find a bound holder; otherwise
        // the lookup can return null and the helper throws.
        TestHost.until("grid laid out", () -> !grid.isLayoutRequested());
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        if (longPress) {
            item.performLongClick();
        } else {
            item.performClick();
        }
    }

    private static int[] selected(RecyclerView grid) throws InterruptedException {
        TestHost.until("grid laid out", () -> !grid.isLayoutRequested());
        List<Integer> on = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Only what the screen shows counts as selected, and positions come out in ascending
            // order whatever order they were chosen in.
            if (grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvChecked).getVisibility() == View.VISIBLE) {
                on.add(i);
            }
        }
        // Unboxed into an int[] so assertArrayEquals can compare the result with literal arrays.
        int[] out = new int[on.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = on.get(i);
        }
        return out;
    }

    private Bitmap decode(Uri uri) {
        // Uses the URI's path as a file path, so the crop URIs are expected to name files; a
        // failed decode returns null.
        return android.graphics.BitmapFactory.decodeFile(uri.getPath());
    }

    private static int count(String text, String word) {
        int n = 0;
        // Each search restarts one character after the last hit, so overlapping matches count too:
        // "aa" occurs twice in "aaa".
        for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + 1)) {
            n++;
        }
        return n;
    }
}
