/*
 * Holds the single text view of the template_selete_item layout as a typed field. inflate builds
 * the layout detached, adds it to the given parent when asked, and passes the root to bind, which
 * finds the text view by id.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class TemplateSeleteItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTemplateSelectItem;

    private TemplateSeleteItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTemplateSelectItem) {
        this.rootView = rootView;
        this.tvTemplateSelectItem = tvTemplateSelectItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateSeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateSeleteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root. When attachToParent is true, the
        // parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.template_selete_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateSeleteItemBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id holding the missing view's id, which is turned into its resource name
        // for the exception message. A root that is not a LinearLayout fails at the cast below.
        missingId: {
            id = R.id.tv_template_select_item;
            TextView tvTemplateSelectItem = ViewBindings.findChildViewById(rootView, id);
            if (tvTemplateSelectItem == null) {
                break missingId;
            }

            return new TemplateSeleteItemBinding((LinearLayout) rootView, tvTemplateSelectItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
