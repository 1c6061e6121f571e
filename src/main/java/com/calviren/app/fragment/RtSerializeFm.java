/*
 * Fragment base class for choosing how a label's content is serialized: not at all, by a numeric
 * change driven by a number and an amount value, or from lines of a picked .txt file. onCreate
 * casts the base control to ControlSerialize and builds one factory per mode, both seeded with the
 * control's base. initData restores number, amount or file count from the serialize base the
 * control already holds, and initBaseDataAfterInitData then highlights the matching mode through
 * switchType. The shared state is the control's serialize base: clickNo, clickChang and clickFile
 * set it to null or to one of the two factories. Those factories persist across switches, so their
 * values survive.
 */
package com.calviren.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.leon.lfilepickerlibrary.LFilePicker;
import com.calviren.app.R;
import com.calviren.app.configs.Configs;
import com.calviren.app.factory.ContentChangeSerializeFactory;
import com.calviren.app.factory.ControlSerialize;
import com.calviren.app.factory.FileChangeSerializeFactory;
import com.calviren.app.factory.SerializeBase;
import com.calviren.app.manager.PopupWindowManager;
import com.calviren.app.utils.Util;

import java.io.File;
import java.util.List;

/**
 * 这是序列化
 */

public abstract class RtSerializeFm extends RtLabelBaseFm {

