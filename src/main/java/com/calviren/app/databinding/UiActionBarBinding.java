/*
 * Exposes the ui_action_bar layout's FrameLayout root and its return image view. inflate creates
 * the layout detached, adds it to the given parent when asked, and hands the root to bind. bind
 * finds the image by id and throws a NullPointerException naming the id if the image is absent.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class UiActionBarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgReturn;

    private UiActionBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgReturn) {
        this.rootView = rootView;
        this.imgReturn = imgReturn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiActionBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiActionBarBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before the lookup so that, after a break, the error below names the view
        // that was not found.
        missingId: {
            id = R.id.img_return;
            ImageView imgReturn = ViewBindings.findChildViewById(rootView, id);
            if (imgReturn == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException.
            return new UiActionBarBinding((FrameLayout) rootView, imgReturn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
