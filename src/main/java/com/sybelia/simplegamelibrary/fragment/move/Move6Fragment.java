/*
 * Shows six cups in a three-column grid, one of them picked at random. The puzzle ends when that
 * cup is tapped while the orientation sensor reports the dizziness state. The fragment owns a
 * SensorOrientationManager that runs only between onResume and onPause and forwards each overflow
 * flag to the adapter. The adapter redraws the hidden cup when the flag changes. Its touch handler
 * shows an ok or x marker on press and decides the outcome on release.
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
import com.sybelia.simplegamelibrary.databinding.ReclMove6Binding;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;
import com.sybelia.simplegamelibrary.sensor.SensorOrientationManager;

import java.util.Random;

public class Move6Fragment extends BaseFragment {
    private static final String TAG = Move6Fragment.class.getSimpleName();
    private static final int CUP_NUM = 6;

    private SensorOrientationManager mSensorManagerHelper;
    private Move6CupAdapter        mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSensorManagerHelper = new SensorOrientationManager(getContext());
        tipStr = getString(R.string.move6_tip);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMove12Binding binding = FragmentMove12Binding.inflate(inflater, container, false);
        binding.tvTitle.setText(inflater.getContext().getResources().getString(R.string.move6_title));
        binding.rclContainer.setLayoutManager(new GridLayoutManager(getContext(),3));
        mAdapter = new Move6CupAdapter(this,inflater.getContext());
        binding.rclContainer.setAdapter(mAdapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSensorManagerHelper.start();
        // The listener is set again on every resume, after start(). It writes into mAdapter, which
        // onCreateView must already have created.
        mSensorManagerHelper.setOnOverflowListener(new SensorOrientationManager.OnOverflowListener() {
            @Override
            public void onOverflow(boolean isDizziness) {
                mAdapter.setDizziness(isDizziness);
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

    public static class Move6CupAdapter extends RecyclerView.Adapter<Move6CupAdapter.ViewHolder>{
        private Context mContext;
        private boolean isDizziness;
        /**
         * nextInt(CUP_NUM) returns 0 to 5, so index is 1 to 6 and index-1 is always a valid
         * adapter position among the six items.
         */
        private int index = new Random().nextInt(CUP_NUM)+1;

        private Move6Fragment mMove6Fragment;

        /**
         * The fragment is passed in explicitly because a static nested class has no reference to
         * it; the adapter uses it for sounds, vibration, the dialog and saveData.
         */
        public Move6CupAdapter(Move6Fragment fragment, Context context) {
            this.mContext = context;
            this.mMove6Fragment = fragment;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ReclMove6Binding binding = ReclMove6Binding.inflate(LayoutInflater.from(mContext), parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The hidden cup shows icon_cup2 only while isDizziness is true. Every other bind sets
            // icon_cup, which also resets a recycled holder that last showed the hidden cup.
            if (isDizziness && position == index-1){
                holder.mItemView.ibtnCup.setBackgroundResource(R.mipmap.icon_cup2);
            } else {
                holder.mItemView.ibtnCup.setBackgroundResource(R.mipmap.icon_cup);
            }

            holder.mItemView.ibtnCup.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                        // getAdapterPosition is read at touch time rather than using the bound
                        // position, since the holder may have been rebound since. If it returns
                        // NO_POSITION (-1), it never equals index-1, so the touch counts as wrong.
                        if (isDizziness && holder.getAdapterPosition() == index-1){
                            holder.mItemView.ivSelectState.setBackgroundResource(R.mipmap.ok);
                            mMove6Fragment.mMediaManager.playSound(true);
                        } else {
                            holder.mItemView.ivSelectState.setBackgroundResource(R.mipmap.x);
                            mMove6Fragment.mMediaManager.playSound(false);
                            mMove6Fragment.mMediaManager.vibrateOnce();
                        }
                        holder.mItemView.ivSelectState.setVisibility(View.VISIBLE);
                    }

                    // A wrong cup's marker is hidden 300 ms after release or cancel; on the right
                    // cup the marker stays and the dialog opens. Returning false leaves the event
                    // unconsumed, so the button's own handling still runs.
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                        if (isDizziness && holder.getAdapterPosition() == index-1){
                            mMove6Fragment.showDialog(mContext.getString(R.string.move6_answer));
                            mMove6Fragment.saveData();
                        } else {
                            holder.mItemView.ivSelectState.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.mItemView.ivSelectState.setVisibility(View.GONE);
                                }
                            }, 300);
                        }
                    }
                    return false;
                }
            });
        }

        public void setDizziness(boolean isDizziness) {
            // Returning early on an unchanged flag keeps repeated calls with the same value from
            // rebinding the item and vibrating each time. Only the hidden cup is rebound, since no
            // other item's image depends on the flag.
            if (this.isDizziness == isDizziness){
                return;
            }
            this.isDizziness = isDizziness;
            notifyItemChanged(index-1);
            if (isDizziness)
                mMove6Fragment.mMediaManager.vibrateOnce();
        }

        @Override
        public int getItemCount() {
            return CUP_NUM;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            private final ReclMove6Binding mItemView;

            ViewHolder( ReclMove6Binding binding) {
                super(binding.getRoot());
                mItemView = binding;
            }
        }
    }
}
