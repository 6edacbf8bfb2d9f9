/*
 * Builds the dialog's view from its binding and wires five views to a single listener. The
 * listener picks the matching TimeOutClickEvent method by the clicked view's id, marks the close
 * as not from the back key, and dismisses. BaseDialog's onDismiss then reports isBackKeyPress
 * false.
 */
package com.sybelia.simplegamelibrary.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.databinding.DialogTimeOutBinding;

/**
 * Shown when a level's time runs out: skip the level, restart it, go back or share; each button
 * tells a TimeOutClickEvent listener and closes the dialog.
 */
public class TimeOutDialog extends BaseDialog {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogTimeOutBinding binding = DialogTimeOutBinding.inflate(inflater, container, false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener that is not a TimeOutClickEvent gets no button callback, yet the
                // dialog still closes and, if set, hears dismiss with isBackKeyPress false.
                if (mOnclcikListener instanceof TimeOutClickEvent) {
                    TimeOutClickEvent event = (TimeOutClickEvent) mOnclcikListener;
                    int id = v.getId();
                    if (id == R.id.tv_skip_this_level) {
                        event.skipLevel(TimeOutDialog.this);
                    } else if (id == R.id.tv_restart) {
                        event.restart(TimeOutDialog.this);
                    } else if (id == R.id.ibtn_cancel) {
                        event.cancel(TimeOutDialog.this);
                    } else if (id == R.id.btn_back) {
                        event.back(TimeOutDialog.this);
                    } else {
                        // Of the wired views, only btnShare reaches this branch.
                        event.share(TimeOutDialog.this);
                    }
                }
                // Must be cleared before dismiss(), because onDismiss reads it to tell the
                // listener how the dialog closed.
                isBackKeyPress = false;
                dismiss();
            }
        };
        binding.tvSkipThisLevel.setOnClickListener(listener);
        binding.tvRestart.setOnClickListener(listener);
        binding.ibtnCancel.setOnClickListener(listener);
        binding.btnBack.setOnClickListener(listener);
        binding.btnShare.setOnClickListener(listener);
        return binding.getRoot();
    }

    /**
     * Being abstract, it leaves dismiss from OnclcikListener to subclasses, as well as these five
     * methods.
     */
    public static abstract class TimeOutClickEvent implements BaseDialog.OnclcikListener {
        public abstract void skipLevel(TimeOutDialog dialog);

        public abstract void restart(TimeOutDialog dialog);

        public abstract void cancel(TimeOutDialog dialog);

        public abstract void back(TimeOutDialog dialog);

        public abstract void share(TimeOutDialog dialog);
    }
}
