/*
 * Binds MedicineEntity rows to cards showing the name, an optional remark and the time until or
 * since expiry, coloured by how near it is. The fragment supplies the list with setData and later
 * patches single rows after editor results. A click calls the fragment's startActivity to open the
 * editor. An expired row first shows a tip dialog, whose right button deletes the medicine with
 * its reminder data and drops the row.
 */
package com.pelsarix.takemedicinetoremind.ui.medicine;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.Constans;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.alarmclock.AlarmManagerUtil;
import com.pelsarix.takemedicinetoremind.commonutils.TimeUtil;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;
import com.pelsarix.takemedicinetoremind.db.MedicineEntity;
import com.pelsarix.takemedicinetoremind.dialog.TipDialog;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

public class ShowMedicineAdapter extends RecyclerView.Adapter<ShowMedicineAdapter.ViewHolder> {
    /**
     * Held weakly so the adapter does not keep the fragment alive; each use goes through get().
     */
    private final WeakReference<MedicineFragment> mFragment;
    /**
     * Kept by reference, so add, update and delete also change the list object held by the view
     * model's LiveData; null until setData runs.
     */
    private List<MedicineEntity> mMedicineEntities;
    private static final String TAG = "ShowMedicineAdapter";

    public ShowMedicineAdapter(MedicineFragment fragment) {
        mFragment = new WeakReference<>(fragment);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(mFragment.get().getActivity()).inflate(R.layout.item_rcl_show_medicine, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        MedicineEntity entity = mMedicineEntities.get(i);
        holder.tvMedicineName.setText(entity.getMedicineName());
        String remark = entity.getRemark();
        // A null or empty remark hides the remark view; the text is set either way.
        if (TextUtils.isEmpty(remark)) {
            holder.tvRemark.setVisibility(View.GONE);
        } else {
            holder.tvRemark.setVisibility(View.VISIBLE);
        }
        holder.tvRemark.setText(remark);
        // The branches below treat dayCount as whole days from now to expiry, negative once past;
        // timeExpired, the millisecond gap, decides the same-day case.
        int dayCount = TimeUtil.getInstance(mFragment.get().getContext()).getdayCount(Calendar.getInstance().getTimeInMillis(), entity.getExpiredTime());
        //过期时间是否过期判断
        long timeExpired = entity.getExpiredTime() - Calendar.getInstance().getTimeInMillis();
        // On day zero the gap is shown as hours and minutes from its absolute value; a negative
        // gap, such as one hour past expiry, greys the card and uses the expired label.
        if (dayCount == 0) {
            //显示小时和分钟
            //当前时间>过期时间Calendar.getInstance().getTimeInMillis()>entity.getExpiredTime()
            Resources resources = mFragment.get().getResources();
            int distance;
            if (timeExpired < 0) {
                distance = R.string.expired_yet;
                holder.carview.setCardBackgroundColor(mFragment.get().getResources().getColor(R.color.colorGrayLight));
            } else {
                distance = R.string.distance_expired;
                holder.carview.setCardBackgroundColor(Color.WHITE);
            }
            String downTime = TimeUtil.getInstance(mFragment.get().getContext()).parseDownTimeString(Math.abs(timeExpired));
            holder.tv_expired.setText(resources.getString(distance));
            holder.tv_expired_time.setText(downTime);
            holder.tv_expired_time.setTextColor(resources.getColor(R.color.colorTextRed));
        } else if (dayCount < 0) {
            //已过期
            holder.carview.setCardBackgroundColor(mFragment.get().getResources().getColor(R.color.colorGrayLight));
            // Days past expiry show as a positive count: dayCount -3 displays 3 under the expired
            // label.
            updataTimeTextState(holder, R.string.expired_yet, -dayCount, R.color.colorTextRed);
        } else if (dayCount < Constans.LESS_THEN_TENDAY) {//0-10天
            updataTimeTextState(holder, R.string.distance_expired, dayCount, R.color.colorTextRed);
            holder.carview.setCardBackgroundColor(Color.WHITE);

        } else if (dayCount < Constans.LESS_TWENTY_TENDAY) {
            //10-20天
            updataTimeTextState(holder, R.string.distance_expired, dayCount, R.color.colorTextOrange);
            holder.carview.setCardBackgroundColor(Color.WHITE);

        } else {
            // > 20天
            updataTimeTextState(holder, R.string.distance_expired, dayCount, R.color.colorTextGreen);
            holder.carview.setCardBackgroundColor(Color.WHITE);

        }
        // The click uses dayCount and timeExpired captured at bind time. Position is read with
        // getAdapterPosition at click time, because inserts and removes shift rows without
        // rebinding them.
        holder.carview.setOnClickListener(v -> {

            if (dayCount < 0 || timeExpired < 0) {
                shwoTipDialog(holder);
            } else {
                mFragment.get().startActivity(mMedicineEntities.get(holder.getAdapterPosition()).getId(),
                        holder.getAdapterPosition());
            }
        });

    }

    /**
     * Its cancel callback still opens the editor for the row; its right callback deletes the
     * medicine together with its reminder data.
     */
    private void shwoTipDialog(@NonNull ViewHolder holder) {
        TipDialog tip = TipDialog.newInstance(mFragment.get().getString(R.string.tipdialog_titile), null, null);
        tip.show(Objects.requireNonNull(mFragment.get().getActivity()).getSupportFragmentManager(), Constans.TIPdIALOG_TAG);
        tip.setOnclcikListenr(new TipDialog.OnclcikListenr() {
            @Override
            public void oncacel(TipDialog tipDialog) {
                mFragment.get().startActivity(mMedicineEntities.get(holder.getAdapterPosition()).getId(),
                        holder.getAdapterPosition());
            }

            @Override
            public void onRight(TipDialog tipDialog) {
                // The reminder's status rows and alarm are cleared first, as the editor's delete
                // does. The list is not loaded eagerly, so the reminder is found by its foreign key.
                final List<AwakeTimeEntity> awakeTimeEntities = LitePal.where("medicineentity_id = ?",
                        String.valueOf(mMedicineEntities.get(holder.getAdapterPosition()).getId())).find(AwakeTimeEntity.class);
                if (awakeTimeEntities.size() > 0) {
                    // The first matching reminder supplies the id used to delete its
                    // DrugStatusEntity rows and, cast to int, as the alarm's request code.
                    final long awakeId = awakeTimeEntities.get(0).getId();
                    LitePal.deleteAll(DrugStatusEntity.class, "awaketimeid = ?", String.valueOf(awakeId));
                    AlarmManagerUtil.cancelAlarm(mFragment.get().getContext(), Constans.CLOCK_ACTION, (int) awakeId);
                }
                // 删除药品
                LitePal.deleteAsync(MedicineEntity.class, mMedicineEntities.get(holder.getAdapterPosition()).getId())
                        .listen(rowsAffected -> {
                            // The row is removed only once the async delete reports back, using
                            // the holder's position at that moment.
                            mMedicineEntities.remove(holder.getAdapterPosition());
                            notifyItemRemoved(holder.getAdapterPosition());
                        });
            }
        });
    }

    /**
     * Sets the label from the given string resource, formats the count into day_count and applies
     * the given colour resource.
     */
    private void updataTimeTextState(@NonNull ViewHolder holder, int distance, int dayCount, int color) {
        holder.tv_expired.setText(mFragment.get().getResources().getString(distance));
        holder.tv_expired_time.setText(mFragment.get().getResources().getString(R.string.day_count, String.valueOf(dayCount)));
        holder.tv_expired_time.setTextColor(mFragment.get().getResources().getColor(color));
    }


    @Override
    public int getItemCount() {
        // Zero before setData runs or for an empty list, so the RecyclerView can be attached
        // before the first load finishes.
        if (mMedicineEntities != null && mMedicineEntities.size() > 0) {
            return mMedicineEntities.size();
        } else {
            return 0;
        }
    }


    public void setData(List<MedicineEntity> medicineEntities) {
        mMedicineEntities = medicineEntities;
        notifyDataSetChanged();
    }

    public void addOneMedicine(MedicineEntity m) {
        mMedicineEntities.add(0, m);
        notifyItemInserted(0);
    }

    public void updataOneMedicine(MedicineEntity medicine, int index) {
        // A remove followed by an insert at the same index keeps other rows in place: updating
        // index 2 leaves rows 0, 1 and 3 onward where they were.
        mMedicineEntities.remove(index);
        notifyItemRemoved(index);
        mMedicineEntities.add(index, medicine);
        notifyItemInserted(index);
    }

    public void deleteOneMedicine(int index) {
        mMedicineEntities.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Finds the card and its four text views once per inflated row, so binding only sets their
     * content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final CardView carview;
        private final TextView tvMedicineName;
        private final TextView tvRemark;
        private final TextView tv_expired;
        private final TextView tv_expired_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            carview = itemView.findViewById(R.id.carview);
            tvMedicineName = itemView.findViewById(R.id.tv_medicine_name);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tv_expired = itemView.findViewById(R.id.tv_expired);
            tv_expired_time = itemView.findViewById(R.id.tv_expired_time);
        }
    }
}
