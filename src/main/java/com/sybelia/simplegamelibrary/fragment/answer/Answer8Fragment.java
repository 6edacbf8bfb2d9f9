/*
 * Builds a tap puzzle over BaseSelectFragment's image grid. The title character where the
 * answer8_cuo string starts gets a ClickableSpan painted in the title's color without an
 * underline, so it reads as ordinary text. Tapping it places a hidden red ring over that character
 * and reveals it, shows the ok mark at the ring and plays the success sound. After 300 ms it opens
 * the answer dialog and saves progress.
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
 * 第8个问题的数据填充
 */
public class Answer8Fragment extends BaseSelectFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer = -1;
        tipStr = getString(R.string.answer8_tip);
        titleResid = R.string.answer8_title;
        answerResid = R.string.answer8_answer;
        dataNum = 6;
        spanNum = 2;
    }

    @Override
    protected void addView() {
        super.addView();
        addDataView((int) dp2px(116), (int) dp2px(50), "icon_answer8_img");
        initTitleEvent();

        // Added with image alpha 0, so the ring is in the layout but unseen until the first tap
        // positions it.
        mBinding.rootview.addView(createPickView("ring1"));
    }

    private void initTitleEvent() {
        String title = getString(R.string.answer8_title);
        // The span covers only the one character at this index.
        final int startIndex = title.indexOf(getString(R.string.answer8_cuo));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                click(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mBinding.tvTitle.getCurrentTextColor());
                ds.setUnderlineText(false);//去掉下划线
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
        // ConstraintSet works through view ids, so one is taken from the resource named by the
        // tag.
        imageView.setId(getResources().getIdentifier(tag, "id", getContext().getPackageName()));
        imageView.setImageAlpha(0);
        return imageView;//隐藏在页面中，在后面动态组装
    }

    protected void updataPosition(View view, int left, int top) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Starting from a clone of the live layout keeps the other views' constraints when applyTo
        // runs.
        constraintSet.clone(mBinding.rootview);
        constraintSet.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, left);
        constraintSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top);
        constraintSet.applyTo(mBinding.rootview);
    }

    private void click(View view) {
        int index;
        final ImageView ring = mBinding.rootview.findViewWithTag("ring1");
        // Full alpha means the ring was already placed. Later taps skip repositioning but still
        // show the mark, sound and dialog again.
        if (ring.getImageAlpha() != 255) {
            if (view instanceof TextView) {
                // The clicked view is the title, whose displayed text gives the index; any other
                // view uses 12.
                index = ((TextView) view).getText().toString().indexOf(getString(R.string.answer8_cuo));
            } else
                index = 12;

            // Offset is index minus one, times 25 dp per character. For example, index 7 gives 6 *
            // 25 = 150 dp, converted to px.
            updataPosition(ring, (int) ((index - 1) * dp2px(25f)), 0);

            ring.setImageAlpha(255);
        }
        // Runs after the layout pass, so the ring's getLeft and getTop already hold its new place.
        ring.post(new Runnable() {
            @Override
            public void run() {
                mImageView.setTranslationX(ring.getLeft());
                mImageView.setTranslationY(ring.getTop());
                mImageView.setBackgroundResource(R.mipmap.ok);//完成图片
                mImageView.bringToFront();
                mImageView.setVisibility(View.VISIBLE);
            }
        });
        mMediaManager.playSound(true);
        mImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops if the fragment was detached during the delay, since getString and the
                // dialog need a host.
                if (!isAdded()) return;
                showDialog(getString(R.string.answer8_answer));
                saveData();
            }
        }, 300);
    }
}
