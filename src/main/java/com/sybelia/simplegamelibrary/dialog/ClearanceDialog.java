/*
 * Shows a one-button dialog whose OK button notifies a ClearanceClickEvent listener, if one is
 * registered, and then closes the dialog.
 */
package com.sybelia.simplegamelibrary.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.databinding.DialogClearanceBinding;

public class ClearanceDialog extends BaseDialog {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        DialogClearanceBinding binding = DialogClearanceBinding.inflate(inflater, container, false);

        binding.ibtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the instanceof check, only a listener of this subtype is notified;
                // any other OnclcikListener is ignored, but the dialog still closes.
                if (mOnclcikListener != null && mOnclcikListener instanceof ClearanceClickEvent) {
                    ((ClearanceClickEvent) mOnclcikListener).onRight(ClearanceDialog.this);
                }
                // Reset before dismiss() so the flag is already false while the dialog closes.
                isBackKeyPress = false;
                dismiss();
            }
        });

        return binding.getRoot();
    }

    /**
     * Type that callers register to receive the OK press; onRight is handed this dialog instance.
     */
    public static abstract class ClearanceClickEvent implements BaseDialog.OnclcikListener {
        public abstract void onRight(ClearanceDialog dialog);
    }
}
