/*
 * Wraps a layout that is inflated straight into a caller-supplied parent, and holds typed
 * references to six of its views: one image view and five single-line text views. inflate adds the
 * layout's views to the parent and then hands that same parent to bind, so the parent itself
 * becomes the root. bind looks up each view by id in a fixed order. It builds the binding only if
 * every view is found, and otherwise throws an exception naming the first id it could not find.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.view.SingleLineOmissionTextView;

import java.util.Objects;

public final class FragmentAttributeBaseBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind; after inflate this is the caller's parent, not a
   * separately inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SingleLineOmissionTextView tvFBaseHundredEighty;

  @NonNull
  public final SingleLineOmissionTextView tvFBaseName;

  @NonNull
  public final SingleLineOmissionTextView tvFBaseNinety;

  @NonNull
  public final SingleLineOmissionTextView tvFBaseTowHundredSeventy;

  @NonNull
  public final SingleLineOmissionTextView tvFBaseZero;

  /**
   * Private, so instances come only from bind, and only after every required view has been found.
   */
  private FragmentAttributeBaseBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull SingleLineOmissionTextView tvFBaseHundredEighty,
      @NonNull SingleLineOmissionTextView tvFBaseName,
      @NonNull SingleLineOmissionTextView tvFBaseNinety,
      @NonNull SingleLineOmissionTextView tvFBaseTowHundredSeventy,
      @NonNull SingleLineOmissionTextView tvFBaseZero) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvFBaseHundredEighty = tvFBaseHundredEighty;
    this.tvFBaseName = tvFBaseName;
    this.tvFBaseNinety = tvFBaseNinety;
    this.tvFBaseTowHundredSeventy = tvFBaseTowHundredSeventy;
    this.tvFBaseZero = tvFBaseZero;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since this inflate always adds the views to one.
   */
  @NonNull
  public static FragmentAttributeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, which
    // is why bind is then called on parent rather than on a returned view.
    inflater.inflate(R.layout.fragment_attribute_base, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentAttributeBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so after a break id names the missing view; when
    // several views are absent, the lookup order decides which one is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_f_base_hundred_eighty;
      SingleLineOmissionTextView tvFBaseHundredEighty = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseHundredEighty == null) {
        break missingId;
      }

      id = R.id.tv_f_base_name;
      SingleLineOmissionTextView tvFBaseName = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseName == null) {
        break missingId;
      }

      id = R.id.tv_f_base_ninety;
      SingleLineOmissionTextView tvFBaseNinety = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseNinety == null) {
        break missingId;
      }

      id = R.id.tv_f_base_tow_hundred_seventy;
      SingleLineOmissionTextView tvFBaseTowHundredSeventy = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseTowHundredSeventy == null) {
        break missingId;
      }

      id = R.id.tv_f_base_zero;
      SingleLineOmissionTextView tvFBaseZero = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseZero == null) {
        break missingId;
      }

      return new FragmentAttributeBaseBinding(rootView, imageView, tvFBaseHundredEighty, tvFBaseName,
          tvFBaseNinety, tvFBaseTowHundredSeventy, tvFBaseZero);
    }
    // Turns the numeric id into its package:type/entry name, for example
    // com.calviren.app:id/imageView, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
