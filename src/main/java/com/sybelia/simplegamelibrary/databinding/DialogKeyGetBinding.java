/*
 * Gives typed access to the views of the dialog_key_get layout, so callers do not need to look
 * each one up. Either inflate overload builds the view tree from that layout and passes its root
 * to bind. bind can also be called on a tree inflated elsewhere. It finds every required child by
 * resource ID, then either builds the instance through the private constructor or throws, naming
 * the first child it could not find. All fields are final and set once, so an instance always
 * refers to the same views.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;

public final class DialogKeyGetBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It must be a ConstraintLayout, because bind casts
   * the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appcompatimageview;

  @NonNull
  public final AppCompatImageView appcompatimageview1;

  @NonNull
  public final AppCompatImageView appcompatimageview2;

  @NonNull
  public final AppCompatImageView appcompatimageview3;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final CustomTextView customtextview;

  @NonNull
  public final AppCompatImageButton ibtnCancel;

  @NonNull
  public final AppCompatTextView tvShareQQ;

  @NonNull
  public final AppCompatTextView tvShareWechat;

  @NonNull
  public final AppCompatTextView tvWatchVideo;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private DialogKeyGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appcompatimageview, @NonNull AppCompatImageView appcompatimageview1,
      @NonNull AppCompatImageView appcompatimageview2, @NonNull AppCompatImageView appcompatimageview3,
      @NonNull ConstraintLayout constraintlayout, @NonNull CustomTextView customtextview,
      @NonNull AppCompatImageButton ibtnCancel, @NonNull AppCompatTextView tvShareQQ,
      @NonNull AppCompatTextView tvShareWechat, @NonNull AppCompatTextView tvWatchVideo) {
    this.rootView = rootView;
    this.appcompatimageview = appcompatimageview;
    this.appcompatimageview1 = appcompatimageview1;
    this.appcompatimageview2 = appcompatimageview2;
    this.appcompatimageview3 = appcompatimageview3;
    this.constraintlayout = constraintlayout;
    this.customtextview = customtextview;
    this.ibtnCancel = ibtnCancel;
    this.tvShareQQ = tvShareQQ;
    this.tvShareWechat = tvShareWechat;
    this.tvWatchVideo = tvWatchVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeyGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, because the inflater then returns the
    // layout's own root instead of parent, and bind needs that root to cast and search. If parent
    // is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_key_get, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyGetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    String missingId;
    // Labeled block: each failed lookup breaks out to the throw below with missingId naming that
    // view, and a full pass returns from inside the block.
    missingId: {
      missingId = "appcompatimageview";
      // findViewById searches rootView and its descendants. If the view found has another type,
      // this assignment throws ClassCastException instead of giving null.
      AppCompatImageView appcompatimageview = rootView.findViewById(R.id.appcompatimageview);
      if (appcompatimageview == null) {
        break missingId;
      }

      missingId = "appcompatimageview1";
      AppCompatImageView appcompatimageview1 = rootView.findViewById(R.id.appcompatimageview1);
      if (appcompatimageview1 == null) {
        break missingId;
      }

      missingId = "appcompatimageview2";
      AppCompatImageView appcompatimageview2 = rootView.findViewById(R.id.appcompatimageview2);
      if (appcompatimageview2 == null) {
        break missingId;
      }

      missingId = "appcompatimageview3";
      AppCompatImageView appcompatimageview3 = rootView.findViewById(R.id.appcompatimageview3);
      if (appcompatimageview3 == null) {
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
      // missingId holds the field name, not the resource name: without R.id.ibtn_cancel the
      // message reads "Missing required view with ID: ibtnCancel".
      AppCompatImageButton ibtnCancel = rootView.findViewById(R.id.ibtn_cancel);
      if (ibtnCancel == null) {
        break missingId;
      }

      missingId = "tvShareQQ";
      AppCompatTextView tvShareQQ = rootView.findViewById(R.id.tv_share_QQ);
      if (tvShareQQ == null) {
        break missingId;
      }

      missingId = "tvShareWechat";
      AppCompatTextView tvShareWechat = rootView.findViewById(R.id.tv_share_wechat);
      if (tvShareWechat == null) {
        break missingId;
      }

      missingId = "tvWatchVideo";
      AppCompatTextView tvWatchVideo = rootView.findViewById(R.id.tv_watch_video);
      if (tvWatchVideo == null) {
        break missingId;
      }

      // Reached only after all ten lookups have found their views.
      return new DialogKeyGetBinding((ConstraintLayout) rootView, appcompatimageview,
          appcompatimageview1, appcompatimageview2, appcompatimageview3, constraintlayout,
          customtextview, ibtnCancel, tvShareQQ, tvShareWechat, tvWatchVideo);
    }
    // Only reached by a break, so missingId is set here. Views after the missing one are not
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
