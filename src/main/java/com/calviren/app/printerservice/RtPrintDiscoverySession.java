/*
 * Presents a single printer to the Android print system, named from the str_model resource. It is
 * shown as idle, or as unavailable while the shared PrintManager reports a print in progress.
 * onStartPrinterDiscovery adds the printer entry. onStartPrinterStateTracking re-adds an already
 * known printer with capabilities built by setPrinterCapabilities from saved preferences: media
 * width, margins, a height ratio, 200 dpi resolution and colour mode 1. The service and the
 * application context are held in static fields, so each new session replaces them for every user
 * of this class.
 */
package com.calviren.app.printerservice;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrinterCapabilitiesInfo;
import android.print.PrinterId;
import android.print.PrinterInfo;
import android.printservice.PrinterDiscoverySession;

import com.calviren.app.R;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.printerservice.tools.Constent;
import com.calviren.app.printerservice.tools.MyTool;
import com.calviren.app.utils.LogUtils;

import java.util.List;

public class RtPrintDiscoverySession extends PrinterDiscoverySession {
    private static String TAG = "RtPrintDiscoverySession";
    /**
     * Static, so every new session overwrites it. The static setPrinterCapabilities reads it to
     * get the application context.
     */
    private static RtPrinterService rtPrinterService;
    private String desc = "Elabel";
    private PrintManager printerManager;
    private static Context myContext;

    public RtPrintDiscoverySession(RtPrinterService printerService
            , PrintManager printerManager) {
        LogUtils.d(TAG, " RtPrintDiscoverySession()");
        RtPrintDiscoverySession.rtPrinterService = printerService;
        this.printerManager = printerManager;
        myContext = printerService.getApplicationContext();
    }

    @Override
    public void onStartPrinterDiscovery(List<PrinterId> priority) {
        LogUtils.d(TAG, " onStartPrinterDiscovery");

        // The new entry is added to the current list, and the whole list is handed to addPrinters.
        // Because the id is derived from the fixed name, repeated discovery updates the same
        // printer rather than adding a second one.
        List<PrinterInfo> printers = getPrinters();
        String printerName = rtPrinterService.getResources()
                .getString(R.string.str_model);
        PrinterInfo printerInfo = new PrinterInfo.Builder(rtPrinterService
                .generatePrinterId(printerName), printerName, PrinterInfo.STATUS_IDLE)
                .setDescription(desc).build();
        // if printerManager is printing
        if (printerManager.getPrintingStatus()) {
            printerInfo = new PrinterInfo.Builder(rtPrinterService
                    .generatePrinterId(printerName), printerName, PrinterInfo.STATUS_UNAVAILABLE)
                    .setDescription(desc).build();
            rtPrinterService.sendHanderMsg(Constent.MSG_SHOW_PROGRESS,
                    R.string.tip_printer_is_working, 2, -1);
        }
        printers.add(printerInfo);
        addPrinters(printers);
    }

    @Override
    public void onStopPrinterDiscovery() {
        LogUtils.d("", "onStopPrinterDiscovery");
    }

    @Override
    public void onValidatePrinters(List<PrinterId> printerIds) {
        LogUtils.d("", "onValidatePrinters");
    }

    @Override
    public void onStartPrinterStateTracking(PrinterId printerId) {
        LogUtils.d(TAG, "onStartPrinterStateTracking()" + printerId);
        // Only printers this session has already added can be tracked. An unknown id is looked up,
        // logged and otherwise ignored.
        PrinterInfo printer = findPrinterInfo(printerId);
        LogUtils.d(":"+ printer);
        if (printer != null) {
            PrinterCapabilitiesInfo capabilities = setPrinterCapabilities(printerId);
            PrinterInfo updatePrinterInfo = null;
            // The same busy rule as discovery applies here, now with capabilities attached, so the
            // print dialog can offer media size and margins.
            if (printerManager.getPrintingStatus()) {
                updatePrinterInfo = new PrinterInfo.Builder(printer)
                        .setCapabilities(capabilities)
                        .setDescription(desc)
                        .setStatus(PrinterInfo.STATUS_UNAVAILABLE).build();
                rtPrinterService.sendHanderMsg(Constent.MSG_SHOW_PROGRESS,
                        R.string.tip_printer_is_working, 2, -1);
            } else {
                updatePrinterInfo = new PrinterInfo.Builder(printer)
                        .setCapabilities(capabilities)
                        .setDescription(desc)
                        .setStatus(PrinterInfo.STATUS_IDLE).build();
            }
            List<PrinterInfo> printers = getPrinters();
            printers.add(updatePrinterInfo);
            addPrinters(printers);
        }

    }

    /**
     * Linear search by PrinterId over the printers added so far. Returns null when none match.
     */
    private PrinterInfo findPrinterInfo(PrinterId printerId) {
        List<PrinterInfo> printers = getPrinters();
        int size = getPrinters().size();
        for (int i = 0; i < size; i++) {
            PrinterInfo info  = printers.get(i);
            if(info.getId().equals(printerId)){
                return  info;
            }
        }
        return null;
    }

    @Override
    public void onStopPrinterStateTracking(PrinterId printerId) {
        LogUtils.d("", "RtPrintDiscoverySession onStopPrinterStateTracking");
    }

    @Override
    public void onDestroy() {
        LogUtils.d("", "RtPrintDiscoverySession onDestroy");
    }

    /**
     * Sizes are in mils. Paper type 1, 2 and 3 give widths of 4000, 3000 and 2000; 0 or any other
     * value gives 5000. Height is width times the stored ratio (default 2), so 3000 with a ratio
     * of 1.5 gives 4500. Margin type 0 gives 20 and 1 gives 10; 2 or anything else gives 0 on all
     * four sides.
     */
    private static PrinterCapabilitiesInfo setPrinterCapabilities(PrinterId printerId) {
        int mediaWidth = 5000;
        int paperSize = MyTool
                .getSPInt(rtPrinterService.getApplicationContext(),
                        Constent.SP_PAPER_TYPE, 0);

        if (paperSize == 3) {
            mediaWidth = 2000;
        } else if (paperSize == 2) {
            mediaWidth = 3000;
        } else if (paperSize == 1) {
            mediaWidth = 4000;
        }
        int margin = 0;
        int marginType = MyTool.getSPInt(
                rtPrinterService.getApplicationContext(), Constent.SP_MARGIN, 2);
        switch (marginType) {
            case 0:
                margin = 20;
                break;
            case 1:
                margin = 10;
                break;
            default:
                break;
        }
        float times = MyTool.getSPFloat(rtPrinterService.getApplicationContext(), Constent.SP_TIMES, 2f);
        // The single media size and resolution are both marked as defaults. setColorModes(1, 1)
        // offers only PrintAttributes colour mode 1, monochrome, and selects it.
        return new PrinterCapabilitiesInfo.Builder(printerId)
                .setMinMargins(
                        new PrintAttributes.Margins(margin, margin, margin, margin))
                .addMediaSize(new PrintAttributes.MediaSize("CUS2", "Default", mediaWidth, (int) (mediaWidth * times)),
                        true)
                .addResolution(
                        new PrintAttributes.Resolution("R1", "200x200", 200,
                                200), true).setColorModes(1, 1).build();
    }

    /**
     * Same lookup as in MyAsyncTask: it returns null when no Bluetooth address has been saved.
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

}
