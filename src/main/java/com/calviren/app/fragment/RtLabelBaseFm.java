/*
 * Shows and edits the position, size, name and rotation of the label element being worked on in
 * LabelEditActivity, turning taps and long presses into calls on baseControl. initBaseData gets
 * the popup manager and the label view, initView binds the widgets, initData fills the readouts,
 * and setLister wires every input. Typed values go through one shared popup, whose callback
 * applies the change and then refreshes the matching readout. The readouts hold text of the form
 * "value mm", which the click handlers split back into a number. Subclasses such as RtLineFm
 * inflate the layout and add controls for their own element type.
 */
package com.calviren.app.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.app.R;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.control.BaseControl;
import com.calviren.app.eventbus.ToHome;
import com.calviren.app.manager.PopupWindowManager;
import com.calviren.app.view.LabelView;
import com.calviren.app.view.LongPressTimeTextView;

import org.greenrobot.eventbus.EventBus;

/**
 * Each subclass must inflate a layout containing every id that initView looks up, because
 * findViewById returns null for a missing id and the later setters on that field would then fail.
 */
public abstract class RtLabelBaseFm extends BaseFragment{

    protected TextView tv_qr_horizontal;
    protected TextView tv_qr_vertical;
    protected TextView tv_f_base_top_show;
    protected TextView tv_f_base_left_show;
    protected TextView tv_qr_level_low;
    protected TextView tv_qr_level_in;
    protected TextView tv_qr_level_height;
    protected TextView tv_qr_level_strong;
    protected TextView tv_f_base_zero;
    protected TextView tv_f_base_ninety;
    protected TextView tv_f_base_hundred_eighty;
    protected TextView tv_f_base_tow_hundred_seventy;
    protected RelativeLayout rl_qr_chang_left;
    protected RelativeLayout rl_qr_chang_top;
    protected RelativeLayout rl_qr_chang_w;
    protected RelativeLayout rl_qr_chang_h;
    protected TextView tv_f_base_h_show;
    protected TextView tv_f_base_w_show;
    protected TextView tv_f_base_name;
    /**
     * Set from baseControl in initBaseData; it stays null when baseControl has no label view and
     * the fragment posts ToHome instead.
     */
    protected LabelView labelView;

    /**
     * Plus and minus buttons for height, width, top and left; setLister gives each one a
     * LongPressOperation that calls the matching add or less method on baseControl.
     */
    protected LongPressTimeTextView tv_f_base_less_h;
    protected LongPressTimeTextView tv_f_base_add_h;
    protected LongPressTimeTextView tv_f_base_add_w;
    protected LongPressTimeTextView tv_f_base_less_w;
    protected LongPressTimeTextView tv_f_base_add_top;
    protected LongPressTimeTextView tv_f_base_less_top;
    protected LongPressTimeTextView tv_f_base_add_left;
    protected LongPressTimeTextView tv_f_base_less_left;


    /**
     * Host activity, cast in onCreate; every popup is shown against its root view.
     */
    protected LabelEditActivity context;

    /**
     * When false, initBaseData hides the width and height rows; it is read only there, so
     * setChangHW must be called before initBaseData runs.
     */
    public boolean isChangHW = true;
    protected PopupWindowManager popupWindowManager;

    public void setChangHW(boolean changHW) {
        isChangHW = changHW;
    }
    /**
     * Needs rl_qr_chang_h and rl_qr_chang_w to be bound by initView already; if called earlier,
     * both are null.
     */
    private void noChangHW() {
        rl_qr_chang_h.setVisibility(View.GONE);
        rl_qr_chang_w.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        context = (LabelEditActivity) getActivity();
    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        // One manager serves all four input rows, so each click resets its input type, its text
        // and its callback.
        popupWindowManager = PopupWindowManager.getInstance(context);
        if(!isChangHW){
            noChangHW();
        }

        // With no label view there is nothing to edit, so a ToHome event is posted and labelView
        // is left unset.
        if(baseControl.getLabelView() == null){
            EventBus.getDefault().post(new ToHome());
            return;
        }else {
            labelView = baseControl.getLabelView();
        }
    }

