/*
 * Holds the clearance dialog's OK button, looked up once under the layout's root. Unlike
 * ActivityNavigationBinding, it offers only the three-argument inflate.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import com.sybelia.simplegamelibrary.R;

/**
 * Binding for R.layout.dialog_clearance, shown when the last level is passed.
 */
public final class DialogClearanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton ibtnOk;

  private DialogClearanceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton ibtnOk) {
    this.rootView = rootView;
    this.ibtnOk = ibtnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClearanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout parameters; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_clearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearanceBinding bind(@NonNull View rootView) {
    AppCompatImageButton ibtnOk = rootView.findViewById(R.id.ibtn_ok);
    if (ibtnOk == null) {
      // The message names the field, not the XML id ibtn_ok.
      throw new NullPointerException("Missing required view with ID: ibtnOk");
    }
    // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
    return new DialogClearanceBinding((LinearLayout) rootView, ibtnOk);
  }
}
