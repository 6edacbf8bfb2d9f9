/*
 * Shows six colas in a two-column RecyclerView. One cola, chosen at random when the adapter is
 * built, switches to its dizzy image after a shake. Shake detection is started in onResume and
 * stopped in onPause. Pressing a cola shows an ok or x mark. Lifting off the dizzy cola shows the
 * answer and calls saveData, while any other cola hides its mark after 300 ms. Until a shake
 * arrives every press counts as wrong. The adapter holds the fragment to use its mMediaManager,
 * showDialog and saveData.
 */
package com.sybelia.simplegamelibrary.fragment.move;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.databinding.FragmentMove12Binding;
import com.sybelia.simplegamelibrary.databinding.ReclMove2Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;
import com.sybelia.simplegamelibrary.sensor.SensorShakeManager;

import java.util.Random;

/**
 * Move2关 --- 碰撞转动的可乐
 */
public class Move2Fragment extends BaseFragment {
    private static final String TAG = Move2Fragment.class.getSimpleName();

    /**
     * Sets both the adapter's item count and the range of the random dizzy index.
     */
    private static final int COLA_NUM = 6;

    private SensorShakeManager mSensorManagerHelper;
    private Move2ColaAdapter mAdapter;

    public Move2Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance; only start and stop follow the resume/pause cycle.
        mSensorManagerHelper = new SensorShakeManager(getContext());
        tipStr = getString(R.string.move2_tip);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMove12Binding binding = FragmentMove12Binding.inflate(inflater, container, false);
        binding.tvTitle.setText(inflater.getContext().getResources().getString(R.string.move2_title));

        // Two columns with COLA_NUM items gives three rows.
        binding.rclContainer.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new Move2ColaAdapter(this, inflater.getContext());
        binding.rclContainer.setAdapter(mAdapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSensorManagerHelper.start();
        mSensorManagerHelper.setOnShakeListener(new SensorShakeManager.OnShakeListener() {
            @Override
            public void onShake() {
                // Each onShake call rebinds the dizzy cell and vibrates through setDizziness.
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

    public static class Move2ColaAdapter extends RecyclerView.Adapter<Move2ColaAdapter.ViewHolder> {
        private Context mContext;
        /**
         * Only ever set to true by the shown code, so once shaken the dizzy cola stays dizzy.
         */
        private boolean isDizziness;
        /**
         * One-based: nextInt(6)+1 gives 1..6, and each comparison subtracts 1. For example, 1
         * means position 0, the top-left cola.
         */
        private int dizzinessIndex;
        private Move2Fragment mMove2Fragment;

        public Move2ColaAdapter(Move2Fragment move2Fragment, Context context) {
            mContext = context;
            mMove2Fragment = move2Fragment;
            dizzinessIndex = new Random().nextInt(COLA_NUM) + 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ReclMove2Binding viewBinding = ReclMove2Binding.inflate(LayoutInflater.from(mContext), parent, false);
            return new ViewHolder(viewBinding);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Here cola2 is the dizzy art and cola1 the normal art; this is the reverse numbering
            // of the sheep level.
            if (isDizziness && position == dizzinessIndex - 1) {
                holder.mItemView.ibtnCola.setBackgroundResource(R.mipmap.move2_cola2);
            } else {
                holder.mItemView.ibtnCola.setBackgroundResource(R.mipmap.move2_cola1);
            }

            holder.mItemView.ibtnCola.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // getAdapterPosition is read at touch time because the bound position can
                        // be stale after the holder is recycled.
                        if (isDizziness && holder.getAdapterPosition() == dizzinessIndex - 1) {
                            holder.mItemView.ivSelectState.setBackgroundResource(R.mipmap.ok);
                            mMove2Fragment.mMediaManager.playSound(true);
                        } else {
                            holder.mItemView.ivSelectState.setBackgroundResource(R.mipmap.x);
                            mMove2Fragment.mMediaManager.playSound(false);
                            mMove2Fragment.mMediaManager.vibrateOnce();
                        }
                        holder.mItemView.ivSelectState.setVisibility(View.VISIBLE);
                    }

                    // Cancel is handled like up, so an interrupted touch on the dizzy cola still
                    // shows the answer.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (isDizziness && holder.getAdapterPosition() == dizzinessIndex - 1) {
                            mMove2Fragment.showDialog(mContext.getString(R.string.move2_answer));
                            mMove2Fragment.saveData();
                        } else {
                            // Wrong marks clear after 300 ms; the ok mark is left showing.
                            holder.mItemView.ivSelectState.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.mItemView.ivSelectState.setVisibility(View.GONE);
                                }
                            }, 300);
                        }
                    }
                    // Not consuming the event means ACTION_UP arrives only if the view's own touch
                    // handling consumes ACTION_DOWN.
                    return false;
                }
            });
        }

        /**
         * 设置可乐是晕眩还是正常
         *
         * @param dizziness 是否晕眩
         */
        public void setDizziness(boolean dizziness) {
            isDizziness = dizziness;
            // Notifying the single dizzy position rebinds just that cell.
            notifyItemChanged(dizzinessIndex - 1);
            mMove2Fragment.mMediaManager.vibrateOnce();
        }

        @Override
        public int getItemCount() {
            return COLA_NUM;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Keeps the binding so binding can set the cola image and the mark without further
             * lookups.
             */
            private final ReclMove2Binding mItemView;

            ViewHolder(ReclMove2Binding itemView) {
                super(itemView.getRoot());
                mItemView = itemView;
            }
        }
    }
}
