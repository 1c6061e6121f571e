/*
 * Prints three copies of a label that holds a text driven by a number sequence and a QR code
 * driven by a file sequence. The printer is a PrinterListener whose captured text the test reads
 * back. The test connects from the home screen first, then builds both sequences through the
 * editor's attribute page and file picker, and sends the print with a copy count of three. The
 * captured output is split on each PRINT command. Neighbouring labels must carry different bitmap
 * sections, and both controls must show their first values again afterwards.
 */
package com.calviren.app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.calviren.app.TestHost;
import com.calviren.app.PrinterListener;
import com.calviren.app.R;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.control.QrControl;
import com.calviren.app.control.TextControl;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.settings.TestUi;
import com.calviren.app.view.LabelView;
import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** J18: a number sequence on a text and a file sequence on a QR code step once per printed label. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorSequenceTest {
    /**
     * Holds the lines file handed to the picker result; JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sequencesStepOncePerPrintedLabel() throws Exception {
        // try-with-resources closes the listener even when connecting or printing fails.
        try (PrinterListener printer = new PrinterListener()) {
            PrintManager manager = TestUi.connectFromHome(printer); // Home first, as the app starts
            try {
                printSequences(printer);
            } finally {
                // The disconnect sits in finally so that a failed assertion still releases the
                // printer connection before the listener closes.
                manager.disConnect();
            }
        }
    }

    private void printSequences(PrinterListener printer) throws Exception {
        LabelEditActivity a = EditorUi.open(null);
        LabelView label = a.getLabel_view();
        EditorUi.insert(a, EditorUi.TEXT);
        TextControl text = (TextControl) EditorUi.last(a);
        RectF r = text.getSelectRect();
        // The select rectangle may start left of the view; clamping to 0 and adding 10 keeps the
        // double tap inside both the view and the text.
        EditorUi.doubleTap(label, Math.max(r.left, 0) + 10, r.centerY());
        EditorUi.type("7");
        View page = EditorUi.page(a);
        EditorUi.enter(page.findViewById(R.id.rl_qr_chang_left), "2");
        page.findViewById(R.id.tv_qc_f_change).performClick();
        EditorUi.enter(page.findViewById(R.id.rl_serialize_f_number), "3");
        EditorUi.enter(page.findViewById(R.id.rl_serialize_f_amount), "5");
        // Three values starting from the typed 7, each 5 above the one before: 7, 12, 17.
        assertEquals(Arrays.asList("7", "12", "17"), text.getSerializeBase().getTexts());

        EditorUi.insert(a, EditorUi.QR);
        QrControl qr = (QrControl) EditorUi.last(a);
        page = EditorUi.page(a);
        page.findViewById(R.id.tv_qc_f_file).performClick();
        page.findViewById(R.id.tv_serialize_f_select_file).performClick();
        // Robolectric records the picker launch instead of starting it, so the test can check its
        // target and answer it.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LFilePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        File lines = tmp.newFile("codes.txt");
        FileUtils.writeStringToFile(lines, "A1\nB2\nC3\n", "utf8");
        // The result carries the chosen path in the "paths" string list extra, as the picker
        // returns it.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("paths", new ArrayList<>(Collections.singletonList(lines.getPath()))));
        // Lets the result handling, posted to the main looper, run before the QR text is read.
        EditorUi.idle();
        assertEquals("A1", qr.getText());
        // The line counter on the page ends with 3, the number of lines in the file.
        assertTrue(((TextView) page.findViewById(R.id.tv_serialize_f_file_number)).getText().toString().endsWith("3"));

        a.findViewById(R.id.iv_edit_print).performClick();
        EditorUi.type("3"); // copies
        // The -1 limit keeps the trailing empty piece. Three PRINT terminators therefore give four
        // pieces, which is the wait condition for three full labels.
        TestHost.until("three labels", () -> printer.text().split("PRINT 1,1\r\n", -1).length == 4);
        // Without a limit the trailing empty piece is dropped, leaving one element per printed
        // label.
        String[] labels = printer.text().split("PRINT 1,1\r\n");
        // Different bitmaps on consecutive labels show that the content stepped between copies.
        assertNotEquals(bitmap(labels[0]), bitmap(labels[1]));
        assertNotEquals(bitmap(labels[1]), bitmap(labels[2]));
        // Printing leaves both controls back at their first sequence values.
        assertEquals("7", text.getText()); // back at the first value after printing
        assertEquals("A1", qr.getText());
    }

    /**
     * Compares only from the first "BITMAP " onward, so commands before it do not affect the
     * comparison. A label with no bitmap makes indexOf return -1, and substring then throws.
     */
    private static String bitmap(String label) {
        return label.substring(label.indexOf("BITMAP "));
    }
}
