/*
 * Collects the ten required child views of the dialog_time_out layout into final fields on one
 * object: two buttons, one image button, two image views, three text views, a nested
 * ConstraintLayout and a CustomTextView. Callers get an instance from one of the two inflate
 * methods, or call bind on a tree they inflated themselves. bind searches for each child by
 * resource ID in constructor order. On the first missing child it throws a NullPointerException
 * with that child's field name. Otherwise it passes all the children, with the root cast to
 * ConstraintLayout, to the private constructor.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;

public final class DialogTimeOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appcompatimageview;

  @NonNull
  public final AppCompatImageView appcompatimageview1;

  @NonNull
  public final AppCompatTextView appcompattextview;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final CustomTextView customtextview;

  @NonNull
  public final AppCompatImageButton ibtnCancel;

  @NonNull
  public final AppCompatTextView tvRestart;

  @NonNull
  public final AppCompatTextView tvSkipThisLevel;

  private DialogTimeOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appcompatimageview, @NonNull AppCompatImageView appcompatimageview1,
      @NonNull AppCompatTextView appcompattextview, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnShare, @NonNull ConstraintLayout constraintlayout,
      @NonNull CustomTextView customtextview, @NonNull AppCompatImageButton ibtnCancel,
      @NonNull AppCompatTextView tvRestart, @NonNull AppCompatTextView tvSkipThisLevel) {
    this.rootView = rootView;
    this.appcompatimageview = appcompatimageview;
    this.appcompatimageview1 = appcompatimageview1;
    this.appcompattextview = appcompattextview;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.constraintlayout = constraintlayout;
    this.customtextview = customtextview;
    this.ibtnCancel = ibtnCancel;
    this.tvRestart = tvRestart;
    this.tvSkipThisLevel = tvSkipThisLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root. If parent is given, it still
    // lends its layout params to that root before bind runs on it.
    View root = inflater.inflate(R.layout.dialog_time_out, parent, false);
    // Attached by hand, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeOutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    String missingId;
    // Labeled block used as a jump target: each null lookup breaks to the throw with missingId
    // already naming that view.
    missingId: {
      missingId = "appcompatimageview";
      // Each lookup's type comes from its declared variable, so a view of another type under the
      // ID throws ClassCastException here instead of reaching the null check.
      AppCompatImageView appcompatimageview = rootView.findViewById(R.id.appcompatimageview);
      if (appcompatimageview == null) {
        break missingId;
      }

      missingId = "appcompatimageview1";
      AppCompatImageView appcompatimageview1 = rootView.findViewById(R.id.appcompatimageview1);
      if (appcompatimageview1 == null) {
        break missingId;
      }

      missingId = "appcompattextview";
      AppCompatTextView appcompattextview = rootView.findViewById(R.id.appcompattextview);
      if (appcompattextview == null) {
        break missingId;
      }

      missingId = "btnBack";
      AppCompatButton btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnShare";
      AppCompatButton btnShare = rootView.findViewById(R.id.btn_share);
      if (btnShare == null) {
        break missingId;
      }

      missingId = "constraintlayout";
      ConstraintLayout constraintlayout = rootView.findViewById(R.id.constraintlayout);
      if (constraintlayout == null) {
        break missingId;
      }

      missingId = "customtextview";
      CustomTextView customtextview = rootView.findViewById(R.id.customtextview);
      if (customtextview == null) {
        break missingId;
      }

      missingId = "ibtnCancel";
      // missingId is the field name, not the resource name: a missing R.id.ibtn_cancel is reported
      // as "ibtnCancel".
      AppCompatImageButton ibtnCancel = rootView.findViewById(R.id.ibtn_cancel);
      if (ibtnCancel == null) {
        break missingId;
      }

      missingId = "tvRestart";
      AppCompatTextView tvRestart = rootView.findViewById(R.id.tv_restart);
      if (tvRestart == null) {
        break missingId;
      }

      missingId = "tvSkipThisLevel";
      AppCompatTextView tvSkipThisLevel = rootView.findViewById(R.id.tv_skip_this_level);
      if (tvSkipThisLevel == null) {
        break missingId;
      }

      // All ten views were found. The root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new DialogTimeOutBinding((ConstraintLayout) rootView, appcompatimageview,
          appcompatimageview1, appcompattextview, btnBack, btnShare, constraintlayout, customtextview,
          ibtnCancel, tvRestart, tvSkipThisLevel);
    }
    // Only a break reaches this line, so missingId is always assigned. For example, with btn_back
    // and tv_restart both absent, only "btnBack" is reported, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
