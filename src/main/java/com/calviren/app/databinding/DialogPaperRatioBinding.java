/*
 * Inflates the dialog_paper_ratio layout and holds its LinearLayout root with an EditText for the
 * ratio, two TextViews and positive and negative Buttons. inflate produces the tree and bind
 * confirms the five children before the private constructor stores them in final fields. Reading
 * and validating the EditText's input happens outside this binding.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class DialogPaperRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPaperratio;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPaperRatioBinding(@NonNull LinearLayout rootView, @NonNull EditText etPaperratio,
      @NonNull TextView itemTitle, @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.etPaperratio = etPaperratio;
    this.itemTitle = itemTitle;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaperRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaperRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives back the layout's own root for bind, and addView attaches it only
    // on request. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_paper_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaperRatioBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The EditText is checked first and tv_dialog_title last. If et_paperratio is found but
    // item_title is not, id holds R.id.item_title when the block is left.
    missingId: {
      id = R.id.et_paperratio;
      EditText etPaperratio = ViewBindings.findChildViewById(rootView, id);
      if (etPaperratio == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast fails with ClassCastException if the
      // layout's root is another view type.
      return new DialogPaperRatioBinding((LinearLayout) rootView, etPaperratio, itemTitle,
          negativeButton, positiveButton, tvDialogTitle);
    }
    // getResourceName resolves the stored id, so the thrown message shows its full resource name
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
