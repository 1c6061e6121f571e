/*
 * Binds the views of the attribute_currency layout to typed final fields, so callers reach each
 * child without their own lookups. Either inflate the layout into a parent with inflate, which
 * then binds that same parent, or call bind on a view that already holds the inflated children.
 * bind looks up all 22 child ids in a fixed order and builds the binding only when every one is
 * found. The first missing id ends the search and is reported by resource name in a
 * NullPointerException. The instance holds only these references, which never change after
 * construction.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.view.LongPressTimeTextView;
import com.calviren.app.view.SingleLineOmissionTextView;

public final class AttributeCurrencyBinding implements ViewBinding {
  /**
   * The view the children were looked up in. It is a plain View, so bind accepts any root type;
   * after inflate it is the caller's parent group.
   */
  @NonNull
  private final View rootView;

  /**
   * Found by R.id.ll_f_base_chang_h. Like every field below, it is assigned once in the
   * constructor and is never null, because bind constructs the binding only after all lookups
   * succeed.
   */
  @NonNull
  public final LinearLayout llFBaseChangH;

  @NonNull
  public final LinearLayout llFBaseChangLeft;

  @NonNull
  public final LinearLayout llFBaseChangTop;

  @NonNull
  public final LinearLayout llFBaseChangW;

  /**
   * The four RelativeLayout fields match the rl_qr_chang_* ids, with the same suffixes as the
   * LinearLayout fields above.
   */
  @NonNull
  public final RelativeLayout rlQrChangH;

  @NonNull
  public final RelativeLayout rlQrChangLeft;

  @NonNull
  public final RelativeLayout rlQrChangTop;

  @NonNull
  public final RelativeLayout rlQrChangW;

  /**
   * The LongPressTimeTextView fields come in add and less sets of four with matching suffixes;
   * this class sets no listeners on them.
   */
  @NonNull
  public final LongPressTimeTextView tvFBaseAddH;

  @NonNull
  public final LongPressTimeTextView tvFBaseAddLeft;

  @NonNull
  public final LongPressTimeTextView tvFBaseAddTop;

  @NonNull
  public final LongPressTimeTextView tvFBaseAddW;

  @NonNull
  public final SingleLineOmissionTextView tvFBaseHShow;

  @NonNull
  public final SingleLineOmissionTextView tvFBaseLeftShow;

  @NonNull
  public final LongPressTimeTextView tvFBaseLessH;

  @NonNull
  public final LongPressTimeTextView tvFBaseLessLeft;

  @NonNull
  public final LongPressTimeTextView tvFBaseLessTop;

  @NonNull
  public final LongPressTimeTextView tvFBaseLessW;

  @NonNull
  public final SingleLineOmissionTextView tvFBaseTopShow;

  @NonNull
  public final SingleLineOmissionTextView tvFBaseWShow;

  @NonNull
  public final SingleLineOmissionTextView tvQrHorizontal;

  @NonNull
  public final SingleLineOmissionTextView tvQrVertical;

  /**
   * Private, so a binding exists only through bind, which passes views already checked for null.
   * Parameters are positional and several share a type, so a view added here must sit at the same
   * position in bind's constructor call, or two same-typed views would be silently swapped.
   */
  private AttributeCurrencyBinding(@NonNull View rootView, @NonNull LinearLayout llFBaseChangH,
      @NonNull LinearLayout llFBaseChangLeft, @NonNull LinearLayout llFBaseChangTop,
      @NonNull LinearLayout llFBaseChangW, @NonNull RelativeLayout rlQrChangH,
      @NonNull RelativeLayout rlQrChangLeft, @NonNull RelativeLayout rlQrChangTop,
      @NonNull RelativeLayout rlQrChangW, @NonNull LongPressTimeTextView tvFBaseAddH,
      @NonNull LongPressTimeTextView tvFBaseAddLeft, @NonNull LongPressTimeTextView tvFBaseAddTop,
      @NonNull LongPressTimeTextView tvFBaseAddW, @NonNull SingleLineOmissionTextView tvFBaseHShow,
      @NonNull SingleLineOmissionTextView tvFBaseLeftShow,
      @NonNull LongPressTimeTextView tvFBaseLessH, @NonNull LongPressTimeTextView tvFBaseLessLeft,
      @NonNull LongPressTimeTextView tvFBaseLessTop, @NonNull LongPressTimeTextView tvFBaseLessW,
      @NonNull SingleLineOmissionTextView tvFBaseTopShow,
      @NonNull SingleLineOmissionTextView tvFBaseWShow,
      @NonNull SingleLineOmissionTextView tvQrHorizontal,
      @NonNull SingleLineOmissionTextView tvQrVertical) {
    this.rootView = rootView;
    this.llFBaseChangH = llFBaseChangH;
    this.llFBaseChangLeft = llFBaseChangLeft;
    this.llFBaseChangTop = llFBaseChangTop;
    this.llFBaseChangW = llFBaseChangW;
    this.rlQrChangH = rlQrChangH;
    this.rlQrChangLeft = rlQrChangLeft;
    this.rlQrChangTop = rlQrChangTop;
    this.rlQrChangW = rlQrChangW;
    this.tvFBaseAddH = tvFBaseAddH;
    this.tvFBaseAddLeft = tvFBaseAddLeft;
    this.tvFBaseAddTop = tvFBaseAddTop;
    this.tvFBaseAddW = tvFBaseAddW;
    this.tvFBaseHShow = tvFBaseHShow;
    this.tvFBaseLeftShow = tvFBaseLeftShow;
    this.tvFBaseLessH = tvFBaseLessH;
    this.tvFBaseLessLeft = tvFBaseLessLeft;
    this.tvFBaseLessTop = tvFBaseLessTop;
    this.tvFBaseLessW = tvFBaseLessW;
    this.tvFBaseTopShow = tvFBaseTopShow;
    this.tvFBaseWShow = tvFBaseWShow;
    this.tvQrHorizontal = tvQrHorizontal;
    this.tvQrVertical = tvQrVertical;
  }

  /**
   * Returns the root given to bind; after inflate this is the parent group itself, not a view
   * created from the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttributeCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, with the parameter name as the message, because the
    // layout is inflated straight into it and it then serves as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so parent already holds the children when bind searches it.
    inflater.inflate(R.layout.attribute_currency, parent);
    return bind(parent);
  }

  @NonNull
  public static AttributeCurrencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block is the single exit for failures. Any break skips the construction at its
    // end and falls through to the exception, with id still holding the last id tried.
    missingId: {
      id = R.id.ll_f_base_chang_h;
      LinearLayout llFBaseChangH = ViewBindings.findChildViewById(rootView, id);
      if (llFBaseChangH == null) {
        break missingId;
      }

      id = R.id.ll_f_base_chang_left;
      LinearLayout llFBaseChangLeft = ViewBindings.findChildViewById(rootView, id);
      if (llFBaseChangLeft == null) {
        break missingId;
      }

      id = R.id.ll_f_base_chang_top;
      LinearLayout llFBaseChangTop = ViewBindings.findChildViewById(rootView, id);
      if (llFBaseChangTop == null) {
        break missingId;
      }

      id = R.id.ll_f_base_chang_w;
      LinearLayout llFBaseChangW = ViewBindings.findChildViewById(rootView, id);
      if (llFBaseChangW == null) {
        break missingId;
      }

      id = R.id.rl_qr_chang_h;
      RelativeLayout rlQrChangH = ViewBindings.findChildViewById(rootView, id);
      if (rlQrChangH == null) {
        break missingId;
      }

      id = R.id.rl_qr_chang_left;
      RelativeLayout rlQrChangLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlQrChangLeft == null) {
        break missingId;
      }

      id = R.id.rl_qr_chang_top;
      RelativeLayout rlQrChangTop = ViewBindings.findChildViewById(rootView, id);
      if (rlQrChangTop == null) {
        break missingId;
      }

      id = R.id.rl_qr_chang_w;
      RelativeLayout rlQrChangW = ViewBindings.findChildViewById(rootView, id);
      if (rlQrChangW == null) {
        break missingId;
      }

      // Example: if this view is absent while the eight layouts above were found, id now equals
      // R.id.tv_f_base_add_h. The break leaves the block, and the exception names that resource
      // rather than any other id.
      id = R.id.tv_f_base_add_h;
      LongPressTimeTextView tvFBaseAddH = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseAddH == null) {
        break missingId;
      }

      id = R.id.tv_f_base_add_left;
      LongPressTimeTextView tvFBaseAddLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseAddLeft == null) {
        break missingId;
      }

      id = R.id.tv_f_base_add_top;
      LongPressTimeTextView tvFBaseAddTop = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseAddTop == null) {
        break missingId;
      }

      id = R.id.tv_f_base_add_w;
      LongPressTimeTextView tvFBaseAddW = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseAddW == null) {
        break missingId;
      }

      id = R.id.tv_f_base_h_show;
      SingleLineOmissionTextView tvFBaseHShow = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseHShow == null) {
        break missingId;
      }

      id = R.id.tv_f_base_left_show;
      SingleLineOmissionTextView tvFBaseLeftShow = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseLeftShow == null) {
        break missingId;
      }

      id = R.id.tv_f_base_less_h;
      LongPressTimeTextView tvFBaseLessH = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseLessH == null) {
        break missingId;
      }

      id = R.id.tv_f_base_less_left;
      LongPressTimeTextView tvFBaseLessLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseLessLeft == null) {
        break missingId;
      }

      id = R.id.tv_f_base_less_top;
      LongPressTimeTextView tvFBaseLessTop = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseLessTop == null) {
        break missingId;
      }

      id = R.id.tv_f_base_less_w;
      LongPressTimeTextView tvFBaseLessW = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseLessW == null) {
        break missingId;
      }

      id = R.id.tv_f_base_top_show;
      SingleLineOmissionTextView tvFBaseTopShow = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseTopShow == null) {
        break missingId;
      }

      id = R.id.tv_f_base_w_show;
      SingleLineOmissionTextView tvFBaseWShow = ViewBindings.findChildViewById(rootView, id);
      if (tvFBaseWShow == null) {
        break missingId;
      }

      id = R.id.tv_qr_horizontal;
      SingleLineOmissionTextView tvQrHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (tvQrHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_qr_vertical;
      SingleLineOmissionTextView tvQrVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvQrVertical == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned views; the arguments follow the constructor's
      // parameter order exactly.
      return new AttributeCurrencyBinding(rootView, llFBaseChangH, llFBaseChangLeft,
          llFBaseChangTop, llFBaseChangW, rlQrChangH, rlQrChangLeft, rlQrChangTop, rlQrChangW,
          tvFBaseAddH, tvFBaseAddLeft, tvFBaseAddTop, tvFBaseAddW, tvFBaseHShow, tvFBaseLeftShow,
          tvFBaseLessH, tvFBaseLessLeft, tvFBaseLessTop, tvFBaseLessW, tvFBaseTopShow,
          tvFBaseWShow, tvQrHorizontal, tvQrVertical);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a root without every expected view fail at
    // bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
