/*
 * Binds activity_print: inflate builds the layout, and bind gathers a Button, a PhotoView and an
 * included section wrapped by UiActionBarBinding, storing them with the LinearLayout root. The
 * lookups run in the order btn_clickPrint, ic, photoview, and the first absent one ends binding
 * with a NullPointerException naming it.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

import uk.co.senab.photoview.PhotoView;

public final class ActivityPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClickPrint;

  @NonNull
  public final UiActionBarBinding ic;

  @NonNull
  public final PhotoView photoview;

  private ActivityPrintBinding(@NonNull LinearLayout rootView, @NonNull Button btnClickPrint,
      @NonNull UiActionBarBinding ic, @NonNull PhotoView photoview) {
    this.rootView = rootView;
    this.btnClickPrint = btnClickPrint;
    this.ic = ic;
    this.photoview = photoview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the LinearLayout root as the returned view for bind's cast;
    // parent is used for addView only when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.activity_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_clickPrint;
      Button btnClickPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnClickPrint == null) {
        break missingId;
      }

      id = R.id.ic;
      View ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }
      // The included element's root is handed to UiActionBarBinding.bind right away, so that
      // binding's own required views are checked before photoview is looked up.
      UiActionBarBinding binding_ic = UiActionBarBinding.bind(ic);

      id = R.id.photoview;
      PhotoView photoview = ViewBindings.findChildViewById(rootView, id);
      if (photoview == null) {
        break missingId;
      }

      return new ActivityPrintBinding((LinearLayout) rootView, btnClickPrint, binding_ic, photoview);
    }
    // id equals the lookup that broke out, for example R.id.photoview when only the PhotoView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
