/*
 * Walks a view tree depth-first, either to find a TextView whose text contains a given string or
 * to build a text outline with one line per view: class name, id as a resource name, text and
 * laid-out size, indented two spaces per level.
 */
package com.calviren.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Small helpers to inspect a view tree. */
public final class ViewDump {
    private ViewDump() {}

    public static boolean containsText(View v, String text) {
        // A substring match, so "Sav" finds a view showing "Save".
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (containsText(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static String dump(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, 0, sb);
        return sb.toString();
    }

    /**
     * Recursive worker that appends to the one shared builder instead of joining strings level by
     * level.
     */
    private static void dump(View v, int depth, StringBuilder sb) {
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            String name;
            try {
                // getResourceName throws a RuntimeException for ids that have no resource entry,
                // so those are printed in hex instead.
                name = v.getResources().getResourceName(v.getId());
            } catch (RuntimeException notAResource) { // View.generateViewId() ids
                name = "0x" + Integer.toHexString(v.getId());
            }
            sb.append(" id=").append(name);
        }
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        // Views that have not been laid out yet show as [0x0].
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
