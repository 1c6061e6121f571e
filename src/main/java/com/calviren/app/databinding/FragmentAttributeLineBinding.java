/*
 * Binds a ScrollView-rooted layout to its two text views. Either inflate overload creates the
 * root, optionally adds it to a parent, and passes it to bind. bind finds both text views by id,
 * or throws an exception naming the one that is missing.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class FragmentAttributeLineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvFLineHorizontal;

  @NonNull
  public final TextView tvFLineVertical;

  private FragmentAttributeLineBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvFLineHorizontal, @NonNull TextView tvFLineVertical) {
    this.rootView = rootView;
    this.tvFLineHorizontal = tvFLineHorizontal;
    this.tvFLineVertical = tvFLineVertical;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttributeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttributeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; attaching happens in the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attribute_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttributeLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the last lookup tried, so after a break it names the missing view;
    // the horizontal view is checked before the vertical one.
    missingId: {
      id = R.id.tv_f_line_horizontal;
      TextView tvFLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvFLineHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_f_line_vertical;
      TextView tvFLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvFLineVertical == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a ScrollView,
      // even when both text views are found.
      return new FragmentAttributeLineBinding((ScrollView) rootView, tvFLineHorizontal,
          tvFLineVertical);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
