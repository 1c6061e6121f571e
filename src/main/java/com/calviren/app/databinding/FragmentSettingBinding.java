/*
 * Binds the fragment_setting layout: one ImageView and ten SetItemView rows are looked up once and
 * kept as final fields, next to the layout's LinearLayout root. The inflate overloads create the
 * view tree and delegate to bind. bind checks the eleven ids in declared order and either returns
 * a complete binding or throws, naming the first absent id.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;
import com.calviren.app.view.SetItemView;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root to that class after the
   * lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id name, iv_include_back, as IncludeTopbarLayoutBinding; here it is found by
   * searching the whole setting tree.
   */
  @NonNull
  public final ImageView ivIncludeBack;

  /**
   * Every row uses the app's SetItemView; a view with one of these ids but another class fails
   * with ClassCastException in bind rather than with the missing-view error.
   */
  @NonNull
  public final SetItemView setAboutUs;

  @NonNull
  public final SetItemView setAppLanguage;

  @NonNull
  public final SetItemView setBmprintmode;

  @NonNull
  public final SetItemView setPdfPagePrint;

  @NonNull
  public final SetItemView setPrintService;

  @NonNull
  public final SetItemView setSelectInstruct;

  @NonNull
  public final SetItemView setSettingGap;

  @NonNull
  public final SetItemView setSettingResolution;

  @NonNull
  public final SetItemView setStrPrintdirection;

  @NonNull
  public final SetItemView setUnitLenght;

  /**
   * Private, so instances exist only after bind has checked all eleven views for null.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIncludeBack,
      @NonNull SetItemView setAboutUs, @NonNull SetItemView setAppLanguage,
      @NonNull SetItemView setBmprintmode, @NonNull SetItemView setPdfPagePrint,
      @NonNull SetItemView setPrintService, @NonNull SetItemView setSelectInstruct,
      @NonNull SetItemView setSettingGap, @NonNull SetItemView setSettingResolution,
      @NonNull SetItemView setStrPrintdirection, @NonNull SetItemView setUnitLenght) {
    this.rootView = rootView;
    this.ivIncludeBack = ivIncludeBack;
    this.setAboutUs = setAboutUs;
    this.setAppLanguage = setAppLanguage;
    this.setBmprintmode = setBmprintmode;
    this.setPdfPagePrint = setPdfPagePrint;
    this.setPrintService = setPrintService;
    this.setSelectInstruct = setSelectInstruct;
    this.setSettingGap = setSettingGap;
    this.setSettingResolution = setSettingResolution;
    this.setStrPrintdirection = setStrPrintdirection;
    this.setUnitLenght = setUnitLenght;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the layout root itself; attaching is then done by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path can report which view was missing.
    int id;
    // Any break jumps past the return to the exception below; the block cannot be left by falling
    // through, because it ends in a return.
    missingId: {
      id = R.id.iv_include_back;
      ImageView ivIncludeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIncludeBack == null) {
        break missingId;
      }

      id = R.id.set_about_us;
      SetItemView setAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (setAboutUs == null) {
        break missingId;
      }

      id = R.id.set_app_language;
      SetItemView setAppLanguage = ViewBindings.findChildViewById(rootView, id);
      if (setAppLanguage == null) {
        break missingId;
      }

      id = R.id.set_bmprintmode;
      SetItemView setBmprintmode = ViewBindings.findChildViewById(rootView, id);
      if (setBmprintmode == null) {
        break missingId;
      }

      id = R.id.set_pdf_page_print;
      SetItemView setPdfPagePrint = ViewBindings.findChildViewById(rootView, id);
      if (setPdfPagePrint == null) {
        break missingId;
      }

      id = R.id.set_Print_Service;
      SetItemView setPrintService = ViewBindings.findChildViewById(rootView, id);
      if (setPrintService == null) {
        break missingId;
      }

      id = R.id.set_select_instruct;
      SetItemView setSelectInstruct = ViewBindings.findChildViewById(rootView, id);
      if (setSelectInstruct == null) {
        break missingId;
      }

      id = R.id.set_setting_gap;
      SetItemView setSettingGap = ViewBindings.findChildViewById(rootView, id);
      if (setSettingGap == null) {
        break missingId;
      }

      id = R.id.set_setting_resolution;
      SetItemView setSettingResolution = ViewBindings.findChildViewById(rootView, id);
      if (setSettingResolution == null) {
        break missingId;
      }

      id = R.id.set_str_printdirection;
      SetItemView setStrPrintdirection = ViewBindings.findChildViewById(rootView, id);
      if (setStrPrintdirection == null) {
        break missingId;
      }

      id = R.id.set_unit_lenght;
      SetItemView setUnitLenght = ViewBindings.findChildViewById(rootView, id);
      if (setUnitLenght == null) {
        break missingId;
      }

      // The cast runs last, so a root that has all the ids but is not a LinearLayout fails here
      // with ClassCastException.
      return new FragmentSettingBinding((LinearLayout) rootView, ivIncludeBack, setAboutUs,
          setAppLanguage, setBmprintmode, setPdfPagePrint, setPrintService, setSelectInstruct,
          setSettingGap, setSettingResolution, setStrPrintdirection, setUnitLenght);
    }
    // For example, a layout without set_unit_lenght produces the message "Missing required view
    // with ID: com.calviren.app:id/set_unit_lenght".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