    @Override
    protected void initView() {
        tv_f_base_zero = view.findViewById(R.id.tv_f_base_zero);
        tv_f_base_ninety = view.findViewById(R.id.tv_f_base_ninety);
        tv_f_base_hundred_eighty = view.findViewById(R.id.tv_f_base_hundred_eighty);
        tv_f_base_tow_hundred_seventy = view.findViewById(R.id.tv_f_base_tow_hundred_seventy);
        tv_qr_horizontal = view.findViewById(R.id.tv_qr_horizontal);
        tv_qr_vertical = view.findViewById(R.id.tv_qr_vertical);
        rl_qr_chang_left = view.findViewById(R.id.rl_qr_chang_left);
        rl_qr_chang_top = view.findViewById(R.id.rl_qr_chang_top);
        rl_qr_chang_w = view.findViewById(R.id.rl_qr_chang_w);
        rl_qr_chang_h = view.findViewById(R.id.rl_qr_chang_h);
        tv_f_base_top_show = view.findViewById(R.id.tv_f_base_top_show);
        tv_f_base_left_show = view.findViewById(R.id.tv_f_base_left_show);
        tv_qr_level_low = view.findViewById(R.id.tv_qr_level_low);
        tv_qr_level_in = view.findViewById(R.id.tv_qr_level_in);
        tv_qr_level_height = view.findViewById(R.id.tv_qr_level_height);
        tv_qr_level_strong = view.findViewById(R.id.tv_qr_level_strong);
        tv_f_base_name = view.findViewById(R.id.tv_f_base_name);
        tv_f_base_h_show = view.findViewById(R.id.tv_f_base_h_show);
        tv_f_base_w_show = view.findViewById(R.id.tv_f_base_w_show);
        tv_f_base_add_h = view.findViewById(R.id.tv_f_base_add_h);
        tv_f_base_less_h = view.findViewById(R.id.tv_f_base_less_h);
        tv_f_base_add_w = view.findViewById(R.id.tv_f_base_add_w);
        tv_f_base_less_w = view.findViewById(R.id.tv_f_base_less_w);
        tv_f_base_add_top = view.findViewById(R.id.tv_f_base_add_top);
        tv_f_base_less_top = view.findViewById(R.id.tv_f_base_less_top);
        tv_f_base_add_left = view.findViewById(R.id.tv_f_base_add_left);
        tv_f_base_less_left = view.findViewById(R.id.tv_f_base_less_left);
    }

    @Override
    protected void initData() {
        // Fills each readout from baseControl's current values; the same helpers are called again
        // after edits to refresh the text.
        initPosition();
        initWH();
        tv_f_base_name.setText(baseControl.getName());
        initRotate();
    }


    /**
     * Highlights the button for the quarter turn that holds the rotation, e.g. 135 falls in [90,
     * 180) and lights the ninety button; a value below 0 or at 360 or above lights none. The other
     * three backgrounds are not touched here.
     */
    private void initRotate() {
        double rotate = baseControl.getRotate();

        if(rotate >= 0 && rotate < 90){
            tv_f_base_zero.setBackgroundResource(R.drawable.tv_backgroup);
        }else if(rotate >= 90 && rotate < 180){
            tv_f_base_ninety.setBackgroundResource(R.drawable.tv_backgroup);
        }else if(rotate >= 180 && rotate < 270){
            tv_f_base_hundred_eighty.setBackgroundResource(R.drawable.tv_backgroup);
        }else if(rotate >= 270 && rotate < 360){
            tv_f_base_tow_hundred_seventy.setBackgroundResource(R.drawable.tv_backgroup);
        }

    }

    /**
     * Appends " mm" to each value, e.g. 25.5 becomes "25.5 mm"; the width and height click
     * handlers rely on that single space to split the number back out.
     */
    private void initWH() {
        tv_f_base_h_show.setText(String.valueOf(baseControl.getTrueH())+" mm");
        tv_f_base_w_show.setText(String.valueOf(baseControl.getTrueW())+" mm");
    }

    private void initPosition() {
        // Same "value mm" format as initWH, which the left and top handlers split back into a
        // number.
        tv_f_base_left_show.setText(String.valueOf(baseControl.getTrueLeft())+" mm");
        tv_f_base_top_show.setText(String.valueOf(baseControl.getTrueTop())+" mm");
    }

