/*
 * Builds the attribute panel for a QC element and keeps it in step with a QcControl taken from
 * baseControl. initView looks up the widgets. initBaseData casts the control, highlights the
 * stored text position and alignment, and fills the size, spacing and type labels. setLister wires
 * taps, long presses, a numeric popup and a type dialog; each writes to the control and then
 * re-reads it for display. Two fields remember the highlighted button in each exclusive group, so
 * a tap can unhighlight the old one. The views must exist before initBaseData runs, and the
 * control must be set before setLister runs.
 */
package com.calviren.app.fragment;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.app.R;
import com.calviren.app.control.QcControl;
import com.calviren.app.manager.PopupWindowManager;
import com.calviren.app.utils.AlertDialogUtils;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.view.LongPressTimeTextView;
import com.yzq.zxinglibrary.decode.ImageUtil;

public class RtQcFm extends RtSerializeFm {
    /**
     * Same object as baseControl, cast once in initBaseData. Every handler below reads and writes
     * through it, so it is null until that method has run.
     */
    private QcControl control;
    private RelativeLayout rl_qc_f_typeface_size;
    private RelativeLayout rl_qc_f_typeface_space;
    private RelativeLayout rl_f_qc_type;
    private TextView tv_qc_f_no_text;
    private TextView tv_qc_f_above;
    private TextView tv_qc_f_below;
    private TextView tv_qc_f_type;

    private TextView tv_qc_f_left;
    private TextView tv_qc_f_center;
    private TextView tv_qc_f_right;


    private TextView tv_qc_f_typeface_size;
    private LongPressTimeTextView tv_qc_f_add;
    private LongPressTimeTextView tv_qc_f_less;

    private LongPressTimeTextView tv_qc_f_add_size;
    private LongPressTimeTextView tv_qc_f_less_size;
    private TextView tv_qc_f_size;


    @Override
    protected void onCreateView() {
        // initView looks up every widget inside this view, so it has to be inflated first.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_qc, null, false);

    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // Cast before the init calls below, since both read their starting state from it. A
        // control of another type throws ClassCastException here.
        control = (QcControl) baseControl;


        // Both init calls use the view fields set in initView. Each leaves one highlighted button
        // per group, which the click handlers later need as the one to unhighlight.
        initTextPosition();
        initTextAlign();

        // Labels show the control's numbers through String.valueOf. tv_qc_f_size holds the word
        // spacing, not the typeface size.
        tv_qc_f_typeface_size.setText(String.valueOf(control.getTEXT_SIZE()));
        tv_qc_f_size.setText(String.valueOf(control.getWORD_SPACE()));
        tv_qc_f_type.setText(String.valueOf(control.getCurrentType()));

    }


