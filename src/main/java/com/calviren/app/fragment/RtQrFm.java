/*
 * Builds the attribute panel for a QR element on top of RtSerializeFm, adding a type selector and
 * a group of four error-level buttons. initData casts baseControl to QrControl, highlights the
 * stored level and fills the type label. setLister then wires the level buttons and the type
 * dialog, both of which write to qrControl. currentLevel marks the highlighted level so
 * changCurrentLevel can move the highlight. initData must run before setLister, which uses
 * qrControl at once.
 */
package com.calviren.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.app.R;
import com.calviren.app.control.QrControl;
import com.calviren.app.utils.AlertDialogUtils;
import com.calviren.app.utils.LogUtils;
import com.yzq.zxinglibrary.decode.ImageUtil;

public class RtQrFm extends RtSerializeFm {

    private TextView tv_qr_manual_input;
    private RelativeLayout rl_f_qr_type;
    private TextView tv_qr_f_type;
    /**
     * Set from baseControl in initData and set again on each level tap. The type listener and
     * dialog use whatever value it holds at that moment.
     */
    QrControl qrControl;


    @Override
    protected void onCreateView() {
        view = LayoutInflater.from(context).inflate(R.layout.fragment_attribute_qr, null, false);

    }

    @Override
    protected void initView() {
        super.initView();
        rl_f_qr_type = view.findViewById(R.id.rl_f_qr_type);
        tv_qr_f_type = view.findViewById(R.id.tv_f_qr_type);
    }

    /**
     * Null until initLevel runs. changCurrentLevel dereferences it, so a level tap before initData
     * would throw NullPointerException.
     */
    private TextView currentLevel = null;


    @Override
    protected void setLister() {
        super.setLister();
        LeverOnClickLister clickLister = new LeverOnClickLister();
        // The four level views are inherited rather than declared here. One listener covers them
        // all and tells them apart by id.
        tv_qr_level_low.setOnClickListener(clickLister);
        tv_qr_level_in.setOnClickListener(clickLister);
        tv_qr_level_height.setOnClickListener(clickLister);
        tv_qr_level_strong.setOnClickListener(clickLister);

        qrControl.setTypeChangLister(new QrControl.TypeChangLister() {
            @Override
            public void chang(String type) {
                tv_qr_f_type.setText(type);
            }
        });

        rl_f_qr_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogUtils.showSelectDialog(getActivity(), ImageUtil.qrTypeName, getResources().getString(R.string.tip_select_type), new AlertDialogUtils.SelectCallBack() {
                    @Override
                    public void onClick(int which) {
                        LogUtils.i("showSelectDialog:" + which);
                        qrControl.setCurrentType(ImageUtil.qrTypeName[which]);
                    }
                });
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        qrControl = (QrControl) baseControl;
        initLevel();

        tv_qr_f_type.setText(String.valueOf(qrControl.getCurrentType()));
    }

    // Error level values: 0 = low, 1 = in, 2 = height, 3 = strong
    private void initLevel() {
        // An unknown stored level highlights low without writing 0 to the control.
        switch (qrControl.getERROR_LEVEL()) {
            case 0:
                currentLevel = tv_qr_level_low;
                break;
            case 1:
                currentLevel = tv_qr_level_in;
                break;
            case 2:
                currentLevel = tv_qr_level_height;
                break;
            case 3:
                currentLevel = tv_qr_level_strong;
                break;
            default:
                currentLevel = tv_qr_level_low;
                break;
        }

        currentLevel.setBackgroundResource(R.drawable.tv_backgroup);

    }


    /**
     * Borders the old button before switching the pointer and highlighting the new one. Callers
     * skip this call when the tapped button is already current, so it never borders and then
     * re-highlights the same view.
     */
    private void changCurrentLevel(TextView newView) {

        currentLevel.setBackgroundResource(R.drawable.tv_border);
        currentLevel = newView;
        currentLevel.setBackgroundResource(R.drawable.tv_backgroup);
    }


    class LeverOnClickLister implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Re-read on every tap, so the level goes to whatever control baseControl holds at
            // that moment.
            qrControl = (QrControl) baseControl;


            switch (view.getId()) {
                case R.id.tv_qr_level_height:

                    // Example: with low current, tapping height moves the highlight and calls
                    // changLever(2). Tapping height again changes nothing and sends nothing.
                    if (currentLevel != tv_qr_level_height) {
                        changCurrentLevel(tv_qr_level_height);

                        qrControl.changLever(2);
                    }


                    break;
                case R.id.tv_qr_level_in:

                    if (currentLevel != tv_qr_level_in) {
                        changCurrentLevel(tv_qr_level_in);

                        qrControl.changLever(1);
                    }

                    break;
                case R.id.tv_qr_level_low:
                    if (currentLevel != tv_qr_level_low) {
                        changCurrentLevel(tv_qr_level_low);

                        qrControl.changLever(0);
                    }
                    break;
                case R.id.tv_qr_level_strong:
                    if (currentLevel != tv_qr_level_strong) {
                        changCurrentLevel(tv_qr_level_strong);

                        qrControl.changLever(3);
                    }
                    break;
            }
        }
    }


}
