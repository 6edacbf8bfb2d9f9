/*
 * Adds a tap puzzle on top of BaseSelectFragment's image grid. The title character where the
 * answer7_pin string starts gets a ClickableSpan drawn in the title's own color with no underline,
 * so it looks like plain text. Tapping it moves a hidden red ring over that character and shows
 * it, puts the ok mark at the ring and plays the success sound. After 300 ms it shows the answer
 * dialog and saves progress.
 */
package com.sybelia.simplegamelibrary.fragment.answer;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseSelectFragment;

import java.util.Objects;

/**
 * 第7个问题的数据填充
 */
public class Answer7Fragment extends BaseSelectFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer = -1;
        tipStr = getString(R.string.answer7_tip);
        titleResid = R.string.answer7_title;
        answerResid = R.string.answer7_answer;
        dataNum = 6;
        spanNum = 2;
    }

    @Override
    protected void addView() {
        super.addView();
        addDataView((int) dp2px(116), (int) dp2px(50), "icon_answer7_img");
        initTitleEvent();
        // The ring starts with image alpha 0, so it sits in the layout unseen until click places
        // it.
        mBinding.rootview.addView(createPickView("ring1"));
    }

    private void initTitleEvent() {
        String title = getString(R.string.answer7_title);
        final int startIndex = title.indexOf(getString(R.string.answer7_pin));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                click(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mBinding.tvTitle.getCurrentTextColor());
                ds.setUnderlineText(false);
            }
        }, startIndex, startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvTitle.setText(spannableStringBuilder);
    }

    private ImageView createPickView(String tag) {
        int size = (int) dp2px(33);
        AppCompatImageView imageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
        imageView.setLayoutParams(new ConstraintLayout.LayoutParams(size, size));
        imageView.setImageResource(R.drawable.ring_red);
        imageView.setTag(tag);
        // ConstraintSet connects views by id, so the id is looked up from the resource named by
        // the tag.
        imageView.setId(getResources().getIdentifier(tag, "id", getContext().getPackageName()));
        imageView.setImageAlpha(0);
        return imageView;
    }

    protected void updataPosition(View view, int left, int top) {
        // Cloning the live layout first keeps every other view's constraints when applyTo rewrites
        // them.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mBinding.rootview);
        constraintSet.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, left);
        constraintSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top);
        constraintSet.applyTo(mBinding.rootview);
    }

    private void click(View view) {
        int index;
        final ImageView ring = mBinding.rootview.findViewWithTag("ring1");
        // Alpha 255 marks a ring that is already placed. Repeat taps skip moving it but still
        // replay the mark, the sound and the dialog.
        if (ring.getImageAlpha() != 255) {
            if (view instanceof TextView) {
                // The clicked view is the title, so the index is taken from its displayed text;
                // any other view falls back to 12.
                index = ((TextView) view).getText().toString().indexOf(getString(R.string.answer7_pin));
            } else
                index = 12;

            // The ring's start offset is index minus one, times 25.5 dp per character. For
            // example, index 5 gives 4 * 25.5 = 102 dp, converted to px.
            updataPosition(ring, (int) ((index - 1) * dp2px(25.5f)), 0);

            ring.setImageAlpha(255);
        }
        // Posting waits for the new constraints to be laid out, so getLeft and getTop reflect the
        // moved ring.
        ring.post(new Runnable() {
            @Override
            public void run() {
                mImageView.setTranslationX(ring.getLeft());
                mImageView.setTranslationY(ring.getTop());
                mImageView.setBackgroundResource(R.mipmap.ok);
                mImageView.bringToFront();
                mImageView.setVisibility(View.VISIBLE);
            }
        });
        mMediaManager.playSound(true);
        mImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getString needs an attached fragment, and the task can run after detachment.
                if (!isAdded()) return;
                showDialog(getString(R.string.answer7_answer));
                saveData();
            }
        }, 300);
    }
}
