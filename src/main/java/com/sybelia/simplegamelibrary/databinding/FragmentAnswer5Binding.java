/*
 * Wraps an inflated fragment_answer5 layout and exposes its seven ID-bearing child views as typed,
 * non-null fields, so callers avoid repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind resolves each ID in a fixed order and then either builds the holder
 * or throws, naming the first absent view. getRoot returns the top-level ConstraintLayout that the
 * caller places on screen.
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

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.DragImageview;

public final class FragmentAnswer5Binding implements ViewBinding {
  /**
   * The top-level view passed to bind; it is private, so only getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragImageview ivApple;

  @NonNull
  public final AppCompatImageView ivBox;

  @NonNull
  public final DragImageview ivClock;

  @NonNull
  public final DragImageview ivCola;

  @NonNull
  public final DragImageview ivFlower;

  @NonNull
  public final DragImageview ivHammer;

  /**
   * Found by searching for R.id.rootview, which findViewById also tests on the root itself, so if
   * the root carries that ID this field and rootView hold the same view.
   */
  @NonNull
  public final ConstraintLayout rootview;

  /**
   * Private, so bind is the only way to build an instance and every field has passed its null
   * check.
   */
  private FragmentAnswer5Binding(@NonNull ConstraintLayout rootView, @NonNull DragImageview ivApple,
      @NonNull AppCompatImageView ivBox, @NonNull DragImageview ivClock,
      @NonNull DragImageview ivCola, @NonNull DragImageview ivFlower,
      @NonNull DragImageview ivHammer, @NonNull ConstraintLayout rootview) {
    this.rootView = rootView;
    this.ivApple = ivApple;
    this.ivBox = ivBox;
    this.ivClock = ivClock;
    this.ivCola = ivCola;
    this.ivFlower = ivFlower;
    this.ivHammer = ivHammer;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnswer5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnswer5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is wanted, so the parent only
    // supplies layout parameters; the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_answer5, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnswer5Binding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first stores its field name in missingId, so a break lands on the throw with the
    // name of the view that failed. For example, a layout without iv_clock yields "Missing
    // required view with ID: ivClock". Only the first missing ID in this order is reported.
    missingId: {
      missingId = "ivApple";
      DragImageview ivApple = rootView.findViewById(R.id.iv_apple);
      if (ivApple == null) {
        break missingId;
      }

      missingId = "ivBox";
      AppCompatImageView ivBox = rootView.findViewById(R.id.iv_box);
      if (ivBox == null) {
        break missingId;
      }

      missingId = "ivClock";
      DragImageview ivClock = rootView.findViewById(R.id.iv_clock);
      if (ivClock == null) {
        break missingId;
      }

      missingId = "ivCola";
      DragImageview ivCola = rootView.findViewById(R.id.iv_cola);
      if (ivCola == null) {
        break missingId;
      }

      missingId = "ivFlower";
      DragImageview ivFlower = rootView.findViewById(R.id.iv_flower);
      if (ivFlower == null) {
        break missingId;
      }

      missingId = "ivHammer";
      DragImageview ivHammer = rootView.findViewById(R.id.iv_hammer);
      if (ivHammer == null) {
        break missingId;
      }

      missingId = "rootview";
      ConstraintLayout rootview = rootView.findViewById(R.id.rootview);
      if (rootview == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAnswer5Binding((ConstraintLayout) rootView, ivApple, ivBox, ivClock, ivCola,
          ivFlower, ivHammer, rootview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
