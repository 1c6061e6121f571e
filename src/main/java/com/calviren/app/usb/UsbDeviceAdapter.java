/*
 * Shows a list of USB devices in a list-style view, one row per device, with a localized label
 * followed by the device's product and vendor IDs. getView inflates a row only when no recycled
 * row is offered. It keeps the row's text view in a holder stored as the view tag, so a recycled
 * row skips the lookup. The adapter reads the caller's list directly, so changes to that list show
 * up the next time the view asks for rows.
 */
package com.calviren.app.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calviren.app.R;

import java.util.List;

public class UsbDeviceAdapter extends BaseAdapter {
    private Context mContext;
    private List<UsbDevice> mList;
    private LayoutInflater mInflater;

    public UsbDeviceAdapter(Context context, List<UsbDevice> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so ids change when items are added to or removed from the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.basic_dialog_item, null);
            holder = new ViewHolder();
            holder.tvText = convertView.findViewById(R.id.tv_basic_dialog_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UsbDevice usbDevice = mList.get(position);
        // The row text is the label, then "ProductID:" and "VendorID:" lines with the IDs in
        // decimal, then a trailing newline.
        holder.tvText.setText(mContext.getString(R.string.adapter_usbdevice) +
                "\n" + "ProductID:" + usbDevice.getProductId() +
                "\n" + "VendorID:" + usbDevice.getVendorId() + "\n");
        return convertView;
    }

    private class ViewHolder {
        TextView tvText;
    }
}
