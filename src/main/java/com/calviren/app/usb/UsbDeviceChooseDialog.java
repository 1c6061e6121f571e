/*
 * Fills the list with the USB devices attached when the view is created, and shows an empty-state
 * text when there are none. Item clicks go to a listener set beforehand.
 */
package com.calviren.app.usb;

import android.app.DialogFragment;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.calviren.app.databinding.DialogChooseUsbDeviceBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the attached USB devices; the item click listener gets UsbDevice items and the caller
 * dismisses the dialog.
 */
public class UsbDeviceChooseDialog extends DialogFragment {
    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // Set this before the view is created; it is attached only once, in onCreateView.
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogChooseUsbDeviceBinding binding = DialogChooseUsbDeviceBinding.inflate(inflater, container, false);
        UsbManager usbManager = (UsbManager) getActivity().getSystemService(Context.USB_SERVICE);
        // A snapshot: devices attached or removed while the dialog is open are not shown.
        List<UsbDevice> devices = new ArrayList<>(usbManager.getDeviceList().values());
        binding.tvDialogChooseUsbDeviceEmpty.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        binding.lvDialogChooseUsbDevice.setAdapter(new UsbDeviceAdapter(getActivity(), devices));
        binding.lvDialogChooseUsbDevice.setOnItemClickListener(onItemClickListener);
        return binding.getRoot();
    }
}
