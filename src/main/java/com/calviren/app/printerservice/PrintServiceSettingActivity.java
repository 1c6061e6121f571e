/*
 * Lets the user choose printer settings and connect to a printer from one settings screen. Each
 * setting is stored in shared preferences through MyTool under a Constent key: a list dialog saves
 * the tapped position, and a matching set...Text method reads the key back and maps it to the
 * label shown, so initView can rebuild every label on each create. Connection work goes through
 * the shared PrintManager. The stored connection type decides which device picker opens, and the
 * connect button hands off to connectPrinter. Status Integers posted on EventBus while the screen
 * is resumed switch that button between connect and disconnect.
 */
package com.calviren.app.printerservice;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.app.R;
import com.calviren.app.base.RTApp;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.printerservice.tools.Constent;
import com.calviren.app.printerservice.tools.MyTool;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.utils.ToastUtil;
import com.calviren.app.ziptemp.CustomProcessDialog;
import com.rt.printerlibrary.factory.printer.PrinterFactory;
import com.rt.printerlibrary.factory.printer.ThermalPrinterFactory;
import com.rt.printerlibrary.printer.RTPrinter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that the Bluetooth permission request made in
 * requstPermission can report back through onPermissionsGranted and onPermissionsDenied.
 */
public class PrintServiceSettingActivity extends Activity implements EasyPermissions.PermissionCallbacks {

    private TextView print_test;
    private TextView print_msg;
    private TextView connect_device;
    private TextView select_device;
    /**
     * Application context assigned in init; initView reads resource strings through it for the USB
     * label, so init has to run before initView.
     */
    private Context context;

    private RelativeLayout fragment_connet;
    private RelativeLayout rl_papertype;
    private RelativeLayout rl_fontsize;
    private RelativeLayout rl_connectType;
    private RelativeLayout rl_printerType;
    private RelativeLayout rl_paperratio;

    private RelativeLayout rl_pagespace;//add 一张纸多少空格
    private TextView tv_pagespace;
    private RelativeLayout rl_effect;//add 打印效果

    private TextView tv_effect;
    private RelativeLayout rl_margin;//add 留白
    private TextView tv_margin;
    private RelativeLayout rl_bottommargin;//add 底部留白

    private TextView tv_bottommargin;
    private TextView tv_paperratio;
    private TextView tv_connectType;
    private TextView tv_printerType;
    private TextView tv_selet_papertype;
    private TextView tv_selet_fontsize;
    private RelativeLayout rl_MediaSize;//add 标签大小

    private TextView tv_MediaSize;
    /**
     * Labels for the connection type list, taken in init from the AP02 array or the regular one,
     * and indexed by the stored connection type in setConnectTypeText.
     */
    private String[] connectType;
    private String[] paperTypeList;
    private String[] fontSizeList;
    /**
     * Entries 0, 1 and 2 stand for the 58, 80 and 104 widths that showPrinterTypeDialog stores and
     * setPrinterTypeText maps back.
     */
    private String[] printerTypeArray;
    /**
     * Entries that showActivationCodeDialog compares, one by one, against the trimmed text the
     * user typed.
     */
    private String[] activationCode;
    private PrinterFactory printerFactory;

    // 0:蓝牙 1:USB 2:WIFI 5:BTSocket
    private int conType = 0;
    /**
     * Stored as the width value itself (58, 80 or 104), not as a list position; initView reloads
     * it from SP_PRINTER_TYPE with 58 as the default.
     */
    private int printerType = 58;
    /**
     * Multiplier edited in showPaperRatioDialog and kept under SP_TIMES; it defaults to 2 and is
     * capped at 4 when saved.
     */
    private float paterRatio = 2.0f;
    /**
     * Built by the thermal factory in init; handlePrinterStatus only checks it for null when
     * choosing the button label.
     */
    private RTPrinter rtPrinter = null;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Kept after the dialog closes so Connect_Device can take the device last picked there before
     * falling back to the saved address.
     */
    private BlueDeviceDialog blueDeviceDialog = null;
    /**
     * Null until the USB picker is first opened; onPause unregisters its USB receiver only when
     * one exists.
     */
    private UsbDeviceDialog usbDeviceDialog = null;
    private UsbDevice mUsbDevice = null;
    private BluetoothDevice mBTDevice = null;
    /**
     * Created on first use and reused for later connects; handlePrinterStatus closes it as soon as
     * any status arrives.
     */
    private CustomProcessDialog mProcessDialog = null;
    private PrintManager printerManager = null;


    /**
     * Set in init; selects the AP02 connection list with its extra entry and, together with
     * connection type 5, forces the 58 width in setPrinterTypeText.
     */
    private boolean isAP02Model = false;

