/*
 * Holds typed references to the views of the dialog_labels layout, so callers avoid repeated
 * lookups. An instance comes either from inflate, which inflates the layout and then passes the
 * root to bind, or from calling bind directly on a tree that is already inflated. bind looks up
 * thirteen child views by id in a fixed order and stops at the first one that is absent, throwing
 * with that id's resource name. Otherwise it wraps the root and the found views in a new instance
 * whose final fields never change afterwards.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

public final class DialogLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBgColor;

  @NonNull
  public final LinearLayout btnShowFonts;

  @NonNull
  public final LinearLayout btnTextColor;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etTextTitle;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitleClose;

  @NonNull
  public final SeekBar sbFontSize;

  @NonNull
  public final Spinner spinnerFonts;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * every view is non-null.
   */
  private DialogLabelsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnBgColor,
      @NonNull LinearLayout btnShowFonts, @NonNull LinearLayout btnTextColor,
      @NonNull EditText etDescription, @NonNull EditText etTextTitle, @NonNull EditText etTitle,
      @NonNull ImageView ivClose, @NonNull ImageView ivTitleClose, @NonNull SeekBar sbFontSize,
      @NonNull Spinner spinnerFonts, @NonNull TextView tvAdd, @NonNull TextView tvFontSize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBgColor = btnBgColor;
    this.btnShowFonts = btnShowFonts;
    this.btnTextColor = btnTextColor;
    this.etDescription = etDescription;
    this.etTextTitle = etTextTitle;
    this.etTitle = etTitle;
    this.ivClose = ivClose;
    this.ivTitleClose = ivTitleClose;
    this.sbFontSize = sbFontSize;
    this.spinnerFonts = spinnerFonts;
    this.tvAdd = tvAdd;
    this.tvFontSize = tvFontSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must add the root to a window or
    // dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so root is the layout's
    // own root view rather than parent. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing view still throws even though root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogLabelsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup failed.
    int id;
    // Any lookup that returns null breaks out of this block to the throw below. The block returns
    // only when all thirteen lookups succeed.
    missingId: {
      id = R.id.btnBgColor;
      // The result type is taken from the local variable. If the view with this id is of another
      // class, the assignment fails with ClassCastException.
      LinearLayout btnBgColor = ViewBindings.findChildViewById(rootView, id);
      if (btnBgColor == null) {
        break missingId;
      }

      id = R.id.btnShowFonts;
      LinearLayout btnShowFonts = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFonts == null) {
        break missingId;
      }

      id = R.id.btnTextColor;
      LinearLayout btnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColor == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etTextTitle;
      EditText etTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTextTitle == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTitleClose;
      ImageView ivTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleClose == null) {
        break missingId;
      }

      id = R.id.sbFontSize;
      SeekBar sbFontSize = ViewBindings.findChildViewById(rootView, id);
      if (sbFontSize == null) {
        break missingId;
      }

      id = R.id.spinnerFonts;
      Spinner spinnerFonts = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFonts == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvFontSize;
      TextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, which matches the return type of
      // getRoot.
      return new DialogLabelsBinding((LinearLayout) rootView, btnBgColor, btnShowFonts, btnTextColor,
          etDescription, etTextTitle, etTitle, ivClose, ivTitleClose, sbFontSize, spinnerFonts,
          tvAdd, tvFontSize, tvTitle);
    }
    // For example, if etTitle is missing, id was last set to R.id.etTitle, so the message shows
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The only return is inside the block above, so bind and both inflate overloads never hand
    // back a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
