/*
 * Binds R.layout.activity_template, a LinearLayout root holding two RadioButtons, a RadioGroup,
 * two TextViews and a ViewPager. The inflate overloads build the tree and delegate to bind. bind
 * resolves each view by id in a fixed order and passes all of them to the private constructor. The
 * binding stores only these final references. A missing view aborts binding with an exception that
 * names its id.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calviren.app.R;

public final class ActivityTemplateBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbTemplateOwn;

  @NonNull
  public final RadioButton rbTemplateSystem;

  @NonNull
  public final RadioGroup rgTemplate;

  /**
   * Uses the same id name, tv_blue_list_back, as the printf blue list layout; lookups stay inside
   * the tree given to bind, so the shared id never resolves to the other screen's view.
   */
  @NonNull
  public final TextView tvBlueListBack;

  @NonNull
  public final TextView tvTemplateDetermine;

  /**
   * androidx ViewPager; the lookup result is cast to it on assignment, so vp_template must be
   * declared as this type.
   */
  @NonNull
  public final ViewPager vpTemplate;

  /**
   * Private; reached only from bind after every view has been found non-null.
   */
  private ActivityTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbTemplateOwn, @NonNull RadioButton rbTemplateSystem,
      @NonNull RadioGroup rgTemplate, @NonNull TextView tvBlueListBack,
      @NonNull TextView tvTemplateDetermine, @NonNull ViewPager vpTemplate) {
    this.rootView = rootView;
    this.rbTemplateOwn = rbTemplateOwn;
    this.rbTemplateSystem = rbTemplateSystem;
    this.rgTemplate = rgTemplate;
    this.tvBlueListBack = tvBlueListBack;
    this.tvTemplateDetermine = tvTemplateDetermine;
    this.vpTemplate = vpTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with false and adds the view manually, so bind gets the layout's own root; passing
   * true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before testing for null. Example: if rg_template is absent, the two
   * radio buttons were already found, id is R.id.rg_template, and the remaining three lookups
   * never run.
   */
  @NonNull
  public static ActivityTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rb_template_own;
      RadioButton rbTemplateOwn = ViewBindings.findChildViewById(rootView, id);
      if (rbTemplateOwn == null) {
        break missingId;
      }

      id = R.id.rb_template_system;
      RadioButton rbTemplateSystem = ViewBindings.findChildViewById(rootView, id);
      if (rbTemplateSystem == null) {
        break missingId;
      }

      id = R.id.rg_template;
      RadioGroup rgTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rgTemplate == null) {
        break missingId;
      }

      id = R.id.tv_blue_list_back;
      TextView tvBlueListBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueListBack == null) {
        break missingId;
      }

      id = R.id.tv_template_determine;
      TextView tvTemplateDetermine = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateDetermine == null) {
        break missingId;
      }

      id = R.id.vp_template;
      ViewPager vpTemplate = ViewBindings.findChildViewById(rootView, id);
      if (vpTemplate == null) {
        break missingId;
      }

      return new ActivityTemplateBinding((LinearLayout) rootView, rbTemplateOwn, rbTemplateSystem,
          rgTemplate, tvBlueListBack, tvTemplateDetermine, vpTemplate);
    }
    // Only reached by a break; the resource name of the last attempted id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
