/*
 * Shows six sheep in a two-column RecyclerView. One sheep, picked at random when the adapter is
 * built, turns dizzy once the device is shaken. Shake detection is started in onResume and stopped
 * in onPause, so it only runs while the fragment is resumed. Pressing a sheep shows an ok or x
 * mark; lifting off the dizzy sheep shows the answer and calls saveData, and any other sheep hides
 * its mark after 300 ms. Before the first shake no sheep counts as correct. The adapter keeps a
 * fragment reference to reach mMediaManager, showDialog and saveData.
 */
package com.sybelia.simplegamelibrary.fragment.move;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.databinding.FragmentMove12Binding;
import com.sybelia.simplegamelibrary.databinding.ReclMove1Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;
import com.sybelia.simplegamelibrary.sensor.SensorShakeManager;

import java.util.Random;

/**
 * Move1关 --- 点击转动的小羊
 */

public class Move1Fragment extends BaseFragment {
    private static final String TAG = Move1Fragment.class.getSimpleName();

    /**
     * Sets both the item count and the range of the random dizzy index.
     */
    private static final int SHEEP_NUM = 6;

    private FragmentMove12Binding mBinding;
    private SensorShakeManager mSensorManagerHelper;
    private Move1SheepAdapter mAdapter;

    public Move1Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; only its start and stop follow the resume/pause
        // cycle.
        mSensorManagerHelper = new SensorShakeManager(getContext());
        tipStr = getString(R.string.move1_tip);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMove12Binding.inflate(inflater, container, false);
        mBinding.tvTitle.setText(inflater.getContext().getResources().getString(R.string.move1_title));

        // Two columns with SHEEP_NUM items gives three rows.
        mBinding.rclContainer.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new Move1SheepAdapter(this, inflater.getContext());
        mBinding.rclContainer.setAdapter(mAdapter);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clones the container's current constraints, then anchors the grid 65 dp above the parent
        // bottom and 20 dp below the title. This needs the inflated views, which is why it runs in
        // onViewCreated.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mBinding.container);
        constraintSet.connect(mBinding.rclContainer.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, (int) dp2px(65));
        constraintSet.connect(mBinding.rclContainer.getId(), ConstraintSet.TOP, mBinding.tvTitle.getId(), ConstraintSet.BOTTOM, (int) dp2px(20));
        constraintSet.applyTo(mBinding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSensorManagerHelper.start();
        mSensorManagerHelper.setOnShakeListener(new SensorShakeManager.OnShakeListener() {
            @Override
            public void onShake() {
                // Each onShake call goes through setDizziness, which rebinds the dizzy cell and
                // vibrates again.
                mAdapter.setDizziness(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mSensorManagerHelper.stop();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public static class Move1SheepAdapter extends RecyclerView.Adapter<Move1SheepAdapter.ViewHolder> {
        private Context mContext;
        /**
         * Starts false; the shown code only ever passes true, so once dizzy the sheep stays dizzy.
         */
        private boolean isDizziness;
        /**
         * One-based: nextInt(6)+1 yields 1..6, and every comparison subtracts 1 to get a position
         * from 0 to 5. For example, 4 maps to position 3, the right sheep of the second row.
         */
        private int dizzinessSheepIndex;
        private Move1Fragment mMove1Fragment;

        public Move1SheepAdapter(Move1Fragment move1Fragment, Context context) {
            mContext = context;
            mMove1Fragment = move1Fragment;
            dizzinessSheepIndex = new Random().nextInt(SHEEP_NUM) + 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ReclMove1Binding viewBinding = ReclMove1Binding.inflate(LayoutInflater.from(mContext), parent, false);
            return new ViewHolder(viewBinding);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The image is chosen per position on every bind, so after notifyItemChanged only the
            // dizzy cell swaps its art.
            if (isDizziness && position == dizzinessSheepIndex - 1) {
                holder.mItemView.ibtnSheep.setBackgroundResource(R.mipmap.move1_sheep1);
            } else {
                holder.mItemView.ibtnSheep.setBackgroundResource(R.mipmap.move1_sheep2);
            }

            holder.mItemView.ibtnSheep.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // Uses getAdapterPosition at touch time rather than the bind-time
                        // position, which can be stale once the holder is reused.
                        if (isDizziness && holder.getAdapterPosition() == dizzinessSheepIndex - 1) {
                            holder.mItemView.ivSelectState.setBackgroundResource(R.mipmap.ok);
                            mMove1Fragment.mMediaManager.playSound(true);
                        } else {
                            holder.mItemView.ivSelectState.setBackgroundResource(R.mipmap.x);
                            mMove1Fragment.mMediaManager.playSound(false);
                            mMove1Fragment.mMediaManager.vibrateOnce();
                        }
                        holder.mItemView.ivSelectState.setVisibility(View.VISIBLE);
                    }

                    // Up and cancel both end the touch; on the dizzy sheep either one shows the
                    // answer.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (isDizziness && holder.getAdapterPosition() == dizzinessSheepIndex - 1) {
                            mMove1Fragment.showDialog(mContext.getString(R.string.move1_answer));
                            mMove1Fragment.saveData();
                        } else {
                            // The x mark stays visible for 300 ms before hiding; the ok mark on
                            // the dizzy sheep is never hidden here.
                            holder.mItemView.ivSelectState.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.mItemView.ivSelectState.setVisibility(View.GONE);
                                }
                            }, 300);
                        }
                    }
                    // Returning false leaves the event to the view's own onTouchEvent; the later
                    // ACTION_UP only reaches this listener if that handler consumes ACTION_DOWN,
                    // as a clickable view does.
                    return false;
                }
            });
        }

        /**
         * 设置羊羊是晕眩还是正常
         *
         * @param dizziness 是否晕眩
         */
        public void setDizziness(boolean dizziness) {
            isDizziness = dizziness;
            // Only the dizzy position is notified, so one cell rebinds instead of the whole grid.
            notifyItemChanged(dizzinessSheepIndex - 1);
            mMove1Fragment.mMediaManager.vibrateOnce();
        }

        @Override
        public int getItemCount() {
            return SHEEP_NUM;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Holding the binding lets onBindViewHolder reach the sheep button and the mark view
             * directly.
             */
            private final ReclMove1Binding mItemView;

            ViewHolder(ReclMove1Binding itemView) {
                super(itemView.getRoot());
                mItemView = itemView;
            }
        }
    }
}
