/*
 * Shows a full-width date picker dialog and reports the outcome through one optional listener. The
 * confirm button passes the picker's year, month and day, the cancel button passes only the
 * dialog, and both then dismiss. Implementing the CancelAdapt marker from the AutoSize library
 * excludes this dialog from that library's screen adaptation.
 */
package com.pelsarix.takemedicinetoremind.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.R;

import java.util.Objects;

import me.jessyan.autosize.internal.CancelAdapt;

public class TimePickerDialog extends DialogFragment implements CancelAdapt {

    /**
     * Assigned in onCreateView and read only when the confirm button is clicked.
     */
    private DatePicker mDatePicker;

    @Override
    public void onStart() {
        super.onStart();
        //去掉dialog标题
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        // Same window setup as the other dialogs: transparent background, no dismissal on outside
        // touch, full width with the height wrapping the content.
        Window window = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow());
        //去除dialog背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击外部不可取消
        getDialog().setCanceledOnTouchOutside(false);
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_datepicker, container, false);
        mDatePicker = rootView.findViewById(R.id.datePicker);

        TextView cacel = rootView.findViewById(R.id.btn_cancel);
        TextView yesButton = rootView.findViewById(R.id.btn_yes);

        cacel.setOnClickListener(v -> {
            if (mOnclcikListenr!=null){
                mOnclcikListenr.oncacel(TimePickerDialog.this);
            }
            dismiss();
        });
        yesButton.setOnClickListener(v -> {
            if (mOnclcikListenr!=null){
                // DatePicker months are zero-based, so choosing the third month reports 2 and
                // callers add 1 when displaying it.
                mOnclcikListenr.onRight(TimePickerDialog.this, mDatePicker.getYear(),
                    mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
            }
            dismiss();
        });
        return rootView;
    }

    /**
     * When null, both buttons just dismiss the dialog.
     */
    private OnclcikListener mOnclcikListenr;

    public void setOnclcikListenr(OnclcikListener onclcikListenr) {
        mOnclcikListenr = onclcikListenr;
    }

    public interface OnclcikListener {
        void onRight( TimePickerDialog dialog,int year, int month, int day);

        /**
         * Called only from the cancel button, not when the dialog is closed by the back key or by
         * any other dismissal.
         */
        void oncacel( TimePickerDialog dialog);
    }

}
