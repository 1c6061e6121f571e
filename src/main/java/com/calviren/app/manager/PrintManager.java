/*
 * Keeps one shared printer connection for the app and turns a drawn label, a page bitmap or a test
 * string into printer command bytes. Each connect method (Bluetooth, USB, WiFi) first closes a
 * live link, builds a fresh RTPrinter and starts connecting. The library then reports back through
 * printerObserverCallback, which sets the connected flag, keeps or drops mPrinter, saves the last
 * connection and manages the Bluetooth disconnect receiver. Print paths capture a LabelView to a
 * bitmap, scale it, and pick a TSC, CPCL, ESC or ZPL builder by the current command type, queuing
 * the bytes on the app's single-thread executor. addPosListener must have run before connection
 * callbacks can reach this object.
 */
package com.calviren.app.manager;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.calviren.app.R;
import com.calviren.app.base.RTApp;
import com.calviren.app.beans.FontBean;
import com.calviren.app.beans.LastConnectBleBean;
import com.calviren.app.configs.Configs;
import com.calviren.app.control.BaseControl;
import com.calviren.app.control.TextControl;
import com.calviren.app.printerservice.tools.Constent;
import com.calviren.app.printerservice.tools.MyTool;
import com.calviren.app.usb.UsbDeviceReceiver;
import com.calviren.app.utils.AlertDialogUtils;
import com.calviren.app.utils.CrashHandler;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.utils.SPUtils;
import com.calviren.app.utils.ToastUtil;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;
import com.rt.printerlibrary.bean.BluetoothEdrConfigBean;
import com.rt.printerlibrary.bean.LableSizeBean;
import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.bean.WiFiConfigBean;
import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.CpclFactory;
import com.rt.printerlibrary.cmd.EscFactory;
import com.rt.printerlibrary.cmd.TscFactory;
import com.rt.printerlibrary.cmd.ZplFactory;
import com.rt.printerlibrary.connect.PrinterInterface;
import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.enumerate.CpclFontTypeEnum;
import com.rt.printerlibrary.enumerate.PrintDirection;
import com.rt.printerlibrary.enumerate.PrintRotation;
import com.rt.printerlibrary.enumerate.SettingEnum;
import com.rt.printerlibrary.enumerate.TscFontTypeEnum;
import com.rt.printerlibrary.enumerate.ZplFontTypeEnum;
import com.rt.printerlibrary.exception.SdkException;
import com.rt.printerlibrary.factory.cmd.CmdFactory;
import com.rt.printerlibrary.factory.connect.BluetoothFactory;
import com.rt.printerlibrary.factory.connect.UsbFactory;
import com.rt.printerlibrary.factory.connect.WiFiFactory;
import com.rt.printerlibrary.factory.printer.LabelPrinterFactory;
import com.rt.printerlibrary.factory.printer.PinPrinterFactory;
import com.rt.printerlibrary.factory.printer.ThermalPrinterFactory;
import com.rt.printerlibrary.observer.PrinterObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;
import com.rt.printerlibrary.printer.RTPrinter;
import com.rt.printerlibrary.setting.BitmapSetting;
import com.rt.printerlibrary.setting.CommonSetting;
import com.rt.printerlibrary.setting.TextSetting;
import com.rt.printerlibrary.utils.BitmapConvertUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;


public class PrintManager implements PrinterObserver {

    /**
     * Label width in mm. realPrintfBitmapByLabelView and printPDF overwrite it, setBmpDpi
     * multiplies it by 8 for the bitmap width limit, and the text test prints send it as the label
     * size. Being static, every caller shares it.
     */
    public static int mLabelWidthMm = 72;
    /**
     * Height in mm read only by the text test prints; nothing in this class changes it.
     */
    public static int mLabelheightMm = 30;
    /**
     * Application context, set once by the first getInstance call and used for preferences,
     * strings, assets and receivers.
     */
    protected Context context;
    /**
     * Current printer object; each connect path replaces it, and disConnect or a state 0 callback
     * clears it.
     */
    protected RTPrinter mPrinter;
    /**
     * Set by connection() once a printer object exists and cleared by the next observer callback;
     * volatile so a write on one thread, such as openPrinter's pool thread, is seen by callers of
     * isCONNECTING.
     */
    private volatile boolean CONNECTING;
    /**
     * Checked before each full chunk in writeSubcontractMsg to stop sending.
     */
    private boolean isPrintCancel = false;
    /**
     * Command type last read from RTApp (1 ESC, 2 TSC, 3 CPCL, 4 ZPL, per the dispatch branches);
     * setBmpDpi reads it later, on the executor, to choose the label-size units.
     */
    private int curInstruct;
    /**
     * Becomes true when the copy loop in printf finds a serial text, which decides whether printf
     * sends each copy itself or hands the whole count to labelView.printf.
     */
    private boolean isPrintSN;
    /**
     * Label gap for TSC and ZPL bitmaps, reloaded from preferences before each such print; 3 is
     * the fallback.
     */
    private int mGap = 3;
    /**
     * Command type captured by initPrinter; it selects the builder in getCmdFactory even if the
     * setting changes afterwards.
     */
    private int cmdType = 1;
    /**
     * Set to 1 while getBitmapByView has hidden a circle outline, so the outline can be turned
     * back on after capture.
     */
    private int labelShape = 0;//标签形状
    /**
     * Connected flag, set through setmConnectStutus, mainly by printerObserverCallback; disConnect
     * and the print checks read it.
     */
    private boolean mConnectStutus;
    /**
     * IP of the last WiFi connect, saved as the last connection when a WiFi link succeeds.
     */
    private String spIp = "192.168.";
    /**
     * Font list built on the first getLocalFonts call and returned as the same list afterwards.
     */
    private List<FontBean> listLocalFonts;
    /**
     * Device of the last Bluetooth connect: its name and address are saved on success, and
     * BtReceiver compares each disconnect against it.
     */
    private BluetoothDevice mBluetoothDevice;
    private ConnectSuccess connectSuccess;
    /**
     * Created in the constructor, so adding and removing never meet a null list.
     */
    protected List<BluetoothChangLister> bluetoothChangListerList;//bluetooth设备改变监听
    /**
     * Non-null from a Bluetooth connect success until the state 0 callback unregisters it.
     */
    private BtReceiver mBtReceiver;//监听蓝牙断开的广播接受器
    /**
     * Optional listener that gets each connection state right after it is posted on EventBus.
     */
    IPrinterStatus iPrinterStatus;
    /**
     * Only stored and read through setPrintingStatus and getPrintingStatus.
     */
    private boolean printingStatus = false;
    public Handler mHandler;

    private Object configObj;


    /**
     * Holder idiom: the JVM creates the single instance when the holder class is first used, and
     * class initialization runs once even with several threads.
     */
    static class PrintfManagerHolder {
        private static PrintManager instance = new PrintManager();
    }


    public void setLabelShape(int labelShape) {
        this.labelShape = labelShape;
    }

    public void setIPrinterStatus(IPrinterStatus iPrinterStatus) {
        this.iPrinterStatus = iPrinterStatus;
    }

    /**
     * Clears the library's observer manager and then registers this object, so repeated calls do
     * not leave it registered twice.
     */
    public void addPosListener() {
        cleanPosListener();
        PrinterObserverManager.getInstance().add(this);
    }

