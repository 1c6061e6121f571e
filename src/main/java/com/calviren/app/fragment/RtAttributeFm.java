/*
 * Shows and edits the attributes of the label open in LabelEditActivity: its name, width, height,
 * print concentration and remaining paper count. onCreateView takes the activity's root view and
 * LabelView, and setLister wires data both ways. LabelView listeners copy name, size and
 * concentration changes into the text views. Clicks on a row open the shared PopupWindowManager
 * popup, and its callback parses the input, writes it back to the LabelView and flags the label
 * for saving. Sizes reach the LabelView in millimetres, while unitLen, read from preferences,
 * decides whether they are shown in inches (1) or millimetres.
 */
package com.calviren.app.fragment;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.app.R;
import com.calviren.app.activity.LabelEditActivity;
import com.calviren.app.base.RTApp;
import com.calviren.app.configs.Configs;
import com.calviren.app.manager.PopupWindowManager;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.utils.SPUtils;
import com.calviren.app.utils.ToastUtil;
import com.calviren.app.utils.Util;
import com.calviren.app.view.LabelView;

public class RtAttributeFm extends BaseFragment {
    private RelativeLayout rl_label_h;
    private RelativeLayout rl_label_w;
    private RelativeLayout rl_f_label_interval;
    private RelativeLayout rl_label_printf_concentration;
    private TextView tv_label_H;
    private TextView tv_label_H_title;
    private TextView tv_label_W;
    private TextView tv_label_W_title;
    private RelativeLayout rl_f_label_name;
    private TextView tv_f_label_name;
    private TextView tv_label_printf_concentration;
    private RelativeLayout rl_f_label_right;
    private RelativeLayout rl_f_label_left;
    private TextView tv_f_label_left_show;
    private TextView tv_f_label_interval_show;
    /**
     * 1 selects inches for display and input; any other value selects millimetres.
     */
    private int unitLen;
    private TextView tv_label_printf_paper;

    /**
     * Assigned only when the host is a LabelEditActivity, yet onCreateView reads root and
     * label_view from it, so the host must be that activity.
     */
    private LabelEditActivity printfEditActivity;
    private PopupWindowManager popupWindowManager;
    private LabelView label_view;
    private View root;
    /**
     * Suffix appended to the paper count. It is filled in initBaseData, and if initData ran first
     * the text would end in "null" from string concatenation.
     */
    private String zhang = null;


    private void getUnitLen() {
        // The stored value is cast to int, so the preference must hold an Integer. The app-wide
        // default is used when the key is absent.
        unitLen = (int) SPUtils.get(context, Configs.SP_UNIT_LENGTH, RTApp.getInstance().getSpUnitDefault());
    }



    @Override
    protected void initData() {
        super.initData();
        // The paper count is shown as the stored number followed by the localised suffix.
        tv_label_printf_paper.setText(SharedPreferencesManager.getPaperSurplus(context)+zhang);
        tv_label_printf_concentration.setText(String.valueOf(SharedPreferencesManager.getThreshold(context)));
        // The size listeners and popups read unitLen when they run, so the value loaded here
        // governs every later conversion.
        getUnitLen();

    }

    @Override
    protected void onCreateView() {
        // Inflated with no parent and attachToRoot false, so the fragment base decides where the
        // view is placed.
        view = LayoutInflater.from(context).inflate(R.layout.label_fragment, null, false);
        // One manager instance serves all rows. Each click installs its own callback on it, so the
        // most recent setPopCallback decides what the next confirmed input does.
        popupWindowManager = PopupWindowManager.getInstance(context);
        if (getActivity() instanceof LabelEditActivity) {
            printfEditActivity = (LabelEditActivity) getActivity();
        }
        // Used as the anchor view for every popup shown from this fragment.
        root = printfEditActivity.getRoot();
        label_view = printfEditActivity.getLabel_view();

    }

    @Override
    protected void initBaseData() {
        super.initBaseData();
        zhang = context.getString(R.string.zhang);

    }

    @Override
    protected void initView() {
        rl_label_h = view.findViewById(R.id.rl_label_h);
        rl_label_w = view.findViewById(R.id.rl_label_w);
        rl_label_printf_concentration = view.findViewById(R.id.rl_label_printf_concentration);
        tv_label_W = view.findViewById(R.id.tv_label_W);
        tv_label_W_title = view.findViewById(R.id.tv_label_W_title);
        tv_label_H = view.findViewById(R.id.tv_label_H);
        tv_label_H_title = view.findViewById(R.id.tv_label_H_title);
        tv_f_label_name = view.findViewById(R.id.tv_f_label_name);
        tv_label_printf_concentration = view.findViewById(R.id.tv_label_printf_concentration);
        rl_f_label_name = view.findViewById(R.id.rl_f_label_name);
        tv_label_printf_paper = view.findViewById(R.id.tv_label_printf_paper);


    }

