/*
 * Bluetooth printer picker. onCreateView loads the bonded devices into one list and records their
 * count as pairedCount, then registers a receiver and starts discovery; devices the scan finds are
 * appended after the paired ones. The shared devices list backs the adapter, so each change to it
 * is followed by notifyDataSetChanged. A tap hands the device at that position to the listener and
 * dismisses, and onDestroyView unregisters the receiver and cancels discovery.
 */
package com.calviren.app.ble;

import android.app.DialogFragment;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.calviren.app.R;
import com.calviren.app.adapter.BlueListViewAdapter;
import com.calviren.app.base.RTApp;
import com.calviren.app.beans.LastConnectBleBean;
import com.calviren.app.configs.Configs;
import com.calviren.app.databinding.DialogChooseBluetoothDeviceBinding;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired Bluetooth devices followed by those a scan finds; a pick goes to the listener
 * and closes the dialog. The scan starts when the dialog opens and again from the search button.
 */
public class BluetoothDeviceChooseDialog extends DialogFragment {

    public interface onDeviceItemClickListener {
        void onDeviceItemClick(BluetoothDevice device);
    }

    /**
     * May be null; a tap then only dismisses the dialog.
     */
    private onDeviceItemClickListener onDeviceItemClickListener;
    private DialogChooseBluetoothDeviceBinding binding;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Paired devices occupy indices 0 to pairedCount - 1 and scanned ones follow, and search
     * relies on that split: with 3 paired and 2 found, size is 5 and search clears indices 3 and
     * 4.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private BlueListViewAdapter adapter;
    private int pairedCount;
    /**
     * True only while the receiver is registered, so onDestroyView unregisters it once, and not at
     * all when there was no adapter.
     */
    private boolean registered;

    public void setOnDeviceItemClickListener(onDeviceItemClickListener listener) {
        this.onDeviceItemClickListener = listener;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // BluetoothDevice equality compares addresses, so a device that is already paired
                // or already reported is not listed twice.
                if (device != null && !devices.contains(device)) {
                    devices.add(device);
                    adapter.notifyDataSetChanged();
                    binding.tvDialogChooseBluetoothDeviceFoundDevicesEmpty.setVisibility(View.GONE);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // Only the spinner hides; the empty label set by search stays visible if nothing
                // was found.
                binding.pbDialogChooseBluetoothDeviceProgressBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogChooseBluetoothDeviceBinding.inflate(inflater, container, false);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            devices.addAll(bluetoothAdapter.getBondedDevices());
        }
        // Taken before any scan result can arrive, since the receiver is registered later.
        pairedCount = devices.size();
        binding.tvDialogChooseBluetoothDevicePairedDevicesEmpty.setVisibility(pairedCount == 0 ? View.VISIBLE : View.GONE);
        adapter = new BlueListViewAdapter(getActivity(), devices);
        binding.lvDialogChooseBluetoothDeviceFoundDevices.setAdapter(adapter);
        binding.lvDialogChooseBluetoothDeviceFoundDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onDeviceItemClickListener != null) {
                    onDeviceItemClickListener.onDeviceItemClick(devices.get(position));
                }
                dismiss();
            }
        });
        binding.tvDialogChooseBluetoothDeviceSearchDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        showConnected();
        if (bluetoothAdapter != null) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            // Registered on the hosting activity, so onDestroyView must unregister it on that same
            // activity.
            getActivity().registerReceiver(receiver, filter);
            registered = true;
        }
        // Runs after registration so that ACTION_FOUND broadcasts from this first scan are not
        // missed.
        search();
        return binding.getRoot();
    }

    /**
     * The top row shows the printer connected over Bluetooth, from the last-connection record.
     */
    private void showConnected() {
        String last = (String) SPUtils.get(getActivity(), Configs.SP_NAME_LAST_BLE, "");
        // The row is shown only when a connection is active, its type is Bluetooth (1) and a
        // last-connection record exists; otherwise it is hidden.
        boolean show = PrintManager.getInstance(getActivity()).ismConnectStutus()
                && RTApp.getInstance().getConnType() == 1 && !TextUtils.isEmpty(last);
        binding.rlConnect.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // The record is LastConnectBleBean stored as JSON; its name and MAC fill the row.
            LastConnectBleBean bean = new Gson().fromJson(last, LastConnectBleBean.class);
            binding.tvBluetoothDeviceName.setText(bean.getName());
            binding.tvBluetoothDeviceMac.setText(bean.getMac());
            binding.tvConnStatus.setText(R.string.connected);
        }
    }

    /**
     * Drops the devices found by an earlier scan and scans again; the paired ones stay.
     */
    private void search() {
        // Clearing the subList view removes indices pairedCount to the end; when no devices have
        // been found the range is empty and nothing changes.
        devices.subList(pairedCount, devices.size()).clear();
        adapter.notifyDataSetChanged();
        binding.tvDialogChooseBluetoothDeviceFoundDevicesEmpty.setVisibility(View.VISIBLE);
        if (bluetoothAdapter == null) {
            return;
        }
        try {
            // Cancelling first restarts any scan in progress. startDiscovery returns false when it
            // cannot start, and the spinner is then hidden.
            bluetoothAdapter.cancelDiscovery();
            boolean started = bluetoothAdapter.startDiscovery();
            binding.pbDialogChooseBluetoothDeviceProgressBar.setVisibility(started ? View.VISIBLE : View.GONE);
        } catch (SecurityException e) {
            // No scan permission: only the paired devices are listed.
            binding.pbDialogChooseBluetoothDeviceProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Dismissing removes the fragment, so the scan ends and the receiver goes here.
     */
    @Override
    public void onDestroyView() {
        // Reset before unregistering, so a second call skips this block.
        if (registered) {
            registered = false;
            getActivity().unregisterReceiver(receiver);
            try {
                // bluetoothAdapter is non-null here, because registered is set only when an
                // adapter exists.
                bluetoothAdapter.cancelDiscovery();
            } catch (SecurityException ignored) {
            }
        }
        super.onDestroyView();
    }
}
