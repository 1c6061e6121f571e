/*
 * Inflates the dialog_wifi_config layout and exposes its LinearLayout root with two EditTexts, for
 * IP and port. Unlike DialogWifiConfig01Binding, it binds no buttons or title, so bind needs only
 * those two ids. Any missing field makes bind throw with that field's id.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class DialogWifiConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWifiIp;

  @NonNull
  public final EditText etWifiPort;

  private DialogWifiConfigBinding(@NonNull LinearLayout rootView, @NonNull EditText etWifiIp,
      @NonNull EditText etWifiPort) {
    this.rootView = rootView;
    this.etWifiIp = etWifiIp;
    this.etWifiPort = etWifiPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters, and addView attaches the root when requested. A
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wifi_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiConfigBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // If et_wifi_ip is missing, the port is never searched and id holds R.id.et_wifi_ip at the
    // throw.
    missingId: {
      id = R.id.et_wifi_ip;
      EditText etWifiIp = ViewBindings.findChildViewById(rootView, id);
      if (etWifiIp == null) {
        break missingId;
      }

      id = R.id.et_wifi_port;
      EditText etWifiPort = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPort == null) {
        break missingId;
      }

      // Both EditTexts were found. The cast requires the root to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new DialogWifiConfigBinding((LinearLayout) rootView, etWifiIp, etWifiPort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
