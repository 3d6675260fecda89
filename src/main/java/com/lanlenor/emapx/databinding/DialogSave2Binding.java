/*
 * Wraps the dialog_save2 layout as a LinearLayout root with no child views bound.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlenor.emapx.R;

/**
 * Binding for dialog_save2, a layout with no views of its own.
 */
public final class DialogSave2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogSave2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSave2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSave2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but not attached, so inflate
    // returns the root itself; addView below attaches it only when asked, and a null parent there
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_save2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSave2Binding bind(@NonNull View rootView) {
    // A null input fails with a NullPointerException whose message is rootView; a root that is not
    // a LinearLayout fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DialogSave2Binding((LinearLayout) rootView);
  }
}