    @Override
    protected void setLister() {
        // Keeps the name text in step with names set on the LabelView from any source.
        label_view.setLabelNameChangeLister(new LabelView.LabelNameChangeLister() {
            @Override
            public void changName(String name) {
                tv_f_label_name.setText(name);
            }
        });
        label_view.setWHChangLister(new LabelView.WHChangLister() {
            @Override
            public void changW(float w) {
                // w arrives in millimetres. With unitLen 1 it is converted for display and the
                // title gets the inch unit; otherwise it is shown unchanged, e.g. 50.0 as "50.0"
                // under the mm title.
                LogUtils.i("changW W:" + w);
                String unit;
                float wShow = w;
                if (unitLen == 1) {
                    wShow = Util.mm2Inch(w);
                    unit = context.getString(R.string.label_unit_inch);

                } else {
                    unit = context.getString(R.string.label_unit_mm);
                }
                tv_label_W_title.setText(context.getString(R.string.label_w) + unit);
                // The text holds only the number, with no unit, so the click handler can read it
                // back as the popup's starting value.
                tv_label_W.setText("" +wShow);
            }

            @Override
            public void changH(float h) {
                LogUtils.i("changH H:" + h);
                String unit;
                float hShow = h;
                if (unitLen == 1) {
                    hShow = Util.mm2Inch(h);
                    unit = context.getString(R.string.label_unit_inch);
                } else {
                    unit = context.getString(R.string.label_unit_mm);
                }
                tv_label_H_title.setText(context.getString(R.string.label_h) + unit);

                tv_label_H.setText("" + hShow);
            }
        });
        label_view.setConcentrationChangLister(new LabelView.ConcentrationChangLister() {
            @Override
            public void changConcentration(int concentration) {
                // Mirrors concentration changes made on the LabelView; the popup callback below
                // sets the same text directly.
                tv_label_printf_concentration.setText(String.valueOf(concentration));


            }
        });
        rl_label_printf_concentration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowManager.showPopupWindow(getString(R.string.threshold), getString(R.string.two_value_pro), getString(R.string.threshold), root);
                // Integer-only input, because the callback parses the text with Integer.valueOf.
                // An empty or too large number throws there, and the popup refuses it with a
                // message.
                popupWindowManager.changIntegerInputType();
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String data) {
                        // The parsed value goes to the LabelView first, and the text view then
                        // shows the raw input string.
                        label_view.setPrintfConcentration(Integer.valueOf(data));
                        tv_label_printf_concentration.setText(data);

                    }
                });
            }
        });

        rl_label_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String unit;
                if (unitLen  == 1) {
                    unit = getString(R.string.label_unit_inch);
                } else {
                    unit = getString(R.string.label_unit_mm);
                }
                popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // The text before the first space is taken. Since changH writes a bare number,
                // this is normally the whole text, e.g. "25.0".
                String H = tv_label_H.getText().toString().split(" ")[0];
                popupWindowManager.setEt_pop(H);
                String variousUnit = getString(R.string.set_label_content) + unit;
                popupWindowManager.showPopupWindow(getString(R.string.label_h), variousUnit, getString(R.string.label_h), root);
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String data) {
                        LogUtils.i("rl_label_h data:" + data);
                        try {
                            // With unit mm, "0.5" parses to 0.5 and fails the range check, so only
                            // the toast appears and the label is untouched. "abc" makes
                            // Float.valueOf throw, which the catch turns into the abnormal-data
                            // toast. "1000" is accepted.
                            float dataToFloat = Float.valueOf(data);
                            float dataChang = unitLen == 1 ? Util.Inch2mm(dataToFloat) : dataToFloat;
                            // The 1 to 1000 range is checked in millimetres, whatever unit the
                            // user typed.
                            if (dataChang<1 ||dataChang>1000) {
                                ToastUtil.showShortToast(getResources().getString(R.string.tip_outof_bound));
                            } else {

                            // The save flag is raised only after a value has passed the range
                            // check.
                            label_view.changHeight(dataChang);
                            label_view.setNeedSave(true);
                            }
                        } catch (Exception e) {
                            Util.ToastText(context, getString(R.string.abnormal_data));
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        rl_label_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String unit;
                if (unitLen == 1) {
                    unit = getString(R.string.label_unit_inch);
                } else {
                    unit = getString(R.string.label_unit_mm);
                }
                popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Same prefill as the height row: the bare number written by changW.
                String W = tv_label_W.getText().toString().split(" ")[0];
                popupWindowManager.setEt_pop(W);
                String variousUnit = getString(R.string.set_label_content) + unit;
                popupWindowManager.showPopupWindow(getString(R.string.label_w), variousUnit, getString(R.string.label_w), root);
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String data) {
                        LogUtils.i("rl_label_w data:" + data);
                        try {
                            float dataToFloat = Float.valueOf(data);
                            float dataChang = unitLen == 1 ? Util.Inch2mm(dataToFloat) : dataToFloat;
                            // The same range rule as for the height, checked in millimetres.
                            if (dataChang<1 ||dataChang>1000) {
                                ToastUtil.showShortToast(getResources().getString(R.string.tip_outof_bound));
                            } else {
                            // The width reaches the LabelView in millimetres, already converted
                            // from inches when unitLen is 1.
                            label_view.changWidth(dataChang);
                            label_view.setNeedSave(true);
                            }
                        } catch (Exception e) {
                            Util.ToastText(context, getString(R.string.abnormal_data));
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        rl_f_label_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plain text input, because any name is accepted, including an empty one.
                popupWindowManager.changOrdinaryInputType(InputType.TYPE_CLASS_TEXT);
                String tv_f_name = tv_f_label_name.getText().toString();
                popupWindowManager.setEt_pop(tv_f_name);
                popupWindowManager.showPopupWindow(getString(R.string.label_name), getString(R.string.please_input_name), getString(R.string.label_name), root);
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String data) {
                        try {
                            // The text view is updated before the LabelView, so if setName throws,
                            // the shown name can differ from the label's.
                            tv_f_label_name.setText(data);
                            label_view.setName(data);
                            label_view.setNeedSave(true);
                        } catch (Exception e) {
                            Util.ToastText(context, getString(R.string.abnormal_data));
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


}
