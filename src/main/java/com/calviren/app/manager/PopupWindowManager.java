package com.calviren.app.manager;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calviren.app.R;
import com.calviren.app.databinding.PopInputBinding;
import com.calviren.app.utils.Util;

/**
 * One shared input popup (layout pop_input): a title, a hint line, a field name and an edit
 * field. Text and input type may be set before or after showPopupWindow; the callback in place
 * when OK is pressed receives the field's text, and a number it cannot parse is refused with a
 * message. Text set for one popup is not carried to the next.
 */
public class PopupWindowManager {
    private static PopupWindowManager instance;

    private Context context;
    private PopInputBinding binding;
    private PopupWindow popupWindow;
    private PopCallback popCallback;
    private String text = "";
    private int inputType = InputType.TYPE_CLASS_TEXT;

    public interface PopCallback {
        void callBack(String str);
    }

    private PopupWindowManager() {
    }

    /** The shared manager, now showing its popups in this context. */
    public static synchronized PopupWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new PopupWindowManager();
        }
        // The context is replaced on every call. The next popup and its error toast use the last
        // caller's context.
        instance.context = context;
        return instance;
    }

    public void setEt_pop(String str) {
        // null is kept as empty text. It goes straight into the open field, or waits for the next
        // showPopupWindow.
        text = str == null ? "" : str;
        if (binding != null) {
            binding.etPop.setText(text);
            // Puts the cursor after the text.
            binding.etPop.setSelection(binding.etPop.getText().length());
        }
    }

    /** An InputType value, e.g. TYPE_CLASS_TEXT (1) or TYPE_CLASS_NUMBER (2). */
    public void changOrdinaryInputType(int type) {
        inputType = type;
        if (binding != null) {
            binding.etPop.setInputType(type);
        }
    }

    /** Whole numbers only. */
    public void changIntegerInputType() {
        changOrdinaryInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setPopCallback(PopCallback popCallback) {
        this.popCallback = popCallback;
    }

    public void showPopupWindow(String title, String content, String inputName, View anchor) {
        // Only one popup is open at a time. The b check in the dismiss listener keeps an old
        // popup's dismiss from clearing the new popup's state.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        final PopInputBinding b = PopInputBinding.inflate(LayoutInflater.from(context));
        binding = b;
        b.tvPopTitle.setText(title);
        b.tvPopContent.setText(content);
        b.tvPopInputName.setText(inputName);
        b.etPop.setInputType(inputType);
        b.etPop.setText(text);
        b.etPop.setSelection(b.etPop.getText().length());
        // The text is used up here, so the next popup starts empty unless setEt_pop is called
        // again. inputType is not reset and carries over until changed.
        text = "";
        // Full screen and focusable (true), so the edit field can take the keyboard.
        final PopupWindow window = new PopupWindow(b.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow = window;
        window.setOnDismissListener(() -> {
            if (binding == b) {
                binding = null;
                popupWindow = null;
            }
        });
        b.cancel.setOnClickListener(v -> window.dismiss());
        b.determine.setOnClickListener(v -> {
            // Read before dismiss. The local b still holds the field after the shared binding is
            // cleared.
            String value = b.etPop.getText().toString();
            window.dismiss();
            if (popCallback != null) {
                try {
                    // The callback runs after the popup has closed, so it may open another popup
                    // through this manager.
                    popCallback.callBack(value);
                } catch (NumberFormatException e) {
                    // A callback that cannot read the text as a number leaves its control as it
                    // was; the entry is refused with a message.
                    Util.ToastText(context, context.getString(R.string.abnormal_data));
                }
            }
        });
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
