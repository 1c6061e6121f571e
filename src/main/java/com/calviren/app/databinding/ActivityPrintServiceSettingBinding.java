/*
 * Holds typed references to the views of the activity_print_service_setting layout: a LinearLayout
 * root with text views and relative layouts. Either inflate overload builds the tree from the
 * layout resource and passes it to bind. bind looks up all twenty-five required children by id in
 * a fixed order and calls the private constructor only when every lookup succeeds, so no field of
 * a returned instance is null. A missing view ends the lookups at once with a NullPointerException
 * that names that view's id. Fields are final and set once, so the binding reflects the tree it
 * was built from for its whole life.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class ActivityPrintServiceSettingBinding implements ViewBinding {
  /**
   * The bound view itself, cast to LinearLayout in bind; getRoot returns it, and every other field
   * is a descendant found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectDevice;

  /**
   * Like the other fields, this is looked up on its own; bind does not check how the views are
   * nested relative to one another, only that each id exists under the root.
   */
  @NonNull
  public final RelativeLayout fragmentConnectRelative;

  @NonNull
  public final TextView printMsg;

  @NonNull
  public final TextView printTest;

  @NonNull
  public final RelativeLayout rlBottommargin;

  @NonNull
  public final RelativeLayout rlConnecttype;

  @NonNull
  public final RelativeLayout rlEffect;

  @NonNull
  public final RelativeLayout rlFontsize;

  @NonNull
  public final RelativeLayout rlMargin;

  @NonNull
  public final RelativeLayout rlMediaSize;

  @NonNull
  public final RelativeLayout rlPagespace;

  @NonNull
  public final RelativeLayout rlPaperratio;

  @NonNull
  public final RelativeLayout rlPapertype;

  @NonNull
  public final RelativeLayout rlPrintertype;

  @NonNull
  public final TextView selectDevice;

  @NonNull
  public final TextView tvBottommargin;

  @NonNull
  public final TextView tvConnecttype;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvMediaSize;

  @NonNull
  public final TextView tvPagespace;

  @NonNull
  public final TextView tvPaperratio;

  @NonNull
  public final TextView tvPrintertype;

  @NonNull
  public final TextView tvSeletFontsize;

  @NonNull
  public final TextView tvSeletPapertype;

  /**
   * Private so that the only route to an instance is bind, which checks each argument for null
   * first.
   */
  private ActivityPrintServiceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectDevice, @NonNull RelativeLayout fragmentConnectRelative,
      @NonNull TextView printMsg, @NonNull TextView printTest,
      @NonNull RelativeLayout rlBottommargin, @NonNull RelativeLayout rlConnecttype,
      @NonNull RelativeLayout rlEffect, @NonNull RelativeLayout rlFontsize,
      @NonNull RelativeLayout rlMargin, @NonNull RelativeLayout rlMediaSize,
      @NonNull RelativeLayout rlPagespace, @NonNull RelativeLayout rlPaperratio,
      @NonNull RelativeLayout rlPapertype, @NonNull RelativeLayout rlPrintertype,
      @NonNull TextView selectDevice, @NonNull TextView tvBottommargin,
      @NonNull TextView tvConnecttype, @NonNull TextView tvEffect, @NonNull TextView tvMargin,
      @NonNull TextView tvMediaSize, @NonNull TextView tvPagespace, @NonNull TextView tvPaperratio,
      @NonNull TextView tvPrintertype, @NonNull TextView tvSeletFontsize,
      @NonNull TextView tvSeletPapertype) {
    this.rootView = rootView;
    this.connectDevice = connectDevice;
    this.fragmentConnectRelative = fragmentConnectRelative;
    this.printMsg = printMsg;
    this.printTest = printTest;
    this.rlBottommargin = rlBottommargin;
    this.rlConnecttype = rlConnecttype;
    this.rlEffect = rlEffect;
    this.rlFontsize = rlFontsize;
    this.rlMargin = rlMargin;
    this.rlMediaSize = rlMediaSize;
    this.rlPagespace = rlPagespace;
    this.rlPaperratio = rlPaperratio;
    this.rlPapertype = rlPapertype;
    this.rlPrintertype = rlPrintertype;
    this.selectDevice = selectDevice;
    this.tvBottommargin = tvBottommargin;
    this.tvConnecttype = tvConnecttype;
    this.tvEffect = tvEffect;
    this.tvMargin = tvMargin;
    this.tvMediaSize = tvMediaSize;
    this.tvPagespace = tvPagespace;
    this.tvPaperratio = tvPaperratio;
    this.tvPrintertype = tvPrintertype;
    this.tvSeletFontsize = tvSeletFontsize;
    this.tvSeletPapertype = tvSeletPapertype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view handed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityPrintServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout params; attaching is always
    // deferred so the root is added at most once, by the next step.
    View root = inflater.inflate(R.layout.activity_print_service_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPrintServiceSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, the id about to be searched is stored in id; breaking out of this
    // labelled block therefore leaves id pointing at the view that was not found. For example, if
    // connect_device and fragment_connect_relative exist but print_msg does not, the throw below
    // reports print_msg and skips the twenty-two later lookups.
    missingId: {
      id = R.id.connect_device;
      TextView connectDevice = ViewBindings.findChildViewById(rootView, id);
      if (connectDevice == null) {
        break missingId;
      }

      id = R.id.fragment_connect_relative;
      RelativeLayout fragmentConnectRelative = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConnectRelative == null) {
        break missingId;
      }

      id = R.id.print_msg;
      TextView printMsg = ViewBindings.findChildViewById(rootView, id);
      if (printMsg == null) {
        break missingId;
      }

      id = R.id.print_test;
      TextView printTest = ViewBindings.findChildViewById(rootView, id);
      if (printTest == null) {
        break missingId;
      }

      id = R.id.rl_bottommargin;
      RelativeLayout rlBottommargin = ViewBindings.findChildViewById(rootView, id);
      if (rlBottommargin == null) {
        break missingId;
      }

      id = R.id.rl_connecttype;
      RelativeLayout rlConnecttype = ViewBindings.findChildViewById(rootView, id);
      if (rlConnecttype == null) {
        break missingId;
      }

      id = R.id.rl_effect;
      RelativeLayout rlEffect = ViewBindings.findChildViewById(rootView, id);
      if (rlEffect == null) {
        break missingId;
      }

      id = R.id.rl_fontsize;
      RelativeLayout rlFontsize = ViewBindings.findChildViewById(rootView, id);
      if (rlFontsize == null) {
        break missingId;
      }

      id = R.id.rl_margin;
      RelativeLayout rlMargin = ViewBindings.findChildViewById(rootView, id);
      if (rlMargin == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so this mixed-case name must match the id in the layout
      // exactly, or the lookup returns null and bind throws.
      id = R.id.rl_MediaSize;
      RelativeLayout rlMediaSize = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaSize == null) {
        break missingId;
      }

      id = R.id.rl_pagespace;
      RelativeLayout rlPagespace = ViewBindings.findChildViewById(rootView, id);
      if (rlPagespace == null) {
        break missingId;
      }

      id = R.id.rl_paperratio;
      RelativeLayout rlPaperratio = ViewBindings.findChildViewById(rootView, id);
      if (rlPaperratio == null) {
        break missingId;
      }

      id = R.id.rl_papertype;
      RelativeLayout rlPapertype = ViewBindings.findChildViewById(rootView, id);
      if (rlPapertype == null) {
        break missingId;
      }

      id = R.id.rl_printertype;
      RelativeLayout rlPrintertype = ViewBindings.findChildViewById(rootView, id);
      if (rlPrintertype == null) {
        break missingId;
      }

      id = R.id.select_device;
      TextView selectDevice = ViewBindings.findChildViewById(rootView, id);
      if (selectDevice == null) {
        break missingId;
      }

      id = R.id.tv_bottommargin;
      TextView tvBottommargin = ViewBindings.findChildViewById(rootView, id);
      if (tvBottommargin == null) {
        break missingId;
      }

      id = R.id.tv_connecttype;
      TextView tvConnecttype = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecttype == null) {
        break missingId;
      }

      id = R.id.tv_effect;
      TextView tvEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect == null) {
        break missingId;
      }

      id = R.id.tv_margin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      // The same exact-case rule applies here as for rl_MediaSize above.
      id = R.id.tv_MediaSize;
      TextView tvMediaSize = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaSize == null) {
        break missingId;
      }

      id = R.id.tv_pagespace;
      TextView tvPagespace = ViewBindings.findChildViewById(rootView, id);
      if (tvPagespace == null) {
        break missingId;
      }

      id = R.id.tv_paperratio;
      TextView tvPaperratio = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperratio == null) {
        break missingId;
      }

      id = R.id.tv_printertype;
      TextView tvPrintertype = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintertype == null) {
        break missingId;
      }

      id = R.id.tv_selet_fontsize;
      TextView tvSeletFontsize = ViewBindings.findChildViewById(rootView, id);
      if (tvSeletFontsize == null) {
        break missingId;
      }

      id = R.id.tv_selet_papertype;
      TextView tvSeletPapertype = ViewBindings.findChildViewById(rootView, id);
      if (tvSeletPapertype == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all lookups, so a root of another type
      // fails with ClassCastException rather than the missing-view exception.
      return new ActivityPrintServiceSettingBinding((LinearLayout) rootView, connectDevice,
          fragmentConnectRelative, printMsg, printTest, rlBottommargin, rlConnecttype, rlEffect,
          rlFontsize, rlMargin, rlMediaSize, rlPagespace, rlPaperratio, rlPapertype, rlPrintertype,
          selectDevice, tvBottommargin, tvConnecttype, tvEffect, tvMargin, tvMediaSize, tvPagespace,
          tvPaperratio, tvPrintertype, tvSeletFontsize, tvSeletPapertype);
    }
    // Converts the id left by the failed step into its full resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported per failure, namely the first missing one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