    @Override
    protected void setLister() {
        super.setLister();

        // One listener instance serves all three position buttons and tells them apart by view id.
        // The alignment listener below works the same way.
        TextPositionOnClickLister textPositionOnClickLister = new TextPositionOnClickLister();

        tv_qc_f_below.setOnClickListener(textPositionOnClickLister);
        tv_qc_f_no_text.setOnClickListener(textPositionOnClickLister);
        tv_qc_f_above.setOnClickListener(textPositionOnClickLister);


        TextAlignOnClickLister textAlignOnClickLister = new TextAlignOnClickLister();
        tv_qc_f_center.setOnClickListener(textAlignOnClickLister);
        tv_qc_f_left.setOnClickListener(textAlignOnClickLister);
        tv_qc_f_right.setOnClickListener(textAlignOnClickLister);

        // Each long-press step changes the control first and then re-reads the value, so the label
        // always shows what the control holds rather than a locally computed number.
        tv_qc_f_add_size.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                control.addWordSize();
                tv_qc_f_typeface_size.setText(String.valueOf(control.getTEXT_SIZE()));
            }
        });

        tv_qc_f_less_size.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                control.lessWordSize();
                tv_qc_f_typeface_size.setText(String.valueOf(control.getTEXT_SIZE()));

            }
        });


        // tv_qc_f_add and tv_qc_f_less adjust word spacing, not size, and their result goes to
        // tv_qc_f_size.
        tv_qc_f_add.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                control.addWordSpace();
                tv_qc_f_size.setText(String.valueOf(control.getWORD_SPACE()));
            }
        });

        tv_qc_f_less.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                control.lessWordSpace();
                tv_qc_f_size.setText(String.valueOf(control.getWORD_SPACE()));

            }
        });


        rl_qc_f_typeface_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decimal input is allowed, so "12.5" parses. The value is cut to 12 for the
                // control, and the label shows the control's size.
                popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // The popup opens with the label's current text, so confirming without editing
                // sends the same size back.
                popupWindowManager.setEt_pop(tv_qc_f_typeface_size.getText().toString());

                popupWindowManager.showPopupWindow(getString(R.string.typeface_size), getString(R.string.typeface_size), getString(R.string.size), context.getRoot());
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String data) {
                        // Float.valueOf throws NumberFormatException on empty or non-numeric text,
                        // which the popup refuses with a message.
                        Float size = Float.valueOf(data);
                        control.changTypeFaceSize(size.intValue());
                        // Shows the control's integer, as the long-press handlers do.
                        tv_qc_f_typeface_size.setText(String.valueOf(control.getTEXT_SIZE()));

                    }
                });

            }
        });


        // The type dialog below only calls setCurrentType. After startup, this listener is the one
        // place in this class that rewrites tv_qc_f_type, using the name the control passes in.
        control.setTypeChangLister(new QcControl.TypeChangLister() {
            @Override
            public void chang(String type) {
                tv_qc_f_type.setText(type);
            }
        });


        rl_f_qc_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // which indexes the same qcTypeName array the dialog lists, so the chosen name is
                // passed on unchanged. For example, picking the second entry sends qcTypeName[1].
                AlertDialogUtils.showSelectDialog(getActivity(), ImageUtil.qcTypeName, getResources().getString(R.string.tip_select_type), new AlertDialogUtils.SelectCallBack() {
                    @Override
                    public void onClick(int which) {
                        LogUtils.i("rl_f_qc_type showSelectDialog:" + which);
                        control.setCurrentType(ImageUtil.qcTypeName[which]);
                    }
                });
            }
        });


    }


    /**
     * The button in each group that currently carries tv_backgroup. It is null until
     * initTextPosition and initTextAlign run, and the click handlers dereference it without a
     * check.
     */
    private TextView currentTextPositionView;
    private TextView currentTextAlignView;


    // Text position values: 1 = below, 2 = above, 3 = no text
    class TextPositionOnClickLister implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Tapping a new button borders the old one, moves the pointer and sends the code, and
            // the shared line after the switch then highlights the new one. Tapping the selected
            // button returns early, so nothing is repainted or sent again. Example: with below
            // selected, tapping above gives below tv_border and above tv_backgroup, and calls
            // changTextPosition(2).
            switch (view.getId()) {
                case R.id.tv_qc_f_no_text:
                    if (currentTextPositionView != tv_qc_f_no_text) {
                        currentTextPositionView.setBackgroundResource(R.drawable.tv_border);
                        currentTextPositionView = tv_qc_f_no_text;
                        control.changTextPosition(3);
                    } else {
                        return;
                    }
                    break;
                case R.id.tv_qc_f_above:
                    if (currentTextPositionView != tv_qc_f_above) {
                        currentTextPositionView.setBackgroundResource(R.drawable.tv_border);
                        currentTextPositionView = tv_qc_f_above;
                        control.changTextPosition(2);


                    } else
                        return;
                    break;
                case R.id.tv_qc_f_below:
                    if (currentTextPositionView != tv_qc_f_below) {
                        currentTextPositionView.setBackgroundResource(R.drawable.tv_border);
                        currentTextPositionView = tv_qc_f_below;
                        control.changTextPosition(1);
                    } else {
                        return;
                    }

                    break;
            }

            // Reached only after a change. An id outside the three cases also falls through to
            // here and just repaints the current button.
            currentTextPositionView.setBackgroundResource(R.drawable.tv_backgroup);
        }

    }


    // Text align values: 3 = left, 4 = right, 6 = center
    class TextAlignOnClickLister implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Same pattern as the position listener. With center selected, tapping left borders
            // center, highlights left and calls changTextAlign(3); tapping center again returns at
            // once.
            switch (view.getId()) {
                case R.id.tv_qc_f_center:
                    if (currentTextAlignView != tv_qc_f_center) {
                        currentTextAlignView.setBackgroundResource(R.drawable.tv_border);
                        currentTextAlignView = tv_qc_f_center;
                        control.changTextAlign(6);

                    } else {
                        return;
                    }
                    break;
                case R.id.tv_qc_f_left:
                    if (currentTextAlignView != tv_qc_f_left) {
                        currentTextAlignView.setBackgroundResource(R.drawable.tv_border);
                        currentTextAlignView = tv_qc_f_left;
                        control.changTextAlign(3);

                    } else
                        return;
                    break;
                case R.id.tv_qc_f_right:
                    if (currentTextAlignView != tv_qc_f_right) {
                        currentTextAlignView.setBackgroundResource(R.drawable.tv_border);
                        currentTextAlignView = tv_qc_f_right;
                        control.changTextAlign(4);

                    } else {
                        return;
                    }

                    break;
            }

            currentTextAlignView.setBackgroundResource(R.drawable.tv_backgroup);
        }

    }


    private void initTextAlign() {
        // Maps the control's stored alignment code back to its button. A code other than 3, 4 or 6
        // highlights center but does not write 6 to the control, so the control keeps its own
        // value until a tap.
        switch (control.getTEXT_STATE()) {
            case 3:
                currentTextAlignView = tv_qc_f_left;
                break;
            case 6:
                currentTextAlignView = tv_qc_f_center;
                break;
            case 4:
                currentTextAlignView = tv_qc_f_right;
                break;
            default:
                currentTextAlignView = tv_qc_f_center;

                break;
        }
        currentTextAlignView.setBackgroundResource(R.drawable.tv_backgroup);

    }

    private void initTextPosition() {
        // Same mapping for text position. An unknown code highlights below without changing the
        // control.
        switch (control.getDRAW_TEXT_POSITION()) {
            case 1:
                currentTextPositionView = tv_qc_f_below;
                break;
            case 2:
                currentTextPositionView = tv_qc_f_above;
                break;
            case 3:
                currentTextPositionView = tv_qc_f_no_text;
                break;
            default:
                currentTextPositionView = tv_qc_f_below;
                break;
        }

        currentTextPositionView.setBackgroundResource(R.drawable.tv_backgroup);

    }


    @Override
    protected void initView() {
        // super.initView runs first. The fields below are all looked up in the view inflated by
        // onCreateView.
        super.initView();

        tv_qc_f_no_text = view.findViewById(R.id.tv_qc_f_no_text);
        tv_qc_f_above = view.findViewById(R.id.tv_qc_f_above);
        tv_qc_f_below = view.findViewById(R.id.tv_qc_f_below);

        tv_qc_f_left = view.findViewById(R.id.tv_qc_f_left);
        tv_qc_f_center = view.findViewById(R.id.tv_qc_f_center);
        tv_qc_f_right = view.findViewById(R.id.tv_qc_f_right);

        rl_qc_f_typeface_size = view.findViewById(R.id.rl_qc_f_typeface_size);
        rl_f_qc_type = view.findViewById(R.id.rl_f_qc_type);
        tv_qc_f_typeface_size = view.findViewById(R.id.tv_qc_f_typeface_size);

        rl_qc_f_typeface_space = view.findViewById(R.id.rl_qc_f_typeface_space);
        tv_qc_f_add = view.findViewById(R.id.tv_qc_f_add);
        tv_qc_f_less = view.findViewById(R.id.tv_qc_f_less);

        tv_qc_f_add_size = view.findViewById(R.id.tv_qc_f_add_size);
        tv_qc_f_less_size = view.findViewById(R.id.tv_qc_f_less_size);

        tv_qc_f_size = view.findViewById(R.id.tv_qc_f_size);
        tv_qc_f_type = view.findViewById(R.id.tv_f_qc_type);
    }


}
