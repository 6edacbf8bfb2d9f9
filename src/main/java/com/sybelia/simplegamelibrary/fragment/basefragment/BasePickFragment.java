/*
 * Runs a pick-a-number puzzle screen where plus and minus buttons step the counter userAnswer
 * shown in tvAnswer, and OK compares that text with answer. Button taps post messages to a Handler
 * built in onResume around mCallback. A short press changes the counter once, while a long press
 * posts a message that re-sends itself every 300 ms until the finger lifts, the gesture is
 * cancelled or onPause clears the queue. The OK feedback matches the numeric screen: ok or x mark,
 * sound, vibration on a miss, and the answerResid dialog plus saveData after 300 ms on a hit.
 */
package com.sybelia.simplegamelibrary.fragment.basefragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.databinding.FragmentNumber9Binding;
import com.sybelia.simplegamelibrary.utils.DoubleClickUtils;

public class BasePickFragment extends BaseFragment {
    private static final String TAG = BasePickFragment.class.getSimpleName();

    protected FragmentNumber9Binding mBinding;
    protected int titleResid;
    protected int answer;
    protected int answerResid;
    /**
     * Counter the player steps; its start value is shown on view creation and it has no bounds, so
     * stepping down from 0 shows -1.
     */
    protected int userAnswer;

    public static final int SHORT_PRESS = 71;
    public static final int LONG_PRESS = 72;
    private Handler mHandler;
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == SHORT_PRESS) {
                // Pre-increment or pre-decrement updates userAnswer before it is displayed; arg1
                // of 1 turns 4 into 5, arg1 of 0 turns it into 3.
                mBinding.tvAnswer.setText(String.valueOf(msg.arg1 == 1 ? ++userAnswer : --userAnswer));
            }
            if (msg.what == LONG_PRESS) {
                mBinding.tvAnswer.setText(String.valueOf(msg.arg1 == 1 ? ++userAnswer : --userAnswer));
                // Re-posting the same what and arg1 after 300 ms keeps the repeat going: holding
                // add from 0 shows 1 at once, then 2, 3 and 4 at 300, 600 and 900 ms, until
                // removeMessages(LONG_PRESS) stops it.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(msg.what, msg.arg1, msg.arg2), 300);
            }
            return true;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentNumber9Binding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.tvTitle.setText(getString(titleResid));
        mBinding.tvAnswer.setText(String.valueOf(userAnswer));
        // addView is posted so it runs after the root's first layout pass, when subclasses can
        // read measured sizes.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                addView();
            }
        });
        addLessClickEvent(mBinding.ibtnAdd, 1);
        addLessClickEvent(mBinding.ibtnLess, 0);
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtils.isDoubleClick(300)) return;
                mBinding.ivSelectState.setVisibility(View.VISIBLE);
                // tvAnswer holds String.valueOf(userAnswer) after each step, so this compares the
                // counter with answer as decimal text.
                if (TextUtils.equals(mBinding.tvAnswer.getText(), String.valueOf(answer))) {
                    mMediaManager.playSound(true);
                    mBinding.ivSelectState.setBackgroundResource(R.mipmap.ok);
                    mBinding.ivSelectState.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delay can outlast the fragment, and getString needs an attached
                            // fragment, so a detached one skips the dialog and the save.
                            if (!isAdded()) return;
                            showDialog(getString(answerResid));
                            saveData();
                        }
                    }, 300);
                } else {
                    mBinding.ivSelectState.setBackgroundResource(R.mipmap.x);
                    mMediaManager.playSound(false);
                    mMediaManager.vibrateOnce();
                    mBinding.ivSelectState.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.ivSelectState.setVisibility(View.GONE);
                        }
                    }, 300);
                }
            }
        });
    }

    /**
     * Empty hook for subclasses, run once from the runnable posted in onViewCreated.
     */
    protected void addView() {

    }

    /**
     * 长按按钮连加
     */
    private void addLessClickEvent(AppCompatImageButton button, int arg1) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendMessage(mHandler.obtainMessage(SHORT_PRESS, arg1, 0));
            }
        });
        button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long click, so Android does not also fire the click
                // on release and the first step is not doubled.
                mHandler.sendMessage(mHandler.obtainMessage(LONG_PRESS, arg1, 0));
                return true;
            }
        });
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
                    // Lifting the finger or a parent taking the gesture stops the repeat. Returning
                    // false lets the click and long-click listeners still receive the event.
                    mHandler.removeMessages(LONG_PRESS);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Created once and reused across later resumes; it uses the main thread's looper because
        // onResume runs there.
        if (mHandler == null) {
            mHandler = new Handler(mCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mHandler != null) {
            // Clearing every pending message stops a running long-press repeat when the screen
            // pauses, so the counter does not keep moving in the background.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
