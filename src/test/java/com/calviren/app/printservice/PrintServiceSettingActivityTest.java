/*
 * Opens PrintServiceSettingActivity on its own, with nothing else before it, and drives its
 * settings rows, connection dialogs and choosers. The first test saves a choice in every row, then
 * opens a new instance and checks that each choice is read back from storage and shown again. The
 * Wi-Fi test checks how the address is validated, then connects to a local PrinterListener and
 * sends a self-test and a text print to it. The Bluetooth and USB tests pick a device from each
 * chooser and check what connecting stores. Each test starts with a fresh print manager, and
 * stored values are read through MyTool, where -1 means the key was never written.
 */
package com.calviren.app.printservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calviren.app.TestHost;
import com.calviren.app.PrinterListener;
import com.calviren.app.R;
import com.calviren.app.printerservice.PrintServiceSettingActivity;
import com.calviren.app.printerservice.tools.Constent;
import com.calviren.app.printerservice.tools.MyTool;
import com.calviren.app.settings.TestUi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** J26: PrintServiceSettingActivity, opened as the system's print settings open it (no Home before it). */
@RunWith(RobolectricTestRunner.class)
public class PrintServiceSettingActivityTest {
    /**
     * The application context, which gives access to the same stored preferences the activity
     * writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrintManager() throws Exception {
        TestHost.freshPrintManager();
    }

    /**
     * Each call creates a new activity, so a second instance has only the stored values to show
     * its state.
     */
    private static PrintServiceSettingActivity open() {
        return Robolectric.buildActivity(PrintServiceSettingActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The default of -1 makes an unsaved key fail any check that expects 0 or more.
     */
    private int saved(String key) {
        return MyTool.getSPInt(app, key, -1);
    }

    @Test
    public void eachSettingIsSavedAndShownAgain() {
        PrintServiceSettingActivity settings = open();
        // Rows are picked by the text shown in their list, not by position, so the stored values
        // below show how each label is encoded.
        TestUi.choose(settings, R.id.rl_papertype, "3 inch");
        TestUi.choose(settings, R.id.rl_fontsize, "Scale 0.8");
        TestUi.choose(settings, R.id.rl_printertype, "80 mm");
        TestUi.choose(settings, R.id.rl_pagespace, settings.getString(R.string.str_bigspace));
        TestUi.choose(settings, R.id.rl_effect, settings.getString(R.string.str_effectchar));
        TestUi.choose(settings, R.id.rl_margin, settings.getString(R.string.str_mediumspace));
        TestUi.choose(settings, R.id.rl_bottommargin, "3");
        TestUi.choose(settings, R.id.rl_MediaSize, "80mm");
        // The paper ratio dialog takes free text, so it is filled in directly instead of picked
        // from a list.
        settings.findViewById(R.id.rl_paperratio).performClick();
        Dialog ratio = ShadowDialog.getLatestDialog();
        EditText times = ratio.findViewById(R.id.et_paperratio);
        times.setText("6");
        ratio.findViewById(R.id.positiveButton).performClick();
        // Entering 6 is cut down to the upper limit of 4, shown as "4.0", and the dialog does not
        // close, so the value is not accepted yet.
        assertEquals("4.0", times.getText().toString()); // clamped to 4 and kept open
        assertTrue(ratio.isShowing());
        times.setText("1.5");
        ratio.findViewById(R.id.positiveButton).performClick();
        // A value within range (1.5) is accepted and closes the dialog.
        assertFalse(ratio.isShowing());

        // The stored codes differ from the shown text: "80 mm" is stored as 80, but a bottom
        // margin of "3" is stored as 2.
        assertEquals(2, saved(Constent.SP_PAPER_TYPE));
        assertEquals(5, saved(Constent.SP_FONT_SIZE));
        assertEquals(80, saved(Constent.SP_PRINTER_TYPE));
        assertEquals(2, saved(Constent.SP_PAGE_SPACE));
        assertEquals(2, saved(Constent.SP_EFFECT));
        assertEquals(1, saved(Constent.SP_MARGIN));
        assertEquals(2, saved(Constent.SP_BOTTOM_MARGIN));
        assertEquals(1, saved(Constent.SP_MEDIASIZE));
        // The ratio is stored as a float and must match exactly, with a delta of 0.
        assertEquals(1.5f, MyTool.getSPFloat(app, Constent.SP_TIMES, 0), 0f);

        // A second instance has to rebuild every label from storage alone.
        PrintServiceSettingActivity again = open();
        assertEquals("3 inch", text(again, R.id.tv_selet_papertype));
        assertEquals("Scale 0.8", text(again, R.id.tv_selet_fontsize));
        assertEquals("80 mm", text(again, R.id.tv_printertype));
        assertEquals(again.getString(R.string.str_bigspace), text(again, R.id.tv_pagespace));
        assertEquals(again.getString(R.string.str_effectchar), text(again, R.id.tv_effect));
        assertEquals(again.getString(R.string.str_mediumspace), text(again, R.id.tv_margin));
        assertEquals("3", text(again, R.id.tv_bottommargin));
        assertEquals("80mm", text(again, R.id.tv_MediaSize));
        assertEquals("1.5", text(again, R.id.tv_paperratio));
    }

    @Test
    public void wifiPrinterIsSavedConnectedAndPrintsTheTestPageAndText() throws Exception {
        try (PrinterListener printer = new PrinterListener()) {
            PrintServiceSettingActivity settings = open();
            // Choosing Wi-Fi stores connection type 2, the same value RtPrinterServiceTest writes
            // for a saved Wi-Fi printer.
            TestUi.choose(settings, R.id.rl_connecttype, "Wi-Fi");
            assertEquals(2, saved(Constent.SP_CONNECT_TYPE));

            settings.findViewById(R.id.fragment_connect_relative).performClick();
            Dialog wifi = ShadowDialog.getLatestDialog();
            EditText ip = wifi.findViewById(R.id.et_wifi_ip);
            ((EditText) wifi.findViewById(R.id.et_wifi_port)).setText(String.valueOf(printer.port()));
            // An octet above 255 is rejected with a toast, and the dialog stays open for a new
            // entry.
            ip.setText("300.1.1.1");
            wifi.findViewById(R.id.positiveButton).performClick();
            assertEquals(settings.getString(R.string.tip_illegal_ip), ShadowToast.getTextOfLatestToast());
            assertTrue(wifi.isShowing());
            ip.setText("127.0.0.1");
            wifi.findViewById(R.id.positiveButton).performClick();
            assertFalse(wifi.isShowing());
            // The chosen device is shown as "ip : port", with spaces around the colon.
            assertEquals("127.0.0.1 : " + printer.port(), text(settings, R.id.select_device));

            settings.findViewById(R.id.connect_device).performClick();
            String disconnect = settings.getString(R.string.disconnect);
            // The connection runs asynchronously; the button's label turning into the disconnect
            // string shows that the connection is done.
            TestHost.until("the connect button to offer disconnecting", () -> disconnect.equals(text(settings, R.id.connect_device)));

            settings.findViewById(R.id.print_test).performClick(); // the printer's self-test: DC2 T
            // await waits up to 5 s for the given text and returns what was received, which must
            // start with the self-test command.
            assertTrue(printer.await("\u0012T", 5000).startsWith("\u0012T"));
            settings.findViewById(R.id.print_msg).performClick(); // text in the command set from Settings (TSC)
            String sent = printer.await("PRINT 1,1", 5000);
            // The job must contain a TEXT command and the screen's test message string.
            assertTrue(sent, sent.contains("TEXT ") && sent.contains(settings.getString(R.string.str_test_msg)));
        }
    }

    @Test
    public void bluetoothChooserOpensOnceThePermissionIsGrantedAndThePickIsSaved() {
        // A shadowed adapter, turned on, with one paired device, so the chooser has exactly one
        // row.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice paired = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(paired).setName("RT-BT");
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));
        shadowOf(adapter).setEnabled(true);
        PrintServiceSettingActivity settings = open(); // Bluetooth is the default connection type

        // Opening the chooser first asks for permissions; the chooser appears only after the
        // result is passed back.
        settings.findViewById(R.id.fragment_connect_relative).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        // The permissions are granted on the application and the results are also passed to the
        // activity, as the system would do after the user agrees.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        PopupWindow chooser = shadowOf(app).getLatestPopupWindow();
        ListView list = chooser.getContentView().findViewById(R.id.boundes_layout_listview);
        // Clicks row 0 with a null view, which is enough for the chooser's item listener.
        list.performItemClick(null, 0, 0);
        assertFalse(chooser.isShowing());
        // A Bluetooth device is shown as "name [address]".
        assertEquals("RT-BT [00:11:22:33:44:55]", text(settings, R.id.select_device));
        settings.findViewById(R.id.connect_device).performClick();
        // Once connected, the MAC address is stored under SP_BT_ADD.
        assertEquals("00:11:22:33:44:55", MyTool.getSPString(app, Constent.SP_BT_ADD, ""));
    }

