/*
 * Connects the activity_launcher layout to typed fields: inflate creates the view tree, then bind
 * looks up five required child views by id and wraps them, with the RelativeLayout root, in an
 * instance whose fields are all final. Any absent id stops binding with a NullPointerException
 * naming that id, so the layout and these lookups must change together.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class ActivityLauncherBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * RelativeLayout, so the layout's top element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPracyAgreed;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llPrivacypolicy;

  @NonNull
  public final TextView tvPrivicy;

  @NonNull
  public final TextView tvUser;

  private ActivityLauncherBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPracyAgreed, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llPrivacypolicy, @NonNull TextView tvPrivicy,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.btnPracyAgreed = btnPracyAgreed;
    this.ivIcon = ivIcon;
    this.llPrivacypolicy = llPrivacypolicy;
    this.tvPrivicy = tvPrivicy;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root while still taking layout
    // params from parent; attaching is done by hand below, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view; if iv_icon is absent, btn_pracy_agreed has already passed and the message names
    // iv_icon's resource.
    missingId: {
      id = R.id.btn_pracy_agreed;
      Button btnPracyAgreed = ViewBindings.findChildViewById(rootView, id);
      if (btnPracyAgreed == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_privacypolicy;
      LinearLayout llPrivacypolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacypolicy == null) {
        break missingId;
      }

      id = R.id.tv_privicy;
      TextView tvPrivicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivicy == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      return new ActivityLauncherBinding((RelativeLayout) rootView, btnPracyAgreed, ivIcon,
          llPrivacypolicy, tvPrivicy, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
