/*
 * Builder collects string resource ids and listeners. create() inflates the layout, fills in the
 * title and message when their ids are non-zero, and binds each button through bind. A button id
 * of 0 hides that button, so a dialog can have one button or two.
 */
package com.calviren.app.printerservice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.R;

import com.calviren.app.databinding.DialogNormalLayoutBinding;

/**
 * A titled message with positive and negative buttons, built with CustomDialog.Builder.
 */
public class CustomDialog extends Dialog {

    /**
     * The alert dialog theme makes it as wide as the app's other alert dialogs.
     */
    public CustomDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    public static class Builder {
        private final Context context;
        /**
         * Resource ids. 0 means unset: the layout's own text stays, or the button is hidden.
         */
        private int title;
        private int message;
        private int positiveText;
        private int negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView at the end of create(); the layout has its own title
            // view instead.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            DialogNormalLayoutBinding binding = DialogNormalLayoutBinding.inflate(LayoutInflater.from(context));
            if (title != 0) binding.title.setText(title);
            if (message != 0) binding.message.setText(message);
            // Example: if only setPositiveButton(id, l) was called, negativeText is 0 and the
            // negative button is hidden.
            bind(dialog, binding.positiveButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, binding.negativeButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(binding.getRoot());
            return dialog;
        }

        /**
         * A button without text is hidden; a click hands the dialog and the button's code to the listener.
         */
        private void bind(final CustomDialog dialog, Button button, int text,
                          final DialogInterface.OnClickListener listener, final int which) {
            if (text == 0) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bind never dismisses the dialog, so the listener must call dismiss itself.
                    // With a null listener the click does nothing.
                    if (listener != null) {
                        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, as passed by create().
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
