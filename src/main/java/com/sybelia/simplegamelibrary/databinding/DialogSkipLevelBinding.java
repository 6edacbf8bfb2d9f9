/*
 * Wraps the dialog_skip_level layout: its ConstraintLayout root plus five required children, kept
 * as final fields. inflate turns the layout into a tree and passes the root to bind. bind checks
 * each child in turn, then either builds the instance through the private constructor or throws a
 * NullPointerException naming the first missing child.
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

public final class DialogSkipLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appcompattextview;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final CustomTextView customtextview;

  @NonNull
  public final AppCompatImageButton ibtnCancel;

  @NonNull
  public final AppCompatTextView tvWatchVideo;

  private DialogSkipLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appcompattextview, @NonNull ConstraintLayout constraintlayout,
      @NonNull CustomTextView customtextview, @NonNull AppCompatImageButton ibtnCancel,
      @NonNull AppCompatTextView tvWatchVideo) {
    this.rootView = rootView;
    this.appcompattextview = appcompattextview;
    this.constraintlayout = constraintlayout;
    this.customtextview = customtextview;
    this.ibtnCancel = ibtnCancel;
    this.tvWatchVideo = tvWatchVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always the layout's own top view. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_skip_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipLevelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    String missingId;
    // A failed lookup breaks out of this block to the throw, and a full pass returns from inside
    // it.
    missingId: {
      missingId = "appcompattextview";
      AppCompatTextView appcompattextview = rootView.findViewById(R.id.appcompattextview);
      if (appcompattextview == null) {
        break missingId;
      }

      missingId = "constraintlayout";
      // findViewById matches rootView itself as well as its descendants, so this could be the root
      // if the root carries this ID.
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
      AppCompatImageButton ibtnCancel = rootView.findViewById(R.id.ibtn_cancel);
      if (ibtnCancel == null) {
        break missingId;
      }

      missingId = "tvWatchVideo";
      // Example: with every other child present and R.id.tv_watch_video absent, bind throws
      // "Missing required view with ID: tvWatchVideo".
      AppCompatTextView tvWatchVideo = rootView.findViewById(R.id.tv_watch_video);
      if (tvWatchVideo == null) {
        break missingId;
      }

      // All five lookups have succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogSkipLevelBinding((ConstraintLayout) rootView, appcompattextview,
          constraintlayout, customtextview, ibtnCancel, tvWatchVideo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
