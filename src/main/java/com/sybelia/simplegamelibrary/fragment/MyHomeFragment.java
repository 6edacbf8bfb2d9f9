/*
 * Builds the level-select screen from saved progress and keeps that progress in static fields,
 * which every instance and the static accessors share. onCreate loads the level list from the
 * LitePal database, saving a fresh set on the first start, and reads the current level from
 * preferences. onCreateView then cuts the list into pages of ROW_NUM × SPAN_NUM buttons, one grid
 * RecyclerView per ViewPager page, and keeps each page's adapter in mAdapters. Other code reads
 * and changes the progress through the static getters and setter, and calls notifyPageData to
 * redraw the buttons; the adapter list is emptied when the view is destroyed.
 */
package com.sybelia.simplegamelibrary.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybelia.simplegamelibrary.NavigationActivity;
import com.sybelia.simplegamelibrary.databinding.FragmentMyHomeBinding;
import com.sybelia.simplegamelibrary.entity.CheckPointEntity;
import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;
import com.sybelia.simplegamelibrary.recycleview.CheckPointAdapter;
import com.sybelia.simplegamelibrary.recycleview.CheckPointPagerAdapter;
import com.sybelia.simplegamelibrary.recycleview.CheckPointRecycleView;
import com.sybelia.simplegamelibrary.utils.SharedPreferencesUtil;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The level-select home: pages of level buttons with a page indicator. It also holds the saved
 * progress that the levels read and advance: the levels and the current level (1-based, the
 * furthest one open).
 */
public class MyHomeFragment extends BaseFragment {

    /**
     * Preferences key read by loadData; when no value is stored, the current level falls back to
     * 1.
     */
    private static final String CURRENT_CHECK_POINT = "current_check_point";
    /**
     * Each page is a grid of ROW_NUM rows by SPAN_NUM columns, so it holds 3 × 4 = 12 levels.
     */
    private static final int ROW_NUM = 3;
    private static final int SPAN_NUM = 4;
    /**
     * Static, so the list outlives one fragment and backs the static accessors; loadData refills
     * it in place instead of replacing it.
     */
    private static final ArrayList<CheckPointEntity> mCheckPointEntities = new ArrayList<>();
    /**
     * Adapters of the pages now on screen: rebuilt in onCreateView and emptied in onDestroyView,
     * so notifyPageData only reaches live pages.
     */
    private static final List<CheckPointAdapter> mAdapters = new ArrayList<>();
    /**
     * 1-based; stays 1 until loadData reads the saved value.
     */
    private static int mCurrentLevel = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading here, before onCreateView, means the pages are built from the data just read.
        loadData(requireContext());
    }

    /**
     * Reads the levels and the current level saved by earlier starts; the first start saves all
     * levels, none passed.
     */
    private static void loadData(Context context) {
        List<CheckPointEntity> saved = LitePal.findAll(CheckPointEntity.class);
        // An empty table means a first start: the full level set is created and saved, so later
        // starts find it.
        if (saved.isEmpty()) {
            saved = CheckPointEntity.createAll();
            LitePal.saveAll(saved);
        }
        // Clearing before adding keeps a second load from duplicating levels in the shared list.
        mCheckPointEntities.clear();
        mCheckPointEntities.addAll(saved);
        mCurrentLevel = SharedPreferencesUtil.getInstance(context).getData(CURRENT_CHECK_POINT, 1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final FragmentMyHomeBinding binding = FragmentMyHomeBinding.inflate(inflater, container, false);
        int pageSize = ROW_NUM * SPAN_NUM;
        List<RecyclerView> pages = new ArrayList<>();
        mAdapters.clear();
        // One page per started block of pageSize levels: 30 levels give pages 0, 1 and 2 with 12,
        // 12 and 6 items, and an empty list gives no pages.
        for (int page = 0; page * pageSize < mCheckPointEntities.size(); page++) {
            // The end of the sub-list is clamped to the list size for the last, shorter page; the
            // range is copied into a new list for the adapter.
            ArrayList<CheckPointEntity> items = new ArrayList<>(mCheckPointEntities.subList(page * pageSize,
                    Math.min((page + 1) * pageSize, mCheckPointEntities.size())));
            CheckPointAdapter adapter = new CheckPointAdapter(inflater.getContext(), items, ROW_NUM, SPAN_NUM, page);
            CheckPointRecycleView recycleView = new CheckPointRecycleView(inflater.getContext());
            // SPAN_NUM columns per row, so the rows fill as ROW_NUM rows of 4.
            recycleView.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_NUM));
            recycleView.setAdapter(adapter);
            mAdapters.add(adapter);
            pages.add(recycleView);
        }
        binding.vpSelectCheckPoint.setAdapter(new CheckPointPagerAdapter(pages));
        binding.pageindicatorview.setPageCount(pages.size());
        binding.vpSelectCheckPoint.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the filled dot in step with swipes.
                binding.pageindicatorview.setCurrentPage(position);
            }
        });
        // Opens on the page of the current level.
        binding.vpSelectCheckPoint.setCurrentItem(Math.min(mCurrentLevel - 1, mCheckPointEntities.size() - 1) / pageSize);
        // Reads the pager's item back, so the filled dot matches the page actually shown.
        binding.pageindicatorview.setCurrentPage(binding.vpSelectCheckPoint.getCurrentItem());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instanceof check skips the call under any other host activity instead of failing on
        // the cast.
        if (getActivity() instanceof NavigationActivity) {
            // No level is shown here.
            ((NavigationActivity) getActivity()).updataCheckPoint(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapters of the destroyed pages, so notifyPageData no longer reaches them.
        mAdapters.clear();
    }

    @Override
    public boolean onBackPressed() {
        // Reports Back as not handled here.
        return false;
    }

    public static int getCurrentLevel() {
        return mCurrentLevel;
    }

    public static void setCurrentLevel(int currentLevel) {
        // Changes only the in-memory value; loadData reads the stored one again on the next
        // onCreate.
        mCurrentLevel = currentLevel;
    }

    public static int getmCheckPointAllNum() {
        // Number of levels; 0 before the first load.
        return mCheckPointEntities.size();
    }

    /**
     * @param index 0-based place in the level order
     */
    public static CheckPointEntity getmCheckPointEntitiy(int index) {
        // Throws IndexOutOfBoundsException outside 0 to getmCheckPointAllNum() - 1.
        return mCheckPointEntities.get(index);
    }

    /**
     * Redraws the level buttons, after a level is passed.
     */
    public static void notifyPageData() {
        // Only pages held in mAdapters are refreshed; with no view created it does nothing.
        for (CheckPointAdapter adapter : mAdapters) {
            adapter.notifyDataSetChanged();
        }
    }
}
