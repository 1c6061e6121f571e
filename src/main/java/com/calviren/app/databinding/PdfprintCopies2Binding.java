/*
 * Binds the pdfprint_copies2 layout, a LinearLayout root holding two TextViews (cancel, confirm),
 * two EditTexts (etvBmWidth, printcopies) and an inner LinearLayout llBmWidth. bind looks up the
 * five children in that fixed order and builds the binding only when all are present; otherwise it
 * throws a NullPointerException carrying the first missing id's resource name. The inflate
 * overloads create the layout and delegate to bind, so either path yields the same fully filled
 * binding.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class PdfprintCopies2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final EditText etvBmWidth;

  @NonNull
  public final LinearLayout llBmWidth;

  @NonNull
  public final EditText printcopies;

  private PdfprintCopies2Binding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText etvBmWidth, @NonNull LinearLayout llBmWidth,
      @NonNull EditText printcopies) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.etvBmWidth = etvBmWidth;
    this.llBmWidth = llBmWidth;
    this.printcopies = printcopies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfprintCopies2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfprintCopies2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root, not the parent, reaches bind; the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pdfprint_copies2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfprintCopies2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups stop at the first absent id: if etv_bm_width and printcopies are both missing, the
    // error names etv_bm_width and printcopies is never searched for.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.etv_bm_width;
      EditText etvBmWidth = ViewBindings.findChildViewById(rootView, id);
      if (etvBmWidth == null) {
        break missingId;
      }

      id = R.id.ll_bm_width;
      LinearLayout llBmWidth = ViewBindings.findChildViewById(rootView, id);
      if (llBmWidth == null) {
        break missingId;
      }

      // R.id.printcopies is also looked up by the pdfprint_copies binding; each bind searches only
      // under its own root, so the two lookups do not clash.
      id = R.id.printcopies;
      EditText printcopies = ViewBindings.findChildViewById(rootView, id);
      if (printcopies == null) {
        break missingId;
      }

      return new PdfprintCopies2Binding((LinearLayout) rootView, cancel, confirm, etvBmWidth,
          llBmWidth, printcopies);
    }
    // getResourceName turns the failing id into its readable name, for example ending in
    // id/ll_bm_width when that layout is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