    @Override
    protected void setLister() {

        // baseControl calls these listeners to push size and position changes back, and the
        // readouts are then re-read from getTrueW, getTrueH, getTrueLeft and getTrueTop.
        baseControl.setWhChangLister(new BaseControl.WHChangLister() {
            @Override
            public void chang() {
                initWH();
            }
        });
        baseControl.setPositionChangLister(new BaseControl.PositionChangLister() {
            @Override
            public void chang() {
                initPosition();
            }
        });

        rl_qr_chang_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Number keyboard with a decimal point, so the entry can hold a fraction such as
                // 12.5.
                popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Fills the popup with the number part of the readout, e.g. "12.5 mm" splits to
                // "12.5".
                popupWindowManager.setEt_pop(tv_f_base_left_show.getText().toString().split(" ")[0]);
                popupWindowManager.showPopupWindow(getString(R.string.position_left),getString(R.string.company_mm),getString(R.string.position_left),context.getRoot());
                // Replaces the single callback on the shared manager, so only the row opened most
                // recently receives the entered value.
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String value) {
                        // Float.valueOf throws NumberFormatException on an empty or non-numeric
                        // entry such as "." or "". The decimal input type limits the keys but does
                        // not stop these values, so the popup refuses them with a message.
                        baseControl.changLeft(Float.valueOf(value));
                        // Re-reads getTrueLeft instead of echoing the typed text, so the readout
                        // shows the value that baseControl holds after changLeft.
                        initPosition();
                    }
                });
            }
        });

        // Same flow as the left row, applied through changTop and refreshed with initPosition.
        rl_qr_chang_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                popupWindowManager.setEt_pop(tv_f_base_top_show.getText().toString().split(" ")[0]);
                popupWindowManager.showPopupWindow(getString(R.string.position_top),getString(R.string.company_mm),getString(R.string.position_top),context.getRoot());
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String value) {
                        baseControl.changTop(Float.valueOf(value));
                        initPosition();
                    }
                });
            }
        });

        // Same flow for width: the value goes to changW, and initWH redraws both size readouts.
        rl_qr_chang_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                popupWindowManager.setEt_pop(tv_f_base_w_show.getText().toString().split(" ")[0]);
                popupWindowManager.showPopupWindow(getString(R.string.position_w),getString(R.string.company_mm),getString(R.string.position_w),context.getRoot());
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String value) {
                        baseControl.changW(Float.valueOf(value));
                        initWH();
                    }
                });
            }
        });
        // Same flow for height through changH; like the width row, it is hidden when isChangHW was
        // false.
        rl_qr_chang_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                popupWindowManager.setEt_pop(tv_f_base_h_show.getText().toString().split(" ")[0]);
                popupWindowManager.showPopupWindow(getString(R.string.position_h),getString(R.string.company_mm),getString(R.string.position_h),context.getRoot());
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String value) {
                        baseControl.changH(Float.valueOf(value));
                        initWH();
                    }
                });
            }
        });

        // Centering changes the element's position, so the position readouts are refreshed right
        // after.
        tv_qr_horizontal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseControl.horizontalCenter();
                initPosition();
            }
        });
        tv_qr_vertical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseControl.verticalCenter();
                initPosition();
            }
        });

        //长按事件
        tv_f_base_less_h.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            // These operations don't call initWH or initPosition themselves; the readouts change
            // only if baseControl reports back through the listeners registered above.
            @Override
            public void Operation() {
                baseControl.lessH();
            }
        });
        tv_f_base_less_w.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.lessW();
            }
        });

        tv_f_base_add_h.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.addH();
            }
        });
        tv_f_base_add_w.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.addW();
            }
        });

        //方向的长按
        tv_f_base_add_top.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.addTop();
            }
        });
        tv_f_base_less_top.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.lessTop();
            }
        });

        tv_f_base_add_left.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.addLeft();
            }
        });
        tv_f_base_less_left.setLongPressOperation(new LongPressTimeTextView.LongPressOperation() {
            @Override
            public void Operation() {
                baseControl.lessLeft();
            }
        });

        // One listener instance serves all four rotation buttons and tells them apart by view id.
        RotateOnClickLister rotateOnClickLister = new RotateOnClickLister();
        tv_f_base_zero.setOnClickListener(rotateOnClickLister);
        tv_f_base_ninety.setOnClickListener(rotateOnClickLister);
        tv_f_base_hundred_eighty.setOnClickListener(rotateOnClickLister);
        tv_f_base_tow_hundred_seventy.setOnClickListener(rotateOnClickLister);

    }

    /**
     * Sets all four rotation buttons back to the plain border, so at most one is highlighted after
     * a click.
     */
    private void cancelRotateBackground() {
        tv_f_base_zero.setBackgroundResource(R.drawable.tv_border);
        tv_f_base_ninety.setBackgroundResource(R.drawable.tv_border);
        tv_f_base_hundred_eighty.setBackgroundResource(R.drawable.tv_border);
        tv_f_base_tow_hundred_seventy.setBackgroundResource(R.drawable.tv_border);
    }

    /**
     * Clears every highlight, then highlights the tapped button and sends its angle in degrees to
     * baseControl.
     */
    class RotateOnClickLister implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            cancelRotateBackground();
            // Starts at 0, so an unknown view id leaves all buttons cleared and still applies a
            // rotation of 0.
            int rotate = 0;
            switch (view.getId()){
                case R.id.tv_f_base_zero:
                    rotate = 0;
                    tv_f_base_zero.setBackgroundResource(R.drawable.tv_backgroup);
                    break;
                case R.id.tv_f_base_ninety:
                    rotate = 90;
                    tv_f_base_ninety.setBackgroundResource(R.drawable.tv_backgroup);
                    break;
                case R.id.tv_f_base_hundred_eighty:
                    rotate = 180;
                    tv_f_base_hundred_eighty.setBackgroundResource(R.drawable.tv_backgroup);
                    break;
                case R.id.tv_f_base_tow_hundred_seventy:
                    rotate = 270;
                    tv_f_base_tow_hundred_seventy.setBackgroundResource(R.drawable.tv_backgroup);
                    break;
                default:

                    break;
            }
            // Called for every click, including one on the same angle as before.
            baseControl.changRotate(rotate);
        }
    }

}
