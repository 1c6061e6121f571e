/*
 * Fills a grid with one cell per label-and-insert entry, each showing the entry's bitmap above its
 * description text. getView reuses a recycled cell when one is offered, reading its image and text
 * views back from the holder tag set when the cell was first inflated; otherwise it inflates
 * label_and_insert_item and builds that holder. Every call overwrites both views, so a reused cell
 * never keeps the previous entry's picture or text.
 */
package com.calviren.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calviren.app.R;
import com.calviren.app.model.LabelAndInsertModel;

import java.util.List;

public class LabelAndInsertGridAdapter extends BaseAdapter {

    private Context context;
    private List<LabelAndInsertModel> dataList;

    public LabelAndInsertGridAdapter(Context context, List<LabelAndInsertModel> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelAndInsertGridAdapterHolder holder = null;
        // A null convertView means there is nothing to recycle, so the cell is inflated once and
        // its views are looked up only here.
        if (convertView == null) {
            holder = new LabelAndInsertGridAdapterHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.label_and_insert_item, null, false);
            holder.iv_grid = convertView.findViewById(R.id.iv_grid);
            holder.tv_grid_desc = convertView.findViewById(R.id.tv_grid_desc);
            convertView.setTag(holder);
        }else
            holder= (LabelAndInsertGridAdapterHolder) convertView.getTag();

        LabelAndInsertModel item= (LabelAndInsertModel) getItem(position);
        holder.iv_grid.setImageBitmap(item.getBitmap());
        holder.tv_grid_desc.setText(item.getDesc());

        return convertView;
    }

    static class LabelAndInsertGridAdapterHolder {
        ImageView iv_grid = null;
        TextView tv_grid_desc = null;
    }
}
