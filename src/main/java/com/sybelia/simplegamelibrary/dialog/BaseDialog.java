package com.sybelia.simplegamelibrary.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

/**
 * The game's dialogs: a borderless window whose listener hears of every close, and whether the
 * back key made it.
 */
public class BaseDialog extends DialogFragment {

    /**
     * Protected so subclasses can test its type against their own event classes, as TimeOutDialog
     * does.
     */
    protected OnclcikListener mOnclcikListener;
    /**
     * Stays true unless a button closes the dialog, so a close with it still set came from the
     * back key.
     */
    protected boolean isBackKeyPress = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar goes.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog exists only by then. Touches outside do not close it,
        // so only a button, the back key or code can.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called on every close. A dismiss() from code that leaves isBackKeyPress set is reported
        // as a back-key close.
        if (mOnclcikListener != null) {
            mOnclcikListener.dismiss(this, isBackKeyPress);
        }
    }

    public void setOnclcikListener(OnclcikListener onclcikListener) {
        mOnclcikListener = onclcikListener;
    }

    public interface OnclcikListener {
        /**
         * @param isBackKeyPress true when the back key closed the dialog
         */
        void dismiss(BaseDialog dialog, boolean isBackKeyPress);
    }
}
