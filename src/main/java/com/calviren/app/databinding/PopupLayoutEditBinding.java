/*
 * Binds the popup_layout_edit views: EditText fields for an IP address and a port, a ListView, and
 * three TextViews under a LinearLayout root. The inflate overloads build the layout and forward
 * the root to bind. bind also works on a view tree inflated by other means. It fetches the six
 * children in a fixed order and throws on the first one absent. The binding gives no parsing or
 * checking of what is typed into the two fields; it only exposes the views.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class PopupLayoutEditBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; the cast to LinearLayout happens only after all six lookups
   * have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWifiIp;

  @NonNull
  public final EditText etWifiPort;

  @NonNull
  public final ListView popupLayoutListview;

  @NonNull
  public final TextView popupLayoutOk;

  @NonNull
  public final TextView popupLayoutQuxiao;

  @NonNull
  public final TextView popupLayoutTitle;

  private PopupLayoutEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etWifiIp,
      @NonNull EditText etWifiPort, @NonNull ListView popupLayoutListview,
      @NonNull TextView popupLayoutOk, @NonNull TextView popupLayoutQuxiao,
      @NonNull TextView popupLayoutTitle) {
    this.rootView = rootView;
    this.etWifiIp = etWifiIp;
    this.etWifiPort = etWifiPort;
    this.popupLayoutListview = popupLayoutListview;
    this.popupLayoutOk = popupLayoutOk;
    this.popupLayoutQuxiao = popupLayoutQuxiao;
    this.popupLayoutTitle = popupLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLayoutEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLayoutEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching is left to the flag check below, which
    // calls addView and therefore requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.popup_layout_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLayoutEditBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the checks run from et_wifi_ip through
    // popup_layout_title and stop at the first null result.
    int id;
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

      id = R.id.popup_layout_listview;
      ListView popupLayoutListview = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutListview == null) {
        break missingId;
      }

      id = R.id.popup_layout_ok;
      TextView popupLayoutOk = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutOk == null) {
        break missingId;
      }

      id = R.id.popup_layout_quxiao;
      TextView popupLayoutQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutQuxiao == null) {
        break missingId;
      }

      id = R.id.popup_layout_title;
      TextView popupLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutTitle == null) {
        break missingId;
      }

      // Only reached when all six lookups returned a view.
      return new PopupLayoutEditBinding((LinearLayout) rootView, etWifiIp, etWifiPort,
          popupLayoutListview, popupLayoutOk, popupLayoutQuxiao, popupLayoutTitle);
    }
    // For example, if et_wifi_port is absent, id still equals R.id.et_wifi_port, so the exception
    // message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
