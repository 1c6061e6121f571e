/*
 * Gives typed access to the views of the pop_input layout, so callers read fields instead of
 * looking each view up by id. Both inflate overloads create the layout and pass its root to bind.
 * bind also accepts a tree inflated elsewhere. It resolves six child views in a fixed order and
 * stops with an exception at the first one it cannot find. All fields are final and set once in
 * the private constructor, so each instance refers to a single, fully resolved view tree.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class PopInputBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts to RelativeLayout only after all
   * six lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button determine;

  @NonNull
  public final EditText etPop;

  @NonNull
  public final TextView tvPopContent;

  @NonNull
  public final TextView tvPopInputName;

  @NonNull
  public final TextView tvPopTitle;

  private PopInputBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull Button determine,
      @NonNull EditText etPop,
      @NonNull TextView tvPopContent, @NonNull TextView tvPopInputName,
      @NonNull TextView tvPopTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.determine = determine;
    this.etPop = etPop;
    this.tvPopContent = tvPopContent;
    this.tvPopInputName = tvPopInputName;
    this.tvPopTitle = tvPopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the view comes back detached and the caller must
    // add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters, and
    // the returned view stays the binding's root; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.pop_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopInputBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.determine;
      Button determine = ViewBindings.findChildViewById(rootView, id);
      if (determine == null) {
        break missingId;
      }

      id = R.id.et_pop;
      EditText etPop = ViewBindings.findChildViewById(rootView, id);
      if (etPop == null) {
        break missingId;
      }

      id = R.id.tv_pop_content;
      TextView tvPopContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopContent == null) {
        break missingId;
      }

      id = R.id.tv_pop_input_name;
      TextView tvPopInputName = ViewBindings.findChildViewById(rootView, id);
      if (tvPopInputName == null) {
        break missingId;
      }

      id = R.id.tv_pop_title;
      TextView tvPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopTitle == null) {
        break missingId;
      }

      return new PopInputBinding((RelativeLayout) rootView, cancel, determine, etPop, tvPopContent,
          tvPopInputName, tvPopTitle);
    }
    // Turns the failed id into a resource name in package:type/entry form; for example, if only
    // determine is absent, the message names determine rather than any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
