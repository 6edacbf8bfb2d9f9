/*
 * Shows every stored medicine in a list and lets the user pick one, which is returned to the
 * caller through setResult with the medicine id under "select". The medicines load asynchronously
 * from LitePal into mMedicineEntities, and the inner adapter reads that field directly on every
 * bind. The toolbar add button opens AddEditMedicinesActivity, and the new record's id comes back
 * through onActivityResult, where it is inserted at the top. A row already linked to an awake time
 * opens AddEditAwakeTimeActivity for editing instead of being picked. An expired row is picked
 * only after the user confirms it in a TipDialog.
 */
package com.pelsarix.takemedicinetoremind.ui.awakering;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.BaseActivity;
import com.pelsarix.takemedicinetoremind.Constans;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.commonutils.TimeUtil;
import com.pelsarix.takemedicinetoremind.db.MedicineEntity;
import com.pelsarix.takemedicinetoremind.dialog.TipDialog;
import com.pelsarix.takemedicinetoremind.ui.medicine.AddEditMedicinesActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class PickerOneMedicineActivity extends BaseActivity {
    private static final String TAG = "PickerOneMedicineActivi";
    /**
     * Request code for the add-medicine screen, matched in onActivityResult.
     */
    private static final int ADD_MEDICINE = 113;
    private RecyclerView mRclPickerMedicine;
    /**
     * Backing list shared with the adapter. initData replaces it and onActivityResult inserts into
     * it, so the adapter always reads the current reference.
     */
    private List<MedicineEntity> mMedicineEntities = new ArrayList<>();
    private PickerMedicineAdapter mAdapter;
    private View iv_empty;
    private View tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_one_medicine);
        initToolbar();
        iv_empty = findViewById(R.id.iv_empty);
        tv_empty = findViewById(R.id.tv_empty);

        // The adapter must exist before loading starts, because the load callback calls
        // mAdapter.notifyDataSetChanged().
        initMedicineList();
        initData();
    }

    private void initData() {
        // The true flag asks LitePal to load associations eagerly, so getAwakeTimeEntity() is
        // populated for binding and click handling.
        LitePal.findAllAsync(MedicineEntity.class, true).listen(item -> {
            // The placeholders show only for a non-null empty result. A null result hides them,
            // and getItemCount then returns 0.
            if (item != null && item.size() < 1) {
                iv_empty.setVisibility(View.VISIBLE);
                tv_empty.setVisibility(View.VISIBLE);
            } else {
                iv_empty.setVisibility(View.GONE);
                tv_empty.setVisibility(View.GONE);
            }
            mMedicineEntities = item;
            mAdapter.notifyDataSetChanged();
        });

    }

    private void initMedicineList() {
        mRclPickerMedicine = findViewById(R.id.rcl_picker_medicine);
        mRclPickerMedicine.setLayoutManager(new LinearLayoutManager(this));
        mRclPickerMedicine.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new PickerMedicineAdapter();
        mRclPickerMedicine.setAdapter(mAdapter);
    }

    private void initToolbar() {
        toolbarBack();
        toolbarTitle();
        toolbarEnd();
    }

    private void toolbarEnd() {
        Button toolbarEnd = findViewById(R.id.btn_toolbar_end);
        toolbarEnd.setBackgroundResource(R.drawable.icon_add_selector);
        toolbarEnd.setOnClickListener(v -> {
            Intent intent = new Intent(PickerOneMedicineActivity.this, AddEditMedicinesActivity.class);
            intent.putExtra("type_edit_add", "add");
            startActivityForResult(intent, ADD_MEDICINE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == ADD_MEDICINE) {
            // -1 is the fallback when the "add" extra is absent, meaning there is no new record to
            // show.
            long id = data.getLongExtra("add", -1);
            if (id == -1) {
                return;
            }
            // The new medicine is re-read from the database by id and placed at row 0, then the
            // list scrolls there. The placeholders are hidden because the list now has at least
            // one entry.
            MedicineEntity medicineEntity = LitePal.find(MedicineEntity.class, id);
            mMedicineEntities.add(0, medicineEntity);
            mAdapter.notifyItemInserted(0);
            mRclPickerMedicine.scrollToPosition(0);
            iv_empty.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);

        } else if (requestCode == AwakeRingFragment.EDIT_AWAKETIME) {
            String type = data.getStringExtra("type_edit_add");
            int index = data.getIntExtra("index", -1);
            data.getLongExtra("edit", -1);
            // After a delete, the medicine's link is cleared so that on rebind the row shows its
            // checkbox again and becomes pickable.
            if (TextUtils.equals(type, "delete")) {
                mMedicineEntities.get(index).setAwakeTimeEntity(null);
                mAdapter.notifyItemChanged(index);
            }
        }


    }

    private void toolbarTitle() {
        TextView toolbarTitle = findViewById(R.id.tv_title);
        toolbarTitle.setText(R.string.pick_one_medicine);
    }

    private void toolbarBack() {
        Button toolbarBack = findViewById(R.id.btn_toolbar_back);
        toolbarBack.setBackgroundResource(R.drawable.icon_left_selector);
        toolbarBack.setOnClickListener(v -> finish());
    }

    public class PickerMedicineAdapter extends RecyclerView.Adapter<PickerMedicineAdapter.ViewHolder> {
        /**
         * Row of the single selected medicine; -1 means nothing has been selected yet.
         */
        private int chekedPosition = -1;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PickerOneMedicineActivity.this).inflate(R.layout.item_rcl_picker_medicine, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MedicineEntity medicineEntity = mMedicineEntities.get(position);
            holder.tvMedicineName.setText(medicineEntity.getMedicineName());
            String remark = medicineEntity.getRemark();
            if (TextUtils.isEmpty(remark)) {
                holder.tvRemark.setVisibility(View.GONE);
            } else {
                holder.tvRemark.setVisibility(View.VISIBLE);
            }
            holder.tvRemark.setText(remark);
            // The checkbox is derived from chekedPosition rather than kept per view, so recycled
            // rows never keep a stale check.
            if (chekedPosition == position) {
                holder.mCheckBox.setChecked(true);
            } else {
                holder.mCheckBox.setChecked(false);
            }

            // Whole days from now until the expiry time, as computed by TimeUtil. The branches
            // below treat negative values as expired and 0 as the same-day case.
            int dayCount = TimeUtil.getInstance(PickerOneMedicineActivity.this).getdayCount(Calendar.getInstance().getTimeInMillis(), medicineEntity.getExpiredTime());

            // Signed milliseconds to expiry, used only to split the dayCount == 0 case and for the
            // click check.
            long remainingMillis = medicineEntity.getExpiredTime() - Calendar.getInstance().getTimeInMillis();
            Log.d("tag", "onBindViewHolder —> " + dayCount);
            // 过期了
            int tvText = R.string.expired_yet;
            // Same-day case: a negative remainder gives a gray row with the "expired" label, and
            // otherwise a white row with "distance expired". Either way, the absolute remainder is
            // shown as a countdown in red.
            if (dayCount == 0) {
                if (remainingMillis < 0) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorGrayLight));
                } else {
                    holder.itemView.setBackgroundColor(Color.WHITE);
                    tvText = R.string.distance_expired;
                }
                String parseDownTimeString = TimeUtil.getInstance(PickerOneMedicineActivity.this).parseDownTimeString(Math.abs(remainingMillis));
                holder.tv_expired.setText(getResources().getString(tvText));
                holder.tv_expired_time.setText(parseDownTimeString);
                holder.tv_expired_time.setTextColor(getResources().getColor(R.color.colorTextRed));
            } else if (dayCount < 0) {

                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorGrayLight));
                updataTimeTextState(holder, R.string.expired_yet, -dayCount, R.color.colorTextRed);
            } else if (dayCount < Constans.LESS_THEN_TENDAY) {
                updataTimeTextState(holder, R.string.distance_expired, dayCount, R.color.colorTextRed);
                holder.itemView.setBackgroundColor(Color.WHITE);

            } else if (dayCount < Constans.LESS_TWENTY_TENDAY) {
                updataTimeTextState(holder, R.string.distance_expired, dayCount, R.color.colorTextOrange);
                holder.itemView.setBackgroundColor(Color.WHITE);

            } else {
                updataTimeTextState(holder, R.string.distance_expired, dayCount, R.color.colorTextGreen);
                holder.itemView.setBackgroundColor(Color.WHITE);

            }

            // The listener captures dayCount and remainingMillis from this bind, but it looks up
            // the entity by the holder's current adapter position.
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                MedicineEntity clicked = mMedicineEntities.get(adapterPosition);
                // Linked medicines go to the edit screen, expired ones need confirmation, and the
                // rest are selected and returned at once.
                if (clicked.getAwakeTimeEntity() != null) {
                    startActivity(clicked.getAwakeTimeEntity().getId(), adapterPosition);
                } else if (dayCount < 0 || remainingMillis < 0) {//过期了
                    shwoTipDialog(holder);
                } else {
                    updataChecked(holder);
                    setReturnResult();
                }
            });
            //设置唯一药物
            if (medicineEntity.getAwakeTimeEntity() != null) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorBlackTransparent20));
                holder.tvAlready.setVisibility(View.VISIBLE);
                holder.mCheckBox.setVisibility(View.INVISIBLE);
            } else {
                holder.tvAlready.setVisibility(View.GONE);
                holder.mCheckBox.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Rebinds both the old and the new row so that only one checkbox is checked. For example,
         * moving from row 2 to row 5 refreshes rows 2 and 5.
         */
        private void updataChecked(ViewHolder holder) {
            int oldPosition = chekedPosition;
            chekedPosition = holder.getAdapterPosition();
            notifyItemChanged(oldPosition);
            notifyItemChanged(chekedPosition);
        }

        /**
         * Only the right button selects and returns the medicine; cancelling leaves the activity
         * open with the selection unchanged.
         */
        private void shwoTipDialog(ViewHolder holder) {
            TipDialog tipDialog = TipDialog.newInstance(getString(R.string.tipdialog_pick_titile), getString(R.string.tipdialog_donot_pick), getString(R.string.tipdialog_pick));
            tipDialog.show(getSupportFragmentManager(), Constans.TIPdIALOG_TAG);
            tipDialog.setOnclcikListenr(new TipDialog.OnclcikListenr() {
                @Override
                public void onRight(TipDialog dialog) {
                    updataChecked(holder);
                    setReturnResult();
                }

                @Override
                public void oncacel(TipDialog dialog) {

                }
            });
        }

        /**
         * Reads chekedPosition, so it must run after updataChecked has stored the clicked row. It
         * then closes the activity.
         */
        private void setReturnResult() {
            MedicineEntity picked = mMedicineEntities.get(chekedPosition);
            Intent intent = new Intent();
            intent.putExtra("select", picked.getId());
            setResult(RESULT_OK, intent);
            finish();
        }

        /**
         * Shared formatter for the whole-day branches: the label resource, the day count filled
         * into R.string.day_count, and the count's color.
         */
        private void updataTimeTextState(@NonNull ViewHolder holder, int textRes, int dayCount, int colorRes) {
            holder.tv_expired.setText(getResources().getString(textRes));
            holder.tv_expired_time.setText(getResources().getString(R.string.day_count, String.valueOf(dayCount)));
            holder.tv_expired_time.setTextColor(getResources().getColor(colorRes));
        }

        @Override
        public int getItemCount() {
            // A null or empty list gives zero rows.
            if (mMedicineEntities != null && mMedicineEntities.size() > 0) {
                return mMedicineEntities.size();
            } else {
                return 0;
            }
        }

        /**
         * Caches the row's child views once per inflation so binding does not repeat lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvMedicineName;
            private final TextView tvRemark;
            private final TextView tv_expired;
            private final TextView tv_expired_time;
            private final CheckBox mCheckBox;
            private final TextView tvAlready;

            public ViewHolder(View itemView) {
                super(itemView);
                tvMedicineName = itemView.findViewById(R.id.tv_medicine_name);
                tvRemark = itemView.findViewById(R.id.tv_remark);
                tv_expired = itemView.findViewById(R.id.tv_expired);
                tv_expired_time = itemView.findViewById(R.id.tv_expired_time);
                mCheckBox = itemView.findViewById(R.id.checkbox_pick);
                tvAlready = itemView.findViewById(R.id.tv_already);

            }
        }
    }


    /**
     * An overload beside Activity.startActivity(Intent) that opens the awake-time editor in edit
     * mode. The row index travels in the intent so that onActivityResult can find the row to
     * update.
     */
    public void startActivity(long id, int index) {
        Intent intent = new Intent(this, AddEditAwakeTimeActivity.class);
        intent.putExtra("type_edit_add", "edit");
        intent.putExtra("edit", id);
        intent.putExtra("index", index);
        startActivityForResult(intent, AwakeRingFragment.EDIT_AWAKETIME);
    }

}
