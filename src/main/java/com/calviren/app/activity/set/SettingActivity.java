/*
 * Shows and edits printer and app preferences, one row per setting, with each row's current value
 * shown as right-hand text. initData reads the stored values from SPUtils,
 * SharedPreferencesManager and RTApp and writes them into the rows. Tapping a row opens a select
 * dialog or popup whose callback saves the choice and redraws that row. The command type held in
 * RTApp decides which rows are visible. The label size is always kept in millimetres as a
 * "width*height" string and is converted to inches only for display and editing when the length
 * unit is inches.
 */
package com.calviren.app.activity.set;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LanguageUtils;
import com.calviren.app.R;
import com.calviren.app.activity.AboutUsActivity;
import com.calviren.app.base.BaseActivity;
import com.calviren.app.base.RTApp;
import com.calviren.app.configs.Configs;
import com.calviren.app.databinding.FragmentSettingBinding;
import com.calviren.app.manager.PrintManager;
import com.calviren.app.manager.SharedPreferencesManager;
import com.calviren.app.printerservice.CustomDialog;
import com.calviren.app.printerservice.PrintServiceSettingActivity;
import com.calviren.app.utils.AlertDialogUtils;
import com.calviren.app.utils.LogUtils;
import com.calviren.app.utils.SPUtils;
import com.calviren.app.utils.ToastUtil;
import com.calviren.app.utils.Util;

import java.util.Locale;

