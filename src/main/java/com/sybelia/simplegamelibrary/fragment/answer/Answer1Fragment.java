/*
 * Runs a find-the-items puzzle. Five images tagged 1 to 5 are positioned in the container, and
 * four hidden rings are shown when the right targets are tapped. Taps on the images tagged 3, 4
 * and 5, and on a one-character span in the title, all reach onClickEvent. That method reveals the
 * matching ring once and counts it in currentIndex. When the fourth ring appears, the success mark
 * is drawn on it, a sound plays, and the answer dialog follows after 300 ms with progress saved.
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
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseCustomFragment;

import java.util.Objects;

public class Answer1Fragment extends BaseCustomFragment {
    private static final String TAG = Answer1Fragment.class.getSimpleName();
    /**
     * Counts the rings revealed so far. Each ring adds at most one, because its alpha check stops
     * repeats, and the success block then pushes the count past 4.
     */
    private int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tipStr = getString(R.string.answer1_tip);
        viewNum = 5;
        titleResid = R.string.answer1_title;
        iconNamePrefix = "icon_answer1_img";

    }

    @Override
    protected void addView() {
        super.addView();
        // Four rings, ring1 to ring4, one per target; each starts invisible at alpha 0.
        for (int i = 1; i < 5; i++) {
            mBinding.rootview.addView(createPickView("ring" + i));
        }
        final String title = getString(R.string.answer1_title);
        // The span covers the single character where the answer1_flower text first appears in the
        // title.
        int start = title.indexOf(getString(R.string.answer1_flower));
        int end = start + 1;
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClickEvent(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Painting the span in the title's colour, with no underline, hides that the
                // character can be tapped.
                ds.setColor(mBinding.tvTitle.getCurrentTextColor());
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvTitle.setText(builder);
    }

    @Override
    protected void updataPositions() {
        // Each of the five container images, found by Integer tag, is passed with four fixed
        // numbers to the inherited four-number updataPosition overload.
        updataPosition(mBinding.flContainer.findViewWithTag(1), 42, 52, 102, 92);
        updataPosition(mBinding.flContainer.findViewWithTag(2), 188, 53, 113, 95);
        updataPosition(mBinding.flContainer.findViewWithTag(3), 57, 210, 82, 102);
        updataPosition(mBinding.flContainer.findViewWithTag(4), 215, 194, 55, 127);
        updataPosition(mBinding.flContainer.findViewWithTag(5), 118, 347, 84, 80);
    }

    /**
     * Constrains a ring's start and top to rootview's edges with pixel margins, cloning the
     * existing constraints so other children keep theirs.
     */
    protected void updataPosition(View view, int left, int top) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mBinding.rootview);
        constraintSet.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, left);
        constraintSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top);
        constraintSet.applyTo(mBinding.rootview);
    }

    private ImageView createPickView(String tag) {
        int itemWidth = (int) dp2px(33);
        ImageView imageView = new AppCompatImageView(Objects.requireNonNull(getContext()));
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(itemWidth, itemWidth);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.drawable.ring_red);
        imageView.setTag(tag);
        // ConstraintSet needs an id, so one is looked up by the tag's name; getIdentifier returns
        // 0 if no such id resource exists.
        int id = getResources().getIdentifier(tag, "id", getContext().getPackageName());
        imageView.setId(id);
        imageView.setImageAlpha(0);
        return imageView;
    }

    @Override
    protected void onClickEvent(final View view) {
        super.onClickEvent(view);
        ImageView ring = null;
        // Tags are compared as strings, so the images' Integer tags 3 to 5 and a string tag
        // "title" share one switch; any other tag leaves ring null and skips the success block.
        switch (String.valueOf(view.getTag())) {
            case "3":
                ring = mBinding.rootview.findViewWithTag("ring1");
                if (ring.getImageAlpha() != 255) {
                    // The left edge sits 1/2.5 of the image width in from its left: left 100 and
                    // width 200 give 180. The container's top is added because the image's top is
                    // relative to its parent.
                    updataPosition(ring, (int) (view.getLeft() + view.getWidth() / 2.5f), mBinding.flContainer.getTop() + view.getTop() + ring.getHeight() / 2);
                    ring.setImageAlpha(255);
                    currentIndex++;
                }
                break;
            case "4":
                ring = mBinding.rootview.findViewWithTag("ring2");
                if (ring.getImageAlpha() != 255) {
                    // The left edge is the image's horizontal centre. The top is the image's
                    // bottom minus two thirds of the ring height, so a 66 px ring sits 44 px above
                    // that edge, shifted down by the container's top.
                    updataPosition(ring, view.getRight() - view.getWidth() / 2, (int) (mBinding.flContainer.getTop() + view.getBottom() - ring.getHeight() / 1.5f));
                    ring.setImageAlpha(255);
                    currentIndex++;
                }
                break;
            case "5":
                ring = mBinding.rootview.findViewWithTag("ring3");
                if (ring.getImageAlpha() != 255) {
                    updataPosition(ring, view.getRight() - view.getWidth() / 2, (int) (mBinding.flContainer.getTop() + view.getBottom() - ring.getHeight() / 1.5f));
                    ring.setImageAlpha(255);
                    currentIndex++;
                }
                break;
            case "title":
                ring = mBinding.rootview.findViewWithTag("ring4");
                if (ring.getImageAlpha() != 255) {
                    // 9 is the fallback character index when the view is not a TextView.
                    int index = 9;
                    if (view instanceof TextView) {
                        String str = ((TextView) view).getText().toString();
                        index = str.indexOf(getString(R.string.answer1_flower));
                    }
                    // The ring starts one character before the word, with each character counted
                    // as 24.5 dp: index 5 gives 4 × dp2px(24.5) pixels, at top 0.
                    updataPosition(ring, (int) ((index - 1) * dp2px(24.5f)), 0);
                    ring.setImageAlpha(255);
                    currentIndex++;
                }
                break;
        }
        // Only the tap that reveals the fourth ring triggers success; ring is that tap's ring, so
        // the mark is drawn on the last one placed. The count then passes 4, so later taps on a
        // shown ring do not pass the level again.
        if (currentIndex == 4 && ring != null) {
            currentIndex++;
            final ImageView finalRing = ring;
            // Posting defers reading the ring's bounds until after the layout queued by applyTo.
            ring.post(new Runnable() {
                @Override
                public void run() {
                    mImageView.setTranslationX(finalRing.getLeft());
                    mImageView.setTranslationY(finalRing.getTop());
                    mImageView.setBackgroundResource(R.mipmap.ok);
                    mImageView.bringToFront();
                    mImageView.setVisibility(View.VISIBLE);
                }
            });
            mMediaManager.playSound(true);
            mImageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed work can outlive the fragment; getString and the dialog need it
                    // attached.
                    if (!isAdded()) return;
                    showDialog(getString(R.string.answer1_answer));
                    saveData();
                }
            }, 300);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
