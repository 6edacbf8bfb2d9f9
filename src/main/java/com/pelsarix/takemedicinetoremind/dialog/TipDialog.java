/*
 * A reusable confirm dialog. newInstance packs a message and two optional button labels into the
 * fragment arguments, and onCreateView reads them back to fill the layout. onStart makes the
 * window full width with a transparent background. Either button first calls the optional
 * OnclcikListenr, oncacel for the left button and onRight for the right one, and then dismisses
 * the dialog, so the dialog closes whether or not a listener was set.
 */
package com.pelsarix.takemedicinetoremind.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.R;

import java.util.Objects;

public class TipDialog extends DialogFragment {
    /**
     * Read when a button is clicked, not when the view is built, so a listener set after show()
     * still gets the click. While it is null the buttons only dismiss.
     */
    private OnclcikListenr mOnclcikListenr;

    /**
     * Any of the three strings may be null. A null or empty button label keeps the layout's own
     * button text, as onCreateView shows.
     */
    public static TipDialog newInstance(String tip,String cancel,String yes) {
        Bundle args = new Bundle();
        TipDialog fragment = new TipDialog();
        args.putString("tipdialog_title",tip);
        args.putString("tipdialog_left_title",cancel);
        args.putString("tipdialog_right_title",yes);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onStart() {
        super.onStart();
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        Window window = Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);//设置点击 Dialog 外部任意区域不关闭 Dialog
        DisplayMetrics metric = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(metric);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Full screen width and only as tall as the content. The transparent background set above
        // lets the layout draw its own edges.
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tip, container, false);
        TextView tv_messege = view.findViewById(R.id.tv_messege);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView btn_yes = view.findViewById(R.id.btn_yes);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String tipTitle = arguments.getString("tipdialog_title");
            tv_messege.setText(tipTitle);
            String left = arguments.getString("tipdialog_left_title");
            // The label is applied only when it is non-empty, so passing null keeps the default
            // text of the layout.
            if(!TextUtils.isEmpty(left))
                btn_cancel.setText(left);
            String rightTitle = arguments.getString("tipdialog_right_title");
            if(!TextUtils.isEmpty(rightTitle))
                btn_yes.setText(rightTitle);
        }
        //取消
        btn_cancel.setOnClickListener(v -> {
            if(mOnclcikListenr!=null)
                mOnclcikListenr.oncacel(this);
            // The callback runs before the dialog closes.
            dismiss();
        });
        //确定
        btn_yes.setOnClickListener(v -> {
            if(mOnclcikListenr!=null)
                mOnclcikListenr.onRight(this);
            dismiss();
        });
        return view;
    }

    public void setOnclcikListenr(OnclcikListenr onclcikListenr) {
        mOnclcikListenr = onclcikListenr;
    }

    /**
     * Both callbacks receive the dialog itself. Neither has to dismiss it, because the click
     * handlers already do that.
     */
    public interface OnclcikListenr {
        void oncacel(TipDialog dialog);

        void onRight(TipDialog dialog);
    }
}
