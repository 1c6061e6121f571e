/*
 * Binds the activity_firmware_update layout: a LinearLayout root with three Buttons, a
 * LinearLayout, a ProgressBar and two TextViews. inflate builds the tree and passes its root to
 * bind. bind looks the seven ids up in a fixed order and hands the views to the private
 * constructor only when all are present. The first missing id is turned into its resource name and
 * thrown as a NullPointerException. Fields are public and final, so callers read the views
 * directly and cannot swap them.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class ActivityFirmwareUpdateBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBrowse;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnUpdate;

  /**
   * Found by R.id.firmware_back and typed as LinearLayout, not as a button.
   */
  @NonNull
  public final LinearLayout firmwareBack;

  /**
   * ProgressBar found by R.id.pb_update. Callers reach its progress methods directly through this
   * field.
   */
  @NonNull
  public final ProgressBar pbUpdate;

  /**
   * TextView found by R.id.tv_filepath.
   */
  @NonNull
  public final TextView tvFilepath;

  /**
   * TextView found by R.id.tv_progress, a separate view from pbUpdate.
   */
  @NonNull
  public final TextView tvProgress;

  private ActivityFirmwareUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnBrowse,
      @NonNull Button btnReset, @NonNull Button btnUpdate, @NonNull LinearLayout firmwareBack,
      @NonNull ProgressBar pbUpdate, @NonNull TextView tvFilepath, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.btnReset = btnReset;
    this.btnUpdate = btnUpdate;
    this.firmwareBack = firmwareBack;
    this.pbUpdate = pbUpdate;
    this.tvFilepath = tvFilepath;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root. The optional parent only supplies layout params
    // until the explicit addView.
    View root = inflater.inflate(R.layout.activity_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. For example, if pb_update is absent, the break skips
    // tv_filepath and tv_progress, and the error names pb_update.
    missingId: {
      id = R.id.btn_browse;
      Button btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.firmware_back;
      LinearLayout firmwareBack = ViewBindings.findChildViewById(rootView, id);
      if (firmwareBack == null) {
        break missingId;
      }

      id = R.id.pb_update;
      ProgressBar pbUpdate = ViewBindings.findChildViewById(rootView, id);
      if (pbUpdate == null) {
        break missingId;
      }

      id = R.id.tv_filepath;
      TextView tvFilepath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilepath == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new ActivityFirmwareUpdateBinding((LinearLayout) rootView, btnBrowse, btnReset,
          btnUpdate, firmwareBack, pbUpdate, tvFilepath, tvProgress);
    }
    // Resolves the stored id to its resource name, such as one ending in id/btn_update, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
