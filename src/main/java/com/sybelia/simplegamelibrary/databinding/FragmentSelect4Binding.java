/*
 * Binds the fragment_select4 layout. inflate creates the tree, and bind finds a FrameLayout, six
 * AppCompatImageView children with IDs iv_graphics1 through iv_graphics6 and a CustomTextView
 * title, then passes them to the private constructor. The image views are separate named fields,
 * not an array, so code that treats them as a group must list each one. The object keeps no state
 * beyond the final view references and the private root returned by getRoot.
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

public final class FragmentSelect4Binding implements ViewBinding {
  /**
   * Set from the view passed to bind after casting, and readable only through getRoot.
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
  public final AppCompatImageView ivGraphics6;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentSelect4Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivGraphics1,
      @NonNull AppCompatImageView ivGraphics2, @NonNull AppCompatImageView ivGraphics3,
      @NonNull AppCompatImageView ivGraphics4, @NonNull AppCompatImageView ivGraphics5,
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

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelect4Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root lacks parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelect4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; addView below attaches instead. A true flag with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_select4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelect4Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends the block.
    String missingId;
    missingId: {
      // missingId is updated before each lookup, so after a break it names the first
      // missing view in this order.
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

      // All eight lookups have succeeded by this point. The cast still throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new FragmentSelect4Binding((ConstraintLayout) rootView, flContainer, ivGraphics1,
          ivGraphics2, ivGraphics3, ivGraphics4, ivGraphics5, ivGraphics6, tvTitle);
    }
    // For example, with only iv_graphics6 absent, the container and five image views are found
    // first and the message ends in ivGraphics6.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
