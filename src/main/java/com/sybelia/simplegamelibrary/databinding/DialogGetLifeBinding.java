/*
 * Holds the get-life dialog's views: a text view, back and share buttons, a cancel image button
 * and a watch-video text. inflate creates the layout detached and passes its root to bind. bind
 * looks the five views up in order and builds the holder only if all are present.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.sybelia.simplegamelibrary.R;

/**
 * Binding for R.layout.dialog_get_life; bind names the first missing view.
 */
public final class DialogGetLifeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView appcompattextview;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatImageButton ibtnCancel;

  @NonNull
  public final AppCompatTextView tvWatchVideo;

  private DialogGetLifeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView appcompattextview, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnShare, @NonNull AppCompatImageButton ibtnCancel,
      @NonNull AppCompatTextView tvWatchVideo) {
    this.rootView = rootView;
    this.appcompattextview = appcompattextview;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.ibtnCancel = ibtnCancel;
    this.tvWatchVideo = tvWatchVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; with attachToParent true it must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_get_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetLifeBinding bind(@NonNull View rootView) {
    String missingId;
    // The name is set before each lookup, so a break leaves it naming the missing view. E.g. a
    // layout lacking btn_share throws "Missing required view with ID: btnShare", and the views
    // after it are never looked up.
    missingId: {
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

      missingId = "ibtnCancel";
      AppCompatImageButton ibtnCancel = rootView.findViewById(R.id.ibtn_cancel);
      if (ibtnCancel == null) {
        break missingId;
      }

      missingId = "tvWatchVideo";
      AppCompatTextView tvWatchVideo = rootView.findViewById(R.id.tv_watch_video);
      if (tvWatchVideo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogGetLifeBinding((LinearLayout) rootView, appcompattextview, btnBack,
          btnShare, ibtnCancel, tvWatchVideo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
