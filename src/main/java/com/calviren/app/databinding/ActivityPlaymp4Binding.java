/*
 * Binds activity_playmp4, whose ConstraintLayout root holds a ScrollView, five CardViews and five
 * JzvdStdAssert views, plus an included section bound through IncludeTopbarLayoutBinding. inflate
 * creates the tree and hands its root to bind, which resolves twelve ids in a fixed order and
 * stops at the first one missing by throwing a NullPointerException with that id's resource name.
 * Callers reach the included views through the nested binding in ic rather than through fields of
 * this class.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.jvd.JzvdStdAssert;

public final class ActivityPlaymp4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewVideo01;

  @NonNull
  public final CardView cardviewVideo02;

  @NonNull
  public final CardView cardviewVideo03;

  @NonNull
  public final CardView cardviewVideo04;

  @NonNull
  public final CardView cardviewVideo05;

  @NonNull
  public final IncludeTopbarLayoutBinding ic;

  @NonNull
  public final ScrollView verticalScrollView;

  /**
   * The five players are separate required fields; bind checks them in order from 01 to 05, so
   * only the lowest-numbered absent one is reported.
   */
  @NonNull
  public final JzvdStdAssert videoplayer01;

  @NonNull
  public final JzvdStdAssert videoplayer02;

  @NonNull
  public final JzvdStdAssert videoplayer03;

  @NonNull
  public final JzvdStdAssert videoplayer04;

  @NonNull
  public final JzvdStdAssert videoplayer05;

  private ActivityPlaymp4Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewVideo01, @NonNull CardView cardviewVideo02,
      @NonNull CardView cardviewVideo03, @NonNull CardView cardviewVideo04,
      @NonNull CardView cardviewVideo05, @NonNull IncludeTopbarLayoutBinding ic,
      @NonNull ScrollView verticalScrollView, @NonNull JzvdStdAssert videoplayer01,
      @NonNull JzvdStdAssert videoplayer02, @NonNull JzvdStdAssert videoplayer03,
      @NonNull JzvdStdAssert videoplayer04, @NonNull JzvdStdAssert videoplayer05) {
    this.rootView = rootView;
    this.cardviewVideo01 = cardviewVideo01;
    this.cardviewVideo02 = cardviewVideo02;
    this.cardviewVideo03 = cardviewVideo03;
    this.cardviewVideo04 = cardviewVideo04;
    this.cardviewVideo05 = cardviewVideo05;
    this.ic = ic;
    this.verticalScrollView = verticalScrollView;
    this.videoplayer01 = videoplayer01;
    this.videoplayer02 = videoplayer02;
    this.videoplayer03 = videoplayer03;
    this.videoplayer04 = videoplayer04;
    this.videoplayer05 = videoplayer05;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaymp4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaymp4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's ConstraintLayout, which bind casts; attachToParent true
    // then adds it to parent, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_playmp4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaymp4Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so whichever check breaks out leaves id on the view that
    // could not be found; the return inside the block is the only path that skips the throw.
    missingId: {
      id = R.id.cardview_video01;
      CardView cardviewVideo01 = ViewBindings.findChildViewById(rootView, id);
      if (cardviewVideo01 == null) {
        break missingId;
      }

      id = R.id.cardview_video02;
      CardView cardviewVideo02 = ViewBindings.findChildViewById(rootView, id);
      if (cardviewVideo02 == null) {
        break missingId;
      }

      id = R.id.cardview_video03;
      CardView cardviewVideo03 = ViewBindings.findChildViewById(rootView, id);
      if (cardviewVideo03 == null) {
        break missingId;
      }

      id = R.id.cardview_video04;
      CardView cardviewVideo04 = ViewBindings.findChildViewById(rootView, id);
      if (cardviewVideo04 == null) {
        break missingId;
      }

      id = R.id.cardview_video05;
      CardView cardviewVideo05 = ViewBindings.findChildViewById(rootView, id);
      if (cardviewVideo05 == null) {
        break missingId;
      }

      id = R.id.ic;
      // Typed as View because the found element is the root of an included layout; it is wrapped
      // next instead of being stored directly.
      View ic = ViewBindings.findChildViewById(rootView, id);
      if (ic == null) {
        break missingId;
      }
      // The included part is bound as soon as its root is found, before the remaining lookups, so
      // any exception thrown by IncludeTopbarLayoutBinding.bind propagates from here even if later
      // ids in this layout are also missing.
      IncludeTopbarLayoutBinding binding_ic = IncludeTopbarLayoutBinding.bind(ic);

      id = R.id.vertical_scroll_view;
      ScrollView verticalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (verticalScrollView == null) {
        break missingId;
      }

      id = R.id.videoplayer01;
      JzvdStdAssert videoplayer01 = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer01 == null) {
        break missingId;
      }

      id = R.id.videoplayer02;
      JzvdStdAssert videoplayer02 = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer02 == null) {
        break missingId;
      }

      id = R.id.videoplayer03;
      JzvdStdAssert videoplayer03 = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer03 == null) {
        break missingId;
      }

      id = R.id.videoplayer04;
      JzvdStdAssert videoplayer04 = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer04 == null) {
        break missingId;
      }

      id = R.id.videoplayer05;
      JzvdStdAssert videoplayer05 = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer05 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast assumes the inflated root
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityPlaymp4Binding((ConstraintLayout) rootView, cardviewVideo01,
          cardviewVideo02, cardviewVideo03, cardviewVideo04, cardviewVideo05, binding_ic,
          verticalScrollView, videoplayer01, videoplayer02, videoplayer03, videoplayer04,
          videoplayer05);
    }
    // Example: with every card present but vertical_scroll_view absent, the included part is
    // already bound and id holds R.id.vertical_scroll_view, so the message ends with that entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
