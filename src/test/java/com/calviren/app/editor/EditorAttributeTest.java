/*
 * Drives the label editor's attribute page under Robolectric. Each test opens a LabelEditActivity,
 * inserts controls through EditorUi, taps or fills rows found by id, and then checks both the
 * control's getters and the text the page shows. After each insert the page is fetched again, so
 * the rows belong to the control just added. With nothing selected, the same page edits the label
 * itself.
 */
package com.calviren.app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calviren.app.R;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.control.LineControl;
import com.calviren.app.control.QcControl;
import com.calviren.app.control.QrControl;
import com.calviren.app.control.TextControl;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.settings.TestUi;
import com.calviren.app.view.LabelView;
import com.calviren.app.view.LongPressTimeTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J14-J15: the attribute page edits the selected control, or the label when nothing is selected. */
@RunWith(RobolectricTestRunner.class)
public class EditorAttributeTest {

    /**
     * The id must name a TextView, or the cast fails.
     */
    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** J14: position, rotation, size, style, alignment, font and serial number of a text. */
    @Test
    public void textRowsEditTheSelectedText() {
        LabelEditActivity a = EditorUi.open(null);
        EditorUi.insert(a, EditorUi.TEXT);
        TextControl text = (TextControl) EditorUi.last(a);
        View page = EditorUi.page(a);

        EditorUi.enter(page.findViewById(R.id.rl_qr_chang_top), "4");
        // The top is read back in mm with a small tolerance, while the display row shows it to one
        // decimal.
        assertEquals(4f, text.getTrueTop(), 0.05f);
        assertEquals("4.0 mm", text(page, R.id.tv_f_base_top_show));
        EditorUi.enter(page.findViewById(R.id.rl_f_text_size), "30");
        assertEquals(30f, text.getTEXT_SIZE(), 0f);
        // The three taps set separate properties, so all of them are checked together afterwards.
        page.findViewById(R.id.tv_f_bold).performClick();
        page.findViewById(R.id.tv_f_right).performClick();
        page.findViewById(R.id.tv_f_base_ninety).performClick();
        assertTrue(text.isBold());
        assertEquals(text.RIGHT, text.getSHOW_TYPE());
        assertEquals(90, text.getRotate(), 0);

        RecyclerView fonts = page.findViewById(R.id.recycle_view_fonts);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
        // relies on the font list having been laid out; position 1 is a font other than the
        // default at position 0.
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The font id is checked only after the main looper has run its pending work.
        EditorUi.idle();
        assertEquals(1, text.getFontID());
        fonts.findViewHolderForAdapterPosition(0).itemView.performClick(); // back to the default font
        EditorUi.idle();
        assertEquals(0, text.getFontID());

        page.findViewById(R.id.tv_sn_sw_on).performClick();
        assertTrue(text.isIncrementSN());
        // Turning the serial number on replaces the text with its start value, "1".
        assertEquals("1", text.getText());
    }

    /** J14: barcode type and caption, QR error level and type, line orientation. */
    @Test
    public void codeAndLineRowsEditTheirControl() {
        LabelEditActivity a = EditorUi.open(null);
        EditorUi.insert(a, EditorUi.BARCODE);
        QcControl bar = (QcControl) EditorUi.last(a);
        View page = EditorUi.page(a);
        // The type row opens a picker; TestUi.pick chooses its entry by the shown label.
        page.findViewById(R.id.rl_f_qc_type).performClick();
        TestUi.pick("CODE_39");
        page.findViewById(R.id.tv_qc_f_above).performClick();
        page.findViewById(R.id.tv_qc_f_left).performClick();
        assertEquals("CODE_39", bar.getCurrentType());
        assertEquals("CODE_39", text(page, R.id.tv_f_qc_type));
        // The caption position and the caption alignment are separate fields: "above" sets TOP and
        // "left" sets TEXT_LEFT.
        assertEquals(QcControl.TOP, bar.getDRAW_TEXT_POSITION());
        assertEquals(QcControl.TEXT_LEFT, bar.getTEXT_STATE());

        EditorUi.insert(a, EditorUi.QR);
        QrControl qr = (QrControl) EditorUi.last(a);
        page = EditorUi.page(a);
        page.findViewById(R.id.tv_qr_level_low).performClick();
        page.findViewById(R.id.rl_f_qr_type).performClick();
        TestUi.pick("DATA_MATRIX");
        // The low error level is stored as 0.
        assertEquals(0, qr.getERROR_LEVEL());
        assertEquals("DATA_MATRIX", qr.getCurrentType());

        EditorUi.insert(a, EditorUi.LINE);
        LineControl line = (LineControl) EditorUi.last(a);
        page = EditorUi.page(a);
        page.findViewById(R.id.tv_f_line_vertical).performClick();
        page.findViewById(R.id.tv_f_line_vertical).performClick(); // a second tap keeps it vertical
        assertEquals(LineControl.VERTICAL, line.getPosition());
        // A vertical line is taller than it is wide, so the orientation reaches the geometry as
        // well as the flag.
        assertTrue(line.getH() > line.getW());
    }

    /** J14: a typed width or height of a QR code is taken, and its other side follows. */
    @Test
    public void typedSizeKeepsTheRatio() {
        LabelEditActivity a = EditorUi.open(null);
        EditorUi.insert(a, EditorUi.QR);
        QrControl qr = (QrControl) EditorUi.last(a);
        View page = EditorUi.page(a);
        EditorUi.enter(page.findViewById(R.id.rl_qr_chang_w), "12");
        // A QR code is square, so a width of 12 mm gives a height of 12 mm; then a height of 9
        // sets the width to 9, and the width row shows "9.0 mm".
        assertEquals(12f, qr.getTrueW(), 0.01f);
        assertEquals(12f, qr.getTrueH(), 0.01f);
        EditorUi.enter(page.findViewById(R.id.rl_qr_chang_h), "9");
        assertEquals(9f, qr.getTrueW(), 0.01f);
        assertEquals("9.0 mm", text(page, R.id.tv_f_base_w_show));
    }

