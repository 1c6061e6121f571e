package com.calviren.app.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.calviren.app.TestHost;
import com.calviren.app.PrinterListener;
import com.calviren.app.R;
import com.calviren.app.activity.HomeActivity;
import com.calviren.app.activity.set.SettingActivity;
import com.calviren.app.base.RTApp;
import com.calviren.app.manager.CodeManager;
import com.calviren.app.utils.BitmapUtils;
import com.calviren.app.view.LabelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J5 and J22: the bytes a printer receives for the Home label, per command set and per setting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PrintBytesTest {
    private static final String ESC_END = "\r\n\r\n\r\n";
    private PrinterListener printer;
    private HomeActivity home;

    @Before
    public void connectHome() throws Exception {
        TestHost.freshPrintManager();
        home = PrintFlow.homeWithLabel();
        printer = new PrinterListener();
        PrintFlow.connectWifi(home.findViewById(R.id.ill_main_connect), "127.0.0.1", printer.port());
        TestHost.until("the Wi-Fi connection", () -> PrintFlow.connected(home));
    }

    @After
    public void closePrinter() throws Exception {
        printer.close();
    }

    /** Taps Home's print button and returns the bytes of that job, which ends with {@code end}. */
    private String print(String end) throws Exception {
        int from = printer.text().length();
        home.findViewById(R.id.iv_main_print_label).performClick();
        TestHost.until("a job ending with " + end, () -> printer.text().indexOf(end, from) >= 0);
        return printer.text().substring(from);
    }

    /** The bitmap's width in bytes and its rows, from the command that carries it. */
    private static int[] bitmapSize(String job, String regex) {
        Matcher m = Pattern.compile(regex).matcher(job);
        assertTrue(regex, m.find());
        return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
    }

    @Test
    public void homeLabelInEveryCommandSet() throws Exception {
        LabelView label = home.findViewById(R.id.label_view);
        // 8 dots a mm at 200 dpi: the 40 mm wide label is 40 bytes a row; the rows are the view's.
        int rows = (int) (label.getHeight() / label.getProportion());

        RTApp.getInstance().setCurrentCmdType(2);
        String tsc = print("PRINT 1,1\r\n");
        String head = "SIZE 40 mm,30 mm\r\nGAP 3 mm,0 mm\r\nDIRECTION 0\r\nCLS\r\nBITMAP 0,0,40," + rows + ",0,";
        assertTrue(tsc, tsc.startsWith(head));
        int data = head.length();
        assertEquals(data + 40 * rows + 2, tsc.indexOf("PRINT 1,1"));
        assertTrue("black dots (0 bits)", tsc.substring(data, data + 40 * rows).replace("\u00ff", "").length() > 0);

        RTApp.getInstance().setCurrentCmdType(3);
        String cpcl = print("FORM\r\nPRINT\r\n");
        assertTrue(cpcl, cpcl.startsWith("! 0 200 200 240 1\r\nPAGE-WIDTH 320\r\nEG 40 " + rows + " 0 0 "));
        assertTrue(cpcl.endsWith("\r\nGAP-SENSE\r\nSET-TOF 0\r\nFORM\r\nPRINT\r\n"));

        RTApp.getInstance().setCurrentCmdType(4);
        String zpl = print("^XZ\r\n");
        assertTrue(zpl, zpl.startsWith("^XA\r\n^PW320\r\n^LL240\r\n^MNY\r\n^PON\r\n^FO0,0^GFA," + 40 * rows + "," + 40 * rows + ",40,"));
        assertTrue(zpl.endsWith("^FS\r\n^PQ1\r\n^XZ\r\n"));
        assertTrue("black dots (1 bits)", zpl.substring(zpl.indexOf(",40,") + 4, zpl.indexOf("^FS")).replace("0", "").length() > 0);

        RTApp.getInstance().setCurrentCmdType(1);
        String esc = print(ESC_END);
        assertTrue(esc.startsWith("\u001b@\u001ba\u0001\u001dv0\u0000(\u0000" + (char) (rows & 255) + (char) (rows >> 8)));
        assertEquals(13 + 40 * rows + 6, esc.length());
    }

    @Test
    public void dotMatrixBandsGiveTheirColumnCountInLowAndHighBytes() {
        Bitmap dots = Bitmap.createBitmap(300, 8, Bitmap.Config.ARGB_8888);
        dots.eraseColor(Color.BLACK);
        byte[] bytes = BitmapUtils.bitmap2PrinterBytes_stylus(dots, 0, 0);
        assertEquals(300 % 256, bytes[3] & 0xff);
        assertEquals(300 / 256, bytes[4]);
    }

    @Test
    public void anImageAsWideAsAskedKeepsItsSize() {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        assertEquals(300, BitmapUtils.compressBitmap(photo, 300).getWidth());
    }

    @Test
    public void qrCodeTakesTheAskedSizeAndErrorLevel() {
        CodeManager codes = CodeManager.getInstance(home);
        Bitmap low = codes.Create2DCode("label", CodeManager.MINIMUM, 0.8f);
        // 21 modules three dots each fill the most of 80 by 80.
        assertEquals(63, low.getWidth());
        assertFalse(low.sameAs(codes.Create2DCode("label", CodeManager.STRONG, 0.8f)));
    }

    /** Opens a Settings row and picks an entry of its list. */
    private static void choose(SettingActivity settings, int row, int which) {
        settings.findViewById(row).performClick();
        PrintFlow.chooseMenuItem(which);
    }

    @Test
    public void settingsChangeTheBytesOfTheNextPrint() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // ESC with no stored bitmap mode prints as Settings shows it (multi-colour), not single colour.
        choose(settings, R.id.set_select_instruct, 0);
        String escDefault = print(ESC_END);
        choose(settings, R.id.set_bmprintmode, 1);
        assertEquals(escDefault, print(ESC_END));
        choose(settings, R.id.set_bmprintmode, 0);
        assertNotEquals(escDefault, print(ESC_END));

        // TSC at 300 dpi with no gap, reversed: 12 dots a mm, 60 bytes a row.
        choose(settings, R.id.set_select_instruct, 1);
        choose(settings, R.id.set_setting_resolution, 1);
        choose(settings, R.id.set_setting_gap, 0);
        choose(settings, R.id.set_str_printdirection, 1);
        String tsc = print("PRINT 1,1\r\n");
        assertTrue(tsc, tsc.startsWith("SIZE 40 mm,30 mm\r\nGAP 0 mm,0 mm\r\nDIRECTION 1\r\nCLS\r\nBITMAP 0,0,60,"));

        // ZPL at 300 dpi: the label size in dots at the same 12 a mm as its bitmap.
        choose(settings, R.id.set_select_instruct, 3);
        String zpl = print("^XZ\r\n");
        assertTrue(zpl, zpl.startsWith("^XA\r\n^PW480\r\n^LL360\r\n^MNN\r\n^POI\r\n"));
        assertEquals(60, bitmapSize(zpl, "\\^GFA,\\d+,(\\d+),(\\d+),")[1]);
    }
}
