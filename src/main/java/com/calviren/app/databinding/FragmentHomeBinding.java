/*
 * Holds direct references to the views of the fragment_home layout, so callers read fields instead
 * of searching the view tree. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up 25 ids in a fixed order and passes every found view, plus the root cast to
 * RelativeLayout, to the private constructor. All fields are final and set only there, so the
 * object never changes once built. If any id has no matching view under the root, bind throws
 * before an object exists, so a caller never holds a partly filled binding.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.view.InterceptLinearLayout;
import com.calviren.app.view.LabelView;
import com.calviren.app.view.SingleLineOmissionTextView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its RelativeLayout type depends on the cast at the end of bind
   * succeeding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and every other view field below are non-null by construction, because bind returns
   * only after each lookup has found a view.
   */
  @NonNull
  public final InterceptLinearLayout illMainConnect;

  @NonNull
  public final InterceptLinearLayout illMainHelp;

  @NonNull
  public final InterceptLinearLayout illMainSetting;

  @NonNull
  public final ImageView ivConnetType;

  @NonNull
  public final ImageView ivMainFastPrintLabel;

  @NonNull
  public final ImageView ivMainLabelMode;

  @NonNull
  public final ImageView ivMainNewLabel;

  @NonNull
  public final ImageView ivMainNewLabelMid;

  @NonNull
  public final ImageView ivMainPrintLabel;

  /**
   * Typed as the app's LabelView, so the view with id label_view must be of that class; a
   * different class fails with ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final LabelView labelView;

  @NonNull
  public final LinearLayout llHomeNewLabelParam;

  @NonNull
  public final RadioButton rbHomeCircle;

  @NonNull
  public final RadioButton rbHomeRetangle;

  /**
   * The RadioGroup and the two RadioButtons above are separate fields, so callers can reach the
   * group or either button without a search.
   */
  @NonNull
  public final RadioGroup rgHomeLabelSelect;

  /**
   * Like tvMainBluetooth, declared as SingleLineOmissionTextView, so the layout's view for this id
   * must be that class for the assignment in bind to succeed.
   */
  @NonNull
  public final SingleLineOmissionTextView tvHomeBle;

  @NonNull
  public final TextView tvHomeLabelBasicCancel;

  @NonNull
  public final TextView tvHomeLabelBasicDetermine;

  @NonNull
  public final TextView tvHomeLabelHeight;

  @NonNull
  public final TextView tvHomeLabelHeightTitle;

  @NonNull
  public final TextView tvHomeLabelName;

  @NonNull
  public final TextView tvHomeLabelWidth;

  @NonNull
  public final TextView tvHomeLabelWidthTitle;

  @NonNull
  public final SingleLineOmissionTextView tvMainBluetooth;

  @NonNull
  public final TextView tvMainLabelName;

  /**
   * Typed only as View, so any view class in the layout satisfies the lookup, but callers get no
   * widget-specific methods without casting.
   */
  @NonNull
  public final View vHomeNewLabelParam;

  /**
   * Private so that only bind can create an instance, after every argument has been checked for
   * null; it only stores references and performs no lookups of its own.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull InterceptLinearLayout illMainConnect, @NonNull InterceptLinearLayout illMainHelp,
      @NonNull InterceptLinearLayout illMainSetting, @NonNull ImageView ivConnetType,
      @NonNull ImageView ivMainFastPrintLabel, @NonNull ImageView ivMainLabelMode,
      @NonNull ImageView ivMainNewLabel, @NonNull ImageView ivMainNewLabelMid,
      @NonNull ImageView ivMainPrintLabel, @NonNull LabelView labelView,
      @NonNull LinearLayout llHomeNewLabelParam, @NonNull RadioButton rbHomeCircle,
      @NonNull RadioButton rbHomeRetangle, @NonNull RadioGroup rgHomeLabelSelect,
      @NonNull SingleLineOmissionTextView tvHomeBle, @NonNull TextView tvHomeLabelBasicCancel,
      @NonNull TextView tvHomeLabelBasicDetermine, @NonNull TextView tvHomeLabelHeight,
      @NonNull TextView tvHomeLabelHeightTitle, @NonNull TextView tvHomeLabelName,
      @NonNull TextView tvHomeLabelWidth, @NonNull TextView tvHomeLabelWidthTitle,
      @NonNull SingleLineOmissionTextView tvMainBluetooth, @NonNull TextView tvMainLabelName,
      @NonNull View vHomeNewLabelParam) {
    this.rootView = rootView;
    this.illMainConnect = illMainConnect;
    this.illMainHelp = illMainHelp;
    this.illMainSetting = illMainSetting;
    this.ivConnetType = ivConnetType;
    this.ivMainFastPrintLabel = ivMainFastPrintLabel;
    this.ivMainLabelMode = ivMainLabelMode;
    this.ivMainNewLabel = ivMainNewLabel;
    this.ivMainNewLabelMid = ivMainNewLabelMid;
    this.ivMainPrintLabel = ivMainPrintLabel;
    this.labelView = labelView;
    this.llHomeNewLabelParam = llHomeNewLabelParam;
    this.rbHomeCircle = rbHomeCircle;
    this.rbHomeRetangle = rbHomeRetangle;
    this.rgHomeLabelSelect = rgHomeLabelSelect;
    this.tvHomeBle = tvHomeBle;
    this.tvHomeLabelBasicCancel = tvHomeLabelBasicCancel;
    this.tvHomeLabelBasicDetermine = tvHomeLabelBasicDetermine;
    this.tvHomeLabelHeight = tvHomeLabelHeight;
    this.tvHomeLabelHeightTitle = tvHomeLabelHeightTitle;
    this.tvHomeLabelName = tvHomeLabelName;
    this.tvHomeLabelWidth = tvHomeLabelWidth;
    this.tvHomeLabelWidthTitle = tvHomeLabelWidthTitle;
    this.tvMainBluetooth = tvMainBluetooth;
    this.tvMainLabelName = tvMainLabelName;
    this.vHomeNewLabelParam = vHomeNewLabelParam;
  }

  /**
   * Returns the same view bind received, already narrowed to RelativeLayout, so callers can add it
   * to a hierarchy or read its layout params without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent, so the root gets no layout params
   * from a parent and stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so LayoutInflater returns the layout's
   * own root rather than the parent, which is what bind needs; a given parent still supplies
   * layout params. Passing attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a RelativeLayout containing every
   * required id.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Always holds the resource id of the lookup in progress, so after a break it names exactly
    // the view that was not found.
    int id;
    // Labelled block used as an early exit: each failed lookup breaks out to the error path below,
    // and the only way to leave it normally is the return at its end.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both ill_main_connect and
      // label_view were absent, the message would name ill_main_connect only.
      id = R.id.ill_main_connect;
      // findChildViewById returns null when no view under rootView carries the id; the result is
      // assigned straight to the declared type, so a view of the wrong class throws
      // ClassCastException here instead.
      InterceptLinearLayout illMainConnect = ViewBindings.findChildViewById(rootView, id);
      if (illMainConnect == null) {
        break missingId;
      }

      id = R.id.ill_main_help;
      InterceptLinearLayout illMainHelp = ViewBindings.findChildViewById(rootView, id);
      if (illMainHelp == null) {
        break missingId;
      }

      id = R.id.ill_main_setting;
      InterceptLinearLayout illMainSetting = ViewBindings.findChildViewById(rootView, id);
      if (illMainSetting == null) {
        break missingId;
      }

      id = R.id.iv_connet_type;
      ImageView ivConnetType = ViewBindings.findChildViewById(rootView, id);
      if (ivConnetType == null) {
        break missingId;
      }

      id = R.id.iv_main_fast_print_label;
      ImageView ivMainFastPrintLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivMainFastPrintLabel == null) {
        break missingId;
      }

      id = R.id.iv_main_label_mode;
      ImageView ivMainLabelMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMainLabelMode == null) {
        break missingId;
      }

      id = R.id.iv_main_new_label;
      ImageView ivMainNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivMainNewLabel == null) {
        break missingId;
      }

      id = R.id.iv_main_new_label_mid;
      ImageView ivMainNewLabelMid = ViewBindings.findChildViewById(rootView, id);
      if (ivMainNewLabelMid == null) {
        break missingId;
      }

      id = R.id.iv_main_print_label;
      ImageView ivMainPrintLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivMainPrintLabel == null) {
        break missingId;
      }

      id = R.id.label_view;
      LabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.ll_home_new_label_param;
      LinearLayout llHomeNewLabelParam = ViewBindings.findChildViewById(rootView, id);
      if (llHomeNewLabelParam == null) {
        break missingId;
      }

      id = R.id.rb_home_circle;
      RadioButton rbHomeCircle = ViewBindings.findChildViewById(rootView, id);
      if (rbHomeCircle == null) {
        break missingId;
      }

      id = R.id.rb_home_retangle;
      RadioButton rbHomeRetangle = ViewBindings.findChildViewById(rootView, id);
      if (rbHomeRetangle == null) {
        break missingId;
      }

      id = R.id.rg_home_label_select;
      RadioGroup rgHomeLabelSelect = ViewBindings.findChildViewById(rootView, id);
      if (rgHomeLabelSelect == null) {
        break missingId;
      }

      id = R.id.tv_home_ble;
      SingleLineOmissionTextView tvHomeBle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBle == null) {
        break missingId;
      }

      id = R.id.tv_home_label_basic_cancel;
      TextView tvHomeLabelBasicCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLabelBasicCancel == null) {
        break missingId;
      }

      id = R.id.tv_home_label_basic_determine;
      TextView tvHomeLabelBasicDetermine = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLabelBasicDetermine == null) {
        break missingId;
      }

      id = R.id.tv_home_label_height;
      TextView tvHomeLabelHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLabelHeight == null) {
        break missingId;
      }

      id = R.id.tv_home_label_height_title;
      TextView tvHomeLabelHeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLabelHeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_label_name;
      TextView tvHomeLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLabelName == null) {
        break missingId;
      }

      id = R.id.tv_home_label_width;
      TextView tvHomeLabelWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLabelWidth == null) {
        break missingId;
      }

      id = R.id.tv_home_label_width_title;
      TextView tvHomeLabelWidthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeLabelWidthTitle == null) {
        break missingId;
      }

      id = R.id.tv_main_bluetooth;
      SingleLineOmissionTextView tvMainBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvMainBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_main_label_name;
      TextView tvMainLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLabelName == null) {
        break missingId;
      }

      id = R.id.v_home_new_label_param;
      View vHomeNewLabelParam = ViewBindings.findChildViewById(rootView, id);
      if (vHomeNewLabelParam == null) {
        break missingId;
      }

      // The root cast happens only after all 25 lookups succeed, so a root that has every id but
      // is not a RelativeLayout fails here with ClassCastException.
      return new FragmentHomeBinding((RelativeLayout) rootView, illMainConnect, illMainHelp,
          illMainSetting, ivConnetType, ivMainFastPrintLabel, ivMainLabelMode, ivMainNewLabel,
          ivMainNewLabelMid, ivMainPrintLabel, labelView, llHomeNewLabelParam, rbHomeCircle,
          rbHomeRetangle, rgHomeLabelSelect, tvHomeBle, tvHomeLabelBasicCancel,
          tvHomeLabelBasicDetermine, tvHomeLabelHeight, tvHomeLabelHeightTitle, tvHomeLabelName,
          tvHomeLabelWidth, tvHomeLabelWidthTitle, tvMainBluetooth, tvMainLabelName,
          vHomeNewLabelParam);
    }
    // Reached only through a break; getResourceName turns the int id into a full name such as
    // com.calviren.app:id/label_view, which reads better in a crash log than the number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that name, e.g. "Missing required view with ID:
    // com.calviren.app:id/tv_home_ble".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
