/*
 * Gives typed, non-null access to the views of the activity_about_us layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each required child by
 * id and calls the private constructor only when every one is found. The child at R.id.ic is
 * wrapped in its own IncludeTopbarLayoutBinding rather than kept as a plain View. getRoot returns
 * the same root view that bind received, so the binding and the view tree stay paired for their
 * whole life.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the incoming view to LinearLayout, so a layout whose root
   * is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the view found at R.id.ic, giving typed access to the views that
   * IncludeTopbarLayoutBinding itself binds.
   */
  @NonNull
  public final IncludeTopbarLayoutBinding ic;

  @NonNull
  public final ImageView ivLauncher;

  @NonNull
  public final RelativeLayout rlCurVersion;

  @NonNull
  public final RelativeLayout rlPrivicyPolicy;

  @NonNull
  public final RelativeLayout rlUserRule;

  @NonNull
  public final TextView tvCurVersion;

  @NonNull
  public final TextView tvCurVersion1;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTopbarLayoutBinding ic, @NonNull ImageView ivLauncher,
      @NonNull RelativeLayout rlCurVersion, @NonNull RelativeLayout rlPrivicyPolicy,
      @NonNull RelativeLayout rlUserRule, @NonNull TextView tvCurVersion,
      @NonNull TextView tvCurVersion1) {
    this.rootView = rootView;
    this.ic = ic;
    this.ivLauncher = ivLauncher;
    this.rlCurVersion = rlCurVersion;
    this.rlPrivicyPolicy = rlPrivicyPolicy;
    this.rlUserRule = rlUserRule;
    this.tvCurVersion = tvCurVersion;
    this.tvCurVersion1 = tvCurVersion1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and its layout_ attributes are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, not the parent. The parent only
    // supplies layout params, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable but is needed here: attachToParent true with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step stores the id before its lookup, so a break leaves id at the first
    // absent view and the code after the block can name it.
    missingId: {
      id = R.id.ic;
      View ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }
      // The nested bind runs at once, so the views inside ic are checked before any other view of
      // this layout.
      IncludeTopbarLayoutBinding binding_ic = IncludeTopbarLayoutBinding.bind(ic);

      id = R.id.iv_launcher;
      ImageView ivLauncher = ViewBindings.findChildViewById(rootView, id);
      if (ivLauncher == null) {
        break missingId;
      }

      id = R.id.rl_cur_version;
      RelativeLayout rlCurVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlCurVersion == null) {
        break missingId;
      }

      id = R.id.rl_privicy_policy;
      RelativeLayout rlPrivicyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivicyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_user_rule;
      RelativeLayout rlUserRule = ViewBindings.findChildViewById(rootView, id);
      if (rlUserRule == null) {
        break missingId;
      }

      id = R.id.tv_cur_version;
      TextView tvCurVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurVersion == null) {
        break missingId;
      }

      id = R.id.tv_cur_version1;
      TextView tvCurVersion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurVersion1 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivityAboutUsBinding((LinearLayout) rootView, binding_ic, ivLauncher,
          rlCurVersion, rlPrivicyPolicy, rlUserRule, tvCurVersion, tvCurVersion1);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing
    // tv_cur_version yields text ending in id/tv_cur_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
