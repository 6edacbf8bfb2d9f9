/*
 * Binds the fragment_number1 layout. inflate builds the tree, and bind collects a ConstraintLayout
 * with ID container, a CustomKeyboard, an AppCompatEditText, an AppCompatImageView and a
 * CustomTextView title before calling the private constructor. container is looked up by ID like
 * the other views and is stored apart from rootView, which is what getRoot returns. Every
 * reference is final once bind returns.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomKeyboard;
import com.sybelia.simplegamelibrary.customview.CustomTextView;

public final class FragmentNumber1Binding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor. bind fills it with the view it was given, after
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomKeyboard customkeyboard;

  @NonNull
  public final AppCompatEditText edtInput;

  @NonNull
  public final AppCompatImageView ivSelectState;

  @NonNull
  public final CustomTextView tvTitle;

  private FragmentNumber1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CustomKeyboard customkeyboard,
      @NonNull AppCompatEditText edtInput, @NonNull AppCompatImageView ivSelectState,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.customkeyboard = customkeyboard;
    this.edtInput = edtInput;
    this.ivSelectState = ivSelectState;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumber1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumber1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is applied by addView below rather than by the inflater. A true flag with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.fragment_number1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumber1Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends the block.
    String missingId;
    missingId: {
      // Order matters only for reporting: missingId names the current lookup, so the
      // exception names the first absent view, starting with container.
      missingId = "container";
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "customkeyboard";
      CustomKeyboard customkeyboard = rootView.findViewById(R.id.customkeyboard);
      if (customkeyboard == null) {
        break missingId;
      }

      missingId = "edtInput";
      AppCompatEditText edtInput = rootView.findViewById(R.id.edt_input);
      if (edtInput == null) {
        break missingId;
      }

      missingId = "ivSelectState";
      AppCompatImageView ivSelectState = rootView.findViewById(R.id.iv_select_state);
      if (ivSelectState == null) {
        break missingId;
      }

      missingId = "tvTitle";
      CustomTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new FragmentNumber1Binding((ConstraintLayout) rootView, container, customkeyboard,
          edtInput, ivSelectState, tvTitle);
    }
    // For example, a layout without edt_input reports edtInput, after container and customkeyboard
    // were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
