/*
 * Renders a PDF file into page bitmaps, sends each page to the printer manager once per copy, and
 * reports the outcome back to the print service. doInBackground first marks the manager as
 * printing and checks the connection and cancellation. It then calls pdfToBitmap and loops over
 * copies and pages, calling printServicesPDF for each page. Progress is a running total:
 * publishMyProgess adds mProgressStep to mProgress, and onProgressUpdate forwards the total to the
 * service handler. Failures and cancels go through handleJobFail or handleCancle, which post a
 * message for the PrintJob and cancel this task; only a normal finish reaches onPostExecute, which
 * completes the job. escPrint builds an ESC command stream for one page from saved preferences
 * and, on a Wi-Fi connection, chooses how many sub-packets to split it into.
 */
package com.calviren.app.printerservice;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.printservice.PrintJob;
import android.util.Log;

import com.calviren.app.R;
import com.calviren.app.base.RTApp;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.printerservice.tools.Constent;
import com.calviren.app.printerservice.tools.MyTool;
import com.calviren.app.utils.LogUtils;
import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.EscFactory;
import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * @Description: AsyncTask
 */
public class MyAsyncTask extends AsyncTask<Void, Integer, String> {
    private static final String TAG = "MyAsyncTask";
    // return mag from doInBackground method
    private static final String UNKNOWNERR = "Unknown error";
    private static final String BITMAPERR = "Bitmap error";

    /**
     * Result strings returned by doInBackground. Every path except FINISH first calls
     * cancel(true), so those strings go to onCancelled(String) instead of onPostExecute.
     */
    private static final String FINISH = "Print finish";
    private static final String CANCEL = "PrintJob is canceled";
    private static final String DISCONECT = "Printer is disconnected";
    private static final String WIFIERR = "WIFI error";
    /**
     * Set for each page in doInBackground and read by escPrint. When true, escPrint adds the
     * bottom feeds and a full cut; when false, it adds pageSpace feeds and no cut.
     */
    private boolean lastPage = false;
    /**
     * Number of line feeds escPrint puts after a page that is not last. onPreExecute sets it from
     * the page-space preference.
     */
    private int pageSpace = 0;
    private final File file;
    private final PrintJob printJob;
    private final WeakReference<RtPrinterService> printerServiceWeakReference;
    private final int copies;
    /**
     * Read from the weak reference once, here in the constructor, and then kept as an ordinary
     * field for as long as the task lives.
     */
    private final RtPrinterService printerService;
    private final PrintManager printerManager;
    private final Context myContext;
    /**
     * Stays at this value unless escPrint runs on a Wi-Fi connection (type 3), where it is
     * replaced by the measured signal state.
     */
    private int wifiStatus = Constent.WIFI_BEST_STRONG;

    public MyAsyncTask(File file, PrintJob printJob, RtPrinterService printerService, PrintManager printerManager) {
        this.file = file;
        this.printJob = printJob;
        this.printerServiceWeakReference = new WeakReference<>(printerService);
        // The copy count is read once, when the task is built, so later changes to the job's info
        // are not seen.
        this.copies = printJob.getInfo().getCopies();
        this.printerService = printerServiceWeakReference.get();
        this.printerManager = printerManager;
        this.myContext = printerService.getApplicationContext();
    }

