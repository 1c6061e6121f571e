/*
 * Binds R.layout.activity_zip, whose RelativeLayout root holds two LinearLayouts, two
 * RecyclerViews, a nested RelativeLayout and four TextViews. inflate builds the tree from the
 * layout and hands it to bind. bind resolves nine views by id in a fixed order, then passes them
 * with the cast root to the private constructor. The first view not found stops binding with a
 * NullPointerException whose message names that id, so a half-built binding is never returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class ActivityZipBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts to RelativeLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final LinearLayout llZip;

  @NonNull
  public final RecyclerView rlvTemplate;

  @NonNull
  public final RecyclerView rvFTempSelete;

  /**
   * A RelativeLayout found by id inside the tree, a different object from the root RelativeLayout
   * in rootView.
   */
  @NonNull
  public final RelativeLayout titleZip;

  /**
   * Shares the id name tv_blue_list_back with two other layouts; bind searches only its own tree,
   * so the views never mix.
   */
  @NonNull
  public final TextView tvBlueListBack;

  /**
   * Same id name as in activity_template; it resolves here only to this layout's view.
   */
  @NonNull
  public final TextView tvTemplateDetermine;

  @NonNull
  public final TextView tvZipAll;

  @NonNull
  public final TextView tvZipZip;

  /**
   * Private; bind is the only caller and supplies nine views that have each been checked against
   * null.
   */
  private ActivityZipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llSystem,
      @NonNull LinearLayout llZip, @NonNull RecyclerView rlvTemplate,
      @NonNull RecyclerView rvFTempSelete, @NonNull RelativeLayout titleZip,
      @NonNull TextView tvBlueListBack, @NonNull TextView tvTemplateDetermine,
      @NonNull TextView tvZipAll, @NonNull TextView tvZipZip) {
    this.rootView = rootView;
    this.llSystem = llSystem;
    this.llZip = llZip;
    this.rlvTemplate = rlvTemplate;
    this.rvFTempSelete = rvFTempSelete;
    this.titleZip = titleZip;
    this.tvBlueListBack = tvBlueListBack;
    this.tvTemplateDetermine = tvTemplateDetermine;
    this.tvZipAll = tvZipAll;
    this.tvZipZip = tvZipZip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards, so bind always sees the layout root; attachToParent
   * true requires a non-null parent or addView throws.
   */
  @NonNull
  public static ActivityZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first failure. Example: if only tv_zip_zip, the
   * ninth, is missing, the eight views already found are dropped, id still holds R.id.tv_zip_zip,
   * and the message names it.
   */
  @NonNull
  public static ActivityZipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_system;
      LinearLayout llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
        break missingId;
      }

      id = R.id.ll_zip;
      LinearLayout llZip = ViewBindings.findChildViewById(rootView, id);
      if (llZip == null) {
        break missingId;
      }

      id = R.id.rlv_template;
      RecyclerView rlvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rlvTemplate == null) {
        break missingId;
      }

      id = R.id.rv_f_temp_selete;
      RecyclerView rvFTempSelete = ViewBindings.findChildViewById(rootView, id);
      if (rvFTempSelete == null) {
        break missingId;
      }

      id = R.id.title_zip;
      RelativeLayout titleZip = ViewBindings.findChildViewById(rootView, id);
      if (titleZip == null) {
        break missingId;
      }

      id = R.id.tv_blue_list_back;
      TextView tvBlueListBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueListBack == null) {
        break missingId;
      }

      id = R.id.tv_template_determine;
      TextView tvTemplateDetermine = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDetermine == null) {
        break missingId;
      }

      id = R.id.tv_zip_all;
      TextView tvZipAll = ViewBindings.findChildViewById(rootView, id);
      if (tvZipAll == null) {
        break missingId;
      }

      id = R.id.tv_zip_zip;
      TextView tvZipZip = ViewBindings.findChildViewById(rootView, id);
      if (tvZipZip == null) {
        break missingId;
      }

      return new ActivityZipBinding((RelativeLayout) rootView, llSystem, llZip, rlvTemplate,
          rvFTempSelete, titleZip, tvBlueListBack, tvTemplateDetermine, tvZipAll, tvZipZip);
    }
    // Only a break reaches here; id names the failed lookup, and getResourceName makes it
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
