/*
 * Wraps Robolectric to work the label editor the way a user would. It opens the activity, taps
 * items in the insert and label grids, switches to the attribute page, fills and confirms the
 * input popup, and sends touch sequences to a LabelView. Every action ends with idle() so that
 * work posted to the main looper has run before the caller asserts. Grids are told apart by their
 * item count, and the attribute page is read from the pager's third fragment.
 */
package com.calviren.app.editor;


import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calviren.app.R;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.control.BaseControl;
import com.calviren.app.view.LabelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

/** Drives the label editor as a user does: its two grids, the attribute page, the input popup, taps on the label. */
final class EditorUi {
    // Insert grid items, in the editor's order.
    static final int TEXT = 0, BARCODE = 1, QR = 2, PICTURE = 3, LINE = 4, RECTANGLE = 5, DATE = 6, SCAN = 7, ICON = 8;
    // Label grid items.
    static final int NEW = 0, OPEN = 1, SAVE = 2, SAVE_AS = 3, COPY = 4, LOCK = 5, MODE = 6;

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private EditorUi() {}

    /**
     * setup() runs the activity through create, start and resume. The following idle() lets work
     * it posts settle. A null intent opens an empty editor; a "filePath" extra opens a saved
     * label.
     */
    static LabelEditActivity open(Intent intent) {
        LabelEditActivity a = Robolectric.buildActivity(LabelEditActivity.class, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Advances the paused main looper 50 ms, running every task due within that window, including
     * short delayed ones.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }


    /**
     * The insert grid is the one with 9 items, matching the nine insert constants.
     */
    static void insert(LabelEditActivity a, int item) {
        grid(a, R.id.rb_edit_insert, 9, item);
    }

    /**
     * The label grid is found as the GridView with 8 items.
     */
    static void label(LabelEditActivity a, int item) {
        grid(a, R.id.rb_edit_label, 8, item);
    }

    /** Shows the grid's page with its tab and taps the item. */
    private static void grid(LabelEditActivity a, int tab, int size, int item) {
        // The tab click makes that grid's page current; the idle() after it lets the page lay out
        // its children before the lookup.
        a.findViewById(tab).performClick();
        idle();
        // Both grids are GridViews, so the item count is what picks the right one. If no grid has
        // that count, g is null and the next line throws.
        GridView g = find(a.getWindow().getDecorView(), v -> v instanceof GridView && ((GridView) v).getCount() == size);
        // Passes the item's child view, with the index as both position and id, as a real tap
        // would.
        g.performItemClick(g.getChildAt(item), item, item);
        idle();
    }

    /** The fragment on the attribute page (the pager's third page). */
    static Fragment pageFragment(LabelEditActivity a) {
        // Index 2 is the pager's third page, the attribute page.
        ViewPager pager = a.findViewById(R.id.vp_print_content);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
    }

    /** Shows the attribute page and returns its view. */
    static View page(LabelEditActivity a) {
        a.findViewById(R.id.rb_edit_att).performClick();
        idle();
        View v = pageFragment(a).getView();
        // Fails with a message if the fragment has no view yet, for example when the tab did not
        // switch pages.
        assertNotNull("attribute page shown", v);
        return v;
    }

    /** Taps the row, types into the input popup it opens and confirms. */
    static void enter(View row, String text) {
        // The row click opens the popup; type() then fills it.
        row.performClick();
        type(text);
    }

    /** Types into the input popup on screen and confirms. */
    static void type(String text) {
        idle();
        // Reads the most recently shown popup window from the application shadow, so the popup
        // must already be showing when this runs.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_pop)).setText(text);
        popup.findViewById(R.id.determine).performClick();
        idle();
    }

    static void tap(LabelView v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(v, t, MotionEvent.ACTION_DOWN, x, y);
        // A 60 ms press at one point, with no move, counts as a tap and not a drag.
        touch(v, t + 60, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Two quick taps: the editor opens the content popup for the control under them. */
    static void doubleTap(LabelView v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(v, t, MotionEvent.ACTION_DOWN, x, y);
        // A 50 ms press, followed by a second press 100 ms after the first release, falls within
        // the double-tap window.
        touch(v, t + 50, MotionEvent.ACTION_UP, x, y);
        touch(v, t + 150, MotionEvent.ACTION_DOWN, x, y);
        touch(v, t + 200, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    static void drag(LabelView v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        touch(v, t, MotionEvent.ACTION_DOWN, x, y);
        // Two move steps, at half and full distance, so the view sees movement before the release
        // at the end point.
        touch(v, t + 20, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2);
        touch(v, t + 40, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(v, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle();
    }

    private static void touch(LabelView v, long time, int action, float x, float y) {
        // Down and event time are the same, and meta state is 0.
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // The event goes back to the pool once dispatched, so the view must not keep it.
        e.recycle();
    }

    /**
     * Throws IndexOutOfBoundsException on a label with no controls.
     */
    static BaseControl last(LabelEditActivity a) {
        List<BaseControl> controls = a.getLabel_view().getControls();
        return controls.get(controls.size() - 1);
    }

    /** A one-colour PNG file. */
    static File png(File file, int w, int h, int color) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the pixels.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Predicate<View> p) {
        // A depth-first pre-order search that returns the first match, including v itself. The
        // cast is unchecked, so a wrong T fails only at the caller.
        if (p.test(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), p);
                if (found != null) return (T) found;
            }
        }
        // Null means nothing in the subtree matched.
        return null;
    }
}
