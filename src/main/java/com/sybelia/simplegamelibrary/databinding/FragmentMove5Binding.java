/*
 * Provides typed access to the fragment_move5 layout: one FrameLayout container, six DragImageview
 * graphics numbered 1 to 6, and a title text view. inflate turns the layout resource into a view
 * tree and forwards it to bind. bind looks up the eight IDs one after another and throws a
 * NullPointerException with the first missing field name, so a holder never carries a null field.
 * getRoot returns the top-level ConstraintLayout, and the fields are set once in the private
 * constructor and never change.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.customview.DragImageview;

public final class FragmentMove5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * All six graphics share the DragImageview type, so if a view with one of these IDs has an
   * incompatible class, the assignment in bind throws ClassCastException.
   */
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

  @NonNull
  public final DragImageview ivGraphics6;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentMove5Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull DragImageview ivGraphics1,
      @NonNull DragImageview ivGraphics2, @NonNull DragImageview ivGraphics3,
      @NonNull DragImageview ivGraphics4, @NonNull DragImageview ivGraphics5,
      @NonNull DragImageview ivGraphics6, @NonNull CustomTextView tvTitle) {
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
  public static FragmentMove5Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent and nothing is attached, so the
    // caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMove5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned view the layout's own root rather
    // than the parent, which bind needs because it casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_move5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMove5Binding bind(@NonNull View rootView) {
    String missingId;
    // missingId is reassigned before each of the eight lookups. If iv_graphics4 is absent, the
    // break leaves the block and the message reads "Missing required view with ID: ivGraphics4".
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

      missingId = "ivGraphics6";
      DragImageview ivGraphics6 = rootView.findViewById(R.id.iv_graphics6);
      if (ivGraphics6 == null) {
        break missingId;
      }

      missingId = "tvTitle";
      CustomTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; swapping two DragImageview
      // arguments would still compile but bind the wrong views.
      return new FragmentMove5Binding((ConstraintLayout) rootView, flContainer, ivGraphics1,
          ivGraphics2, ivGraphics3, ivGraphics4, ivGraphics5, ivGraphics6, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
