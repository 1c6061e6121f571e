/*
 * Binds the pdfprint_copies layout, a LinearLayout root with three EditTexts (pdfPrintFrom,
 * pdfPrintTo, printcopies) and two TextViews (printCopiesConfirm, printCopiesQuxiao). bind finds
 * the five children by id in a fixed order and throws a NullPointerException naming the first
 * missing one, so a binding exists only when every field refers to a view. The inflate overloads
 * inflate the layout and hand its root to bind.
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

public final class PdfprintCopiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText pdfPrintFrom;

  @NonNull
  public final EditText pdfPrintTo;

  @NonNull
  public final TextView printCopiesConfirm;

  @NonNull
  public final TextView printCopiesQuxiao;

  @NonNull
  public final EditText printcopies;

  /**
   * Private; bind passes only views it found under the given root, so every public field belongs
   * to that one hierarchy.
   */
  private PdfprintCopiesBinding(@NonNull LinearLayout rootView, @NonNull EditText pdfPrintFrom,
      @NonNull EditText pdfPrintTo, @NonNull TextView printCopiesConfirm,
      @NonNull TextView printCopiesQuxiao, @NonNull EditText printcopies) {
    this.rootView = rootView;
    this.pdfPrintFrom = pdfPrintFrom;
    this.pdfPrintTo = pdfPrintTo;
    this.printCopiesConfirm = printCopiesConfirm;
    this.printCopiesQuxiao = printCopiesQuxiao;
    this.printcopies = printcopies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfprintCopiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfprintCopiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root rather than the parent; addView then
    // attaches it, and fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.pdfprint_copies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfprintCopiesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Order is pdf_print_from, pdf_print_to, print_copies_confirm, print_copies_quxiao,
    // printcopies: with pdf_print_to and printcopies both absent, only pdf_print_to is reported.
    missingId: {
      id = R.id.pdf_print_from;
      // A view found with this id but not an EditText fails with ClassCastException at this
      // assignment, not with the missing-view error.
      EditText pdfPrintFrom = ViewBindings.findChildViewById(rootView, id);
      if (pdfPrintFrom == null) {
        break missingId;
      }

      id = R.id.pdf_print_to;
      EditText pdfPrintTo = ViewBindings.findChildViewById(rootView, id);
      if (pdfPrintTo == null) {
        break missingId;
      }

      id = R.id.print_copies_confirm;
      TextView printCopiesConfirm = ViewBindings.findChildViewById(rootView, id);
      if (printCopiesConfirm == null) {
        break missingId;
      }

      id = R.id.print_copies_quxiao;
      TextView printCopiesQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (printCopiesQuxiao == null) {
        break missingId;
      }

      id = R.id.printcopies;
      EditText printcopies = ViewBindings.findChildViewById(rootView, id);
      if (printcopies == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new PdfprintCopiesBinding((LinearLayout) rootView, pdfPrintFrom, pdfPrintTo,
          printCopiesConfirm, printCopiesQuxiao, printcopies);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
