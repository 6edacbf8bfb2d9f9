/*
 * Binds the ConstraintLayout root of the dialog_key_tip layout and its four required child views
 * to final fields. inflate builds the tree from that layout and forwards its root to bind. bind
 * fills the fields through the private constructor, or throws a NullPointerException naming the
 * first view it could not find, checking the views in the order the constructor takes them.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;

public final class DialogKeyTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final CustomTextView customtextview;

  @NonNull
  public final AppCompatImageButton ibtnCancel;

  @NonNull
  public final CustomTextView tvTipText;

  private DialogKeyTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull CustomTextView customtextview,
      @NonNull AppCompatImageButton ibtnCancel, @NonNull CustomTextView tvTipText) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.customtextview = customtextview;
    this.ibtnCancel = ibtnCancel;
    this.tvTipText = tvTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the returned view is always the layout
    // root that bind casts, not parent.
    View root = inflater.inflate(R.layout.dialog_key_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeyTipBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    String missingId;
    missingId: {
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
      AppCompatImageButton ibtnCancel = rootView.findViewById(R.id.ibtn_cancel);
      if (ibtnCancel == null) {
        break missingId;
      }

      missingId = "tvTipText";
      // Both tvTipText and customtextview are CustomTextView. A view of any other type under
      // R.id.tv_tip_text throws ClassCastException here.
      CustomTextView tvTipText = rootView.findViewById(R.id.tv_tip_text);
      if (tvTipText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogKeyTipBinding((ConstraintLayout) rootView, constraintlayout, customtextview,
          ibtnCancel, tvTipText);
    }
    // Example: if only R.id.tv_tip_text is absent, the first three lookups pass and the message
    // ends in "tvTipText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
