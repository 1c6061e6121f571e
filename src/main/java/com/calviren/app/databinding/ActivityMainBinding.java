/*
 * Binds the activity_main layout: inflate builds it, and bind collects a FrameLayout, four
 * RadioButtons and a RadioGroup by id into final fields alongside the LinearLayout root. Lookups
 * run in field order, and the first absent id aborts binding with a NullPointerException that
 * carries the id's resource name, so no partly filled instance is ever returned.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RadioButton rbMainHome;

  @NonNull
  public final RadioButton rbMainMine;

  @NonNull
  public final RadioButton rbMainMsg;

  @NonNull
  public final RadioButton rbMainSecond;

  @NonNull
  public final RadioGroup rgMain;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull RadioButton rbMainHome, @NonNull RadioButton rbMainMine,
      @NonNull RadioButton rbMainMsg, @NonNull RadioButton rbMainSecond,
      @NonNull RadioGroup rgMain) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rbMainHome = rbMainHome;
    this.rbMainMine = rbMainMine;
    this.rbMainMsg = rbMainMsg;
    this.rbMainSecond = rbMainSecond;
    this.rgMain = rgMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag returns the layout root rather than parent, which bind needs for its cast to
    // LinearLayout; when attachToParent is true the root is added to parent afterwards, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // throw below; ids are tried from fl_content to rg_main, so a layout missing both rb_main_mine
    // and rg_main reports rb_main_mine.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rb_main_home;
      RadioButton rbMainHome = ViewBindings.findChildViewById(rootView, id);
      if (rbMainHome == null) {
        break missingId;
      }

      id = R.id.rb_main_mine;
      RadioButton rbMainMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMainMine == null) {
        break missingId;
      }

      id = R.id.rb_main_msg;
      RadioButton rbMainMsg = ViewBindings.findChildViewById(rootView, id);
      if (rbMainMsg == null) {
        break missingId;
      }

      id = R.id.rb_main_second;
      RadioButton rbMainSecond = ViewBindings.findChildViewById(rootView, id);
      if (rbMainSecond == null) {
        break missingId;
      }

      id = R.id.rg_main;
      RadioGroup rgMain = ViewBindings.findChildViewById(rootView, id);
      if (rgMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, flContent, rbMainHome, rbMainMine,
          rbMainMsg, rbMainSecond, rgMain);
    }
    // Runs only after a break, so id is always the last one assigned, which is the view that was
    // not found; getResourceName turns it into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