    TextView tvIncludeTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_service_setting);

        tvIncludeTitle = findViewById(R.id.tv_include_title);
        tvIncludeTitle.setText(getResources().getString(R.string.Title_PrintService_Setting));

        // init runs before initView because initView reads connectType, printerTypeArray and
        // context, which init sets, and addListener needs the views that initView looks up.
        init();
        initView();
        addListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is recomputed on resume because status events are not received while the
        // screen is paused, so the connection may have changed unseen.
        if (printerManager.ismConnectStutus()) {
            connect_device.setText(R.string.disconnect);
        } else {
            connect_device.setText(R.string.connect);
        }
        // Registering here and unregistering in onPause means handlePrinterStatus only receives
        // status events while this screen is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

        // The USB dialog exists only after the user opened it, hence the null check before its
        // receiver is removed.
        if (usbDeviceDialog != null) {
            usbDeviceDialog.unRegisterUsbReceiver();
        }
    }

    @Override
    protected void onStop() {
        // Nothing beyond the superclass call; EventBus and USB cleanup already happen in onPause.
        super.onStop();

    }

    private void initView() {
        select_device = findViewById(R.id.select_device);
        tv_selet_papertype = findViewById(R.id.tv_selet_papertype);
        tv_selet_fontsize = findViewById(R.id.tv_selet_fontsize);
        tv_printerType = findViewById(R.id.tv_printertype);
        tv_connectType = findViewById(R.id.tv_connecttype);
        tv_paperratio = findViewById(R.id.tv_paperratio);

        fragment_connet = findViewById(R.id.fragment_connect_relative);
        rl_papertype = findViewById(R.id.rl_papertype);
        rl_fontsize = findViewById(R.id.rl_fontsize);
        rl_connectType = findViewById(R.id.rl_connecttype);
        rl_printerType = findViewById(R.id.rl_printertype);
        rl_paperratio = findViewById(R.id.rl_paperratio);


        //add 纸张间距
        rl_pagespace = findViewById(R.id.rl_pagespace);
        tv_pagespace = findViewById(R.id.tv_pagespace);

        //add 打印效果
        rl_effect = findViewById(R.id.rl_effect);
        tv_effect = findViewById(R.id.tv_effect);

        //add 留白
        rl_margin = findViewById(R.id.rl_margin);
        tv_margin = findViewById(R.id.tv_margin);

        //add 底部留白
        rl_bottommargin = findViewById(R.id.rl_bottommargin);
        tv_bottommargin = findViewById(R.id.tv_bottommargin);

        connect_device = findViewById(R.id.connect_device);
        print_test = findViewById(R.id.print_test);
        print_msg = findViewById(R.id.print_msg);

        //add 标签大小
        rl_MediaSize = findViewById(R.id.rl_MediaSize);
        tv_MediaSize = findViewById(R.id.tv_MediaSize);

        //复原状态
        printerType = MyTool.getSPInt(getApplicationContext(), Constent.SP_PRINTER_TYPE, 58);
        conType = MyTool.getSPInt(getApplicationContext(), Constent.SP_CONNECT_TYPE, 0);
        paterRatio = MyTool.getSPFloat(getApplicationContext(), Constent.SP_TIMES, 2);
        tv_paperratio.setText(String.valueOf(paterRatio));

        // Both devices are resolved from stored ids so the switch below can name the last device
        // used for the active connection type.
        mUsbDevice = getUsbDevice();
        mBTDevice = getBTDevice();

        // Each set...Text call reads its own preference key, so the labels reflect what was saved
        // even after the activity is recreated.
        setPaperTypeText();
        setFontSizeText();
        setConnectTypeText();
        setPrinterTypeText();
        setPageSpaceText();
        setEffectText();
        setMarginText();
        setBottomMarginText();
        setMediaSizeText();
        //set default printer device
        LogUtils.i("conType:" + conType);
        // Type 1 names the saved USB device, type 2 shows the saved IP and port (defaults on first
        // use), type 5 leaves the label as the layout set it, and 0 or any other value is treated
        // as Bluetooth.
        switch (conType) {
            case 1:
                if (mUsbDevice != null) {
                    // Uses the context field set in init; without it this line would fail with a
                    // null context.
                    select_device.setText(context.getResources().getString(R.string.print_device) + mUsbDevice.getDeviceId());
                } else {
                    select_device.setText(R.string.pls_select_usb_device);
                }
                break;
            case 2:
                String default_ip = "192.168.0.0";
                String default_port = "9100";
                String ip = MyTool.getSPString(getApplicationContext(), Constent.SP_WIFI_IP, default_ip);
                String port = MyTool.getSPString(getApplicationContext(), Constent.SP_WIFI_PORT, default_port);

                select_device.setText(ip + " : " + port);
                break;
            case 5:
                break;
            case 0:
            default:
                if (mBTDevice != null) {
                    select_device.setText(mBTDevice.getName() + " [" + mBTDevice.getAddress() + "]");
                } else {
                    select_device.setText(R.string.pls_select_bt_device);
                }
                break;
        }

    }

    public RTApp getApp() {
        return (RTApp) this.getApplicationContext();
    }

    private void init() {
        // The manager is a singleton, so the connection state seen here is shared with the rest of
        // the app.
        printerManager = PrintManager.getInstance(getApp());
        // Opened from the system's print settings too, so the manager may not be listening yet.
        printerManager.addPosListener();

        LogUtils.i("PrintServiceSettingActivity:" + printerManager.ismConnectStutus());

        // The AP02 array carries a fourth connection entry, which setConnectTypeText can show at
        // index 3.
        if (MyTool.isAP02Model(getApplicationContext())) {
            isAP02Model = true;
            connectType = getResources().getStringArray(R.array.connect_type_ap02);
        } else {
            connectType = getResources().getStringArray(R.array.connect_type);
        }
        paperTypeList = getResources().getStringArray(R.array.paper_type);
        fontSizeList = getResources().getStringArray(R.array.font_size);
        printerTypeArray = getResources().getStringArray(R.array.printer_type);
        context = getBaseContext().getApplicationContext();
        printerFactory = new ThermalPrinterFactory();
        // The printer object is created once per activity; only handlePrinterStatus looks at it.
        rtPrinter = printerFactory.create();


    }

    private void addListener() {
        fragment_connet.setOnClickListener(new Select_Device());
        rl_papertype.setOnClickListener(new Select_PaperType());
        rl_fontsize.setOnClickListener(new Select_FontSize());
        rl_printerType.setOnClickListener(new SelectPrintType());
        rl_connectType.setOnClickListener(new SelectConnectType());
        rl_paperratio.setOnClickListener(new SetPaperRatio());
        // Most rows also register the same listener class on their value text, so tapping either
        // the row or its value opens the same dialog; the margin, media size and device rows
        // register only the row.
        rl_pagespace.setOnClickListener(new SelectPageSpace());//add 纸张间距
        tv_pagespace.setOnClickListener(new SelectPageSpace());
        rl_effect.setOnClickListener(new SelectEffect());//add 打印效果
        tv_effect.setOnClickListener(new SelectEffect());
        rl_margin.setOnClickListener(new SelectMargin());//add 留白
        rl_MediaSize.setOnClickListener(new SelectMediaSize());//add 标签纸类型

        rl_bottommargin.setOnClickListener(new SelectBottomMargin());//add 底部留白
        tv_bottommargin.setOnClickListener(new SelectBottomMargin());

        tv_paperratio.setOnClickListener(new SetPaperRatio());
        tv_selet_papertype.setOnClickListener(new Select_PaperType());
        tv_selet_fontsize.setOnClickListener(new Select_FontSize());
        tv_connectType.setOnClickListener(new SelectConnectType());
        tv_printerType.setOnClickListener(new SelectPrintType());
        // One button both connects and disconnects, depending on PrintManager's state when it is
        // tapped.
        connect_device.setOnClickListener(new Connect_Device());
        print_test.setOnClickListener(new PrintTest());
        print_msg.setOnClickListener(new PrintMsg());

        findViewById(R.id.iv_include_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Disconnects first, because any open link belongs to the previous connection type, then sets
     * conType for the position, refreshes the device label from stored ids and saves conType. For
     * example, position 1 looks up the saved USB ids; with none saved, the label asks the user to
     * pick a USB device. Position 5 sets no device label but resets the printer type to 58 and
     * shows the first printer type entry.
     */
    private void selectPort(int position) {
        doDisConnect();
        switch (position) {
            case 0:
                if ((mBTDevice = getBTDevice()) != null) {
                    select_device.setText(mBTDevice.getName() + " [" + mBTDevice.getAddress() + "]");
                } else {
                    select_device.setText(R.string.pls_select_bt_device);
                }
                conType = 0;
                break;
            case 1:
                if ((mUsbDevice = getUsbDevice()) != null) {
                    select_device.setText(context.getResources().getString(R.string.print_device) + mUsbDevice.getDeviceId());
                } else {
                    select_device.setText(R.string.pls_select_usb_device);
                }
                conType = 1;
                break;
            case 2:
                String default_ip = "192.168.0.0";
                String default_port = "9100";
                String ip = MyTool.getSPString(getApplicationContext(), Constent.SP_WIFI_IP, default_ip);
                String port = MyTool.getSPString(getApplicationContext(), Constent.SP_WIFI_PORT, default_port);

                select_device.setText(ip + " : " + port);
                conType = 2;
                break;
            case 5: //BTSocket
                tv_printerType.setText(printerTypeArray[0]);
                MyTool.saveSPInt(getApplicationContext(), Constent.SP_PRINTER_TYPE, 58);
                conType = 5;
                break;
            // Any other position, such as index 3 of the AP02 list, falls back to Bluetooth here;
            // the dialog handler then overwrites the stored type with the raw position.
            default:
                select_device.setText(R.string.pls_select_bt_device);
                conType = 0;
                break;
        }

        // Saved immediately so SelectPrintType and later visits see the new type even before the
        // dialog handler's own save.
        MyTool.saveSPInt(getApplicationContext(), Constent.SP_CONNECT_TYPE, conType);
    }

    //点击选择左边选项事件
    private class Select_PaperType implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showPaperTypeDialog();
        }
    }

    private class Select_Device implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opening the picker disconnects first; see showConnectDialog.
            showConnectDialog();

        }
    }


    private class Select_FontSize implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showFontSizeDialog();
        }
    }

    private class SelectConnectType implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showConnectTypeDialog();
        }
    }

    private class SelectPrintType implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // conType is re-read from preferences here; with type 5 the printer type dialog is not
            // shown, which keeps the 58 width that selectPort stored.
            conType = MyTool.getSPInt(getApplicationContext(), Constent.SP_CONNECT_TYPE, 0);
            if (conType == 5) {
                return;
            }
            showPrinterTypeDialog();
        }
    }

    //add 纸张间距
    private class SelectPageSpace implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showPageSpaceDialog();
        }
    }

    //add by 打印效果
    private class SelectEffect implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showEffectDialog();
        }
    }

    //add by 留白
    private class SelectMargin implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showMarginDialog();
        }
    }

    //add by 标签纸类型
    private class SelectMediaSize implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showMediaSizeDialog();
        }
    }

    //add by 底部留白
    private class SelectBottomMargin implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showBottomMarginDialog();
        }
    }

    private class SetPaperRatio implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showPaperRatioDialog(PrintServiceSettingActivity.this.getResources().getString(R.string.tip_set_paperratio));
        }
    }

    private class Connect_Device implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // When connected, a tap only disconnects; the label changes later, when PrintManager
            // posts the status to handlePrinterStatus.
            if (printerManager.ismConnectStutus()) {
                printerManager.disConnect();
                return;
            }

            // For Bluetooth the device picked in the dialog wins, and without one the saved
            // address is resolved again through getBTDevice.
            if (conType == 0) {
                BluetoothDevice bluetoothDevice = null;
                if (blueDeviceDialog != null) {
                    bluetoothDevice = blueDeviceDialog.getCurrentbluedevice();
                    LogUtils.d("KKK", "blueDeviceDialog != null");
                }

                if (bluetoothDevice == null) {
                    bluetoothDevice = getBTDevice();
                }

                if (bluetoothDevice != null) {
                    LogUtils.d("KKK", "bluetoothDevice != null###");
                    showProgressDialog();
                    // The address is saved before connectPrinter runs below, so the next visit
                    // restores this same device in initView.
                    MyTool.saveSPString(getApplicationContext(), Constent.SP_BT_ADD, bluetoothDevice.getAddress());
                    Log.d("KKK", "bluetoothDevice != null###2222");
                } else {
                    ToastUtil.showShortToast(context.getString(R.string.tip_cantconnect));
                }
            } else if (conType == 1) {
                UsbDevice usbDevice;
                if (usbDeviceDialog != null) {
                    usbDevice = usbDeviceDialog.getCurrentdevice();
                } else {
                    usbDevice = getUsbDevice();
                }

                if (usbDevice != null) {
                    // The progress dialog appears only when USB permission is already held; the
                    // vendor and product ids are saved whether or not it is.
                    if (printerManager.checkUSBPermission(usbDevice)) {
                        showProgressDialog();
                    }

                    MyTool.saveSPInt(getApplicationContext(), Constent.SP_USB_PRODUCTID, usbDevice.getProductId());
                    MyTool.saveSPInt(getApplicationContext(), Constent.SP_USB_VENDORID, usbDevice.getVendorId());

                } else {
                    ToastUtil.showShortToast(context.getString(R.string.pleconnectprinter));
                }
            }

            // connectPrinter is reached for every connection type, including after the no-device
            // toasts and for WiFi, where no device object is checked here.
            if (printerManager != null) {
                printerManager.connectPrinter();
            }
        }
    }

    private class PrintTest implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Sends PrintManager's test page through the current connection; nothing here checks
            // whether a printer is connected.
            printerManager.printfTestPage();
        }
    }

    private class PrintMsg implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            printerManager.printTextTest();
        }
    }

    /**
     * Passes the title and options to BasicListDialog in a Bundle under the keys title and list;
     * the tapped position, not the label, is saved under SP_FONT_SIZE, and setFontSizeText maps it
     * back through fontSizeList.
     */
    private void showFontSizeDialog() {
        final BasicListDialog fontChooseDialog = new BasicListDialog();

        ArrayList<String> fontList = new ArrayList<String>(Arrays.asList(fontSizeList));
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.tip_choose_fontsize));
        bundle.putStringArrayList("list", fontList);
        fontChooseDialog.setArguments(bundle);
        fontChooseDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The label comes from the adapter item, which equals fontSizeList at the same
                // position because the list was built from that array.
                String font = parent.getAdapter().getItem(position).toString();
                tv_selet_fontsize.setText(font);
                MyTool.saveSPInt(getApplicationContext(), Constent.SP_FONT_SIZE, position);

                fontChooseDialog.dismiss();
            }
        });
        fontChooseDialog.show(getFragmentManager(), null);
    }

    /**
     * Options are added as str_effectpic, str_effectpic2, str_effectchar, so saved positions 0, 1
     * and 2 line up with the cases in setEffectText.
     */
    private void showEffectDialog() {
        final BasicListDialog effectDialog = new BasicListDialog();

        ArrayList<String> effectList = new ArrayList<String>();
        String str_effectchar = PrintServiceSettingActivity.this.getResources().getString(R.string.str_effectchar);

        String str_effectpic = PrintServiceSettingActivity.this.getResources().getString(R.string.str_effectpic);

        String str_effectpic2 = PrintServiceSettingActivity.this.getResources().getString(R.string.str_effectpic2);

        effectList.add(str_effectpic);
        effectList.add(str_effectpic2);
        effectList.add(str_effectchar);

        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.tip_effect));
        bundle.putStringArrayList("list", effectList);
        effectDialog.setArguments(bundle);
        effectDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MyTool.saveSPInt(getApplicationContext(), Constent.SP_EFFECT, position);
                // The label is rebuilt from the stored value rather than from the tapped item, so
                // it passes through the same mapping used on startup.
                setEffectText();
                effectDialog.dismiss();
            }
        });
        effectDialog.show(getFragmentManager(), null);
    }

    /**
     * Options come from MyTool.getStrings, and setMediaSizeText uses the saved position as an
     * index into that same list.
     */
    private void showMediaSizeDialog() {
        final BasicListDialog mediaSizeDialog = new BasicListDialog();

        ArrayList<String> allList = MyTool.getStrings();
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.tip_effect));
        bundle.putStringArrayList("list", allList);
        mediaSizeDialog.setArguments(bundle);
        mediaSizeDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                LogUtils.i("", "onItemClick: position=" + position);

                MyTool.saveSPInt(getApplicationContext(), Constent.SP_MEDIASIZE, position);
                setMediaSizeText();
                mediaSizeDialog.dismiss();
            }
        });
        mediaSizeDialog.show(getFragmentManager(), null);
    }

    private void setMediaSizeText() {
        int value = MyTool.getSPInt(getApplicationContext(), Constent.SP_MEDIASIZE, 0);
        ArrayList<String> allList = MyTool.getStrings();
        // The stored position is used directly as the list index, so it must stay below the size
        // of the list MyTool.getStrings returns.
        tv_MediaSize.setText(allList.get(value));
    }


    /**
     * This list runs big, medium, small, the reverse of the page space list, so position 0 means
     * str_bigspace here but str_smallspace there.
     */
    private void showMarginDialog() {
        final BasicListDialog marginDialog = new BasicListDialog();

        ArrayList<String> marginList = new ArrayList<String>();
        String str_bigspace = PrintServiceSettingActivity.this.getResources().getString(R.string.str_bigspace);

        String str_mediumspace = PrintServiceSettingActivity.this.getResources().getString(R.string.str_mediumspace);

        String str_smallspace = PrintServiceSettingActivity.this.getResources().getString(R.string.str_smallspace);

        marginList.add(str_bigspace);
        marginList.add(str_mediumspace);
        marginList.add(str_smallspace);

        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.tip_margin));
        bundle.putStringArrayList("list", marginList);
        marginDialog.setArguments(bundle);
        marginDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MyTool.saveSPInt(getApplicationContext(), Constent.SP_MARGIN, position);
                setMarginText();
                marginDialog.dismiss();
            }
        });
        marginDialog.show(getFragmentManager(), null);
    }

    private void setMarginText() {
        // Default 2 means an unset margin shows str_smallspace; any value outside 0 to 2 shows
        // str_bigspace.
        int value = MyTool.getSPInt(getApplicationContext(), Constent.SP_MARGIN, 2);
        switch (value) {
            case 0:
                tv_margin.setText(getResources().getString(R.string.str_bigspace));
                break;
            case 1:
                tv_margin.setText(getResources().getString(R.string.str_mediumspace));
                break;
            case 2:
                tv_margin.setText(getResources().getString(R.string.str_smallspace));
                break;
            default:
                tv_margin.setText(getResources().getString(R.string.str_bigspace));
                break;
        }
    }

    /**
     * Offers the numbers 1 to 10; the stored value is the position, one less than the number
     * shown, so picking 3 saves 2.
     */
    private void showBottomMarginDialog() {
        final BasicListDialog bottomMarginDialog = new BasicListDialog();

        ArrayList<String> bottomMarginList = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            bottomMarginList.add("" + (i + 1));
        }

        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.tip_marginbottom));
        bundle.putStringArrayList("list", bottomMarginList);
        bottomMarginDialog.setArguments(bundle);
        bottomMarginDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MyTool.saveSPInt(getApplicationContext(), Constent.SP_BOTTOM_MARGIN, position);
                setBottomMarginText();
                bottomMarginDialog.dismiss();
            }
        });
        bottomMarginDialog.show(getFragmentManager(), null);
    }

    private void setBottomMarginText() {
        // The default -1 marks an unset value and falls into the default branch, which shows 5
        // although nothing was stored; positions 0 to 9 show 1 to 10.
        int value = MyTool.getSPInt(getApplicationContext(), Constent.SP_BOTTOM_MARGIN, -1);
        switch (value) {
            case 0:
                tv_bottommargin.setText("1");
                break;
            case 1:
                tv_bottommargin.setText("2");
                break;
            case 2:
                tv_bottommargin.setText("3");
                break;
            case 3:
                tv_bottommargin.setText("4");
                break;
            case 4:
                tv_bottommargin.setText("5");
                break;
            case 5:
                tv_bottommargin.setText("6");
                break;
            case 6:
                tv_bottommargin.setText("7");
                break;
            case 7:
                tv_bottommargin.setText("8");
                break;
            case 8:
                tv_bottommargin.setText("9");
                break;
            case 9:
                tv_bottommargin.setText("10");
                break;
            default:
                tv_bottommargin.setText("5");
                break;
        }
    }


    private void setEffectText() {
        // Unset and unknown values show str_effectpic, the same as position 0.
        int value = MyTool.getSPInt(getApplicationContext(), Constent.SP_EFFECT, 0);
        switch (value) {
            case 0:
                tv_effect.setText(getResources().getString(R.string.str_effectpic));
                break;
            case 1:
                tv_effect.setText(getResources().getString(R.string.str_effectpic2));
                break;
            case 2:
                tv_effect.setText(getResources().getString(R.string.str_effectchar));
                break;

            default:
                tv_effect.setText(getResources().getString(R.string.str_effectpic));
                break;
        }
    }

    /**
     * This list runs small, medium, big, matching cases 0 to 2 in setPageSpaceText.
     */
    private void showPageSpaceDialog() {
        final BasicListDialog pageSpaceDialog = new BasicListDialog();

        ArrayList<String> spaceList = new ArrayList<String>();
        String str_smallspace = PrintServiceSettingActivity.this.getResources().getString(R.string.str_smallspace);

        String str_mediumspace = PrintServiceSettingActivity.this.getResources().getString(R.string.str_mediumspace);

        String str_bigspace = PrintServiceSettingActivity.this.getResources().getString(R.string.str_bigspace);

        spaceList.add(str_smallspace);
        spaceList.add(str_mediumspace);
        spaceList.add(str_bigspace);

        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.tip_pagespace));
        bundle.putStringArrayList("list", spaceList);
        pageSpaceDialog.setArguments(bundle);
        pageSpaceDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MyTool.saveSPInt(getApplicationContext(), Constent.SP_PAGE_SPACE, position);
                setPageSpaceText();
                pageSpaceDialog.dismiss();
            }
        });
        pageSpaceDialog.show(getFragmentManager(), null);
    }

    private void setPageSpaceText() {
        // Unset and unknown values show str_smallspace, the same as position 0.
        int value = MyTool.getSPInt(getApplicationContext(), Constent.SP_PAGE_SPACE, 0);
        switch (value) {
            case 0:
                tv_pagespace.setText(getResources().getString(R.string.str_smallspace));
                break;
            case 1:
                tv_pagespace.setText(getResources().getString(R.string.str_mediumspace));
                break;
            case 2:
                tv_pagespace.setText(getResources().getString(R.string.str_bigspace));
                break;

            default:
                tv_pagespace.setText(getResources().getString(R.string.str_smallspace));
                break;
        }
    }


    /**
     * Changing the printer type disconnects first, then saves the width as 58, 80 or 104 for
     * positions 0, 1 and 2 and resets the effect setting: 0 for the first two widths and 1 for
     * 104. A position past 2 changes only the label.
     */
    private void showPrinterTypeDialog() {
        final BasicListDialog printerTypeDialog = new BasicListDialog();

        ArrayList<String> typeList = new ArrayList<String>(Arrays.asList(printerTypeArray));
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.tip_choose_printertype));
        bundle.putStringArrayList("list", typeList);
        printerTypeDialog.setArguments(bundle);
        printerTypeDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                doDisConnect();

                String type = parent.getAdapter().getItem(position).toString();
                tv_printerType.setText(type);

                if (position == 0) {
                    MyTool.saveSPInt(getApplicationContext(), Constent.SP_PRINTER_TYPE, 58);
                    //默认选中打印效果-图片
                    MyTool.saveSPInt(getApplicationContext(), Constent.SP_EFFECT, 0);
                    setEffectText();
                } else if (position == 1) {
                    MyTool.saveSPInt(getApplicationContext(), Constent.SP_PRINTER_TYPE, 80);
                    //默认选中打印效果-图片
                    MyTool.saveSPInt(getApplicationContext(), Constent.SP_EFFECT, 0);
                    setEffectText();
                } else if (position == 2) {
                    MyTool.saveSPInt(getApplicationContext(), Constent.SP_PRINTER_TYPE, 104);
                    //默认选中打印效果-图片2
                    MyTool.saveSPInt(getApplicationContext(), Constent.SP_EFFECT, 1);
                    setEffectText();
                }
                printerTypeDialog.dismiss();

            }
        });
        printerTypeDialog.show(getFragmentManager(), null);
    }

    /**
     * Maps the stored width back to printerTypeArray. On an AP02 with connection type 5 the width
     * is forced to 58 and written back. Widths other than 58, 80 and 104 show the choose prompt.
     */
    private void setPrinterTypeText() {
        int value = MyTool.getSPInt(getApplicationContext(), Constent.SP_PRINTER_TYPE, 58);
        int type = MyTool.getSPInt(getApplicationContext(), Constent.SP_CONNECT_TYPE, 0);
        if (isAP02Model && type == 5) {
            value = 58;
            tv_printerType.setText(printerTypeArray[0]);
            MyTool.saveSPInt(getApplicationContext(), Constent.SP_PRINTER_TYPE, value);
        } else {
            switch (value) {
                case 58:
                    tv_printerType.setText(printerTypeArray[0]);
                    break;
                case 80:
                    tv_printerType.setText(printerTypeArray[1]);
                    break;
                case 104:
                    tv_printerType.setText(printerTypeArray[2]);
                    break;
                default:
                    tv_printerType.setText(getResources().getText(R.string.tip_choose_printertype));
                    break;
            }
        }
    }


    /**
     * selectPort saves conType, and the handler then saves the raw position again, so the stored
     * connection type always ends up equal to the tapped position.
     */
    private void showConnectTypeDialog() {
        final BasicListDialog connectTypeDialog = new BasicListDialog();
        ArrayList<String> typeList = new ArrayList<String>(Arrays.asList(connectType));
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.tip_choose_connecttype));
        bundle.putStringArrayList("list", typeList);
        connectTypeDialog.setArguments(bundle);
        connectTypeDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String type = parent.getAdapter().getItem(position).toString();
                tv_connectType.setText(type);

                selectPort(position);

                MyTool.saveSPInt(getApplicationContext(), Constent.SP_CONNECT_TYPE, position);
                connectTypeDialog.dismiss();
            }
        });
        connectTypeDialog.show(getFragmentManager(), null);
    }

    /**
     * AP02 lists also accept index 3; a stored 5 and any other value outside the list show the
     * choose prompt.
     */
    private void setConnectTypeText() {
        //0:蓝牙  1:USB  2:WIFI
        int value = MyTool.getSPInt(getApplicationContext(), Constent.SP_CONNECT_TYPE, 0);
        if (isAP02Model) {
            switch (value) {
                case 0:
                    tv_connectType.setText(connectType[0]);
                    break;
                case 1:
                    tv_connectType.setText(connectType[1]);
                    break;
                case 2:
                    tv_connectType.setText(connectType[2]);
                    break;
                case 3:
                    tv_connectType.setText(connectType[3]);
                    break;
                default:
                    tv_connectType.setText(getResources().getText(R.string.tip_choose_connecttype));
                    break;
            }
        } else {
            switch (value) {
                case 0:
                    tv_connectType.setText(connectType[0]);
                    break;
                case 1:
                    tv_connectType.setText(connectType[1]);
                    break;
                case 2:
                    tv_connectType.setText(connectType[2]);
                    break;
                default:
                    tv_connectType.setText(getResources().getText(R.string.tip_choose_connecttype));
                    break;
            }
        }
    }


    private void setPaperTypeText() {
        // Indexes paperTypeList at 0 to 3 directly, so that array needs at least four entries;
        // other stored values show the choose prompt.
        int value = MyTool.getSPInt(getApplicationContext(), Constent.SP_PAPER_TYPE, 0);
        switch (value) {
            case 0:
                tv_selet_papertype.setText(paperTypeList[0]);
                break;
            case 1:
                tv_selet_papertype.setText(paperTypeList[1]);
                break;
            case 2:
                tv_selet_papertype.setText(paperTypeList[2]);
                break;
            case 3:
                tv_selet_papertype.setText(paperTypeList[3]);
                break;
            default:
                tv_selet_papertype.setText(getResources().getText(R.string.tip_choose_paper_type));
                break;
        }
    }

    private void setFontSizeText() {
        int value = MyTool.getSPInt(getApplicationContext(), Constent.SP_FONT_SIZE, 0);
        // Values outside the array leave the label as the layout set it, rather than showing a
        // prompt as the other setters do.
        if (value >= 0 && value < fontSizeList.length) {
            tv_selet_fontsize.setText(fontSizeList[value]);
        }
    }

    private void showPaperTypeDialog() {
        final BasicListDialog paperTypeDialog = new BasicListDialog();

        ArrayList<String> typeList = new ArrayList<String>(Arrays.asList(paperTypeList));
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.tip_choose_paper_type));
        bundle.putStringArrayList("list", typeList);
        paperTypeDialog.setArguments(bundle);
        paperTypeDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String paperType = parent.getAdapter().getItem(position).toString();
                tv_selet_papertype.setText(paperType);
                MyTool.saveSPInt(getApplicationContext(), Constent.SP_PAPER_TYPE, position);

                paperTypeDialog.dismiss();
            }
        });
        paperTypeDialog.show(getFragmentManager(), null);

    }

    public boolean ipCheck(String text) {
        if (text != null && !text.isEmpty()) {
            // 定义正则表达式
            String regex = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\."// 第一段为1到255
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."// 第二段可能的一位数字（0到9），两位数字或三位数字
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\."// 第三段可能的一位数字，两位数字或三位数字
                    + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";// 第四段可能的一位数字，两位数字或三位数字
            // 判断ip地址是否与正则表达式匹配
            if (text.matches(regex)) {
                // 返回判断信息
                return true;
            } else {
                // 返回判断信息
                return false;
            }
        }
        return false;

    }

    /**
     * Reuses the paper ratio layout, switched to plain text input, for the code entry. The dialog
     * cannot be cancelled by touch or back, so it closes only on a match or through exit, which
     * finishes the activity.
     */
    private void showActivationCodeDialog() {
        final View dialog01View = View.inflate(this, R.layout.dialog_paper_ratio, null);

        final EditText etActivationCode = (EditText) dialog01View.findViewById(R.id.et_paperratio);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        etActivationCode.setLayoutParams(params);
        etActivationCode.setInputType(InputType.TYPE_CLASS_TEXT); //激活码为文本类型
        etActivationCode.setHint(getText(R.string.tip_activation_enter));
        etActivationCode.setTextSize(15);

        final TextView titleTv = (TextView) dialog01View.findViewById(R.id.tv_dialog_title);
        TextView noteTv = (TextView) dialog01View.findViewById(R.id.item_title);
        final Button button_exit = (Button) dialog01View.findViewById(R.id.negativeButton);
        button_exit.setText(R.string.str_exit);
        final Button button_enter = (Button) dialog01View.findViewById(R.id.positiveButton);

        titleTv.setText(getText(R.string.tip_activation_enter));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog01View);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        noteTv.setVisibility(View.GONE);

        button_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A trimmed input equal to any entry saves 1 under SP_ACTIVATIONCODE and closes
                // the dialog; if no entry matches, 0 is saved and the dialog stays open.
                for (int i = 0; i < activationCode.length; i++) {
                    if (etActivationCode.getText().toString().trim().equals(activationCode[i])) {
                        dialog.dismiss();
                        MyTool.saveSPInt(getApplicationContext(), Constent.SP_ACTIVATIONCODE, 1);
                        return;
                    }
                }
                MyTool.saveSPInt(getApplicationContext(), Constent.SP_ACTIVATIONCODE, 0);
            }
        });

        button_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出系统方法
                finish();
            }
        });
    }

    /**
     * Shows a non-cancellable note with only the confirm button; confirming opens the system
     * overlay permission screen for this package, and the outcome comes back to onActivityResult
     * under MyTool.DrawOverlaysResquestCode.
     */
    private void showNoteDialog(String title, String note) {

        final View dialogView = View.inflate(this, R.layout.dialog_note, null);

        TextView tvTitle = dialogView.findViewById(R.id.tv_dialog_title);
        TextView tvNote = dialogView.findViewById(R.id.item_note);
        final Button button_exit = dialogView.findViewById(R.id.negativeButton);
        final Button button_enter = dialogView.findViewById(R.id.positiveButton);

        tvTitle.setText(title);
        tvNote.setText(note);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        button_exit.setVisibility(View.GONE);

        button_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, MyTool.DrawOverlaysResquestCode);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 5001 overlay request is answered with one of these toasts.
        if (requestCode != MyTool.DrawOverlaysResquestCode) return;
        // The permission is checked again through MyTool rather than relying on resultCode.
        if (MyTool.checkDrawOverlays(getApplication())) {
            ToastUtil.showShortToast("Authorization successful");
        } else {
            ToastUtil.showShortToast("Authorization failed, please restart and try");
        }
    }

    /**
     * Prefills the saved ratio, with 2 as the default. The dialog can be closed with back but not
     * by touching outside it.
     */
    private void showPaperRatioDialog(String title) {
        float ratio = MyTool.getSPFloat(getApplicationContext(), Constent.SP_TIMES, 2);

        final View dialog01View = View.inflate(this, R.layout.dialog_paper_ratio, null);

        final EditText etRatio = (EditText) dialog01View.findViewById(R.id.et_paperratio);
        etRatio.setText(String.valueOf(ratio));

        final TextView titleTv = (TextView) dialog01View.findViewById(R.id.tv_dialog_title);
        final Button button_exit = (Button) dialog01View.findViewById(R.id.negativeButton);
        final Button button_enter = (Button) dialog01View.findViewById(R.id.positiveButton);

        titleTv.setText(title);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog01View);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        button_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(getBaseContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0); //强制隐藏软件盘
                dialog.dismiss();
            }
        });

        button_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str = etRatio.getText().toString().trim();

                float ratio;
                // Input that does not parse leaves the saved value unchanged and the dialog open.
                try {
                    ratio = Float.parseFloat(str);
                } catch (NumberFormatException e) {
                    // 输入不是有效数字时不保存
                    return;
                }

                // A value above 4 is replaced by 4.0, saved and written back into the field, and
                // the dialog stays open; for example, 5.5 becomes 4.0. Any other parsed value is
                // saved as entered and the dialog closes.
                if (ratio > 4) {
                    tv_paperratio.setText(String.valueOf(4.0f));
                    etRatio.setText(String.valueOf(4.0f));
                    MyTool.saveSPFloat(getApplicationContext(), Constent.SP_TIMES, 4.0f);
                    ToastUtil.showShortToast(PrintServiceSettingActivity.this.getResources().getString(R.string.tip_maxvalue));
                } else {
                    tv_paperratio.setText(String.valueOf(ratio));
                    MyTool.saveSPFloat(getApplicationContext(), Constent.SP_TIMES, ratio);
                    ToastUtil.showShortToast(PrintServiceSettingActivity.this.getResources().getString(R.string.success_saved));
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(getBaseContext().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0); //强制隐藏软件盘
                    dialog.dismiss();
                }


            }
        });

    }


    /**
     * Prefills the saved IP and port, or the default pair on first use. Only the IP goes through
     * ipCheck; the port is saved as typed.
     */
    private void showWifiConfigDialog(String title) {
        String default_ip = "192.168.0.0";
        String default_port = "9100";
        String ip = MyTool.getSPString(getApplicationContext(), Constent.SP_WIFI_IP, default_ip);
        String port = MyTool.getSPString(getApplicationContext(), Constent.SP_WIFI_PORT, default_port);

        final View dialog01View = View.inflate(this, R.layout.dialog_wifi_config01, null);

        final EditText etWifiIp = (EditText) dialog01View.findViewById(R.id.et_wifi_ip);
        final EditText etWifiPort = (EditText) dialog01View.findViewById(R.id.et_wifi_port);

        etWifiIp.setText(ip);
        etWifiPort.setText(port);

        final TextView titleTv = (TextView) dialog01View.findViewById(R.id.tv_dialog_title);
        final Button button_exit = (Button) dialog01View.findViewById(R.id.negativeButton);
        final Button button_enter = (Button) dialog01View.findViewById(R.id.positiveButton);

        titleTv.setText(title);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialog01View);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        button_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(getBaseContext().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0); //强制隐藏软件盘
                dialog.dismiss();
            }
        });

        button_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_ip = etWifiIp.getText().toString().trim();
                String str_port = etWifiPort.getText().toString().trim();

                // The IP and port are saved only once the address is valid; otherwise the dialog
                // stays open and the saved address is kept.
                if (ipCheck(str_ip)) {
                    MyTool.saveSPString(getApplicationContext(), Constent.SP_WIFI_IP, str_ip);
                    MyTool.saveSPString(getApplicationContext(), Constent.SP_WIFI_PORT, str_port);
                    // The device label is updated directly, since no status event reports a WiFi
                    // address change.
                    select_device.setText(str_ip + " : " + str_port);
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(getBaseContext().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0); //强制隐藏软件盘
                    dialog.dismiss();
                } else {
                    ToastUtil.showShortToast(PrintServiceSettingActivity.this.getResources().getString(R.string.tip_illegal_ip));
                }

            }
        });

    }

    private void doDisConnect() {
        // selectPort, the printer type dialog and showConnectDialog all call this before changing
        // connection settings.
        printerManager.disConnect();

    }

    /**
     * Disconnects, then opens the picker for the current conType: 0 goes through the permission
     * check before the Bluetooth list, 1 opens the USB list and 2 the WiFi form; other types, such
     * as 5, open nothing.
     */
    private void showConnectDialog() {
        doDisConnect();

        switch (this.conType) {
            case 0:
                requstPermission();

                break;
            case 1:
                showUSBDeviceChooseDialog();

                break;
            case 2:
                showWifiConfigDialog(this.getResources().getString(R.string.pls_set_wifi_config));

                break;
        }
    }

    /**
     * 弹出蓝牙对话框
     */
    private void showBluetoothDeviceChooseDialog() {
        // 蓝牙初始化
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 检查手机是否支持蓝牙功能
        if (mBluetoothAdapter == null) {
            ToastUtil.showShortToast(getResources().getString(R.string.device_does_not_support_bluetooth));
            return;
        }
        // 如果蓝牙没有打开,那么申请打开蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            // 请求打开相应界面
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The enable request uses request code 1, which onActivityResult returns early on, so
            // the device list does not open by itself; the user taps the device row again once
            // Bluetooth is on.
            startActivityForResult(enableBtIntent, 1);
        } else if (mBluetoothAdapter.isEnabled()) {
            /*执行蓝牙操作*/
            // 如果sdk>=23 需要进行位置申请
            if (Build.VERSION.SDK_INT > 22) {
                // 验证是否许可权限
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // 申请FINE_LOCATION权限
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMS_REQUEST_CODE);
                } else {
                    // Location is already granted, so the list opens right away; otherwise the
                    // request above goes out with PERMS_REQUEST_CODE and
                    // onRequestPermissionsResult opens the list.
                    blueDeviceDialog = new BlueDeviceDialog(this, select_device);
                    blueDeviceDialog.show();
                }
            } else {
                // 如果sdk<23 那么可以直接进行扫描
                blueDeviceDialog = new BlueDeviceDialog(this, select_device);
                // Below API 23 there are no runtime permissions, so the list opens directly.
                blueDeviceDialog.show();
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Two request codes arrive here: 101 from requstPermission, and PERMS_REQUEST_CODE from
        // the location check in showBluetoothDeviceChooseDialog.
        switch (requestCode) {
            case 101: // requstPermission's request; EasyPermissions calls onPermissionsGranted
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
                break;
            case PERMS_REQUEST_CODE:
                // The list opens whether or not location was granted; a denial only adds a toast
                // first.
                boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!locationAccepted) {
                    ToastUtil.showShortToast(getResources().getString(R.string.tip_cantsearchbt));
                }
                blueDeviceDialog = new BlueDeviceDialog(this, select_device);
                blueDeviceDialog.show();
                break;
        }
    }


    /**
     * Request code for the direct location request, kept apart from the 101 that EasyPermissions
     * handles.
     */
    private final int PERMS_REQUEST_CODE = 200;

    private void showUSBDeviceChooseDialog() {
        // A new dialog each time, stored so onPause can unregister its receiver and Connect_Device
        // can read the device chosen in it.
        usbDeviceDialog = new UsbDeviceDialog(select_device, PrintServiceSettingActivity.this);
        usbDeviceDialog.show();
    }

    private UsbDevice getUsbDevice() {
        int usbproductid = MyTool.getSPInt(getApplicationContext(), Constent.SP_USB_PRODUCTID, -1);
        int usbvendorid = MyTool.getSPInt(getApplicationContext(), Constent.SP_USB_VENDORID, -1);

        // Returns null when either id was never saved (the -1 default); otherwise MyTool looks for
        // an attached device with that product and vendor id.
        if (usbproductid == -1 || usbvendorid == -1)
            return null;

        return MyTool.getUSBDevices(getApplicationContext(), usbproductid, usbvendorid);
    }

    private BluetoothDevice getBTDevice() {
        String bluetoothaddress = MyTool.getSPString(getApplicationContext(), Constent.SP_BT_ADD, "");
        // An empty stored address means none was saved, and null is returned without any lookup.
        if (bluetoothaddress.equals(""))
            return null;

        return MyTool.getBlueToothDevices(bluetoothaddress);
    }

    private void showProgressDialog() {
        // One instance is reused across connects; an exception from show is printed and ignored,
        // so a failed show does not stop the connect.
        if (null == mProcessDialog)
            mProcessDialog = new CustomProcessDialog();

        try {

            mProcessDialog.show(getFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeProgressDialog() {
        // Does nothing when no progress dialog was ever created.
        if (null != mProcessDialog)
            mProcessDialog.dismiss();
    }

    //处理连接状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePrinterStatus(final Integer status) {
        Log.d("KK", "Alden status " + status);
        // Runs on the main thread, as the subscription requests, so views can be changed directly.
        // Any status closes the progress dialog; only 1 and 0 change the button, 1 to disconnect
        // while rtPrinter exists and 0 to connect.
        closeProgressDialog();
        switch (status) {
            case 1: {
                if (rtPrinter != null)
                    connect_device.setText(R.string.disconnect);
                else
                    connect_device.setText(R.string.connect);
            }
            break;

            case 0: {
                connect_device.setText(R.string.connect);
            }
            break;
        }
    }


    //使用 EasyPermissions.PermissionCallbacks 处理权限回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // All requested permissions were granted, so the flow continues to the Bluetooth checks
        // and the device list.
        showBluetoothDeviceChooseDialog();
    }

    /**
     * A denial leaves the screen unchanged and shows no list.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * From API 31 the Bluetooth connect and scan permissions are requested along with location.
     * When all are already held, the list opens at once; otherwise EasyPermissions asks with
     * request code 101 and calls onPermissionsGranted on success.
     */
    public void requstPermission() {
        String[] perm;

        //增加Android12 权限支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            perm = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        } else {
            perm = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }

        if (!EasyPermissions.hasPermissions(this, perm)) {
            EasyPermissions.requestPermissions(this, getString(R.string.apppermission), 101, perm);
        } else {
            showBluetoothDeviceChooseDialog();
        }

    }

}
