/*
 * Lays out one page of level checkpoints as a grid and opens the chosen level. CheckPointAdapter
 * numbers each cell from the page index, shows a locked or unlocked background and, on click,
 * looks up a navigation action by resource name and navigates with the level data. Spacing comes
 * from setSpacingMargin, which CheckPointRecycleView calls once its size is known; the bottom
 * margin it stores is only used by binds that happen after that call. Whether a level is open is
 * decided against MyHomeFragment.getCurrentLevel().
 */
package com.sybelia.simplegamelibrary.recycleview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.databinding.RclCheckPointBinding;
import com.sybelia.simplegamelibrary.entity.CheckPointEntity;
import com.sybelia.simplegamelibrary.fragment.MyHomeFragment;

import java.util.ArrayList;

/**
 * Each instance serves one page holding mRownum rows of mSpannum cells, so the level index of a
 * cell is the page offset rownum*spannum*currentPage plus its position.
 */
public class CheckPointAdapter extends RecyclerView.Adapter<CheckPointAdapter.ViewHolder>{
    private final int mCurrentPage;
    private static final String TAG = CheckPointAdapter.class.getSimpleName();
    private final Context mContext;
    private final ArrayList<CheckPointEntity> mMenuItems;
    private final int mRownum;
    private final int mSpannum;
    /**
     * Set only by setSpacingMargin; the caller uses the returned value as left padding instead of
     * this field.
     */
    private int mMarginStart;
    private int mMarginBottom;

    public CheckPointAdapter(Context context, ArrayList<CheckPointEntity> menuItems,
                             int rownum, int spannum, int currentPage){
        mContext = context;
        mMenuItems = menuItems;
        mRownum = rownum;
        mSpannum = spannum;
        mCurrentPage = currentPage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RclCheckPointBinding binding = RclCheckPointBinding.inflate(LayoutInflater.from(mContext),
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only cells outside the last row get the bottom gap; with 3 rows of 4, positions 0 to 7
        // do and 8 to 11 do not.
        if (position < (mRownum - 1) * mSpannum){
            ((ViewGroup.MarginLayoutParams) holder.mItemView.item.getLayoutParams()).bottomMargin = mMarginBottom;
        }
        holder.mItemView.tvCheckPoint.setText(mContext.getString(R.string.checkpoint_text,
                String.valueOf(mRownum * mSpannum * mCurrentPage + position + 1)));
        int levelIndex = mRownum * mSpannum * mCurrentPage + position ;
        // A cell looks locked only when its entity is not unlocked and its zero-based level index
        // has not been reached yet; the click check below uses the same test, since pointnum - 1
        // equals levelIndex.
        holder.mItemView.ivCheckPointBg.setImageResource((!mMenuItems.get(position).isUnlock()
                && levelIndex >= MyHomeFragment.getCurrentLevel()) ? R.mipmap.button_pre
                : R.mipmap.button);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so the
                // index reflects where the holder sits now.
                int clickPosition = holder.getAdapterPosition();
                CheckPointEntity clickedItem = mMenuItems.get(clickPosition);
                int pointnum = mRownum * mSpannum * mCurrentPage + clickPosition + 1;
                Log.d(TAG, "onClick —> isUnlock: " + clickedItem.isUnlock());
                Log.d(TAG, "onClick —> HomeFragment.getCurrentLevel(): " + MyHomeFragment.getCurrentLevel());
                Log.d(TAG, "onClick —> pointnum - 1: " + (pointnum - 1));
                if (clickedItem.isUnlock() || pointnum - 1 < MyHomeFragment.getCurrentLevel()){
                    // the navigation action id is looked up by its resource name
                    String destinationName = "action_navigation_home_to_navigation_"
                            + clickedItem.getType() + clickedItem.getPointNum();
                    // getIdentifier returns 0 when no id resource has that name, which the next
                    // check treats as a missing action.
                    int destination = mContext.getResources().getIdentifier(
                            destinationName, "id", mContext.getPackageName());
                    // A missing action only prints a stack trace and leaves the click without
                    // effect.
                    if (destination == 0){
                        try {
                            throw new ClassNotFoundException("请检查navigation是否定义action:  " + destinationName);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    Bundle bundle = new Bundle();
                    // The destination receives the 1-based level number and the clicked entity
                    // under these keys.
                    bundle.putInt("pointnum", pointnum);
                    bundle.putParcelable("check_point", clickedItem);
                    Navigation.findNavController(v).navigate(destination, bundle);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMenuItems != null && mMenuItems.size() > 0 ? mMenuItems.size() : 0;
    }

    public int setSpacingMargin(int width, int height){
        // Splits the height left after the cells' 66dp across the rows; e.g. 600px high, density
        // 1, 3 rows gives (600 - 198) / 3 = 134. Negative results clamp to 0.
        mMarginBottom = Math.max((int) ((height - (mRownum * dp2px(66))) / mRownum), 0);
        // Width per column minus 48dp, e.g. 400px over 4 columns gives 52; this becomes the grid's
        // left padding.
        mMarginStart = Math.max((int) (width / mSpannum - dp2px(48)), 0);
        return mMarginStart;
    }

    private float dp2px(float value){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        private final RclCheckPointBinding mItemView;

        ViewHolder(RclCheckPointBinding binding){
            super(binding.getRoot());
            mItemView = binding;
        }
    }
}