    /** J14: dragging a QR code's right handle outward widens it, its height and frame in proportion. */
    @Test
    public void draggedHandleKeepsTheRatio() {
        LabelEditActivity a = EditorUi.open(null);
        EditorUi.insert(a, EditorUi.QR);
        QrControl qr = (QrControl) EditorUi.last(a);
        // getW is in view pixels, not mm, so a drag of 40 pixels to the right must add exactly 40
        // to it.
        float w = qr.getW();
        Rect handle = qr.getRightRect();
        EditorUi.drag(a.getLabel_view(), handle.centerX(), handle.centerY(), 40, 0);
        assertEquals(w + 40, qr.getW(), 0.01f);
        assertEquals(qr.getW(), qr.getH(), 0.01f);
        // After the drag the selection frame must match the content box exactly.
        assertEquals(qr.getContentRect(), qr.getSelectRect());
    }

    /** J14: a held nudge button steps at once, then repeats at a steady pace while held. */
    @Test
    public void heldNudgeRepeatsAtAPace() {
        LabelEditActivity a = EditorUi.open(null);
        EditorUi.insert(a, EditorUi.RECTANGLE);
        LongPressTimeTextView add = EditorUi.page(a).findViewById(R.id.tv_f_base_add_w);
        // An array, so the lambda can change the count.
        int[] steps = {0};
        add.setLongPressOperation(() -> {
            if (++steps[0] == 100) add.setLongPressOperation(null); // ends a repeat without pause
        });
        long t = SystemClock.uptimeMillis();
        add.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Moves the looper clock on by 950 ms while the button is held: steps come at 0, 300, 400,
        // 500, 600, 700, 800 and 900 ms, eight in all, and 1000 ms is never reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(950));
        // The release at t+950 stops the repeats.
        add.dispatchTouchEvent(MotionEvent.obtain(t, t + 950, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(8, steps[0]); // at the press, then every 100 ms from 300 ms
    }

    /** J14-J15, J18: an emptied number field is refused with a message and changes nothing. */
    @Test
    public void emptyNumbersAreRefused() {
        LabelEditActivity a = EditorUi.open(null);
        String refused = a.getString(R.string.abnormal_data);
        // With nothing selected, the empty value goes to the label's print-density row.
        EditorUi.enter(EditorUi.page(a).findViewById(R.id.rl_label_printf_concentration), "");
        assertEquals(refused, ShadowToast.getTextOfLatestToast());

        EditorUi.insert(a, EditorUi.TEXT);
        TextControl text = (TextControl) EditorUi.last(a);
        RectF box = new RectF(text.getContentRect());
        View page = EditorUi.page(a);
        page.findViewById(R.id.tv_qc_f_change).performClick();
        for (int row : new int[]{R.id.rl_qr_chang_left, R.id.rl_qr_chang_top, R.id.rl_qr_chang_w, R.id.rl_qr_chang_h,
                R.id.rl_f_text_size, R.id.ll_f_text_row_spacing, R.id.rl_serialize_f_number, R.id.rl_serialize_f_amount}) {
            // Cleared for each row, so a toast from the row before cannot make this row's check
            // pass.
            ShadowToast.reset();
            EditorUi.enter(page.findViewById(row), "");
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
        }
        // The box was copied before the edits, so this shows that none of the refused values moved
        // or resized the text.
        assertEquals(box, text.getContentRect());

        EditorUi.insert(a, EditorUi.BARCODE);
        ShadowToast.reset();
        // The barcode's caption-size row is checked the same way.
        EditorUi.enter(EditorUi.page(a).findViewById(R.id.rl_qc_f_typeface_size), "");
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
    }

    /** J15: with nothing selected the page edits the label's width, height, name and print density. */
    @Test
    public void labelRowsEditTheLabel() {
        LabelEditActivity a = EditorUi.open(null);
        LabelView label = a.getLabel_view();
        View page = EditorUi.page(a);
        EditorUi.enter(page.findViewById(R.id.rl_label_w), "60");
        EditorUi.enter(page.findViewById(R.id.rl_label_h), "0"); // out of range: refused
        EditorUi.enter(page.findViewById(R.id.rl_label_h), "40");
        EditorUi.enter(page.findViewById(R.id.rl_f_label_name), "Shelf");
        EditorUi.enter(page.findViewById(R.id.rl_label_printf_concentration), "150");

        assertEquals(60f, label.getLabelWidth(), 0f);
        assertEquals(40f, label.getLabelHeight(), 0f);
        // The label page shows the width as a bare number with one decimal and no unit.
        assertEquals("60.0", text(page, R.id.tv_label_W));
        assertEquals("Shelf", label.getName());
        assertEquals(150, label.getPrintfConcentration());
        // The print density is also stored as the threshold in shared preferences.
        assertEquals(150, SharedPreferencesManager.getThreshold(a));
        // Width over height of the view follows the label's 60:40 ratio (1.5); the tolerance
        // allows for whole-pixel view sizes.
        assertEquals(60f / 40f, (float) label.getWidth() / label.getHeight(), 0.03f);
        assertTrue(label.isNeedSave());
    }
}
