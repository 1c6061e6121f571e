/*
 * Binds a ScrollView-rooted layout to nineteen of its child views: layout containers, plain text
 * views, single-line text views and long-press text views. The root is exposed a second time as
 * scrollView. The inflate overloads build the root, optionally attach it, and pass it to bind.
 * bind resolves each child by id in a fixed order and stops at the first one that is missing. It
 * constructs the binding only when all nineteen are found; otherwise it throws an exception naming
 * the id of the missing view.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.view.LongPressTimeTextView;
import com.calviren.app.view.SingleLineOmissionTextView;

public final class FragmentAttributeQcBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the same object is also exposed publicly as scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llQcFWordSize;

  @NonNull
  public final RelativeLayout rlFQcType;

  @NonNull
  public final RelativeLayout rlQcFTypefaceSize;

  @NonNull
  public final RelativeLayout rlQcFTypefaceSpace;

  /**
   * Not a looked-up child: bind fills it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvFQcType;

  @NonNull
  public final SingleLineOmissionTextView tvQcFAbove;

  @NonNull
  public final LongPressTimeTextView tvQcFAdd;

  @NonNull
  public final LongPressTimeTextView tvQcFAddSize;

  @NonNull
  public final SingleLineOmissionTextView tvQcFBelow;

  @NonNull
  public final SingleLineOmissionTextView tvQcFCenter;

  @NonNull
  public final SingleLineOmissionTextView tvQcFLeft;

  @NonNull
  public final LongPressTimeTextView tvQcFLess;

  @NonNull
  public final LongPressTimeTextView tvQcFLessSize;

  @NonNull
  public final SingleLineOmissionTextView tvQcFNoText;

  @NonNull
  public final SingleLineOmissionTextView tvQcFRight;

  @NonNull
  public final SingleLineOmissionTextView tvQcFSize;

  @NonNull
  public final TextView tvQcFTypefaceSize;

  /**
   * Takes views that are already resolved; bind reaches this only after every lookup has
   * succeeded, so no argument is null.
   */
  private FragmentAttributeQcBinding(@NonNull ScrollView rootView, @NonNull ImageView image,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llQcFWordSize,
      @NonNull RelativeLayout rlFQcType, @NonNull RelativeLayout rlQcFTypefaceSize,
      @NonNull RelativeLayout rlQcFTypefaceSpace, @NonNull ScrollView scrollView,
      @NonNull TextView tvFQcType, @NonNull SingleLineOmissionTextView tvQcFAbove,
      @NonNull LongPressTimeTextView tvQcFAdd, @NonNull LongPressTimeTextView tvQcFAddSize,
      @NonNull SingleLineOmissionTextView tvQcFBelow, @NonNull SingleLineOmissionTextView tvQcFCenter,
      @NonNull SingleLineOmissionTextView tvQcFLeft, @NonNull LongPressTimeTextView tvQcFLess,
      @NonNull LongPressTimeTextView tvQcFLessSize, @NonNull SingleLineOmissionTextView tvQcFNoText,
      @NonNull SingleLineOmissionTextView tvQcFRight, @NonNull SingleLineOmissionTextView tvQcFSize,
      @NonNull TextView tvQcFTypefaceSize) {
    // Plain field copies; no view is touched or configured here, so the binding does nothing
    // beyond holding references.
    this.rootView = rootView;
    this.image = image;
    this.linearLayout = linearLayout;
    this.llQcFWordSize = llQcFWordSize;
    this.rlFQcType = rlFQcType;
    this.rlQcFTypefaceSize = rlQcFTypefaceSize;
    this.rlQcFTypefaceSpace = rlQcFTypefaceSpace;
    this.scrollView = scrollView;
    this.tvFQcType = tvFQcType;
    this.tvQcFAbove = tvQcFAbove;
    this.tvQcFAdd = tvQcFAdd;
    this.tvQcFAddSize = tvQcFAddSize;
    this.tvQcFBelow = tvQcFBelow;
    this.tvQcFCenter = tvQcFCenter;
    this.tvQcFLeft = tvQcFLeft;
    this.tvQcFLess = tvQcFLess;
    this.tvQcFLessSize = tvQcFLessSize;
    this.tvQcFNoText = tvQcFNoText;
    this.tvQcFRight = tvQcFRight;
    this.tvQcFSize = tvQcFSize;
    this.tvQcFTypefaceSize = tvQcFTypefaceSize;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so nothing is attached and the root gets no parent layout
   * params.
   */
  @NonNull
  public static FragmentAttributeQcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttributeQcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true, the addView below
    // attaches instead and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_attribute_qc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttributeQcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup so that, on a break, it still holds the id whose lookup
    // returned null; with nineteen lookups, only the first missing view in this order is reported.
    missingId: {
      id = R.id.image;
      // findChildViewById searches below rootView, so none of these ids can match the root itself.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_qc_f_word_size;
      LinearLayout llQcFWordSize = ViewBindings.findChildViewById(rootView, id);
      if (llQcFWordSize == null) {
        break missingId;
      }

      id = R.id.rl_f_qc_type;
      RelativeLayout rlFQcType = ViewBindings.findChildViewById(rootView, id);
      if (rlFQcType == null) {
        break missingId;
      }

      id = R.id.rl_qc_f_typeface_size;
      RelativeLayout rlQcFTypefaceSize = ViewBindings.findChildViewById(rootView, id);
      if (rlQcFTypefaceSize == null) {
        break missingId;
      }

      id = R.id.rl_qc_f_typeface_space;
      RelativeLayout rlQcFTypefaceSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlQcFTypefaceSpace == null) {
        break missingId;
      }

      // The root is taken by a cast instead of a lookup; if rootView is not a ScrollView, this
      // throws ClassCastException here, before the remaining text views are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_f_qc_type;
      TextView tvFQcType = ViewBindings.findChildViewById(rootView, id);
      if (tvFQcType == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_above;
      SingleLineOmissionTextView tvQcFAbove = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFAbove == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_add;
      // The generic lookup result is cast to LongPressTimeTextView on assignment, so a view with
      // this id but another class throws ClassCastException rather than taking the missing-id
      // path.
      LongPressTimeTextView tvQcFAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFAdd == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_add_size;
      LongPressTimeTextView tvQcFAddSize = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFAddSize == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_below;
      SingleLineOmissionTextView tvQcFBelow = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFBelow == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_center;
      SingleLineOmissionTextView tvQcFCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFCenter == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_left;
      SingleLineOmissionTextView tvQcFLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFLeft == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_less;
      LongPressTimeTextView tvQcFLess = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFLess == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_less_size;
      LongPressTimeTextView tvQcFLessSize = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFLessSize == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_no_text;
      SingleLineOmissionTextView tvQcFNoText = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFNoText == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_right;
      SingleLineOmissionTextView tvQcFRight = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFRight == null) {
        break missingId;
      }

      id = R.id.tv_qc_f_size;
      SingleLineOmissionTextView tvQcFSize = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFSize == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every id in the block has been found and the construction
      // below always runs.
      id = R.id.tv_qc_f_typeface_size;
      TextView tvQcFTypefaceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvQcFTypefaceSize == null) {
        break missingId;
      }

      // rootView is cast a second time here, so scrollView and the root argument are the same
      // object.
      return new FragmentAttributeQcBinding((ScrollView) rootView, image, linearLayout,
          llQcFWordSize, rlFQcType, rlQcFTypefaceSize, rlQcFTypefaceSpace, scrollView, tvFQcType,
          tvQcFAbove, tvQcFAdd, tvQcFAddSize, tvQcFBelow, tvQcFCenter, tvQcFLeft, tvQcFLess,
          tvQcFLessSize, tvQcFNoText, tvQcFRight, tvQcFSize, tvQcFTypefaceSize);
    }
    // Reached only through a break, when some lookup returned null; getResourceName gives a name
    // such as com.calviren.app:id/tv_qc_f_add.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException even though no null was dereferenced; the
    // message carries the resource name of that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
