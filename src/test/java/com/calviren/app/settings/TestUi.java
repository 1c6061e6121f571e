package com.calviren.app.settings;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calviren.app.TestHost;
import com.calviren.app.PrinterListener;
import com.calviren.app.ViewDump;
import com.calviren.app.activity.HomeActivity;
import com.calviren.app.manager.PrintManager;
import com.rt.printerlibrary.bean.WiFiConfigBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** What the settings and print-service tests share: choosing in the app's list dialogs, waiting, a connected printer. */
public final class TestUi {
    private TestUi() {}

    /** Taps a settings row, then the entry with this text in the list it opens. */
    public static void choose(Activity activity, int rowId, String entry) {
        activity.findViewById(rowId).performClick();
        pick(entry);
    }

    /** Taps the entry with this text in the dialog shown last (a QMUI menu or a list dialog). */
    public static void pick(String text) {
        // Runs posted main-thread work first, so a dialog shown from the click's posted work is
        // already the latest one.
        ShadowLooper.idleMainLooper();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        if (!tap(root, text)) fail("no entry \"" + text + "\" in the latest dialog:\n" + ViewDump.dump(root));
        // The entry's click may post its effect; idling here lets callers assert on it right away.
        ShadowLooper.idleMainLooper();
    }

    private static boolean tap(View v, String text) {
        // Entries are matched through the adapter, so rows not yet made into views can still be
        // found.
        if (v instanceof ListView) {
            ListView list = (ListView) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    // The row view comes fresh from the adapter, and the item id is passed as the
                    // position.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    return true;
                }
            }
        }
        // contentEquals compares any CharSequence, so styled text still matches the plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            (v.isClickable() ? v : (View) v.getParent()).performClick(); // a QMUI menu item handles its own click
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Attaches a USB printer (vendor 0x0fe6, product 0x811e) that has no permission yet. */
    public static UsbDevice attachUsbPrinter() {
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0fe6, 0x811e, 0, 0, 0, "maker",
                "printer", "1.0", new UsbConfiguration[0], "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
        Context app = RuntimeEnvironment.getApplication();
        // The false means the device is listed but has no permission.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, false);
        return device;
    }

    /** The app as a user has it after connecting on Home: Home open, the manager connected to the listener. */
    public static PrintManager connectFromHome(PrinterListener printer) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        PrintManager manager = PrintManager.getInstance(home);
        manager.connectDevByWifi(new WiFiConfigBean("127.0.0.1", printer.port()));
        // Connecting may finish after the call returns, so this polls until the manager reports a
        // connection.
        TestHost.until("printer connected", manager::ismConnectStutus);
        return manager;
    }
}