    @Test
    public void usbChooserPickIsSavedAndItsReceiverReleasedOnce() {
        UsbDevice device = TestUi.attachUsbPrinter();
        // The controller is kept so the test can drive the activity through pause and resume at
        // the end.
        ActivityController<PrintServiceSettingActivity> controller = Robolectric.buildActivity(PrintServiceSettingActivity.class).setup();
        PrintServiceSettingActivity settings = controller.get();
        TestUi.choose(settings, R.id.rl_connecttype, "USB");

        // With USB chosen, the connect row opens a popup of attached devices instead of a dialog.
        settings.findViewById(R.id.fragment_connect_relative).performClick();
        PopupWindow chooser = shadowOf(app).getLatestPopupWindow();
        ((ListView) chooser.getContentView().findViewById(R.id.tv_choose_device)).performItemClick(null, 0, 0);
        assertFalse(chooser.isShowing());
        // A USB device is shown as the print_device string followed by its device id.
        assertEquals(settings.getString(R.string.print_device) + device.getDeviceId(), text(settings, R.id.select_device));
        settings.findViewById(R.id.connect_device).performClick();
        // Connecting stores the attached printer's product and vendor ids.
        assertEquals(0x811e, saved(Constent.SP_USB_PRODUCTID));
        assertEquals(0x0fe6, saved(Constent.SP_USB_VENDORID));

        // Leaving and coming back twice releases the chooser's receiver once only.
        controller.pause().resume().pause();
    }
}
