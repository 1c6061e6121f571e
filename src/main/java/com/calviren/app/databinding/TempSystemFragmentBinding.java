/*
 * Binds the temp_system_fragment layout: a LinearLayout container and two RecyclerViews under a
 * LinearLayout root. The inflate overloads create the layout and pass its root to bind, which
 * resolves the three children by id in a fixed order. It throws on the first child that cannot be
 * found. The binding only holds the view references; adapters and layout managers for the two
 * RecyclerViews are not set here.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class TempSystemFragmentBinding implements ViewBinding {
  /**
   * Root of the tree, cast to LinearLayout once all three children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final RecyclerView rlvTemplate;

  @NonNull
  public final RecyclerView rvFTempSelete;

  private TempSystemFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSystem,
      @NonNull RecyclerView rlvTemplate, @NonNull RecyclerView rvFTempSelete) {
    this.rootView = rootView;
    this.llSystem = llSystem;
    this.rlvTemplate = rlvTemplate;
    this.rvFTempSelete = rvFTempSelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempSystemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempSystemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind always gets the layout root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.temp_system_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempSystemFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can report which of ll_system, rlv_template or
    // rv_f_temp_selete was missing.
    int id;
    missingId: {
      id = R.id.ll_system;
      LinearLayout llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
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

      return new TempSystemFragmentBinding((LinearLayout) rootView, llSystem, rlvTemplate,
          rvFTempSelete);
    }
    // For example, if rlv_template is absent, id still equals R.id.rlv_template and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
