/*
 * Binds the linkage picker layout, whose FrameLayout root holds three labelled WheelView columns
 * and a ProgressBar, and exposes each child as a typed field. inflate loads the layout, optionally
 * adds it to a parent and hands it to bind. bind resolves the seven children by id in a fixed
 * order and returns a holder only when all are found; otherwise it throws, naming the first one
 * absent. All fields of an instance are therefore non-null and never reassigned.
 */
package com.github.gzuliyujiang.wheelpicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.R;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public final class WheelPickerLinkageBinding implements ViewBinding {
  /**
   * Held as FrameLayout, unlike the LinearLayout roots of the document's other bindings, because
   * bind casts the root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView wheelPickerLinkageFirstLabel;

  @NonNull
  public final WheelView wheelPickerLinkageFirstWheel;

  /**
   * The loading indicator is required just like the wheels; a layout without it makes bind throw.
   */
  @NonNull
  public final ProgressBar wheelPickerLinkageLoading;

  @NonNull
  public final TextView wheelPickerLinkageSecondLabel;

  @NonNull
  public final WheelView wheelPickerLinkageSecondWheel;

  @NonNull
  public final TextView wheelPickerLinkageThirdLabel;

  @NonNull
  public final WheelView wheelPickerLinkageThirdWheel;

  /**
   * Only bind calls this, after all seven lookups returned non-null views.
   */
  private WheelPickerLinkageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView wheelPickerLinkageFirstLabel,
      @NonNull WheelView wheelPickerLinkageFirstWheel,
      @NonNull ProgressBar wheelPickerLinkageLoading,
      @NonNull TextView wheelPickerLinkageSecondLabel,
      @NonNull WheelView wheelPickerLinkageSecondWheel,
      @NonNull TextView wheelPickerLinkageThirdLabel,
      @NonNull WheelView wheelPickerLinkageThirdWheel) {
    this.rootView = rootView;
    this.wheelPickerLinkageFirstLabel = wheelPickerLinkageFirstLabel;
    this.wheelPickerLinkageFirstWheel = wheelPickerLinkageFirstWheel;
    this.wheelPickerLinkageLoading = wheelPickerLinkageLoading;
    this.wheelPickerLinkageSecondLabel = wheelPickerLinkageSecondLabel;
    this.wheelPickerLinkageSecondWheel = wheelPickerLinkageSecondWheel;
    this.wheelPickerLinkageThirdLabel = wheelPickerLinkageThirdLabel;
    this.wheelPickerLinkageThirdWheel = wheelPickerLinkageThirdWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root already typed as FrameLayout, so callers can use it as a container without
    // casting.
    return rootView;
  }

  @NonNull
  public static WheelPickerLinkageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerLinkageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot stays false so the returned view is the layout root that bind expects; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.wheel_picker_linkage, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerLinkageBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "wheelPickerLinkageFirstLabel";
      TextView wheelPickerLinkageFirstLabel = rootView.findViewById(R.id.wheel_picker_linkage_first_label);
      if (wheelPickerLinkageFirstLabel == null) {
        break missingId;
      }

      missingId = "wheelPickerLinkageFirstWheel";
      WheelView wheelPickerLinkageFirstWheel = rootView.findViewById(R.id.wheel_picker_linkage_first_wheel);
      if (wheelPickerLinkageFirstWheel == null) {
        break missingId;
      }

      missingId = "wheelPickerLinkageLoading";
      // A view under this id that is not a ProgressBar fails with ClassCastException here instead
      // of the missing-view error.
      ProgressBar wheelPickerLinkageLoading = rootView.findViewById(R.id.wheel_picker_linkage_loading);
      if (wheelPickerLinkageLoading == null) {
        break missingId;
      }

      missingId = "wheelPickerLinkageSecondLabel";
      TextView wheelPickerLinkageSecondLabel = rootView.findViewById(R.id.wheel_picker_linkage_second_label);
      if (wheelPickerLinkageSecondLabel == null) {
        break missingId;
      }

      missingId = "wheelPickerLinkageSecondWheel";
      WheelView wheelPickerLinkageSecondWheel = rootView.findViewById(R.id.wheel_picker_linkage_second_wheel);
      if (wheelPickerLinkageSecondWheel == null) {
        break missingId;
      }

      missingId = "wheelPickerLinkageThirdLabel";
      TextView wheelPickerLinkageThirdLabel = rootView.findViewById(R.id.wheel_picker_linkage_third_label);
      if (wheelPickerLinkageThirdLabel == null) {
        break missingId;
      }

      missingId = "wheelPickerLinkageThirdWheel";
      WheelView wheelPickerLinkageThirdWheel = rootView.findViewById(R.id.wheel_picker_linkage_third_wheel);
      if (wheelPickerLinkageThirdWheel == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new WheelPickerLinkageBinding((FrameLayout) rootView, wheelPickerLinkageFirstLabel,
          wheelPickerLinkageFirstWheel, wheelPickerLinkageLoading, wheelPickerLinkageSecondLabel,
          wheelPickerLinkageSecondWheel, wheelPickerLinkageThirdLabel, wheelPickerLinkageThirdWheel);
    }
    // Reached only via break, with missingId set to the missing view's field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
