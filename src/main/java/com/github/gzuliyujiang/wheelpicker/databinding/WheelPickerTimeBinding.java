/*
 * Binds the time picker layout, a LinearLayout root with a label and NumberWheelView for each of
 * hour, minute and second plus a meridiem WheelView, and exposes each as a field. inflate loads
 * the layout, optionally adds it to a parent and delegates to bind. bind resolves the seven
 * children by id in a fixed order. A holder is returned only when every lookup succeeds; otherwise
 * bind throws naming the first child not found, so all fields of an instance are non-null.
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
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class WheelPickerTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wheelPickerTimeHourLabel;

  @NonNull
  public final NumberWheelView wheelPickerTimeHourWheel;

  /**
   * The only wheel here without a matching label, yet bind still requires it to be present.
   */
  @NonNull
  public final WheelView wheelPickerTimeMeridiemWheel;

  @NonNull
  public final TextView wheelPickerTimeMinuteLabel;

  @NonNull
  public final NumberWheelView wheelPickerTimeMinuteWheel;

  @NonNull
  public final TextView wheelPickerTimeSecondLabel;

  @NonNull
  public final NumberWheelView wheelPickerTimeSecondWheel;

  /**
   * Called from bind alone, after all seven views were resolved.
   */
  private WheelPickerTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wheelPickerTimeHourLabel,
      @NonNull NumberWheelView wheelPickerTimeHourWheel,
      @NonNull WheelView wheelPickerTimeMeridiemWheel,
      @NonNull TextView wheelPickerTimeMinuteLabel,
      @NonNull NumberWheelView wheelPickerTimeMinuteWheel,
      @NonNull TextView wheelPickerTimeSecondLabel,
      @NonNull NumberWheelView wheelPickerTimeSecondWheel) {
    this.rootView = rootView;
    this.wheelPickerTimeHourLabel = wheelPickerTimeHourLabel;
    this.wheelPickerTimeHourWheel = wheelPickerTimeHourWheel;
    this.wheelPickerTimeMeridiemWheel = wheelPickerTimeMeridiemWheel;
    this.wheelPickerTimeMinuteLabel = wheelPickerTimeMinuteLabel;
    this.wheelPickerTimeMinuteWheel = wheelPickerTimeMinuteWheel;
    this.wheelPickerTimeSecondLabel = wheelPickerTimeSecondLabel;
    this.wheelPickerTimeSecondWheel = wheelPickerTimeSecondWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the inflated or passed-in root, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static WheelPickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachRoot false makes the call return the layout's own root, which bind needs to
    // cast; parent contributes layout params only.
    View root = inflater.inflate(R.layout.wheel_picker_time, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    // Binding after attaching means the same view tree is searched either way.
    return bind(root);
  }

  @NonNull
  public static WheelPickerTimeBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "wheelPickerTimeHourLabel";
      TextView wheelPickerTimeHourLabel = rootView.findViewById(R.id.wheel_picker_time_hour_label);
      if (wheelPickerTimeHourLabel == null) {
        break missingId;
      }

      missingId = "wheelPickerTimeHourWheel";
      NumberWheelView wheelPickerTimeHourWheel = rootView.findViewById(R.id.wheel_picker_time_hour_wheel);
      if (wheelPickerTimeHourWheel == null) {
        break missingId;
      }

      missingId = "wheelPickerTimeMeridiemWheel";
      // Typed WheelView, not NumberWheelView, so this view may be any WheelView in the layout.
      WheelView wheelPickerTimeMeridiemWheel = rootView.findViewById(R.id.wheel_picker_time_meridiem_wheel);
      if (wheelPickerTimeMeridiemWheel == null) {
        break missingId;
      }

      missingId = "wheelPickerTimeMinuteLabel";
      TextView wheelPickerTimeMinuteLabel = rootView.findViewById(R.id.wheel_picker_time_minute_label);
      if (wheelPickerTimeMinuteLabel == null) {
        break missingId;
      }

      missingId = "wheelPickerTimeMinuteWheel";
      NumberWheelView wheelPickerTimeMinuteWheel = rootView.findViewById(R.id.wheel_picker_time_minute_wheel);
      if (wheelPickerTimeMinuteWheel == null) {
        break missingId;
      }

      missingId = "wheelPickerTimeSecondLabel";
      TextView wheelPickerTimeSecondLabel = rootView.findViewById(R.id.wheel_picker_time_second_label);
      if (wheelPickerTimeSecondLabel == null) {
        break missingId;
      }

      missingId = "wheelPickerTimeSecondWheel";
      // This is the last lookup; if it succeeds, all seven views are ready for the constructor.
      NumberWheelView wheelPickerTimeSecondWheel = rootView.findViewById(R.id.wheel_picker_time_second_wheel);
      if (wheelPickerTimeSecondWheel == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root throws ClassCastException rather than
      // the missing-view error.
      return new WheelPickerTimeBinding((LinearLayout) rootView, wheelPickerTimeHourLabel,
          wheelPickerTimeHourWheel, wheelPickerTimeMeridiemWheel, wheelPickerTimeMinuteLabel,
          wheelPickerTimeMinuteWheel, wheelPickerTimeSecondLabel, wheelPickerTimeSecondWheel);
    }
    // Reached only via break, with missingId naming the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
