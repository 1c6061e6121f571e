/*
 * Drives the label editor through synthetic touches and grid taps to check selection, lock, copy
 * and delete. Two rectangles are first moved apart so that each tap hits only one of them. Each
 * later step relies on the selection and control list that the step before leaves behind, so the
 * order of the steps matters.
 */
package com.calviren.app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.calviren.app.R;
import com.calviren.app.ViewDump;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.control.BaseControl;
import com.calviren.app.view.LabelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: selecting by touch (single and multiple), copy, lock and delete. */
@RunWith(RobolectricTestRunner.class)
public class EditorSelectionTest {

    @Test
    public void selectCopyLockAndDelete() {
        LabelEditActivity a = EditorUi.open(null);
        LabelView label = a.getLabel_view();
        EditorUi.insert(a, EditorUi.RECTANGLE);
        EditorUi.insert(a, EditorUi.RECTANGLE);
        BaseControl first = label.getControls().get(0);
        BaseControl second = label.getControls().get(1);
        RectF r = second.getContentRect(); // dragged to the bottom right corner, apart from the first
        // dx = width - right - 2 moves the second rectangle so that its right and bottom edges end
        // 2 px inside the view. For example, a right edge of 150 in a 400 px view gives dx 248 and
        // a new right edge at 398.
        EditorUi.drag(label, r.centerX(), r.centerY(), label.getWidth() - r.right - 2, label.getHeight() - r.bottom - 2);

        EditorUi.tap(label, first.getContentRect().left + 10, first.getContentRect().top + 10);
        assertSame(first, label.getCurrentControl());
        assertTrue(first.isSelect());
        assertFalse(second.isSelect());
        assertSame(first.getFragment(), EditorUi.pageFragment(a));
        // Tapping the attribute tab again must still produce a view; page() asserts this for the
        // reselected control.
        EditorUi.page(a); // selected again, it shows its attribute page again

        EditorUi.label(a, EditorUi.LOCK);
        assertTrue(ViewDump.containsText(a.getWindow().getDecorView(), a.getString(R.string.un_lock)));
        float left = first.getContentRect().left;
        EditorUi.drag(label, left + 10, first.getContentRect().top + 10, 20, 5);
        // The tolerance is zero, so a locked control must not shift even a fraction of a pixel
        // under the 20 by 5 drag.
        assertEquals(left, first.getContentRect().left, 0f); // locked: it does not move
        assertTrue(first.isSelect());

        EditorUi.label(a, EditorUi.COPY);
        assertEquals(3, label.getControls().size());
        BaseControl copy = label.getControls().get(2);
        // The copy is expected at exactly 7 px right of the locked original's left edge.
        assertEquals(left + 7, copy.getContentRect().left, 0.01f);

        a.findViewById(R.id.iv_edit_delete).performClick();
        assertEquals(2, label.getControls().size());
        assertFalse(label.getControls().contains(first));

        EditorUi.label(a, EditorUi.MODE); // multiple selection
        EditorUi.tap(label, second.getContentRect().right - 10, second.getContentRect().bottom - 10);
        // The copy is expected to stay selected after the copy step. The tap near the second's
        // lower-right corner then adds the second, giving a two-control selection.
        assertTrue(second.isSelect() && copy.isSelect());
        a.findViewById(R.id.iv_edit_delete).performClick();
        // One delete click removes every selected control, which here is all that remain.
        assertTrue(label.getControls().isEmpty());
    }
}
