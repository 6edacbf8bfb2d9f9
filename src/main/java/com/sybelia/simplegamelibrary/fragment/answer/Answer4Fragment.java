/*
 * Builds a level where the answer is one two-character word in the title, not any of the three
 * pictures. super.addView builds the image items, and updataPositions places the items tagged 1 to
 * 3. initTitleSpan makes the word a ClickableSpan whose clicks call onClickEvent with the title
 * view, and a hidden red ring is added to rootview. onClickEvent compares the tapped view's tag
 * with the title's tag. On a match it shows the ring over the word, plays the success sound, and
 * after 300 ms shows the dialog and saves; otherwise an x mark flashes on the item with a sound
 * and a vibration.
 */
package com.sybelia.simplegamelibrary.fragment.answer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseCustomFragment;

import java.util.Objects;

import static android.support.constraint.ConstraintSet.PARENT_ID;
import static android.support.constraint.ConstraintSet.START;
import static android.support.constraint.ConstraintSet.TOP;

public class Answer4Fragment extends BaseCustomFragment {
    private static final String TAG = Answer4Fragment.class.getSimpleName();

    private AppCompatImageView mRingImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.answer4_tip);
        viewNum = 3;
        titleResid = R.string.answer4_title;
        iconNamePrefix = "icon_answer4_img";
    }

    @Override
    protected void addView() {
        super.addView();
        initTitleSpan();
        // The ring is hidden by image alpha 0 rather than GONE. onClickEvent reads alpha 255 as
        // "already solved".
        mBinding.rootview.addView(createPickView("ring1"));
    }

    private ImageView createPickView(String tag) {
        int size = (int) dp2px(33);
        mRingImage = new AppCompatImageView(Objects.requireNonNull(getContext()));
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(size, size);
        mRingImage.setLayoutParams(lp);
        mRingImage.setImageResource(R.drawable.ring_red);
        mRingImage.setTag(tag);
        // The id is looked up by name from the tag, "ring1". getIdentifier returns 0 when no id
        // resource has that name.
        int id = getResources().getIdentifier(tag, "id", getContext().getPackageName());
        mRingImage.setId(id);
        mRingImage.setImageAlpha(0);
        return mRingImage;
    }

    /**
     * 初始化标题样式
     */
    private void initTitleSpan() {
        String realStr = getString(R.string.answer4_title);
        String tag = getString(R.string.answer4_head);
        int start = realStr.indexOf(tag);

        SpannableStringBuilder ssb = new SpannableStringBuilder(realStr);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Paints the word in the title's own colour with no underline, so nothing marks it
                // as clickable.
                ds.setColor(mBinding.tvTitle.getCurrentTextColor());
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                onClickEvent(widget);
            }
        }, start, start + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvTitle.setText(ssb);
    }

    @Override
    protected void updataPositions() {
        super.updataPositions();
        // Items are found by Integer tags 1 to 3, matched by equals against the boxed ints.
        updataPosition(mBinding.flContainer.findViewWithTag(1), 45, 107, 81, 79);
        updataPosition(mBinding.flContainer.findViewWithTag(2), 218, 95, 90, 59);
        updataPosition(mBinding.flContainer.findViewWithTag(3), 105, 239, 117, 137);
    }

    @Override
    protected void onClickEvent(View v) {
        super.onClickEvent(v);
        Log.d(TAG, "onClickEvent —> ");
        // A view with no tag gives the string "null". The cast requires the title's tag to be a
        // CharSequence or null. TextUtils.equals treats two nulls as equal.
        String itemTag = String.valueOf(v.getTag());
        if (TextUtils.equals((CharSequence) mBinding.tvTitle.getTag(), itemTag)) {
            // Once the ring is fully opaque the level is solved, so repeat taps on the answer do
            // nothing.
            if (mRingImage.getImageAlpha() != 255) {
                int index;
                if (v instanceof TextView) {
                    String realStr = ((TextView) v).getText().toString();
                    String tag = getString(R.string.answer4_head);
                    index = realStr.indexOf(tag);
                } else {
                    // Views that are not TextViews place the ring as if the word were at character
                    // 15.
                    index = 15;
                }
                // The ring's left is the word's character index times 22.4dp. For example, at
                // density 2 an index of 3 gives 3 * 44.8 = 134 px; its top is 0.
                updataPosition(mRingImage, (int) (index * dp2px(22.4f)), 0);
                mRingImage.setImageAlpha(255);
                mMediaManager.playSound(true);
                mRingImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) return;
                        showDialog(getString(R.string.answer4_answer));
                        saveData();
                    }
                }, 300);
            }
        } else {
            // right minus half the width is the item's horizontal centre. For example, right 300
            // and width 100 give 250; the vertical step works the same way.
            mImageView.setTranslationX(v.getRight() - v.getWidth() / 2f);
            mImageView.setTranslationY(v.getBottom() - v.getHeight() / 2f);
            mImageView.bringToFront();
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setBackgroundResource(R.mipmap.x);
            mMediaManager.playSound(false);
            mMediaManager.vibrateOnce();
            mImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The x mark stays up for 300 ms.
                    mImageView.setVisibility(View.GONE);
                }
            }, 300);
        }
    }

    /**
     * Uses a new ConstraintSet each call, cloned from the live layout, so it does not touch state
     * held by the base class.
     */
    protected void updataPosition(View view, int left, int top) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mBinding.rootview);
        constraintSet.connect(view.getId(), START, PARENT_ID, START, left);
        constraintSet.connect(view.getId(), TOP, PARENT_ID, TOP, top);
        constraintSet.applyTo(mBinding.rootview);
    }
}
