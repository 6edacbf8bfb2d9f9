/*
 * Runs a single scratch-card level: the title is set from resources and the layout's
 * ScratchImageView reports completion through its listener. That listener is the fragment's only
 * path to the answer: it plays the sound with true, shows the move10 answer dialog, then calls
 * saveData.
 */
package com.sybelia.simplegamelibrary.fragment.move;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.ScratchImageView;
import com.sybelia.simplegamelibrary.databinding.FragmentMove10Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;

/**
 * Move10关  --- 刮刮卡
 */

public class Move10Fragment extends BaseFragment {
    private static final String TAG = Move10Fragment.class.getSimpleName();

    private FragmentMove10Binding mBinding;

    public Move10Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tipStr is the inherited field, filled in onCreate so it is set before any view exists;
        // the string is the move10 tip.
        tipStr = getString(R.string.move10_tip);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMove10Binding.inflate(inflater, container, false);

        mBinding.tvTitle.setText(inflater.getContext().getResources().getString(R.string.move10_title));
        // The listener is attached on every onCreateView, so a recreated view gets a new scratch
        // card with its own listener.
        mBinding.scratchimageview.setOnCompleteListener(new ScratchImageView.OnCompleteListener() {
            @Override
            public void complete(ScratchImageView view) {
                mMediaManager.playSound(true);
                showDialog(getString(R.string.move10_answer));
                saveData();
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; this level adds no back-press handling of its own.
        return false;
    }
}
