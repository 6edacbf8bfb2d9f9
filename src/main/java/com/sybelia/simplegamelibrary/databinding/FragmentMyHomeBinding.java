/*
 * Binds the fragment_my_home layout. inflate builds the view tree and passes its root to bind.
 * bind finds two AppCompatImageView children, a PageIndicatorView and a ViewPager, then builds an
 * instance holding them. The ViewPager field is named vpSelectCheckPoint while its resource ID is
 * vp_select_check_point; the other three fields match their IDs exactly. Instances come only from
 * bind, as the constructor is private.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.recycleview.PageIndicatorView;

public final class FragmentMyHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final PageIndicatorView pageindicatorview;

  @NonNull
  public final ViewPager vpSelectCheckPoint;

  private FragmentMyHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatImageView appCompatImageView2,
      @NonNull PageIndicatorView pageindicatorview, @NonNull ViewPager vpSelectCheckPoint) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView2 = appCompatImageView2;
    this.pageindicatorview = pageindicatorview;
    this.vpSelectCheckPoint = vpSelectCheckPoint;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent there are no parent layout parameters, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. When attachment is requested, addView below
    // does it, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_my_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends the block.
    String missingId;
    missingId: {
      missingId = "appCompatImageView";
      AppCompatImageView appCompatImageView = rootView.findViewById(R.id.appCompatImageView);
      if (appCompatImageView == null) {
        break missingId;
      }

      missingId = "appCompatImageView2";
      AppCompatImageView appCompatImageView2 = rootView.findViewById(R.id.appCompatImageView2);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      missingId = "pageindicatorview";
      PageIndicatorView pageindicatorview = rootView.findViewById(R.id.pageindicatorview);
      if (pageindicatorview == null) {
        break missingId;
      }

      missingId = "vpSelectCheckPoint";
      ViewPager vpSelectCheckPoint = rootView.findViewById(R.id.vp_select_check_point);
      if (vpSelectCheckPoint == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMyHomeBinding((ConstraintLayout) rootView, appCompatImageView,
          appCompatImageView2, pageindicatorview, vpSelectCheckPoint);
    }
    // Names the first absent view in lookup order. For example, with both image views present but
    // no page indicator, the message ends in pageindicatorview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
