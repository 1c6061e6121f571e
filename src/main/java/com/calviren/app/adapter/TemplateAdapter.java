/*
 * Shows saved label templates in a RecyclerView, each row with a preview, a name with its size,
 * and delete and select icons. onBindViewHolder picks the preview per model: a stored preview
 * string is turned into a bitmap, and otherwise the model's text goes to a read-only LabelView
 * that reports the label name back through a callback. The delete-mode flag and each model's
 * select state decide which icons show and which select image is set. Taps on the row, the delete
 * icon and the select icon all go to one listener, with the bound position and the row's select
 * image view.
 */
package com.calviren.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calviren.app.R;
import com.calviren.app.manager.ImageManager;
import com.calviren.app.model.TempTranModel;
import com.calviren.app.view.LabelView;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateHolder>{
    private Context context;
    private List<TempTranModel> models;
    private boolean isShowDelete=false;

    /**
     * Read only in onBindViewHolder, so a change shows once the caller has the rows bound again.
     */
    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public TemplateAdapter(Context context, List<TempTranModel> models) {
        this.context = context;
        this.models = models;
    }

    private ItemOnClickLister itemOnClickLister;
    public void setItemOnClickLister(ItemOnClickLister itemOnClickLister) {
        this.itemOnClickLister = itemOnClickLister;
    }
    /**
     * Each callback gets the position fixed at bind time and the row's select icon, so the
     * receiver can change that icon directly.
     */
    public interface ItemOnClickLister{
         void onClick(int pos,ImageView iv);
        void onClickDelete(int pos,ImageView iv);
        void onClickSelect(int pos,ImageView iv);
    }




    @Override
    public TemplateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateHolder(LayoutInflater.from(context).inflate(R.layout.template_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TemplateHolder holder, final int position) {
        // Set on every bind, so a row bound before delete mode changed follows it.
        holder.iv_label_delete.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        holder.iv_label_select.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);

        final TempTranModel model=models.get(position);
        String jsonTemplate=model.getText();

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickLister!=null)itemOnClickLister.onClick(position,holder.iv_label_select);
            }
        });

        // A stored preview string wins over the template text; for example, a name of Tag with
        // width 40 and height 30 shows as Tag(40×30).
        if (model.getLabelViewBack()!=null) {
            holder.iv_labelviewBack.setImageBitmap(ImageManager.getInstance().string2Bitmap(model.getLabelViewBack()));
            holder.tv_label_name.setText(model.getName()+"("+model.getWidth()+"×"+model.getHeight()+")");
            holder.label_view.setVisibility(View.GONE);
            holder.iv_labelviewBack.setVisibility(View.VISIBLE);
        }
        else {
            holder.label_view.getStorageLabel(jsonTemplate);
            holder.label_view.setOperationPermission(false);
            // In this branch the shown name comes from the label view itself, built with the
            // view's own width and height once it reports the name.
            holder.label_view.setLabelNameChangeLister(new LabelView.LabelNameChangeLister() {
                @Override
                public void changName(String name) {
                    holder.tv_label_name.setText(name+"("+holder.label_view.getLabelWidth()+"×"+holder.label_view.getLabelHeight()+")");
                }
            });
            holder.label_view.setVisibility(View.VISIBLE);
            holder.iv_labelviewBack.setVisibility(View.GONE);
        }




        // Both images are set explicitly, so a row bound again after its select state changed
        // shows the current one.
        if (model.isSelect())
            holder.iv_label_select.setImageResource(R.mipmap.button_select);
        else
            holder.iv_label_select.setImageResource(R.mipmap.button_no_select);

        holder.iv_label_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickLister!=null)itemOnClickLister.onClickDelete(position,holder.iv_label_select);
            }
        });


        holder.iv_label_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemOnClickLister!=null)itemOnClickLister.onClickSelect(position,holder.iv_label_select);
            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView pools holders per
     * position and never hands one row's holder to another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class TemplateHolder extends RecyclerView.ViewHolder {
        View root = null;
        LabelView label_view = null;
        ImageView iv_label_delete = null;
        ImageView iv_label_select = null;
        TextView tv_label_name = null;
        int W,H;
        ImageView iv_labelviewBack=null;

        public TemplateHolder(View itemView) {
            super(itemView);
           root=itemView.findViewById(R.id.root);
            iv_labelviewBack=itemView.findViewById(R.id.label_view_back);
            label_view = itemView.findViewById(R.id.label_view);
            tv_label_name = itemView.findViewById(R.id.tv_label_name);
            iv_label_delete = itemView.findViewById(R.id.iv_label_delete);
            iv_label_select = itemView.findViewById(R.id.iv_label_select);
        }
    }



}
