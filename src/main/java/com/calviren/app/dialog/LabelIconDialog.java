/*
 * Dialog that lets the user pick a border image. One request fills a row of category radio
 * buttons, and checking a category shows that category's images in a six-column grid. Image lists
 * are fetched per category on first check and cached by category id, so later checks reuse them.
 * Tapping an image stores its url in the adapter, reports it through BackgroundListener and closes
 * the dialog. Cancel and touches outside also close it, but the back key does not.
 */
package com.calviren.app.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afmoney.commlibrary.okgo.OkGoCallBack;
import com.afmoney.commlibrary.okgo.OkGoUtils;
import com.calviren.app.R;
import com.calviren.app.beans.BorderListBean;
import com.calviren.app.beans.BorderListParam;
import com.calviren.app.beans.BorderTypeListBean;
import com.calviren.app.beans.TemplateTitleParam;

import java.util.HashMap;
import java.util.List;

public final class LabelIconDialog extends AlertDialog{
    /**
     * Screen density, used to convert the 15dp radio button padding into pixels.
     */
    private final float                                   density;

    private final LabelIconDialog.BackgroundListener     itemClickListener;
    RadioGroup rgItems;
    private final ImageBorderAdapter imageBorderAdapter;
    /**
     * Image lists keyed by category id. An entry is added only when a detail request succeeds, so
     * a category with no stored reply is requested again the next time it is checked.
     */
    private final HashMap<Integer, List<BorderListBean.ResultDTO>> icons = new HashMap<>();

    public LabelIconDialog(Context context, final LabelIconDialog.BackgroundListener itemClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
        View v = LayoutInflater.from(context).inflate(R.layout.lb_icon_dialog, null);
        setView(v);
        TextView btnBorderDelete = v.findViewById(R.id.btn_border_delete);
        TextView btnCancel = v.findViewById(R.id.btn_cancel);
        rgItems = v.findViewById(R.id.rg_items);
        RecyclerView recycleView = v.findViewById(R.id.recycle_view);

        setCanceledOnTouchOutside(true);

        // The delete button is hidden, and its handler only closes the dialog.
        btnBorderDelete.setVisibility(View.GONE);
        btnBorderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean empty = TextUtils.isEmpty(imageBorderAdapter.currentUrl);
                dismiss();
            }
        });

        btnCancel.setOnClickListener(v1 -> dismiss());
        density = getContext().getResources().getDisplayMetrics().density;

        rgItems.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids are their positions in the group
                View childAt = group.getChildAt(checkedId);
                if (childAt == null) {
                    return;
                }
                Object tag = childAt.getTag();
                if (tag instanceof BorderTypeListBean.ResultDTO) {
                    BorderTypeListBean.ResultDTO borderDetail = (BorderTypeListBean.ResultDTO) tag;
                    // A cached list is shown at once. Otherwise a request is made, and its reply
                    // fills the grid only if this category is still checked when it arrives.
                    if (icons.containsKey(borderDetail.id)) {
                        imageBorderAdapter.setNewInstance(icons.get(borderDetail.id));
                    }else
                        getBorderDetailList(borderDetail.id);
                }
            }
        });

        // The checked-change listener uses imageBorderAdapter, which is assigned a few lines
        // below. A radio checked before the constructor finishes would therefore find the adapter
        // null.
        getIconClassify();

        // The grid shows 6 columns.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        imageBorderAdapter = new ImageBorderAdapter(getContext());
        recycleView.setAdapter(imageBorderAdapter);
        imageBorderAdapter.setOnItemClickListener((adapter, view, position) -> {
            BorderListBean.ResultDTO resultDTO = imageBorderAdapter.getData().get(position);
            // The url is stored before the listener is called and the dialog dismissed, so the
            // adapter's getSelectedData reflects the pick.
            imageBorderAdapter.setCurrentUrl(resultDTO.url);
            if (itemClickListener != null) {
                itemClickListener.onSelectBackground(resultDTO.url);
            }
            dismiss();
        });
    }

    private void getIconClassify() {
        TemplateTitleParam bean = new TemplateTitleParam();
        bean.setType("2");
        OkGoUtils.get(getContext(), bean, new OkGoCallBack<BorderTypeListBean>() {
            @Override
            protected void success(BorderTypeListBean model) {
                // Old buttons are removed so that a repeated reply does not duplicate categories.
                // Each button's id is its index i, which lets the listener and getBorderDetailList
                // find it with getChildAt. For example, the third category gets id 2 and sits at
                // child 2.
                rgItems.removeAllViews();
                for (int i = 0; i < model.result.size(); i++) {
                    BorderTypeListBean.ResultDTO borderType = model.result.get(i);
                    RadioButton rb = new RadioButton(getContext());
                    rb.setId(i);
                    rb.setTag(borderType);
                    // At density 2.0 this gives 30 px of padding on each side.
                    rb.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
                    rb.setButtonDrawable(null);
                    rb.setTextColor(getContext().getResources().getColorStateList(R.drawable.selector_txt_color2));
                    rb.setTypeface(null, Typeface.BOLD);
                    rb.setText(borderType.name);
                    rb.setGravity(Gravity.CENTER);
                    rb.setLayoutParams(new RadioGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT));
                    rgItems.addView(rb);
                }
                // Checking the first button fires the checked-change listener, which loads that
                // category's images. If the result is empty, nothing is checked and the grid stays
                // empty.
                if (rgItems.getChildCount() > 0) {
                    RadioButton button = (RadioButton) rgItems.getChildAt(0);
                    button.setChecked(true);
                }
            }
        });
    }

    public void getBorderDetailList(int id) {
        BorderListParam bean = new BorderListParam();
        bean.setType("3");
        bean.categoryId=id;
        OkGoUtils.get(getContext(), bean, new OkGoCallBack<BorderListBean>() {
            @Override
            protected void success(BorderListBean model) {
                // If several requests are in flight, only the reply of the checked category is
                // shown; the others are kept for when their category is checked.
                icons.put(id, model.result);
                // getCheckedRadioButtonId returns -1 when no button is checked, and getChildAt(-1)
                // returns null, so in that case the reply is only cached.
                View checked = rgItems.getChildAt(rgItems.getCheckedRadioButtonId());
                // The tag is cast without a type check. It holds because every button added in
                // getIconClassify carries a category tag.
                if (checked != null && ((BorderTypeListBean.ResultDTO) checked.getTag()).id == id)
                    imageBorderAdapter.setNewInstance(model.result);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key does not close this dialog
    }
    /**
     * Redraws every cell after changing the url, because the previous highlight may be anywhere in
     * the list.
     */
    public void setCurrentUrl(String currentUrl) {
        if (imageBorderAdapter != null) {
            imageBorderAdapter.setCurrentUrl(currentUrl);
            imageBorderAdapter.notifyDataSetChanged();
        }
    }

    public interface BackgroundListener {
        void onSelectBackground(String url);
    }
}
