/*
 * Shows a prompt whose message text comes from the fragment arguments, with four buttons: watch
 * video, cancel, back and share. newInstance stores the title in the arguments, and onCreateView
 * reads it back into the text view. Each button calls the matching GetLifeClickEvent method when a
 * listener of that type is registered, then clears isBackKeyPress and dismisses the dialog.
 */
package com.sybelia.simplegamelibrary.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.databinding.DialogGetLifeBinding;

public class GetLifeDialog extends BaseDialog {


    /**
     * Bundle key under which newInstance stores the title and from which onCreateView reads it.
     */
    private final static String TIPDIALOG_TITLE = "tipdialog_title";
    private static final String TAG = GetLifeDialog.class.getSimpleName();

    /**
     * 新建一个GetLifeDialog实例
     *
     * @param title 提示内容
     * @return GetLifeDialog
     */
    public static GetLifeDialog newInstance(String title) {
        // The title travels in the arguments Bundle rather than a field, so it is still available
        // when the framework re-creates the fragment through its no-argument constructor.
        GetLifeDialog dialog = new GetLifeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TIPDIALOG_TITLE, title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        DialogGetLifeBinding binding = DialogGetLifeBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        // Arguments are null when the dialog was built with the plain constructor instead of
        // newInstance; the text view then keeps the text from its layout.
        if (arguments != null) {
            String title = arguments.getString(TIPDIALOG_TITLE);
            binding.appcompattextview.setText(title);
        }
        binding.tvWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four buttons follow the same order: notify the listener only if it is a
                // GetLifeClickEvent, reset the flag, then dismiss. The dialog closes whether or
                // not a listener ran.
                if (mOnclcikListener != null && mOnclcikListener instanceof GetLifeClickEvent) {
                    ((GetLifeClickEvent) mOnclcikListener).watchTv(GetLifeDialog.this);
                }
                isBackKeyPress = false;
                dismiss();
            }
        });

        binding.ibtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclcikListener != null && mOnclcikListener instanceof GetLifeClickEvent) {
                    ((GetLifeClickEvent) mOnclcikListener).cancel(GetLifeDialog.this);
                }
                isBackKeyPress = false;
                dismiss();
            }
        });

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclcikListener != null && mOnclcikListener instanceof GetLifeClickEvent) {
                    ((GetLifeClickEvent) mOnclcikListener).back(GetLifeDialog.this);
                }
                isBackKeyPress = false;
                dismiss();
            }
        });

        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclcikListener != null && mOnclcikListener instanceof GetLifeClickEvent) {
                    ((GetLifeClickEvent) mOnclcikListener).share(GetLifeDialog.this);
                }
                isBackKeyPress = false;
                dismiss();
            }
        });

        return binding.getRoot();
    }

    /**
     * Four abstract callbacks, one per button, each handed this dialog before it is dismissed.
     */
    public static abstract class GetLifeClickEvent implements BaseDialog.OnclcikListener {
        public abstract void watchTv(GetLifeDialog dialog);

        public abstract void cancel(GetLifeDialog dialog);

        public abstract void back(GetLifeDialog dialog);

        public abstract void share(GetLifeDialog dialog);
    }
}
