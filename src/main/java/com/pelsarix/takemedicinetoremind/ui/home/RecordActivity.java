/*
 * Shows a month calendar of medicine-taking records and a list of the records for the selected
 * day. The upper radio group chooses whether calendar days are marked for on-time or timed-out
 * records: getMonthData queries that status for one month asynchronously, and getSchemeDate turns
 * the results into day marks. Selecting a day refills three per-status lists from the database.
 * The lower radio group sets checkedType, which decides which of those lists the inner adapter
 * shows. onCreate builds the toolbar, then the calendar, then the radio groups and the list.
 */
package com.pelsarix.takemedicinetoremind.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.pelsarix.takemedicinetoremind.BaseActivity;
import com.pelsarix.takemedicinetoremind.Constans;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.calendar.CustomWeekBar;
import com.pelsarix.takemedicinetoremind.calendar.SimpleMonthView;
import com.pelsarix.takemedicinetoremind.commonutils.TimeUtil;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class RecordActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener {
    private static final String TAG = "RecordActivity";

    private CalendarView mCalendarView;

    private RadioGroup radiogroup, radiogroup2;
    private AppCompatRadioButton rbTimeOut;
    private AppCompatRadioButton rbComplete, rbTimeOut2, rbNeglect;

    /**
     * The three placeholders are filled in order with the start millis, the end millis and the
     * status, all passed as strings. Both bounds are inclusive, so a record at exactly 23:59 of
     * the last day still matches.
     */
    private static final String CONDITIONS = "date >= ? and date <= ? and status = ? ";

    /**
     * Read by the adapter's getList to pick one of the three day lists. It starts at the int
     * default and gets a real status only once rbComplete is checked in findViews.
     */
    private int checkedType;

    private ShowAwakeTimeAdapter mAdapter;

    /**
     * These lists hold the selected day's records by status. They are cleared and refilled in
     * place rather than replaced, so the lists that getList hands to the adapter stay the same
     * objects.
     */
    private List<DrugStatusEntity> mCompleteList = new ArrayList<>();
    private List<DrugStatusEntity> mTimeoutList = new ArrayList<>();
    private List<DrugStatusEntity> mNeglectList = new ArrayList<>();

    private CustomWeekBar mCustomWeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        initToolbar();
        initCalendar();
        findViews();
    }

    private void initCalendar() {
        mCalendarView = findViewById(R.id.calendarView);
        mCustomWeekBar = findViewById(R.id.customWeekBar);
        mCustomWeekBar.setCalendarView(mCalendarView);

        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        // Scrolling to today selects a day, which leads to onCalendarSelect, so the day list is
        // loaded without a click.
        mCalendarView.scrollToCurrent();

        // The first month load always marks on-time records, matching rbSuccess, which findViews
        // checks later.
        getMonthData(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), Constans.DRUG_STATUS_COMPLETE);
    }

    /**
     * Builds a library Calendar for one day with a scheme set. getSchemeDate collects these into
     * the map passed to setSchemeDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme("");
        return calendar;
    }


    private void initToolbar() {
        Button btnBack = findViewById(R.id.btn_toolbar_back);
        btnBack.setBackgroundResource(R.drawable.icon_left_selector);
        btnBack.setOnClickListener(v -> {
            finish();
        });
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.record);
    }

    private void findViews() {
        radiogroup = findViewById(R.id.radiogroup);
        radiogroup.setOnCheckedChangeListener(this);
        AppCompatRadioButton rbSuccess = findViewById(R.id.rb_on_time);
        rbTimeOut = findViewById(R.id.rb_time_out);


        radiogroup2 = findViewById(R.id.radiogroup2);
        radiogroup2.setOnCheckedChangeListener(this);
        rbComplete = findViewById(R.id.rb_complete);
        rbTimeOut2 = findViewById(R.id.rb_time_out2);
        rbNeglect = findViewById(R.id.rb_neglect);

        RecyclerView rclShowAwakeTimeList = findViewById(R.id.rcl_show_awake_time_list);
        rclShowAwakeTimeList.setLayoutManager(new LinearLayoutManager(this));
        rclShowAwakeTimeList.setNestedScrollingEnabled(false);
        mAdapter = new ShowAwakeTimeAdapter();
        rclShowAwakeTimeList.setAdapter(mAdapter);

        // Checking these buttons fires onCheckedChanged for both groups. That sets checkedType to
        // the complete status and reloads the month marks before any user input.
        rbSuccess.setChecked(true);
        rbComplete.setChecked(true);
        initColor();
    }


    private void initColor() {
        // From Lollipop on, the buttons are left as they are. Only older versions get a dot
        // drawable tinted by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        rbTimeOut.setButtonDrawable(getDotColorTint(getResources().getColor(R.color.colorLineGray)));
        rbComplete.setButtonDrawable(getDotColorTint(getResources().getColor(R.color.colorTextGreen)));
        rbTimeOut2.setButtonDrawable(getDotColorTint(getResources().getColor(R.color.colorTextRed)));
        rbNeglect.setButtonDrawable(getDotColorTint(getResources().getColor(R.color.colorTextOrange)));
    }

    /**
     * 解决android 低版本 RadioButton 颜色
     */
    private Drawable getDotColorTint(int dotColor) {
        Drawable btnCompatDrawable = getResources().getDrawable(R.drawable.icon_dot);
        // Wrapping through DrawableCompat lets setTint take effect on versions that lack native
        // drawable tinting. The wrapped drawable is what gets returned and set on the button.
        Drawable wrapDrawable = DrawableCompat.wrap(btnCompatDrawable);
        DrawableCompat.setTint(wrapDrawable, dotColor);
        return wrapDrawable;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == radiogroup) {      // 点击 准时 超时 后
            // The shown month, whose page holds the selected day.
            int year = mCalendarView.getSelectedCalendar().getYear();
            int month = mCalendarView.getSelectedCalendar().getMonth();

            // Month pages are looked up by a tag equal to their pager position, so this finds the
            // page currently on screen. It may be null if no page carries that tag yet, which is
            // why each branch checks before calling setType.
            SimpleMonthView monthView = mCalendarView.getMonthViewPager().findViewWithTag(mCalendarView.getMonthViewPager().getCurrentItem());
            if (checkedId == R.id.rb_on_time) {
                if (monthView != null) {
                    monthView.setType(Constans.DRUG_STATUS_COMPLETE);
                }
                // setType changes how the visible page draws, while getMonthData replaces the
                // marks. Both follow the same checked status, so the page and its marks stay
                // consistent.
                getMonthData(year, month, Constans.DRUG_STATUS_COMPLETE);
            } else if (checkedId == R.id.rb_time_out) {
                if (monthView != null) {
                    monthView.setType(Constans.DRUG_STATUS_TIMEOUT);
                }
                getMonthData(year, month, Constans.DRUG_STATUS_TIMEOUT);
            }
        } else if (group == radiogroup2) {  // 点击 已完成 超时 已漏服 后
            if (checkedId == R.id.rb_complete) {
                checkedType = Constans.DRUG_STATUS_COMPLETE;
            } else if (checkedId == R.id.rb_time_out2) {
                checkedType = Constans.DRUG_STATUS_TIMEOUT;
            } else if (checkedId == R.id.rb_neglect) {
                checkedType = Constans.DRUG_STATUS_NEGLECT;
            }

            // No query is needed here, because all three lists were already filled when the day
            // was selected. getItemCount rereads getList and the adapter switches to the chosen
            // list.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (mCustomWeekBar != null) {
            mCustomWeekBar.onDateSelected(calendar);
        }

        // The queries run in a posted runnable on the UI thread, and they are synchronous find
        // calls. The list is therefore complete when notifyDataSetChanged runs.
        mCalendarView.post(() -> {
            // The day's range runs from 0:00 to 23:59 of the selected calendar day, and it feeds
            // the inclusive bounds of CONDITIONS.
            long timeBegin = TimeUtil.getInstance(RecordActivity.this).getTimeInMillis(calendar.getTimeInMillis(), 0, 0);
            long timeEnd = TimeUtil.getInstance(RecordActivity.this).getTimeInMillis(calendar.getTimeInMillis(), 23, 59);

            // Clearing all three lists first means a day with no records leaves each list empty
            // rather than holding the previous day's rows.
            mCompleteList.clear();
            mTimeoutList.clear();
            mNeglectList.clear();

            // 已完成
            List<DrugStatusEntity> completeList = LitePal.where(CONDITIONS, String.valueOf(timeBegin), String.valueOf(timeEnd), String.valueOf(Constans.DRUG_STATUS_COMPLETE)).find(DrugStatusEntity.class);
            mCompleteList.addAll(completeList);

            // 超时
            List<DrugStatusEntity> timeOutList = LitePal.where(CONDITIONS, String.valueOf(timeBegin), String.valueOf(timeEnd), String.valueOf(Constans.DRUG_STATUS_TIMEOUT)).find(DrugStatusEntity.class);
            mTimeoutList.addAll(timeOutList);

            // 已漏服
            List<DrugStatusEntity> neglectList = LitePal.where(CONDITIONS, String.valueOf(timeBegin), String.valueOf(timeEnd), String.valueOf(Constans.DRUG_STATUS_NEGLECT)).find(DrugStatusEntity.class);
            mNeglectList.addAll(neglectList);

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Any checked id other than rb_on_time maps to the timeout status, so the month marks
        // always follow one of the two upper buttons.
        getMonthData(year, month, radiogroup.getCheckedRadioButtonId() == R.id.rb_on_time ? Constans.DRUG_STATUS_COMPLETE : Constans.DRUG_STATUS_TIMEOUT);
    }

    /**
     * month is 1-based, as the calendar view reports it. It is shifted down by one for
     * java.util.Calendar, whose months start at 0.
     */
    private void getMonthData(int year, int month, int type) {
        mCalendarView.post(() -> {
            java.util.Calendar calendarBegin = java.util.Calendar.getInstance();
            calendarBegin.set(java.util.Calendar.YEAR, year);
            calendarBegin.set(java.util.Calendar.MONTH, month - 1);
            calendarBegin.set(java.util.Calendar.DATE, 1);
            java.util.Calendar calendarEnd = java.util.Calendar.getInstance();
            // start from day 1 so a shorter target month does not roll over into the next one
            calendarEnd.set(java.util.Calendar.DATE, 1);
            calendarEnd.set(java.util.Calendar.YEAR, year);
            calendarEnd.set(java.util.Calendar.MONTH, month - 1);
            // For February in a leap year, getActualMaximum gives 29, so the range ends at the
            // 29th at 23:59.
            calendarEnd.set(java.util.Calendar.DATE, calendarEnd.getActualMaximum(java.util.Calendar.DATE));

            long timeBegin = TimeUtil.getInstance(RecordActivity.this).getTimeInMillis(calendarBegin.getTimeInMillis(), 0, 0);
            long timeEnd = TimeUtil.getInstance(RecordActivity.this).getTimeInMillis(calendarEnd.getTimeInMillis(), 23, 59);
            // A new map is made for each call and is filled only by the one async callback below,
            // so marks from different loads never mix.
            Map<String, Calendar> map = new HashMap<>();
            // Only the complete and timeout statuses are handled. Any other type posts the
            // runnable but queries nothing and leaves the existing marks unchanged.
            if (type == Constans.DRUG_STATUS_COMPLETE) {
                // 服药准时
                LitePal.where(CONDITIONS, String.valueOf(timeBegin), String.valueOf(timeEnd), String.valueOf(Constans.DRUG_STATUS_COMPLETE))
                        .findAsync(DrugStatusEntity.class).listen(results -> {
                    getSchemeDate(year, month, map, results);
                });
            } else if (type == Constans.DRUG_STATUS_TIMEOUT) {
                // 服药超时
                LitePal.where(CONDITIONS, String.valueOf(timeBegin), String.valueOf(timeEnd), String.valueOf(Constans.DRUG_STATUS_TIMEOUT))
                        .findAsync(DrugStatusEntity.class).listen(results -> {
                    getSchemeDate(year, month, map, results);
                });
            }
        });
    }

    private void getSchemeDate(int year, int month, Map<String, Calendar> map, List<DrugStatusEntity> results) {
        // Results of a month paged away from arrive late and are dropped.
        if (year != mCalendarView.getSelectedCalendar().getYear() || month != mCalendarView.getSelectedCalendar().getMonth()) {
            return;
        }
        for (DrugStatusEntity result : results) {
            // Each record's date is moved to 0:00 of its day, and only the day of month is taken
            // from it. The year and month come from the query's own arguments.
            java.util.Calendar calendar = TimeUtil.getInstance(RecordActivity.this).getTime(result.getDate(), 0, 0);
            if (!map.containsKey(String.valueOf(calendar.getTimeInMillis()))) {
                Calendar schemeCalendar = getSchemeCalendar(year, month, calendar.get(java.util.Calendar.DATE));
                // Entries are keyed by the scheme calendar's string form, and the whole map is
                // handed to setSchemeDate.
                map.put(schemeCalendar.toString(), schemeCalendar);
            }
        }
        // Existing marks are replaced, also when no day matched.
        mCalendarView.clearSchemeDate();
        // setSchemeDate is skipped for an empty map, so a month with no matching records ends up
        // with no marks at all after the clear above.
        if (map.size() > 0) {
            mCalendarView.setSchemeDate(map);
        }
    }

    public class ShowAwakeTimeAdapter extends RecyclerView.Adapter<ShowAwakeTimeAdapter.ViewHolder> {

        private List<DrugStatusEntity> mList;

        class ViewHolder extends RecyclerView.ViewHolder {
            private AppCompatTextView tvTime, tvMedicineName, tvDose, tvUser;

            public ViewHolder(View itemView) {
                super(itemView);

                findViews(itemView);
            }

            private void findViews(View itemView) {
                tvMedicineName = itemView.findViewById(R.id.tv_medicine_name);
                tvDose = itemView.findViewById(R.id.tv_dose);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvUser = itemView.findViewById(R.id.tv_user);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(RecordActivity.this).inflate(R.layout.item_rcl_show_awaketime_status, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int index) {
            // mList is the list that getItemCount last took from getList. RecyclerView asks for
            // the count before binding, so the index refers to the currently chosen status list.
            DrugStatusEntity drugStatusEntity = mList.get(index);
            holder.tvTime.setText(TimeUtil.getInstance(RecordActivity.this).format24StringTime(drugStatusEntity.getTime()));

            // Each bound row runs its own database lookup for the linked awake time. The eager
            // flag loads its associated medicine entity, which the medicine name is read from
            // below.
            AwakeTimeEntity awakeTimeEntity = LitePal.find(AwakeTimeEntity.class, drugStatusEntity.getAwakeTimeId(), true);
            holder.tvDose.setText(awakeTimeEntity.getDose());
            holder.tvUser.setText(awakeTimeEntity.getPatient());
            holder.tvMedicineName.setText(awakeTimeEntity.getMedicineEntity().getMedicineName());
            // The name colour follows the record's status with the same green, red and orange used
            // for the radio dots. Other status values leave whatever colour a recycled view had
            // before.
            if (drugStatusEntity.getStatus() == Constans.DRUG_STATUS_COMPLETE) {
                holder.tvMedicineName.setTextColor(getResources().getColor(R.color.colorTextGreen));
            } else if (drugStatusEntity.getStatus() == Constans.DRUG_STATUS_TIMEOUT) {
                holder.tvMedicineName.setTextColor(getResources().getColor(R.color.colorTextRed));
            } else if (drugStatusEntity.getStatus() == Constans.DRUG_STATUS_NEGLECT) {
                holder.tvMedicineName.setTextColor(getResources().getColor(R.color.colorTextOrange));
            }
        }

        @Override
        public int getItemCount() {
            // The list is reread on every count request, which is how a change of checkedType
            // reaches the adapter without a setter.
            mList = getList();
            return mList == null || mList.size() <= 0 ? 0 : mList.size();
        }

        List<DrugStatusEntity> getList() {
            if (checkedType == Constans.DRUG_STATUS_COMPLETE) {
                return mCompleteList;
            } else if (checkedType == Constans.DRUG_STATUS_TIMEOUT) {
                return mTimeoutList;
            } else if (checkedType == Constans.DRUG_STATUS_NEGLECT) {
                return mNeglectList;
            }
            // An unrecognised checkedType gives null, which getItemCount reports as zero rows.
            return null;
        }
    }
}
