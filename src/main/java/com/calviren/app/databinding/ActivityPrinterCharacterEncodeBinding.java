/*
 * Holds typed references to the eight required child views of the
 * activity_printer_character_encode layout and to its LinearLayout root. inflate builds the tree
 * from the layout resource and passes it to bind. bind looks up each id in order and constructs
 * the binding only when all are found; otherwise it throws a NullPointerException naming the first
 * id that is missing.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class ActivityPrinterCharacterEncodeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout at construction; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectState;

  @NonNull
  public final LinearLayout lineSave;

  @NonNull
  public final RadioButton rb4xx04;

  @NonNull
  public final RadioButton rbPortable;

  @NonNull
  public final RadioGroup rgPrinterType;

  @NonNull
  public final LinearLayout setEnCodingBack;

  @NonNull
  public final RelativeLayout setEncodingFormat;

  @NonNull
  public final TextView setQdTvEncodingFormat;

  /**
   * Private so that instances are created only by bind, once every view has been found.
   */
  private ActivityPrinterCharacterEncodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectState, @NonNull LinearLayout lineSave, @NonNull RadioButton rb4xx04,
      @NonNull RadioButton rbPortable, @NonNull RadioGroup rgPrinterType,
      @NonNull LinearLayout setEnCodingBack, @NonNull RelativeLayout setEncodingFormat,
      @NonNull TextView setQdTvEncodingFormat) {
    this.rootView = rootView;
    this.connectState = connectState;
    this.lineSave = lineSave;
    this.rb4xx04 = rb4xx04;
    this.rbPortable = rbPortable;
    this.rgPrinterType = rgPrinterType;
    this.setEnCodingBack = setEnCodingBack;
    this.setEncodingFormat = setEncodingFormat;
    this.setQdTvEncodingFormat = setQdTvEncodingFormat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterCharacterEncodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterCharacterEncodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_printer_character_encode, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because this line runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterCharacterEncodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves it holding the
    // missing view's id; for example, a layout lacking rb_portable makes the throw below report
    // rb_portable without looking up rg_printer_type or anything after it.
    missingId: {
      id = R.id.connect_state;
      TextView connectState = ViewBindings.findChildViewById(rootView, id);
      if (connectState == null) {
        break missingId;
      }

      id = R.id.line_save;
      LinearLayout lineSave = ViewBindings.findChildViewById(rootView, id);
      if (lineSave == null) {
        break missingId;
      }

      id = R.id.rb_4xx_04;
      RadioButton rb4xx04 = ViewBindings.findChildViewById(rootView, id);
      if (rb4xx04 == null) {
        break missingId;
      }

      id = R.id.rb_portable;
      RadioButton rbPortable = ViewBindings.findChildViewById(rootView, id);
      if (rbPortable == null) {
        break missingId;
      }

      id = R.id.rg_printer_type;
      RadioGroup rgPrinterType = ViewBindings.findChildViewById(rootView, id);
      if (rgPrinterType == null) {
        break missingId;
      }

      id = R.id.set_enCoding_back;
      LinearLayout setEnCodingBack = ViewBindings.findChildViewById(rootView, id);
      if (setEnCodingBack == null) {
        break missingId;
      }

      // Ids such as set_encoding_Format and set_enCoding_back are case-sensitive and must match
      // the layout exactly.
      id = R.id.set_encoding_Format;
      RelativeLayout setEncodingFormat = ViewBindings.findChildViewById(rootView, id);
      if (setEncodingFormat == null) {
        break missingId;
      }

      id = R.id.set_qd_tv_encodingFormat;
      TextView setQdTvEncodingFormat = ViewBindings.findChildViewById(rootView, id);
      if (setQdTvEncodingFormat == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new ActivityPrinterCharacterEncodeBinding((LinearLayout) rootView, connectState,
          lineSave, rb4xx04, rbPortable, rgPrinterType, setEnCodingBack, setEncodingFormat,
          setQdTvEncodingFormat);
    }
    // Resolves the id left by the failed step to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
