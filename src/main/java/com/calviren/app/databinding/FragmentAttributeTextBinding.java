/*
 * Holds typed references to the views of the fragment_attribute_text layout, so callers can reach
 * them without their own id lookups. The inflate overloads build the view tree and hand it to
 * bind. Bind looks up each required child by id, stops at the first one not found and throws;
 * otherwise it passes them all to the private constructor. The root itself must be a ScrollView,
 * and it is stored twice, as rootView and as scrollView. Once an instance exists every field is
 * set and never changes.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.view.LongPressTimeTextView;
import com.calviren.app.view.SingleLineOmissionTextView;

/**
 * Each instance is tied to one inflated view tree; binding the same root again gives a new object
 * that points at the same view objects.
 */
public final class FragmentAttributeTextBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public scrollView field, since bind derives
   * both from the one root view.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * All public view fields are final and set only by the constructor, which bind calls only after
   * every lookup returned a view, so none of them is null on a built instance.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout llFTextRowSpacing;

  @NonNull
  public final RecyclerView recycleViewFonts;

  @NonNull
  public final RelativeLayout rlFTextSize;

  @NonNull
  public final RelativeLayout rlFTextSpacing;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SingleLineOmissionTextView tvFBold;

  @NonNull
  public final SingleLineOmissionTextView tvFCenter;

  @NonNull
  public final SingleLineOmissionTextView tvFItalic;

  @NonNull
  public final SingleLineOmissionTextView tvFLeft;

  @NonNull
  public final SingleLineOmissionTextView tvFRight;

  @NonNull
  public final SingleLineOmissionTextView tvFStrikethru;

  @NonNull
  public final LongPressTimeTextView tvFTextAdd;

  @NonNull
  public final LongPressTimeTextView tvFTextAddSize;

  @NonNull
  public final SingleLineOmissionTextView tvFTextCustom;

  @NonNull
  public final TextView tvFTextInfo;

  @NonNull
  public final LongPressTimeTextView tvFTextLess;

  @NonNull
  public final LongPressTimeTextView tvFTextLessSize;

  @NonNull
  public final TextView tvFTextOne;

  @NonNull
  public final TextView tvFTextOneFive;

  @NonNull
  public final TextView tvFTextOneTow;

  @NonNull
  public final TextView tvFTextRowCustom;

  @NonNull
  public final TextView tvFTextSizeShow;

  @NonNull
  public final TextView tvFTextTow;

  @NonNull
  public final SingleLineOmissionTextView tvFUnderline;

  @NonNull
  public final TextView tvFontHint;

  @NonNull
  public final SingleLineOmissionTextView tvSnSwOff;

  @NonNull
  public final SingleLineOmissionTextView tvSnSwOn;

  /**
   * Private, so the only way in is bind, directly or through inflate, and bind has already checked
   * every argument. The parameter order must match the argument order in the call from bind,
   * because several neighbouring parameters share a type and a swap would still compile.
   */
  private FragmentAttributeTextBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout llFTextRowSpacing, @NonNull RecyclerView recycleViewFonts,
      @NonNull RelativeLayout rlFTextSize, @NonNull RelativeLayout rlFTextSpacing,
      @NonNull ScrollView scrollView, @NonNull SingleLineOmissionTextView tvFBold,
      @NonNull SingleLineOmissionTextView tvFCenter, @NonNull SingleLineOmissionTextView tvFItalic,
      @NonNull SingleLineOmissionTextView tvFLeft, @NonNull SingleLineOmissionTextView tvFRight,
      @NonNull SingleLineOmissionTextView tvFStrikethru, @NonNull LongPressTimeTextView tvFTextAdd,
      @NonNull LongPressTimeTextView tvFTextAddSize,
      @NonNull SingleLineOmissionTextView tvFTextCustom, @NonNull TextView tvFTextInfo,
      @NonNull LongPressTimeTextView tvFTextLess, @NonNull LongPressTimeTextView tvFTextLessSize,
      @NonNull TextView tvFTextOne, @NonNull TextView tvFTextOneFive,
      @NonNull TextView tvFTextOneTow, @NonNull TextView tvFTextRowCustom,
      @NonNull TextView tvFTextSizeShow, @NonNull TextView tvFTextTow,
      @NonNull SingleLineOmissionTextView tvFUnderline, @NonNull TextView tvFontHint,
      @NonNull SingleLineOmissionTextView tvSnSwOff, @NonNull SingleLineOmissionTextView tvSnSwOn) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.llFTextRowSpacing = llFTextRowSpacing;
    this.recycleViewFonts = recycleViewFonts;
    this.rlFTextSize = rlFTextSize;
    this.rlFTextSpacing = rlFTextSpacing;
    this.scrollView = scrollView;
    this.tvFBold = tvFBold;
    this.tvFCenter = tvFCenter;
    this.tvFItalic = tvFItalic;
    this.tvFLeft = tvFLeft;
    this.tvFRight = tvFRight;
    this.tvFStrikethru = tvFStrikethru;
    this.tvFTextAdd = tvFTextAdd;
    this.tvFTextAddSize = tvFTextAddSize;
    this.tvFTextCustom = tvFTextCustom;
    this.tvFTextInfo = tvFTextInfo;
    this.tvFTextLess = tvFTextLess;
    this.tvFTextLessSize = tvFTextLessSize;
    this.tvFTextOne = tvFTextOne;
    this.tvFTextOneFive = tvFTextOneFive;
    this.tvFTextOneTow = tvFTextOneTow;
    this.tvFTextRowCustom = tvFTextRowCustom;
    this.tvFTextSizeShow = tvFTextSizeShow;
    this.tvFTextTow = tvFTextTow;
    this.tvFUnderline = tvFUnderline;
    this.tvFontHint = tvFontHint;
    this.tvSnSwOff = tvSnSwOff;
    this.tvSnSwOn = tvSnSwOn;
  }

  /**
   * Narrows the View declared by the interface to ScrollView, returning the exact object passed to
   * bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent; use the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentAttributeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttributeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent, if given, is used only to build the
    // root's layout parameters. Attaching is done by hand below so that bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_attribute_text, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. rootView must be a ScrollView, or the casts
   * below throw ClassCastException.
   */
  @NonNull
  public static FragmentAttributeTextBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.linearLayout;
      // findChildViewById is generic, so its result is cast to the declared local type; a view
      // with this id but of another class fails with ClassCastException rather than being reported
      // as missing.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_f_text_row_spacing;
      LinearLayout llFTextRowSpacing = ViewBindings.findChildViewById(rootView, id);
      if (llFTextRowSpacing == null) {
        break missingId;
      }

      id = R.id.recycle_view_fonts;
      RecyclerView recycleViewFonts = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewFonts == null) {
        break missingId;
      }

      id = R.id.rl_f_text_size;
      RelativeLayout rlFTextSize = ViewBindings.findChildViewById(rootView, id);
      if (rlFTextSize == null) {
        break missingId;
      }

      id = R.id.rl_f_text_spacing;
      RelativeLayout rlFTextSpacing = ViewBindings.findChildViewById(rootView, id);
      if (rlFTextSpacing == null) {
        break missingId;
      }

      // The root is not searched for by id; it is cast and reused, so this view can never be
      // reported missing.
      ScrollView scrollView = (ScrollView) rootView;

      // Lookups run in a fixed order, so when several ids are absent only the first in this order
      // reaches the error; for example, if both tv_f_bold and tv_sn_sw_on are missing, the message
      // names tv_f_bold.
      id = R.id.tv_f_bold;
      SingleLineOmissionTextView tvFBold = ViewBindings.findChildViewById(rootView, id);
      if (tvFBold == null) {
        break missingId;
      }

      id = R.id.tv_f_center;
      SingleLineOmissionTextView tvFCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvFCenter == null) {
        break missingId;
      }

      id = R.id.tv_f_italic;
      SingleLineOmissionTextView tvFItalic = ViewBindings.findChildViewById(rootView, id);
      if (tvFItalic == null) {
        break missingId;
      }

      id = R.id.tv_f_left;
      SingleLineOmissionTextView tvFLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFLeft == null) {
        break missingId;
      }

      id = R.id.tv_f_right;
      SingleLineOmissionTextView tvFRight = ViewBindings.findChildViewById(rootView, id);
      if (tvFRight == null) {
        break missingId;
      }

      id = R.id.tv_f_strikethru;
      SingleLineOmissionTextView tvFStrikethru = ViewBindings.findChildViewById(rootView, id);
      if (tvFStrikethru == null) {
        break missingId;
      }

      id = R.id.tv_f_text_add;
      LongPressTimeTextView tvFTextAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextAdd == null) {
        break missingId;
      }

      id = R.id.tv_f_text_add_size;
      LongPressTimeTextView tvFTextAddSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextAddSize == null) {
        break missingId;
      }

      id = R.id.tv_f_text_custom;
      SingleLineOmissionTextView tvFTextCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextCustom == null) {
        break missingId;
      }

      id = R.id.tv_f_text_info;
      TextView tvFTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextInfo == null) {
        break missingId;
      }

      id = R.id.tv_f_text_less;
      LongPressTimeTextView tvFTextLess = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextLess == null) {
        break missingId;
      }

      id = R.id.tv_f_text_less_size;
      LongPressTimeTextView tvFTextLessSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextLessSize == null) {
        break missingId;
      }

      id = R.id.tv_f_text_one;
      TextView tvFTextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextOne == null) {
        break missingId;
      }

      id = R.id.tv_f_text_one_five;
      TextView tvFTextOneFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextOneFive == null) {
        break missingId;
      }

      id = R.id.tv_f_text_one_tow;
      TextView tvFTextOneTow = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextOneTow == null) {
        break missingId;
      }

      id = R.id.tv_f_text_row_custom;
      TextView tvFTextRowCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextRowCustom == null) {
        break missingId;
      }

      id = R.id.tv_f_text_size_show;
      TextView tvFTextSizeShow = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextSizeShow == null) {
        break missingId;
      }

      id = R.id.tv_f_text_tow;
      TextView tvFTextTow = ViewBindings.findChildViewById(rootView, id);
      if (tvFTextTow == null) {
        break missingId;
      }

      id = R.id.tv_f_underline;
      SingleLineOmissionTextView tvFUnderline = ViewBindings.findChildViewById(rootView, id);
      if (tvFUnderline == null) {
        break missingId;
      }

      id = R.id.tv_font_hint;
      TextView tvFontHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFontHint == null) {
        break missingId;
      }

      id = R.id.tv_sn_sw_off;
      SingleLineOmissionTextView tvSnSwOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSnSwOff == null) {
        break missingId;
      }

      id = R.id.tv_sn_sw_on;
      SingleLineOmissionTextView tvSnSwOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSnSwOn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field, giving the same object that scrollView holds.
      return new FragmentAttributeTextBinding((ScrollView) rootView, linearLayout, linearLayout1,
          llFTextRowSpacing, recycleViewFonts, rlFTextSize, rlFTextSpacing, scrollView, tvFBold,
          tvFCenter, tvFItalic, tvFLeft, tvFRight, tvFStrikethru, tvFTextAdd, tvFTextAddSize,
          tvFTextCustom, tvFTextInfo, tvFTextLess, tvFTextLessSize, tvFTextOne, tvFTextOneFive,
          tvFTextOneTow, tvFTextRowCustom, tvFTextSizeShow, tvFTextTow, tvFUnderline, tvFontHint,
          tvSnSwOff, tvSnSwOn);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName gives
    // the full package:type/entry form, so a missing tv_f_bold yields a message ending in
    // id/tv_f_bold after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying that name, never as a null
    // field on a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
