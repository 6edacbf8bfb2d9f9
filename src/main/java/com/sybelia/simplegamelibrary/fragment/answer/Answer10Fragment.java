/*
 * Sets up a select-style puzzle that is solved by tapping two characters in the title. onCreate
 * fills the base-class settings. addView passes sizes and an icon prefix to addDataView, makes
 * those title characters a clickable span, and adds a hidden ring to rootview. A tap on the span
 * places the ring under the characters and overlays the success mark on it. It then plays a sound
 * and, after 300 ms, shows the answer dialog and saves progress.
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

public class Answer10Fragment extends BaseSelectFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answer = -1;
        tipStr = getString(R.string.answer10_tip);
        titleResid = R.string.answer10_title;
        answerResid = R.string.answer10_answer;
        dataNum = 6;
        spanNum = 2;
    }

    @Override
    protected void addView() {
        super.addView();
        // Sizes are converted from dp before being passed; the string is the icon name prefix
        // given to the base class.
        addDataView((int) dp2px(116), (int) dp2px(50), "icon_answer10_img");
        initTitleEvent();
        // The ring goes into rootview, not flContainer, because updataPosition constrains it to
        // rootview's edges.
        mBinding.rootview.addView(createPickView("ring1"));
    }


    private void initTitleEvent() {
        final String title = getString(R.string.answer10_title);
        // The span covers the two characters starting where the answer10_afri text first appears
        // in the title.
        int start = title.indexOf(getString(R.string.answer10_afri));
        int end = start + 2;
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                click(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Painting the span in the title's own colour, with no underline, keeps the
                // tappable word looking like plain text.
                ds.setColor(mBinding.tvTitle.getCurrentTextColor());
                ds.setUnderlineText(false);

            }
        };
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes touches on the title text to the span's onClick.
        mBinding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvTitle.setText(builder);
    }

    private ImageView createPickView(String tag) {
        int itemWidth = (int) dp2px(33);
        ImageView imageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(itemWidth, itemWidth);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.ring_red);
        imageView.setTag(tag);
        // The id is found by the tag's name among the package's id resources; ConstraintSet can
        // only constrain a view with an id, and getIdentifier returns 0 when no such id exists.
        int id = getResources().getIdentifier(tag, "id", getContext().getPackageName());
        imageView.setId(id);
        // Alpha 0 hides the ring but keeps it laid out; click treats alpha 255 as already placed.
        imageView.setImageAlpha(0);
        return imageView;
    }

    protected void updataPosition(View view, int leftMargin, int topMargin) {
        // Cloning the current root constraints first keeps every other child's constraints when
        // applyTo rewrites the layout; margins are in pixels.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mBinding.rootview);
        constraintSet.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, leftMargin);
        constraintSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMargin);
        constraintSet.applyTo(mBinding.rootview);
    }

    private void click(final View view) {
        final ImageView ring = mBinding.rootview.findViewWithTag("ring1");
        // Only the first tap moves and shows the ring; later taps skip this block and go straight
        // to the success steps.
        if (ring.getImageAlpha() != 255) {
            // 12 is the fallback character index when the clicked view is not a TextView;
            // otherwise the word's index in the shown text is used.
            int index = 12;
            if (view instanceof TextView) {
                String str = ((TextView) view).getText().toString();
                index = str.indexOf(getString(R.string.answer10_afri));
            }
            // Each character counts as 22 dp wide: a word at index 5 gives a left margin of 5 ×
            // dp2px(22) pixels, on the title's row at top 0.
            updataPosition(ring, (int) (index * dp2px(22)), 0);
            ring.setImageAlpha(255);
        }
        // Posting defers reading the ring's left and top until after the layout queued by applyTo,
        // so the mark lands on the ring's new position.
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
                // The delay can outlive the fragment; getString and the dialog need it attached,
                // so a detached fragment does nothing here.
                if (!isAdded()) return;
                showDialog(getString(R.string.answer10_answer));
                saveData();
            }
        }, 300);
    }

}
