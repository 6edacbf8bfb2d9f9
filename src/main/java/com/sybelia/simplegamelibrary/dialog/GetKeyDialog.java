/*
 * Offers three action buttons (watch video, share to WeChat, share to QQ) plus a cancel button.
 * Each action button calls the matching GetKeyClickEvent method when a listener of that type is
 * registered, then clears isBackKeyPress and dismisses the dialog. The cancel button only
 * dismisses.
 */
package com.sybelia.simplegamelibrary.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.databinding.DialogKeyGetBinding;

public class GetKeyDialog extends BaseDialog {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        DialogKeyGetBinding binding = DialogKeyGetBinding.inflate(inflater, container, false);
        binding.tvWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the flag reset and dismiss(), so the listener receives
                // the dialog while it is still showing; listeners of any other type are skipped.
                if (mOnclcikListener != null && mOnclcikListener instanceof GetKeyClickEvent) {
                    ((GetKeyClickEvent) mOnclcikListener).watchTV(GetKeyDialog.this);
                }
                isBackKeyPress = false;
                dismiss();
            }
        });

        binding.tvShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same order as the video button (notify, clear the flag, dismiss) but
                // calls shareWechat.
                if (mOnclcikListener != null && mOnclcikListener instanceof GetKeyClickEvent) {
                    ((GetKeyClickEvent) mOnclcikListener).shareWechat(GetKeyDialog.this);
                }

                isBackKeyPress = false;
                dismiss();

            }
        });

        binding.tvShareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclcikListener != null && mOnclcikListener instanceof GetKeyClickEvent) {
                    ((GetKeyClickEvent) mOnclcikListener).shareQQ(GetKeyDialog.this);
                }

                isBackKeyPress = false;
                dismiss();

            }
        });

        // Unlike the other three buttons, this one calls no listener method and leaves
        // isBackKeyPress unchanged before dismissing.
        binding.ibtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return binding.getRoot();
    }

    /**
     * Declares one abstract method per action button, so a subclass must implement all three even
     * if it handles only one.
     */
    public static abstract class GetKeyClickEvent implements BaseDialog.OnclcikListener {
        public abstract void watchTV(GetKeyDialog dialog);

        public abstract void shareWechat(GetKeyDialog dialog);

        public abstract void shareQQ(GetKeyDialog dialog);
    }
}