    public void cleanPosListener() {
        PrinterObserverManager.getInstance().clear();
    }

    /**
     * Connection callback from the library: state 0 is handled as a drop and state 1 as a success;
     * any other state only reaches EventBus and iPrinterStatus.
     */
    @Override
    public void printerObserverCallback(PrinterInterface printerInterface, int state) {
        //重置连接中的标志
        CONNECTING = false;
        // The raw state is posted on EventBus, and the status flag and receiver handling below
        // run, whether or not an IPrinterStatus is set.
        EventBus.getDefault().post(state);
        if (iPrinterStatus != null) {
            iPrinterStatus.printerObserverCallback(printerInterface, state);
        }
            switch (state) {
                //连接断开
                case 0:
                    setmConnectStutus(false);
                    // Dropping the printer object means the next connect builds a fresh one and
                    // disConnect has nothing left to close.
                    this.setPrinter(null);
                    //移除蓝牙广播接受
                    if (RTApp.getInstance().getConnType() == 1) {
                        if (context != null) {
                            if (mBtReceiver != null) {
                                // Android throws when a receiver that is not registered is
                                // unregistered, so the field is nulled right after removal and a
                                // second drop skips this.
                                context.unregisterReceiver(mBtReceiver);
                                mBtReceiver = null;
                            }
                        }
                    }
                    break;
                //连接成功
                case 1:
                    // The flag is set before the null check, so a success that finds no printer
                    // object still reads as connected.
                    setmConnectStutus(true);
                    // mPrinter can be null here if disConnect or a drop callback cleared it while
                    // the connect was still in progress; the rest is then skipped.
                    if (this.mPrinter == null) return;
                    this.mPrinter.setPrinterInterface(printerInterface);
                    this.setPrinter(this.mPrinter);
                    //保存上一次的成功连接方式数据
                    if (RTApp.getInstance().getConnType() == 1) {
                        if (mBluetoothDevice != null) {
                            saveLastConnect(1, "", mBluetoothDevice.getName(), mBluetoothDevice.getAddress());
                        }
                        //注册蓝牙断开后的广播-Bluetooth
                        if (context != null) {
                            // The BtReceiver constructor registers itself, so creating it is
                            // enough to start listening for ACL disconnects.
                            mBtReceiver = new BtReceiver(context);
                        }
                    } else if (RTApp.getInstance().getConnType() == 3) {
                        saveLastConnect(3, spIp, "", "");
                    } else {
                        saveLastConnect(4, "", "", "");
                    }
                    break;
            }
    }


