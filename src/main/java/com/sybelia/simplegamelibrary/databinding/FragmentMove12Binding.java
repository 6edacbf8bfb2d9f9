/*
 * Binds the fragment_move12 layout, exposing an inner ConstraintLayout, a RecyclerView and a title
 * text view as non-null fields. The inflate overloads create the tree and delegate to bind. bind's
 * ID checks either produce the holder or throw, naming the first missing view.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;

public final class FragmentMove12Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The inner layout found by R.id.container. It is a separate field from the private root
   * returned by getRoot, and both hold the same view only if the root itself has that ID.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rclContainer;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentMove12Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rclContainer,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.rclContainer = rclContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMove12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMove12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the root is added to the parent once, and
    // only when requested; a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_move12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMove12Binding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId assignment comes before its lookup, and a break skips the constructor and
    // falls to the throw. For example, a missing rcl_container gives "Missing required view with
    // ID: rclContainer".
    missingId: {
      missingId = "container";
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "rclContainer";
      RecyclerView rclContainer = rootView.findViewById(R.id.rcl_container);
      if (rclContainer == null) {
        break missingId;
      }

      missingId = "tvTitle";
      CustomTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMove12Binding((ConstraintLayout) rootView, container, rclContainer,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
