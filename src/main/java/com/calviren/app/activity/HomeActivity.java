/*
 * Home screen of a label-printing app: it previews the last saved label, opens a slide-up panel
 * where a new label's name, size and shape are entered and handed to LabelEditActivity, and
 * connects a printer over Bluetooth, Wi-Fi or USB through PrintManager. Each connect path resets
 * lastConState to -1 before calling PrintManager. State changes then come back through the
 * IPrinterStatus callback registered in initData, which drops repeats and passes each new state to
 * doConState to update the connection label on the UI thread. onResume reloads the unit and
 * saved-size preferences that fill the panel. onRestart reconnects to the last device stored in
 * preferences.
 */
package com.calviren.app.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.calviren.app.R;
import com.calviren.app.activity.set.SettingActivity;
import com.calviren.app.base.BaseActivity;
import com.calviren.app.base.RTApp;
import com.calviren.app.beans.LastConnectBleBean;
import com.calviren.app.ble.BluetoothDeviceChooseDialog;
import com.calviren.app.configs.Configs;
import com.calviren.app.databinding.FragmentHomeBinding;
import com.calviren.app.manager.IPrinterStatus;
import com.calviren.app.manager.PopupWindowManager;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.pdf.kt.ChooseImageActivity;
import com.calviren.app.usb.UsbDeviceChooseDialog;
import com.calviren.app.utils.AlertDialogUtils;
import com.calviren.app.utils.BigDataTransmission;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.utils.SPUtils;
import com.calviren.app.utils.ToastUtil;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.bean.WiFiConfigBean;
import com.rt.printerlibrary.connect.PrinterInterface;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    Context context;
    private FragmentHomeBinding binding;
    private PrintManager printManager;
    /**
     * Set to true when a Bluetooth device is picked in the chooser, and set back to false by
     * doConState when the connection fails or a Bluetooth connection succeeds.
     */
    private boolean mWillConnect;
    /**
     * Saved label size as "width*height" in millimetres, for example "100*150". setLabelSize
     * splits it and converts it to inches when unitLen is 1.
     */
    private String labelSize;
    /**
     * Display unit read from preferences by getUnitLen; every size shown or entered on this screen
     * is read in this unit.
     */
    private int unitLen;
    /**
     * Used both as the request code for the system enable-Bluetooth prompt and for the runtime
     * permission request. Only the activity-result path checks it.
     */
    private final int REQUEST_ENABLE_BT = 101;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * The device being connected over Bluetooth; doConState shows its name when the connection
     * succeeds.
     */
    private BluetoothDevice mBluetoothDevice;
    /**
     * Wi-Fi target built from the IP and port entered in the popup.
     */
    private WiFiConfigBean configObj;
    private int labelShape = 0;//0：矩形；1：圆形

    @Override
    public View initBinding() {
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // context is assigned first because getUnitLen and other preference reads go through it.
        context = this;
        initData();
        setLister();
        // Stores the usable screen width in RTApp before any label layout needs it.
        getScreenWidth();
    }

    /**
     * Reads the unit and saved label size from preferences into fields that setLabelSize and the
     * confirm button use later. It runs from onResume, so a change made in the settings screen
     * takes effect when the user comes back.
     */
    private void getUnitLen() {
        unitLen = (Integer) SPUtils.get(context, Configs.SP_UNIT_LENGTH, RTApp.getInstance().getSpUnitDefault());//0：mm；1：in
        labelSize = (String) SPUtils.get(context, Configs.SP_PDF_SIZE, RTApp.labelSizeStr);
        LogUtils.i("Home unitLen=" + unitLen + ";labelSize=" + labelSize);
        // The help entry is hidden when Util.getCurrentLanguageLocale returns true and shown
        // otherwise.
        if (Util.getCurrentLanguageLocale(this)) {
            binding.illMainHelp.setVisibility(View.GONE);
        } else {
            binding.illMainHelp.setVisibility(View.VISIBLE);
        }
    }

    private void setLister() {
        binding.ivMainNewLabel.setOnClickListener(this);
        binding.ivMainPrintLabel.setOnClickListener(this);
        binding.ivMainLabelMode.setOnClickListener(this);
        binding.ivMainNewLabelMid.setOnClickListener(this);
        binding.ivMainFastPrintLabel.setOnClickListener(this);
        // Tapping the preview opens the editor with isGetStorage set, instead of the size extras
        // that the new-label path sends.
        binding.labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, LabelEditActivity.class);
                intent.putExtra("isGetStorage", true);
                startActivity(intent);
            }
        });
        // The title is read back from labelView.getName() rather than taken from the callback
        // argument.
        binding.labelView.setLabelNameChangeLister(new LabelView.LabelNameChangeLister() {
            @Override
            public void changName(String name) {
                binding.tvMainLabelName.setText(binding.labelView.getName());
            }
        });
        binding.illMainConnect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doConnect();
            }
        });
        binding.illMainSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, SettingActivity.class));
            }
        });
        binding.illMainHelp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("PlayMP4");
                startActivity(new Intent(HomeActivity.this, PlayMP4Activity.class));
            }
        });
        binding.vHomeNewLabelParam.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInputRootView();
            }
        });
        // Each field edits through the PopupWindowManager instance returned for this activity. The
        // callback is replaced on every tap, so only the field that opened the popup receives the
        // entered value.
        binding.tvHomeLabelName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String labelName = binding.tvHomeLabelName.getText().toString();
                PopupWindowManager pwm = PopupWindowManager.getInstance(HomeActivity.this);
                pwm.setEt_pop(labelName);
                pwm.changOrdinaryInputType(1);
                pwm.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String value) {
                        binding.tvHomeLabelName.setText(value);
                    }
                });
                pwm.showPopupWindow(getString(R.string.label_name), "", "", binding.getRoot());
            }
        });
        // Width and height use input type 2, while the name field uses type 1. The value entered
        // is in the current unit.
        binding.tvHomeLabelWidth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String labelW = binding.tvHomeLabelWidth.getText().toString();
                PopupWindowManager pwm = PopupWindowManager.getInstance(HomeActivity.this);
                pwm.setEt_pop(labelW);
                pwm.changOrdinaryInputType(2);
                pwm.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String value) {
                        binding.tvHomeLabelWidth.setText(value);
                    }
                });
                pwm.showPopupWindow(getString(R.string.label_w), "", "", binding.getRoot());
            }
        });
        binding.tvHomeLabelHeight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String labelH = binding.tvHomeLabelHeight.getText().toString();
                PopupWindowManager pwm = PopupWindowManager.getInstance(HomeActivity.this);
                pwm.setEt_pop(labelH);
                pwm.changOrdinaryInputType(2);
                pwm.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String value) {
                        binding.tvHomeLabelHeight.setText(value);
                    }
                });
                pwm.showPopupWindow(getString(R.string.label_h), "", "", binding.getRoot());
            }
        });
        // Confirming closes the panel first, then checks the three fields and starts the editor.
        // The editor always receives millimetres, whatever unit is displayed.
        binding.tvHomeLabelBasicDetermine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInputRootView();
                String labelName = binding.tvHomeLabelName.getText().toString();
                String labelW = binding.tvHomeLabelWidth.getText().toString();
                String labelH = binding.tvHomeLabelHeight.getText().toString();
                // An empty name, width or height stops here with a toast, and the panel stays
                // closed.
                if (labelName.equals("") || labelW.equals("") || labelH.equals("")) {
                    ToastUtil.showShortToast(getString(R.string.please_improve_the_parameters));
                    return;
                }
                //0:mm;1:inch
                if (unitLen == 1) {
                    // In inch mode, both values go through Util.Inch2mm before being passed on as
                    // strings.
                    float inch2Mm = Util.Inch2mm(Float.parseFloat(labelW));
                    float inch2MmH = Util.Inch2mm(Float.parseFloat(labelH));
                    labelW = inch2Mm + "";
                    labelH = inch2MmH + "";
                }
                // labelShape travels as an int (0 for rectangle, 1 for circle), while width and
                // height travel as strings.
                Intent intent = new Intent(HomeActivity.this, LabelEditActivity.class);
                intent.putExtra("labelName", labelName);
                intent.putExtra("labelWidth", labelW);
                intent.putExtra("labelHeight", labelH);
                intent.putExtra("labelShape", labelShape);
                startActivity(intent);
            }
        });
        binding.tvHomeLabelBasicCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeInputRootView();
            }
        });
        binding.rgHomeLabelSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Choosing rectangle refills width and height from the saved labelSize through
                    // setLabelSize.
                    case R.id.rb_home_retangle:
                        labelShape = 0;
                        setLabelSize();
                        break;
                    case R.id.rb_home_circle:
                        labelShape = 1;
                        // A circular label is given a 50 by 50 mm size, shown in the current unit;
                        // switching back to rectangle restores the saved size.
                        String circle = unitLen == 1 ? Util.mm2Inch(50) + "" : "50";
                        binding.tvHomeLabelWidth.setText(circle);
                        binding.tvHomeLabelHeight.setText(circle);
                        break;
                }
            }
        });
    }

    /**
     * Lists Bluetooth devices. Picking one records it in mBluetoothDevice so that doConState can
     * show its name, then starts the connection.
     */
    private void showBluetoothDeviceChooseDialog() {
        BluetoothDeviceChooseDialog deviceChooseDialog = new BluetoothDeviceChooseDialog();
        deviceChooseDialog.setOnDeviceItemClickListener(new BluetoothDeviceChooseDialog.onDeviceItemClickListener() {
            @Override
            public void onDeviceItemClick(BluetoothDevice bluetoothDevice) {
                // mBluetoothDevice must be set before connecting, because the connected callback
                // reads it.
                mWillConnect = true;
                mBluetoothDevice = bluetoothDevice;
                // A printer already connected is disconnected first; the chosen one connects then.
                if (printManager.ismConnectStutus()) {
                    printManager.disConnect();
                }
                {
                    try {
                        ToastUtil.showShortToast(getString(R.string.str_connectting));
                        lastConState = -1;//将状态重置
                        printManager.connectPrinterByBT(mBluetoothDevice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        deviceChooseDialog.show(getFragmentManager(), null);
    }

    /**
     * Registers the printer status listener once, when the view is created. Every connect path on
     * this screen reports back through it.
     */
    private void initData() {
        LogUtils.e("CommonFrameFragment数据被初始化了...");
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        binding.labelView.setOperationPermission(false);
        setLister();
        isDefaultcon = false;
        printManager = PrintManager.getInstance(HomeActivity.this);
        printManager.addPosListener();
        // The callback may arrive off the UI thread; doConState posts its view updates to the UI
        // thread for that reason.
        printManager.setIPrinterStatus(new IPrinterStatus() {
            @Override
            public void printerObserverCallback(PrinterInterface printer, int state) {
                // The printer callback can repeat the same state, so only a change from the last
                // seen value is passed on; resetting lastConState to -1 before each new connect makes
                // the next state, even a repeat of the old one, count as a change.
                if (lastConState != state) {
                    lastConState = state;

                    doConState(printer, lastConState);
                }
            }
        });
    }

    /**
     * Set by defaultConnection and cleared in onPause, so each return through onRestart attempts
     * the default connection again.
     */
    boolean isDefaultcon = false;

    @Override
    protected void onPause() {
        super.onPause();
        isDefaultcon = false;
    }

    /**
     * Last printer state passed to doConState. -1 means that no state has been seen since the most
     * recent connect began.
     */
    private int lastConState = -1;

    /**
     * 其他界面处理传递过来数据
     *
     * @param requestCode 请求码用于添加标识，帮助甄别数据来源和真实意义
     * @param resultCode  结果码是另一种代表数据本身的标识
     * @param data        数据主体
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the user enables Bluetooth from the system prompt, the device chooser opens. A
        // refusal does nothing.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                showBluetoothDeviceChooseDialog();
            }
        } else if (requestCode == 10086) {
            // For request code 10086, a returned content URI is forwarded to ChooseImageActivity
            // as ACTION_VIEW data. A result without a URI is ignored.
            if (resultCode == RESULT_OK) {
                // 获得文件路径
                if (data.getData() != null) {
                    Intent viewIntent = new Intent(HomeActivity.this, ChooseImageActivity.class);
                    viewIntent.setAction(Intent.ACTION_VIEW);
                    viewIntent.setData(data.getData());
                    startActivity(viewIntent);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != printManager) {
            printManager.disConnect();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("onRestart: " + isDefaultcon);
        // defaultConnection runs only from here, so it is not called on the first creation of the
        // activity, only on a later return to it.
        if (!isDefaultcon) {
            defaultConnection();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String labelNameFile = SharedPreferencesManager.getLabelNameFile(HomeActivity.this);
        LogUtils.i("onResume labelNameFile: " + labelNameFile);
        // A saved label file shows the preview only if it loads; with no saved file the preview is
        // hidden. The unit and size settings are reloaded either way.
        getUnitLen();
        if (labelNameFile != null) {
            binding.labelView.setVisibility(binding.labelView.getStorageLabel(new File(labelNameFile)) ? View.VISIBLE : View.GONE);
        } else {
            binding.labelView.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the last connection saved in preferences as JSON. If the printer is still
     * connected, only the label is refreshed: the name for type 1, the IP for type 3, otherwise
     * "USB". If not connected, it reconnects by MAC for Bluetooth (cType 1) or by IP on port 9100
     * for Wi-Fi (cType 3).
     */
    private void defaultConnection() {
        isDefaultcon = true;
        Gson gson = new Gson();
        // An empty stored string means no previous connection, and the method does nothing.
        String ls = SPUtils.get(HomeActivity.this, Configs.SP_NAME_LAST_BLE, "").toString();
        if (!TextUtils.isEmpty(ls)) {
            LastConnectBleBean lastConnect = gson.fromJson(ls, LastConnectBleBean.class);
            if (printManager.ismConnectStutus()) {
                if (RTApp.getInstance().getConnType() == 1) {
                    binding.tvHomeBle.setText(lastConnect.getName());
                } else if (RTApp.getInstance().getConnType() == 3) {
                    binding.tvHomeBle.setText(lastConnect.getIp());
                } else {
                    binding.tvHomeBle.setText("USB");
                }
            } else {//直連
                if (lastConnect.getcType() == 1) {//藍芽
                    // With Bluetooth switched off, the reconnect is skipped silently; no enable
                    // prompt is shown.
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        return;
                    }
                    String mac = lastConnect.getMac();
                    LogUtils.i(mac);
                    if (!TextUtils.isEmpty(mac)) {
                        mBluetoothDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
                        LogUtils.i(";;;;" + mBluetoothDevice);
                        lastConState = -1;//将状态重置
                        printManager.connectPrinterByBT(mBluetoothDevice);
                    }
                } else if (lastConnect.getcType() == 3) {//wifi
                    String ip = lastConnect.getIp();
                    LogUtils.i("defaultConnection: mLastConnect.getName()=" + ip);
                    // A non-empty address that isIpAddress rejects ends the attempt.
                    if (!TextUtils.isEmpty(ip) && !printManager.isIpAddress(ip)) {
                        return;
                    }
                    // The saved record provides only the IP, so the reconnect uses port 9100 even
                    // if a different port was typed when it was first connected.
                    WiFiConfigBean wifiConfigBean = new WiFiConfigBean(ip, 9100);
                    lastConState = -1;//将状态重置
                    printManager.connectDevByWifi(wifiConfigBean);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both new-label buttons toggle the same parameter panel.
            case R.id.iv_main_new_label:
            case R.id.iv_main_new_label_mid:
                clickNewLabel();
                break;
            case R.id.iv_main_fast_print_label:
                startActivity(new Intent(HomeActivity.this, ChooseImageActivity.class));
                break;
            case R.id.iv_main_print_label:
                // When connected, the previewed label is printed directly. Otherwise the
                // connection-type dialog opens, and the user must tap print again after
                // connecting.
                if (printManager.ismConnectStutus()) {
                    //直接打印了
                    printManager.printf(binding.labelView, binding.getRoot(), HomeActivity.this, 1);
                } else {
                    doConnect();
                }
                break;
            case R.id.iv_main_label_mode:
                // The callback is a static hook set before the template screen starts. On a pick,
                // it opens the editor with the first key, then clears the hook and the shared key
                // list so no later pick reuses them, and finishes the template screen.
                TemplateActivity.setOnItemClickCallback(new TemplateActivity.OnItemClickCallback() {
                    @Override
                    public void onClick(TemplateActivity activity, List<String> keys) {
                        LabelEditActivity.startActivityByKey(HomeActivity.this, keys.get(0));
                        TemplateActivity.setOnItemClickCallback(null);
                        BigDataTransmission.getKeys().clear();
                        activity.finish();
                    }
                });
                startActivity(new Intent(HomeActivity.this, TemplateActivity.class));
                break;
        }
    }

    /**
     * Fills the size fields and unit titles from labelSize, falling back to "100*150" when none is
     * saved. For example, "100*150" in mm mode shows 100 and 150. In inch mode, each part is
     * parsed as a float and passed through Util.mm2Inch. labelSize must contain a '*' followed by
     * a second part, or size[1] is out of range.
     */
    private void setLabelSize() {
        if (TextUtils.isEmpty(labelSize)) {
            labelSize = "100*150";
        }
        String labelW = "";
        String labelH = "";
        String unitWidth = "";
        String unitHeight = "";
        // The asterisk is escaped because String.split takes a regular expression; "100*150" gives
        // ["100", "150"].
        String[] size = labelSize.split("\\*");
        if (unitLen == 0) {
            unitWidth = getString(R.string.label_unit_mm);
            unitHeight = getString(R.string.label_unit_mm);
            labelW = size[0];
            labelH = size[1];
        } else {
            // In inch mode the displayed strings are the float results, so they may show
            // fractional digits.
            unitWidth = getString(R.string.label_unit_inch);
            unitHeight = getString(R.string.label_unit_inch);
            float labelWf = Util.mm2Inch(Float.parseFloat(size[0]));
            float labelHf = Util.mm2Inch(Float.parseFloat(size[1]));
            labelW = labelWf + "";
            labelH = labelHf + "";
        }
        LogUtils.i("home labelW=" + labelW + ";labelH=" + labelH);
        binding.tvHomeLabelWidthTitle.setText(unitWidth);
        binding.tvHomeLabelHeightTitle.setText(unitHeight);
        binding.tvHomeLabelWidth.setText(labelW);
        binding.tvHomeLabelHeight.setText(labelH);
    }

    private void clickNewLabel() {
        openOrCloseInputRootView();
    }

    /**
     * Slides the panel up from the bottom of the screen and fades the backdrop to 0.7 alpha over
     * 500 ms. Opening an already visible panel does nothing.
     */
    public void openInputRootView() {
        //如果当前页面控件可见说明已经打开
        if (binding.llHomeNewLabelParam.getVisibility() != View.VISIBLE) {
            // The start offset is the screen height minus the panel's top, so the panel begins
            // just below the screen and moves up to its resting position.
            TranslateAnimation translateAnimation = new TranslateAnimation(0,
                    0,
                    getResources().getDisplayMetrics().heightPixels - binding.llHomeNewLabelParam.getTop(),
                    0);
            translateAnimation.setDuration(500);
            binding.llHomeNewLabelParam.startAnimation(translateAnimation);
            binding.llHomeNewLabelParam.setVisibility(View.VISIBLE);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 0.7f);
            alphaAnimation.setDuration(500);
            binding.vHomeNewLabelParam.startAnimation(alphaAnimation);
            binding.vHomeNewLabelParam.setAlpha(0.7f);
            binding.vHomeNewLabelParam.setVisibility(View.VISIBLE);

            // The size fields are refilled from the saved size every time the panel opens,
            // replacing whatever was typed before.
            setLabelSize();
        }
    }

    /**
     * Reverse of openInputRootView: the panel slides back down, the backdrop fades to 0, and both
     * are set to GONE. Calling it when the panel is already gone does nothing.
     */
    public void closeInputRootView() {
        if (binding.llHomeNewLabelParam.getVisibility() != View.GONE) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0,
                    0,
                    0,
                    getResources().getDisplayMetrics().heightPixels - binding.llHomeNewLabelParam.getTop());
            translateAnimation.setDuration(500);
            binding.llHomeNewLabelParam.startAnimation(translateAnimation);
            // Visibility is set right after the animation starts; the running animation still
            // draws the slide-out.
            binding.llHomeNewLabelParam.setVisibility(View.GONE);

            AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 0);
            alphaAnimation.setDuration(500);
            binding.vHomeNewLabelParam.startAnimation(alphaAnimation);
            binding.vHomeNewLabelParam.setAlpha(0f);
            binding.vHomeNewLabelParam.setVisibility(View.GONE);
        }
    }

    /**
     * GONE counts as closed. Any other visibility, including INVISIBLE, is treated as open and
     * gets closed.
     */
    public void openOrCloseInputRootView() {
        if (binding.llHomeNewLabelParam.getVisibility() == View.GONE) {
            openInputRootView();
        } else {
            closeInputRootView();
        }
    }

    /**
     * Shows the connection result on the UI thread. State 0 shows "unconnected" and a failure
     * toast. State 1 shows the device name, the Wi-Fi config, or "USB" with a matching icon, then
     * a connected toast. Any other state changes nothing.
     */
    private void doConState(PrinterInterface printer, int conState) {
        // The connection type is read before posting, so it reflects the type at the moment the
        // callback arrives.
        int connType = RTApp.getInstance().getConnType();
        LogUtils.i("Home doConState: " + conState + ";" + connType);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (conState) {
                    case 0://连接失败
                        // On failure, mWillConnect is cleared so that a pending Bluetooth choice
                        // is no longer marked.
                        binding.tvHomeBle.setText(getResources().getString(R.string.unconnected));
                        if (mWillConnect) {
                            mWillConnect = false;
                        }
                        toast(R.string.connection_fail);
                        break;
                    case 1://已连接
                        if (connType == 1) {//蓝牙
                            mWillConnect = false;
                            // If no Bluetooth device is recorded, the method returns before the
                            // label, icon and connected toast are updated.
                            if (mBluetoothDevice == null) {
                                return;
                            }
                            binding.tvHomeBle.setText(mBluetoothDevice.getName());
                            binding.ivConnetType.setVisibility(View.VISIBLE);
                            binding.ivConnetType.setImageResource(R.drawable.ic_ble_white);
                        } else if (connType == 3) {//wifi
                            binding.ivConnetType.setVisibility(View.VISIBLE);
                            binding.ivConnetType.setImageResource(R.drawable.ic_wifi_white);
                            // The Wi-Fi label is the toString of the printer's config object.
                            binding.tvHomeBle.setText(printer.getConfigObject().toString());
                        } else {
                            binding.ivConnetType.setVisibility(View.GONE);
                            binding.tvHomeBle.setText("USB");
                        }
                        toast(R.string.connected);
                        break;
                }
            }
        });
    }

    /**
     * Posts the toast to the UI thread and uses the application context, so it can be called from
     * printer callbacks as well.
     */
    private void toast(final int msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RTApp.getInstance(), getString(msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for the connection type. Item 0 starts the Bluetooth permission check, item 1 opens the
     * saved Wi-Fi list, and any other item opens the USB chooser.
     */
    private void doConnect() {
        AlertDialogUtils.showSelectDialog(HomeActivity.this, getResources().getStringArray(R.array.arr_connect_Type),
                getResources().getString(R.string.str_connect_Type), new AlertDialogUtils.SelectCallBack() {
                    @Override
                    public void onClick(int item) {
                        LogUtils.i("Connect type: " + item);
                        if (item == 0) {//bluetooth
                            requstPermission();
                        } else if (item == 1) {//wifi
                            List listWifi = SPUtils.getSpDataList(HomeActivity.this, Configs.SP_WIFI_IP);
                            LogUtils.i("spDataList: " + listWifi.size());
                            // An empty history gets one default address. It is stored only if a
                            // connect from the popup later saves the list.
                            if (listWifi.size() == 0) {
                                listWifi.add("192.168.0.1");
                            }
                            popupWifiList("Wifi", listWifi);
                        } else {//usb
                            connectUSB();
                        }
                    }
                });
    }

    /**
     * Lets the user pick a USB device, then connects with a broadcast PendingIntent whose action
     * is the package name. The dialog is dismissed once the connect call is made.
     */
    private void connectUSB() {
        UsbDeviceChooseDialog deviceChooseDialog = new UsbDeviceChooseDialog();
        deviceChooseDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationInfo().packageName);
                UsbDevice usbDevice = (UsbDevice) parent.getAdapter().getItem(position);
                PendingIntent pendingIntent = null;
                // Android 12 (S) and later require an explicit mutability flag on PendingIntent,
                // so FLAG_IMMUTABLE is passed there and no flags are passed on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(HomeActivity.this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(HomeActivity.this, 0, intent, 0);
                }
                UsbConfigBean usbConfigBean = new UsbConfigBean(HomeActivity.this, usbDevice, pendingIntent);
                lastConState = -1;//将状态重置
                printManager.connectDevByUsb(usbConfigBean, (UsbManager) getSystemService(Context.USB_SERVICE));
                deviceChooseDialog.dismiss();
            }
        });
        deviceChooseDialog.show(getFragmentManager(), null);
    }

    /**
     * A device without a Bluetooth adapter gets a not-supported toast. If Bluetooth is off, the
     * system enable prompt is shown and its result arrives in onActivityResult. Otherwise the
     * chooser opens directly.
     */
    private void connectByBluetooth() {
        if (mBluetoothAdapter == null) {
            ToastUtil.showShortToast(getResources().getString(R.string.tip_no_support));
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            showBluetoothDeviceChooseDialog();
        }
    }

    //获取屏幕宽度并保存到RTApp
    private void getScreenWidth() {
        // The saved value is the display width minus 50 pixels; for example, 1080 is stored as
        // 1030.
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        LogUtils.i("getScreenWidth：" + width);
        RTApp.getInstance().setmScreenWidth(width - 50);
    }

    //请求权限
    public void requstPermission() {
        //蓝牙权限
        String[] perms;
        // Above API 30, BLUETOOTH_CONNECT and BLUETOOTH_SCAN are requested along with fine
        // location; earlier versions request only fine location.
        if (Build.VERSION.SDK_INT > 30) {
            perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        } else {
            perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
        // If the permissions are already granted, it connects straight away. Otherwise the answer
        // arrives through onPermissionsGranted or onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //没有权限
            EasyPermissions.requestPermissions(this, getString(R.string.apppermission), REQUEST_ENABLE_BT, perms);
        } else {
            connectByBluetooth();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result to EasyPermissions is what calls onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermission
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The only permission request here is the Bluetooth one, so a grant always continues to
        // connectByBluetooth without checking requestCode.
        connectByBluetooth();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * Shows a full-screen popup listing saved IPs, with editable IP and port fields. Tapping a row
     * copies it into the IP field. OK validates the address, records it in the history, connects,
     * and closes the popup.
     */
    private void popupWifiList(String title, List<String> datas) {
        View view = getLayoutInflater().inflate(R.layout.popup_layout_edit, null);
        TextView titleview = view.findViewById(R.id.popup_layout_title);
        titleview.setText(title);
        ListView listView = view.findViewById(R.id.popup_layout_listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(HomeActivity.this, R.layout.popuplist_item_simple, R.id.pupoplist_item_tv);
        for (String data : datas) {
            adapter.add(data);
        }
        listView.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        EditText et_wifi_ip = view.findViewById(R.id.et_wifi_ip);
        EditText et_wifi_port = view.findViewById(R.id.et_wifi_port);
        // The IP field starts with the last entry, which is the most recently added address.
        et_wifi_ip.setText(datas.get(datas.size() - 1));
        view.findViewById(R.id.popup_layout_quxiao).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.popup_layout_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String ip = et_wifi_ip.getText().toString();
                String port = et_wifi_port.getText().toString();
                // An empty port means 9100.
                if (TextUtils.isEmpty(port)) {
                    port = "9100";
                }
                if (!printManager.isIpAddress(ip)) {
                    toast(R.string.str_ip_address_invalid);
                } else {
                    if (!datas.contains(ip)) {
                        // With 10 or more entries, the oldest is dropped before adding, so the
                        // saved list stays at 10.
                        if (datas.size() > 9) {
                            datas.remove(0);
                        }
                        datas.add(ip);
                        SPUtils.setSpDataList(HomeActivity.this, Configs.SP_WIFI_IP, datas);
                    }

                    configObj = new WiFiConfigBean(ip, Integer.parseInt(port));

                    // Resetting lastConState makes the first state from this connection reach
                    // doConState even if it matches the previous one.
                    lastConState = -1;
                    printManager.connectDevByWifi(configObj);
                    popupWindow.dismiss();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cursor is moved to the end so the user can edit the chosen address.
                et_wifi_ip.setText(datas.get(position));
                et_wifi_ip.setSelection(et_wifi_ip.getText().toString().length());
            }
        });
    }
}
