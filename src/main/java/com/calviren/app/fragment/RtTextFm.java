/*
 * Builds the text attribute panel of an editor: it inflates a layout, binds its views and keeps
 * them in step with a TextControl that holds the text's style. Each handler writes a change to the
 * control or reads a value back from it, then relabels or re-highlights its buttons, with
 * tv_backgroup marking the chosen option and tv_border the others. The handlers dereference
 * control, which initBaseData assigns by casting baseControl; initBaseData also paints the
 * starting state and builds the font list. Typed values for size and row spacing go through the
 * shared popupWindowManager, which calls back with the entered text.
 */
package com.calviren.app.fragment;

import android.graphics.Typeface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calviren.app.R;
import com.calviren.app.beans.FontBean;
import com.calviren.app.control.TextControl;
import com.calviren.app.manager.PopupWindowManager;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LongPressTimeTextView;

import java.util.List;

public class RtTextFm extends RtSerializeFm {

    private TextControl control;
    private LongPressTimeTextView tv_f_text_add, tv_f_text_less;
    private TextView tv_f_text_info;
    private TextView tv_f_text_one, tv_f_text_one_tow, tv_f_text_one_five, tv_f_text_tow, tv_f_text_custom;
    private TextView tv_f_bold, tv_f_italic, tv_f_strikethru, tv_f_underline;
    private TextView tv_f_left, tv_f_right, tv_f_center;
    private LinearLayout ll_f_text_row_spacing;
    private TextView tv_f_text_row_custom;
    private RelativeLayout rl_f_text_spacing, rl_f_text_size;
    private TextView tv_f_text_size_show;
    private LongPressTimeTextView tv_f_text_add_size, tv_f_text_less_size;
    private RecyclerView recycleViewFonts;
    /**
     * Filled in initBaseData from PrintManager and indexed by position in setFontBean.
     */
    private List<FontBean> listLocalFonts;
    private BaseQuickAdapter<FontBean, BaseViewHolder> fontAdapter;
    /**
     * Selected font. It starts as the control's font id and is replaced by the adapter position of
     * a clicked row, while convert compares it with each bean's id.
     */
    private int selectPostion=0;
    private TextView tv_sn_sw_off,tv_sn_sw_on;
    @Override
    protected void initView() {
        super.initView();
        tv_f_text_add = view.findViewById(R.id.tv_f_text_add);
        tv_f_text_less = view.findViewById(R.id.tv_f_text_less);
        tv_f_text_info = view.findViewById(R.id.tv_f_text_info);
        tv_f_text_one = view.findViewById(R.id.tv_f_text_one);
        tv_f_text_one_tow = view.findViewById(R.id.tv_f_text_one_tow);
        tv_f_text_one_five = view.findViewById(R.id.tv_f_text_one_five);
        tv_f_text_tow = view.findViewById(R.id.tv_f_text_tow);
        tv_f_text_custom = view.findViewById(R.id.tv_f_text_custom);
        tv_f_bold = view.findViewById(R.id.tv_f_bold);
        tv_f_italic = view.findViewById(R.id.tv_f_italic);
        tv_f_strikethru = view.findViewById(R.id.tv_f_strikethru);
        tv_f_underline = view.findViewById(R.id.tv_f_underline);

        tv_f_left = view.findViewById(R.id.tv_f_left);
        tv_f_right = view.findViewById(R.id.tv_f_right);
        tv_f_center = view.findViewById(R.id.tv_f_center);
        ll_f_text_row_spacing = view.findViewById(R.id.ll_f_text_row_spacing);
        tv_f_text_row_custom = view.findViewById(R.id.tv_f_text_row_custom);
        rl_f_text_spacing = view.findViewById(R.id.rl_f_text_spacing);

        rl_f_text_size = view.findViewById(R.id.rl_f_text_size);
        tv_f_text_size_show = view.findViewById(R.id.tv_f_text_size_show);
        tv_f_text_add_size = view.findViewById(R.id.tv_f_text_add_size);
        tv_f_text_less_size = view.findViewById(R.id.tv_f_text_less_size);
        recycleViewFonts = view.findViewById(R.id.recycle_view_fonts);
        tv_sn_sw_off = view.findViewById(R.id.tv_sn_sw_off);
        tv_sn_sw_on = view.findViewById(R.id.tv_sn_sw_on);
    }

