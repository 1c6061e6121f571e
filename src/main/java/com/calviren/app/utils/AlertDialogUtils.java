/*
 * Builds QMUI dialogs and passes button taps back through two callback interfaces. Each listener
 * dismisses its dialog before calling the callback. A null callback is skipped, so a dialog can be
 * shown just for its message. No cancel listener is set, so closing a dialog without a button
 * reports nothing. showCountDialog only creates a loading tip dialog and leaves showing and
 * dismissing to the caller. The other methods show their dialog at once.
 */
package com.calviren.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.calviren.app.R;

public class AlertDialogUtils {
    /**
     * Receives the choice from the confirm and keep dialogs; showProDialog calls only save and
     * noSave, and againReflect is called only by showIsSaveDialog.
     */
    public interface DialogCallBack {
        void save();

        void noSave();

        void againReflect();
    }

    /**
     * Receives the zero-based index of the tapped item in the array given to showSelectDialog.
     */
    public interface SelectCallBack {
        void onClick(int which);
    }

    /**
     * @param activity
     * @param msg
     * @param dialogCallBack
     */
    public static void showProDialog(Activity activity, String msg, final DialogCallBack dialogCallBack) {
        // Two buttons: cancel maps to noSave, and the confirm button, added with the negative
        // action property, maps to save.
        new QMUIDialog.MessageDialogBuilder(activity).setTitle(activity.getString(R.string.prompt))
                .setMessage(msg)
                .addAction(activity.getString(R.string.cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (dialogCallBack != null)
                            dialogCallBack.noSave();
                    }
                })
                .addAction(0, activity.getString(R.string.determine), QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (dialogCallBack != null)
                            dialogCallBack.save();
                    }
                }).show();
    }

    /**
     * @param activity
     * @param msg
     */
    public static Dialog showCountDialog(Activity activity, String msg) {
        // The dialog comes back unshown, so the caller decides when to show it and must dismiss
        // it, typically around a long task.
        return new QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
    }

    /**
     * @param activity
     * @param list
     * @param title
     * @param select
     */
    public static void showSelectDialog(Activity activity, String[] list, String title, final SelectCallBack select) {
        // Tapping an item dismisses the menu first and then reports its position, for example 2
        // for the third string in list.
        new QMUIDialog.MenuDialogBuilder(activity)
                .setTitle(title)
                .addItems(list, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (select != null) {
                            select.onClick(which);
                        }
                    }
                })
                .show();
    }

    /**
     * Three buttons, in order again-reflection, no-save and save, map to againReflect, noSave and
     * save; title and message are fixed string resources, so only the callback differs between
     * calls.
     */
    public static void showIsSaveDialog(Context context, final DialogCallBack dialogCallBack) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(context.getString(R.string.prompt))
                .setMessage(context.getString(R.string.do_you_need_to_keep_it))
                .addAction(context.getString(R.string.again_reflection), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (dialogCallBack != null) {
                            dialogCallBack.againReflect();
                        }
                    }
                })
                .addAction(context.getString(R.string.no_save), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (dialogCallBack != null) {
                            dialogCallBack.noSave();
                        }
                    }
                }).addAction(context.getString(R.string.save), new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                if (dialogCallBack != null) {
                    dialogCallBack.save();
                }
            }
        }).show();
    }
}
