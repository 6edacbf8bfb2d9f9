/*
 * Binds the fragment_select5 layout. inflate creates the tree, and bind finds a FrameLayout, five
 * AppCompatImageView children with IDs iv_graphics1 through iv_graphics5 and a CustomTextView
 * title, then hands them to the private constructor. It follows the same shape as
 * FragmentSelect4Binding, with five image views instead of six and fragment_select5 as its layout.
 * Instances exist only through bind, since the constructor is private.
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

public final class FragmentSelect5Binding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout; getRoot is the only way to read it.
   */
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

  @NonNull
  public final AppCompatImageView ivGraphics5;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentSelect5Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivGraphics1,
      @NonNull AppCompatImageView ivGraphics2, @NonNull AppCompatImageView ivGraphics3,
      @NonNull AppCompatImageView ivGraphics4, @NonNull AppCompatImageView ivGraphics5,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivGraphics1 = ivGraphics1;
    this.ivGraphics2 = ivGraphics2;
    this.ivGraphics3 = ivGraphics3;
    this.ivGraphics4 = ivGraphics4;
    this.ivGraphics5 = ivGraphics5;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelect5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no parent layout parameters are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelect5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does so when asked, and parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.fragment_select5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelect5Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends the block.
    String missingId;
    missingId: {
      // Each step records the field name before the lookup, so the exception names the
      // first absent view.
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
      AppCompatImageView ivGraphics5 = rootView.findViewById(R.id.iv_graphics5);
      if (ivGraphics5 == null) {
        break missingId;
      }

      missingId = "tvTitle";
      CustomTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout's top view is not a ConstraintLayout.
      return new FragmentSelect5Binding((ConstraintLayout) rootView, flContainer, ivGraphics1,
          ivGraphics2, ivGraphics3, ivGraphics4, ivGraphics5, tvTitle);
    }
    // If only tv_title is absent, every other lookup succeeds and the message reads "Missing
    // required view with ID: tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
