/*
 * Binds the single-column number picker layout, a LinearLayout root with one label and one
 * WheelView, and exposes them as fields. The inflate overloads load and optionally attach the
 * layout before calling bind. bind looks up the label, then the wheel, and throws naming whichever
 * is absent first.
 */
package com.github.gzuliyujiang.wheelpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.R;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class WheelPickerNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wheelPickerNumberLabel;

  @NonNull
  public final WheelView wheelPickerNumberWheel;

  /**
   * Reached only from bind once both lookups succeeded, so neither field is ever null.
   */
  private WheelPickerNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wheelPickerNumberLabel, @NonNull WheelView wheelPickerNumberWheel) {
    this.rootView = rootView;
    this.wheelPickerNumberLabel = wheelPickerNumberLabel;
    this.wheelPickerNumberWheel = wheelPickerNumberWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is false so inflate returns the layout root for bind; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.wheel_picker_number, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerNumberBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "wheelPickerNumberLabel";
      TextView wheelPickerNumberLabel = rootView.findViewById(R.id.wheel_picker_number_label);
      if (wheelPickerNumberLabel == null) {
        break missingId;
      }

      missingId = "wheelPickerNumberWheel";
      // Typed WheelView rather than NumberWheelView, so any WheelView under this id binds.
      WheelView wheelPickerNumberWheel = rootView.findViewById(R.id.wheel_picker_number_wheel);
      if (wheelPickerNumberWheel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new WheelPickerNumberBinding((LinearLayout) rootView, wheelPickerNumberLabel,
          wheelPickerNumberWheel);
    }
    // missingId names the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
