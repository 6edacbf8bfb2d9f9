/*
 * Binds the fragment_move8 layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind finds a FrameLayout, five DragImageview children with IDs
 * iv_graphics1 through iv_graphics5 and a CustomTextView title, then passes them to the private
 * constructor. bind is the only place that creates an instance. The object holds no state beyond
 * these final references, which are the view instances in the inflated tree.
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

public final class FragmentMove8Binding implements ViewBinding {
  /**
   * Kept private and readable only through getRoot. bind fills it with the view it was given, cast
   * to ConstraintLayout.
   */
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

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentMove8Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull DragImageview ivGraphics1,
      @NonNull DragImageview ivGraphics2, @NonNull DragImageview ivGraphics3,
      @NonNull DragImageview ivGraphics4, @NonNull DragImageview ivGraphics5,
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
  public static FragmentMove8Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout parameters and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMove8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attachment happens below through addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_move8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMove8Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends the block.
    String missingId;
    missingId: {
      // missingId is set before each lookup, so a break reports the view that was absent.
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

      missingId = "tvTitle";
      CustomTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, but the cast still throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new FragmentMove8Binding((ConstraintLayout) rootView, flContainer, ivGraphics1,
          ivGraphics2, ivGraphics3, ivGraphics4, ivGraphics5, tvTitle);
    }
    // Reached only through a break. For example, if iv_graphics3 is absent, ivGraphics1 and
    // ivGraphics2 are found first and the message reads "Missing required view with ID:
    // ivGraphics3". The message names the field, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
