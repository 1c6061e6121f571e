/*
 * Binds the views of the serialize layout after inflating it directly into a caller-supplied
 * parent, which then serves as the binding's root. There is no detached variant: inflate requires
 * a parent, attaches the inflated content to it, and resolves ten child views by searching that
 * parent. bind resolves three RelativeLayout containers and seven SingleLineOmissionTextView
 * fields in a fixed order. It stops with an exception at the first one it cannot find.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.view.SingleLineOmissionTextView;

import java.util.Objects;

public final class SerializeBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the layout was inflated into; bind
   * performs no cast on it, so any view type is accepted as the root.
   */
  @NonNull
  private final View rootView;

  /**
   * Each lookup result is assigned to a local of the field's type, so a view of a different class
   * under the same id fails with a ClassCastException instead of being bound.
   */
  @NonNull
  public final RelativeLayout rlSerializeFAmount;

  @NonNull
  public final RelativeLayout rlSerializeFFile;

  @NonNull
  public final RelativeLayout rlSerializeFNumber;

  @NonNull
  public final SingleLineOmissionTextView tvQcFChange;

  @NonNull
  public final SingleLineOmissionTextView tvQcFFile;

  @NonNull
  public final SingleLineOmissionTextView tvQcFNo;

  @NonNull
  public final SingleLineOmissionTextView tvSerializeFChangeAmountText;

  @NonNull
  public final SingleLineOmissionTextView tvSerializeFChangeNumberText;

  @NonNull
  public final SingleLineOmissionTextView tvSerializeFFileNumber;

  @NonNull
  public final SingleLineOmissionTextView tvSerializeFSelectFile;

  private SerializeBinding(@NonNull View rootView, @NonNull RelativeLayout rlSerializeFAmount,
      @NonNull RelativeLayout rlSerializeFFile, @NonNull RelativeLayout rlSerializeFNumber,
      @NonNull SingleLineOmissionTextView tvQcFChange,
      @NonNull SingleLineOmissionTextView tvQcFFile, @NonNull SingleLineOmissionTextView tvQcFNo,
      @NonNull SingleLineOmissionTextView tvSerializeFChangeAmountText,
      @NonNull SingleLineOmissionTextView tvSerializeFChangeNumberText,
      @NonNull SingleLineOmissionTextView tvSerializeFFileNumber,
      @NonNull SingleLineOmissionTextView tvSerializeFSelectFile) {
    this.rootView = rootView;
    this.rlSerializeFAmount = rlSerializeFAmount;
    this.rlSerializeFFile = rlSerializeFFile;
    this.rlSerializeFNumber = rlSerializeFNumber;
    this.tvQcFChange = tvQcFChange;
    this.tvQcFFile = tvQcFFile;
    this.tvQcFNo = tvQcFNo;
    this.tvSerializeFChangeAmountText = tvSerializeFChangeAmountText;
    this.tvSerializeFChangeNumberText = tvSerializeFChangeNumberText;
    this.tvSerializeFFileNumber = tvSerializeFFileNumber;
    this.tvSerializeFSelectFile = tvSerializeFSelectFile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SerializeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because this layout has no standalone root; with a null parent
    // there would be nothing to attach to or bind against. The exception message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so they already sit in the
    // parent's hierarchy and no separate addView follows.
    inflater.inflate(R.layout.serialize, parent);
    // Binding against parent rather than the inflated content makes getRoot return the caller's
    // container; the lookups must follow the inflation above, or they would find nothing.
    return bind(parent);
  }

  @NonNull
  public static SerializeBinding bind(@NonNull View rootView) {
    // Assigned before each of the ten lookups so that, after a break, it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.rl_serialize_f_amount;
      RelativeLayout rlSerializeFAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlSerializeFAmount == null) {
        break missingId;
      }

      id = R.id.rl_serialize_f_file;
      RelativeLayout rlSerializeFFile = ViewBindings.findChildViewById(rootView, id);
      if (rlSerializeFFile == null) {
        break missingId;
      }

      id = R.id.rl_serialize_f_number;
      RelativeLayout rlSerializeFNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlSerializeFNumber == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_change;
      SingleLineOmissionTextView tvQcFChange = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFChange == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_file;
      SingleLineOmissionTextView tvQcFFile = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFFile == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_no;
      SingleLineOmissionTextView tvQcFNo = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFNo == null) {
        break missingId;
      }

      // The last four lookups repeat the same pattern; the order matters only for which missing
      // view gets reported when several are absent.
      id = R.id.tv_serialize_f_change_amount_text;
      SingleLineOmissionTextView tvSerializeFChangeAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvSerializeFChangeAmountText == null) {
        break missingId;
      }

      id = R.id.tv_serialize_f_change_number_text;
      SingleLineOmissionTextView tvSerializeFChangeNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvSerializeFChangeNumberText == null) {
        break missingId;
      }

      id = R.id.tv_serialize_f_file_number;
      SingleLineOmissionTextView tvSerializeFFileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerializeFFileNumber == null) {
        break missingId;
      }

      id = R.id.tv_serialize_f_select_file;
      SingleLineOmissionTextView tvSerializeFSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSerializeFSelectFile == null) {
        break missingId;
      }

      // All ten views exist at this point; rootView is stored as given.
      return new SerializeBinding(rootView, rlSerializeFAmount, rlSerializeFFile, rlSerializeFNumber, tvQcFChange, tvQcFFile, tvQcFNo, tvSerializeFChangeAmountText, tvSerializeFChangeNumberText, tvSerializeFFileNumber, tvSerializeFSelectFile);
    }
    // For example, a parent missing only tv_serialize_f_file_number reaches this line with id
    // equal to that view's id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
