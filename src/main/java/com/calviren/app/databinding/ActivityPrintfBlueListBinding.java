/*
 * Holds typed references to the views of R.layout.activity_printf_blue_list so callers avoid
 * repeated id lookups. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up twelve child views by id, casts the root to LinearLayout and passes everything to the private
 * constructor. bind can also be called on its own for a tree inflated elsewhere. A missing view
 * stops construction with an exception that names the absent id.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.view.ScrollListView;
import com.calviren.app.view.SingleLineOmissionTextView;

public final class ActivityPrintfBlueListBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts the root to LinearLayout, so a layout with any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBlueListPrintfPage;

  @NonNull
  public final ImageView ivBlueListAlreadyPaired;

  @NonNull
  public final ImageView ivBlueListUnpaired;

  @NonNull
  public final LinearLayout llBlueListAlreadyPaired;

  @NonNull
  public final LinearLayout llBlueListUnpaired;

  @NonNull
  public final ScrollListView lvAlreadyBlueList;

  @NonNull
  public final ScrollListView lvBlueList;

  /**
   * Not looked up by id: bind fills it with the same root object held in rootView, so both fields
   * refer to one view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvBlueListAddress;

  @NonNull
  public final TextView tvBlueListBack;

  @NonNull
  public final TextView tvBlueListModify;

  @NonNull
  public final TextView tvBlueListName;

  /**
   * The lookup result is cast to SingleLineOmissionTextView on assignment, so the view declared at
   * tv_blue_list_operation must be that class or a subclass.
   */
  @NonNull
  public final SingleLineOmissionTextView tvBlueListOperation;

  /**
   * Private, so instances come only from bind, which has already rejected any null view; the
   * constructor just stores the references.
   */
  private ActivityPrintfBlueListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBlueListPrintfPage, @NonNull ImageView ivBlueListAlreadyPaired,
      @NonNull ImageView ivBlueListUnpaired, @NonNull LinearLayout llBlueListAlreadyPaired,
      @NonNull LinearLayout llBlueListUnpaired, @NonNull ScrollListView lvAlreadyBlueList,
      @NonNull ScrollListView lvBlueList, @NonNull LinearLayout root,
      @NonNull TextView tvBlueListAddress, @NonNull TextView tvBlueListBack,
      @NonNull TextView tvBlueListModify, @NonNull TextView tvBlueListName,
      @NonNull SingleLineOmissionTextView tvBlueListOperation) {
    this.rootView = rootView;
    this.btnBlueListPrintfPage = btnBlueListPrintfPage;
    this.ivBlueListAlreadyPaired = ivBlueListAlreadyPaired;
    this.ivBlueListUnpaired = ivBlueListUnpaired;
    this.llBlueListAlreadyPaired = llBlueListAlreadyPaired;
    this.llBlueListUnpaired = llBlueListUnpaired;
    this.lvAlreadyBlueList = lvAlreadyBlueList;
    this.lvBlueList = lvBlueList;
    this.root = root;
    this.tvBlueListAddress = tvBlueListAddress;
    this.tvBlueListBack = tvBlueListBack;
    this.tvBlueListModify = tvBlueListModify;
    this.tvBlueListName = tvBlueListName;
    this.tvBlueListOperation = tvBlueListOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintfBlueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with false and attaches by hand afterwards, so bind receives the inflated root
   * rather than the parent that LayoutInflater returns when attaching. A non-null parent still
   * supplies layout params. attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ActivityPrintfBlueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_printf_blue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and stops at the first absent one, skipping the later lookups.
   * Example: if the first six lookups succeed but lv_blue_list is absent, id holds
   * R.id.lv_blue_list when the break fires, and the message names that resource.
   */
  @NonNull
  public static ActivityPrintfBlueListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_blue_list_printf_page;
      Button btnBlueListPrintfPage = ViewBindings.findChildViewById(rootView, id);
      if (btnBlueListPrintfPage == null) {
        break missingId;
      }

      id = R.id.iv_blue_list_already_paired;
      ImageView ivBlueListAlreadyPaired = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueListAlreadyPaired == null) {
        break missingId;
      }

      id = R.id.iv_blue_list_unpaired;
      ImageView ivBlueListUnpaired = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueListUnpaired == null) {
        break missingId;
      }

      id = R.id.ll_blue_list_already_paired;
      LinearLayout llBlueListAlreadyPaired = ViewBindings.findChildViewById(rootView, id);
      if (llBlueListAlreadyPaired == null) {
        break missingId;
      }

      id = R.id.ll_blue_list_unpaired;
      LinearLayout llBlueListUnpaired = ViewBindings.findChildViewById(rootView, id);
      if (llBlueListUnpaired == null) {
        break missingId;
      }

      id = R.id.lv_already_blue_list;
      ScrollListView lvAlreadyBlueList = ViewBindings.findChildViewById(rootView, id);
      if (lvAlreadyBlueList == null) {
        break missingId;
      }

      id = R.id.lv_blue_list;
      ScrollListView lvBlueList = ViewBindings.findChildViewById(rootView, id);
      if (lvBlueList == null) {
        break missingId;
      }

      // Cast directly instead of searched for, because this is the view being searched, not one of
      // its children.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_blue_list_address;
      TextView tvBlueListAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueListAddress == null) {
        break missingId;
      }

      id = R.id.tv_blue_list_back;
      TextView tvBlueListBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueListBack == null) {
        break missingId;
      }

      id = R.id.tv_blue_list_modify;
      TextView tvBlueListModify = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueListModify == null) {
        break missingId;
      }

      id = R.id.tv_blue_list_name;
      TextView tvBlueListName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueListName == null) {
        break missingId;
      }

      id = R.id.tv_blue_list_operation;
      SingleLineOmissionTextView tvBlueListOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueListOperation == null) {
        break missingId;
      }

      return new ActivityPrintfBlueListBinding((LinearLayout) rootView, btnBlueListPrintfPage,
          ivBlueListAlreadyPaired, ivBlueListUnpaired, llBlueListAlreadyPaired, llBlueListUnpaired,
          lvAlreadyBlueList, lvBlueList, root, tvBlueListAddress, tvBlueListBack, tvBlueListModify,
          tvBlueListName, tvBlueListOperation);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // turns that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
