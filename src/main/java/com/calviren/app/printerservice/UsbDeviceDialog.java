/*
 * Shows a full-screen popup listing the attached USB devices, keeps that list current on attach
 * and detach broadcasts, and writes the picked device into a label the caller supplies. show
 * builds the views, fills mList from UsbManager and registers the broadcast receiver. It then
 * binds UsbDeviceAdapter to that same mList, so the receiver callbacks and the adapter share one
 * list. The chosen device stays in currentdevice for getCurrentdevice, and the receiver stays
 * registered until unRegisterUsbReceiver is called.
 */
package com.calviren.app.printerservice;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calviren.app.R;
import com.calviren.app.usb.UsbDeviceAdapter;
import com.calviren.app.usb.UsbDeviceReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UsbDeviceDialog {
    private Context mContext;
    private List<UsbDevice> mList;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private View contentView;
    private TextView tv_empty;
    private TextView tv_quxiao;
    private ListView ulist;
    private UsbDeviceAdapter mAdapter;
    private UsbManager mUsbManager;
    private UsbDeviceReceiver mUsbReceiver;
    /**
     * Label supplied by the caller; an item click overwrites its text with the chosen device's id.
     */
    private TextView select_device;
    /**
     * Null until an item is clicked or setCurrentdevice is called.
     */
    private UsbDevice currentdevice;

    public UsbDeviceDialog(TextView select_device, Context context) {
        this.select_device = select_device;
        mContext = context;
    }


    public UsbDevice getCurrentdevice() {
        return currentdevice;
    }

    public void setCurrentdevice(UsbDevice currentdevice) {
        this.currentdevice = currentdevice;
    }

    /**
     * 数据初始化
     */
    private void initData() {

        // Takes a snapshot of the currently attached devices. It must run after show has looked up
        // tv_empty, which it touches when the list is empty.
        mList = new ArrayList<>();
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceMap = mUsbManager.getDeviceList();
        for (UsbDevice device : deviceMap.values()) {
            mList.add(device);
        }
        if (mList.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers for attach and detach broadcasts on mContext. The callbacks dereference mAdapter,
     * which show assigns right after this call, and unRegisterUsbReceiver is what undoes the
     * registration.
     */
    private void registerUsbReceiver() {
        //注册USB热插拔广播接收器
        mUsbReceiver = new UsbDeviceReceiver(new UsbDeviceReceiver.CallBack() {
            @Override
            public void onDeviceAttached(UsbDevice device) {
                // Changes mList in place, because the adapter was built on this same list and only
                // sees changes made to it.
                mList.add(device);
                //更新UI,显示获取到的设备
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDeviceDetached(UsbDevice device) {
                // Removal relies on UsbDevice equality; a device that is not in the list leaves it
                // unchanged.
                mList.remove(device);
                mAdapter.notifyDataSetChanged();
                if (mList.size() == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            // Permission grants need no handling here, since this dialog only lists and selects
            // devices.
            @Override
            public void onPermissionGranted(UsbDevice device) {
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mContext.registerReceiver(mUsbReceiver, intentFilter);
    }

    public void show() {


        inflater = LayoutInflater.from(mContext);

        contentView = inflater.inflate(R.layout.dialog_choose_usb_device01, null);
        ulist = contentView.findViewById(R.id.tv_choose_device);
        LinearLayout liner_layout=contentView.findViewById(R.id.liner_layout);
        tv_empty = contentView.findViewById(R.id.tv_empty);
        tv_quxiao = contentView.findViewById(R.id.tv_quxiao);

        // The last argument makes the popup focusable, so it takes input focus while shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        View rootView = inflater.inflate(R.layout.activity_print_service_setting,null);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);


        // Order matters: the views must exist before initData, and the list must exist before the
        // adapter wraps it.
        initData();
        registerUsbReceiver();

        mAdapter = new UsbDeviceAdapter(mContext, mList);
        ulist.setAdapter(mAdapter);

        // A tap on this layout closes the popup without changing the selection.
        liner_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes mList directly, which is valid because the adapter renders
                // that same list.
                currentdevice = mList.get(i);
                // The label becomes the print_device string followed by the numeric id; for device
                // id 1003 it is that string plus "1003".
                select_device.setText(mContext.getResources().getString(R.string.print_device)+currentdevice.getDeviceId());
                popupWindow.dismiss();
            }
        });

    }


    public void unRegisterUsbReceiver() {
        // Skips when show was never called or the receiver is already unregistered.
        if(mContext!=null&&mUsbReceiver!=null) {
            mContext.unregisterReceiver(mUsbReceiver);
            mUsbReceiver = null;
        }
    }
}
