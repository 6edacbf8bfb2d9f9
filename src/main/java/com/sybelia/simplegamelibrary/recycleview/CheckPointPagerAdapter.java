/*
 * Pages a ViewPager over ready-made RecyclerViews: each page view is itself the key object, added
 * to the container when shown and removed when destroyed, so isViewFromObject is an identity
 * check.
 */
package com.sybelia.simplegamelibrary.recycleview;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CheckPointPagerAdapter extends PagerAdapter {
    private List<RecyclerView> mList;

    public CheckPointPagerAdapter(List<RecyclerView> list){
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.isEmpty() ? 0 : mList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mList.get(position));
        return mList.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
