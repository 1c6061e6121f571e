/*
 * Lists template choices as text rows in a RecyclerView, highlighting the rows whose model is
 * selected. Each bind sets the row text, picks its background from the model's select flag, and
 * attaches a click handler that reports the text view and the bound position to the registered
 * listener. The adapter never changes selection itself; a listener that updates the models must
 * have the rows bound again to show it.
 */
package com.calviren.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calviren.app.R;
import com.calviren.app.model.TemplateSelectModel;

import java.util.List;

public class TemplateSelectAdapter extends RecyclerView.Adapter<TemplateSelectAdapter.TemplateSelectAdapterHolder>{
    private Context context;
    private List<TemplateSelectModel> models;
    private OnClickItemLister onClickItemLister;

    public void setOnClickItemLister(OnClickItemLister onClickItemLister) {
        this.onClickItemLister = onClickItemLister;
    }

    public TemplateSelectAdapter(Context context, List<TemplateSelectModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public TemplateSelectAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateSelectAdapterHolder(LayoutInflater.from(context).inflate(R.layout.template_selete_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TemplateSelectAdapterHolder holder, final int position) {
        TemplateSelectModel model=models.get(position);
        holder.tv_template_selete_item.setText(model.getText());
        // The unselected branch clears the background, so a row bound again after losing selection
        // drops the select_color highlight.
        if (model.is_select())
            holder.tv_template_selete_item.setBackgroundColor(context.getResources().getColor(R.color.select_color));
        else
            holder.tv_template_selete_item.setBackground(null);
        holder.tv_template_selete_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (onClickItemLister!=null)
                    onClickItemLister.onClick(holder.tv_template_selete_item,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Each position gets its own view type, so holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class TemplateSelectAdapterHolder extends RecyclerView.ViewHolder {
        TextView tv_template_selete_item;

        public TemplateSelectAdapterHolder(View itemView) {
            super(itemView);
            tv_template_selete_item = itemView.findViewById(R.id.tv_template_select_item);
        }
    }

    public interface OnClickItemLister {
        void onClick(View view, int pos);
    }
}
