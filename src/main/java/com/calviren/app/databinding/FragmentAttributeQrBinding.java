/*
 * Binds a ScrollView-rooted layout to an image, a container, a type label and four single-line
 * text views, and also exposes the root as scrollView. inflate builds the root, optionally
 * attaches it, and passes it to bind. bind finds the seven child views by id in order and throws
 * an exception naming the first missing one; otherwise it builds the binding.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.view.SingleLineOmissionTextView;

public final class FragmentAttributeQrBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout rlFQrType;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvFQrType;

  @NonNull
  public final SingleLineOmissionTextView tvQrLevelHeight;

  @NonNull
  public final SingleLineOmissionTextView tvQrLevelIn;

  @NonNull
  public final SingleLineOmissionTextView tvQrLevelLow;

  @NonNull
  public final SingleLineOmissionTextView tvQrLevelStrong;

  private FragmentAttributeQrBinding(@NonNull ScrollView rootView, @NonNull ImageView image,
      @NonNull RelativeLayout rlFQrType, @NonNull ScrollView scrollView, @NonNull TextView tvFQrType,
      @NonNull SingleLineOmissionTextView tvQrLevelHeight,
      @NonNull SingleLineOmissionTextView tvQrLevelIn,
      @NonNull SingleLineOmissionTextView tvQrLevelLow,
      @NonNull SingleLineOmissionTextView tvQrLevelStrong) {
    this.rootView = rootView;
    this.image = image;
    this.rlFQrType = rlFQrType;
    this.scrollView = scrollView;
    this.tvFQrType = tvFQrType;
    this.tvQrLevelHeight = tvQrLevelHeight;
    this.tvQrLevelIn = tvQrLevelIn;
    this.tvQrLevelLow = tvQrLevelLow;
    this.tvQrLevelStrong = tvQrLevelStrong;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttributeQrBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttributeQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater and applied by the addView below, which needs a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.fragment_attribute_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttributeQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so the exception after the block can name the view that
    // was null; image is tried first and tv_qr_level_strong last.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rl_f_qr_type;
      RelativeLayout rlFQrType = ViewBindings.findChildViewById(rootView, id);
      if (rlFQrType == null) {
        break missingId;
      }

      // This cast runs before the later lookups, so a root that is not a ScrollView throws
      // ClassCastException here even if the remaining views exist.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_f_qr_type;
      TextView tvFQrType = ViewBindings.findChildViewById(rootView, id);
      if (tvFQrType == null) {
        break missingId;
      }

      id = R.id.tv_qr_level_height;
      // The result is cast to SingleLineOmissionTextView on assignment, so a view with this id but
      // another class throws ClassCastException instead of reaching the missing-id path.
      SingleLineOmissionTextView tvQrLevelHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvQrLevelHeight == null) {
        break missingId;
      }

      id = R.id.tv_qr_level_in;
      SingleLineOmissionTextView tvQrLevelIn = ViewBindings.findChildViewById(rootView, id);
      if (tvQrLevelIn == null) {
        break missingId;
      }

      id = R.id.tv_qr_level_low;
      SingleLineOmissionTextView tvQrLevelLow = ViewBindings.findChildViewById(rootView, id);
      if (tvQrLevelLow == null) {
        break missingId;
      }

      id = R.id.tv_qr_level_strong;
      SingleLineOmissionTextView tvQrLevelStrong = ViewBindings.findChildViewById(rootView, id);
      if (tvQrLevelStrong == null) {
        break missingId;
      }

      return new FragmentAttributeQrBinding((ScrollView) rootView, image, rlFQrType, scrollView,
          tvFQrType, tvQrLevelHeight, tvQrLevelIn, tvQrLevelLow, tvQrLevelStrong);
    }
    // Reached only after a break; getResourceName yields a readable name, such as
    // com.calviren.app:id/rl_f_qr_type, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
