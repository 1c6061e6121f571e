/*
 * Binds the activity_file_list layout: a LinearLayout root with a Button, an EditText, a
 * LinearLayout, a ListView and a TextView. inflate builds the tree and hands its root to bind.
 * bind finds each child by id and calls the private constructor only if none is missing. A missing
 * view stops the search and raises NullPointerException naming that id. getRoot returns the root
 * passed to bind.
 */
package com.calviren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calviren.app.R;

public final class ActivityFileListBinding implements ViewBinding {
  /**
   * Cast from the view given to bind. A root of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefresh;

  /**
   * Text field found by R.id.et_keywords, typed as EditText so editable-text methods are available
   * without a cast.
   */
  @NonNull
  public final EditText etKeywords;

  /**
   * Found by R.id.filelist_back and typed as LinearLayout, not as a Button or ImageView.
   */
  @NonNull
  public final LinearLayout filelistBack;

  @NonNull
  public final ListView lvFiles;

  @NonNull
  public final TextView tvTitle;

  private ActivityFileListBinding(@NonNull LinearLayout rootView, @NonNull Button btnRefresh,
      @NonNull EditText etKeywords, @NonNull LinearLayout filelistBack, @NonNull ListView lvFiles,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.etKeywords = etKeywords;
    this.filelistBack = filelistBack;
    this.lvFiles = lvFiles;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root. The parent only provides layout params before the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileListBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each search, so a break leaves it pointing at the first absent view.
    // For example, with et_keywords missing, neither filelist_back, lv_files nor tv_title is
    // searched.
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.et_keywords;
      EditText etKeywords = ViewBindings.findChildViewById(rootView, id);
      if (etKeywords == null) {
        break missingId;
      }

      id = R.id.filelist_back;
      LinearLayout filelistBack = ViewBindings.findChildViewById(rootView, id);
      if (filelistBack == null) {
        break missingId;
      }

      id = R.id.lv_files;
      ListView lvFiles = ViewBindings.findChildViewById(rootView, id);
      if (lvFiles == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five views were found.
      return new ActivityFileListBinding((LinearLayout) rootView, btnRefresh, etKeywords,
          filelistBack, lvFiles, tvTitle);
    }
    // The error text carries the resource name of the missing id, such as one ending in
    // id/lv_files.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
