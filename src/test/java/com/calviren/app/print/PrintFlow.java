package com.calviren.app.print;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calviren.app.TestHost;
import com.calviren.app.R;
import com.calviren.app.activity.HomeActivity;
import com.calviren.app.configs.Configs;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.view.LabelView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Steps the print tests share: a fresh printer manager, the connect chooser, the Wi-Fi popup, waiting. */
final class PrintFlow {
    /**
     * Holds static steps only and is never instantiated.
     */
    private PrintFlow() {}

    /** Taps item {@code which} of the menu dialog on screen (the connect chooser, Settings' lists). */
    static void chooseMenuItem(int which) {
        // Runs pending main-looper work so the dialog opened by the last click is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> items = new ArrayList<>();
        // Items are gathered depth first in child order, so which counts from 0 in the order the
        // menu holds them.
        collect(dialog.getWindow().getDecorView(), items);
        // A which past the last item throws IndexOutOfBoundsException.
        items.get(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, List<View> out) {
        if (v instanceof QMUIDialogMenuItemView) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps row {@code position} of the list {@code listId} in the dialog on screen (device choosers). */
    static void pickListItem(int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
        // The row view is built fresh from the adapter, with the position used as both position
        // and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View latestPopup() {
        // This is the newest popup window of the whole application, whichever activity opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    /** Opens the connect chooser through {@code connectButton}, picks Wi-Fi and types the address. */
    static void connectWifi(View connectButton, String ip, int port) {
        connectButton.performClick();
        // Item 1 of the connect chooser is Wi-Fi.
        chooseMenuItem(1);
        View popup = latestPopup();
        ((EditText) popup.findViewById(R.id.et_wifi_ip)).setText(ip);
        ((EditText) popup.findViewById(R.id.et_wifi_port)).setText(port < 0 ? "" : String.valueOf(port));
        popup.findViewById(R.id.popup_layout_ok).performClick();
    }

    static boolean connected(Activity a) {
        return PrintManager.getInstance(a).ismConnectStutus();
    }

    /** Home started with a saved 40 x 30 mm label, once the label is loaded and laid out. */
    static HomeActivity homeWithLabel() throws Exception {
        saveLabel();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final LabelView label = home.findViewById(R.id.label_view);
        // The test waits until the label has one control, the 40 mm width, is shown and is
        // measured, before any print is tapped.
        TestHost.until("the saved label on Home", () -> label.getControls().size() == 1 && label.getLabelWidth() == 40
                && label.isShown() && label.getWidth() > 0);
        return home;
    }

    /** A saved 40 x 30 mm label with the text "A1", recorded as the last label, so Home shows it. */
    private static void saveLabel() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(Configs.labelPath, "print-test");
        String json = "{\"fileName\":\"print-test\",\"labelName\":\"Print test\",\"width\":\"40\",\"height\":\"30\","
                + "\"proportion\":\"1\",\"textControl\":[{\"text\":\"A1\",\"TEXT_SIZE\":90,\"W\":\"200\",\"H\":\"100\","
                + "\"contentRect\":\"RectF(40.0, 40.0, 240.0, 140.0)\",\"selectRect\":\"RectF(40.0, 40.0, 240.0, 140.0)\"}]}";
        FileUtils.writeStringToFile(file, json, "utf8");
        // Recording the path as the last label is what makes Home open it.
        SharedPreferencesManager.saveLabelNameFile(app, file.getAbsolutePath());
    }
}
