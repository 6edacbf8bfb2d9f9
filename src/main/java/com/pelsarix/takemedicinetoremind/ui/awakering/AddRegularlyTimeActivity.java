/*
 * Lets the user build a list of commonly used times of day, saved as CommonlyUsedTimeEntity rows
 * through LitePal. The saved rows load asynchronously into mList, and the inner
 * RegularlyTimeAdapter draws that list. The floating button opens a 24-hour time picker, and the
 * time picked is saved and added to mList. A row can be deleted from its delete button at once, or
 * by tapping the row and confirming in a TipDialog. mList is kept in ascending time order after
 * each load and insert, and every way out returns RESULT_OK with an empty Intent.
 */
package com.pelsarix.takemedicinetoremind.ui.awakering;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.BaseActivity;
import com.pelsarix.takemedicinetoremind.Constans;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.commonutils.TimeUtil;
import com.pelsarix.takemedicinetoremind.db.CommonlyUsedTimeEntity;
import com.pelsarix.takemedicinetoremind.dialog.TipDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * 添加常用时间
 */
public class AddRegularlyTimeActivity extends BaseActivity {
    private RecyclerView mRcl;
    private RegularlyTimeAdapter mAdapter;
    /**
     * Empty until the async load returns and replaces it with the saved times, so matchValue and
     * delte can read it at any time.
     */
    private List<CommonlyUsedTimeEntity> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_regularly_time);
        initToolbar();
        // The adapter must exist before initData runs, because the load callback calls
        // mAdapter.notifyDataSetChanged.
        initRegularlyTimeList();
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        LitePal.findAllAsync(CommonlyUsedTimeEntity.class).listen(commonlyUsedTimeEntities -> {
            mList = commonlyUsedTimeEntities;
            //升序
            Collections.sort(mList, (o1, o2) -> o1.getTime().compareTo(o2.getTime()));
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 初始化常用时间列表
     */
    private void initRegularlyTimeList() {
        mRcl = findViewById(R.id.rcl_add_regularly_time);
        mRcl.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RegularlyTimeAdapter();
        mRcl.setAdapter(mAdapter);
        FloatingActionButton btn_add_time = findViewById(R.id.btn_add_time);
        // The picker opens preset to the current hour and minute.
        btn_add_time.setOnClickListener(v -> pickTime(mRcl,
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE)));
    }

    private void pickTime(View view, int hour, int minute) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view1, hourOfDay, minute1) -> {
            // Milliseconds since midnight. For 08:30 this is (8*60+30)*60*1000 = 30,600,000. The
            // largest value, for 23:59, is 86,340,000, so the int arithmetic cannot overflow
            // before it is widened to long.
            long time = (hourOfDay * 60 + minute1) * 60 * 1000;
            // Duplicates are skipped, so each time of day is saved only once. Before the load
            // finishes mList is empty, and the load then replaces it with the saved times.
            if (!matchValue(time)) {
                CommonlyUsedTimeEntity entity = new CommonlyUsedTimeEntity(time);
                entity.save();
                mList.add(entity);
                //升序
                Collections.sort(mList, (o1, o2) -> o1.getTime().compareTo(o2.getTime()));
                mAdapter.notifyDataSetChanged();
            }
        }, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * 有相同的值就返回true
     */
    private boolean matchValue(long time) {
        // A linear scan on the exact millisecond value. The picker works in whole minutes, so two
        // entries match only when their hour and minute are equal.
        for (CommonlyUsedTimeEntity entity : mList) {
            if (entity.getTime() == time)
                return true;
        }
        return false;
    }

    private void initToolbar() {
        toolbarBack();
        toolbarTitle();
        toolbarEnd();
    }

    private void toolbarEnd() {
        Button btn_toolbar_end = findViewById(R.id.btn_toolbar_end);
        btn_toolbar_end.setText(getResources().getString(R.string.complete));
        btn_toolbar_end.setTextColor(getResources().getColor(R.color.colorTextGreen));
        btn_toolbar_end.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key returns the same RESULT_OK as both toolbar buttons, so the caller
        // cannot tell these exits apart.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void toolbarTitle() {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.regularly_remind);

    }

    private void toolbarBack() {
        Button btn_toolbar_left = findViewById(R.id.btn_toolbar_back);
        btn_toolbar_left.setBackgroundResource(R.drawable.icon_left_selector);
        btn_toolbar_left.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }

    /**
     * 常用时长适配器
     */
    public class RegularlyTimeAdapter extends RecyclerView.Adapter<RegularlyTimeAdapter.ViewHolder> {
        @NonNull
        @Override
        public RegularlyTimeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootview = LayoutInflater.from(AddRegularlyTimeActivity.this).inflate(R.layout.item_rcl_add_regularly_time, parent, false);
            return new ViewHolder(rootview);
        }

        @Override
        public void onBindViewHolder(@NonNull RegularlyTimeAdapter.ViewHolder holder, int position) {
            // position indexes mList directly, so the notify calls after each change are what keep
            // the rows and mList in step.
            CommonlyUsedTimeEntity entity = mList.get(position);
            holder.mTvTime.setText(TimeUtil.getInstance(AddRegularlyTimeActivity.this).format24StringTime(entity.getTime()));
            // The holder is passed instead of position, so delte reads the row's index at click
            // time. An index captured at bind time could be stale after earlier rows were removed
            // without rebinding.
            holder.mBtnDelete.setOnClickListener(v -> delte(holder));
            holder.itemView.setOnClickListener(v -> {
                // Null labels keep the dialog's default button text. Cancel only closes the
                // dialog.
                TipDialog tipDialog = TipDialog.newInstance(getResources().getString(R.string.isdeletetime),null,null);
                tipDialog.show(getSupportFragmentManager(), Constans.TIPdIALOG_TAG);
                // Setting the listener after show() still takes effect, because TipDialog reads it
                // only when a button is clicked.
                tipDialog.setOnclcikListenr(new TipDialog.OnclcikListenr() {
                    @Override
                    public void oncacel(TipDialog dialog) {

                    }

                    @Override
                    public void onRight(TipDialog dialog) {
                        delte(holder);
                    }
                });
            });
        }

        /**
         * Deletes from the database first, then from the list, then notifies at the holder's
         * current position so the neighbouring rows shift correctly. A row already being removed
         * has no position and is left alone.
         */
        final void delte(@NonNull ViewHolder holder) {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            CommonlyUsedTimeEntity entity = mList.get(holder.getAdapterPosition());
            entity.delete();
            mList.remove(entity);
            mAdapter.notifyItemRemoved(holder.getAdapterPosition());
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, otherwise the list size.
            return (mList != null && mList.size() > 0) ? mList.size() : 0;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView mTvTime;
            private final ImageButton mBtnDelete;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvTime = itemView.findViewById(R.id.tv_time);
                mBtnDelete = itemView.findViewById(R.id.btn_delete);
            }
        }
    }
}
