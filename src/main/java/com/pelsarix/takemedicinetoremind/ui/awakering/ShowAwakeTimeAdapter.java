/*
 * Binds the fragment's list of awake times to rows, each showing the linked medicine's name, its
 * repeat weekdays, its alarm times and an enable switch. AwakeRingFragment supplies the list
 * through setData, then changes it in place through addAwakeTime, deleteOne and updataOne, each of
 * which notifies only the affected positions. The fragment is held through a SoftReference and
 * dereferenced for context, resources and navigation. Toggling the switch writes isallowawake to
 * LitePal and then either cancels the alarm keyed by the entity id or asks AlarmManagerService to
 * schedule the next one.
 */
package com.pelsarix.takemedicinetoremind.ui.awakering;

import android.content.ContentValues;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsarix.takemedicinetoremind.Constans;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.alarmclock.AlarmManagerService;
import com.pelsarix.takemedicinetoremind.alarmclock.AlarmManagerUtil;
import com.pelsarix.takemedicinetoremind.commonutils.TimeUtil;
import com.pelsarix.takemedicinetoremind.commonview.SwitchButton;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.MedicineEntity;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

public class ShowAwakeTimeAdapter extends RecyclerView.Adapter<ShowAwakeTimeAdapter.ViewHolder> {
    private static final String TAG = "ShowAwakeTimeAdapter";
    private List<AwakeTimeEntity> mAwakeTimeEntities;
    /**
     * Every use calls get() on this reference to reach the fragment's context, resources or
     * startActivity(long, int).
     */
    private final SoftReference<AwakeRingFragment> mAwakeRingFragment;

