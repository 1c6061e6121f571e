/*
 * Exercises printer connection from Home and the editor with all three links faked: a local
 * PrinterListener socket for Wi-Fi, Robolectric's Bluetooth adapter and device shadows, and the
 * OpenedUsb shadow for USB, which records the connection the app opens. Each test starts from
 * TestHost's fresh print manager, picks a link through PrintFlow's connect menu, and waits for the
 * status line and connection state to change. Bytes the app sends over Bluetooth or USB are copied
 * by a daemon drain thread into a buffer that text() reads under the same lock, so a test can wait
 * for a whole print job. The qualifiers fix a 360 by 640 dp xhdpi screen.
 */
package com.calviren.app.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.TextView;

import com.calviren.app.TestHost;
import com.calviren.app.PrinterListener;
import com.calviren.app.ViewDump;
import com.calviren.app.R;
import com.calviren.app.activity.HomeActivity;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.base.RTApp;
import com.calviren.app.beans.LastConnectBleBean;
import com.calviren.app.configs.Configs;
import com.calviren.app.utils.SPUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

/** J3 and J4: connecting from Home over Wi-Fi, Bluetooth and USB, and reconnecting on return. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ConnectTest.OpenedUsb.class)
public class ConnectTest {
    /**
     * Address of the fake paired printer; the saved last connection must contain it.
     */
    private static final String MAC = "00:11:22:33:44:55";
    /**
     * Robolectric's application for the current test, used for permissions, broadcasts and
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshManager() throws Exception {
        // Runs before each test so no test inherits print-manager state from another.
        TestHost.freshPrintManager();
    }

    private static String status(Activity home) {
        return ((TextView) home.findViewById(R.id.tv_home_ble)).getText().toString();
    }

    /** A paired printer named RT-BT; Bluetooth is on only when asked. */
    private BluetoothDevice pairedPrinter(boolean bluetoothOn) {
        // Grants location and Bluetooth scan and connect permissions up front so the app's
        // permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(bluetoothOn);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("RT-BT");
        // The bonded set holds only this device, so index 0 of the paired list picked later is
        // RT-BT.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    @Test
    public void wifiFromHomeRejectsABadAddressThenShowsAndSavesTheGoodOne() throws Exception {
        try (PrinterListener printer = new PrinterListener()) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // 300 exceeds the 255 limit of an IPv4 octet, so the address is refused with a toast
            // and no connection is made.
            PrintFlow.connectWifi(home.findViewById(R.id.ill_main_connect), "127.0.0.300", printer.port());
            assertEquals(home.getString(R.string.str_ip_address_invalid), ShadowToast.getTextOfLatestToast());
            assertFalse(PrintFlow.connected(home));

            PrintFlow.connectWifi(home.findViewById(R.id.ill_main_connect), "127.0.0.1", printer.port());
            TestHost.until("the address on the status line", () -> status(home).equals("127.0.0.1:" + printer.port()));
            assertTrue(PrintFlow.connected(home));
            assertTrue(SPUtils.getSpDataList(home, Configs.SP_WIFI_IP).contains("127.0.0.1"));
            // The last connection is stored as JSON; type 3 follows a Wi-Fi connect, against 1
            // after Bluetooth and 4 after USB elsewhere in this class.
            LastConnectBleBean last = new Gson().fromJson((String) SPUtils.get(home, Configs.SP_NAME_LAST_BLE, ""), LastConnectBleBean.class);
            assertEquals(3, last.getcType());
            assertEquals("127.0.0.1", last.getIp());
        }
    }

    @Test
    public void bluetoothFromHomeReplacesTheConnectedPrinterAndPrints() throws Exception {
        // Bluetooth starts off so the connect path has to go through the enable prompt.
        BluetoothDevice device = pairedPrinter(false);
        try (PrinterListener wifi = new PrinterListener()) {
            HomeActivity home = PrintFlow.homeWithLabel();
            PrintFlow.connectWifi(home.findViewById(R.id.ill_main_connect), "127.0.0.1", wifi.port());
            // The Wi-Fi link comes first, so the Bluetooth choice must replace an existing
            // connection.
            TestHost.until("the Wi-Fi printer", () -> PrintFlow.connected(home));

            // Bluetooth is off: the enable prompt comes first, the paired list after it.
            home.findViewById(R.id.ill_main_connect).performClick();
            // Item 0 is the Bluetooth choice, as the enable prompt that follows shows.
            PrintFlow.chooseMenuItem(0);
            Intent prompt = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
            // The adapter is switched on before the result arrives, so whatever the app checks on
            // RESULT_OK finds Bluetooth enabled.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            shadowOf(home).receiveResult(prompt, Activity.RESULT_OK, null);
            PrintFlow.pickListItem(R.id.lv_dialog_choose_bluetooth_device_found_devices, 0);
            TestHost.until("the device name on the status line", () -> status(home).equals("RT-BT") && PrintFlow.connected(home));
            assertEquals(1, RTApp.getInstance().getConnType());
            assertTrue(((String) SPUtils.get(home, Configs.SP_NAME_LAST_BLE, "")).contains(MAC));

            // The Home label goes out over the RFCOMM socket.
            InputStream sink = shadowOf(device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
            // Draining starts before the print tap so no early bytes are left unread in the sink.
            ByteArrayOutputStream received = drain(sink);
            home.findViewById(R.id.iv_main_print_label).performClick();
            TestHost.until("the job over Bluetooth", () -> text(received).contains("PRINT 1,1"));
            // The job must open with the Home label's size, 40 by 30 mm.
            assertTrue(text(received).startsWith("SIZE 40 mm,30 mm"));

            // Another device dropping its link leaves the printer connected; the printer's own drop does not.
            BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("66:55:44:33:22:11");
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
            // Runs the receivers queued on the main looper before checking that the link survived.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(PrintFlow.connected(home));
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            TestHost.until("the printer's disconnect", () -> !PrintFlow.connected(home));
            // After the printer's own drop, the status line falls back to the unconnected text.
            assertEquals(home.getString(R.string.unconnected), status(home));
        }
    }

    /**
     * Copies everything read from the stream into a shared buffer on a background thread until end
     * of stream or an error; as a daemon, a stream that never ends cannot keep the JVM alive.
     */
    private static ByteArrayOutputStream drain(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Thread t = new Thread(() -> {
            byte[] buf = new byte[4096];
            try {
                for (int n; (n = in.read(buf)) >= 0; ) {
                    // Locks the buffer so text() never reads it partway through a write.
                    synchronized (out) {
                        out.write(buf, 0, n);
                    }
                }
            } catch (Exception ignored) {
                // the link closed
            }
        }, "bt-sink");
        t.setDaemon(true);
        t.start();
        return out;
    }

    private static String text(ByteArrayOutputStream out) {
        synchronized (out) {
            // ISO-8859-1 maps each byte to one char, so any byte sequence decodes without error
            // and ASCII commands can be matched with contains.
            return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    @Test
    public void usbFromHomeConnectsOnceThePermissionIsGranted() throws Exception {
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // Endpoint address 0x01 has the direction bit clear, which makes it a bulk OUT endpoint,
        // the way print data leaves the host.
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        // The interface declares the USB printer class and carries the single endpoint set below.
        UsbInterface intf = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        intf.setEndpoints(new Parcelable[]{out});
        UsbConfiguration conf = new UsbConfiguration(1, "default", 0, 0);
        conf.setInterfaces(new Parcelable[]{intf});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0fe6, 0x811e, 0, 0, 0, "maker",
                "printer", "1.0", new UsbConfiguration[]{conf}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
        // false adds the device without permission, so picking it cannot connect yet.
        shadowOf(usb).addOrUpdateUsbDevice(device, false);

        HomeActivity home = PrintFlow.homeWithLabel();
        home.findViewById(R.id.ill_main_connect).performClick();
        PrintFlow.chooseMenuItem(2);
        PrintFlow.pickListItem(R.id.lv_dialog_choose_usb_device, 0);
        // Picking the device only asks for permission; nothing connects until the system answers.
        assertFalse(PrintFlow.connected(home));

        // The system's answer: the permission granted, then the request's PendingIntent sent.
        usb.grantPermission(device);
        // FLAG_NO_CREATE returns only an existing PendingIntent, so a non-null result shows the
        // app registered a broadcast with its package name as the action and request code 0.
        PendingIntent answer = PendingIntent.getBroadcast(app, 0, new Intent(app.getPackageName()),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        assertNotNull(answer);
        // The fill-in intent carries the device and the granted flag, as the system's reply would.
        answer.send(app, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        TestHost.until("the USB connection", () -> PrintFlow.connected(home) && status(home).equals("USB"));
        assertEquals(4, RTApp.getInstance().getConnType());

        // The Home label goes out by bulk transfer on the connection the printer opened.
        ByteArrayOutputStream received = drain(shadowOf(OpenedUsb.last).getOutgoingDataStream());
        home.findViewById(R.id.iv_main_print_label).performClick();
        TestHost.until("the job over USB", () -> text(received).contains("PRINT 1,1"));
        assertTrue(text(received).startsWith("SIZE 40 mm,30 mm"));
    }

    /** The USB manager's shadow, keeping the connection it opens so the test can read what is sent on it. */
    @Implements(UsbManager.class)
    public static class OpenedUsb extends ShadowUsbManager {
        /**
         * Static so the test can reach it; each openDevice call overwrites it with the newest
         * connection.
         */
        static UsbDeviceConnection last;

        @Implementation
        @Override
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            return last = super.openDevice(device);
        }
    }

    @Test
    public void homeReconnectsTheLastPrinterWhenItComesBack() throws Exception {
        pairedPrinter(true);
        // A saved last connection of type 1 to RT-BT at MAC; Bluetooth is already on, so no prompt
        // is needed.
        SPUtils.put(app, Configs.SP_NAME_LAST_BLE, new Gson().toJson(new LastConnectBleBean(1, "", "RT-BT", MAC)));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Creating Home alone does not reconnect.
        assertFalse(PrintFlow.connected(home));

        // Leaves Home and comes back; the reconnect is expected on this return.
        controller.pause().stop().restart().resume();
        TestHost.until("the reconnect", () -> PrintFlow.connected(home) && status(home).equals("RT-BT"));
    }

    @Test
    public void printingWithoutAConnectionOpensTheConnectChooser() throws Exception {
        // Bluetooth is off so that, in the editor, the Bluetooth choice goes through the enable
        // prompt.
        pairedPrinter(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_main_print_label).performClick();
        // Printing with no link opens the connect-type chooser instead of sending a job.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ViewDump.containsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                home.getString(R.string.str_connect_Type)));

        // The editor's print does the same; there, turning Bluetooth on leads to the device list.
        LabelEditActivity editor = Robolectric.buildActivity(LabelEditActivity.class).setup().get();
        editor.findViewById(R.id.iv_edit_print).performClick();
        PrintFlow.chooseMenuItem(0);
        Intent prompt = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(editor).receiveResult(prompt, Activity.RESULT_OK, null);
        // Once Bluetooth is enabled, the device-list dialog lists the paired RT-BT.
        TestHost.until("the device list", () -> ViewDump.containsText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "RT-BT"));
    }
}
