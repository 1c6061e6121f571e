/*
 * Hosts the label editor: a LabelView canvas above a three-page ViewPager of tool grids (label
 * actions, insertable elements, and an attribute page), plus printer connection over Bluetooth,
 * Wi-Fi or USB. onCreate finds the views, builds the grid models and pages, registers on EventBus,
 * then loads whatever label the launching intent names: the stored default, a file, a template
 * key, or a blank sized label. A grid tap runs that model's processData, which either edits the
 * canvas directly or starts a picker or scanner. Those results return through onActivityResult,
 * takeSuccess or the icon dialog's background load. Saving is asynchronous, so the mIsNeedFinish
 * and mIsNeedClear flags record what onSaved must do when a SaveSuccessedBean event arrives.
 */
package com.calviren.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhotoFragmentActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.calviren.app.R;
import com.calviren.app.activity.set.SettingActivity;
import com.calviren.app.adapter.LabelAndInsertGridAdapter;
import com.calviren.app.adapter.ViewPagerEditAdapter;
import com.calviren.app.base.RTApp;
import com.calviren.app.ble.BluetoothDeviceChooseDialog;
import com.calviren.app.configs.Configs;
import com.calviren.app.control.BaseControl;
import com.calviren.app.control.BitmapControl;
import com.calviren.app.control.DataControl;
import com.calviren.app.control.LineControl;
import com.calviren.app.control.QcControl;
import com.calviren.app.control.QrControl;
import com.calviren.app.control.RectangleControl;
import com.calviren.app.control.TextControl;
import com.calviren.app.dialog.LabelIconDialog;
import com.calviren.app.eventbus.SaveSuccessedBean;
import com.calviren.app.eventbus.ToHome;
import com.calviren.app.fragment.RtLabelAndInsertFm;
import com.calviren.app.manager.CodeManager;
import com.calviren.app.manager.PopupWindowManager;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.manager.TemplateManager;
import com.calviren.app.model.LabelAndInsertModel;
import com.calviren.app.usb.UsbDeviceChooseDialog;
import com.calviren.app.utils.AlertDialogUtils;
import com.calviren.app.utils.BigDataTransmission;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.utils.PermissionUtil;
import com.calviren.app.utils.SPUtils;
import com.calviren.app.utils.ToastUtil;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.bean.WiFiConfigBean;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.decode.ImageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Extends TakePhotoFragmentActivity so image picks, with or without crop, arrive in takeSuccess.
 * EasyPermissions callbacks send a granted camera or Bluetooth permission back to the action that
 * asked for it.
 */