/**
 * The string arrays are loaded once in initData, and stored positions index straight into them, so
 * every stored position must be a valid index into its array.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Always millimetres in "width*height" form; initData replaces this initial value with the
     * stored size or the RTApp default, and the inch form only ever appears in the row text and
     * popup fields.
     */
    private String labelSize = "100*150";
    private String[] label_setting_Gap; // 间隙方式
    private String[] label_ResolutionType; // 分辨率
    private String[] label_setting_Type; // 指令类型
    private String[] arr_bmpprintmode; // 图片打印模式
    private String[] arr_printedirection; // 通用指令打印方向
    private String[] arr_unit_length; // 长度单位：0-毫米，1-英寸
    private String[] arr_app_language; // 语言:跟随系统，中文，英文
    /**
     * The application context is used for preference reads and writes and for building intents.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * 0 means millimetres and 1 means inches; it selects the display format in setLabelSize and
     * the conversion direction in popupLabelSize.
     */
    private int unitLen;
    FragmentSettingBinding binding;

    /**
     * Needs binding and context already assigned, because every setter writes into a binding row
     * and SPUtils reads through context; initView calls it last for that reason.
     */
    private void initData() {
        // 间隙方式
        label_setting_Gap = getResources().getStringArray(R.array.label_setting_Gap);
        // 指令类型
        label_setting_Type = getResources().getStringArray(R.array.label_setting_Type);
        // 分辨率
        label_ResolutionType = getResources().getStringArray(R.array.arr_setting_resolution);
        //图片打印模式
        arr_bmpprintmode = getResources().getStringArray(R.array.arr_bmpprintmode);
        //通用指令打印方向
        arr_printedirection = getResources().getStringArray(R.array.arr_printedirection);
        //长度单位
        arr_unit_length = getResources().getStringArray(R.array.arr_unit_length);

        //APP语言
        arr_app_language = getResources().getStringArray(R.array.arr_app_language);

        // The command type is 1-based while the array is 0-based, so type 1 shows element 0;
        // setSelectInstruct also applies the row visibility rules.
        setSelectInstruct(label_setting_Type[RTApp.getInstance().getCurrentCmdType() - 1]);
        setResolutionType(SharedPreferencesManager.getResolutionType(context));
        // The gap value is stored as 0 or 3 rather than as a dialog position, so the default 3
        // makes setGap show element 1.
        setGap((int) SPUtils.get(context, Configs.SP_GAP, 3));
        setBmPrintMod((int) SPUtils.get(context, Configs.SP_BMPPRINTMODE, 1));
        setPrintDirection((int) SPUtils.get(context, Configs.SP_PRINTDIRECTION, 0));
        // unitLen must be assigned before setLabelSize runs below, because that method picks the
        // millimetre or inch format from it.
        unitLen = (int) SPUtils.get(context, Configs.SP_UNIT_LENGTH, RTApp.getInstance().getSpUnitDefault());
        setUnitLength(unitLen);
        setLangauage((Integer) SPUtils.get(context, Configs.SP_APP_LANGUAGE, 0));
        labelSize = (String) SPUtils.get(context, Configs.SP_PDF_SIZE, RTApp.labelSizeStr);
        setLabelSize();
    }

    /**
     * Example for type 3: the gap row and the bitmap-mode row are shown, while the direction and
     * resolution rows are hidden. Type 1 hides only gap, type 2 shows all four, and type 4 hides
     * only bitmap mode.
     */
    private void setVisibleMode() {
        int currentCmdType = RTApp.getInstance().getCurrentCmdType();
        LogUtils.i("setVisibleMode currentCmdType:" + currentCmdType);
        binding.setSettingGap.setVisibility(currentCmdType == 1 ? View.GONE : View.VISIBLE);
        binding.setStrPrintdirection.setVisibility(currentCmdType == 2 ? View.VISIBLE : View.GONE);
        binding.setSettingResolution.setVisibility((currentCmdType == 2 || currentCmdType == 4) ? View.VISIBLE : View.GONE);
        binding.setBmprintmode.setVisibility(currentCmdType == 4 ? View.GONE : View.VISIBLE);
    }

    /**
     * Each setter of this kind indexes its array with the stored position directly, so a value
     * outside the array's length throws ArrayIndexOutOfBoundsException.
     */
    private void setLangauage(int position) {
        binding.setAppLanguage.setRightText(arr_app_language[position]);
    }

    private void setUnitLength(int position) {
        binding.setUnitLenght.setRightText(arr_unit_length[position]);
    }

    private void setPrintDirection(int position) {
        binding.setStrPrintdirection.setRightText(arr_printedirection[position]);
    }

    private void setBmPrintMod(int position) {
        binding.setBmprintmode.setRightText(arr_bmpprintmode[position]);
    }

    /**
     * Any nonzero value shows the second label, so both the stored value 3 and dialog position 1
     * display element 1.
     */
    private void setGap(int position) {
        binding.setSettingGap.setRightText(position == 0 ? label_setting_Gap[0] : label_setting_Gap[1]);
    }

    /**
     * Only 1 selects the second entry; 0, 2 or any other stored value shows the first.
     */
    private void setResolutionType(int position) {
        int newPosition = 0;
        if (position == 1) {
            newPosition = 1;
        }
        binding.setSettingResolution.setRightText(label_ResolutionType[newPosition]);
    }

    /**
     * In millimetres the stored text is shown unchanged. In inches the string is split at '*',
     * which is escaped because split takes a regex and a bare * is a quantifier; each half is then
     * converted with Util.mm2Inch and printed through float-to-string concatenation.
     */
    private void setLabelSize() {
        if (unitLen == 0) {
            binding.setPdfPagePrint.setRightText(labelSize);
        } else {
            String[] s = labelSize.split("\\*");
            float labelW = Util.mm2Inch(Float.parseFloat(s[0]));
            float labelH = Util.mm2Inch(Float.parseFloat(s[1]));
            String w = labelW + "";
            String h = labelH + "";
            LogUtils.i("3333 labelW=" + w + ";labelH=" + h);
            binding.setPdfPagePrint.setRightText(w + "*" + h);
        }
    }

    /**
     * Visibility is reapplied here so that the rows match whichever command type was just shown.
     */
    private void setSelectInstruct(String typeName) {
        binding.setSelectInstruct.setRightText(typeName);
        setVisibleMode();
    }
    @Override
    public View initBinding() {
       // Every other method dereferences binding, so this assignment must happen before initView
       // or any click.
       binding =  FragmentSettingBinding.inflate(getLayoutInflater());
       return binding.getRoot();
    }

    @Override
    public void initView() {
        // The inflater comes from the activity rather than the application context, so the popup
        // layout inflates with the activity's theme.
        context = getApplicationContext();
        inflater = LayoutInflater.from(this);
        binding.ivIncludeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        binding.setAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(AboutUsActivity.class);
            }
        });

        binding.setSelectInstruct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectInstuct();
            }
        });
        binding.setPdfPagePrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] stringArray = getResources().getStringArray(R.array.label_setting_size);
                popupLabelSize(getResources().getString(R.string.pdf_page_print), stringArray);
            }
        });

        binding.setSettingResolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResolutionDialog();
            }
        });
        binding.setSettingGap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGapDialog();
            }
        });
        binding.setPrintService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog leading to the print service screen is offered only while
                // PrintManager reports a connection; otherwise the user sees a no-connection toast
                // instead.
                if (PrintManager.getInstance(getApplicationContext()).ismConnectStutus()) {
                    showDisConnectDialog();
                } else {
                    ToastUtil.showShortToast(getResources().getString(R.string.no_connect));
                }
            }
        });
        binding.setBmprintmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBmModDialog();
            }
        });
        binding.setStrPrintdirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrintdirectionDialog();
            }
        });
        binding.setUnitLenght.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnitLenghtDialog();
            }
        });

        binding.setAppLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAppLanguage();
            }
        });

        // Runs after context is assigned, since all of initData's preference reads go through it.
        initData();
    }

    /**
     * Positions 0, 1 and 2 map to system default, simplified Chinese and English. The position is
     * saved and the row updated before the locale call, and any other position is only saved and
     * shown.
     */
    private void showAppLanguage() {
        AlertDialogUtils.showSelectDialog(SettingActivity.this, arr_app_language, getResources().getString(R.string.set_app_language), new AlertDialogUtils.SelectCallBack() {
            @Override
            public void onClick(int position) {
                SPUtils.put(context, Configs.SP_APP_LANGUAGE, position);
                setLangauage(position);
                ToastUtil.showShortToast(getResources().getString(R.string.str_set_success));
                switch (position) {
                    case 0:
                        LanguageUtils.applySystemLanguage();
                        break;
                    case 1:
                        LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE, true);
                        break;
                    case 2:
                        LanguageUtils.applyLanguage(Locale.ENGLISH, true);
                        break;
                }
            }
        });
    }

    /**
     * Only the unit changes here; labelSize stays in millimetres, and changeUnit redraws the size
     * row in the new unit.
     */
    private void showUnitLenghtDialog() {
        AlertDialogUtils.showSelectDialog(SettingActivity.this, arr_unit_length, getResources().getString(R.string.set_str_unit_lenght), new AlertDialogUtils.SelectCallBack() {
            @Override
            public void onClick(int position) {
                SPUtils.put(context, Configs.SP_UNIT_LENGTH, position);
                setUnitLength(position);
                unitLen = position;
                ToastUtil.showShortToast(getResources().getString(R.string.str_set_success));
                changeUnit();
            }
        });
    }

    /**
     * Re-reads the unit from preferences, so the size row follows the stored value even though the
     * callback has just set unitLen itself.
     */
    private void changeUnit() {
        unitLen = (int) SPUtils.get(context, Configs.SP_UNIT_LENGTH, RTApp.getInstance().getSpUnitDefault()); //0-毫米，1-英寸
        setLabelSize();
    }

    private void showPrintdirectionDialog() {
        AlertDialogUtils.showSelectDialog(SettingActivity.this, arr_printedirection, getResources().getString(R.string.set_str_printdirection), new AlertDialogUtils.SelectCallBack() {
            @Override
            public void onClick(int position) {
                // The raw dialog position is stored, and initData later uses it directly as an
                // array index.
                SPUtils.put(context, Configs.SP_PRINTDIRECTION, position);
                setPrintDirection(position);
                ToastUtil.showShortToast(getResources().getString(R.string.str_set_success));
            }
        });
    }

    private void showBmModDialog() {
        AlertDialogUtils.showSelectDialog(SettingActivity.this, arr_bmpprintmode, getResources().getString(R.string.str_set_bmprintmode), new AlertDialogUtils.SelectCallBack() {
            @Override
            public void onClick(int position) {
                // Stored as the dialog position, with default 1 when nothing has been saved yet.
                SPUtils.put(context, Configs.SP_BMPPRINTMODE, position);
                setBmPrintMod(position);
                ToastUtil.showShortToast(getResources().getString(R.string.str_set_success));
            }
        });
    }

    /**
     * OK dismisses the dialog and then opens PrintServiceSettingActivity; cancel only dismisses
     * it.
     */
    private void showDisConnectDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(SettingActivity.this);
        builder.setTitle(R.string.title_alert);
        builder.setMessage(R.string.tip_jump2_printservice);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                goTo(PrintServiceSettingActivity.class);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    private void showGapDialog() {
        AlertDialogUtils.showSelectDialog(SettingActivity.this, label_setting_Gap, getResources().getString(R.string.setting_gap), new AlertDialogUtils.SelectCallBack() {
            @Override
            public void onClick(int position) {
                // Position 0 stores 0 and any other position stores 3, which matches the default
                // in initData; unlike the other dialogs, no success toast is shown.
                SPUtils.put(context, Configs.SP_GAP, position == 0 ? 0 : 3);
                setGap(position);
            }
        });
    }

    private void showResolutionDialog() {
        //选择分辨率
        AlertDialogUtils.showSelectDialog(SettingActivity.this, label_ResolutionType, getResources().getString(R.string.setting_resolution), new AlertDialogUtils.SelectCallBack() {
            @Override
            public void onClick(int position) {
                // Saved through SharedPreferencesManager rather than SPUtils, and initData reads
                // it back with getResolutionType.
                SharedPreferencesManager.saveResolutionType(getApplicationContext(), position);
                setResolutionType(position);
                ToastUtil.showShortToast(getResources().getString(R.string.tip_setting_resolution_success));
            }
        });
    }

    private void selectInstuct() {
        //选择指令类型
        AlertDialogUtils.showSelectDialog(SettingActivity.this, label_setting_Type, getResources().getString(R.string.tip_select_instruct), new AlertDialogUtils.SelectCallBack() {
            @Override
            public void onClick(int position) {
                // The dialog position is 0-based and the stored type is 1-based, so picking
                // position 1 sets type 2, which shows the direction and resolution rows.
                RTApp.getInstance().setCurrentCmdType(position + 1);
                setSelectInstruct(label_setting_Type[position]);
                ToastUtil.showShortToast(getResources().getString(R.string.tip_change_instruct_success));
            }
        });
    }

    /**
     * The fields are prefilled in the current unit. For example, stored "100*150" in inch mode
     * shows mm2Inch(100) and mm2Inch(150), while millimetre mode shows "100" and "150" as stored.
     */
    private void popupLabelSize(String title, final String[] dataSize) {
        String[] s = labelSize.split("\\*");
        String widthText;
        String heightText;
        if (unitLen == 1) { // 英寸
            float labelW = Util.mm2Inch(Float.parseFloat(s[0]));
            float labelH = Util.mm2Inch(Float.parseFloat(s[1]));
            widthText = labelW + "";
            heightText = labelH + "";
        } else {
            widthText = s[0];
            heightText = s[1];
        }
        View popupView = inflater.inflate(R.layout.popup_layout_custom, null);
        final TextView popup_layout_title = popupView.findViewById(R.id.popup_layout_title);
        popup_layout_title.setText(title);
        ListView listview = popupView.findViewById(R.id.popup_layout_listview);
        // With the list hidden, the two text fields are the only input.
        listview.setVisibility(View.GONE);

        // Full-screen and focusable, so taps and keyboard input go to the popup until cancel or OK
        // dismisses it.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View rootView = inflater.inflate(R.layout.fragment_setting, null);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
        // A newly inflated settings layout is passed as the parent view for centring the popup.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);// 设置显示
        final EditText et_lb_width = popupView.findViewById(R.id.et_lb_width);
        final EditText et_lb_height = popupView.findViewById(R.id.et_lb_height);
        et_lb_width.setText(widthText);
        et_lb_height.setText(heightText);
        // 光标默认移到末尾
        et_lb_width.setSelection(et_lb_width.getText().toString().length());
        et_lb_height.setSelection(et_lb_height.getText().toString().length());

        TextView popup_layout_quxiao = popupView.findViewById(R.id.popup_layout_quxiao);
        TextView popup_layout_ok = popupView.findViewById(R.id.popup_layout_ok);
        /** 取消 */
        popup_layout_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Empty or non-numeric text keeps the popup open with a message, since the saved size is
        // parsed wherever it is read. In millimetre mode, the text is stored as typed.
        popup_layout_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String labelW = et_lb_width.getText().toString();
                String labelH = et_lb_height.getText().toString();
                LogUtils.i("1111 labelW=" + labelW + ";labelH=" + labelH);
                try {
                    // These calls only validate; the parsed values are discarded, and the inch
                    // branch parses them again.
                    Float.parseFloat(labelW);
                    Float.parseFloat(labelH);
                } catch (NumberFormatException e) {
                    ToastUtil.showShortToast(getResources().getString(R.string.please_improve_the_parameters));
                    return;
                }
                // The popup is dismissed only after both values have parsed.
                popupWindow.dismiss();
                // Inch input is converted back to millimetres so that labelSize stays in
                // millimetres; for example, typing 4 stores the text of Inch2mm(4).
                if (unitLen == 1) { // 英寸
                    float widthMm = Util.Inch2mm(Float.parseFloat(labelW));
                    float heightMm = Util.Inch2mm(Float.parseFloat(labelH));
                    labelW = widthMm + "";
                    labelH = heightMm + "";
                }
                labelSize = labelW + "*" + labelH;
                LogUtils.i("2222 labelW=" + labelW + ";labelH=" + labelH);
                // After saving, setLabelSize converts the millimetre string back to the current
                // unit for the row.
                SPUtils.put(context, Configs.SP_PDF_SIZE, labelSize);
                setLabelSize();
                ToastUtil.showShortToast(getResources().getString(R.string.str_set_success));
            }
        });
        // 列表事件监听
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A "w*h" entry is split at '*', and its halves go into the fields exactly as
                // written, with no unit conversion.
                String item = dataSize[position];
                String[] s = item.split("\\*");
                et_lb_width.setText(s[0]);
                et_lb_height.setText(s[1]);
                // 光标默认移到末尾
                et_lb_width.setSelection(et_lb_width.getText().toString().length());
                et_lb_height.setSelection(et_lb_height.getText().toString().length());
            }
        });
    }

    private void goTo(Class<?> cls) {
        // This activity starts it; the application context only names the package.
        startActivity(new Intent(context, cls));
    }

}
