/*
 * Holds the seventeen required child views of the dialog_pass layout as final fields: three
 * buttons, three guidelines, eight image views, one nested ConstraintLayout and two text views.
 * The inflate overloads build the tree from that layout and pass its root to bind, which may also
 * be called on any tree already inflated. bind looks the views up one by one in constructor order.
 * It either builds the instance or throws a NullPointerException naming the first view that is
 * absent. getRoot then returns the root, which must itself be a ConstraintLayout.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;

public final class DialogPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  /**
   * Held as a ConstraintLayout: bind reads R.id.appcompatimageview into this type, so the view
   * under that ID must be a ConstraintLayout or the lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout appcompatimageview;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnNextLevel;

  @NonNull
  public final AppCompatButton btnShare;

  /**
   * Guidelines are invisible ConstraintLayout helpers that other views can be anchored to. Holding
   * them lets code move them at runtime, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final AppCompatImageView ivLightBg;

  @NonNull
  public final AppCompatImageView ivStart1;

  @NonNull
  public final AppCompatImageView ivStart2;

  @NonNull
  public final AppCompatImageView ivStart3;

  @NonNull
  public final AppCompatImageView ivStart4;

  @NonNull
  public final AppCompatImageView ivStart5;

  @NonNull
  public final AppCompatImageView ivStart6;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final CustomTextView tvCheckpointNum;

  private DialogPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView3, @NonNull ConstraintLayout appcompatimageview,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnNextLevel,
      @NonNull AppCompatButton btnShare, @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull Guideline guideline6, @NonNull AppCompatImageView ivLightBg,
      @NonNull AppCompatImageView ivStart1, @NonNull AppCompatImageView ivStart2,
      @NonNull AppCompatImageView ivStart3, @NonNull AppCompatImageView ivStart4,
      @NonNull AppCompatImageView ivStart5, @NonNull AppCompatImageView ivStart6,
      @NonNull AppCompatTextView tvAnswer, @NonNull CustomTextView tvCheckpointNum) {
    this.rootView = rootView;
    this.appCompatImageView3 = appCompatImageView3;
    this.appcompatimageview = appcompatimageview;
    this.btnBack = btnBack;
    this.btnNextLevel = btnNextLevel;
    this.btnShare = btnShare;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline6 = guideline6;
    this.ivLightBg = ivLightBg;
    this.ivStart1 = ivStart1;
    this.ivStart2 = ivStart2;
    this.ivStart3 = ivStart3;
    this.ivStart4 = ivStart4;
    this.ivStart5 = ivStart5;
    this.ivStart6 = ivStart6;
    this.tvAnswer = tvAnswer;
    this.tvCheckpointNum = tvCheckpointNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent is, so the inflater returns the inflated root rather
    // than parent. bind depends on getting that root so it can cast it and search below it.
    View root = inflater.inflate(R.layout.dialog_pass, parent, false);
    // Attaching is done here instead, which requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPassBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    String missingId;
    // Labeled block: a null lookup breaks out to the throw with missingId naming that view. The
    // return inside runs only when all seventeen lookups succeed.
    missingId: {
      missingId = "appCompatImageView3";
      // findViewById checks rootView itself before its descendants. The cast to the declared type
      // happens at this assignment, so a view of the wrong type throws ClassCastException.
      AppCompatImageView appCompatImageView3 = rootView.findViewById(R.id.appCompatImageView3);
      if (appCompatImageView3 == null) {
        break missingId;
      }

      missingId = "appcompatimageview";
      ConstraintLayout appcompatimageview = rootView.findViewById(R.id.appcompatimageview);
      if (appcompatimageview == null) {
        break missingId;
      }

      missingId = "btnBack";
      AppCompatButton btnBack = rootView.findViewById(R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingId = "btnNextLevel";
      AppCompatButton btnNextLevel = rootView.findViewById(R.id.btn_next_level);
      if (btnNextLevel == null) {
        break missingId;
      }

      missingId = "btnShare";
      AppCompatButton btnShare = rootView.findViewById(R.id.btn_share);
      if (btnShare == null) {
        break missingId;
      }

      missingId = "guideline";
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      missingId = "guideline1";
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      missingId = "guideline6";
      Guideline guideline6 = rootView.findViewById(R.id.guideline6);
      if (guideline6 == null) {
        break missingId;
      }

      missingId = "ivLightBg";
      AppCompatImageView ivLightBg = rootView.findViewById(R.id.iv_light_bg);
      if (ivLightBg == null) {
        break missingId;
      }

      missingId = "ivStart1";
      // The six ivStart lookups run in order from 1 to 6, so if several are missing only the
      // lowest number is reported.
      AppCompatImageView ivStart1 = rootView.findViewById(R.id.iv_start1);
      if (ivStart1 == null) {
        break missingId;
      }

      missingId = "ivStart2";
      AppCompatImageView ivStart2 = rootView.findViewById(R.id.iv_start2);
      if (ivStart2 == null) {
        break missingId;
      }

      missingId = "ivStart3";
      AppCompatImageView ivStart3 = rootView.findViewById(R.id.iv_start3);
      if (ivStart3 == null) {
        break missingId;
      }

      missingId = "ivStart4";
      AppCompatImageView ivStart4 = rootView.findViewById(R.id.iv_start4);
      if (ivStart4 == null) {
        break missingId;
      }

      missingId = "ivStart5";
      AppCompatImageView ivStart5 = rootView.findViewById(R.id.iv_start5);
      if (ivStart5 == null) {
        break missingId;
      }

      missingId = "ivStart6";
      AppCompatImageView ivStart6 = rootView.findViewById(R.id.iv_start6);
      if (ivStart6 == null) {
        break missingId;
      }

      missingId = "tvAnswer";
      AppCompatTextView tvAnswer = rootView.findViewById(R.id.tv_answer);
      if (tvAnswer == null) {
        break missingId;
      }

      missingId = "tvCheckpointNum";
      // missingId uses the field name, so a missing R.id.tv_checkpoint_num yields "Missing
      // required view with ID: tvCheckpointNum".
      CustomTextView tvCheckpointNum = rootView.findViewById(R.id.tv_checkpoint_num);
      if (tvCheckpointNum == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout passes every lookup and
      // only then fails with ClassCastException.
      return new DialogPassBinding((ConstraintLayout) rootView, appCompatImageView3,
          appcompatimageview, btnBack, btnNextLevel, btnShare, guideline, guideline1, guideline6,
          ivLightBg, ivStart1, ivStart2, ivStart3, ivStart4, ivStart5, ivStart6, tvAnswer,
          tvCheckpointNum);
    }
    // Reached only through a break. Lookups after the first missing view are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
