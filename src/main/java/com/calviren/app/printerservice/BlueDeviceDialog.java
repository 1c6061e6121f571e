/*
 * show() builds a full-screen popup with two lists. The paired list is copied from the adapter's
 * bonded devices. The found list is fed by the receiver during a scan started by the search
 * button. The receiver is registered in show(), and the popup's dismiss listener unregisters it
 * and cancels discovery, so each show needs its dismiss. Picking from either list stores the
 * device, writes it into selectDevice, and closes the popup. showSearching uses binding, so it
 * only works after show() has inflated it.
 */
package com.calviren.app.printerservice;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calviren.app.adapter.BlueListViewAdapter;
import com.calviren.app.databinding.DialogChooseBluetoothDevice01Binding;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen popup with the paired Bluetooth devices and, after the search button, the ones a
 * scan finds. The picked device is kept and shown as "name [address]" in the given TextView.
 */
public class BlueDeviceDialog {
    private final Activity activity;
    private final TextView selectDevice;
    /**
     * null until a device is picked. Dismissing without picking keeps the previous value.
     */
    private BluetoothDevice currentbluedevice;
    private DialogChooseBluetoothDevice01Binding binding;
    private PopupWindow popupWindow;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * show() does not clear this list, so devices from an earlier scan stay listed until the
     * search button is pressed again.
     */
    private final List<BluetoothDevice> foundList = new ArrayList<>();
    private BlueListViewAdapter foundAdapter;

    public BlueDeviceDialog(Activity activity, TextView selectDevice) {
        this.activity = activity;
        this.selectDevice = selectDevice;
    }

    public BluetoothDevice getCurrentbluedevice() {
        return currentbluedevice;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The same device can be reported more than once in a scan. contains drops the
                // repeats, since BluetoothDevice equality is by address.
                if (device != null && !foundList.contains(device)) {
                    foundList.add(device);
                    foundAdapter.notifyDataSetChanged();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                // When the scan ends, the progress bar gives way to the search button again.
                showSearching(false);
            }
        }
    };

    public void show() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        binding = DialogChooseBluetoothDevice01Binding.inflate(activity.getLayoutInflater());
        // getBondedDevices returns a Set; it is copied into a List for the adapter.
        List<BluetoothDevice> pairedList = new ArrayList<>(bluetoothAdapter.getBondedDevices());
        binding.boundesLayoutListview.setAdapter(new BlueListViewAdapter(activity, pairedList));
        foundAdapter = new BlueListViewAdapter(activity, foundList);
        binding.unboundesLayoutListview.setAdapter(foundAdapter);
        AdapterView.OnItemClickListener pick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One listener serves both lists: the item is read from whichever adapter was
                // clicked.
                currentbluedevice = (BluetoothDevice) parent.getAdapter().getItem(position);
                selectDevice.setText(currentbluedevice.getName() + " [" + currentbluedevice.getAddress() + "]");
                // Dismissing runs onDismiss, which cancels discovery and unregisters the receiver.
                popupWindow.dismiss();
            }
        };
        binding.boundesLayoutListview.setOnItemClickListener(pick);
        binding.unboundesLayoutListview.setOnItemClickListener(pick);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        binding.relDismiss.setOnClickListener(close);
        binding.popupLayoutQuxiao.setOnClickListener(close);
        binding.popupLayoutUnpaired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foundList.clear();
                foundAdapter.notifyDataSetChanged();
                // A running scan is cancelled first. startDiscovery returns false when the scan
                // cannot start, and the search button then stays visible.
                bluetoothAdapter.cancelDiscovery();
                showSearching(bluetoothAdapter.startDiscovery());
            }
        });
        // Starts idle: the search button is shown and the progress bar hidden.
        showSearching(false);

        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered before the popup appears. The only unregister is in onDismiss.
        activity.registerReceiver(receiver, filter);
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bluetoothAdapter.cancelDiscovery();
                activity.unregisterReceiver(receiver);
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void showSearching(boolean searching) {
        // The progress bar and the search button are always shown in turn, never together.
        binding.bluetoothProgressBar.setVisibility(searching ? View.VISIBLE : View.GONE);
        binding.popupLayoutUnpaired.setVisibility(searching ? View.GONE : View.VISIBLE);
    }
}
