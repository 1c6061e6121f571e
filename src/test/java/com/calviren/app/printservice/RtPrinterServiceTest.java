/*
 * Runs RtPrinterService through its binder in the order Android's print system uses: set the
 * client, create a discovery session, start discovery, then queue or cancel jobs. PrintSystem
 * plays the system's side: it records each printer reported and each job state set, and writes the
 * PDF in `document` when the service asks for job data. discover and queue set up that sequence;
 * awaitEnd waits for a completed or failed state. savedWifi stores a local PrinterListener as the
 * connection, and bitmaps() pulls the raster of each TSC BITMAP command out of the bytes the
 * listener received. The tests cover the printer's capabilities, a two-page print, an empty PDF,
 * an unreachable printer and cancelling a job.
 */
package com.calviren.app.printservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.graphics.drawable.Icon;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.print.PrintDocumentInfo;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrinterCapabilitiesInfo;
import android.print.PrinterId;
import android.print.PrinterInfo;
import android.printservice.IPrintService;
import android.printservice.IPrintServiceClient;
import android.printservice.PrintService;

import com.calviren.app.TestHost;
import com.calviren.app.PrinterListener;
import com.calviren.app.R;
import com.calviren.app.host.ShadowPdfRenderer;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.printerservice.RtPrinterService;
import com.calviren.app.printerservice.tools.Constent;
import com.calviren.app.printerservice.tools.MyTool;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** J27: RtPrinterService driven through the calls Android's print system makes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RtPrinterServiceTest {
    // The application whose preferences the service reads its settings and connection from.
    private final Application app = RuntimeEnvironment.getApplication();

    /** The print system's end of the service's binder: keeps the printers and job states reported to it. */
    static class PrintSystem extends IPrintServiceClient.Stub {
        /**
         * The service calls in from its own threads while the test thread reads these lists, so
         * copy-on-write lists are used to keep reads consistent.
         */
        final List<PrinterInfo> printers = new CopyOnWriteArrayList<>();
        final List<Integer> states = new CopyOnWriteArrayList<>();
        /**
         * Read only when the service asks for the job data, so a test can replace it after
         * queueing.
         */
        byte[] document;

        public List<PrintJobInfo> getPrintJobInfos() { return null; }
        public PrintJobInfo getPrintJobInfo(PrintJobId id) { return null; }
        /**
         * Records every state in order; returning true accepts each change.
         */
        public boolean setPrintJobState(PrintJobId id, int state, String error) { states.add(state); return true; }
        public boolean setPrintJobTag(PrintJobId id, String tag) { return true; }
        public void setProgress(PrintJobId id, float progress) {}
        public void setStatus(PrintJobId id, CharSequence status) {}
        public void setStatusRes(PrintJobId id, int res, CharSequence appPackageName) {}
        public void onPrintersRemoved(ParceledListSlice printerIds) {}
        public void onCustomPrinterIconLoaded(PrinterId printerId, Icon icon) {}

        @SuppressWarnings("unchecked")
        public void onPrintersAdded(ParceledListSlice added) {
            // Every report is appended, including the updated info sent when tracking starts, so
            // the newest entry is last.
            printers.addAll(added.getList());
        }

        public void writePrintJobData(ParcelFileDescriptor fd, PrintJobId id) {
            // Closing a stream made from the descriptor also closes the descriptor, which ends the
            // data the service reads.
            try (FileOutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
                out.write(document);
            } catch (IOException e) {
                // The interface method declares no checked exception, so a write failure is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }

        /**
         * The newest report of the printer; throws if no printer has been reported yet.
         */
        PrinterInfo printer() {
            return printers.get(printers.size() - 1);
        }
    }

    @Before
    public void freshPrintManager() throws Exception {
        TestHost.freshPrintManager();
    }

    /** Binds the service, hands it the client, opens a discovery session and starts discovery, as the system does. */
    private static IPrintService discover(PrintSystem system) throws Exception {
        RtPrinterService service = Robolectric.setupService(RtPrinterService.class);
        // The binder is obtained through onBind with the print service's action, as the system
        // binds it.
        IPrintService binder = IPrintService.Stub.asInterface(service.onBind(new Intent(PrintService.SERVICE_INTERFACE)));
        // The client must be set before the session and discovery calls, because the service
        // reports printers to it.
        binder.setClient(system);
        binder.createPrinterDiscoverySession();
        binder.startPrinterDiscovery(new ArrayList<PrinterId>());
        // Runs the main-thread tasks the service posted, so the printer is reported before this
        // returns.
        ShadowLooper.idleMainLooper();
        return binder;
    }

    /** Queues a one-copy job of the 2-page PDF for the service's printer. */
    private static PrintJobInfo queue(IPrintService binder, PrintSystem system) throws Exception {
        // The document is set before the job is queued, so it is present when the service asks for
        // it.
        system.document = twoPagePdf();
        PrintJobInfo job = new PrintJobInfo();
        job.setId(new PrintJobId());
        // Uses the newest printer reported, so discover must have run on this PrintSystem first.
        job.setPrinterId(system.printer().getId());
        job.setState(PrintJobInfo.STATE_QUEUED);
        job.setCopies(1);
        job.setDocumentInfo(new PrintDocumentInfo.Builder("job.pdf").setPageCount(2).build());
        binder.onPrintJobQueued(job);
        return job;
    }

    // Either final state ends the wait; each test then checks which one it got.
    private static void awaitEnd(PrintSystem system) throws InterruptedException {
        TestHost.until("the job to end", () -> system.states.contains(PrintJobInfo.STATE_COMPLETED)
                || system.states.contains(PrintJobInfo.STATE_FAILED));
    }

    /** Saves Wi-Fi to 127.0.0.1:port as the connection, the way the settings screen saves it. */
    private void savedWifi(int port) {
        // Connection type 2 is the value the settings screen stores when Wi-Fi is chosen.
        MyTool.saveSPInt(app, Constent.SP_CONNECT_TYPE, 2);
        MyTool.saveSPString(app, Constent.SP_WIFI_IP, "127.0.0.1");
        // The port is stored as a string, as the settings screen stores it.
        MyTool.saveSPString(app, Constent.SP_WIFI_PORT, String.valueOf(port));
    }

    /** A PDF of 2 x 3 inch pages, each with a black block in a different corner. */
    private static byte[] twoPagePdf() throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int i = 0; i < 2; i++) {
                // 144 x 216 points is 2 x 3 inches at 72 points per inch.
                PDPage page = new PDPage(new PDRectangle(144, 216));
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    // Each block is 1 x 1.5 inches; page 0 fills the quarter at the origin and
                    // page 1 the opposite quarter at (72, 108), so the two rasters must differ.
                    content.addRect(i * 72, i * 108, 72, 108);
                    content.fill();
                }
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** The raster data of each TSC BITMAP command in the bytes (bit 0 = black). */
    private static List<byte[]> bitmaps(byte[] sent) {
        // ISO-8859-1 maps each byte to one char, so string indices are also byte offsets into
        // `sent`.
        String text = new String(sent, java.nio.charset.StandardCharsets.ISO_8859_1);
        List<byte[]> found = new ArrayList<>();
        for (int at = text.indexOf("BITMAP "); at >= 0; at = text.indexOf("BITMAP ", at + 1)) {
            int[] head = new int[5]; // x, y, width in bytes, height, mode
            // Skips the seven characters of "BITMAP ".
            int p = at + 7;
            // Reads five comma-ended numbers; after the loop p is just past the fifth comma, where
            // the raster starts, so for "BITMAP 0,0,40,240,0," it takes 40 x 240 = 9600 bytes.
            for (int k = 0; k < 5; p = text.indexOf(',', p) + 1, k++) head[k] = Integer.parseInt(text.substring(p, text.indexOf(',', p)));
            // Math.min cuts short a raster whose bytes have not all arrived, instead of reading
            // past the end.
            found.add(Arrays.copyOfRange(sent, p, Math.min(sent.length, p + head[2] * head[3])));
        }
        return found;
    }

    private static boolean inked(byte[] raster) {
        // A byte of 0xFF is eight white dots, so any other byte means the raster holds some black.
        for (byte b : raster) if (b != (byte) 0xFF) return true;
        return false;
    }

    @Test
    public void discoveryOffersOnePrinterWithCapabilitiesFromTheSettings() throws Exception {
        MyTool.saveSPInt(app, Constent.SP_PAPER_TYPE, 2); // 3 inch
        MyTool.saveSPInt(app, Constent.SP_MARGIN, 1); // medium
        MyTool.saveSPFloat(app, Constent.SP_TIMES, 1.5f);
        PrintSystem system = new PrintSystem();
        IPrintService binder = discover(system);
        // Discovery reports one printer, with no capabilities until it is tracked.
        assertEquals(1, system.printers.size());
        PrinterInfo printer = system.printer();
        assertEquals(app.getString(R.string.str_model), printer.getName());
        assertEquals(PrinterInfo.STATUS_IDLE, printer.getStatus());
        assertNull(printer.getCapabilities());

        binder.startPrinterStateTracking(printer.getId()); // the user picked it in the print dialog
        ShadowLooper.idleMainLooper();
        PrinterCapabilitiesInfo caps = system.printer().getCapabilities();
        assertEquals(printer.getId(), system.printer().getId());
        PrintAttributes.MediaSize media = caps.getMediaSizes().get(0);
        // 3000 mils is the 3 inch paper; the height is 3000 x 1.5 (the stored ratio) = 4500.
        assertEquals(3000, media.getWidthMils());
        assertEquals(4500, media.getHeightMils());
        assertEquals(new PrintAttributes.Margins(10, 10, 10, 10), caps.getMinMargins());
        assertEquals(200, caps.getResolutions().get(0).getHorizontalDpi());
        assertEquals(PrintAttributes.COLOR_MODE_MONOCHROME, caps.getColorModes());

        // Discovered again while a job prints: the printer is offered as unavailable, with a tip.
        PrintManager.getInstance(app).setPrintingStatus(true);
        // Destroys the session and creates a new one, as the system does when the print dialog is
        // reopened.
        binder.destroyPrinterDiscoverySession();
        binder.createPrinterDiscoverySession();
        binder.startPrinterDiscovery(new ArrayList<PrinterId>());
        ShadowLooper.idleMainLooper();
        assertEquals(PrinterInfo.STATUS_UNAVAILABLE, system.printer().getStatus());
        assertEquals(app.getString(R.string.tip_printer_is_working), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQueuedTwoPagePdfIsPrintedPageByPageOnTheSavedPrinterAndCompleted() throws Exception {
        try (PrinterListener printer = new PrinterListener()) {
            savedWifi(printer.port());
            PrintSystem system = new PrintSystem();
            queue(discover(system), system);
            awaitEnd(system);
            // The exact list shows the job went from started to completed with no other state in
            // between.
            assertEquals(Arrays.asList(PrintJobInfo.STATE_STARTED, PrintJobInfo.STATE_COMPLETED), system.states);
            // Waits for two BITMAP commands and for the final print command, so both rasters have
            // fully arrived.
            TestHost.until("both pages", () -> bitmaps(printer.bytes()).size() == 2 && printer.text().endsWith("PRINT 1,1\r\n"));
            List<byte[]> pages = bitmaps(printer.bytes());
            assertTrue(inked(pages.get(0)) && inked(pages.get(1)));
            // Both rasters have black and differ, matching the blocks in different corners.
            assertFalse(Arrays.equals(pages.get(0), pages.get(1)));
        }
    }

    @Test
    public void aJobWhosePdfHasNoPagesEndsInsteadOfItsTaskDying() throws Exception {
        try (PrinterListener printer = new PrinterListener(); PDDocument empty = new PDDocument()) {
            savedWifi(printer.port());
            PrintSystem system = new PrintSystem();
            queue(discover(system), system);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            empty.save(out);
            system.document = out.toByteArray(); // read when the service handles the job
            awaitEnd(system);
            // A PDF with no pages still ends with STATE_COMPLETED instead of no final state.
            assertEquals(Arrays.asList(PrintJobInfo.STATE_STARTED, PrintJobInfo.STATE_COMPLETED), system.states);
        }
    }

    @Test
    public void aJobForAPrinterThatCannotBeReachedFails() throws Exception {
        int closedPort;
        // Binds a free port and closes it straight away, so nothing is listening on it when the
        // service connects.
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = gone.getLocalPort();
        }
        savedWifi(closedPort);
        PrintSystem system = new PrintSystem();
        queue(discover(system), system);
        awaitEnd(system);
        assertEquals(Arrays.asList(PrintJobInfo.STATE_STARTED, PrintJobInfo.STATE_FAILED), system.states);
    }

    @Test
    public void cancellingAStartedJobStopsItsTaskSoItNeverCompletes() throws Exception {
        try (PrinterListener printer = new PrinterListener()) {
            savedWifi(printer.port());
            PrintSystem system = new PrintSystem();
            IPrintService binder = discover(system);
            PrintJobInfo job = queue(binder, system);
            PrintManager manager = PrintManager.getInstance(app);
            // Waits until the job's task is running, so the cancel reaches a started job.
            TestHost.until("the job's task to run", manager::getPrintingStatus);

            binder.requestCancelPrintJob(new PrintJobInfo(job)); // the system's copy, as over the binder
            TestHost.until("the task to stop", () -> !manager.getPrintingStatus());
            // Only the first two states are checked in order; after them, the check below makes
            // sure no completed state ever appears.
            assertEquals(Arrays.asList(PrintJobInfo.STATE_STARTED, PrintJobInfo.STATE_CANCELED), system.states.subList(0, 2));
            assertFalse(system.states.toString(), system.states.contains(PrintJobInfo.STATE_COMPLETED));
        }
    }
}