    /**
     * 监听蓝牙断开的广播接受器
     */
    public class BtReceiver extends BroadcastReceiver {
        /**
         * Registers with the given context; printerObserverCallback unregisters it through the
         * manager's stored context, which is the same application context passed in here.
         */
        public BtReceiver(Context context) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            context.registerReceiver(this, intentFilter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a null String throws NullPointerException, so a missing action returns
            // first.
            if (action == null) return;
            LogUtils.i("===" + action);
            switch (action) {
                // A null mBluetoothDevice also disconnects, so a drop that arrives before any
                // device was stored is still handled.
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    // Only the connected printer's ACL disconnect closes the link.
                    if (mBluetoothDevice == null || mBluetoothDevice.equals(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)))
                        disConnect();
                    break;
            }
        }
    }

    /**
     * 保存最近的连接方式
     *
     * @param connType
     * @param ip
     * @param bleName
     * @param bleMac
     */
    private void saveLastConnect(int connType, String ip, String bleName, String bleMac) {
        // Stored as one JSON string under SP_NAME_LAST_BLE, replacing the previous entry; fields
        // that a type does not use are blank, e.g. a WiFi success saves type 3 with spIp and no
        // name or MAC.
        LastConnectBleBean bleBean = new LastConnectBleBean(connType, ip, bleName, bleMac);
        SPUtils.put(context, Configs.SP_NAME_LAST_BLE, new Gson().toJson(bleBean, LastConnectBleBean.class));
    }


    /**
     * Private, so the holder's instance is the only one.
     */
    private PrintManager() {
        bluetoothChangListerList = new ArrayList<>();
    }

    /**
     * Only the first call's context is kept, converted to the application context so no Activity
     * is held; contexts from later calls are ignored.
     */
    public static PrintManager getInstance(Context context) {
        if (PrintfManagerHolder.instance.context == null) {
            PrintfManagerHolder.instance.context = context.getApplicationContext();
        }
        return PrintfManagerHolder.instance;
    }


    public boolean ismConnectStutus() {
        return mConnectStutus;
    }

    public void setmConnectStutus(boolean mConnectStutus) {
        this.mConnectStutus = mConnectStutus;
    }

    public void setConnectSuccess(ConnectSuccess connectSuccess) {
        this.connectSuccess = connectSuccess;
    }

    public interface ConnectSuccess {
        void success();
    }

    /**
     * 添加改变Bluetooth的监听接口
     *
     * @param listener
     */
    public void addBluetoothChangLister(BluetoothChangLister listener) {
        // Duplicates are allowed, and a remove deletes only the first occurrence.
        bluetoothChangListerList.add(listener);
    }

    /**
     * 移除改变Bluetooth的监听接口
     *
     * @param listener
     */
    public void removeBluetoothChangLister(BluetoothChangLister listener) {
        // Null or unknown listeners are ignored rather than raising an error.
        if (listener != null && bluetoothChangListerList.contains(listener)) {
            bluetoothChangListerList.remove(listener);
        }
    }

    /**
     * Receives a device name and MAC; the listeners are held in bluetoothChangListerList.
     */
    public interface BluetoothChangLister {
        void chang(String name, String mac);
    }


    public void setPrinter(RTPrinter printer) {
        this.mPrinter = printer;
    }

    public RTPrinter getPrinter() {
        return mPrinter;
    }

    public boolean isCONNECTING() {
        return CONNECTING;
    }

    /**
     * Starts no connection itself: it only marks CONNECTING when a printer object exists, which
     * initPrinter guarantees by calling it right after building one.
     */
    public void connection() {
        if (mPrinter != null) {
            //标记为正在连接
            CONNECTING = true;
        }
    }


    /**
     * 连接USB打印机
     *
     * @param config
     * @param usbManager
     */
    public void connectDevByUsb(UsbConfigBean config, UsbManager usbManager) {
        // disConnect has to run before initPrinter, because initPrinter replaces mPrinter and the
        // old link would then no longer be reachable to close.
        disConnect();
        initPrinter();
        // Success saving treats any type other than 1 or 3 as USB; this sets 4 explicitly.
        RTApp.getInstance().setConnType(4);
        //调用UsbFactory类的create()方法得到工厂对象
        PrinterInterface external = new UsbFactory().create();
        //传入UsbConfigBean配置
        external.setConfigObject(config);
        mPrinter.setPrinterInterface(external);
        // Without USB permission a permission request is sent; its answer is a broadcast whose
        // action is the package name, and a grant for this device connects then.
        if (usbManager.hasPermission(config.usbDevice)) {
            // Connect errors are only printed; the connected flag stays false until a callback
            // reports success.
            try {
                //调用RTPrinter类的connect方法连接打印机
                mPrinter.connect(config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Kept so the permission broadcast can connect this config later; a newer request
            // replaces it.
            usbPending = config;
            // Created on the first request that lacks permission and reused for every later
            // request.
            if (usbReceiver == null) {
                usbReceiver = new UsbDeviceReceiver(new UsbDeviceReceiver.CallBack() {
                    public void onDeviceAttached(UsbDevice device) {
                    }

                    public void onDeviceDetached(UsbDevice device) {
                    }

                    public void onPermissionGranted(UsbDevice device) {
                        // Connects only when the granted device is the pending one and a printer
                        // object still exists; clearing usbPending stops a second grant from
                        // connecting twice.
                        if (usbPending != null && device.equals(usbPending.usbDevice) && mPrinter != null) {
                            mPrinter.connect(usbPending);
                            usbPending = null;
                        }
                    }
                });
                // The filter action is the package name, the same action connectPrinter puts into
                // the permission PendingIntent, so the answer reaches this receiver.
                IntentFilter filter = new IntentFilter(context.getApplicationInfo().packageName);
                // RECEIVER_NOT_EXPORTED exists from API 33 (Android 13); older versions use the
                // two-argument register call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(usbReceiver, filter);
                }
            }
            // The answer comes back through config.pendingIntent; a refusal leaves usbPending set
            // and nothing connects.
            usbManager.requestPermission(config.usbDevice, config.pendingIntent);
        }
    }

    /**
     * USB config waiting for permission; cleared once its device connects.
     */
    private UsbConfigBean usbPending;
    /**
     * Permission receiver created by connectDevByUsb.
     */
    private UsbDeviceReceiver usbReceiver;

    /**
     * 连接蓝牙打印机
     *
     * @param bluetoothDevice
     */
    public void connectPrinterByBT(BluetoothDevice bluetoothDevice) {
        // Stored before disConnect, so the success callback and BtReceiver refer to this device.
        this.mBluetoothDevice = bluetoothDevice;
        disConnect();
        initPrinter();
        RTApp.getInstance().setConnType(1);
        //调用BluetoothFactory类的create()方法得到蓝牙工厂对象
        PrinterInterface bluetoothFactory = new BluetoothFactory().create();

        mPrinter.setPrinterInterface(bluetoothFactory);
        // On failure disConnect runs again, but it only acts while the connected flag is true.
        try {
            //调用RTPrinter类的connect方法传入BluetoothEdrConfigBean对象连接蓝牙打印机
            mPrinter.connect(new BluetoothEdrConfigBean(bluetoothDevice));
        } catch (Exception e) {
            e.printStackTrace();
            disConnect();
        }
    }

    /**
     * wifi连接打印机
     *
     * @param configBean
     */
    public void connectDevByWifi(WiFiConfigBean configBean) {
        // Stored before connecting, so a success callback saves this IP as the last connection.
        spIp = configBean.ip;
        disConnect();
        initPrinter();
        RTApp.getInstance().setConnType(3);
        connectWifi(configBean);
    }

    /**
     * ESC (type 1) gets a thermal printer and every other type a label printer; connection() then
     * flags CONNECTING for that object.
     */
    private void initPrinter() {
        cmdType = RTApp.getInstance().getCurrentCmdType();
        if (cmdType == 1) {
            mPrinter = new ThermalPrinterFactory().create();
        } else {
            mPrinter = new LabelPrinterFactory().create();
        }
        connection();
    }
    /**
     * WiFi always uses a pin printer, replacing the object initPrinter just built, so CONNECTING
     * was set for the earlier object; connect exceptions are only printed.
     */
    private void connectWifi(WiFiConfigBean configBean){
        PrinterInterface wifiFactory = new WiFiFactory().create();
        wifiFactory.setConfigObject(configBean);
        mPrinter = new PinPrinterFactory().create();
        mPrinter.setPrinterInterface(wifiFactory);
        try {
            mPrinter.connect(configBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开打印机
     */
    public void disConnect() {
        // Does nothing while the connected flag is false, so a printer that is still connecting is
        // left alone; the flag itself is not changed here and waits for the library's state 0
        // callback.
        LogUtils.i("disConnect CONNECTING:" + CONNECTING);
        //如果连接状态是已经连接上的
        if (mPrinter != null && ismConnectStutus()) {
            mPrinter.disConnect();
            this.mPrinter = null;
        }
    }

    /**
     * 打印自检页
     */
    private void selftestPrint() {
        // Sends a fixed two-byte sequence on the single-thread executor, queued behind any print
        // jobs; mPrinter is read when the task runs, not when it is queued.
        RTApp.getInstance().getSingleThreadExecutor().submit(new Runnable() {
                                                                 public void run() {
                                                                     byte[] selftest = new byte[2];
                                                                     selftest[0] = 0x12;
                                                                     selftest[1] = 0x54;
                                                                     mPrinter.writeMsg(selftest);
                                                                 }
                                                             }
        );
    }

    /**
     * 打印机测试页
     */
    public void printfTestPage() {
        if (!ismConnectStutus()) {
            ToastUtil.showShortToast(context.getString(R.string.pleconnectprinter));
            return;
        }

        this.selftestPrint();
    }

    /**
     * type 1 prints one copy at once; any other type first asks for a count in a number-only
     * popup. A label hidden as GONE prints nothing.
     */
    public void printf(LabelView labelView, View relativeView, Activity mActivity, int type) {
        if (!ismConnectStutus()) {
            Util.ToastText(mActivity, context.getString(R.string.please_connect_bluetooth));
        } else {
            if (labelView.getVisibility() == View.GONE) {
                return;
            }
            // Stored for setBmpDpi, which reads curInstruct when it builds the TSC or ZPL label
            // size.
            curInstruct = RTApp.getInstance().getCurrentCmdType();
            if (type == 1) {
                labelView.printf(1);
            } else {
                PopupWindowManager mPopupWindowManager = PopupWindowManager.getInstance(context);
                // Digits only, prefilled with 1.
                mPopupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_NUMBER);
                mPopupWindowManager.showPopupWindow(mActivity.getString(R.string.print_number), context.getString(R.string.please_input_print_number), context.getString(R.string.print_number), relativeView);
                mPopupWindowManager.setEt_pop("1");
                mPopupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String str) {
                        // An emptied field asks for the number again instead of printing.
                        if (TextUtils.isEmpty(str)) {
                            ToastUtil.showShortToast(context.getString(R.string.please_input_print_number));
                            return;
                        }
                        // A value beyond int range still throws NumberFormatException here.
                        int number = Integer.parseInt(str);
                        //设置打印指定份数
                        isPrintSN = false;

                        // A count of 1 or 0 skips the loop and goes straight to labelView.printf
                        // with that count.
                        if (number > 1) {

                            try {
                                List<BaseControl> mListControl = labelView.getControls();
                                // Each copy prints separately and adds 1 to every serial text,
                                // e.g. "7" prints 7, 8, 9 for three copies. The text must parse
                                // as an int. Each label is captured here, before the next step,
                                // and its bytes are queued in order on the print executor.
                                for (int j = 0; j < number; j++) {
                                // All serial text controls step together, so two serial fields on
                                // one label both advance by 1 per copy.
                                for (int i = 0; i < mListControl.size(); i++) {
                                    BaseControl mBaseC = mListControl.get(i);
                                    if (mBaseC instanceof TextControl) {
                                        TextControl mTextControl = (TextControl) mBaseC;
                                        Log.i("calvirenPrint", mTextControl.getText());
                                        if (mTextControl.isIncrementSN()) {
                                            isPrintSN = true;
                                                if (j != 0) {
                                                    mTextControl.changContent((Integer.parseInt(mTextControl.getText()) + 1) + "");
                                                    Log.i("calvirenPrint", "printf: " + mTextControl.getText());
                                                    // Redraws so the next capture shows the new number.
                                                    labelView.invalidate();
                                                }
                                        }
                                    }
                                }
                                // When the first pass finds no serial field the loop ends, and
                                // labelView.printf below prints all copies in one go.
                                if (!isPrintSN) break;
                                labelView.cancelSelect(false);
                                // Each pass sends one copy and counts one printed label through
                                // printfAndCount.
                                printfAndCount(labelView, labelView.getPrintfConcentration(), 1);
                                }
                            } catch (Exception e) {
                                // Any failure, such as a serial text that is not a number, is
                                // rethrown unchecked out of the popup callback.
                                throw new RuntimeException(e);
                            }
                        }
                        if (!isPrintSN) {
                            labelView.printf(number);
                        }
                    }
                });
            }
        }
    }


    /**
     * Snaps a bitmap width in dots to one of four widths: above 856 gives 864, above 784 gives
     * 800, above 568 gives 576, above 376 gives 384, and 376 or less is kept. Example: 600 gives
     * 576 and 380 gives 384, so a width can move down or up by a few dots.
     */
    private int setLimitWidth(int width) {
        if (width > 856) {
            width = 864;
        } else if (width > 784) {
            width = 800;
        } else if (width > 568) {
            width = 576;
        } else if (width > 376) {
            width = 384;
        }
        return width;
    }

    /**
     * 写入串口打印指令
     *
     * @param command
     */
    private void writeCmd(byte[] command) {
        // Bytes are dropped when no printer object is set, e.g. after a drop callback.
        if (mPrinter != null) {
            mPrinter.writeMsg(command);
        }
    }

    /**
     * 图片打印
     *
     * @param labelWidth  标签宽度  mm
     * @param labelHeight 标签高度 mm
     * @param originBM    需要展示的bitmap
     */
    public void printfBitmap(int labelWidth, int labelHeight,
                             final Bitmap originBM, int labelNumber) {
        // ESC path: labelWidth and labelHeight are not used; the width limit comes from the bitmap
        // itself.
        RTApp.getInstance().getSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // The command is built once and the same bytes are written labelNumber times, so
                // each copy repeats the header, the setting and the image.
                Cmd cmd = new EscFactory().create();
                cmd.append(cmd.getHeaderCmd());// 初始化

                CommonSetting setting = new CommonSetting();
                setting.setAlign(1);
                cmd.append(cmd.getCommonSettingCmd(setting));

                // 设置数据
                BitmapSetting bitmapSetting = new BitmapSetting();

                // Defaults to 1 (multi color), as in TSC, CPCL and Settings.
                int printMode = (int) SPUtils.get(context, Configs.SP_BMPPRINTMODE, 1);
                // Any stored value other than 0 selects multi color.
                bitmapSetting.setBmpPrintMode(printMode == 0 ? BmpPrintMode.MODE_SINGLE_FAST : BmpPrintMode.MODE_MULTI_COLOR);

                int originWidth = originBM.getWidth();

                // The limit is the snapped width, e.g. a 600-dot capture is limited to 576.
                bitmapSetting.setBimtapLimitWidth(setLimitWidth(originWidth));

                // If the image command fails, only the header, the setting and the line feeds are
                // sent.
                try {
                    cmd.append(cmd.getBitmapCmd(bitmapSetting, originBM));
                } catch (SdkException e) {
                    e.printStackTrace();
                }
                cmd.append(cmd.getLFCRCmd());
                cmd.append(cmd.getLFCRCmd());
                cmd.append(cmd.getLFCRCmd());
                // 设置打印的分数
                for (int i = 0; i < labelNumber; i++) {
                    writeCmd(cmd.getAppendCmds());
                }

            }
        });
    }

    /**
     * TSC 图片打印
     *
     * @param labelWidth
     * @param labelHeight
     * @param originBM    需要展示的bitmap
     */
    public void tscPrint(int labelWidth, int labelHeight,
                         final Bitmap originBM, int labelNumber) throws SdkException {
        // TSC path: labelWidth and labelHeight reach setBmpDpi, which sends them as the label size
        // when curInstruct is 2; copies go out as one copies command rather than repeated bytes.
        LogUtils.d("tscPrint x: " + labelWidth + " y: " + labelHeight);
        RTApp.getInstance().getSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    // Gap and direction are read when the task runs, so a change made after
                    // queuing still applies.
                    mGap = (int) SPUtils.get(context, Configs.SP_GAP, 3);
                }
                Cmd cmd = new TscFactory().create();
                cmd.append(cmd.getHeaderCmd());

                CommonSetting setting = new CommonSetting();
                setting.setLabelGap(mGap);

                int printDirection = (int) SPUtils.get(context, Configs.SP_PRINTDIRECTION, 0);
                // 0 prints normal and any other value reversed.
                setting.setPrintDirection(printDirection == 0 ? PrintDirection.NORMAL : PrintDirection.REVERSE);

                BitmapSetting bitmapSetting = new BitmapSetting();
                // Has to come before getCommonSettingCmd, because setBmpDpi fills in the label
                // size that the settings command carries.
                setBmpDpi(bitmapSetting, setting, labelWidth, labelHeight);
                cmd.append(cmd.getCommonSettingCmd(setting));

                bitmapSetting.setPrintPostion(new Position(0, 0));

                // 设置打印模式
                int printMode = (int) SPUtils.get(context, Configs.SP_BMPPRINTMODE, 1);
                // Unlike the ESC path, 0 selects single color here rather than single fast.
                bitmapSetting.setBmpPrintMode(printMode == 0 ? BmpPrintMode.MODE_SINGLE_COLOR : BmpPrintMode.MODE_MULTI_COLOR);

                // A failure in the image or copies step sends nothing at all for this label.
                try {
                    cmd.append(cmd.getBitmapCmd(bitmapSetting, originBM));
                    // 设置打印的分数
                    cmd.append(cmd.getPrintCopies(labelNumber));
                    writeCmd(cmd.getAppendCmds());
                } catch (SdkException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * CPCL 图片打印
     *
     * @param x
     * @param y
     * @param originBM
     * @param labelNumber
     */

    public void cpclPrint(final int x, final int y,
                          final Bitmap originBM, int labelNumber) throws SdkException {
        // CPCL path: x, y and the copy count go straight into the header, and the bitmap limit is
        // the bitmap's own width, not setLimitWidth or the label width.
        LogUtils.d("cpclPrint x: " + x + " y: " + y);
        RTApp.getInstance().getSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                Cmd cmd = new CpclFactory().create();
                cmd.append(cmd.getCpclHeaderCmd(x, y, labelNumber, 0));

                BitmapSetting bitmapSetting = new BitmapSetting();
                bitmapSetting.setPrintPostion(new Position(0, 0));
                bitmapSetting.setBimtapLimitWidth(originBM.getWidth());

                // 设置打印模式
                int printMode = (int) SPUtils.get(context, Configs.SP_BMPPRINTMODE, 1);
                bitmapSetting.setBmpPrintMode(printMode == 0 ? BmpPrintMode.MODE_SINGLE_COLOR : BmpPrintMode.MODE_MULTI_COLOR);

                // An image failure still sends the header, the appended text and the end command.
                try {
                    cmd.append(cmd.getBitmapCmd(bitmapSetting, originBM));
                } catch (SdkException e) {
                    e.printStackTrace();
                }

                cmd.append("GAP-SENSE\r\nSET-TOF 0\r\n".getBytes());
                cmd.append(cmd.getEndCmd());
                writeCmd(cmd.getAppendCmds());
            }
        });
    }

    /**
     * ZPL打印
     *
     * @param x
     * @param y
     * @param originBM
     * @param labelNumber
     * @throws SdkException
     */
    private void zplPrint(final int x, final int y, final Bitmap originBM, int labelNumber) throws SdkException {
        // ZPL path, reached from realPrintfBitmapByLabelView and printPDF with sizes in mm, which
        // setBmpDpi scales when curInstruct is 4.
        RTApp.getInstance().getSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    mGap = (int) SPUtils.get(context, Configs.SP_GAP, 3);
                }
                LogUtils.i("zplPrint:x=" + x + ";y=" + y);

                Cmd cmd = new ZplFactory().create();
                cmd.append(cmd.getHeaderCmd());// 初始化

                CommonSetting setting = new CommonSetting();
                BitmapSetting bitmapSetting = new BitmapSetting();
                // Runs before getCommonSettingCmd so the scaled size is inside the settings
                // command.
                setBmpDpi(bitmapSetting, setting, x, y);
                setting.setLabelGap(mGap);

                int printDirection = (int) SPUtils.get(context, Configs.SP_PRINTDIRECTION, 0);
                setting.setPrintDirection(printDirection == 0 ? PrintDirection.NORMAL : PrintDirection.REVERSE);

                cmd.append(cmd.getCommonSettingCmd(setting));

                bitmapSetting.setPrintPostion(new Position(0, 0));

                // A failure skips whatever follows it inside the try, but the end command and the
                // write still happen.
                try {
                    cmd.append(cmd.getBitmapCmd(bitmapSetting, originBM));
                    cmd.append(cmd.getPrintCopies(labelNumber));
                } catch (SdkException e) {
                    e.printStackTrace();
                }
                cmd.append(cmd.getEndCmd());
                writeCmd(cmd.getAppendCmds());
            }
        });
    }

    /**
     * 图片打印设置dpi
     *
     * @param bitmapSetting
     * @param setting
     * @param labelWidth
     * @param labelHeight
     */
    private void setBmpDpi(BitmapSetting bitmapSetting, CommonSetting setting, int labelWidth, int labelHeight) {
        /**
         * position 0-->200 dpi
         * 其他-->300 dpi
         *
         */
        int resolutionTye = SharedPreferencesManager.getResolutionType(context);
        switch (resolutionTye) {
            case 0:
                bitmapSetting.setBmpDpi(200);
                break;
            default:
                bitmapSetting.setBmpDpi(300);
        }

        LogUtils.i("setBmpDpi: " + mLabelWidthMm + ";" + resolutionTye);
        // The limit is mLabelWidthMm times 8 at either dpi, e.g. 72 mm gives 576; mLabelWidthMm is
        // read when this runs on the executor.
        bitmapSetting.setBimtapLimitWidth(mLabelWidthMm * 8);
        // curInstruct is whatever the last print call stored. TSC (2) receives the size in mm.
        // ZPL (4) sizes are written in dots at 8 a mm, so they are scaled by dpi/200: 50 mm at
        // 300 dpi gives 75 (600 dots). Other types set no size.
        if (curInstruct == 2) {
            setting.setLableSizeBean(new LableSizeBean(labelWidth, labelHeight));
        } else if (curInstruct == 4) {
            int dpi = bitmapSetting.getBmpDpi();
            setting.setLableSizeBean(new LableSizeBean(labelWidth * dpi / 200, labelHeight * dpi / 200));
        }

    }

    /**
     * 开启打印机，连接蓝牙打印机
     */
    public void openPrinter(BluetoothDevice device) {
        // Runs the Bluetooth connect off the calling thread, then stores the device in preferences
        // as soon as the connect call returns, whatever its outcome.
        RTApp.getInstance().getCachedThreadPool().execute(new Runnable() {
            public void run() {
                connectPrinterByBT(device);
                SharedPreferencesManager.updateBluetooth(context, device);
            }
        });
    }


    /**
     * 将view绘制为bitmap
     *
     * @param addContainView
     * @return
     */
    public Bitmap getBitmapByView(View addContainView) {
        // Returns null when capture fails; realPrintfBitmapByLabelView then fails in scaleBm and
        // reports an error.
        Bitmap bitmap = null;
        try {
            // Border and circle outline are switched off for the capture and restored afterwards,
            // so they show on screen but not in print; labelShape remembers whether the circle was
            // on.
            if (addContainView instanceof LabelView) {
                ((LabelView) addContainView).setDrawBorder(false);
                labelShape = ((LabelView) addContainView).isDrawCircle() ? 1 : 0;
                ((LabelView) addContainView).setDrawCircle(false);
            }
            // The drawing cache is enabled only around the capture.
            addContainView.setDrawingCacheEnabled(true);
            addContainView.buildDrawingCache();
            bitmap = Bitmap.createBitmap(addContainView.getDrawingCache());
            addContainView.setDrawingCacheEnabled(false);
            if (addContainView instanceof LabelView) {
                ((LabelView) addContainView).setDrawBorder(true);
                if (labelShape == 1) {
                    ((LabelView) addContainView).setDrawCircle(true);
                }
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 序列化打印
     *
     * @param activity
     * @param labelView
     * @param already
     * @param surplus
     */
    public void serializePrintfBitmapByLabelView(final Activity activity,
                                                 final LabelView labelView,
                                                 final int already, final int surplus) {
        // Needs only a printer object and does not check the connected flag; with no printer only
        // a message is shown.
        if (mPrinter != null) {
            Dialog dialog = null;
            if (activity != null) {
                // The dialog text is built for index 0, which reads as label 1, and is not updated
                // during the loop.
                dialog = AlertDialogUtils.showCountDialog(activity, createPrintNow(activity, 0));
                dialog.show();
            }
            final Dialog shownDialog = dialog;
            // surplus labels, one per step: the sequences step and the label is captured here on
            // the UI thread, and its bytes are queued in order on the print executor. The
            // sequences then go back to their first value.
            int printed = already;
            for (int i = 0; i < surplus; i++, printed++) {
                labelView.nextSerialize();
                realPrintfBitmapByLabelView(labelView, labelView.getPrintfConcentration(), 1);
            }
            // Sequences are restored after every capture is taken; each queued job already holds
            // its own bitmap, so it is unaffected.
            labelView.restoreSerialize();
            // printed starts at already and ends as already + surplus, e.g. 5 already and 3
            // surplus gives 8.
            final int aready = printed;
            RTApp.getInstance().getCachedThreadPool().execute(new Runnable() {//缓存线程池
                public void run() {
                    // Saved as soon as the jobs are queued, not when the printer finishes them.
                    SharedPreferencesManager.saveAlreadyAndSurplus(context,aready);
                    if (shownDialog != null) {
                        shownDialog.dismiss();
                        // The finish message appears only when a dialog was shown, that is, when
                        // an activity was given.
                        Util.ToastTextThread(activity, activity.getString(R.string.printf_finish));
                    }
                }
            });
        } else {
            Util.ToastTextThread(context, context.getString(R.string.please_connect_bluetooth));
        }
    }

    /**
     * Index 0 reads as label 1, placed between two string resources.
     */
    private static String createPrintNow(final Context context, int index) {
        return context.getString(R.string.print_now_NO) + (index + 1) + context.getString(R.string.zhang);
    }

    public void printfBitmapByLabelView(final LabelView labelView,
                                        final int number, final int concentration) {
        // Checks only for a printer object; capture and queuing then run on the cached pool, off
        // the caller's thread.
        if (mPrinter != null) {
            RTApp.getInstance().getCachedThreadPool().execute(new Runnable() {//缓存线程池
                public void run() {
                    printfAndCount(labelView, concentration, number);
                }
            });
        } else {
            Util.ToastTextThread(context, context.getString(R.string.please_connect_bluetooth));
        }
    }

    /**
     * Captures and sends the label, number copies, and counts them as printed.
     */
    private void printfAndCount(LabelView labelView, int concentration, int number) {
        // The message is shown before capture, and the count is saved only when capture and
        // queuing did not throw.
        Util.ToastTextThread(context, context.getString(R.string.print_now));
        if (realPrintfBitmapByLabelView(labelView, concentration, number)) {
            SharedPreferencesManager.saveAlreadyAndSurplus(context, number);
        }
    }

    /**
     * 打印
     *
     * @param labelView
     * @param concentration
     * @param number
     * @return
     */
    private boolean realPrintfBitmapByLabelView(LabelView labelView, int concentration, int number) {
        // Returns true once dispatch is done, even if a builder threw SdkException or the type
        // matched no branch; any other exception returns false, writes a crash file and shows an
        // error.
        try {
            // A null capture makes scaleBm throw, which lands in the outer catch.
            Bitmap bitmap = scaleBm(labelView, getBitmapByView(labelView));
            LogUtils.d("realPrintfBitmapByLabelView: " + labelView.getLabelWidth());
            // Set before dispatch so setBmpDpi's limit width uses this label's width.
            PrintManager.mLabelWidthMm = (int) labelView.getLabelWidth();
            // Read fresh for each label; an unknown type sends nothing but still returns true.
            curInstruct = RTApp.getInstance().getCurrentCmdType();
            try {
                if (curInstruct == 2) {//TSC
                    tscPrint((int) labelView.getLabelWidth(), (int) labelView.getLabelHeight(), bitmap, number);
                } else if (curInstruct == 3) {//CPCL
                    cpclPrint((int) labelView.getLabelWidth(), (int) labelView.getLabelHeight(), bitmap, number);
                } else if (curInstruct == 1) {//ESC标签
                    printfBitmap((int) labelView.getLabelWidth(), (int) labelView.getLabelHeight(), bitmap, number);
                } else if (curInstruct == 4) {//ZPL
                    zplPrint((int) labelView.getLabelWidth(), (int) labelView.getLabelHeight(), bitmap, number);
                }
            } catch (SdkException e) {
                e.printStackTrace();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CrashHandler.getInstance().saveCrashInfo2File(e);
            Util.ToastTextThread(context, context.getString(R.string.printf_error_check));
            return false;
        }
    }
    /**
     * Divides each side by the label view's proportion, truncates to whole pixels and scales to
     * that size with filtering. Example: a 600x240 capture with proportion 1.5 gives factors
     * 400/600 and 160/240, so the result is 400x160.
     */
    private Bitmap scaleBm(LabelView mLabelView,Bitmap bitmap){
        float proportion = mLabelView.getProportion();//获取LabelView的宽高比例，然后计算打印出来的宽高尺寸，由于打印出来的尺寸可能与原来设置的尺寸不一致，所以下面对图片进行缩放
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        float sx = (float) ((int) (bitmap.getWidth() / proportion)) / bWidth;
        float sy = (float) ((int) (bitmap.getHeight() / proportion)) / bHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight, matrix, true);
    }

    /**
     * 打印PDF
     */
    public void printPDF(Bitmap bitmap, String printNumber, int mediaWidth) {
        // Checks the connected flag, scales the page to the paper width in dots and sends it with
        // the current command type.
        if(!ismConnectStutus()){
            LogUtils.i("printPDF: ");
            ToastUtil.showShortToast("The Printer No Connect");
            return;
        }
        LogUtils.i("printPDF: "+bitmap.getWidth());

        PrintManager.mLabelWidthMm=mediaWidth;//mediawidth是毫米，而粘纸是点，1毫米=8点
        int standardWidth = 8*mediaWidth;//上述两者转换-标准宽度

        if (bitmap.getWidth() > standardWidth) {//如果图片打印宽度比标准宽度要大的话，就会缩放超出部分
            bitmap = BitmapConvertUtil.resizeBitmap(bitmap, standardWidth);//缩放图片
        }else if(bitmap.getWidth()<standardWidth){//如果图片宽度比标准宽度小，就会把图片放大
            float scale=standardWidth/(float) bitmap.getWidth();//测算出最接近完整宽度标准的缩放系数
            LogUtils.i("printPDF: "+scale);
            bitmap=BitmapConvertUtil.scale(bitmap,scale,scale);
        }
        // Example: 72 mm gives 576 dots; a 1152-wide page is resized down to 576, and a 288-wide
        // page is scaled by 2.0 in both directions, keeping its shape.
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        // A count that is not a number throws NumberFormatException out of this method.
        int number = Integer.parseInt(printNumber);
        // Set before any builder runs, so setBmpDpi sees this type.
        curInstruct = RTApp.getInstance().getCurrentCmdType();
        try {
            if (curInstruct == 2) {//TSC
                // (n+7)/8 turns dots into mm rounded up, e.g. 576 dots gives 72 and 577 gives 73.
                tscPrint((bWidth+7) / 8, (bHeight+7) / 8, bitmap, number);
            } else if (curInstruct == 3) {//CPCL
                cpclPrint((bWidth+7) / 8, (bHeight+7) / 8, bitmap, number);
            } else if (curInstruct == 1) {//ESC标签
                printfBitmap((bWidth+7) / 8, (bHeight+7) / 8, bitmap, number);
            } else if (curInstruct == 4) {//ZPL标签
                zplPrint((bWidth+7) / 8, (bHeight+7) / 8, bitmap, number);
            }
        } catch (SdkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the saved media size to a paper width in mm and prints the page through printPDF, which
     * also does the connected check.
     */
    public void printServicesPDF(Bitmap bitmap, String printNumber, boolean isFinish) {
        // Media size is MyTool.getStrings()'s index: 0 (58 mm paper) prints 48 mm wide, 1 (80 mm)
        // 72 mm, and any other value 100 mm.
        int mediaSize = MyTool.getSPInt(context, Constent.SP_MEDIASIZE, 0);
        LogUtils.i("","printServicesPDF: mediaSize="+mediaSize);
        int mediaWidth=100;
        if (mediaSize==0){
            mediaWidth = 48;
        }else if (mediaSize==1){
            mediaWidth=72;
        }

        printPDF(bitmap,printNumber,mediaWidth);
    }


    /**
     * 获取本地字体
     *
     * @return list
     */
    public List<FontBean> getLocalFonts() {
        // Built from the font_fontStr array on the first call; ids are array positions, so
        // reordering the array changes every id.
        if (listLocalFonts == null) {
            listLocalFonts = new ArrayList<>();
            String[] fontStr = context.getResources().getStringArray(R.array.font_fontStr);
            for (int i = 0; i < fontStr.length; i++) {
                FontBean mFontBean = new FontBean();
                mFontBean.setId(i);
                mFontBean.setName(fontStr[i]);
                listLocalFonts.add(mFontBean);
            }
        }
        return listLocalFonts;
    }

    /**
     * 获取字体
     *
     * @param fontName
     * @return
     */
    public Typeface getTypeface(String fontName) {
        // Loads assets/fonts/<name>-Regular.ttf; createFromAsset throws when the file is missing.
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + "-Regular.ttf");
    }

    public void setPrintingStatus(boolean printingStatus) {
        this.printingStatus = printingStatus;
    }

    public boolean getPrintingStatus() {
        LogUtils.d(" printing " + printingStatus);
        return printingStatus;
    }

    /**
     * 设置是否取消打印
     *
     * @param printCancel
     */
    public void setPrintCancel(boolean printCancel) {
        // Not reset here: while true, every writeSubcontractMsg stops before its first full chunk.
        isPrintCancel = printCancel;
    }

    /**
     * 写入串口打印指令
     *
     * @param command
     */
    public void writeMsg(byte[] command) {
        // Goes through writeCmd, so a null printer drops the bytes.
        writeCmd(command);
    }

    /**
     * 分包打印
     *
     * @param msg
     */
    public void writeSubcontractMsg(byte[] msg, int size) {
        // Nothing is sent unless a printer, its interface and the connected flag are all present.
        if (mPrinter == null || mPrinter.getPrinterInterface() == null
                || !ismConnectStutus()) {
            return;
        }

        // Chunks are size times 1024 bytes; e.g. 5000 bytes with size 2 gives 2048-byte chunks,
        // two full ones and a 904-byte tail. A size of 0 divides by zero and throws
        // ArithmeticException.
        int loopInt = msg.length / (1024 * size);
        int loopRemainder = msg.length % (1024 * size);

        LogUtils.d("writeMsg loop : " + loopInt);

        for (int i = 0; i < loopInt; i++) {
            //判断是否要停止打印
            if (isPrintCancel) {
                LogUtils.d("writeMsg cancel " + i);
                return;
            }
            byte[] subArr = new byte[1024 * size];
            for (int j = 0; j < subArr.length; j++) {
                subArr[j] = msg[i * 1024 * size + j];
            }
            writeMsg(subArr);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Cancel is only checked before full chunks, so a message shorter than one chunk is always
        // sent, and with no remainder an empty array is still written.
        byte[] lower = new byte[loopRemainder];

        for (int i = 0; i < lower.length; i++) {
            lower[i] = msg[loopInt * 1024 * size + i];
        }

        writeMsg(lower);

    }

    /**
     * 返回输出流打印的状态
     *
     * @return
     */
    public boolean isJobFinish() {
        return isJobFinish;
    }

    /**
     * 设置输出流当前打印任务状态
     */
    public void setJobFinish(boolean jobFinish) {
        isJobFinish = jobFinish;
    }

    /**
     * Starts true; only setJobFinish changes it.
     */
    private boolean isJobFinish = true;

    /**
     * 连接打印机
     */
    public void connectPrinter() {
        // Returns early when already connected, so repeated calls never drop a live link.
        if (ismConnectStutus()) {
            LogUtils.d("printer is connected return");
            return;
        }

        // Reconnects from saved preferences using the type PrintServiceSettingActivity stored: 0 is
        // Bluetooth, 2 is WiFi, 1 is USB. Any other value does nothing.
        int currentId = MyTool.getPrinterConType(context);
        switch (currentId) {
            default:
                break;
            //蓝牙连接
            case 0:
                String bluetoothAdd = MyTool.getSPString(context, Constent.SP_BT_ADD, "");
                LogUtils.d("", "CON_BLUETOOTH###" + bluetoothAdd);
                // With no saved address, no Bluetooth attempt is made.
                if (!bluetoothAdd.equals("")) {
                    connectPrinterByBT(MyTool.getBlueToothDevices(bluetoothAdd));
                }
                break;
            //WiFi连接
            case 2:
                String ip = MyTool.getSPString(context, Constent.SP_WIFI_IP, "192.168.0.0");
                String port = MyTool.getSPString(context, Constent.SP_WIFI_PORT, "9100");
                LogUtils.d("ip " + ip + "  port " + port);
                // A non-numeric saved port throws NumberFormatException.
                connectDevByWifi(new WiFiConfigBean(ip, Integer.parseInt(port)));
                break;
            //USB连接
            case 1:
                int productId = MyTool.getSPInt(context, Constent.SP_USB_PRODUCTID, -1);
                int vendorId = MyTool.getSPInt(context, Constent.SP_USB_VENDORID, -1);
                // -1 is the default when either id was never saved, so nothing is tried.
                if (productId == -1 || vendorId == -1) return;
                UsbDevice usbDevice = MyTool.getUSBDevices(context, productId, vendorId);
                // A null device skips the connect.
                if (usbDevice != null) {
                    PendingIntent pendingIntent = null;
                    // The action is the package name, matching the filter that connectDevByUsb
                    // registers for the permission answer.
                    String ACTION_USB_PERMISSION = context.getApplicationInfo().packageName;
                    Intent intentUsb = new Intent(ACTION_USB_PERMISSION);
                    // SDK版本不低于31时，添加FLAG_IMMUTABLE标志
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getBroadcast(context, 0, intentUsb, PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(context, 0, intentUsb, 0);
                    }
                    UsbManager mUSBManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                    connectDevByUsb(new UsbConfigBean(context, usbDevice, pendingIntent), mUSBManager);
                }
                break;
        }
    }


    /**
     * 根据USB设备，确认是否已有USB权限
     *
     * @param usbDevice UsbDevice
     * @return 是 true/否 false
     */
    public boolean checkUSBPermission(UsbDevice usbDevice) {
        UsbManager mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        return mUsbManager.hasPermission(usbDevice);
    }


    /**
     * 判断字符串是否为IP地址
     */
    public boolean isIpAddress(String str) {
        if (str.length() < 7 || str.length() > 15 || "".equals(str)) {
            return false;
        }
        // The first part is 1-255 and the others 0-255, without leading zeros; find() accepts a
        // match anywhere in the string, so the split below tests the whole string.
        Pattern pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
        Matcher matcher = pattern.matcher(str);
        boolean b = matcher.find();
        if (b) {
            String[] host = str.split("\\.");
            if (host.length != 4) {
                return false;
            } else {
                try {
                    for (int i = 0; i < 4; i++) {
                        if (Integer.parseInt(host[i]) < 0 || Integer.parseInt(host[i]) > 255) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return b;
    }


    /**
     * Data read back from the printer is ignored.
     */
    @Override
    public void printerReadMsgCallback(PrinterInterface printerInterface, byte[] bytes) {

    }

    /* 按照打印机指令类型返回工厂类对象 */
    public CmdFactory getCmdFactory() {
        // Uses the type captured at the last connect, not the current setting; an unknown type
        // returns null.
        CmdFactory factory = null;
        switch (cmdType) {
            case 1:
                factory = new EscFactory();
                break;
            case 2:
                factory = new TscFactory();
                break;
            case 3:
                factory = new CpclFactory();
                break;
            case 4:
                factory = new ZplFactory();
                break;
            default:
                break;
        }
        return factory;
    }

    /**
     * 打印文本测试
     */
    public void printTextTest() {
        if (!ismConnectStutus()) {
            ToastUtil.showShortToast(context.getString(R.string.pleconnectprinter));
            return;
        }
        // The type is read when the task runs; an unknown type sends nothing.
        RTApp.getInstance().getSingleThreadExecutor().submit(new Runnable() {
            public void run() {
                int currentCmdType = RTApp.getInstance().getCurrentCmdType();
                StringBuilder text = new StringBuilder("");
                text.append(context.getString(R.string.str_test_msg) + "\n");

                switch (currentCmdType) {
                    case 1:
                        escTextPrint(text.toString());
                        break;
                    case 2:
                        tscTextPrint(text.toString());
                        break;
                    case 3:
                        cpclTextPrint(text.toString());
                        break;
                    case 4:
                        zplTextPrint(text.toString());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void escTextPrint(String text) {
        Cmd cmd = new EscFactory().create();
        cmd.append(cmd.getHeaderCmd());// 初始化
        // The text is encoded as UTF-8 for this ESC command.
        cmd.setChartsetName("UTF-8");


        TextSetting textSetting = new TextSetting();
        textSetting.setAlign(0);
        textSetting.setBold(SettingEnum.Disable);
        textSetting.setUnderline(SettingEnum.Disable);
        textSetting.setIsAntiWhite(SettingEnum.Disable);
        textSetting.setDoubleHeight(SettingEnum.Disable);
        textSetting.setDoubleWidth(SettingEnum.Disable);
        try {
            cmd.append(cmd.getTextCmd(textSetting, text));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        cmd.append(cmd.getLFCRCmd());
        cmd.append(cmd.getLFCRCmd());
        cmd.append(cmd.getLFCRCmd());
        cmd.append(cmd.getLFCRCmd());
        cmd.append(cmd.getLFCRCmd());
        writeMsg(cmd.getAppendCmds());
    }

    private void cpclTextPrint(String text) {
        // These values are fixed; an empty value would fall back to "0".
        String xMultiplication = "1";
        String yMultiplication = "1";
        String cpclFontSize = "1";

        if (TextUtils.isEmpty(cpclFontSize)) {
            cpclFontSize = "0";
        }
        if (TextUtils.isEmpty(xMultiplication)) {
            xMultiplication = yMultiplication = "0";
        }
        Cmd cmd = new CpclFactory().create();
        // The header takes the static label size in mm and one copy.
        cmd.append(cmd.getCpclHeaderCmd(mLabelWidthMm, mLabelheightMm, 1, 0));

        CommonSetting commonSetting = new CommonSetting();
        cmd.append(cmd.getCommonSettingCmd(commonSetting));

        TextSetting textSetting = new TextSetting();
        textSetting.setCpclFontTypeEnum(CpclFontTypeEnum.Font_Chinese_24x24);
        textSetting.setTxtPrintPosition(new Position(50, 50));
        textSetting.setPrintRotation(PrintRotation.Rotate0);
        textSetting.setxMultiplication(Integer.parseInt(xMultiplication));
        textSetting.setyMultiplication(Integer.parseInt(yMultiplication));
        textSetting.setCpclFontSize(Integer.parseInt(cpclFontSize));
        textSetting.setBold(SettingEnum.Enable);
        textSetting.setUnderline(SettingEnum.Enable);
        textSetting.setAlign(0);

        try {
            cmd.append(cmd.getTextCmd(textSetting, text));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        cmd.append(cmd.getEndCmd());

        writeMsg(cmd.getAppendCmds());
    }

    private void zplTextPrint(String text) {
        Cmd cmd = new ZplFactory().create();
        cmd.append(cmd.getHeaderCmd());

        CommonSetting commonSetting = new CommonSetting();
        // The label size is the static mm values, not scaled by dpi the way setBmpDpi scales
        // zplPrint's size.
        commonSetting.setLableSizeBean(new LableSizeBean(mLabelWidthMm, mLabelheightMm));
        commonSetting.setPrintDirection(PrintDirection.NORMAL);

        cmd.append(cmd.getHeaderCmd());
        cmd.append(cmd.getCommonSettingCmd(commonSetting));

        TextSetting textSetting = new TextSetting();
        textSetting.setZplFontTypeEnum(ZplFontTypeEnum.FONT_DOWNLOAD_FONT);
        textSetting.setZplHeightFactor(30);
        textSetting.setZplWidthFactor(30);
        textSetting.setTxtPrintPosition(new Position(80, 80));
        textSetting.setPrintRotation(PrintRotation.Rotate0);
        try {
            cmd.append(cmd.getTextCmd(textSetting, text, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            cmd.append(cmd.getPrintCopies(1));
        } catch (SdkException e) {
            e.printStackTrace();
        }

        cmd.append(cmd.getEndCmd());
        writeMsg(cmd.getAppendCmds());
    }

    private void tscTextPrint(String text) {
        Cmd cmd = new TscFactory().create();

        CommonSetting commonSetting = new CommonSetting();
        commonSetting.setLableSizeBean(new LableSizeBean(mLabelWidthMm, mLabelheightMm));
        // Fixed gap of 3, not the saved SP_GAP that tscPrint reads.
        commonSetting.setLabelGap(3);
        commonSetting.setPrintDirection(PrintDirection.NORMAL);

        cmd.append(cmd.getHeaderCmd());
        cmd.append(cmd.getCommonSettingCmd(commonSetting));

        TextSetting textSetting = new TextSetting();
        textSetting.setTscFontTypeEnum(TscFontTypeEnum.Font_TSS24_BF2_For_Simple_Chinese);
        textSetting.setTxtPrintPosition(new Position(80, 80));

        textSetting.setPrintRotation(PrintRotation.Rotate0);
        textSetting.setxMultiplication(1);
        textSetting.setyMultiplication(1);

        // A failure in the text or copies step still leaves the header and settings to be written
        // below.
        try {
            cmd.append(cmd.getTextCmd(textSetting, text, "UTF-8"));
            cmd.append(cmd.getPrintCopies(1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        writeMsg(cmd.getAppendCmds());
    }

}
