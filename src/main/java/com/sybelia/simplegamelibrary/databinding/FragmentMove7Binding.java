/*
 * Exposes the views of the fragment_move7 layout: a FrameLayout container, five DragImageview
 * graphics, an AppCompatImageView for the select state and a title text view. Instances come only
 * from bind, reached directly or through either inflate overload. bind resolves the eight IDs in a
 * fixed order and then either builds the holder or throws, naming the first missing view. getRoot
 * hands out the top-level ConstraintLayout, while the child references stay public final fields
 * set once.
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
import com.sybelia.simplegamelibrary.customview.DragImageview;

public final class FragmentMove7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final DragImageview ivGraphics1;

  @NonNull
  public final DragImageview ivGraphics2;

  @NonNull
  public final DragImageview ivGraphics3;

  @NonNull
  public final DragImageview ivGraphics4;

  @NonNull
  public final DragImageview ivGraphics5;

  /**
   * The only image field not typed DragImageview; bind assigns the view with R.id.iv_select_state
   * to AppCompatImageView and throws ClassCastException if the layout declares an incompatible
   * class.
   */
  @NonNull
  public final AppCompatImageView ivSelectState;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentMove7Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull DragImageview ivGraphics1,
      @NonNull DragImageview ivGraphics2, @NonNull DragImageview ivGraphics3,
      @NonNull DragImageview ivGraphics4, @NonNull DragImageview ivGraphics5,
      @NonNull AppCompatImageView ivSelectState, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivGraphics1 = ivGraphics1;
    this.ivGraphics2 = ivGraphics2;
    this.ivGraphics3 = ivGraphics3;
    this.ivGraphics4 = ivGraphics4;
    this.ivGraphics5 = ivGraphics5;
    this.ivSelectState = ivSelectState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMove7Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attaching, so the root gets no parent-derived layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMove7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_move7, parent, false);
    // Attaching happens here rather than in inflate so that the returned root stays the layout's
    // own view; a null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMove7Binding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets every failed lookup share one throw. missingId names the field being
    // looked up, so a layout lacking iv_select_state reports "ivSelectState" even if tv_title is
    // also missing.
    missingId: {
      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "ivGraphics1";
      DragImageview ivGraphics1 = rootView.findViewById(R.id.iv_graphics1);
      if (ivGraphics1 == null) {
        break missingId;
      }

      missingId = "ivGraphics2";
      DragImageview ivGraphics2 = rootView.findViewById(R.id.iv_graphics2);
      if (ivGraphics2 == null) {
        break missingId;
      }

      missingId = "ivGraphics3";
      DragImageview ivGraphics3 = rootView.findViewById(R.id.iv_graphics3);
      if (ivGraphics3 == null) {
        break missingId;
      }

      missingId = "ivGraphics4";
      DragImageview ivGraphics4 = rootView.findViewById(R.id.iv_graphics4);
      if (ivGraphics4 == null) {
        break missingId;
      }

      missingId = "ivGraphics5";
      DragImageview ivGraphics5 = rootView.findViewById(R.id.iv_graphics5);
      if (ivGraphics5 == null) {
        break missingId;
      }

      missingId = "ivSelectState";
      AppCompatImageView ivSelectState = rootView.findViewById(R.id.iv_select_state);
      if (ivSelectState == null) {
        break missingId;
      }

      missingId = "tvTitle";
      CustomTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new FragmentMove7Binding((ConstraintLayout) rootView, flContainer, ivGraphics1,
          ivGraphics2, ivGraphics3, ivGraphics4, ivGraphics5, ivSelectState, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
