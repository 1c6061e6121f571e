/*
 * Gives typed, non-null references to the views of the label_fragment layout so callers skip
 * repeated id lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up sixteen child views by id in a fixed order, and builds the binding only when every one
 * is found. The first absent id ends the lookup and becomes a NullPointerException carrying that
 * id's resource name, so a partly filled binding is never returned. getRoot gives back the
 * ScrollView root for the caller to attach or show; the public view fields are final and set once.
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

public final class LabelFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the very view passed to bind, narrowed to
   * ScrollView by the cast there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivQrH;

  @NonNull
  public final ImageView ivQrPrintfConcentration;

  @NonNull
  public final ImageView ivQrPrintfPaper;

  @NonNull
  public final ImageView ivQrW;

  @NonNull
  public final RelativeLayout rlFLabelName;

  @NonNull
  public final RelativeLayout rlLabelH;

  @NonNull
  public final RelativeLayout rlLabelPrintfConcentration;

  @NonNull
  public final RelativeLayout rlLabelW;

  @NonNull
  public final TextView tvFLabelName;

  @NonNull
  public final TextView tvLabelH;

  @NonNull
  public final TextView tvLabelHTitle;

  @NonNull
  public final TextView tvLabelPrintfConcentration;

  @NonNull
  public final TextView tvLabelPrintfPaper;

  @NonNull
  public final TextView tvLabelW;

  @NonNull
  public final TextView tvLabelWTitle;

  private LabelFragmentBinding(@NonNull ScrollView rootView, @NonNull ImageView image,
      @NonNull ImageView ivQrH, @NonNull ImageView ivQrPrintfConcentration,
      @NonNull ImageView ivQrPrintfPaper, @NonNull ImageView ivQrW,
      @NonNull RelativeLayout rlFLabelName, @NonNull RelativeLayout rlLabelH,
      @NonNull RelativeLayout rlLabelPrintfConcentration, @NonNull RelativeLayout rlLabelW,
      @NonNull TextView tvFLabelName, @NonNull TextView tvLabelH, @NonNull TextView tvLabelHTitle,
      @NonNull TextView tvLabelPrintfConcentration, @NonNull TextView tvLabelPrintfPaper,
      @NonNull TextView tvLabelW, @NonNull TextView tvLabelWTitle) {
    this.rootView = rootView;
    this.image = image;
    this.ivQrH = ivQrH;
    this.ivQrPrintfConcentration = ivQrPrintfConcentration;
    this.ivQrPrintfPaper = ivQrPrintfPaper;
    this.ivQrW = ivQrW;
    this.rlFLabelName = rlFLabelName;
    this.rlLabelH = rlLabelH;
    this.rlLabelPrintfConcentration = rlLabelPrintfConcentration;
    this.rlLabelW = rlLabelW;
    this.tvFLabelName = tvFLabelName;
    this.tvLabelH = tvLabelH;
    this.tvLabelHTitle = tvLabelHTitle;
    this.tvLabelPrintfConcentration = tvLabelPrintfConcentration;
    this.tvLabelPrintfPaper = tvLabelPrintfPaper;
    this.tvLabelW = tvLabelW;
    this.tvLabelWTitle = tvLabelWTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is left detached, so the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LabelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attaching, because LayoutInflater returns the parent
    // instead of the layout root when asked to attach; the parent is still given so the root gets
    // layout params suited to it.
    View root = inflater.inflate(R.layout.label_fragment, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout root itself, whether or not it was just added to the parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its hierarchy holds all sixteen ids; the
   * root must be a ScrollView, and a wrong root type only fails at the final cast, after every
   * lookup has succeeded.
   */
  @NonNull
  public static LabelFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups stop at the first null, so only one id is ever reported: if both iv_qr_h and
    // tv_label_W are absent, the message names iv_qr_h and tv_label_W is never checked.
    missingId: {
      id = R.id.image;
      // findChildViewById searches below rootView, not rootView itself, and returns null instead
      // of throwing when the id is absent; a view found with the id but of another type fails with
      // ClassCastException at this assignment.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_qr_h;
      ImageView ivQrH = ViewBindings.findChildViewById(rootView, id);
      if (ivQrH == null) {
        break missingId;
      }

      id = R.id.iv_qr_printf_concentration;
      ImageView ivQrPrintfConcentration = ViewBindings.findChildViewById(rootView, id);
      if (ivQrPrintfConcentration == null) {
        break missingId;
      }

      id = R.id.iv_qr_printf_paper;
      ImageView ivQrPrintfPaper = ViewBindings.findChildViewById(rootView, id);
      if (ivQrPrintfPaper == null) {
        break missingId;
      }

      id = R.id.iv_qr_w;
      ImageView ivQrW = ViewBindings.findChildViewById(rootView, id);
      if (ivQrW == null) {
        break missingId;
      }

      id = R.id.rl_f_label_name;
      RelativeLayout rlFLabelName = ViewBindings.findChildViewById(rootView, id);
      if (rlFLabelName == null) {
        break missingId;
      }

      id = R.id.rl_label_h;
      RelativeLayout rlLabelH = ViewBindings.findChildViewById(rootView, id);
      if (rlLabelH == null) {
        break missingId;
      }

      id = R.id.rl_label_printf_concentration;
      RelativeLayout rlLabelPrintfConcentration = ViewBindings.findChildViewById(rootView, id);
      if (rlLabelPrintfConcentration == null) {
        break missingId;
      }

      id = R.id.rl_label_w;
      RelativeLayout rlLabelW = ViewBindings.findChildViewById(rootView, id);
      if (rlLabelW == null) {
        break missingId;
      }

      id = R.id.tv_f_label_name;
      TextView tvFLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvFLabelName == null) {
        break missingId;
      }

      id = R.id.tv_label_H;
      TextView tvLabelH = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelH == null) {
        break missingId;
      }

      id = R.id.tv_label_H_title;
      TextView tvLabelHTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_printf_concentration;
      TextView tvLabelPrintfConcentration = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPrintfConcentration == null) {
        break missingId;
      }

      id = R.id.tv_label_printf_paper;
      TextView tvLabelPrintfPaper = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPrintfPaper == null) {
        break missingId;
      }

      id = R.id.tv_label_W;
      TextView tvLabelW = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelW == null) {
        break missingId;
      }

      id = R.id.tv_label_W_title;
      TextView tvLabelWTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelWTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views, so no constructor argument is null
      // here.
      return new LabelFragmentBinding((ScrollView) rootView, image, ivQrH,
          ivQrPrintfConcentration, ivQrPrintfPaper, ivQrW, rlFLabelName, rlLabelH,
          rlLabelPrintfConcentration, rlLabelW, tvFLabelName, tvLabelH, tvLabelHTitle,
          tvLabelPrintfConcentration, tvLabelPrintfPaper, tvLabelW, tvLabelWTitle);
    }
    // id still holds the id that failed; getResourceName turns it into a readable name, so the
    // message ends in id/tv_label_H when that view is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
