/*
 * Gives callers typed fields for the views of the buttons layout, so they need no repeated id
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind looks up
 * each required child id in a fixed order and passes them to the private constructor only when all
 * are found. The first id that cannot be found ends the lookup and is reported by resource name in
 * a NullPointerException, so a binding never holds a missing view. Each call creates a new binding
 * over its own view tree, and bindings share no state.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

/**
 * Every field is final and set once, and instances come only from bind, so callers can use each
 * view field without a null check.
 */
public final class ButtonsBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so a layout whose root has another class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton acceptButton;

  @NonNull
  public final TextView annotType;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageButton cancelAcceptButton;

  @NonNull
  public final ImageButton cancelDeleteButton;

  @NonNull
  public final ImageButton cancelSearch;

  @NonNull
  public final ImageButton copyTextButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView docNameText;

  @NonNull
  public final ImageButton editAnnotButton;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageButton inkButton;

  @NonNull
  public final ImageButton linkButton;

  @NonNull
  public final ImageButton linkButton3;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageButton outlineButton;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final SeekBar pageSlider;

  @NonNull
  public final ImageButton printButton;

  @NonNull
  public final ImageButton proofButton;

  @NonNull
  public final ImageButton reflowButton;

  @NonNull
  public final ImageButton searchBack;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton searchForward;

  @NonNull
  public final EditText searchText;

  @NonNull
  public final ImageButton sepsButton;

  @NonNull
  public final ImageButton strikeOutButton;

  @NonNull
  public final ViewAnimator switcher;

  @NonNull
  public final ImageButton underlineButton;

  /**
   * Private so that only bind creates a binding, and bind calls it only after every lookup
   * returned non-null; the arguments are stored as given.
   */
  private ButtonsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton acceptButton,
      @NonNull TextView annotType, @NonNull ImageView back,
      @NonNull ImageButton cancelAcceptButton, @NonNull ImageButton cancelDeleteButton,
      @NonNull ImageButton cancelSearch, @NonNull ImageButton copyTextButton,
      @NonNull ImageButton deleteButton, @NonNull TextView docNameText,
      @NonNull ImageButton editAnnotButton, @NonNull TextView info, @NonNull ImageButton inkButton,
      @NonNull ImageButton linkButton, @NonNull ImageButton linkButton3,
      @NonNull ImageButton moreButton, @NonNull ImageButton outlineButton,
      @NonNull TextView pageNumber, @NonNull SeekBar pageSlider, @NonNull ImageButton printButton,
      @NonNull ImageButton proofButton, @NonNull ImageButton reflowButton,
      @NonNull ImageButton searchBack, @NonNull ImageButton searchButton,
      @NonNull ImageButton searchForward, @NonNull EditText searchText,
      @NonNull ImageButton sepsButton, @NonNull ImageButton strikeOutButton,
      @NonNull ViewAnimator switcher, @NonNull ImageButton underlineButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.annotType = annotType;
    this.back = back;
    this.cancelAcceptButton = cancelAcceptButton;
    this.cancelDeleteButton = cancelDeleteButton;
    this.cancelSearch = cancelSearch;
    this.copyTextButton = copyTextButton;
    this.deleteButton = deleteButton;
    this.docNameText = docNameText;
    this.editAnnotButton = editAnnotButton;
    this.info = info;
    this.inkButton = inkButton;
    this.linkButton = linkButton;
    this.linkButton3 = linkButton3;
    this.moreButton = moreButton;
    this.outlineButton = outlineButton;
    this.pageNumber = pageNumber;
    this.pageSlider = pageSlider;
    this.printButton = printButton;
    this.proofButton = proofButton;
    this.reflowButton = reflowButton;
    this.searchBack = searchBack;
    this.searchButton = searchButton;
    this.searchForward = searchForward;
    this.searchText = searchText;
    this.sepsButton = sepsButton;
    this.strikeOutButton = strikeOutButton;
    this.switcher = switcher;
    this.underlineButton = underlineButton;
  }

  /**
   * Returns the same view bind received, with every field view beneath it; this is the view to
   * place in a window or parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of parent, while
    // parent still supplies the layout params for that root; attaching here would hand bind the
    // parent and search the wrong tree.
    View root = inflater.inflate(R.layout.buttons, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it; the root is
    // added before bind runs, so a missing-view exception leaves it already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated; rootView must be a RelativeLayout holding a view for
   * each of the 29 ids below.
   */
  @NonNull
  public static ButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it still names the view just found missing;
    // lookups run top to bottom, so if only searchText and switcher were absent, the message would
    // name searchText.
    missingId: {
      // Each lookup searches beneath rootView by id; the result is cast to the local's type, so a
      // view of the wrong class under a known id throws ClassCastException instead of being
      // reported as missing.
      id = R.id.acceptButton;
      ImageButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.annotType;
      TextView annotType = ViewBindings.findChildViewById(rootView, id);
      if (annotType == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancelAcceptButton;
      ImageButton cancelAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelAcceptButton == null) {
        break missingId;
      }

      id = R.id.cancelDeleteButton;
      ImageButton cancelDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelDeleteButton == null) {
        break missingId;
      }

      id = R.id.cancelSearch;
      ImageButton cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.copyTextButton;
      ImageButton copyTextButton = ViewBindings.findChildViewById(rootView, id);
      if (copyTextButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.docNameText;
      TextView docNameText = ViewBindings.findChildViewById(rootView, id);
      if (docNameText == null) {
        break missingId;
      }

      id = R.id.editAnnotButton;
      ImageButton editAnnotButton = ViewBindings.findChildViewById(rootView, id);
      if (editAnnotButton == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.inkButton;
      ImageButton inkButton = ViewBindings.findChildViewById(rootView, id);
      if (inkButton == null) {
        break missingId;
      }

      id = R.id.linkButton;
      ImageButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.linkButton3;
      ImageButton linkButton3 = ViewBindings.findChildViewById(rootView, id);
      if (linkButton3 == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.outlineButton;
      ImageButton outlineButton = ViewBindings.findChildViewById(rootView, id);
      if (outlineButton == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.pageSlider;
      SeekBar pageSlider = ViewBindings.findChildViewById(rootView, id);
      if (pageSlider == null) {
        break missingId;
      }

      id = R.id.printButton;
      ImageButton printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.proofButton;
      ImageButton proofButton = ViewBindings.findChildViewById(rootView, id);
      if (proofButton == null) {
        break missingId;
      }

      id = R.id.reflowButton;
      ImageButton reflowButton = ViewBindings.findChildViewById(rootView, id);
      if (reflowButton == null) {
        break missingId;
      }

      id = R.id.searchBack;
      ImageButton searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchForward;
      ImageButton searchForward = ViewBindings.findChildViewById(rootView, id);
      if (searchForward == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.sepsButton;
      ImageButton sepsButton = ViewBindings.findChildViewById(rootView, id);
      if (sepsButton == null) {
        break missingId;
      }

      id = R.id.strikeOutButton;
      ImageButton strikeOutButton = ViewBindings.findChildViewById(rootView, id);
      if (strikeOutButton == null) {
        break missingId;
      }

      id = R.id.switcher;
      ViewAnimator switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // Last lookup; once it passes, all 29 views are known to exist.
      id = R.id.underlineButton;
      ImageButton underlineButton = ViewBindings.findChildViewById(rootView, id);
      if (underlineButton == null) {
        break missingId;
      }

      // Reached only when no check broke out; the root cast happens here, after all lookups, so a
      // missing view is reported before a wrong root class would be.
      return new ButtonsBinding((RelativeLayout) rootView, acceptButton, annotType, back,
          cancelAcceptButton, cancelDeleteButton, cancelSearch, copyTextButton, deleteButton,
          docNameText, editAnnotButton, info, inkButton, linkButton, linkButton3, moreButton,
          outlineButton, pageNumber, pageSlider, printButton, proofButton, reflowButton,
          searchBack, searchButton, searchForward, searchText, sepsButton, strikeOutButton,
          switcher, underlineButton);
    }
    // Reached only through a break, so id holds one of the ids above; getResourceName gives a name
    // of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull return of bind and of both inflate
    // overloads holds on every path that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
