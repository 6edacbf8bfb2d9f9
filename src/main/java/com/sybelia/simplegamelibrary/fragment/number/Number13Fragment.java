/*
 * Runs a tap-three-numbers puzzle over six inherited views tagged 1 to 6 placed at fixed spots.
 * Each tap maps the tag to a digit with getNum and appends it to an expression in a white text
 * view added near the container's top. After the third tap the index resets and a mark appears at
 * the last tapped view. A sum of 10 plays the success sound, then after 300 ms shows the answer
 * dialog and saves. Any other sum plays the failure sound, vibrates, then hides the mark and
 * clears the expression.
 */
package com.sybelia.simplegamelibrary.fragment.number;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseCustomFragment;

import java.text.MessageFormat;

public class Number13Fragment extends BaseCustomFragment {

	private static final String TAG = Number13Fragment.class.getSimpleName();
	/**
	 * Digits of the current round in tap order; values from an earlier round stay until
	 * overwritten.
	 */
	private int[] pickNums=new int[3];
	private int currentindex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tipStr=getString(R.string.number13_tip);
		viewNum=6;
		iconNamePrefix="icon_num13_img";
		titleResid=R.string.number13_title;
	}
	private CustomTextView mCustomTextView;
	@Override
	protected void addView() {
		super.addView();
		mCustomTextView = new CustomTextView(getContext());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity=Gravity.CENTER_HORIZONTAL;
		layoutParams.topMargin= (int) dp2px(16);
		mCustomTextView.setLayoutParams(layoutParams);
		mCustomTextView.setTextColor(Color.WHITE);
		mCustomTextView.setTextSize(24);
		mCustomTextView.setShowGradient(false);
		mCustomTextView.setShowStroke(false);
		mCustomTextView.setTypefacePath("HappyZcool.TTF");
		mBinding.flContainer.addView(mCustomTextView);
	}

	@Override
	protected void updataPositions() {
		super.updataPositions();
		updataPosition(mBinding.flContainer.findViewWithTag(1),38,48,84,84);
		updataPosition(mBinding.flContainer.findViewWithTag(2),242,69,68,71);
		updataPosition(mBinding.flContainer.findViewWithTag(3),127,163,73,76);
		updataPosition(mBinding.flContainer.findViewWithTag(4),267,196,52,58);
		updataPosition(mBinding.flContainer.findViewWithTag(5),43,308,69,70);
		updataPosition(mBinding.flContainer.findViewWithTag(6),192,323,50,66);
	}

	@Override
	protected void onClickEvent(View view) {
		super.onClickEvent(view);
		// There is no duplicate check, so tapping the same view twice counts its digit twice; tags
		// 1, 3, 3 give 6+2+2=10.
		if (currentindex < pickNums.length) {
			pickNums[currentindex]=getNum((Integer) view.getTag());
			if (currentindex==0) {
				mCustomTextView.setText(MessageFormat.format("{0}{1}",mCustomTextView.getText().toString(), pickNums[currentindex]));
			}else {//第一个后的位置加号
				mCustomTextView.setText(MessageFormat.format("{0}+{1}",mCustomTextView.getText().toString(), pickNums[currentindex]));
			}
			currentindex++;
		}
		if (currentindex==pickNums.length) {
			currentindex=0;
			// getRight minus half the width is the view's horizontal centre in the container, so
			// the mark's origin is set to the centre of the third tapped view.
			mImageView.setTranslationX(view.getRight() - view.getWidth() / 2F);
			mImageView.setTranslationY(view.getBottom() - view.getHeight() / 2F);
			mImageView.bringToFront();
			mImageView.setVisibility(View.VISIBLE);
			if (pickNums[0]+pickNums[1]+pickNums[2]==10) {
				mMediaManager.playSound(true);
				mImageView.setBackgroundResource(R.mipmap.ok);
				mImageView.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The delayed task can run after the fragment has been detached, so it
						// stops before getString and the dialog, which need an attached fragment.
						if (!isAdded()) return;
						showDialog(getString(R.string.number13_answer));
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
						mCustomTextView.setText("");
					}
				},300);
			}
		}
	}
	/**
	 * Maps a view tag to the digit drawn in that view; any tag outside 1 to 6 yields -1.
	 */
	private int getNum(int tag){
		int num=-1;
		switch (tag){
			case 1://6
				num=6;break;
			case 2://8
				num=8;break;
			case 3://2
				num=2;break;
			case 4://9
				num=9;break;
			case 5://3
				num=3;break;
			case 6://7
				num=7;break;
		}
		return num;
	}
	@Override
	public boolean onBackPressed() {
		return false;
	}
}
