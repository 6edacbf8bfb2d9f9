/*
 * Binds the fragment_move9 layout, which needs only a ScratchImageView and a CustomTextView title
 * under its root. inflate creates the tree and hands it to bind, which looks up both views and
 * builds the instance through the private constructor.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.customview.ScratchImageView;

public final class FragmentMove9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScratchImageView scratchimageview;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentMove9Binding(@NonNull ConstraintLayout rootView,
      @NonNull ScratchImageView scratchimageview, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.scratchimageview = scratchimageview;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMove9Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root carries no parent layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMove9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout parameters here. addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_move9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMove9Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends the block.
    String missingId;
    missingId: {
      missingId = "scratchimageview";
      ScratchImageView scratchimageview = rootView.findViewById(R.id.scratchimageview);
      if (scratchimageview == null) {
        break missingId;
      }

      missingId = "tvTitle";
      CustomTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentMove9Binding((ConstraintLayout) rootView, scratchimageview, tvTitle);
    }
    // If scratchimageview is found but tv_title is not, the message ends with tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
