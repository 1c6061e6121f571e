/*
 * A dialog fragment that shows the progress bar layout in a dialog styled by CustomProcessDialog,
 * centred at a fixed size. The activity saved in onAttach is used to build the dialog, and
 * isShowing reports on that dialog.
 */
package com.calviren.app.ziptemp;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calviren.app.R;

public class CustomProcessDialog extends DialogFragment {
    private Context mContext;
    private Dialog mDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because onCreateDialog, which runs after attachment, needs a context to build the
        // dialog.
        mContext = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = new Dialog(mContext, R.style.CustomProcessDialog);
        return mDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_progressbar, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();

        // 居中显示，固定大小
        window.setGravity(Gravity.CENTER);
        // Window.setLayout takes pixels, so the box is 192 by 192 px whatever the screen density.
        window.setLayout(192, 192);
    }

    /**
     * 是否正在显示
     */
    public boolean isShowing() {
        // Returns false before onCreateDialog has run.
        if (mDialog == null) {
            return false;
        }
        return mDialog.isShowing();
    }
}
