/*
 * Fills a list with one row per Bluetooth device, showing its address and name. getView inflates a
 * row only when the list offers no view to reuse, keeps that row's two text views in a holder
 * stored as the row's tag, and then writes the device at the given position into them. The adapter
 * keeps the caller's list itself, not a copy, so the count and items follow that list.
 */
package com.calviren.app.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calviren.app.R;

import java.util.List;

public class BlueListViewAdapter extends BaseAdapter {

    private List<BluetoothDevice> deviceList;
    private Context context;

    public BlueListViewAdapter(Context context, List<BluetoothDevice> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a slot rather than a device and changes when
        // the list is reordered.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlueListViewAdapterHolder holder=null;
        if (convertView==null) {
            holder=new BlueListViewAdapterHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.blue_list_item, null,false);
            holder.tv_blue_list_address= convertView.findViewById(R.id.tv_blue_list_address);
            holder.tv_blue_list_name= convertView.findViewById(R.id.tv_blue_list_name);
            convertView.setTag(holder);
        }else
            holder = (BlueListViewAdapterHolder)convertView.getTag();

        BluetoothDevice item= (BluetoothDevice) getItem(position);
        holder.tv_blue_list_address.setText(item.getAddress());
        holder.tv_blue_list_name.setText(item.getName());

        return convertView;
    }


    static class BlueListViewAdapterHolder {
        TextView tv_blue_list_address;
        TextView tv_blue_list_name;
    }
}
