/*
 * Binds the combined date-and-time layout, whose LinearLayout root holds a DateWheelLayout and a
 * TimeWheelLayout, and exposes both as fields. The inflate overloads load that layout, optionally
 * add it to a parent and pass it to bind. bind resolves the two children by id, or throws if
 * either is absent.
 */
package com.github.gzuliyujiang.wheelpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.R;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public final class WheelPickerDatimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateWheelLayout wheelPickerDateWheel;

  @NonNull
  public final TimeWheelLayout wheelPickerTimeWheel;

  /**
   * Reachable only from bind, once both children have been found.
   */
  private WheelPickerDatimeBinding(@NonNull LinearLayout rootView,
      @NonNull DateWheelLayout wheelPickerDateWheel,
      @NonNull TimeWheelLayout wheelPickerTimeWheel) {
    this.rootView = rootView;
    this.wheelPickerDateWheel = wheelPickerDateWheel;
    this.wheelPickerTimeWheel = wheelPickerTimeWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerDatimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerDatimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot false makes inflate return the layout's own root, which bind casts below; parent
    // supplies only layout params here.
    View root = inflater.inflate(R.layout.wheel_picker_datime, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerDatimeBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is missing.
    String missingId;
    // Each lookup sets missingId before searching, so the message names the first missing child.
    missingId: {
      missingId = "wheelPickerDateWheel";
      DateWheelLayout wheelPickerDateWheel = rootView.findViewById(R.id.wheel_picker_date_wheel);
      if (wheelPickerDateWheel == null) {
        break missingId;
      }

      missingId = "wheelPickerTimeWheel";
      TimeWheelLayout wheelPickerTimeWheel = rootView.findViewById(R.id.wheel_picker_time_wheel);
      if (wheelPickerTimeWheel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new WheelPickerDatimeBinding((LinearLayout) rootView, wheelPickerDateWheel,
          wheelPickerTimeWheel);
    }
    // Reached only via break; missingId names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
