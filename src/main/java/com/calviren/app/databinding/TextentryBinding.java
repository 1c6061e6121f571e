/*
 * Wraps the textentry layout, whose root is itself an EditText, so the binding has no child fields
 * and exposes only that root. inflate creates the view, optionally adds it to a parent, and then
 * bind checks and casts it.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calviren.app.R;

public final class TextentryBinding implements ViewBinding {
    @NonNull
    private final EditText rootView;

    private TextentryBinding(@NonNull EditText rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public EditText getRoot() {
        return rootView;
    }

    @NonNull
    public static TextentryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextentryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.textentry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextentryBinding bind(@NonNull View rootView) {
        // There are no children to look up, so a null root is the only case rejected here. A root
        // that is not an EditText fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TextentryBinding((EditText) rootView);
    }
}
