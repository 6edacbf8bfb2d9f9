/*
 * Runs a numeric-answer puzzle screen. The subclass sets titleResid, answer and answerResid before
 * the view is created. onViewCreated then shows the title and binds the custom keyboard to the
 * input field, and the keyboard's OK key compares the typed text with answer. A match plays the
 * success sound, shows the ok mark and, 300 ms later, opens a dialog with the answerResid text and
 * calls saveData. A mismatch shows the x mark, plays the failure sound, vibrates and hides the
 * mark after 300 ms.
 */
package com.sybelia.simplegamelibrary.fragment.basefragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomKeyboard;
import com.sybelia.simplegamelibrary.databinding.FragmentNumber1Binding;
import com.sybelia.simplegamelibrary.utils.DoubleClickUtils;

import java.util.Objects;

public class BaseNumFragment extends BaseFragment {

    protected int titleResid;
    protected FragmentNumber1Binding mBinding;
    /**
     * Expected value, matched as its decimal string: for answer 12 only the text "12" counts, not
     * "012" or " 12".
     */
    protected int answer;
    protected int answerResid;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentNumber1Binding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.tvTitle.setText(getString(titleResid));
        mBinding.customkeyboard.attachTo(getActivity(), mBinding.edtInput);
        Typeface typeface = Typeface.createFromAsset(
                Objects.requireNonNull(getContext()).getAssets(), "FZPWK.TTF");//生成字体
        mBinding.edtInput.setTypeface(typeface);

        mBinding.customkeyboard.setOnOkClick(new CustomKeyboard.OnOkClick() {
            @Override
            public void onOkClick() {
                // Presses that DoubleClickUtils.isDoubleClick(300) flags are dropped before any
                // mark, sound or vibration is produced.
                if (DoubleClickUtils.isDoubleClick(300)) return;
                mBinding.ivSelectState.setVisibility(View.VISIBLE);
                if (TextUtils.equals(mBinding.edtInput.getText(), String.valueOf(answer))) {
                    mMediaManager.playSound(true);
                    mBinding.ivSelectState.setBackgroundResource(R.mipmap.ok);
                    mBinding.ivSelectState.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The 300 ms delay can outlast the fragment, and getString needs an
                            // attached fragment, so a detached one skips both the dialog and the
                            // save.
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

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
