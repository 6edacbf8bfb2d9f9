/*
 * Runs an ordering puzzle over three rotated images tagged 1 to 3. The first tap on an image
 * records its tag and brings it forward. It also reveals a red circle badge tagged "bg" plus that
 * tag, numbered with the tap order. Once three different images are picked, the index resets and a
 * mark appears at the last tapped image. Only the order 1, 2, 3 succeeds, showing the answer
 * dialog and saving after 300 ms; any other order signals failure and then hides the mark and all
 * badges.
 */
package com.sybelia.simplegamelibrary.fragment.number;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseCustomFragment;

public class Number15Fragment extends BaseCustomFragment {

	private static final String TAG = Number15Fragment.class.getSimpleName();
	private int currentindex;
	/**
	 * Tags of the current round in tap order; only the first currentindex entries are meaningful.
	 */
	private int[] pickNums=new int[3];

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tipStr=getString(R.string.number15_tip);
		viewNum=3;
		titleResid=R.string.number15_title;
		iconNamePrefix="icon_num15_img";
	}

	@Override
	protected void addView() {
		super.addView();
		for (int i = 1; i <= 3; i++) {
			CustomTextView  textView = new CustomTextView(getContext());
			textView.setTextColor(Color.WHITE);
			textView.setBackgroundResource(R.drawable.circle_red);
			textView.setShowGradient(false);
			textView.setShowStroke(false);
			textView.setTypefacePath("FZPWK.TTF");
			// String tags keep these badges apart from the Integer-tagged images, since
			// findViewWithTag matches by equals.
			textView.setTag("bg"+i);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);
			textView.setText(String.valueOf(i));
			textView.setVisibility(View.GONE);
			mBinding.flContainer.addView(textView);
		}
	}

	@Override
	protected void updataPositions() {
		super.updataPositions();
		View view1 = mBinding.flContainer.findViewWithTag(1);
		updataPosition(view1,180,79,107,160);
		View view2 = mBinding.flContainer.findViewWithTag(2);
		updataPosition(view2,126,104,107,160);
		View view3 = mBinding.flContainer.findViewWithTag(3);
		updataPosition(view3,60,86,107,160);
		view1.setRotation(14);
		view2.setRotation(-173);
		view3.setRotation(-21);
		updataPosition(mBinding.flContainer.findViewWithTag("bg1"),250,100);
		updataPosition(mBinding.flContainer.findViewWithTag("bg2"),160,104);
		updataPosition(mBinding.flContainer.findViewWithTag("bg3"),60,100);
	}
	/**
	 * Overload for the badges that sets only the margins, scaled from a 360 by 494 design grid to
	 * the container's size, and leaves them at wrap-content size.
	 */
	protected void updataPosition(TextView view,int left,int top) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = (left * mBinding.flContainer.getWidth() / 360);
		layoutParams.topMargin = (top * mBinding.flContainer.getHeight() / 494);
		view.setLayoutParams(layoutParams);
	}

	@Override
	protected void onClickEvent(View view) {
		super.onClickEvent(view);
		int tag = (int) view.getTag();
		// Repeated taps on an already picked image are ignored, so a round always ends with three
		// different tags.
		if (currentindex < pickNums.length&&!hasValue(tag)) {
			view.bringToFront();
			pickNums[currentindex]=tag;
			currentindex++;
			TextView textView=mBinding.flContainer.findViewWithTag("bg" + tag);
			// currentindex has already been incremented, so it is the 1-based tap position;
			// tapping image 2 first labels bg2 with 1.
			textView.setText(String.valueOf(currentindex));
			textView.setVisibility(View.VISIBLE);
			textView.bringToFront();
		}
		if (currentindex==pickNums.length) {
			currentindex=0;
			mImageView.setTranslationX(view.getRight() - view.getWidth() / 2F);
			mImageView.setTranslationY(view.getBottom() - view.getHeight() / 2F);
			mImageView.bringToFront();
			mImageView.setVisibility(View.VISIBLE);
			if (pickNums[0]==1&&pickNums[1]==2&&pickNums[2]==3) {
				mMediaManager.playSound(true);
				mImageView.setBackgroundResource(R.mipmap.ok);
				mImageView.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!isAdded()) return;
						showDialog(getString(R.string.number15_answer));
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
						mBinding.flContainer.findViewWithTag("bg1").setVisibility(View.GONE);
						mBinding.flContainer.findViewWithTag("bg2").setVisibility(View.GONE);
						mBinding.flContainer.findViewWithTag("bg3").setVisibility(View.GONE);
					}
				},300);
			}
		}
	}
	private boolean hasValue(int value){
		// Only entries from this round are scanned, so tags left in the array from an earlier
		// round do not block a pick.
		for (int i = 0; i < currentindex; i++) {
			if (pickNums[i]==value) {
				return true;
			}
 		}
		return false;
	}
	@Override
	public boolean onBackPressed() {
		return false;
	}

}
