/*
 * Wraps the views of the template_item layout so callers reach them as typed fields instead of
 * repeated id lookups. inflate builds the layout without attaching it, adds it to a parent when
 * asked, and hands the root to bind. bind looks up each required child by id and builds the holder
 * only when all six are found. The root must be a LinearLayout, and the holder keeps the view
 * references it was built from.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.view.InterceptLinearLayout;
import com.calviren.app.view.LabelView;

public final class TemplateItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLabelDelete;

    @NonNull
    public final ImageView ivLabelSelect;

    @NonNull
    public final LabelView labelView;

    @NonNull
    public final ImageView labelViewBack;

    /**
     * A child view whose id is root; this is not the same object as the LinearLayout returned by
     * getRoot.
     */
    @NonNull
    public final InterceptLinearLayout root;

    @NonNull
    public final TextView tvLabelName;

    private TemplateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLabelDelete,
            @NonNull ImageView ivLabelSelect, @NonNull LabelView labelView,
            @NonNull ImageView labelViewBack, @NonNull InterceptLinearLayout root,
            @NonNull TextView tvLabelName) {
        this.rootView = rootView;
        this.ivLabelDelete = ivLabelDelete;
        this.ivLabelSelect = ivLabelSelect;
        this.labelView = labelView;
        this.labelViewBack = labelViewBack;
        this.root = root;
        this.tvLabelName = tvLabelName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the layout root's params are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, so it returns the layout root rather than the
        // parent, and the parent only supplies layout params. Attaching is done by the addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.template_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the first view not found. For
        // example, if label_view is absent, id stays R.id.label_view and the exception message
        // names that id.
        missingId: {
            id = R.id.iv_label_delete;
            ImageView ivLabelDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelDelete == null) {
                break missingId;
            }

            id = R.id.iv_label_select;
            ImageView ivLabelSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelSelect == null) {
                break missingId;
            }

            id = R.id.label_view;
            LabelView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = R.id.label_view_back;
            ImageView labelViewBack = ViewBindings.findChildViewById(rootView, id);
            if (labelViewBack == null) {
                break missingId;
            }

            id = R.id.root;
            InterceptLinearLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tv_label_name;
            TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelName == null) {
                break missingId;
            }

            // Throws ClassCastException if bind is given a root that is not a LinearLayout.
            return new TemplateItemBinding((LinearLayout) rootView, ivLabelDelete, ivLabelSelect,
                    labelView, labelViewBack, root, tvLabelName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
