/*
 * Wraps the date picker layout and exposes its root plus a label and a NumberWheelView for each of
 * day, month and year as typed fields. Both inflate overloads end in bind, which looks up each
 * child by resource id in a fixed order. bind either builds the holder or throws, naming the first
 * child it could not find. The constructor is private and only bind calls it, so every field of a
 * returned instance is non-null and never reassigned.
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
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;

public final class WheelPickerDateBinding implements ViewBinding {
  /**
   * This is the view passed to bind, held as a LinearLayout because bind casts it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wheelPickerDateDayLabel;

  @NonNull
  public final NumberWheelView wheelPickerDateDayWheel;

  @NonNull
  public final TextView wheelPickerDateMonthLabel;

  @NonNull
  public final NumberWheelView wheelPickerDateMonthWheel;

  @NonNull
  public final TextView wheelPickerDateYearLabel;

  @NonNull
  public final NumberWheelView wheelPickerDateYearWheel;

  /**
   * Only bind calls this, after every lookup has returned a view, so each argument is already
   * known to be non-null.
   */
  private WheelPickerDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wheelPickerDateDayLabel, @NonNull NumberWheelView wheelPickerDateDayWheel,
      @NonNull TextView wheelPickerDateMonthLabel,
      @NonNull NumberWheelView wheelPickerDateMonthWheel,
      @NonNull TextView wheelPickerDateYearLabel,
      @NonNull NumberWheelView wheelPickerDateYearWheel) {
    this.rootView = rootView;
    this.wheelPickerDateDayLabel = wheelPickerDateDayLabel;
    this.wheelPickerDateDayWheel = wheelPickerDateDayWheel;
    this.wheelPickerDateMonthLabel = wheelPickerDateMonthLabel;
    this.wheelPickerDateMonthWheel = wheelPickerDateMonthWheel;
    this.wheelPickerDateYearLabel = wheelPickerDateYearLabel;
    this.wheelPickerDateYearWheel = wheelPickerDateYearWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; after inflate it is the top view of the
    // freshly inflated layout.
    return rootView;
  }

  @NonNull
  public static WheelPickerDateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the root gets no layout params from any container and
    // is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is always false, so inflate returns the layout's own root rather than parent,
    // which bind needs; parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.wheel_picker_date, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups search the same view tree either way.
    return bind(root);
  }

  @NonNull
  public static WheelPickerDateBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "wheelPickerDateDayLabel";
      // The layout must declare this id on a TextView; another type throws
      // ClassCastException rather than the missing-view error.
      TextView wheelPickerDateDayLabel = rootView.findViewById(R.id.wheel_picker_date_day_label);
      // A null result means no view with this id exists in rootView or its descendants, so the
      // remaining lookups are skipped.
      if (wheelPickerDateDayLabel == null) {
        break missingId;
      }

      missingId = "wheelPickerDateDayWheel";
      NumberWheelView wheelPickerDateDayWheel = rootView.findViewById(R.id.wheel_picker_date_day_wheel);
      if (wheelPickerDateDayWheel == null) {
        break missingId;
      }

      missingId = "wheelPickerDateMonthLabel";
      TextView wheelPickerDateMonthLabel = rootView.findViewById(R.id.wheel_picker_date_month_label);
      if (wheelPickerDateMonthLabel == null) {
        break missingId;
      }

      missingId = "wheelPickerDateMonthWheel";
      NumberWheelView wheelPickerDateMonthWheel = rootView.findViewById(R.id.wheel_picker_date_month_wheel);
      if (wheelPickerDateMonthWheel == null) {
        break missingId;
      }

      missingId = "wheelPickerDateYearLabel";
      TextView wheelPickerDateYearLabel = rootView.findViewById(R.id.wheel_picker_date_year_label);
      if (wheelPickerDateYearLabel == null) {
        break missingId;
      }

      missingId = "wheelPickerDateYearWheel";
      NumberWheelView wheelPickerDateYearWheel = rootView.findViewById(R.id.wheel_picker_date_year_wheel);
      if (wheelPickerDateYearWheel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException before an instance is made.
      return new WheelPickerDateBinding((LinearLayout) rootView, wheelPickerDateDayLabel,
          wheelPickerDateDayWheel, wheelPickerDateMonthLabel, wheelPickerDateMonthWheel,
          wheelPickerDateYearLabel, wheelPickerDateYearWheel);
    }
    // Reached only via break, so missingId names the first view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
