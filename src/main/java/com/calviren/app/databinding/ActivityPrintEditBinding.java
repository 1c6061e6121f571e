/*
 * Holds typed references to the views of the activity_print_edit layout, so callers can reach them
 * without repeated id lookups. Either inflate overload builds the view tree from the layout
 * resource and hands it to bind. bind finds each required child by id in a fixed order and only
 * then calls the private constructor, so every field of a returned instance is non-null. If any
 * lookup comes back empty, bind throws a NullPointerException naming the first missing id instead
 * of returning a partial binding. The instance keeps no other state, and its fields never change
 * after construction.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calviren.app.R;
import com.calviren.app.view.LabelView;

public final class ActivityPrintEditBinding implements ViewBinding {
  /**
   * Top of the inflated tree: bind casts the view it receives to LinearLayout and stores it here,
   * and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPrintContent;

  @NonNull
  public final ImageView ivEditDelete;

  @NonNull
  public final ImageView ivEditMultipleAndSingle;

  @NonNull
  public final ImageView ivEditPrint;

  @NonNull
  public final ImageView ivEditTextBig;

  @NonNull
  public final ImageView ivEditTextSmall;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LabelView labelView;

  @NonNull
  public final LinearLayout llPrintChangContent;

  @NonNull
  public final RadioButton rbEditAtt;

  @NonNull
  public final RadioButton rbEditInsert;

  @NonNull
  public final RadioButton rbEditLabel;

  @NonNull
  public final RadioGroup rgEdit;

  /**
   * Same object as rootView, because bind casts the bound view itself instead of looking up a
   * child, so this field and getRoot() refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCmdMode;

  @NonNull
  public final TextView tvEditBack;

  @NonNull
  public final TextView tvPrintCancel;

  @NonNull
  public final TextView tvPrintDetermine;

  @NonNull
  public final ViewPager vpPrintContent;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private ActivityPrintEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrintContent,
      @NonNull ImageView ivEditDelete, @NonNull ImageView ivEditMultipleAndSingle,
      @NonNull ImageView ivEditPrint, @NonNull ImageView ivEditTextBig,
      @NonNull ImageView ivEditTextSmall, @NonNull ImageView ivShow, @NonNull LabelView labelView,
      @NonNull LinearLayout llPrintChangContent, @NonNull RadioButton rbEditAtt,
      @NonNull RadioButton rbEditInsert, @NonNull RadioButton rbEditLabel,
      @NonNull RadioGroup rgEdit, @NonNull LinearLayout root, @NonNull TextView tvCmdMode,
      @NonNull TextView tvEditBack, @NonNull TextView tvPrintCancel,
      @NonNull TextView tvPrintDetermine, @NonNull ViewPager vpPrintContent) {
    this.rootView = rootView;
    this.etPrintContent = etPrintContent;
    this.ivEditDelete = ivEditDelete;
    this.ivEditMultipleAndSingle = ivEditMultipleAndSingle;
    this.ivEditPrint = ivEditPrint;
    this.ivEditTextBig = ivEditTextBig;
    this.ivEditTextSmall = ivEditTextSmall;
    this.ivShow = ivShow;
    this.labelView = labelView;
    this.llPrintChangContent = llPrintChangContent;
    this.rbEditAtt = rbEditAtt;
    this.rbEditInsert = rbEditInsert;
    this.rbEditLabel = rbEditLabel;
    this.rgEdit = rgEdit;
    this.root = root;
    this.tvCmdMode = tvCmdMode;
    this.tvEditBack = tvEditBack;
    this.tvPrintCancel = tvPrintCancel;
    this.tvPrintDetermine = tvPrintDetermine;
    this.vpPrintContent = vpPrintContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, so callers attach or display this tree, whose
    // children are the fields above.
    return rootView;
  }

  @NonNull
  public static ActivityPrintEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // left to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_print_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attaching, so if an id is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityPrintEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id it is about to look up into id before the lookup, so when a check
    // breaks out of this labelled block, id still names the view that was not found; for example,
    // if et_print_content is present but iv_edit_delete is not, id holds R.id.iv_edit_delete when
    // the throw below runs.
    missingId: {
      id = R.id.et_print_content;
      EditText etPrintContent = ViewBindings.findChildViewById(rootView, id);
      if (etPrintContent == null) {
        break missingId;
      }

      id = R.id.iv_edit_delete;
      ImageView ivEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivEditDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit_multiple_and_single;
      ImageView ivEditMultipleAndSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivEditMultipleAndSingle == null) {
        break missingId;
      }

      id = R.id.iv_edit_print;
      ImageView ivEditPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivEditPrint == null) {
        break missingId;
      }

      id = R.id.iv_edit_text_big;
      ImageView ivEditTextBig = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTextBig == null) {
        break missingId;
      }

      id = R.id.iv_edit_text_small;
      ImageView ivEditTextSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTextSmall == null) {
        break missingId;
      }

      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.label_view;
      LabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.ll_print_chang_content;
      LinearLayout llPrintChangContent = ViewBindings.findChildViewById(rootView, id);
      if (llPrintChangContent == null) {
        break missingId;
      }

      id = R.id.rb_edit_att;
      RadioButton rbEditAtt = ViewBindings.findChildViewById(rootView, id);
      if (rbEditAtt == null) {
        break missingId;
      }

      id = R.id.rb_edit_insert;
      RadioButton rbEditInsert = ViewBindings.findChildViewById(rootView, id);
      if (rbEditInsert == null) {
        break missingId;
      }

      id = R.id.rb_edit_label;
      RadioButton rbEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (rbEditLabel == null) {
        break missingId;
      }

      id = R.id.rg_edit;
      RadioGroup rgEdit = ViewBindings.findChildViewById(rootView, id);
      if (rgEdit == null) {
        break missingId;
      }

      // There is no lookup here: the root entry is the bound view cast to LinearLayout, which
      // throws ClassCastException for any other view type before the remaining TextView and
      // ViewPager lookups run.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_cmd_mode;
      TextView tvCmdMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCmdMode == null) {
        break missingId;
      }

      id = R.id.tv_edit_back;
      TextView tvEditBack = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBack == null) {
        break missingId;
      }

      id = R.id.tv_print_cancel;
      TextView tvPrintCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintCancel == null) {
        break missingId;
      }

      id = R.id.tv_print_determine;
      TextView tvPrintDetermine = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintDetermine == null) {
        break missingId;
      }

      id = R.id.vp_print_content;
      ViewPager vpPrintContent = ViewBindings.findChildViewById(rootView, id);
      if (vpPrintContent == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the bound view is cast again here for
      // rootView, so rootView and root hold the same object.
      return new ActivityPrintEditBinding((LinearLayout) rootView, etPrintContent, ivEditDelete,
          ivEditMultipleAndSingle, ivEditPrint, ivEditTextBig, ivEditTextSmall, ivShow, labelView,
          llPrintChangContent, rbEditAtt, rbEditInsert, rbEditLabel, rgEdit, root, tvCmdMode,
          tvEditBack, tvPrintCancel, tvPrintDetermine, vpPrintContent);
    }
    // Turns the numeric id left by the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, because the views after it are never
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