    /**
     * Resets all five line-spacing buttons, the custom one included, to the unselected border, so
     * a caller can then highlight only its own choice.
     */
    private void cancelAllDouble(){
        tv_f_text_one.setBackgroundResource(R.drawable.tv_border);
        tv_f_text_one_tow.setBackgroundResource(R.drawable.tv_border);
        tv_f_text_one_five.setBackgroundResource(R.drawable.tv_border);
        tv_f_text_tow.setBackgroundResource(R.drawable.tv_border);
        tv_f_text_custom.setBackgroundResource(R.drawable.tv_border);
    }

    @Override
    protected void setLister() {
        super.setLister();
        // One listener instance serves the four fixed multiples and dispatches on the view id,
        // while the custom button opens the popup instead.
        DoubleOnclickLister lister = new DoubleOnclickLister();
        tv_f_text_one.setOnClickListener(lister);
        tv_f_text_one_tow.setOnClickListener(lister);
        tv_f_text_one_five.setOnClickListener(lister);
        tv_f_text_tow.setOnClickListener(lister);

        // Tapping the row-spacing row and tapping the custom button both open the same numeric
        // popup.
        ll_f_text_row_spacing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputRowSpacing();
            }
        });
        tv_f_text_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputRowSpacing();
            }
        });
        tv_f_bold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The background is chosen from the value before the flip on the next line: if the
                // text was bold, the button goes back to border, otherwise it is highlighted.
                // Swapping the two lines would invert the highlight.
                tv_f_bold.setBackgroundResource(control.isBold() ? R.drawable.tv_border : R.drawable.tv_backgroup);
                control.setBold(!control.isBold());
            }
        });
        tv_f_italic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as bold: read the old value for the background, then flip it.
                tv_f_italic.setBackgroundResource(control.isItalic() ? R.drawable.tv_border : R.drawable.tv_backgroup);
                control.setItalic(!control.isItalic());
            }
        });
        tv_f_strikethru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same read-then-flip order as bold.
                tv_f_strikethru.setBackgroundResource(control.isStrikeThru() ? R.drawable.tv_border : R.drawable.tv_backgroup);
                control.setStrikeThru(!control.isStrikeThru());
            }
        });
        tv_f_underline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same read-then-flip order as bold.
                tv_f_underline.setBackgroundResource(control.isUnderline() ? R.drawable.tv_border : R.drawable.tv_backgroup);
                control.setUnderline(!control.isUnderline());
            }
        });

        tv_f_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alignment buttons are exclusive: each handler highlights itself, clears the
                // other two and then stores LEFT, RIGHT or CENTER on the control.
                tv_f_left.setBackgroundResource(R.drawable.tv_backgroup);
                tv_f_right.setBackgroundResource(R.drawable.tv_border);
                tv_f_center.setBackgroundResource(R.drawable.tv_border);
                control.setSHOW_TYPE(control.LEFT);
            }
        });
        tv_f_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_f_left.setBackgroundResource(R.drawable.tv_border);
                tv_f_right.setBackgroundResource(R.drawable.tv_backgroup);
                tv_f_center.setBackgroundResource(R.drawable.tv_border);
                control.setSHOW_TYPE(control.RIGHT);
            }
        });
        tv_f_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_f_left.setBackgroundResource(R.drawable.tv_border);
                tv_f_right.setBackgroundResource(R.drawable.tv_border);
                tv_f_center.setBackgroundResource(R.drawable.tv_backgroup);
                control.setSHOW_TYPE(control.CENTER);
            }
        });


        tv_f_text_add_size.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                // The label is refreshed from the control after the step rather than computed
                // here, so it shows whatever size the control kept.
                control.addWordSize();
                tv_f_text_size_show.setText(String.valueOf(control.getTEXT_SIZE()));
            }
        });

        tv_f_text_less_size.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                // As with the increase, the label reads the size back from the control.
                control.lessWordSize();
                tv_f_text_size_show.setText(String.valueOf(control.getTEXT_SIZE()));
            }
        });

        tv_f_text_add.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                // Word spacing follows the same pattern as size: step on the control, then show
                // the control's value in tv_f_text_info.
                control.addWordSpace();
                tv_f_text_info.setText(String.valueOf(control.getWORD_SPACE()));
            }
        });

        tv_f_text_less.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                control.lessWordSpace();
                tv_f_text_info.setText(String.valueOf(control.getWORD_SPACE()));
            }
        });


        rl_f_text_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Numeric keypad with a decimal point, and the field is prefilled with the size
                // currently shown.
                popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                popupWindowManager.setEt_pop(tv_f_text_size_show.getText().toString());
                popupWindowManager.showPopupWindow(getString(R.string.typeface_size), getString(R.string.typeface_size), getString(R.string.size), context.getRoot());
                // The callback is registered on the shared popupWindowManager each time the popup
                // opens, so the size and row-spacing popups each install their own before the user
                // confirms.
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String text) {
                        // Float.valueOf throws NumberFormatException on an empty or non-numeric
                        // entry, which the popup refuses with a message.
                        Float size = Float.valueOf(text);
                        // intValue drops the fraction, so an entry of 12.7 sets size 12 on the
                        // control, and the label below shows the control's size.
                        control.changTextSize(size.intValue());
                        tv_f_text_size_show.setText(String.valueOf(control.getTEXT_SIZE()));
                    }
                });
            }
        });


        //sn

        tv_sn_sw_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching numbering off restores the prompt string as the content, while
                // switching it on sets the content to "1". Both handlers swap the two highlights.
                control.setIncrementSN(false);

                tv_sn_sw_off.setBackgroundResource(R.drawable.tv_backgroup);
                tv_sn_sw_on.setBackgroundResource(R.drawable.tv_border);
                control.changContent(getString(R.string.please_enter_content));
            }
        });

        tv_sn_sw_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning numbering on replaces whatever content the control held with "1".
                control.setIncrementSN(true);
                tv_sn_sw_off.setBackgroundResource(R.drawable.tv_border);
                tv_sn_sw_on.setBackgroundResource(R.drawable.tv_backgroup);
                control.changContent("1");

            }
        });
    }

    private void inputRowSpacing() {
        // Unlike the size popup, this one is not prefilled with a current value.
        popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        popupWindowManager.showPopupWindow(getString(R.string.row_spacing), getString(R.string.company_mm), getString(R.string.row_spacing), context.getRoot());
        popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
            @Override
            public void callBack(String text) {
                // Clears the fixed-multiple highlights before the custom value takes over, then
                // the custom button is highlighted last.
                cancelAllDouble();
                // The same value goes to the control and into the label, so the two agree.
                float result = Util.twoDecimal(Float.valueOf(text));

                control.changSpacingByCustom(result);
                tv_f_text_row_custom.setText(String.valueOf(result) + " mm");
                tv_f_text_custom.setBackgroundResource(R.drawable.tv_backgroup);

            }
        });
    }


    @Override
    protected void initBaseData() {
        super.initBaseData();
        // The cast ties this fragment to a TextControl, and every handler reads and writes through
        // this field.
        control = (TextControl) baseControl;
        tv_f_text_size_show.setText(String.valueOf(control.getTEXT_SIZE()));
        tv_f_text_info.setText(String.valueOf(control.getWORD_SPACE()));
        // Here the state is read directly, highlighted when true, unlike the toggle handlers,
        // which read the old value before flipping it.
        tv_f_bold.setBackgroundResource(control.isBold() ? R.drawable.tv_backgroup : R.drawable.tv_border);
        tv_f_italic.setBackgroundResource(control.isItalic() ? R.drawable.tv_backgroup : R.drawable.tv_border);
        tv_f_strikethru.setBackgroundResource(control.isStrikeThru() ? R.drawable.tv_backgroup : R.drawable.tv_border);
        tv_f_underline.setBackgroundResource(control.isUnderline() ? R.drawable.tv_backgroup : R.drawable.tv_border);
        LogUtils.i("TextControl", "initBaseData: " + control.getSHOW_TYPE());
        // Any SHOW_TYPE other than LEFT or RIGHT highlights center.
        if (control.getSHOW_TYPE() == control.LEFT) {
            tv_f_left.setBackgroundResource(R.drawable.tv_backgroup);


        } else if (control.getSHOW_TYPE() == control.RIGHT) {
            tv_f_right.setBackgroundResource(R.drawable.tv_backgroup);

        } else {
            tv_f_center.setBackgroundResource(R.drawable.tv_backgroup);
        }

        listLocalFonts = PrintManager.getInstance(getActivity()).getLocalFonts();
        // The font list and the selection must both be set before initRecycleView, because binding
        // a row reads both.
        selectPostion = control.getFontID();
        // Exactly one of the two numbering buttons is highlighted, depending on isIncrementSN.
        tv_sn_sw_on.setBackgroundResource(control.isIncrementSN() ? R.drawable.tv_backgroup : R.drawable.tv_border);
        tv_sn_sw_off.setBackgroundResource(control.isIncrementSN() ? R.drawable.tv_border : R.drawable.tv_backgroup);
        initRecycleView();
    }

    @Override
    protected void onCreateView() {
        // Inflated without a parent. initView looks up every widget inside this view, so it must
        // exist first.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_text, null, false);
    }

    private void initRecycleView() {
        LogUtils.i("initRecycleView selectPostion: " + selectPostion);
        // Fonts are shown as a horizontal strip.
        recycleViewFonts.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        fontAdapter = new BaseQuickAdapter<FontBean, BaseViewHolder>(R.layout.lb_dialog_label_edit_font_item) {
            @Override
            protected void convert(BaseViewHolder helper, FontBean item) {
                // A bean with id 0 is labelled with the default-font string instead of its own
                // name.
                if (item == null||item.getId()==0) {
                    helper.setText(R.id.tv_font, context.getString(R.string.default_font));
                }else{
                    helper.setText(R.id.tv_font, item.getName());
                    helper.getView(R.id.tv_font).setSelected(true);
                }
                // For example, a control font id of 0 highlights the row whose id is 0 and calls
                // setFontBean(0), which reads listLocalFonts.get(0).
                if(selectPostion==item.getId()) {
                    helper.getView(R.id.tv_font).setBackgroundResource(R.drawable.tv_backgroup);
                    // The font is applied to the control while the row is bound, not in the click
                    // handler, so every rebind of the selected row reapplies it, the default font
                    // (id 0) included.
                    setFontBean(selectPostion);
                }else{
                    helper.getView(R.id.tv_font).setBackgroundResource(R.drawable.tv_border);

                }
            }
        };
        recycleViewFonts.setAdapter(fontAdapter);
        // setNewData gives the list to the adapter, and notifyDataSetChanged rebinds the rows,
        // which applies the selected font through convert.
        fontAdapter.setNewData(listLocalFonts);
        fontAdapter.notifyDataSetChanged();
        fontAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Only the selection changes and a rebind is requested here; the font reaches the
                // control when the selected row is bound again.
                selectPostion = i;
                fontAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * i indexes listLocalFonts directly, so it must be a valid position in that list. The typeface
     * is looked up by the font's name (the default font, id 0, is the system one in the control's
     * bold and italic style) and stored on the bean before the bean is handed to the control.
     */
    private void setFontBean(int i) {
        FontBean fb = listLocalFonts.get(i);
        LogUtils.i("onItemClick: " + fb.getName());
        // Example: with bold on and italic off, i of 0 gives defaultFromStyle(BOLD | 0), the bold
        // system default, while any i above 0 asks PrintManager for the typeface named by the
        // bean.
        fb.setTypeface(i > 0 ? PrintManager.getInstance(getActivity()).getTypeface(fb.getName())
                : Typeface.defaultFromStyle((control.isBold() ? Typeface.BOLD : 0) | (control.isItalic() ? Typeface.ITALIC : 0)));
        // The bean, now carrying its typeface, becomes the control's font.
        control.setFont(fb);
    }

    /**
     * Inner class, so it can reach control and the fragment's buttons.
     */
    class DoubleOnclickLister implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            cancelAllDouble();
            // Each case sends a fixed multiple (1, 1.2, 1.5 or 2) to the control and highlights
            // its button. An unknown id changes only the cleared highlights and the label.
            switch (view.getId()) {
                case R.id.tv_f_text_one:
                    control.changSpacingByDouble(1);
                    tv_f_text_one.setBackgroundResource(R.drawable.tv_backgroup);
                    break;
                case R.id.tv_f_text_one_tow:
                    control.changSpacingByDouble(1.2f);
                    tv_f_text_one_tow.setBackgroundResource(R.drawable.tv_backgroup);
                    break;
                case R.id.tv_f_text_one_five:
                    control.changSpacingByDouble(1.5f);
                    tv_f_text_one_five.setBackgroundResource(R.drawable.tv_backgroup);
                    break;
                case R.id.tv_f_text_tow:
                    control.changSpacingByDouble(2);
                    tv_f_text_tow.setBackgroundResource(R.drawable.tv_backgroup);
                    break;
                default:
                    break;
            }
            // The custom label is refreshed from the control after a fixed multiple, replacing any
            // mm value shown before.
            tv_f_text_row_custom.setText(control.getSpacingIsMM());
        }
    }
}
