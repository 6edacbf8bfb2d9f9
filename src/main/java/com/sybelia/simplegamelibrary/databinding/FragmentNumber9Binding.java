/*
 * Binds the fragment_number9 layout. inflate builds its view tree, and bind looks up seven
 * required views: a CustomTextView with ID btn_ok, a FrameLayout, two AppCompatImageButton views,
 * an AppCompatImageView and two more CustomTextView views. It then builds an instance through the
 * private constructor. Because btnOk is typed as CustomTextView, callers get text-view methods on
 * it rather than button ones. Every field is final and public except rootView, which is read
 * through getRoot.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;

public final class FragmentNumber9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageButton ibtnAdd;

  @NonNull
  public final AppCompatImageButton ibtnLess;

  @NonNull
  public final AppCompatImageView ivSelectState;

  @NonNull
  public final CustomTextView tvAnswer;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentNumber9Binding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView btnOk,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageButton ibtnAdd,
      @NonNull AppCompatImageButton ibtnLess, @NonNull AppCompatImageView ivSelectState,
      @NonNull CustomTextView tvAnswer, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flContainer = flContainer;
    this.ibtnAdd = ibtnAdd;
    this.ibtnLess = ibtnLess;
    this.ivSelectState = ivSelectState;
    this.tvAnswer = tvAnswer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumber9Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumber9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, never by the inflater, so a parent is required
    // whenever the flag is true.
    View root = inflater.inflate(R.layout.fragment_number9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumber9Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends the block.
    String missingId;
    missingId: {
      // Each lookup first records its field name, so after a break it still names the
      // view that failed.
      missingId = "btnOk";
      CustomTextView btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingId;
      }

      missingId = "ibtnAdd";
      AppCompatImageButton ibtnAdd = rootView.findViewById(R.id.ibtn_add);
      if (ibtnAdd == null) {
        break missingId;
      }

      missingId = "ibtnLess";
      AppCompatImageButton ibtnLess = rootView.findViewById(R.id.ibtn_less);
      if (ibtnLess == null) {
        break missingId;
      }

      missingId = "ivSelectState";
      AppCompatImageView ivSelectState = rootView.findViewById(R.id.iv_select_state);
      if (ivSelectState == null) {
        break missingId;
      }

      missingId = "tvAnswer";
      CustomTextView tvAnswer = rootView.findViewById(R.id.tv_answer);
      if (tvAnswer == null) {
        break missingId;
      }

      missingId = "tvTitle";
      CustomTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout's top view to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new FragmentNumber9Binding((ConstraintLayout) rootView, btnOk, flContainer, ibtnAdd,
          ibtnLess, ivSelectState, tvAnswer, tvTitle);
    }
    // The message uses field names. For instance, a missing ibtn_less yields "Missing required
    // view with ID: ibtnLess" after btnOk, flContainer and ibtnAdd were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
