/*
 * Holds typed references into the fragment_move11 layout: a frame container, six graphic image
 * views and a title text view. The fifth graphic is a ScratchImageView and the other five are
 * AppCompatImageView. Callers get an instance through inflate or bind. bind resolves each ID in
 * declaration order and fails fast with a NullPointerException naming the first missing view;
 * otherwise it passes all eight views to the private constructor. Only getRoot exposes the
 * top-level ConstraintLayout, and the other references are public final fields fixed at
 * construction.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.customview.ScratchImageView;

public final class FragmentMove11Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivGraphics1;

  @NonNull
  public final AppCompatImageView ivGraphics2;

  @NonNull
  public final AppCompatImageView ivGraphics3;

  @NonNull
  public final AppCompatImageView ivGraphics4;

  /**
   * Unlike its siblings this field is typed ScratchImageView, so if the view with
   * R.id.iv_graphics5 is of an incompatible class, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ScratchImageView ivGraphics5;

  @NonNull
  public final AppCompatImageView ivGraphics6;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentMove11Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivGraphics1,
      @NonNull AppCompatImageView ivGraphics2, @NonNull AppCompatImageView ivGraphics3,
      @NonNull AppCompatImageView ivGraphics4, @NonNull ScratchImageView ivGraphics5,
      @NonNull AppCompatImageView ivGraphics6, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivGraphics1 = ivGraphics1;
    this.ivGraphics2 = ivGraphics2;
    this.ivGraphics3 = ivGraphics3;
    this.ivGraphics4 = ivGraphics4;
    this.ivGraphics5 = ivGraphics5;
    this.ivGraphics6 = ivGraphics6;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMove11Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent, so the root-level layout attributes in the XML
    // are not turned into layout parameters until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMove11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_move11, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMove11Binding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order, flContainer first and tvTitle last. missingId always names the
    // lookup in progress, so a layout lacking both iv_graphics2 and tv_title reports only
    // "ivGraphics2".
    missingId: {
      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "ivGraphics1";
      AppCompatImageView ivGraphics1 = rootView.findViewById(R.id.iv_graphics1);
      if (ivGraphics1 == null) {
        break missingId;
      }

      missingId = "ivGraphics2";
      AppCompatImageView ivGraphics2 = rootView.findViewById(R.id.iv_graphics2);
      if (ivGraphics2 == null) {
        break missingId;
      }

      missingId = "ivGraphics3";
      AppCompatImageView ivGraphics3 = rootView.findViewById(R.id.iv_graphics3);
      if (ivGraphics3 == null) {
        break missingId;
      }

      missingId = "ivGraphics4";
      AppCompatImageView ivGraphics4 = rootView.findViewById(R.id.iv_graphics4);
      if (ivGraphics4 == null) {
        break missingId;
      }

      missingId = "ivGraphics5";
      ScratchImageView ivGraphics5 = rootView.findViewById(R.id.iv_graphics5);
      if (ivGraphics5 == null) {
        break missingId;
      }

      missingId = "ivGraphics6";
      AppCompatImageView ivGraphics6 = rootView.findViewById(R.id.iv_graphics6);
      if (ivGraphics6 == null) {
        break missingId;
      }

      missingId = "tvTitle";
      CustomTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new FragmentMove11Binding((ConstraintLayout) rootView, flContainer, ivGraphics1,
          ivGraphics2, ivGraphics3, ivGraphics4, ivGraphics5, ivGraphics6, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
