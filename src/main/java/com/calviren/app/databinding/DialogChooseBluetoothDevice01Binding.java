/*
 * Gives typed access to the nine required child views of the dialog_choose_bluetooth_device01
 * layout beneath a LinearLayout root. inflate builds the tree against an optional parent, attaches
 * it only when asked, and passes the layout root to bind. bind looks the ids up in a fixed order
 * and constructs the binding only if all nine are present. Otherwise it throws a
 * NullPointerException naming the first missing id, so no partly filled binding is returned.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class DialogChooseBluetoothDevice01Binding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only after all nine lookups succeed, so a root of another
   * class fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar bluetoothProgressBar;

  @NonNull
  public final ListView boundesLayoutListview;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final TextView popupLayoutPaired;

  @NonNull
  public final TextView popupLayoutQuxiao;

  @NonNull
  public final TextView popupLayoutTitle;

  /**
   * The one Button among these views; its lookup result is cast to Button, so a plain TextView
   * under popup_layout_unpaired throws ClassCastException rather than being reported missing.
   */
  @NonNull
  public final Button popupLayoutUnpaired;

  @NonNull
  public final RelativeLayout relDismiss;

  @NonNull
  public final ListView unboundesLayoutListview;

  /**
   * Private; called only from bind once every lookup has returned non-null.
   */
  private DialogChooseBluetoothDevice01Binding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar bluetoothProgressBar, @NonNull ListView boundesLayoutListview,
      @NonNull FrameLayout flSearch, @NonNull TextView popupLayoutPaired,
      @NonNull TextView popupLayoutQuxiao, @NonNull TextView popupLayoutTitle,
      @NonNull Button popupLayoutUnpaired, @NonNull RelativeLayout relDismiss,
      @NonNull ListView unboundesLayoutListview) {
    this.rootView = rootView;
    this.bluetoothProgressBar = bluetoothProgressBar;
    this.boundesLayoutListview = boundesLayoutListview;
    this.flSearch = flSearch;
    this.popupLayoutPaired = popupLayoutPaired;
    this.popupLayoutQuxiao = popupLayoutQuxiao;
    this.popupLayoutTitle = popupLayoutTitle;
    this.popupLayoutUnpaired = popupLayoutUnpaired;
    this.relDismiss = relDismiss;
    this.unboundesLayoutListview = unboundesLayoutListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseBluetoothDevice01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseBluetoothDevice01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root rather than parent, while parent still
    // supplies its layout params; attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_choose_bluetooth_device01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, so with both fl_search and rel_dismiss absent, the exception
   * names fl_search.
   */
  @NonNull
  public static DialogChooseBluetoothDevice01Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bluetooth_progress_bar;
      ProgressBar bluetoothProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothProgressBar == null) {
        break missingId;
      }

      id = R.id.boundes_layout_listview;
      ListView boundesLayoutListview = ViewBindings.findChildViewById(rootView, id);
      if (boundesLayoutListview == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.popup_layout_paired;
      TextView popupLayoutPaired = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutPaired == null) {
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

      id = R.id.popup_layout_unpaired;
      Button popupLayoutUnpaired = ViewBindings.findChildViewById(rootView, id);
      if (popupLayoutUnpaired == null) {
        break missingId;
      }

      id = R.id.rel_dismiss;
      RelativeLayout relDismiss = ViewBindings.findChildViewById(rootView, id);
      if (relDismiss == null) {
        break missingId;
      }

      id = R.id.unboundes_layout_listview;
      ListView unboundesLayoutListview = ViewBindings.findChildViewById(rootView, id);
      if (unboundesLayoutListview == null) {
        break missingId;
      }

      return new DialogChooseBluetoothDevice01Binding((LinearLayout) rootView, bluetoothProgressBar,
          boundesLayoutListview, flSearch, popupLayoutPaired, popupLayoutQuxiao, popupLayoutTitle,
          popupLayoutUnpaired, relDismiss, unboundesLayoutListview);
    }
    // Reached only through a break, so id is the lookup that just failed; getResourceName gives
    // its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
