/*
 * Binds a layout whose root is a ScrollView and exposes no child views; inflate creates the root
 * and optionally attaches it, and bind just wraps the root.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calviren.app.R;

public final class FragmentAttributeRectangleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentAttributeRectangleBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttributeRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttributeRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout params; addView attaches it afterwards,
    // so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_attribute_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttributeRectangleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ScrollView; no child lookups happen.
    return new FragmentAttributeRectangleBinding((ScrollView) rootView);
  }
}