public class LabelEditActivity extends TakePhotoFragmentActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Opens the scanner at once if camera access is already held. Otherwise it asks with request
     * code REQUEST_ENABLE_BT (101), and onPermissionsGranted starts the scanner when that code
     * comes back granted.
     */
    public void requstPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(LabelEditActivity.this, perms)) {
            jump2Scan();
        } else {
            EasyPermissions.requestPermissions(LabelEditActivity.this,
                    getString(R.string.apppermission),
                    REQUEST_ENABLE_BT,
                    perms);
        }
    }

    /**
     * Fine location is requested on every version. From Android 12 (API 31, S), BLUETOOTH_CONNECT
     * and BLUETOOTH_SCAN are runtime permissions too, so they are added. Request code 102 tells
     * onPermissionsGranted to continue to connectByBluetooth.
     */
    public void requstBTPermission() {
        String[] perms;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN};
        }else {
            perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
        if (EasyPermissions.hasPermissions(LabelEditActivity.this, perms)) {
            connectByBluetooth();
        } else {
            EasyPermissions.requestPermissions(LabelEditActivity.this,
                    getString(R.string.apppermission),
                    102,
                    perms);
        }
    }

    /**
     * Denial is not handled: the scan or connection that asked does not start, and the user has to
     * tap again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which turns it into onPermissionsGranted and
        // onPermissionsDenied calls on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Code 101 here is the camera request from requstPermission. The same value in
        // onActivityResult marks the Bluetooth enable prompt instead; the two callbacks read it
        // separately.
        if (requestCode == REQUEST_ENABLE_BT) {
            jump2Scan();
        } else if(requestCode == 102){
            connectByBluetooth();
        }

    }
    /**
     * Receives the trimmed text typed into et_print_content while an input session is open. It is
     * set by inputContent and dropped by cancelInput.
     */
    public interface InputContentCallBack {
        void callBack(String content);
    }

    public interface SelectFileLister {
        void callBack(Intent intent);
    }

    /**
     * Default adapter taken in initData. It is null on devices without Bluetooth, which
     * connectByBluetooth checks first.
     */
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Exposes the canvas and the layout root to other classes; both are assigned in initView.
     */
    public LabelView getLabel_view() {
        return label_view;
    }

    public View getRoot() {
        return root;
    }

    private LabelView label_view;
    private View root;
    private ImageView iv_edit_multiple_and_single;
    /**
     * Grid model for the single/multiple toggle, created in getLabelModels. Its icon and text are
     * rewritten whenever the selection mode changes.
     */
    private LabelAndInsertModel singleAndMany;
    private ImageView iv_edit_text_small;
    private ImageView iv_edit_text_big;
    private ImageView iv_edit_print;
    private ImageView iv_edit_delete;
    private ViewPager vp_print_content;
    private RadioGroup rg_edit;
    private RadioButton rb_edit_label;
    private RadioButton rb_edit_insert;
    private RadioButton rb_edit_att;
    private ViewPagerEditAdapter viewPagerEditAdapter;
    private ImageView iv_show;
    private Context context;
    private CodeManager codeManager;
    /**
     * Label-page models in fixed order: new, open, save, save as, copy, lock, single/multiple,
     * setting. changLock reads index 5, the lock entry.
     */
    List<LabelAndInsertModel> labelModels;
    /**
     * Pager pages in order: label tools (0), insert tools (1), attribute page (2). These indices
     * match the radio buttons and onPageSelected.
     */
    private List<Fragment> fragments;
    private PrintManager printManager;
    private boolean isProSelectFolder = true;//另存时是否让用户选择文件夹
    /**
     * Same object as fragments.get(0); kept so mode and lock changes can refresh its grid.
     */
    private RtLabelAndInsertFm labelFragment = null;
    private TextView tv_edit_back;
    /**
     * Set when closing was requested. onSaved(SaveSuccessedBean) ends the activity only if this is
     * still true when the save completes.
     */
    private boolean mIsNeedFinish;
    /**
     * Set by the Save choice in newLabel. onSaved clears the canvas and resets the name once the
     * save succeeds, then turns the flag off.
     */
    private boolean mIsNeedClear;
    private LinearLayout ll_print_chang_content;
    private TextView tv_print_cancel;
    private TextView tv_print_determine;
    private EditText et_print_content;
    /**
     * Text of the current control when input began. tv_print_cancel restores it unless it is
     * empty.
     */
    private String mBeforeText;
    private TextView tv_cmd_mode;
    /**
     * Non-null only during an input session that wants every edit; afterTextChanged forwards text
     * only while this is set.
     */
    private InputContentCallBack inputContentCallBack;

    private boolean isChangContentByEt = true;//判断输入框内容是否以编辑框的内容改变


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_edit);
        context = this;
        // initView must come first because the next two calls use the views it finds. initData
        // must precede initLister, which reads the fragments list and label_view listeners.
        initView();
        initData();
        initLister();
        // Opens on the insert tools page (index 1) without animation.
        vp_print_content.setCurrentItem(1,false);
        TemplateManager.getInstance(this);

    }


    /**
     * 跳首页
     * @param toHome
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaved(ToHome toHome) {
        // Back to the running Home rather than a second one (whose onDestroy would disconnect).
        startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Calls the parent finish directly so the overridden finish below does not prompt to save.
        super.finish();
    }

    /**
     * 重写退出方法
     */
    @Override
    public void finish() {
        // With unsaved changes the outcome is deferred. Save starts an asynchronous save and
        // leaves closing to onSaved. No Save closes at once. The third choice clears mIsNeedFinish
        // so a later save does not close the screen.
        if (label_view.isNeedSave()){
            AlertDialogUtils.showIsSaveDialog(this, new AlertDialogUtils.DialogCallBack() {
                @Override
                public void save() {
                    mIsNeedFinish = true;
                    label_view.save();
                }

                @Override
                public void noSave() {
                    // Goes to the parent finish. Calling finish() here would run this override
                    // again and show the same dialog, since the label still needs saving.
                    LabelEditActivity.super.finish();
                }

                @Override
                public void againReflect() {
                    mIsNeedFinish = false;
                }
            });
        }else super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaved(SaveSuccessedBean successedBean) {
        // mIsNeedFinish wins over mIsNeedClear, so a save made while closing always ends the
        // activity.
        if (mIsNeedFinish) {
            super.finish();
        } else if (mIsNeedClear) {
            mIsNeedClear = false;
            label_view.clear();
            label_view.setName(getResources().getString(R.string.no));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initLister; otherwise the bus would keep a reference to,
        // and post to, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Last device picked in the Bluetooth list.
     */
    private BluetoothDevice mBluetoothDevice;
    /**
     * Last Wi-Fi target, built from the popup's address and port.
     */
    private WiFiConfigBean configObj;

    /**
     * Serves as the camera permission request code and as the Bluetooth enable prompt's request
     * code.
     */
    private final int REQUEST_ENABLE_BT = 101;

    private void doConnect() {
        // Offers the connection types from R.array.arr_connect_Type. Position 0 goes through the
        // Bluetooth permission check, 1 opens the Wi-Fi address popup, and any other position
        // lists USB devices.
        AlertDialogUtils.showSelectDialog(LabelEditActivity.this, getResources().getStringArray(R.array.arr_connect_Type), getResources().getString(R.string.str_connect_Type), new AlertDialogUtils.SelectCallBack() {
            @Override
            public void onClick(int position) {
                LogUtils.i("doConnect onClick: "+ position);
                if (position == 0) {
                    requstBTPermission();
                } else if (position == 1){
                    List<String> spDataList = SPUtils.getSpDataList(LabelEditActivity.this, Configs.SP_WIFI_IP);
                    LogUtils.i("spDataList: "+ spDataList.size());
                    // With no saved address a default is shown. It is only stored if the user then
                    // connects to a different, new address, because the OK handler saves the whole
                    // list including it.
                    if (spDataList.size() == 0) spDataList.add("192.168.0.1");
                    popupWifiList("Wifi", spDataList);
                }else {
                    connectUSB();
                }
            }
        });
    }

    /**
     * 打开usb列表
     */
    private void connectUSB() {
        UsbDeviceChooseDialog usbChooseDialog = new UsbDeviceChooseDialog();
        usbChooseDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationInfo().packageName);
                UsbDevice usbDevice = (UsbDevice) parent.getAdapter().getItem(position);
                PendingIntent pendingIntent = null;
                // Android 12 (S) and later require a mutability flag on every PendingIntent, so
                // FLAG_IMMUTABLE is passed there; older versions accept 0. The broadcast action is
                // the app's package name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    pendingIntent = PendingIntent.getBroadcast(LabelEditActivity.this, 0, new Intent(getApplicationInfo().packageName), PendingIntent.FLAG_IMMUTABLE);
                }else {
                    pendingIntent = PendingIntent.getBroadcast(LabelEditActivity.this, 0, new Intent(getApplicationInfo().packageName), 0);
                }
                UsbConfigBean usbConfigBean = new UsbConfigBean(LabelEditActivity.this, usbDevice, pendingIntent);
                // Reset before each connection attempt, as on the Bluetooth and Wi-Fi paths.
                lastConState = -1;
                printManager.connectDevByUsb(usbConfigBean, (UsbManager) getSystemService(USB_SERVICE));
                usbChooseDialog.dismiss();
            }
        });
        // Shown through the platform fragment manager, like the Bluetooth list dialog.
        usbChooseDialog.show(getFragmentManager(),null);
    }


    /**
     * A null adapter means the device has no Bluetooth. If Bluetooth is off, the system enable
     * prompt is shown first, and onActivityResult opens the list once it is on.
     */
    private void connectByBluetooth() {
        if (mBluetoothAdapter == null) {
            ToastUtil.showShortToast(getResources().getString(R.string.tip_no_support));
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // onActivityResult opens the device list only on RESULT_OK, so refusing the enable
            // prompt ends the flow.
            startActivityForResult(intent, REQUEST_ENABLE_BT);
        } else {
            showBluetoothDeviceChooseDialog();
        }

    }

    private void showBluetoothDeviceChooseDialog() {
        BluetoothDeviceChooseDialog bluetoothDeviceChooseDialog = new BluetoothDeviceChooseDialog();
        bluetoothDeviceChooseDialog.setOnDeviceItemClickListener(new BluetoothDeviceChooseDialog.onDeviceItemClickListener() {
            @Override
            public void onDeviceItemClick(BluetoothDevice device) {
                mBluetoothDevice = device;
                // A printer already connected is disconnected first; the chosen one connects then.
                if (PrintManager.getInstance(LabelEditActivity.this).ismConnectStutus()) {
                    PrintManager.getInstance(LabelEditActivity.this).disConnect();
                }
                {
                    LogUtils.d("onDeviceItemClick: mBluetoothDevice="+mBluetoothDevice);
                    // An exception thrown synchronously by connectPrinterByBT is caught, logged
                    // and reported with a connection_fail toast.
                    try {
                        ToastUtil.showShortToast(getString(R.string.connect_now));
                        lastConState = -1;

                        printManager.connectPrinterByBT(mBluetoothDevice);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast(getString(R.string.connection_fail));
                    }
                }
            }
        });
        bluetoothDeviceChooseDialog.show(getFragmentManager(),null);
    }

    /**
     * 改变删除按钮
     */
    private void changLabel() {
        initDeleteLabel();
    }

    /**
     * 改变单选多选按钮样式
     */
    private void initSingleAndMultipleLabel() {
        // Only reads the current mode. Unlike changSingleAndMultipleLabel it sets nothing and
        // shows no toast, which suits startup. labelFragment must already be assigned; initData
        // does that before initSmallLabel.
        int mode = label_view.getMODE();
        if (mode == LabelView.SINGLE_MODE) {
            iv_edit_multiple_and_single.setImageResource(R.mipmap.toolbtn_single);
            singleAndMany.setBitmap(getBitmap(R.mipmap.toolact_single));
            singleAndMany.setDesc(getString(R.string.single));
        } else if (mode == LabelView.MANY_MODE) {
            iv_edit_multiple_and_single.setImageResource(R.mipmap.toolbtn_multiple);
            singleAndMany.setBitmap(getBitmap(R.mipmap.toolact_multiple));
            singleAndMany.setDesc(getString(R.string.more));
        }
        labelFragment.notifyDataSetChanged();
    }

    /**
     * 单选改多选切换
     */
    private void changSingleAndMultipleLabel() {
        // Switches between the two modes and keeps the toolbar button and grid entry in step, then
        // toasts the new mode. A mode value other than these two changes nothing except the grid
        // refresh at the end.
        int mode = label_view.getMODE();
        if (mode == LabelView.MANY_MODE) {
            iv_edit_multiple_and_single.setImageResource(R.mipmap.toolbtn_single);
            label_view.setMode(LabelView.SINGLE_MODE);
            singleAndMany.setBitmap(getBitmap(R.mipmap.toolact_single));
            singleAndMany.setDesc(getString(R.string.single));
            Util.ToastText(context, getString(R.string.current_single));
        } else if (mode == LabelView.SINGLE_MODE) {
            iv_edit_multiple_and_single.setImageResource(R.mipmap.toolbtn_multiple);
            label_view.setMode(LabelView.MANY_MODE);
            singleAndMany.setBitmap(getBitmap(R.mipmap.toolact_multiple));
            singleAndMany.setDesc(getString(R.string.more));
            Util.ToastText(context, getString(R.string.current_more));
        }
        labelFragment.notifyDataSetChanged();
    }

    /**
     * 根据当前可不可以删除切换删除样式
     */
    private void initDeleteLabel() {
        // When enabled, the icon is shown untinted. When disabled, it is tinted with
        // edit_no_select using MULTIPLY, which darkens the icon's own colors rather than replacing
        // them.
        if (label_view.isCanDelete()) {
            iv_edit_delete.setEnabled(true);
            Drawable drawable = getResources().getDrawable(R.mipmap.toolbtn_delete);
            drawable.clearColorFilter();
            iv_edit_delete.setImageDrawable(drawable);
        } else {
            iv_edit_delete.setEnabled(false);
            Drawable drawable = getResources().getDrawable(R.mipmap.toolbtn_delete);
            drawable.setColorFilter(getResources().getColor(R.color.edit_no_select), PorterDuff.Mode.MULTIPLY);
            iv_edit_delete.setImageDrawable(drawable);
        }
    }

    /**
     * 取消显示数据输入Pop
     */
    public void cancelInput() {
        // Ends an input session. Dropping the callback first stops afterTextChanged from
        // forwarding further edits; then the panel is hidden and the keyboard closed.
        inputContentCallBack = null;
        ll_print_chang_content.setVisibility(View.GONE);
        Util.closeInput(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so initDataByIntent, which reads getIntent, sees
        // the new extras instead of the launching ones.
        setIntent(intent);
        initDataByIntent();
    }

    /**
     * 显示数据输入Pop
     */
    public void inputContent(InputContentCallBack callBack) {
        // Set false before setText below so the afterTextChanged that setText fires is swallowed
        // instead of pushed back into the control. afterTextChanged sets it true again.
        isChangContentByEt = false;//输入框获取焦点
        inputContentCallBack = callBack;
        // Needs a current control; it is read several times below, and a null one would fail here.
        mBeforeText = label_view.getCurrentControl().getText();
        et_print_content.setText(label_view.getCurrentControl().getText());
        if (label_view.getCurrentControl() instanceof QcControl){
            et_print_content.setInputType(InputType.TYPE_CLASS_TEXT);
        }else {
            et_print_content.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        String curContent = label_view.getCurrentControl().getText().toString();
        // The edit itself happens in the shared PopupWindowManager popup. It is prefilled with the
        // current text, and whatever its callback delivers goes to changContent on the control
        // that is current at that moment.
        PopupWindowManager manager = PopupWindowManager.getInstance(this);
        if (label_view.getCurrentControl() instanceof QcControl){
            manager.changOrdinaryInputType(InputType.TYPE_CLASS_TEXT);
        }else {
            manager.changOrdinaryInputType(InputType.TYPE_CLASS_TEXT);
        }
        manager.setEt_pop(curContent);
        manager.setPopCallback(new PopupWindowManager.PopCallback() {
            @Override
            public void callBack(String content) {
                label_view.getCurrentControl().changContent(content);
            }
        });
        manager.showPopupWindow(getString(R.string.please_enter_content), "", "", root);
    }

    private void changFragment() {
        // The attribute page shows the selected control's own fragment only in single mode with a
        // control selected. With nothing selected, or in multiple mode, it shows the canvas's
        // fragment. A null fragment leaves the page as it was.
        BaseControl currentControl = label_view.getCurrentControl();
        Fragment fragment;
        if (currentControl == null  || label_view.getMODE() != LabelView.SINGLE_MODE){
            fragment = label_view.getFragment();
        }else {
            fragment = currentControl.getFragment();
        }
        if (null != fragment) {

            viewPagerEditAdapter.setFragment(fragment);
        }
    }

    private void initLister() {
        // Registered here, after initView and initData, so onSaved can only arrive once label_view
        // exists. onDestroy unregisters.
        EventBus.getDefault().register(this);
        tv_edit_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that a save started from the coming dialog should end the activity;
                // finish() then decides whether a dialog appears at all.
                mIsNeedFinish = true;
                finish();
            }
        });
        tv_print_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ends the session and puts back the text captured in inputContent. An
                // empty original is not restored, so the control keeps its edited text.
                cancelInput();
                if (!TextUtils.isEmpty(mBeforeText)) {
                    label_view.getCurrentControl().changContent(mBeforeText);
                }
            }
        });
        tv_print_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the session, since edits were already applied as they were
                // typed.
                cancelInput();
            }
        });
        et_print_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A false flag means this change came from inputContent's own setText, so it is
                // skipped once. Otherwise the trimmed text, e.g. "  abc " becoming "abc", always
                // goes to the callback but reaches the control only when non-empty, so clearing
                // the field never empties the control.
                if (isChangContentByEt){
                    if (et_print_content == null) return;
                    String text = et_print_content.getText().toString().trim();
                    if (inputContentCallBack != null){
                        inputContentCallBack.callBack(text);
                        if (!TextUtils.isEmpty(text) ){
                            label_view.getCurrentControl().changContent(text);
                        }
                    }
                }else {
                    isChangContentByEt = true;
                }
            }
        });
        iv_edit_multiple_and_single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changSingleAndMultipleLabel();
            }
        });
        iv_edit_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                label_view.deleteCurrent();
            }
        });

        setLabelViewLister();

        // Both grids pass a tap to the tapped model's processData. These locals shadow the field
        // and refer to pages 0 and 1 of fragments.
        RtLabelAndInsertFm labelFragment = (RtLabelAndInsertFm) fragments.get(0);
        labelFragment.setGridViewItemClick(new RtLabelAndInsertFm.GridViewItemClick() {
            @Override
            public void onClick(int position, LabelAndInsertGridAdapter adapter) {
                labelFragment.getModels().get(position).processData();
            }
        });
        RtLabelAndInsertFm insertFragment = (RtLabelAndInsertFm) fragments.get(1);
        insertFragment.setGridViewItemClick(new RtLabelAndInsertFm.GridViewItemClick() {
            @Override
            public void onClick(int position, LabelAndInsertGridAdapter adapter) {
                insertFragment.getModels().get(position).processData();
            }
        });
        vp_print_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the radio buttons in step when the user swipes; the page indices follow
                // the order of fragments.
                if (i == 0) {
                    rg_edit.check(R.id.rb_edit_label);
                } else if (i == 1) {
                    rg_edit.check(R.id.rb_edit_insert);
                } else if (i == 2) {
                    rg_edit.check(R.id.rb_edit_att);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        rb_edit_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false turns off the page animation; onPageSelected then checks the same button
                // again.
                vp_print_content.setCurrentItem(0,false);
            }
        });
        rb_edit_insert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vp_print_content.setCurrentItem(1,false);
            }
        });
        rb_edit_att.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vp_print_content.setCurrentItem(2,false);
            }
        });
        iv_edit_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                printf();
            }
        });
    }

    /**
     * 设置LabelView的监听事件
     */
    private void setLabelViewLister() {
        label_view.setCloseInputLister(new LabelView.CloseInputLister() {
            @Override
            public void close() {
                // Lets the canvas end an open input session.
                cancelInput();
            }
        });
        //设置当前是否有移动位置权限
        label_view.setHasMoveLabelPermissionsLister(new BaseControl.HasMoveLabelPermissionsLister() {
            @Override
            public void chang(boolean is) {
                // The lock entry reflects whether the current control may be moved.
                changLock(is);
            }
        });
        //设置双击事件
        label_view.setOnDoubleClickView(new LabelView.OnDoubleClickView() {
            @Override
            public void onClick(LabelView labelView) {
                // A double-click opens the input popup with no callback, so typing in
                // et_print_content is not forwarded during this session.
                inputContent(null);
            }
        });
        //当点击某控件时时的改变事件
        label_view.setFocusChangLister(new LabelView.FocusChangLister() {
            @Override
            public void changOfSingle() {//单选某控件
                // Any selection change ends the input session, then refreshes the delete button
                // and the attribute page.
                cancelInput();
                changLabel();
                changFragment();
            }

            @Override
            public void changOfMore() {//多选某控件
                cancelInput();
                changLabel();
                changFragment();
            }

            @Override
            public void chang(BaseControl baseControl) {//当某控件位置改变时
                if (null != baseControl) {
                    // A null control leaves the lock entry as it was.
                    changLock(baseControl.isHasMoveLabelPermissions());
                }
            }

            @Override
            public void changOfAll() {//多选全选

            }
        });
    }

    private void printf() {
        // When no printer is connected, the tap only starts connecting; printing needs another tap
        // once connected. The last argument, 2, is passed to PrintManager as given.
        if (printManager.ismConnectStutus()){
            printManager.printf(label_view, root, this, 2);
        }else {
            doConnect();
        }
    }

    private Bitmap getBitmap(int id) {
        try {
            // Returns null when decoding throws, so a grid model can end up without an icon.
            return BitmapFactory.decodeResource(getResources(), id);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Index 5 is the lock entry from getLabelModels; true shows the locked icon and text. The
     * adapter refresh makes the grid redraw the changed model.
     */
    private void changLock(boolean is) {
        if (is) {
            LabelAndInsertModel model = labelModels.get(5);
            model.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.toolact_lock));
            model.setDesc(getString(R.string.lock));

        } else {
            LabelAndInsertModel model = labelModels.get(5);
            model.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.toolact_unlock));
            model.setDesc(getString(R.string.un_lock));

        }
        labelFragment.getAdapter().notifyDataSetChanged();
    }

    private void show() {
        // Renders the canvas into its drawing cache and copies the bitmap, because disabling the
        // cache frees it. The copy then replaces the pager as a preview image.
        label_view.setDrawingCacheEnabled(true);
        // 把一个View转换成图片
        label_view.buildDrawingCache();
        Bitmap cacheBmp = Bitmap.createBitmap(label_view.getDrawingCache());
        label_view.setDrawingCacheEnabled(false);
        vp_print_content.setVisibility(View.GONE);
        iv_show.setVisibility(View.VISIBLE);
        iv_show.setImageBitmap(cacheBmp);
    }

    private void initData() {
        // getDefaultAdapter returns null on devices without Bluetooth.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        codeManager = CodeManager.getInstance(context);
        // The label models must exist before initSmallLabel, which updates singleAndMany, and
        // getLabelModels is what creates it.
        labelModels = getLabelModels();
        List<LabelAndInsertModel> insertModels = getInsertModels();
        fragments = new ArrayList<>();
        RtLabelAndInsertFm labelFm = new RtLabelAndInsertFm();
        labelFm.setModels(labelModels);
        RtLabelAndInsertFm insertFm = new RtLabelAndInsertFm();
        insertFm.setModels(insertModels);
        labelFragment = labelFm;
        fragments.add(labelFm);
        fragments.add(insertFm);
        // Page 2 starts as the canvas's own fragment; changFragment swaps it when the selection
        // changes.
        fragments.add(label_view.getFragment());
        viewPagerEditAdapter = new ViewPagerEditAdapter(getSupportFragmentManager(), fragments);
        vp_print_content.setAdapter(viewPagerEditAdapter);

        initSmallLabel();
        mIsNeedFinish = false;
        // printManager is assigned before initDataByIntent, which sets the label shape on it.
        printManager = PrintManager.getInstance(context);
        initDataByIntent();

    }

    private void initDataByIntent() {
        Intent intent = getIntent();
        // Sources are tried in order: the stored default label when isGetStorage is true, then a
        // file path, then a template looked up by key, and finally a blank label of default size.
        // Name, size and shape extras apply only to the last two cases.
        boolean getStorage = intent.getBooleanExtra("isGetStorage", false);
        // Only a template picked on TemplateActivity (opened by key) keeps the index that pick set.
        if (intent.getStringExtra("key") == null) RTApp.getInstance().setIndexSYSTemplate(0);
        if (getStorage) {
            label_view.getStorageLabelDefault();
        } else {
            String filePath = intent.getStringExtra("filePath");
            if (filePath != null) {
                label_view.getStorageLabel(new File(filePath));
            } else {
                String key = intent.getStringExtra("key");
                // If BigDataTransmission yields no JSON for the key, the label falls back to
                // initSize.
                String templateJson = BigDataTransmission.get(key);
                if (templateJson != null) {
                    label_view.getStorageLabel(templateJson);
                } else {
                    label_view.initSize();
                }
                String labelName = intent.getStringExtra("labelName");
                String labelWidth = intent.getStringExtra("labelWidth");
                String labelHeight = intent.getStringExtra("labelHeight");
                // Shape 1 turns on circle drawing, and the same value goes to PrintManager so the
                // print matches. Any other value, including the default 0, turns circle drawing
                // off.
                int labelShape = intent.getIntExtra("labelShape", 0);
                label_view.setDrawCircle(labelShape == 1);
                printManager.setLabelShape(labelShape);
                if (!TextUtils.isEmpty(labelName)) {
                    label_view.setName(labelName);
                }
                if (!TextUtils.isEmpty(labelWidth)) {
                    // Width and height arrive as strings parsed with Float.valueOf, so "40" gives
                    // 40.0f. An empty or missing value keeps the size set by the template or by
                    // initSize.
                    label_view.setLabelWidth(Float.valueOf(labelWidth));
                }
                if (!TextUtils.isEmpty(labelHeight)) {
                    label_view.setLabelHeight(Float.valueOf(labelHeight));
                }
            }
        }
    }

    /**
     * 初始化小标签栏
     */
    private void initSmallLabel() {
        // Brings the delete button and the single/multiple entry in line with the canvas state at
        // startup.
        initDeleteLabel();
        initSingleAndMultipleLabel();
    }

    private List<LabelAndInsertModel> getInsertModels() {
        // Insert-page entries. Each processData adds a new control of its kind to the canvas, or
        // starts a flow whose result adds one later.
        List<LabelAndInsertModel> lists = new ArrayList<>();
        LabelAndInsertModel text = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_text), getString(R.string.text)) {
            @Override
            public void processData() {

                label_view.addControl(new TextControl(label_view, context));
            }
        };
        lists.add(text);


        LabelAndInsertModel code = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_barcode), getString(R.string.qc_code)) {
            @Override
            public void processData() {
                QcControl qcControl = new QcControl(label_view, context);
                label_view.addControl(qcControl);
            }
        };
        lists.add(code);
        LabelAndInsertModel qr = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_qrcode), getString(R.string.qr_code)) {
            @Override
            public void processData() {
                QrControl qrControl = new QrControl(label_view, context);
                label_view.addControl(qrControl);
            }
        };
        lists.add(qr);
        LabelAndInsertModel icon = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_image), getString(R.string.picture)) {
            @Override
            public void processData() {
                // Below Android 13 (TIRAMISU), the TakePhoto flow in selectImage is used. From 13
                // on, an ACTION_GET_CONTENT pick runs with request code 10086, and
                // onActivityResult sends the picked image to CropImage.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                    selectImage();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(intent, 10086);
                }
            }
        };
        lists.add(icon);
        LabelAndInsertModel graphics = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_line), getString(R.string.link)) {
            @Override
            public void processData() {

                label_view.addControl(new LineControl(label_view, context));
            }
        };
        lists.add(graphics);


        LabelAndInsertModel rectangle = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_rectangle), getString(R.string.rectangle)) {
            @Override
            public void processData() {
                label_view.addControl(new RectangleControl(label_view, context));
            }
        };
        lists.add(rectangle);

        LabelAndInsertModel data = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_date), getString(R.string.data)) {
            @Override
            public void processData() {
                label_view.addControl(new DataControl(label_view, context));
            }
        };
        lists.add(data);

        LabelAndInsertModel scan = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_scan), getString(R.string.scan)) {
            @Override
            public void processData() {
                // The scanner starts only once camera permission is held.
                requstPermission();
            }
        };
        lists.add(scan);

        LabelAndInsertModel addIcon = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_addicon), getString(R.string.menu_str_add_icom)) {
            @Override
            public void processData() {
                // context holds this activity, set in onCreate, so the dialog opens from here.
                if (context instanceof LabelEditActivity) {
                    ((LabelEditActivity) context).showIconDialog();
                }
            }
        };
        lists.add(addIcon);

        return lists;
    }
    public void showIconDialog(){
        // A chosen icon URL is fetched as a bitmap off the main thread and then added to the
        // canvas as a BitmapControl through loadBm.
        LabelIconDialog labelIconDialog = new LabelIconDialog(this, new LabelIconDialog.BackgroundListener() {
            @Override
            public void onSelectBackground(String url) {
                if (!TextUtils.isEmpty(url)){
                    Log.i("calvirenPrint", "showIconDialog: "+url);
                    // Glide's blocking get must not run on the main thread, so the load goes to
                    // the app's shared single-thread executor. Loads queue behind any other work
                    // already on it.
                    ExecutorService singleThreadExecutor = RTApp.getInstance().getSingleThreadExecutor();
                    singleThreadExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                               // Requests a 200 by 200 pixel bitmap using the application context,
                               // so the load is not tied to this activity's lifecycle.
                               Bitmap bitmap = Glide.with(getApplication())
                                        .asBitmap()
                                        .load(url)
                                        .into(200, 200)
                                        .get();
                                Log.i("calvirenPrint", "run: "+bitmap);
                                if (bitmap!= null){
                                    loadBm(bitmap);
                                }
                            } catch (Exception e) {
                                // A failed load is only logged; nothing is added to the canvas.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        labelIconDialog.setOnDismissListener(dialog -> labelIconDialog.setCurrentUrl(""));
        if (!labelIconDialog.isShowing()){
            labelIconDialog.show();
        }
    }

    private void loadBm(Bitmap bitmap){
        // The canvas and its controls are views, so the add is posted to the UI thread from the
        // executor thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                label_view.addControl(new BitmapControl(label_view,context,bitmap));
            }
        });
    }


    public void jump2Scan() {
        // CaptureActivity returns codedContent and barcodeFormat extras under REQUEST_CODE_SCAN,
        // which onActivityResult reads.
        Intent intent = new Intent(LabelEditActivity.this, CaptureActivity.class);
        /*ZxingConfig是配置类
         *可以设置是否显示底部布局，闪光灯，相册，
         * 是否播放提示音  震动
         * 设置扫描框颜色等
         * 也可以不传这个参数
         * */
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//是否播放扫描声音
        config.setShake(true);//是否震动
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Scanner request code, distinct from 101 for the Bluetooth prompt and 10086 for the Android
     * 13+ image pick.
     */
    public final int REQUEST_CODE_SCAN = 111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("onActivityResult:" + RTApp.getInstance().getIndexSYSTemplate() + "");
        // Each branch checks resultCode itself, so a cancelled scan, Bluetooth prompt or pick
        // changes nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("codedContent");
                String formatType = data.getStringExtra("barcodeFormat");
                LogUtils.i("format:" + formatType);

                // Formats listed in ImageUtil.qrTypeName are treated as QR codes. Any other format
                // becomes a QcControl carrying the scanned content and format.
                if (Arrays.asList(ImageUtil.qrTypeName).contains(formatType)) {
                    // With the system-template flag set, the scan fills every QrControl already on
                    // the label instead of adding a new one; text controls are only logged.
                    if (RTApp.getInstance().getIndexSYSTemplate()) {
                        List<BaseControl> controls = label_view.getControls();
                        for (int index = 0; index < controls.size(); index++) {
                            BaseControl baseControl = controls.get(index);

                            if (baseControl instanceof QrControl) {
                                ((QrControl) baseControl).changContent(result);
                            }

                            if (baseControl instanceof TextControl) {
                                LogUtils.i(baseControl.getText());
                            }

                        }
                    } else {
                        QrControl qrControl = new QrControl(label_view, context);
                        qrControl.changText(result);
                        qrControl.setCurrentType(formatType);
                        label_view.addControl(qrControl);
                    }
                } else {
                    QcControl qcControl = new QcControl(label_view, context);
                    qcControl.changText(result);
                    qcControl.setCurrentType(formatType);
                    label_view.addControl(qcControl);
                }

            }

        } else if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            // The user turned Bluetooth on from connectByBluetooth's prompt, so the device list
            // opens now.
            showBluetoothDeviceChooseDialog();
        } else if (requestCode == 106 && resultCode == RESULT_OK) {
        } else if (requestCode == 10086 && resultCode == RESULT_OK) {
            if (data.getData() != null) {
                // The crop aspect is cropWidth:cropHeight, i.e. 400:600 or 2:3. CropImage returns
                // under CROP_IMAGE_ACTIVITY_REQUEST_CODE, handled in the next branch.
                CropImage.activity(data.getData())
                        .setAspectRatio(cropWidth, cropHeight)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                //处理成功在这里
                Uri resultUri = result.getUri();//裁剪后保存到文件中的Uri
                // The cropped file is decoded at full size and added as an image control.
                label_view.addControl(new BitmapControl(label_view, context, BitmapFactory.decodeFile(resultUri.getPath())));
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {

                Exception error = result.getError();
                // A crop error only shows the tip_file_err toast.
                Util.ToastText(context, getString(R.string.tip_file_err));

            }
        }
    }

    /**
     * Crop aspect and output size in pixels, shared by CropImage and the TakePhoto crop options.
     */
    private int cropWidth = 400;
    private int cropHeight = 600;



    private void selectImage() {
        new androidx.appcompat.app.AlertDialog.Builder(context).setMessage(getString(R.string.edit_the_picture)).setPositiveButton(getString(R.string.to_cut), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //裁剪后保存到文件中
                Uri outputUri = null;
                // From API 29 (Android 10), the crop output is a MediaStore entry under
                // Pictures/temp, named "cut" plus a yyyyMMdd-HHmmss timestamp plus ".png". Older
                // versions write a millisecond-named file in a temp folder on external storage,
                // creating the folder first.
                if (Build.VERSION.SDK_INT > 28) {
                    long now = System.currentTimeMillis();
                    String name = String.format("cut%s.png", new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(now)));
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "temp");
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                    ContentResolver resolver = context.getContentResolver();
                    outputUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    outputUri = Uri.fromFile(file);
                }
                // TakePhoto lets the user pick a document, crops it into outputUri, and delivers
                // the result to takeSuccess.
                getTakePhoto().onPickFromDocumentsWithCrop(outputUri, getCropOptions());
                dialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.do_not_cut), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With compression on, TakePhoto is set to a max size of 50 * 1024 = 51,200 bytes
                // and a max pixel value of 800 before the picked image reaches takeSuccess.
                if (Configs.ADD_BITMAP_IS_COMPRESS) {
                    CompressConfig.Builder builder = new CompressConfig.Builder();
                    builder.setMaxSize(50 * 1024);
                    builder.setMaxPixel(800);
                    getTakePhoto().onEnableCompress(builder.create(), true);
                }
                getTakePhoto().onPickFromDocuments();
                dialog.dismiss();
            }
        }).setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setTitle(getString(R.string.prompt)).show();
    }

    private List<LabelAndInsertModel> getLabelModels() {
        // The order is fixed, because changLock reaches the lock entry by index 5; adding an entry
        // before it shifts that index.
        List<LabelAndInsertModel> lists = new ArrayList<>();
        LabelAndInsertModel newly = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_new), getString(R.string.newly_build)) {
            @Override
            public void processData() {
                newLabel();
            }
        };
        lists.add(newly);


        LabelAndInsertModel open = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_open), getString(R.string.open)) {
            @Override
            public void processData() {
                // TemplateActivity reports a pick through a static callback. The callback reopens
                // this editor by key with the first picked entry, clears the static callback and
                // the transmission keys, and closes the template list.
                TemplateActivity.setOnItemClickCallback(new TemplateActivity.OnItemClickCallback() {
                    @Override
                    public void onClick(TemplateActivity templateActivity, List<String> data) {
                        startActivityByKey(LabelEditActivity.this, data.get(0));
                        TemplateActivity.setOnItemClickCallback(null);
                        BigDataTransmission.getKeys().clear();
                        templateActivity.finish();
                    }
                });
                startActivity(new Intent(context, TemplateActivity.class));

            }
        };
        lists.add(open);


        LabelAndInsertModel save = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_save), getString(R.string.save)) {
            @Override
            public void processData() {
                // Saves only when PermissionUtil.checkExternalStoragePermission returns true.
                if (PermissionUtil.checkExternalStoragePermission(context)) {
                    label_view.save();
                }
            }
        };
        lists.add(save);


        LabelAndInsertModel saveAs = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_saveas), getString(R.string.as_save)) {
            @Override
            public void processData() {
                if (PermissionUtil.checkExternalStoragePermission(context)) {
                    save();
                }
            }
        };
        lists.add(saveAs);


        LabelAndInsertModel copy = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_copy), getString(R.string.copy)) {
            @Override
            public void processData() {
                label_view.copyControl();
            }
        };
        lists.add(copy);


        LabelAndInsertModel lock = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_lock), getString(R.string.lock)) {
            @Override
            public void processData() {
                label_view.lock();
            }
        };
        lists.add(lock);

        // Kept in a field because its icon and text change with the selection mode.
        singleAndMany = new LabelAndInsertModel(getBitmap(R.mipmap.toolact_multiple), getString(R.string.more)) {
            @Override
            public void processData() {
                changSingleAndMultipleLabel();
            }
        };
        lists.add(singleAndMany);

        LabelAndInsertModel setting = new LabelAndInsertModel(getBitmap(R.mipmap.setting_logo), "setting") {
            @Override
            public void processData() {
                startActivity(new Intent(LabelEditActivity.this, SettingActivity.class));
            }
        };
        lists.add(setting);


        return lists;
    }


    private void save() {
        // When true, the user picks a folder from TemplateManager.templates, and index i saves
        // under Configs.labelPath + templates[i] + "/". Otherwise the label goes straight to the
        // first folder.
        if (isProSelectFolder) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(getString(R.string.please_select_folder));
            builder.setItems(TemplateManager.templates, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    label_view.saveAs(root, Configs.labelPath + TemplateManager.templates[i] + "/");
                }
            });
            builder.show();
        } else {
            label_view.saveAs(root, Configs.labelPath + TemplateManager.templates[0] + "/");
        }
    }

    private void newLabel() {
        // Save starts a save and sets mIsNeedClear, so the canvas is cleared only after the save
        // succeeds. No Save clears and renames at once. The third choice dismisses and leaves the
        // label untouched.
        new AlertDialog.Builder(context).setMessage(getString(R.string.do_you_need_to_keep_it)).setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                label_view.save();
                dialog.dismiss();
                mIsNeedClear = true;
            }
        }).setNegativeButton(getString(R.string.no_save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                label_view.clear();
                label_view.setName(getResources().getString(R.string.no));
                dialog.dismiss();
            }
        }).setNeutralButton(getString(R.string.again_reflection), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setTitle(getString(R.string.prompt)).show();

    }

    private CropOptions getCropOptions() {
        // Aspect and output both use 400 by 600, so the crop keeps a 2:3 frame and produces a 400
        // by 600 pixel image.
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(cropWidth).setAspectY(cropHeight);
        builder.setOutputX(cropWidth).setOutputY(cropHeight);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    private void initView() {
        iv_edit_multiple_and_single = findViewById(R.id.iv_edit_multiple_and_single);
        iv_edit_text_small = findViewById(R.id.iv_edit_text_small);
        iv_edit_text_big = findViewById(R.id.iv_edit_text_big);
        iv_edit_print = findViewById(R.id.iv_edit_print);
        iv_edit_delete = findViewById(R.id.iv_edit_delete);
        vp_print_content = findViewById(R.id.vp_print_content);
        rg_edit = findViewById(R.id.rg_edit);
        rb_edit_label = findViewById(R.id.rb_edit_label);
        rb_edit_insert = findViewById(R.id.rb_edit_insert);
        rb_edit_att = findViewById(R.id.rb_edit_att);
        label_view = findViewById(R.id.label_view);
        root = findViewById(R.id.root);
        ll_print_chang_content = findViewById(R.id.ll_print_chang_content);
        tv_print_cancel = findViewById(R.id.tv_print_cancel);
        tv_print_determine = findViewById(R.id.tv_print_determine);
        et_print_content = findViewById(R.id.et_print_content);
        iv_show = findViewById(R.id.iv_show);
        tv_edit_back = findViewById(R.id.tv_edit_back);
        tv_cmd_mode = findViewById(R.id.tv_cmd_mode);
    }

    @Override
    public void takeSuccess(TResult result) {
        try {
            // Uses the compressed file when one exists and falls back to the original path when
            // the compressed path is null.
            String compressPath = result.getImage().getCompressPath();
            if (compressPath == null) {
                compressPath = result.getImage().getOriginalPath();
            }
            label_view.addControl(new BitmapControl(label_view, context, BitmapFactory.decodeFile(compressPath)));
        } catch (Exception e) {
            // Any failure while reading or decoding the result shows data_error instead of adding
            // a control.
            Util.ToastText(context, getString(R.string.data_error));
            e.printStackTrace();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);

    }

    @Override
    public void takeCancel() {
        super.takeCancel();

    }

    /**
     * The key names a template held by BigDataTransmission. initDataByIntent loads it, and because
     * the key is present it keeps the system-template index.
     */
    public static void startActivityByKey(Activity activity, String key) {
        Intent intent = new Intent(activity, LabelEditActivity.class);
        intent.putExtra("key", key);
        activity.startActivity(intent);
    }

    /**
     * initDataByIntent loads the label from this file and ignores any name, size and shape extras.
     */
    public static void startActivityByFilePath(Activity activity, String filePath) {
        Intent intent = new Intent(activity, LabelEditActivity.class);
        intent.putExtra("filePath", filePath);
        activity.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so a command type changed on another screen shows on return.
        // Types 1 to 4 show ESC, TSC, CPCL and ZPL; any other value keeps the previous text.
        String type = getString(R.string.str_instruction_type);
        if (RTApp.getInstance().getCurrentCmdType() == 1){
            tv_cmd_mode.setText(type+"：ESC");
        }
        if (RTApp.getInstance().getCurrentCmdType() == 2){
            tv_cmd_mode.setText(type+"：TSC");
        }
        if (RTApp.getInstance().getCurrentCmdType() == 3){
            tv_cmd_mode.setText(type+"：CPCL");
        }
        if (RTApp.getInstance().getCurrentCmdType() == 4){
            tv_cmd_mode.setText(type+"：ZPL");
        }
    }

    private void popupWifiList(String title, List<String> list) {
        View tempView = getLayoutInflater().inflate(R.layout.popup_layout_edit, null);
        TextView tvTitle = tempView.findViewById(R.id.popup_layout_title);
        tvTitle.setText(title);
        ListView listView = tempView.findViewById(R.id.popup_layout_listview);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.popuplist_item_simple, R.id.pupoplist_item_tv);
        for (String bean : list) {
            adapter.add(bean);
        }
        listView.setAdapter(adapter);

        // Full-screen, focusable popup, so it takes input until dismissed.
        PopupWindow popupWindow = new PopupWindow(tempView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);

        final EditText et_wifi_ip = tempView.findViewById(R.id.et_wifi_ip);
        final EditText et_wifi_port = tempView.findViewById(R.id.et_wifi_port);
        // Prefills the newest address, since new ones are appended at the end; doConnect
        // guarantees the list is not empty.
        et_wifi_ip.setText(list.get(list.size() - 1));

        TextView tvQuxiao = tempView.findViewById(R.id.popup_layout_quxiao);
        tvQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }

        });

        TextView tvOK = tempView.findViewById(R.id.popup_layout_ok);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ip = et_wifi_ip.getText().toString();
                String port = et_wifi_port.getText().toString();
                // An empty port falls back to 9100.
                if (TextUtils.isEmpty(port)) {
                    port = "9100";
                }
                if (!printManager.isIpAddress(ip)) {
                    toast(R.string.str_ip_address_invalid);
                    return;
                }

                // A new address is appended and the list saved. With ten already stored, the
                // oldest at index 0 is dropped first, so at most ten are kept: ten entries plus a
                // new one end at ten.
                if (!list.contains(ip)) {
                    if (list.size() > 9) {
                        list.remove(0);
                    }
                    list.add(ip);
                    SPUtils.setSpDataList(LabelEditActivity.this, Configs.SP_WIFI_IP, list);
                }
                configObj = new WiFiConfigBean(ip, Integer.parseInt(port));
                lastConState = -1;
                printManager.connectDevByWifi(configObj);
                popupWindow.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a saved address fills the field and moves the cursor to its end.
                et_wifi_ip.setText(list.get(i));
                et_wifi_ip.setSelection(et_wifi_ip.getText().toString().length());
            }
        });
    }

    private void toast(int respId) {
        // Posts to the UI thread, so it can be called from any thread; the toast uses the
        // application context.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RTApp.getInstance(), getString(respId), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Set to -1 before each connection attempt over USB, Bluetooth or Wi-Fi.
     */
    private int lastConState = -1;

    private void showInputText() {
        LogUtils.i("546645");
    }


}