    protected TextView tv_qc_f_change;
    protected TextView tv_qc_f_no;
    protected TextView tv_qc_f_file;
    protected TextView tv_serialize_f_select_file;
    protected TextView tv_serialize_f_change_number_text;
    protected TextView tv_serialize_f_change_amount_text;
    protected TextView tv_serialize_f_file_number;
    protected RelativeLayout rl_serialize_f_amount;
    protected RelativeLayout rl_serialize_f_number;
    protected RelativeLayout rl_serialize_f_file;
    /**
     * Copy of the control's base taken by clickChang; zero means there is no content to serialize.
     */
    protected long base;
    protected ScrollView scroll_view;
    protected ContentChangeSerializeFactory contentChangeSerializeFactory = null;
    /**
     * Same object as baseControl, cast once in onCreate; left null when there is no base control.
     */
    ControlSerialize controlSerialize = null;
    protected FileChangeSerializeFactory fileChangeSerializeFactory = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a base control nothing is set up, so controlSerialize and both factories stay
        // null.
        if (baseControl == null) return;
        // Throws ClassCastException if the subclass's control is not a ControlSerialize.
        controlSerialize = (ControlSerialize) this.baseControl;
        fileChangeSerializeFactory = new FileChangeSerializeFactory();
        fileChangeSerializeFactory.setBase(controlSerialize.getBase());
        contentChangeSerializeFactory = new ContentChangeSerializeFactory();
        contentChangeSerializeFactory.setBase(controlSerialize.getBase());
    }

    @Override
    protected void initBaseDataAfterInitData() {
        super.initBaseDataAfterInitData();
        switchType();
    }

    @Override
    protected void initData() {
        super.initData();
        // Each of these two methods returns early unless the stored type is its own, so at most
        // one of them does any work.
        initNumberAmount(controlSerialize.getSerializeBase());
        initFileText(controlSerialize.getSerializeBase());

    }

    /**
     * Restores the file mode from a stored FILE_CHANGE serialize base by showing its count and
     * handing its texts back to the file factory.
     */
    private void initFileText(SerializeBase serializeBase) {


        if (serializeBase == null) return;

        if (serializeBase.getType() != SerializeBase.SerializeType.FILE_CHANGE) return;

        if (serializeBase != null)
            tv_serialize_f_file_number.setText(getString(R.string.current_file_number) + String.valueOf(serializeBase.getChangNumber()));


        if (fileChangeSerializeFactory == null) {
            fileChangeSerializeFactory = new FileChangeSerializeFactory();
        } else {
            // Rebinds the factory to the control's current base and to the stored lines, so it
            // carries on from the saved texts.
            fileChangeSerializeFactory.setBase(controlSerialize.getBase());
            fileChangeSerializeFactory.setTexts(serializeBase.getTexts());
        }

    }

    /**
     * Maps the stored type to the matching click handler; a missing base or NO selects "no
     * serialize", and an unknown type leaves the UI as it is.
     */
    protected void switchType() {
        SerializeBase serializeBase = controlSerialize.getSerializeBase();
        if (serializeBase == null) {
            clickNo();
            return;
        }
        int type = serializeBase.getType();
        if (type == SerializeBase.SerializeType.NO) {
            clickNo();
        } else if (type == SerializeBase.SerializeType.FILE_CHANGE) {
            clickFile();
        } else if (type == SerializeBase.SerializeType.NUMBER_CHANGE) {
            clickChang();
        }
    }

    /**
     * Restores the numeric mode from a stored NUMBER_CHANGE base. For example, a stored number 1
     * and amount 5 put "1" and "5" in the two labels and into the factory.
     */
    private void initNumberAmount(SerializeBase serializeBase) {

        if (serializeBase == null) return;

        if (serializeBase.getType() != SerializeBase.SerializeType.NUMBER_CHANGE) return;


        int amount = 0;
        int number = 0;
        if (serializeBase != null) {
            amount = serializeBase.getChangAmount();
            number = serializeBase.getChangNumber();
        }

        tv_serialize_f_change_number_text.setText(String.valueOf(number));
        tv_serialize_f_change_amount_text.setText(String.valueOf(amount));

        if (contentChangeSerializeFactory == null) {
            contentChangeSerializeFactory = new ContentChangeSerializeFactory();
            contentChangeSerializeFactory.setBase(controlSerialize.getBase());
        }
        contentChangeSerializeFactory.setAmount(amount);
        contentChangeSerializeFactory.setNumber(number);
        if (serializeBase != null) {
            // The saved texts are reused rather than regenerated, so the restored content matches
            // what was stored.
            contentChangeSerializeFactory.setTexts(serializeBase.getTexts());
        } else {

            contentChangeSerializeFactory.contentChang();
        }
        // Makes the numeric factory the control's active serializer.
        controlSerialize.setSerializeBase(contentChangeSerializeFactory);
    }

    @Override
    protected void initView() {
        super.initView();

        rl_serialize_f_amount = view.findViewById(R.id.rl_serialize_f_amount);
        rl_serialize_f_number = view.findViewById(R.id.rl_serialize_f_number);
        rl_serialize_f_file = view.findViewById(R.id.rl_serialize_f_file);

        tv_serialize_f_change_amount_text = view.findViewById(R.id.tv_serialize_f_change_amount_text);
        tv_serialize_f_file_number = view.findViewById(R.id.tv_serialize_f_file_number);
        tv_serialize_f_select_file = view.findViewById(R.id.tv_serialize_f_select_file);
        tv_serialize_f_change_number_text = view.findViewById(R.id.tv_serialize_f_change_number_text);


        tv_qc_f_change = view.findViewById(R.id.tv_qc_f_change);
        tv_qc_f_no = view.findViewById(R.id.tv_qc_f_no);
        tv_qc_f_file = view.findViewById(R.id.tv_qc_f_file);

        scroll_view = view.findViewById(R.id.scroll_view);

    }


    @Override
    protected void setLister() {
        super.setLister();

        // One listener serves all three mode buttons and dispatches on the view id.
        SerializeOnClickLister serializeOnClickLister = new SerializeOnClickLister();
        tv_qc_f_change.setOnClickListener(serializeOnClickLister);
        tv_qc_f_no.setOnClickListener(serializeOnClickLister);
        tv_qc_f_file.setOnClickListener(serializeOnClickLister);

        rl_serialize_f_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowManager.showPopupWindow(getString(R.string.prompt), getString(R.string.please_input) + getString(R.string.gradient_of_the_number), getString(R.string.gradient_of_the_number), context.getRoot());
                // Integer-only input; an empty or too large number, which Integer.valueOf does not
                // parse, is refused by the popup with a message.
                popupWindowManager.changIntegerInputType();
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String s) {
                        // The raw input is shown as typed, and contentChang then regenerates the
                        // content with the new number.
                        Integer integer = Integer.valueOf(s);
                        tv_serialize_f_change_number_text.setText(s);
                        contentChangeSerializeFactory.setNumber(integer);
                        contentChangeSerializeFactory.contentChang();
                    }
                });
            }


        });
        rl_serialize_f_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowManager.showPopupWindow(getString(R.string.prompt), getString(R.string.please_input) + getString(R.string.pass_the_variable), getString(R.string.pass_the_variable), context.getRoot());
                popupWindowManager.changIntegerInputType();
                popupWindowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                    @Override
                    public void callBack(String s) {
                        // Same flow as the number row, but this updates the amount before
                        // regenerating the content.
                        Integer integer = Integer.valueOf(s);
                        tv_serialize_f_change_amount_text.setText(s);
                        contentChangeSerializeFactory.setAmount(integer);
                        contentChangeSerializeFactory.contentChang();
                    }
                });
            }


        });
        tv_serialize_f_select_file.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        labelView.closeInput();
                        // Opens a single-file picker limited to .txt files; its result comes back
                        // to onActivityResult under REQUESTCODE_FROM_FRAGMENT.
                        new LFilePicker()
                                .withSupportFragment(RtSerializeFm.this)
                                .withRequestCode(Configs.REQUESTCODE_FROM_FRAGMENT)
                                .withMutilyMode(false)
                                .withFileFilter(new String[]{".txt"})
                                .start();
                    }
                }
        );


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the file mode as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Configs.REQUESTCODE_FROM_FRAGMENT) {

                // Only the first picked path is used; an empty or missing list ends the handling
                // with no change.
                List<String> list = data.getStringArrayListExtra(Configs.RESULT_INFO);
                if (list == null || list.size() <= 0) return;
                try {
                    // If fileChang throws, the count label is not updated and a select_file_error
                    // toast is shown instead.
                    fileChangeSerializeFactory.fileChang(new File(list.get(0)));
                    setTextByFileTV(String.valueOf(fileChangeSerializeFactory.getChangNumber()));
                    List<String> texts = fileChangeSerializeFactory.getTexts();
                    if (texts != null && texts.size() > 0) {
                        Log.e("TAG", texts.toString());
                        // The first line of the file is pushed to the control at once, so the
                        // label shows it straight away.
                        controlSerialize.changText(texts.get(0));
                    }
                } catch (Exception e) {
                    Util.ToastText(context, getString(R.string.select_file_error));
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Uses the same prefix format as initFileText, so the count reads the same whether restored or
     * freshly picked.
     */
    private void setTextByFileTV(String s) {

        tv_serialize_f_file_number.setText(getString(R.string.current_file_number) + s);

    }


    /**
     * Handles the three mode buttons; clicks from any other view id are ignored.
     */
    class SerializeOnClickLister implements View.OnClickListener {


        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.tv_qc_f_change:
                    clickChang();
                    break;
                case R.id.tv_qc_f_no:
                    clickNo();
                    break;
                case R.id.tv_qc_f_file:
                    clickFile();
                    break;
            }

        }


    }

    /**
     * Switches to numeric mode. A zero base shows content_no_serialize and returns before anything
     * changes, so the previous mode and its highlight stay as they were.
     */
    private void clickChang() {
        base = controlSerialize.getBase();
        if (base == 0) {
            Util.ToastText(context, getString(R.string.content_no_serialize));
            return;
        }
        // The factory is re-seeded from the control's current base, so the generated content
        // starts from the value the label holds now.
        contentChangeSerializeFactory.setBase(base);
        contentChangeSerializeFactory.contentChang();
        controlSerialize.setSerializeBase(contentChangeSerializeFactory);
        tv_qc_f_no.setBackgroundResource(R.drawable.tv_border);
        // The selected button gets tv_backgroup and the other two get tv_border; clickNo and
        // clickFile follow the same pattern.
        tv_qc_f_change.setBackgroundResource(R.drawable.tv_backgroup);
        tv_qc_f_file.setBackgroundResource(R.drawable.tv_border);
        rl_serialize_f_amount.setVisibility(View.VISIBLE);
        rl_serialize_f_number.setVisibility(View.VISIBLE);
        rl_serialize_f_file.setVisibility(View.GONE);

        scroll_view.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * Turns serialization off by clearing the control's serialize base and hiding all option rows.
     * Both factories keep their values for a later switch back.
     */
    private void clickNo() {
        tv_qc_f_no.setBackgroundResource(R.drawable.tv_backgroup);
        tv_qc_f_change.setBackgroundResource(R.drawable.tv_border);
        tv_qc_f_file.setBackgroundResource(R.drawable.tv_border);
        controlSerialize.setSerializeBase(null);
        rl_serialize_f_amount.setVisibility(View.GONE);
        rl_serialize_f_number.setVisibility(View.GONE);
        rl_serialize_f_file.setVisibility(View.GONE);
    }

    /**
     * Makes the file factory active even before any file has been picked, and shows only the file
     * row.
     */
    private void clickFile() {

        tv_qc_f_no.setBackgroundResource(R.drawable.tv_border);
        tv_qc_f_change.setBackgroundResource(R.drawable.tv_border);
        tv_qc_f_file.setBackgroundResource(R.drawable.tv_backgroup);
        controlSerialize.setSerializeBase(null);
        controlSerialize.setSerializeBase(fileChangeSerializeFactory);
        rl_serialize_f_amount.setVisibility(View.GONE);
        rl_serialize_f_number.setVisibility(View.GONE);
        rl_serialize_f_file.setVisibility(View.VISIBLE);
        scroll_view.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }


}