    @Override
    protected String doInBackground(Void... params) {

        // Marked as printing before any check, so the discovery session reports the printer as
        // unavailable. Each early return clears the flag again through handleJobFail or
        // handleCancle.
        printerManager.setPrintingStatus(true);
        // Check printer
        if (!printerManager.ismConnectStutus()) {
            handleJobFail(R.string.tip_cantconnect, R.string.tip_cant_find_device);
            return DISCONECT;
        }

        if (isCancelled()) {
            handleCancle(R.string.tip_printing_cancel);
            return CANCEL;
        }
        // Check file and Convert to Bitmap
        ArrayList<Bitmap> bmpList = pdfToBitmap(file);
        // null means rendering threw an IOException or ran out of memory. Below API 21 the list is
        // empty rather than null, so the loop sends nothing and the job still finishes.
        if (bmpList == null) {
            handleJobFail(R.string.tip_filebig, R.string.tip_file_err);
            return BITMAPERR;
        }
        // Integer division: with 2 copies of 3 pages this is 50 / 6 / 5 = 1, and with more than 10
        // page-copies it is 0, so progress stops growing. Zero pages count as one, so nothing is
        // sent and the job finishes.
        mProgressStep = 50 / Math.max(copies * bmpList.size(), 1) / 5;

        try {
            // Copies form the outer loop, so the whole document goes out once before the next copy
            // starts. If copies is 0, nothing is sent.
            for (int j = 1; j <= copies; j++) {
                for (int i = 0; i < bmpList.size(); i++) {
                    if (isCancelled()) {
                        handleCancle(R.string.tip_printing_cancel);
                        return CANCEL;
                    }
                    // The last page of every copy is flagged, not only the last page of the final
                    // copy. With 2 copies of 3 pages, indexes 2 and 5 of the six sends are last
                    // pages.
                    if (i == bmpList.size() - 1)
                        lastPage = true;
                    else
                        lastPage = false;
                    printerManager.printServicesPDF(bmpList.get(i), "1",lastPage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleCancle(R.string.tip_something_wrong);
            return UNKNOWNERR;
        }

        try {
            // A step of 0 makes the publish below report exactly 100, whatever total was reached
            // before. The one-second sleep delays the result; an interrupt only cuts the wait
            // short.
            mProgressStep = 0;
            mProgress = 100;
            publishMyProgess();
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return FINISH;
    }

    /**
     * Writes the ESC header command straight to the manager, separately from the page commands
     * that escPrint sends after it.
     */
    private void printerInit() {
        EscFactory factory = new EscFactory();
        Cmd escCmd = factory.create();
        if (printerManager != null) {
            printerManager.writeMsg(escCmd.getHeaderCmd());
        }

    }

    /**
     * Renders every page of the PDF, opened read-only. Each bitmap is the page size in points
     * times densityDpi / 72 in integer division: at 480 dpi the factor is 6, so a 200×300 page
     * becomes 1200×1800 pixels.
     */
    private ArrayList<Bitmap> pdfToBitmap(File file) {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        PdfRenderer renderer = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                renderer = new PdfRenderer(ParcelFileDescriptor.open(file,
                        ParcelFileDescriptor.MODE_READ_ONLY));
                final int pageCount = renderer.getPageCount();
                // Opening the renderer counts as 10. Each page then publishes twice, plus once at
                // the end: with 4 pages and a step of 2, progress goes 10, up to 26 after the
                // pages, then 28.
                mProgressStep = 10;
                publishMyProgess();
                // Step added on each later publish while pages render; with 4 pages it is 40 / 4 /
                // 4 = 2. A document with no pages counts as one and renders none.
                mProgressStep = 40 / Math.max(pageCount, 1) / 4;
                for (int i = 0; i < pageCount; i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth()
                            * (RTApp.getInstance().getMetrics().densityDpi / 72), page
                            .getHeight()
                            * (RTApp.getInstance().getMetrics().densityDpi / 72),
                            Bitmap.Config.ARGB_4444);
                    LogUtils.i(TAG, " page=" + page.getWidth() + ";page.getHeight()"
                            + page.getHeight());
                    publishMyProgess();
                    Canvas c = new Canvas(bitmap);
                    // A new ARGB_4444 bitmap starts transparent. Filling it white first makes the
                    // parts of the page left blank print as white.
                    c.drawColor(Color.WHITE);
                    c.drawBitmap(bitmap, 0, 0, null);
                    publishMyProgess();
                    // With a null clip and a null transform, PdfRenderer scales the page to fill
                    // the whole bitmap.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                    bitmaps.add(bitmap);
                    // PdfRenderer allows only one open page at a time, so each page is closed
                    // before the next openPage.
                    page.close();
                }
                renderer.close();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.d(TAG, " pdfToBitmap wrong " + e.getMessage());
                return null;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        publishMyProgess();
        return bitmaps;
    }

    /**
     * Returns the number of sub-packets used on Wi-Fi, 6 on other connections, or an error code.
     * Printer type defaults to 58, which maps to 48, giving a width limit of 48 × 8 = 384 dots; a
     * type of 80 gives 640. An unset bottom margin (-1) gives 6 final feeds; otherwise it is
     * margin + 1, so a margin of 2 gives 3.
     */
    private int escPrint(Bitmap bitmap) throws Exception {
        int times = 1;
        // value returned when the job is not sent in WiFi sub-packets
        int result = 6;
        int printerType = 58;
        int dif = 6;
        int bottom;

        publishMyProgess();
        printerInit();

        // get prefData
        printerType = MyTool.getSPInt(
                myContext, Constent.SP_PRINTER_TYPE, 58);
        bottom = MyTool.getSPInt(
                myContext, Constent.SP_BOTTOM_MARGIN, -1);
        if (bottom == -1)
            dif = 6;
        else
            dif = bottom + 1;
        printerType = printerType == 58 ? 48 : printerType;

        // Resize bitmap
        Bitmap resizeBmp = MyTool.resizeBmp(myContext, bitmap);
        publishMyProgess();
        LogUtils.d(TAG, " resizeBmp w: " + resizeBmp.getWidth()
                + ";h:" + resizeBmp.getHeight());
        int w = resizeBmp.getWidth();
        int h = resizeBmp.getHeight();

        if (resizeBmp == null) {
            LogUtils.d(TAG, " escPrint() resizeBmp null");
            return Constent.ERR_FILE_TOO_BIG;
        }
        EscFactory factory = new EscFactory();
        Cmd escCmd = factory.create();

        // Align Center
        CommonSetting commonSetting = new CommonSetting();
        commonSetting.setAlign(1);
        escCmd.append(escCmd.getCommonSettingCmd(commonSetting));

        //get bmp setting, and append
        BitmapSetting bitmapSetting = new BitmapSetting();
        // Effect 0 selects multi-colour bitmap mode and 1 single-colour; any other stored value
        // selects single-fast.
        int effect = MyTool.getSPInt(myContext, Constent.SP_EFFECT, 0);
        if(effect == 0) {
            bitmapSetting.setBmpPrintMode(BmpPrintMode.MODE_MULTI_COLOR);
        } else if(effect == 1) {
            bitmapSetting.setBmpPrintMode(BmpPrintMode.MODE_SINGLE_COLOR);
        } else {
            bitmapSetting.setBmpPrintMode(BmpPrintMode.MODE_SINGLE_FAST);
        }

        bitmapSetting.setBimtapLimitWidth(printerType * 8);
        escCmd.append(escCmd.getBitmapCmd(bitmapSetting, resizeBmp));

        publishMyProgess();

        if (lastPage) {
            for (int i = 0; i < dif; i++) {
                escCmd.append(escCmd.getLFCRCmd());
            }
            escCmd.append(escCmd.getAllCutCmd());
        } else {
            for (int i = 0; i < pageSpace; i++) {
                escCmd.append(escCmd.getLFCRCmd());
            }
        }

        // check connect status
        if (!printerManager.ismConnectStutus()) {
            LogUtils.d(TAG, " printer no connect");
            return Constent.ERR_DISCONNECT;
        }
        publishMyProgess();
        // Connection type 3 is sent in sub-packets sized by signal strength and page shape. In the
        // strong cases, with w = 384: h = 1000 (ratio 2.6) falls to the last branch and gives 6, 5
        // or 4; h = 1500 (3.9) gives 4; h = 2500 (6.5) matches no branch and keeps 1. An unlisted
        // signal state gives 6.
        if (3 == MyTool.getPrinterConType(myContext)) {
            wifiStatus = MyTool.checkWifiState(myContext);
            LogUtils.d(TAG, " wifiStatus: " + wifiStatus);

            if (wifiStatus == Constent.WIFI_VERY_WEAK) {
                return Constent.WIFI_VERY_WEAK;
            } else if (wifiStatus == Constent.WIFI_NOT_CONNECT) {
                return Constent.WIFI_NOT_CONNECT;
            } else if (wifiStatus == Constent.WIFI_BEST_STRONG) {
                if (w * 2.8 < h && h <= w * 4.0) {
                    times = 4;
                } else if (w * 4.0 < h && h <= w * 5.0) {
                    times = 3;
                } else if (w * 5.0 < h && h <= w * 6.0) {
                    times = 2;
                } else if (w * 6.0 >= h) {
                    times = 6;
                }
            } else if (wifiStatus == Constent.WIFI_BETTER_STRONG) {
                if (w * 2.8 < h && h <= w * 4.0) {
                    times = 4;
                } else if (w * 4.0 < h && h <= w * 5.0) {
                    times = 3;
                } else if (w * 5.0 < h && h <= w * 6.0) {
                    times = 2;
                } else if (w * 6.0 >= h) {
                    times = 5;
                }
            } else if (wifiStatus == Constent.WIFI_STRONG) {
                if (w * 2.8 < h && h <= w * 4.0) {
                    times = 4;
                } else if (w * 4.0 < h && h <= w * 5.0) {
                    times = 3;
                } else if (w * 5.0 < h && h <= w * 6.0) {
                    times = 2;
                } else if (w * 6.0 >= h) {
                    times = 4;
                }
            } else if (wifiStatus == Constent.WIFI_WEAK) {
                // A weak signal is reported with the same code as a very weak one.
                return Constent.WIFI_VERY_WEAK;
            } else {
                times = 6;
            }

            LogUtils.d(TAG, " escPrint() times: " + times);
            // Subcontract_min
            printerManager.writeSubcontractMsg(escCmd.getAppendCmds(),times);
            result = times;

        } else/* Subcontract_max */ {
            // write to service
            printerManager.writeMsg(escCmd.getAppendCmds());
        }
        LogUtils.d(TAG, " escPrint() writeMsg");
        publishMyProgess();

        return result;
    }

    /**
     * Posts MSG_JOBCANCEL so the service handler cancels the PrintJob on its own thread. It then
     * sets the manager's cancel flag, clears the printing flag, and cancels this task so
     * onCancelled runs instead of onPostExecute.
     */
    private void handleCancle(int resID) {
        printerService.sendHanderMsg(Constent.MSG_JOBCANCEL,
                resID, -1, printJob);

        printerManager.setPrintCancel(true);
        printerManager.setPrintingStatus(false);
        cancel(true);
    }

    /**
     * Same sequence as handleCancle, but posts MSG_JOBFAIL. The service handler builds the failure
     * message from resID, which is carried in arg1.
     */
    private void handleJobFail(int resID, int failedResId) {
        printerService.sendHanderMsg(Constent.MSG_JOBFAIL,
                resID, failedResId, printJob);

        printerManager.setPrintCancel(true);
        printerManager.setPrintingStatus(false);
        cancel(true);
    }

    /**
     * Runs on the main thread before doInBackground. The publish here adds a step of 0, so it
     * reports 0. Page-space values 0, 1 and 2 map to 0, 3 and 5 feeds; any other value keeps the
     * default of 0.
     */
    @Override
    protected void onPreExecute() {
        LogUtils.d(TAG, "KK onPreExecute");
        publishMyProgess();

        int spaceType = MyTool
                .getSPInt(myContext, Constent.SP_PAGE_SPACE, 0);
        if (spaceType == 0) {
            pageSpace = 0;
        } else if (spaceType == 1) {
            pageSpace = 3;
        } else if (spaceType == 2) {
            pageSpace = 5;
        }
        super.onPreExecute();
    }

    /**
     * Reached only for FINISH, because every other result is returned after cancel(true). It waits
     * two seconds on the main thread, then clears the printing flag and posts completion.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        LogUtils.d(TAG, "KK onPostExecute");
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            Log.d("", "err " + e.getMessage());
            e.printStackTrace();
        }
        printerManager.setPrintingStatus(false);
        printerService.sendHanderMsg(Constent.MSG_JOBCOMPLETE,
                R.string.tip_printing_complete, -1, printJob);

        printerManager.setJobFinish(true);

    }

    /**
     * Looks up the device for the saved Bluetooth address. When no address is stored (empty
     * string), it returns null without searching.
     */
    private BluetoothDevice getBTDevice() {
        String strAdd = MyTool
                .getSPString(myContext, Constent.SP_BT_ADD, "");
        BluetoothDevice btDevice = null;
        if (!strAdd.equals("")) {
            btDevice = MyTool.getBlueToothDevices(strAdd);
        }
        return btDevice;
    }

    /**
     * A running progress total, not capped at 100. Each publishMyProgess adds the current
     * mProgressStep, and the step is reset at each stage of doInBackground and pdfToBitmap.
     */
    int mProgress = 0;
    int mProgressStep = 0;

    private void publishMyProgess() {
        mProgress += mProgressStep;
        publishProgress(mProgress);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The service handler takes 1006 with arg2 2 as a tip to show; progress (arg2 -1) is
        // not shown.
        printerService.sendHanderMsg(Constent.MSG_SHOW_PROGRESS,
                values[0], -1, -1);
        LogUtils.d(TAG, "KK onProgressUpdate values: " + values[0]);
    }

    /**
     * AsyncTask's default onCancelled(String) calls onCancelled(), so the call to super below also
     * clears the printing flag.
     */
    @Override
    protected void onCancelled(String s) {
        super.onCancelled(s);
        LogUtils.d(TAG, "KK onCancelled s: " + s);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        printerManager.setPrintingStatus(false);
        LogUtils.d(TAG, "KK onCancelled");
    }

    /**
     * True only while the printer is connected and this task has not been cancelled.
     */
    private boolean checkShowProcessToast() {
        if (printerManager.ismConnectStutus() && !isCancelled()) {
            return true;
        }
        return false;
    }
}
