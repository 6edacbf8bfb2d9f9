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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.container;
      missingId = "container";
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ibtn_back;
      missingId = "ibtnBack";
      AppCompatImageButton ibtnBack = rootView.findViewById(id);
      if (ibtnBack == null) {
        break missingId;
      }

      id = R.id.ibtn_skip;
      missingId = "ibtnSkip";
      AppCompatImageButton ibtnSkip = rootView.findViewById(id);
      if (ibtnSkip == null) {
        break missingId;
      }

      id = R.id.ibtn_tip;
      missingId = "ibtnTip";
      AppCompatImageButton ibtnTip = rootView.findViewById(id);
      if (ibtnTip == null) {
        break missingId;
      }

      id = R.id.tv_check_point;
      missingId = "tvCheckPoint";
      CustomTextView tvCheckPoint = rootView.findViewById(id);
      if (tvCheckPoint == null) {
        break missingId;
      }

      id = R.id.tv_life;
      missingId = "tvLife";
      AppCompatTextView tvLife = rootView.findViewById(id);
      if (tvLife == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingId = "tvTime";
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityNavigationBinding((ConstraintLayout) rootView, container, ibtnBack,
          ibtnSkip, ibtnTip, tvCheckPoint, tvLife, tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
