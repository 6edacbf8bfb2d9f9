/*
 * Runs a pick-the-right-number puzzle on eight white text views tagged 1 to 8, each showing a
 * fixed number at a fixed text size and spot. Tapping the view tagged 8 plays the success sound
 * and, after 300 ms, shows the answer dialog and saves. Any other tag plays the failure sound,
 * vibrates and hides the mark again.
 */
package com.sybelia.simplegamelibrary.fragment.number;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseCustomFragment;

public class Number14Fragment extends BaseCustomFragment {
	private static final String TAG = Number14Fragment.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tipStr=getString(R.string.number14_tip);
		viewNum=8;
		titleResid=R.string.number14_title;
	}

	@Override
	protected void addView() {
		// super.addView is not called, so only these eight views are added here, each forwarding
		// its click to onClickEvent with its Integer tag.
		for (int i = 1; i <= viewNum; i++) {
			CustomTextView  textView = new CustomTextView(getContext());
			textView.setTextColor(Color.WHITE);
			textView.setShowGradient(false);
			textView.setShowStroke(false);
			textView.setTypefacePath("FZPWK.TTF");
			textView.setTag(i);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickEvent(v);
				}
			});
			mBinding.flContainer.addView(textView);
		}
	}

	@Override
	protected void updataPositions() {
		super.updataPositions();
		// Arguments are left and top in design units, the text size, and the number shown; tag 8
		// shows 31 and is the only correct pick.
		updataPosition(mBinding.flContainer.findViewWithTag(1),213,44,27,24);
		updataPosition(mBinding.flContainer.findViewWithTag(2),109,124,27,12);
		updataPosition(mBinding.flContainer.findViewWithTag(3),276,101,55,99);
		updataPosition(mBinding.flContainer.findViewWithTag(4),202,178,37,66);
		updataPosition(mBinding.flContainer.findViewWithTag(5),57,232,53,32);
		updataPosition(mBinding.flContainer.findViewWithTag(6),155,293,53,45);
		updataPosition(mBinding.flContainer.findViewWithTag(7),31,385,31,56);
		updataPosition(mBinding.flContainer.findViewWithTag(8),229,345,79,31);
	}
	@Override
	protected void updataPosition(View view,int left,int top,int textSize,int number) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Positions are given on a 360 by 494 design grid and scaled to the container's current
		// size, multiplying before dividing to keep integer precision; for example, left 213 in a
		// 720-pixel-wide container becomes 426.
		layoutParams.leftMargin = (left * mBinding.flContainer.getWidth() / 360);
		layoutParams.topMargin = (top * mBinding.flContainer.getHeight() / 494);
		TextView textView=(TextView) view;
		textView.setTextSize(textSize);
		textView.setText(String.valueOf(number));
		view.setLayoutParams(layoutParams);
	}

	@Override
	protected void onClickEvent(View view) {
		super.onClickEvent(view);
		mImageView.setTranslationX(view.getRight() - view.getWidth() / 2F);
		mImageView.setTranslationY(view.getBottom() - view.getHeight() / 2F);
		mImageView.bringToFront();
		mImageView.setVisibility(View.VISIBLE);
		// The tag is the Integer set in addView, so the unboxing cast succeeds; it is compared
		// with viewNum, which is 8.
		if ((int)view.getTag()==viewNum) {
			mMediaManager.playSound(true);
			mImageView.setBackgroundResource(R.mipmap.ok);
			mImageView.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!isAdded()) return;
					showDialog(getString(R.string.number14_answer));
					saveData();
				}
			},300);
		}else{
			mImageView.setBackgroundResource(R.mipmap.x);
			mMediaManager.playSound(false);
			mMediaManager.vibrateOnce();
			mImageView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mImageView.setVisibility(View.GONE);
				}
			},300);
		}
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
