/*
 * Shows a ScratchImageView and ends the puzzle when that view reports completion through its
 * OnCompleteListener. The callback plays the sound with true, shows the move9 answer in a dialog
 * and calls saveData. When completion fires is decided inside ScratchImageView, not here.
 */
package com.sybelia.simplegamelibrary.fragment.move;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.ScratchImageView;
import com.sybelia.simplegamelibrary.databinding.FragmentMove9Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;

public class Move9Fragment extends BaseFragment{
    private static final String TAG = Move9Fragment.class.getSimpleName();
    private FragmentMove9Binding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.move9_tip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMove9Binding.inflate(inflater, container, false);
        mBinding.tvTitle.setText(inflater.getContext().getResources().getString(R.string.move9_title));
        // The listener is registered before the root is returned, so it is in place before any
        // touch can reach the scratch view.
        mBinding.scratchimageview.setOnCompleteListener(new ScratchImageView.OnCompleteListener() {
            @Override
            public void complete(ScratchImageView view) {
                mMediaManager.playSound(true);
                showDialog(getString(R.string.move9_answer));
                saveData();
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
