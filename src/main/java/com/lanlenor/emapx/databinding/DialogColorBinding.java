/*
 * Holds the views of the dialog_color layout: a RelativeLayout root with an OK button, a close
 * image, a RecyclerView, two SeekBars with their TextViews and LinearLayout containers, and a
 * title TextView. inflate creates the tree from the layout and bind collects the ten children by
 * id into final public fields. Callers wire listeners and values onto those fields after
 * construction and show getRoot. A bind that returns always has every field filled; if a view is
 * absent, it throws instead.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

/**
 * A view binding class for the layout named {@code dialog_color.xml}.
 */
public final class DialogColorBinding implements ViewBinding {
  /** The root view */
  @NonNull
  private final RelativeLayout rootView;

  /** The {@code btnOk} view tag */
  @NonNull
  public final Button btnOk;

  /** The {@code ivClose} view tag */
  @NonNull
  public final ImageView ivClose;

  /** The {@code llAlpha} view tag */
  @NonNull
  public final LinearLayout llAlpha;

  /** The {@code llLineWidth} view tag */
  @NonNull
  public final LinearLayout llLineWidth;

  /** The {@code rvColors} view tag */
  @NonNull
  public final RecyclerView rvColors;

  /** The {@code sbAlpha} view tag */
  @NonNull
  public final SeekBar sbAlpha;

  /** The {@code sbLineWidth} view tag */
  @NonNull
  public final SeekBar sbLineWidth;

  /** The {@code tvAlpha} view tag */
  @NonNull
  public final TextView tvAlpha;

  /** The {@code tvLineWidth} view tag */
  @NonNull
  public final TextView tvLineWidth;

  /** The {@code tvTitle} view tag */
  @NonNull
  public final TextView tvTitle;

  private DialogColorBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAlpha, @NonNull LinearLayout llLineWidth,
      @NonNull RecyclerView rvColors, @NonNull SeekBar sbAlpha, @NonNull SeekBar sbLineWidth,
      @NonNull TextView tvAlpha, @NonNull TextView tvLineWidth, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.llAlpha = llAlpha;
    this.llLineWidth = llLineWidth;
    this.rvColors = rvColors;
    this.sbAlpha = sbAlpha;
    this.sbLineWidth = sbLineWidth;
    this.tvAlpha = tvAlpha;
    this.tvLineWidth = tvLineWidth;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so layout_ attributes on the root get no
    // parent layout params to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches itself; attachment happens only in the branch below, once the root
    // already exists.
    View root = inflater.inflate(R.layout.dialog_color, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws NullPointerException at
      // addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labeled block early skips the constructor and jumps to the throw below, carrying
    // in id the last id that was tried.
    missingId: {
      id = R.id.btnOk;
      // findChildViewById is generic, so the declared type picks the cast. A view with this id but
      // of another class throws ClassCastException on this line rather than being reported as
      // missing.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llAlpha;
      LinearLayout llAlpha = ViewBindings.findChildViewById(rootView, id);
      if (llAlpha == null) {
        break missingId;
      }

      id = R.id.llLineWidth;
      LinearLayout llLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (llLineWidth == null) {
        break missingId;
      }

      id = R.id.rvColors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.sbAlpha;
      SeekBar sbAlpha = ViewBindings.findChildViewById(rootView, id);
      if (sbAlpha == null) {
        break missingId;
      }

      id = R.id.sbLineWidth;
      SeekBar sbLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (sbLineWidth == null) {
        break missingId;
      }

      id = R.id.tvAlpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tvLineWidth;
      TextView tvLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvLineWidth == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; constructor arguments follow the field order, which is
      // alphabetical by view name rather than by layout position.
      return new DialogColorBinding((RelativeLayout) rootView, btnOk, ivClose, llAlpha, llLineWidth,
          rvColors, sbAlpha, sbLineWidth, tvAlpha, tvLineWidth, tvTitle);
    }
    // Resolves the numeric id to a readable name, such as "com.lanlenor.emapx:id/sbAlpha", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