    public ShowAwakeTimeAdapter(AwakeRingFragment awakeRingFragment) {
        mAwakeRingFragment = new SoftReference<>(awakeRingFragment);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mAwakeRingFragment.get().getActivity()).inflate(R.layout.item_rcl_show_awaketime, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AwakeTimeEntity awakeTimeEntity = mAwakeTimeEntities.get(position);

        // The medicine is found through the foreign-key column on the medicine table, with one
        // query per bind.
        List<MedicineEntity> medicineEntities = LitePal.where("awaketimeentity_id = ?", String.valueOf(awakeTimeEntity.getId())).find(MedicineEntity.class);

        // With no linked medicine the row is left as inflated or recycled, with nothing set and no
        // listeners attached.
        if (medicineEntities.size() <= 0) {
            //出现脏数据
            return;
        }
        MedicineEntity medicineEntity = medicineEntities.get(0);
        holder.tvMedicineName.setText(medicineEntity.getMedicineName());
        //repeat
        List<Integer> repeat = awakeTimeEntity.getRepeat();
        StringBuilder repeatBuilder = new StringBuilder();
        // Weekday labels from parseWeek are joined with "、" and no trailing separator. For
        // example, three entries produce "a、b、c".
        for (int i = 0; i < repeat.size(); i++) {
            if (i == repeat.size()-1) {
                repeatBuilder.append(TimeUtil.getInstance(mAwakeRingFragment.get().getContext()).parseWeek(repeat.get(i)));
            } else {
                repeatBuilder.append(TimeUtil.getInstance(mAwakeRingFragment.get().getContext()).parseWeek(repeat.get(i))).append("、");
            }
        }
        holder.tvRepeat.setText(repeatBuilder);

        //awaketime
        List<String> awaketime = awakeTimeEntity.getAwaketime();

        // Interval mode applies only when simple mode is off. Its first entry is read as an
        // integer count of minutes.
        if (!awakeTimeEntity.isSimpleMode() && awakeTimeEntity.isIntervalMode()) {
            //间隔叫醒
            String formatAwakeTime = mAwakeRingFragment.get().getResources().getString(R.string.interval_awake2, TimeUtil.getInstance(mAwakeRingFragment.get().getContext()).parseMinuteTime(Integer.valueOf(awaketime.get(0))));
            holder.tvAwakeTime.setText(formatAwakeTime);
        } else {
            // Otherwise, each entry is a millisecond string shown in 24-hour form, and entries are
            // separated by two tabs.
            StringBuilder awaketimeBuilder = new StringBuilder();
            for (int i = 0; i < awaketime.size(); i++) {
                if (i == awaketime.size() - 1) {
                    awaketimeBuilder.append(TimeUtil.getInstance(mAwakeRingFragment.get().getContext()).format24StringTime(Long.valueOf(awaketime.get(i))));
                } else {
                    awaketimeBuilder.append(TimeUtil.getInstance(mAwakeRingFragment.get().getContext()).format24StringTime(Long.valueOf(awaketime.get(i))));
                    awaketimeBuilder.append("\t\t");
                }
            }
            holder.tvAwakeTime.setText(awaketimeBuilder);
        }


        //isAllowAwake
        if (awakeTimeEntity.isAllowAwake()) {
            holder.sbtn.setChecked(true);
            updataViewState(holder, true);
        } else {
            holder.sbtn.setChecked(false);
            updataViewState(holder, false);
        }
        // The entity is fetched by the current adapter position, so the update reaches the right
        // record even after items shift.
        holder.sbtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updataViewState(holder, isChecked);
            AwakeTimeEntity entity = mAwakeTimeEntities.get(holder.getAdapterPosition());
            entity.setAllowAwake(isChecked);

            ContentValues values = new ContentValues();
            // Only the isallowawake column is written, for the row with this entity's id.
            values.put("isallowawake", isChecked);
            LitePal.update(AwakeTimeEntity.class, values, entity.getId());
            if (!isChecked) {
                //cancel nextalarm
                AlarmManagerUtil.cancelAlarm(mAwakeRingFragment.get().getContext(), Constans.CLOCK_ACTION, (int) entity.getId());
            } else {
                //start nextalarm
                Intent intent = new Intent(mAwakeRingFragment.get().getContext(), AlarmManagerService.class);
                // The "setnext" extra and the entity id tell AlarmManagerService which awake time
                // needs its next alarm scheduled.
                intent.putExtra("setnext", "setnext");
                intent.putExtra("id", entity.getId());
                Objects.requireNonNull(mAwakeRingFragment.get().getContext()).startService(intent);
            }
        });
        //跳转编辑唤醒时间界面
        holder.itemView.setOnClickListener(v -> {
            // The current adapter position is sent along with the id so that the fragment's result
            // handling can update the matching row.
            long id = mAwakeTimeEntities.get(holder.getAdapterPosition()).getId();
            mAwakeRingFragment.get().startActivity(id,holder.getAdapterPosition());
        });

        // Returning true consumes the long press, so a click does not follow it.
        holder.itemView.setOnLongClickListener(v -> true);
    }

    /**
     * The checked state sets the name and time text colors and the repeat background. When off,
     * both fall back to the "Unselect" colors.
     */
    private void updataViewState(@NonNull ViewHolder holder, boolean isChecked) {
        int medicineNameSelectedColor = R.color.colorTextGrayUnselect;
        int timneSelectedColor = R.color.colorTextBlueLightUnselect;
        if (isChecked) {
            medicineNameSelectedColor = R.color.colorTextBlack;
            timneSelectedColor = R.color.colorTextBlueLight;
        }
        holder.tvMedicineName.setTextColor(mAwakeRingFragment.get().getResources().getColor(medicineNameSelectedColor));
        holder.tvAwakeTime.setTextColor(mAwakeRingFragment.get().getResources().getColor(medicineNameSelectedColor));
        holder.tvRepeat.setBackgroundColor(mAwakeRingFragment.get().getResources().getColor(timneSelectedColor));

    }

    @Override
    public int getItemCount() {
        if (mAwakeTimeEntities != null && mAwakeTimeEntities.size() > 0) {
            return mAwakeTimeEntities.size();
        } else {
            return 0;
        }
    }


    /**
     * The caller's list is kept by reference, so the later add, delete and update calls change
     * that same list.
     */
    public void setData(List<AwakeTimeEntity> data) {
        this.mAwakeTimeEntities = data;

        this.notifyDataSetChanged();
    }

    /**
     * setData must have been called first, because this inserts into the stored list.
     */
    public void addAwakeTime(AwakeTimeEntity awakeTimeEntity) {
        mAwakeTimeEntities.add(0, awakeTimeEntity);
        notifyItemInserted(0);
    }

    public void deleteOne(int adapterPosition) {
        mAwakeTimeEntities.remove(adapterPosition);
        notifyItemRemoved(adapterPosition);
    }

    /**
     * Replaces the entry as a removal followed by an insertion at the same index, each notified
     * separately.
     */
    public void updataOne(AwakeTimeEntity awakeTimeEntity, int index) {
        mAwakeTimeEntities.remove(index);
        notifyItemRemoved(index);
        mAwakeTimeEntities.add(index, awakeTimeEntity);
        notifyItemInserted(index);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView tvMedicineName;
        private AppCompatTextView tvRepeat;
        private AppCompatTextView tvAwakeTime;
        private SwitchButton sbtn;

        private void findViews(View itemView) {
            tvMedicineName = itemView.findViewById(R.id.tv_medicine_name);
            tvRepeat = itemView.findViewById(R.id.tv_repeat);
            tvAwakeTime = itemView.findViewById(R.id.tv_awake_time);
            sbtn = itemView.findViewById(R.id.sbtn);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }
    }

}
