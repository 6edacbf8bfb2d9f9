/*
 * Holds the navigation activity's views, found once by id so callers use fields instead of
 * lookups. inflate builds the layout and hands its root to bind. bind looks up each required view
 * in a fixed order and either builds the holder or throws, naming the first view not found.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;

/**
 * Binding for R.layout.activity_navigation. container is the root itself, found by its own id.
 */
public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageButton ibtnBack;

  @NonNull
  public final AppCompatImageButton ibtnSkip;

  @NonNull
  public final AppCompatImageButton ibtnTip;

  @NonNull
  public final CustomTextView tvCheckPoint;

  @NonNull
  public final AppCompatTextView tvLife;

  @NonNull
  public final AppCompatTextView tvTime;

  private ActivityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageButton ibtnBack,
      @NonNull AppCompatImageButton ibtnSkip, @NonNull AppCompatImageButton ibtnTip,
      @NonNull CustomTextView tvCheckPoint, @NonNull AppCompatTextView tvLife,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.ibtnBack = ibtnBack;
    this.ibtnSkip = ibtnSkip;
    this.ibtnTip = ibtnTip;
    this.tvCheckPoint = tvCheckPoint;
    this.tvLife = tvLife;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent still shapes the root's layout parameters, but the root
    // itself is returned and is added by hand below. parent must not be null when attachToParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step stores the name before its lookup, so breaking out of the labeled block leaves the
    // name of the view that was null for the exception below.
    missingId: {
      missingId = "container";
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "ibtnBack";
      AppCompatImageButton ibtnBack = rootView.findViewById(R.id.ibtn_back);
      if (ibtnBack == null) {
        break missingId;
      }

      missingId = "ibtnSkip";
      AppCompatImageButton ibtnSkip = rootView.findViewById(R.id.ibtn_skip);
      if (ibtnSkip == null) {
        break missingId;
      }

      missingId = "ibtnTip";
      AppCompatImageButton ibtnTip = rootView.findViewById(R.id.ibtn_tip);
      if (ibtnTip == null) {
        break missingId;
      }

      missingId = "tvCheckPoint";
      CustomTextView tvCheckPoint = rootView.findViewById(R.id.tv_check_point);
      if (tvCheckPoint == null) {
        break missingId;
      }

      missingId = "tvLife";
      AppCompatTextView tvLife = rootView.findViewById(R.id.tv_life);
      if (tvLife == null) {
        break missingId;
      }

      missingId = "tvTime";
      AppCompatTextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivityNavigationBinding((ConstraintLayout) rootView, container, ibtnBack,
          ibtnSkip, ibtnTip, tvCheckPoint, tvLife, tvTime);
    }
    // Reached only through a break; e.g. a layout without tv_time yields "Missing required view
    // with ID: tvTime".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
