/*
 * Shows a dialog with a checkpoint number, an answer text, six pulsing image views and three
 * buttons: next level, back and share. newInstance packs the number and the answer into the
 * arguments. onCreateView fills in the texts, posts a task that starts one endless scale-and-fade
 * animation per image with a random delay, and connects the buttons to a PassClickEvent listener.
 * onStart then installs a dismiss listener that cancels whichever animations have started, so
 * stopping the animations depends on onStart having run before the dialog closes.
 */
package com.sybelia.simplegamelibrary.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.databinding.DialogPassBinding;

import java.util.Objects;
import java.util.Random;

public class PassDialog extends BaseDialog {
    private static final String TAG = PassDialog.class.getSimpleName();
    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private final static String PASSDIALOG_POINNUM = "passdialog_poinnum";
    private final static String PASSDIALOG_ANSWER = "passdialog_answer";
    /**
     * Kept as a field because the posted animation task runs after onCreateView has returned and
     * still needs the image views.
     */
    private DialogPassBinding mBinding;
    /**
     * One set per image view. Each stays null until the posted task runs; the dismiss listener
     * cancels whichever sets have been assigned.
     */
    private AnimatorSet mAnimatorSet1;
    private AnimatorSet mAnimatorSet2;
    private AnimatorSet mAnimatorSet3;
    private AnimatorSet mAnimatorSet4;
    private AnimatorSet mAnimatorSet5;
    private AnimatorSet mAnimatorSet6;

    /**
     * 新建一个PassDialog实例
     *
     * @param pointNum int
     * @param answer   String
     * @return PassDialog
     */
    public static PassDialog newInstance(int pointNum, String answer) {
        PassDialog dialog = new PassDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(PASSDIALOG_POINNUM, pointNum);
        bundle.putString(PASSDIALOG_ANSWER, answer);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dismiss listener is set on each start, so the looping animators always stop when the
        // dialog closes; they repeat forever and would otherwise keep running. It hands on to the
        // fragment's own onDismiss, which removes it and tells the listener how it closed.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PassDialog.this.onDismiss(dialog);
                cancelAnimator(mAnimatorSet1);
                cancelAnimator(mAnimatorSet2);
                cancelAnimator(mAnimatorSet3);
                cancelAnimator(mAnimatorSet4);
                cancelAnimator(mAnimatorSet5);
                cancelAnimator(mAnimatorSet6);
            }
        });
    }

    //取消动画
    private void cancelAnimator(AnimatorSet animatorSet) {
        // Null when the posted task has not run yet, for example if the dialog closes before the
        // UI thread reaches it.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DialogPassBinding.inflate(inflater, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so arguments without a number show
            // checkpoint 0.
            int pointNum = arguments.getInt(PASSDIALOG_POINNUM);
            String answer = arguments.getString(PASSDIALOG_ANSWER);
            // Formats the checkpoint_text resource with the number as a string argument; for
            // example, pointNum 5 is passed as "5". requireNonNull throws if the fragment has no
            // context at this point.
            mBinding.tvCheckpointNum.setText(Objects.requireNonNull(getContext()).getResources().getString(R.string.checkpoint_text, String.valueOf(pointNum)));
            mBinding.tvAnswer.setText(answer);
        }
        // Posted to the root so the animations start in a later UI-thread message, after the view
        // returned below is in place; the six fields are assigned only then.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // nextInt(500) + 100 gives a start delay from 100 to 599 ms, so the six images
                // begin out of step; for example, a draw of 250 delays this one by 350 ms. Each
                // image also gets a different interpolator curve.
                mAnimatorSet1 = startAnimator(mBinding.ivStart1, new Random().nextInt(500) + 100, new LinearInterpolator());
                mAnimatorSet2 = startAnimator(mBinding.ivStart2, new Random().nextInt(500) + 100, new AccelerateInterpolator());
                mAnimatorSet3 = startAnimator(mBinding.ivStart3, new Random().nextInt(500) + 100, new DecelerateInterpolator());
                mAnimatorSet4 = startAnimator(mBinding.ivStart4, new Random().nextInt(500) + 100, new OvershootInterpolator());
                mAnimatorSet5 = startAnimator(mBinding.ivStart5, new Random().nextInt(500) + 100, new AccelerateDecelerateInterpolator());
                mAnimatorSet6 = startAnimator(mBinding.ivStart6, new Random().nextInt(500) + 100, new AnticipateInterpolator());
            }
        });

        mBinding.btnNextLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the other two buttons, the listener is notified only when it is a
                // PassClickEvent. dismiss() then closes the dialog, which fires the dismiss
                // listener set in onStart and cancels the animations.
                if (mOnclcikListener != null && mOnclcikListener instanceof PassClickEvent) {
                    ((PassClickEvent) mOnclcikListener).nextLevel(PassDialog.this);
                }
                isBackKeyPress = false;
                dismiss();
            }
        });

        mBinding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclcikListener != null && mOnclcikListener instanceof PassClickEvent) {
                    ((PassClickEvent) mOnclcikListener).back(PassDialog.this);
                }
                isBackKeyPress = false;
                dismiss();
            }
        });

        mBinding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclcikListener != null && mOnclcikListener instanceof PassClickEvent) {
                    ((PassClickEvent) mOnclcikListener).share(PassDialog.this);
                }
                isBackKeyPress = false;
                dismiss();
            }
        });

        return mBinding.getRoot();
    }

    /**
     * Builds an endless pulse on target: scaleX, scaleY and alpha each move from 1.0 to 0.2 and
     * back to 1.0 per cycle, all three in step. It starts the pulse at once and returns the set so
     * the caller can cancel it later.
     */
    private AnimatorSet startAnimator(View target, long startDelay, TimeInterpolator interpolator) {
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.2f, 1.0f);
        objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE plays the path backwards on alternate cycles, which looks the same for this
        // symmetric path; INFINITE keeps the animation repeating until cancel() is called.
        objectAnimator1.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.2f, 1.0f);
        objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator2.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0.2f, 1.0f);
        objectAnimator3.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator3.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator3);
        // Duration and interpolator set on the AnimatorSet override those of its children, so
        // every cycle of all three properties lasts 2000 ms and follows the given curve.
        animatorSet.setDuration(2000);
        animatorSet.setInterpolator(interpolator);
        // The start delay applies once to the whole set; the repeats of the child animators then
        // follow one another with no further delay.
        animatorSet.setStartDelay(startDelay);
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Listener type for the three buttons; each callback receives this dialog before dismiss() is
     * called.
     */
    public static abstract class PassClickEvent implements BaseDialog.OnclcikListener {
        public abstract void nextLevel(PassDialog dialog);

        public abstract void back(PassDialog dialog);

        public abstract void share(PassDialog dialog);
    }
}
