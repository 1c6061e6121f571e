/*
 * Acts as the Android print service that receives jobs and passes them through a main-thread
 * Handler. When a job is queued, it asks the shared PrintManager to connect, then posts
 * MSG_JOBSTART after a delay that depends on the connection type. handlePrintJob then copies the
 * job's document into a single file and starts a MyAsyncTask on it. The task reports back through
 * sendHanderMsg, and the handler completes, fails or cancels the PrintJob or shows a tip. The
 * manager, the latest task and the discovery session are static. The manager is set only when a
 * discovery session is created, and until then queued jobs are ignored.
 */
package com.calviren.app.printerservice;

import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.printservice.PrintJob;
import android.printservice.PrintService;
import android.printservice.PrinterDiscoverySession;

import com.calviren.app.R;
import com.calviren.app.base.RTApp;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.printerservice.tools.Constent;
import com.calviren.app.printerservice.tools.MyTool;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description: PrinterService provide for system, do like Message--Queue.
 */
public class RtPrinterService extends PrintService {

    private static final String TAG = "RtPrinterService";
    /**
     * Static and set only in onCreatePrinterDiscoverySession. While it is null, onPrintJobQueued
     * does nothing and cancel requests skip the manager flag.
     */
    private static PrintManager printerManager;


    /** Handler, to handler message from PrintJob State */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constent.MSG_JOBSTART:
                    PrintJob currentPrintJob = (PrintJob) msg.obj;
                    handlePrintJob(currentPrintJob);
                    break;
                case Constent.MSG_JOBCOMPLETE:
                    PrintJob currentJob = (PrintJob) msg.obj;
                    currentJob.complete();
                    break;
                case Constent.MSG_JOBFAIL:
                    PrintJob faileJob = (PrintJob) msg.obj;
                    // arg1 is a string resource id, and its text becomes the failure reason.
                    faileJob.fail(getResources().getString(msg.arg1));
                    break;
                case Constent.MSG_JOBCANCEL:
                    PrintJob cancleJob = (PrintJob) msg.obj;
                    cancleJob.cancel();
                    break;
                case Constent.MSG_SHOW_PROGRESS:
                    // Only messages with arg2 equal to 2 show a toast of the arg1 string; other
                    // progress messages are dropped.
                    if (msg.arg2 == 2) ToastUtil.showShortToast(getString(msg.arg1));
                    break;
            }
        }
    };
    /**
     * Holds only the most recently started task. A cancel request interrupts whatever this refers
     * to.
     */
    private static MyAsyncTask myAsyncTask;
    private static RtPrintDiscoverySession rtPrinterDiscoverySession;

    public RTApp getApp() {
        return (RTApp) getApplicationContext();
    }

    @Override
    protected PrinterDiscoverySession onCreatePrinterDiscoverySession() {
        LogUtils.d(TAG, " onCreatePrinterDiscoverySession()");
        printerManager = PrintManager.getInstance(getApp());
        // Without a manager, no discovery session is created and a tip is shown instead.
        if (checkPrinterManagerNullPoint(printerManager)) {
            ToastUtil.showShortToast(getString(R.string.tip_initfail));
            return null;
        }
        // The manager must hear the connection state even when no screen registered it.
        printerManager.addPosListener();
        rtPrinterDiscoverySession = new RtPrintDiscoverySession(this, printerManager);
        return rtPrinterDiscoverySession;

    }

    @Override
    protected void onRequestCancelPrintJob(PrintJob printJob) {
        LogUtils.d(TAG, " onRequestCancelPrintJob()");
        if (printerManager != null) {
            printerManager.setPrintCancel(true);
        }
        if (myAsyncTask != null && printJob.isStarted()) myAsyncTask.cancel(true);
        printJob.cancel();

    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        LogUtils.d(TAG, " onDisconnected()");
    }

    @Override
    protected void onConnected() {
        super.onConnected();
        LogUtils.d(TAG, " onConnected()");
    }

    @Override
    protected void onPrintJobQueued(PrintJob printJob) {
        if (printerManager != null) {
            LogUtils.d(TAG, " onPrintJobQueued() connectPrinter");
            printerManager.connectPrinter();

            // Bluetooth (type 0) and USB (type 1) connections get 2.5 seconds to connect before the
            // job is handled, Wi-Fi 0.5 seconds.
            long delaytime = 500;
            if (MyTool.getPrinterConType(getApplicationContext()) == 0
                || MyTool.getPrinterConType(getApplicationContext()) == 1) {
                delaytime = 2500;
            } else {
                delaytime = 500;
            }
            LogUtils.d(TAG, " onPrintJobQueued() delaytime = " + delaytime);

            // The job travels as the message object, and handleMessage casts it back to PrintJob.
            Message m = myHandler.obtainMessage(Constent.MSG_JOBSTART,
                    printJob);
            myHandler.sendMessageDelayed(m, delaytime);
        }
    }

    /**
     * Handles only jobs that are still queued; anything else shows an error tip. start() marks the
     * job started before the copy. Every job is written to the same PRINTSERVICE.pdf, after any
     * old copy is deleted, using an 8 KB buffer until read returns no more bytes.
     */
    private void handlePrintJob(PrintJob printJob) {
        try {
            if (!printJob.isQueued()) {
                LogUtils.d(TAG, " onPrintJobQueued isnotQueued");
                ToastUtil.showShortToast(getString(R.string.tip_something_wrong));
                return;
            }
            printJob.start();
            File file = new File(getFilesDir(), "PRINTSERVICE.pdf");
            if (file.exists())
                file.delete();
            FileInputStream input = new ParcelFileDescriptor.AutoCloseInputStream(
                    printJob.getDocument().getData());
            FileOutputStream output = null;
            try {
                byte[] buffer = new byte[8192];
                output = new FileOutputStream(file);
                int size;
                while ((size = input.read(buffer)) > 0) {
                    output.write(buffer, 0, size);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is not printed: the outer handler fails the job.
                throw e;
            } finally {
                try {
                    input.close();
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The task is started with the copied file; PDF rendering and sending happen off the
            // main thread.
            myAsyncTask = new MyAsyncTask(file, printJob, this, printerManager);
            myAsyncTask.execute();
        } catch (Exception e) {
            LogUtils.d(TAG, " handlePrintJob fail " + e.getMessage());
            printJob.fail(e.getMessage());
        }
    }

    /**
     * Can be called from any thread. The message is queued to myHandler and handled on its looper;
     * arg1, arg2 and obj are read differently for each what code.
     */
    public void sendHanderMsg(int what, int arg1, int arg2, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        myHandler.sendMessage(msg);
    }

    private boolean checkPrinterManagerNullPoint(PrintManager printerManager) {
        return printerManager == null;
    }
}
