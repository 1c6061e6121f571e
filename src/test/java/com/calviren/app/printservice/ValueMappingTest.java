/*
 * Checks under Robolectric, with native graphics, how integers saved through MyTool steer
 * PrintManager. The saved connection-type code decides which transport connectPrinter uses. The
 * saved media-size index decides the SIZE line written into each print job. Every test starts from
 * a fresh PrintManager from TestHost. The Wi-Fi and print-job checks run against a local
 * PrinterListener whose received text is inspected.
 */
package com.calviren.app.printservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.calviren.app.TestHost;
import com.calviren.app.PrinterListener;
import com.calviren.app.base.RTApp;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.printerservice.tools.Constent;
import com.calviren.app.printerservice.tools.MyTool;
import com.calviren.app.settings.TestUi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The print service's stored codes and what the print path makes of them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ValueMappingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrintManager() throws Exception {
        // Runs before each test so connection state left by one test's manager does not reach the
        // next.
        TestHost.freshPrintManager();
    }

    @Test
    public void theSavedConnectionTypeCodeReconnectsTheSavedDevice() throws Exception {
        PrintManager manager = PrintManager.getInstance(app);
        manager.addPosListener(); // as the print service and its settings screen do

        // 1 = USB: the saved device is asked for (the permission is not granted yet).
        TestUi.attachUsbPrinter();
        // The type code and the device identifiers are all written before connectPrinter, which is
        // the call that acts on them.
        MyTool.saveSPInt(app, Constent.SP_CONNECT_TYPE, 1);
        MyTool.saveSPInt(app, Constent.SP_USB_PRODUCTID, 0x811e);
        MyTool.saveSPInt(app, Constent.SP_USB_VENDORID, 0x0fe6);
        // The USB permission is not granted, so no link is awaited; only the connection type RTApp
        // records is checked, which must be 4 for saved code 1.
        manager.connectPrinter();
        assertEquals(4, RTApp.getInstance().getConnType());

        // 2 = Wi-Fi: the saved address is dialled.
        try (PrinterListener printer = new PrinterListener()) {
            MyTool.saveSPInt(app, Constent.SP_CONNECT_TYPE, 2);
            MyTool.saveSPString(app, Constent.SP_WIFI_IP, "127.0.0.1");
            MyTool.saveSPString(app, Constent.SP_WIFI_PORT, String.valueOf(printer.port()));
            manager.connectPrinter();
            // Wi-Fi reaches a real socket on the listener, so the test waits for the connect flag
            // before reading the type; saved code 2 must give 3.
            TestHost.until("the Wi-Fi connection", manager::ismConnectStutus);
            assertEquals(3, RTApp.getInstance().getConnType());
            // Disconnecting inside the try block drops the link before the listener closes, so
            // Wi-Fi is not still the live connection when the Bluetooth code is tried.
            manager.disConnect();
        }

        // 0 = Bluetooth: the saved address is dialled.
        MyTool.saveSPInt(app, Constent.SP_CONNECT_TYPE, 0);
        MyTool.saveSPString(app, Constent.SP_BT_ADD, "00:11:22:33:44:55");
        manager.connectPrinter();
        // No connection is awaited here; only the type recorded after saved code 0 is checked,
        // which must be 1.
        assertEquals(1, RTApp.getInstance().getConnType());
    }

    @Test
    public void mediaSizeIndexGivesThePrintWidth() throws Exception {
        Bitmap page = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.BLACK);
        try (PrinterListener printer = new PrinterListener()) {
            PrintManager manager = TestUi.connectFromHome(printer);
            // MyTool.getStrings(): 58 mm, 80 mm and 100 mm paper, printed 48, 72 and 100 mm wide.
            String[] sizes = {"SIZE 48 mm,", "SIZE 72 mm,", "SIZE 100 mm,"};
            for (int index = -1; index < sizes.length; index++) { // -1: nothing saved, which is 58 mm
                if (index >= 0) MyTool.saveSPInt(app, Constent.SP_MEDIASIZE, index);
                // Each pass notes where the listener's text ends and cuts its job from that
                // offset, so SIZE lines from earlier passes cannot satisfy this one.
                int before = printer.text().length();
                manager.printServicesPDF(page, "1", true);
                TestHost.until("the job", () -> printer.text().substring(before).contains("PRINT 1,1"));
                String job = printer.text().substring(before);
                // Math.max maps index -1 to 0, so the nothing-saved pass must match the first
                // entry, SIZE 48 mm. The job text doubles as the failure message.
                assertTrue(job, job.contains(sizes[Math.max(index, 0)]));
            }
        }
    }
}
