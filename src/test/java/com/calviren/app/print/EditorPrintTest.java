/*
 * Opens the label editor straight from an intent for a 40 x 30 label, adds two text controls and
 * connects the editor over Wi-Fi to a local PrinterListener. It then uses the copies popup three
 * times: with an empty field, with 2 copies, and with 3 copies after both controls are set to step
 * their serial numbers. Every byte the listener receives builds up in printer.text(), so the last
 * step reads only the text after the offset `from` that it records before printing. The checks
 * look at how often the job terminator appears, how fast the screen returns, and the text each
 * control ends on.
 */
package com.calviren.app.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.calviren.app.TestHost;
import com.calviren.app.PrinterListener;
import com.calviren.app.R;
import com.calviren.app.activity.HomeActivity;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.control.TextControl;
import com.calviren.app.view.LabelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** J19 and J20: connecting from the editor and printing copies, with serial numbers stepping per label. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorPrintTest {

    /**
     * Counts matches that may overlap, because each new search starts one character after the last
     * match rather than after its end, so count("aaa", "aa") is 2.
     */
    private static int count(String text, String word) {
        int n = 0;
        for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + 1)) n++;
        return n;
    }

    /** Taps print and types the number of copies into the popup. */
    private static void printCopies(LabelEditActivity editor, String copies) {
        editor.findViewById(R.id.iv_edit_print).performClick();
        View popup = PrintFlow.latestPopup();
        EditText field = popup.findViewById(R.id.et_pop);
        // The copies field must accept only digits, so a value such as "2.5" cannot be typed into
        // it.
        assertEquals("whole numbers only", InputType.TYPE_CLASS_NUMBER, field.getInputType());
        field.setText(copies);
        // Confirming the popup sends the job, or shows a toast when the field is empty.
        popup.findViewById(R.id.determine).performClick();
    }

    @Test
    public void editorPrintsCopiesAndStepsEverySerialNumberOncePerLabel() throws Exception {
        TestHost.freshPrintManager();
        Robolectric.buildActivity(HomeActivity.class).setup(); // the app starts on Home, the editor opens from there
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LabelEditActivity.class)
                .putExtra("labelName", "serial").putExtra("labelWidth", "40").putExtra("labelHeight", "30");
        LabelEditActivity editor = Robolectric.buildActivity(LabelEditActivity.class, intent).setup().get();
        LabelView label = editor.getLabel_view();
        // Controls are added only after the view has its label width and a measured size, so they
        // are placed on a laid-out label.
        TestHost.until("the 40 x 30 label", () -> label.getLabelWidth() == 40 && label.getWidth() > 0);
        // The controls start at 7 and 100; after three stepped labels they must read 9 and 102 (7,
        // 8, 9 and 100, 101, 102).
        TextControl first = new TextControl(label, editor, "7");
        TextControl second = new TextControl(label, editor, "100");
        label.addControl(first);
        label.addControl(second);

        // Closing the listener at the end of the block also frees its port if an assertion fails.
        try (PrinterListener printer = new PrinterListener()) {
            // Without a printer, print opens the connect chooser; Wi-Fi there connects the editor.
            PrintFlow.connectWifi(editor.findViewById(R.id.iv_edit_print), "127.0.0.1", printer.port());
            TestHost.until("the Wi-Fi connection", () -> PrintFlow.connected(editor));

            // An emptied field asks for the number and prints nothing.
            printCopies(editor, "");
            // The check on the next step counts every "PRINT 1," since the connection, so a job
            // sent here would also fail that check.
            assertEquals(editor.getString(R.string.please_input_print_number), ShadowToast.getTextOfLatestToast());

            // Two copies without serial numbers: one job asking for two labels.
            printCopies(editor, "2");
            // One job with a copy count of 2, not two separate jobs.
            TestHost.until("the two copies", () -> printer.text().contains("PRINT 1,2\r\n"));
            assertEquals(1, count(printer.text(), "PRINT 1,"));

            // Three copies with two serial controls: three labels, each control one higher on each.
            first.setIncrementSN(true);
            second.setIncrementSN(true);
            int from = printer.text().length();
            long start = System.currentTimeMillis();
            printCopies(editor, "3");
            // printCopies must return within 2 s, so the labels are printed without holding up the
            // caller.
            assertTrue("the screen waits for no label", System.currentTimeMillis() - start < 2000);
            TestHost.until("three labels", () -> count(printer.text().substring(from), "PRINT 1,1\r\n") >= 3);
            // Over the next 2 s there must still be exactly three jobs, so a late fourth label
            // fails the test.
            long settle = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < settle) {
                assertEquals(3, count(printer.text().substring(from), "PRINT 1,"));
                Thread.sleep(50);
            }
            assertEquals("9", first.getText());
            assertEquals("102", second.getText());
            Set<String> labels = new HashSet<>();
            // split drops the empty piece after the last terminator, so three jobs give three
            // pieces; three distinct pieces mean no two labels carried the same numbers.
            for (String job : printer.text().substring(from).split("PRINT 1,1\r\n")) labels.add(job);
            assertEquals("each label carries other numbers", 3, labels.size());
        }
    }
}
