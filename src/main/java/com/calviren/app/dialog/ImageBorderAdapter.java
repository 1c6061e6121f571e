/*
 * Grid adapter that shows border images from a list of result items and highlights the one whose
 * url equals currentUrl. convert runs for each bound cell: it loads the image with Glide or shows
 * a fixed drawable, then sets the highlight background and the name label. currentUrl is shared
 * with the owning dialog through setCurrentUrl and getSelectedData. Changing it does not redraw
 * cells by itself, so callers must notify the adapter.
 */
package com.calviren.app.dialog;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calviren.app.R;
import com.calviren.app.beans.BorderListBean;

import java.util.Objects;

public final class ImageBorderAdapter extends BaseQuickAdapter<BorderListBean.ResultDTO, BaseViewHolder> {
    /**
     * When false, every cell hides its name text.
     */
    public boolean showTitle;
    /**
     * Starts empty. Because the match uses Objects.equals, setting this to null highlights any
     * item whose url is also null.
     */
    public String                    currentUrl      = "";
    Context context;

    public ImageBorderAdapter(final Context context) {
        super(R.layout.adapter_image_type_border);
        this.context=context;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, @NonNull final BorderListBean.ResultDTO item) {
        final ImageView ivIcon = holder.getView(R.id.icon);
        // Items flagged isClean show a fixed drawable and skip loading from url; a load still
        // running for the recycled cell is cancelled first.
        if (item.isClean) {
            Glide.with(context).clear(ivIcon);
            ivIcon.setImageResource(R.drawable.ic_disable);
        }else {
            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so
            // rebinding a cell reuses the cached file.
            Glide.with(context)
                    .load(item.url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivIcon);
        }
        // 如果选中了，设置背景颜色
        holder.setBackgroundResource(R.id.content, Objects.equals(currentUrl, item.url) ? R.color.colorAccent : R.color.transparancy);
        holder.setText(R.id.tv_type_name, item.name);
        holder.setGone(R.id.tv_type_name, !showTitle);
    }

    public String getSelectedData() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }
}
