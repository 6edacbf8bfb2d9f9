/*
 * Binds the fragment_move10 layout to a holder exposing its scratch image view and its title text
 * view. inflate builds the tree and passes it to bind, which checks both IDs in turn and then
 * either returns the holder or throws, naming the missing view.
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

public final class FragmentMove10Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScratchImageView scratchimageview;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentMove10Binding(@NonNull ConstraintLayout rootView,
      @NonNull ScratchImageView scratchimageview, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.scratchimageview = scratchimageview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMove10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMove10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here; attaching is done separately
    // below, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_move10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMove10Binding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup so the throw below reports the view that was not found;
    // with no tv_title in the tree, the message ends in "tvTitle".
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

      // Throws ClassCastException here if the inflated root is not a ConstraintLayout.
      return new FragmentMove10Binding((ConstraintLayout) rootView, scratchimageview, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
