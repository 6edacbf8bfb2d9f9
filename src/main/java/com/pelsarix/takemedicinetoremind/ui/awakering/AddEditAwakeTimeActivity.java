/*
 * Screen for creating, viewing, unlocking, saving and deleting one medicine reminder (an
 * AwakeTimeEntity) tied to a MedicineEntity, stored with LitePal. An "add" launch starts editable;
 * an "edit" launch loads the stored entity read-only until the user confirms the unlock dialog,
 * after which the same toolbar button saves. Reminder times come from one of three modes: simple
 * (hand-picked time points in awaketimeSimple), advanced interval (ruler minutes plus a start/end
 * window) or advanced fixed points (ticks in a shared list of commonly used times, collected in
 * awaketimeAdvance). Times are milliseconds since midnight, stored as strings. After a save or
 * delete it returns RESULT_OK with the id and list index, and asks AlarmManagerService to schedule
 * the next alarm or cancels it.
 */
package com.pelsarix.takemedicinetoremind.ui.awakering;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelsarix.takemedicinetoremind.BaseActivity;
import com.pelsarix.takemedicinetoremind.Constans;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.SevenUtils;
import com.pelsarix.takemedicinetoremind.alarmclock.AlarmManagerService;
import com.pelsarix.takemedicinetoremind.alarmclock.AlarmManagerUtil;
import com.pelsarix.takemedicinetoremind.commonutils.AudioUtils;
import com.pelsarix.takemedicinetoremind.commonutils.KeybordUtil;
import com.pelsarix.takemedicinetoremind.commonutils.SharedPreferencesUtil;
import com.pelsarix.takemedicinetoremind.commonutils.TimeUtil;
import com.pelsarix.takemedicinetoremind.commonutils.ToastUtil;
import com.pelsarix.takemedicinetoremind.commonview.Ruler;
import com.pelsarix.takemedicinetoremind.commonview.SwitchButton;
import com.pelsarix.takemedicinetoremind.commonview.rclayout.RCImageView;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.CommonlyUsedTimeEntity;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;
import com.pelsarix.takemedicinetoremind.db.MedicineEntity;
import com.pelsarix.takemedicinetoremind.dialog.DataPickDialog;
import com.pelsarix.takemedicinetoremind.dialog.TipDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.litepal.LitePal;

public class AddEditAwakeTimeActivity extends BaseActivity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener, Ruler.OnValueChangeListener {
    /**
     * Log tag; Android caps tag length, which is why it stops short of the full class name.
     */
    private static final String TAG = "AddEditAwakeTimeActivit";

    /**
     * Overlay that updataViewState shows in the read-only edit state and hides once editing is
     * unlocked.
     */
    private View framelayout;
    private ConstraintLayout mClMedicineName;
    private AppCompatTextView tvMedicineName;
    private AppCompatTextView tvRemark;
    private AppCompatTextView tvMedicineTag;
    private ConstraintLayout clDose;
    private AppCompatEditText edtDose;
    private ConstraintLayout clPatient;
    private AppCompatEditText edtPatient;
    private ConstraintLayout mClAwaketime;
    private AppCompatTextView mTvTimeSelect;
    private AppCompatImageView btnTimeSelect;
    private AppCompatImageButton btnAddTime;
    private RecyclerView rclShowTime;
    private View line1;
    private AppCompatTextView tvInterval;
    private SwitchButton sbtnInterval;
    private AppCompatTextView tvIntervalTitle;
    private Ruler ruler;
    private ConstraintLayout clStartTime;
    private AppCompatTextView tvStartTime;
    private ConstraintLayout clEndTime;
    private AppCompatTextView tvEndTime;
    private AppCompatTextView tvRegularlyRemind;
    private SwitchButton sbtnRegularlyRemind;
    private RecyclerView rclShowRegularlyTime;
    private AppCompatTextView tvAddTime;
    private ConstraintLayout clRepeat;
    private AppCompatTextView tvRepeat;
    private ConstraintLayout clRingtone;
    private AppCompatTextView tvRingtone;
    private RCImageView mIvMedicinepic;
    private TextView mBtnAddAwake;
    /**
     * False until the unlock dialog is confirmed; toolbarEndClick uses it in edit mode to decide
     * between asking and saving.
     */
    private boolean isEditing;
    SimpleShowTimeAdapter mSimpleShowTimeAdapter;
    /**
     * Starts as a fresh entity for add mode; initEditData replaces it with the stored row so
     * saving in edit mode writes back to that record.
     */
    private AwakeTimeEntity mAwakeTimeEntity = new AwakeTimeEntity();
    private MedicineEntity mMedicineEntity;
    /**
     * Either "add" or "edit"; chosen in onCreate from the "type_edit_add" extra and read by
     * toolbarEndClick and saveData.
     */
    private String typeEditAdd = "add";
    /**
     * Position of the edited row in the caller's list, sent back in the result; stays -1 in add
     * mode.
     */
    private int index = -1;
    /**
     * Mode flags: simple mode ignores isIntervalMode; in advanced mode true means interval
     * reminders and false means fixed time points.
     */
    private boolean isSimpleMode = true;
    private boolean isIntervalMode = true;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the two returns apart by
     * them.
     */
    private static final int PCIKER_ONE_MEDICINE = 500;//选择药品
    private static final int ADD_REGULARLY_TIME = 10;//添加定时时间点
    /**
     * Interval window bounds in milliseconds since midnight: 6*3600*1000 = 21,600,000 is 06:00 and
     * (23*3600+1800)*1000 = 84,600,000 is 23:30.
     */
    private long startTime = 6 * 60 * 60 * 1000;
    private long endTime = (23 * 60 * 60 + 30 * 60) * 1000;
    /**
     * Selected ringtone name, saved as-is on the entity and passed to the picker as the current
     * choice.
     */
    private String ringName = "默认铃声";
    private AdvanceShowTimeAdapter mAdvanceShowTimeAdapter;
    /**
     * Preview player for ringtones; created on the first item tap in getRingTone and released and
     * nulled when that dialog closes.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Simple-mode time points as millisecond strings, kept unique and numerically sorted by
     * pickTime; this is the adapter's backing list.
     */
    List<String> awaketimeSimple = new ArrayList<>();
    private List<String> awaketimeAdvance = new ArrayList<>();
    /**
     * Commonly used times shown by AdvanceShowTimeAdapter, sorted by time; filled asynchronously
     * from the database.
     */
    private List<CommonlyUsedTimeEntity> mUsedTimeEntities;
    /**
     * Weekday numbers from TimeUtil.parseWeek, or a single -1 meaning every day.
     */
    private List<Integer> repeatList = new ArrayList<>();
    private TextView mTvTitle;
    private Button mBtnToolbarEnd;
    /**
     * Runs the deferred advanced-mode setup posted in onCreate; onPause clears it so nothing
     * queued runs after the screen is paused.
     */
    private Handler mHandler = new Handler();


    public AddEditAwakeTimeActivity() {
        //初始化高级模式数据   创建全局模版表
        Log.d(TAG, "initializer —> 初始化高级模式数据");
        // The database query starts as soon as the activity object is built, before onCreate, so
        // the list is usually loading while the views are being set up.
        updataRegularlyTime(-1);
    }

    /**
     * Loads all commonly used times without blocking. With ADD_REGULARLY_TIME the list is
     * refreshed through resetData, which also updates the adapter; any other code fills
     * mUsedTimeEntities, sorted, or seeds defaults when the table is empty.
     */
    private void updataRegularlyTime(int requestCode) {
        LitePal.findAllAsync(CommonlyUsedTimeEntity.class).listen(list -> {
            if (requestCode == ADD_REGULARLY_TIME) {
                resetData(list);
            } else {
                if (list != null && list.size() > 0) {
                    mUsedTimeEntities = list;
                    // Sorted so the advanced list always shows times in ascending order, whatever
                    // order the rows come back in.
                    Collections.sort(mUsedTimeEntities, (o1, o2) -> o1.getTime().compareTo(o2.getTime()));
                } else {
                    mUsedTimeEntities = new ArrayList<>();
                    saveDefaultValue();
                }
            }
        });
    }

    /**
     * Called after AddRegularlyTimeActivity returns, when rows may have been added or removed. The
     * new list replaces the old one, selections no longer present are dropped by matchValueInList,
     * and the advanced adapter is redrawn.
     */
    private void resetData(List<CommonlyUsedTimeEntity> list) {
        mUsedTimeEntities.clear();
        if (list != null && list.size() > 0) {
            mUsedTimeEntities = list;
            Collections.sort(mUsedTimeEntities, (o1, o2) -> o1.getTime().compareTo(o2.getTime()));
            //判断  已选择的时间在list中 如果不包含 则删除
            matchValueInList();
        } else {
            saveDefaultValue();
        }
        mAdvanceShowTimeAdapter.notifyDataSetChanged();
    }

    /**
     * Seeds three default times, 09:00, 12:00 and 15:00 (9*3600*1000 = 32,400,000 ms and so on),
     * and persists them so later loads find a non-empty table.
     */
    private void saveDefaultValue() {
        mUsedTimeEntities.add(new CommonlyUsedTimeEntity(9 * 60 * 60 * 1000L));
        mUsedTimeEntities.add(new CommonlyUsedTimeEntity(12 * 60 * 60 * 1000L));
        mUsedTimeEntities.add(new CommonlyUsedTimeEntity(15 * 60 * 60 * 1000L));
        LitePal.saveAll(mUsedTimeEntities);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_awake_time);
        // findViews must run before initEditData or initMedicineData, which read and change the
        // views it binds and the adapters it creates.
        findViews();
        //初始化toolbar的自定义
        toolbarBack();
        mTvTitle = findViewById(R.id.tv_title);
        mBtnToolbarEnd = findViewById(R.id.btn_toolbar_end);
        mBtnToolbarEnd.setOnClickListener(view -> toolbarEndClick());

        //1、新加的还是编辑的
        if (TextUtils.equals(getIntent().getStringExtra("type_edit_add"), "edit")) {
            initToolbar(R.string.title_awakering, R.string.edit, R.color.colorAccent);
            //编辑
            typeEditAdd = "edit";
            index = getIntent().getIntExtra("index", -1);
            //不可编辑状态
            updataViewState(false);
            long editId = getIntent().getLongExtra("edit", -1);
            initEditData(editId);
        } else {
            //新建
            //显示编辑窗口
            initToolbar(R.string.edit_awake_time, R.string.complete, R.color.colorTextGreen);
            long medicineid = getIntent().getLongExtra("add", -1);
            // Without a medicine id the medicine row stays clickable so the user can pick one via
            // PickerOneMedicineActivity.
            if (medicineid != -1) {
                mMedicineEntity = LitePal.find(MedicineEntity.class, medicineid);
                //初始化药品信息
                initMedicineData();
            }
            //高级模式初始化
            mHandler.post(() -> {
                isSimpleMode = SharedPreferencesUtil.getInstance(getApplicationContext()).getBoolean("is_simple_mode", true);
                if (!isSimpleMode) {
                    isIntervalMode = SharedPreferencesUtil.getInstance(getApplicationContext()).getBoolean("is_interval_mode", true);
                    updataTimeSelect();
                }
            });
        }
        //广告
        SevenUtils.showPicXiaohua(this, findViewById(R.id.adView));
    }

    /**
     * Sets the title, the text of the right-hand toolbar button and its colour; called again when
     * edit mode is unlocked to switch to the "complete" look.
     */
    private void initToolbar(int title, int btnToolbarName, int colorRes) {
        mTvTitle.setText(getResources().getString(title));
        mBtnToolbarEnd.setText(getResources().getString(btnToolbarName));
        mBtnToolbarEnd.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * 初始化需要编辑数据
     *
     * @param editId
     */
    private void initEditData(long editId) {
        //根据model的不同进行数据赋值  普通模式、定点
        mAwakeTimeEntity = LitePal.find(AwakeTimeEntity.class, editId, true);
        isSimpleMode = mAwakeTimeEntity.isSimpleMode();
        isIntervalMode = mAwakeTimeEntity.isIntervalMode();
        mMedicineEntity = mAwakeTimeEntity.getMedicineEntity();
        initMedicineData();
        edtDose.setText(mAwakeTimeEntity.getDose());
        edtPatient.setText(mAwakeTimeEntity.getPatient());
        //数据编辑完 数据显示
        btnTimeSelect.setVisibility(View.GONE);
        mTvTimeSelect.setVisibility(View.VISIBLE);
        // Interval mode stores a single element in awaketime: the ruler value, read back as the
        // interval in minutes. For example "90" sets the ruler to 90 and shows 90 minutes in the
        // summary text.
        if (!isSimpleMode && isIntervalMode) {
            //start time end time
            //间隔模式 获取间隔时长
            Integer intervalMin = Integer.valueOf(mAwakeTimeEntity.getAwaketime().get(0));
            ruler.setValue(intervalMin);
            startTime = mAwakeTimeEntity.getStartTime();
            endTime = mAwakeTimeEntity.getEndTime();
            tvStartTime.setText(TimeUtil.getInstance(this).format24StringTime(startTime));
            tvEndTime.setText(TimeUtil.getInstance(this).format24StringTime(endTime));
            String content = getResources().getString(R.string.interval_awake2, TimeUtil.getInstance(this).parseMinuteTime(intervalMin));
            mTvTimeSelect.setText(content);
        } else {
            // Fixed-point modes join each stored millisecond string as HH:mm with the "、"
            // separator, e.g. "32400000","54000000" becomes "09:00、15:00".
            StringBuilder times = new StringBuilder();
            if (isSimpleMode) {
                awaketimeSimple = mAwakeTimeEntity.getAwaketime();
                // awaketimeSimple now points at the entity's list, so the simple adapter is told
                // to redraw from it.
                mSimpleShowTimeAdapter.notifyDataSetChanged();
                for (int i = 0; i < awaketimeSimple.size(); i++) {
                    times.append(TimeUtil.getInstance(this).format24StringTime(Long.valueOf(awaketimeSimple.get(i))));
                    if (i < awaketimeSimple.size() - 1) {
                        times.append("、");
                    }
                }
            } else {
                awaketimeAdvance = mAwakeTimeEntity.getAwaketime();
                for (int i = 0; i < awaketimeAdvance.size(); i++) {
                    times.append(TimeUtil.getInstance(this).format24StringTime(Long.valueOf(awaketimeAdvance.get(i))));
                    if (i < awaketimeAdvance.size() - 1) {
                        times.append("、");
                    }
                }
            }
            mTvTimeSelect.setText(times);
        }

        // Read-only layout: no top margin, and the simple-mode add button and time strip are
        // hidden; updataViewState restores these when unlocking.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mClAwaketime.getLayoutParams();
        layoutParams.topMargin = 0;
        btnAddTime.setVisibility(View.GONE);
        rclShowTime.setVisibility(View.GONE);

        //repeat
        repeatList = mAwakeTimeEntity.getRepeat();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < repeatList.size(); i++) {
            int r = repeatList.get(i);
            builder.append(TimeUtil.getInstance(this).parseWeek(r));
            if (i < repeatList.size() - 1) {
                builder.append("、");
            }
        }
        tvRepeat.setText(builder);
        ringName = mAwakeTimeEntity.getRingName();
        tvRingtone.setText(ringName);

        // The picture is shown only when the linked medicine has non-empty image bytes;
        // updataViewState hides it again when editing is unlocked.
        byte[] medicinePic = mAwakeTimeEntity.getMedicineEntity().getMedicinePic();
        if (medicinePic != null && medicinePic.length > 0) {
            mIvMedicinepic.setVisibility(View.VISIBLE);
            Glide.with(this).load(medicinePic).into(mIvMedicinepic);
        }
    }


    /**
     * Fills the medicine name and remark and shows the remark in place of the tag. Disabling the
     * row is why this must run after findViews, since setting the click listener there makes the
     * row clickable again; the medicine can no longer be changed once set.
     */
    private void initMedicineData() {
        //编辑模式 不可更改药品
        tvMedicineName.setText(mMedicineEntity.getMedicineName());
        tvRemark.setText(mMedicineEntity.getRemark());
        tvRemark.setVisibility(View.VISIBLE);
        tvMedicineTag.setVisibility(View.GONE);
        mClMedicineName.setClickable(false);
    }

    /**
     * true unlocks editing: hides the overlay and picture, brings back the mode switch, redraws
     * the mode sections and restores the 16dp top margin. false only shows the overlay.
     */
    private void updataViewState(boolean isClickable) {
        if (isClickable) {
            framelayout.setVisibility(View.GONE);
            mIvMedicinepic.setVisibility(View.GONE);
            btnTimeSelect.setVisibility(View.VISIBLE);
            mTvTimeSelect.setVisibility(View.GONE);
            updataTimeSelect();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mClAwaketime.getLayoutParams();
            layoutParams.topMargin = (int) dp2px(16);
        } else {
            framelayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In add mode this saves. In edit mode the first tap asks to unlock the form and the second
     * tap saves.
     */
    private void toolbarEndClick() {
        if (TextUtils.equals(typeEditAdd, "add")) {
            saveData();
        } else {
            if (isEditing) {
                saveData();
            } else {
//更改
                showReEditiDialog();
            }
        }
    }

    /**
     * Confirming unlocks the form: it switches the toolbar to the editing look, shows the delete
     * button and removes every DrugStatusEntity row linked to this reminder's id. The delete
     * happens at unlock time, so it stands even if the user leaves without saving.
     */
    private void showReEditiDialog() {
        TipDialog tipDialog = TipDialog.newInstance("请注意：编辑将影响已提醒状态", null, null);
        tipDialog.show(getSupportFragmentManager(), Constans.TIPdIALOG_TAG);
        tipDialog.setOnclcikListenr(new TipDialog.OnclcikListenr() {
            @Override
            public void onRight(TipDialog dialog) {
                isEditing = true;
                initToolbar(R.string.edit_awake_time, R.string.complete, R.color.colorTextGreen);
                updataViewState(true);
                // Advanced mode needs the 16dp gap above the repeat row, matching what
                // updataTimeSelect sets for that mode.
                if (!isSimpleMode) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clRepeat.getLayoutParams();
                    layoutParams.topMargin = (int) dp2px(16);
                }
                mBtnAddAwake.setVisibility(View.VISIBLE);
                LitePal.deleteAll(DrugStatusEntity.class, "awaketimeid = ?", String.valueOf(mAwakeTimeEntity.getId()));
            }

            @Override
            public void oncacel(TipDialog dialog) {

            }
        });
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: medicine, then dose,
     * then patient, then times. The mode flags are written to the entity before the checks, but
     * nothing is saved until every check passes.
     */
    private void saveData() {
        Log.d(TAG, "saveData —> " + isSimpleMode + isIntervalMode);
        mAwakeTimeEntity.setSimpleMode(isSimpleMode);
        mAwakeTimeEntity.setIntervalMode(isIntervalMode);
        if (this.mMedicineEntity == null) {
            ToastUtil.showToastShort(this, getResources().getString(R.string.pelease_select_medicine));
            return;
        }
        mAwakeTimeEntity.setMedicineEntity(this.mMedicineEntity);
        // requireNonNull throws if the EditText has no Editable; an empty string is caught by the
        // isEmpty check below.
        String dose = Objects.requireNonNull(edtDose.getText()).toString();
        if (TextUtils.isEmpty(dose)) {
            ToastUtil.showToastShort(this, getResources().getString(R.string.please_edit_dose));
            return;
        }
        mAwakeTimeEntity.setDose(dose);

        String patient = Objects.requireNonNull(edtPatient.getText()).toString();
        if (TextUtils.isEmpty(patient)) {
            ToastUtil.showToastShort(this, getResources().getString(R.string.please_edit_patient));
            return;
        }
        mAwakeTimeEntity.setPatient(patient);
        if (isSimpleMode) {
            if (awaketimeSimple.size() > 0) {
                mAwakeTimeEntity.setAwaketime(awaketimeSimple);
            } else {
                ToastUtil.showToastShort(this, getResources().getString(R.string.pelease_select_awaketime));
                return;
            }
        } else {
            // Interval mode saves a one-element list holding the ruler minutes, plus the start and
            // end window; initEditData reads it back with get(0).
            if (isIntervalMode) {
                List<String> strings = new ArrayList<>();
                strings.add(String.valueOf(ruler.getValue()));
                mAwakeTimeEntity.setAwaketime(strings);
                mAwakeTimeEntity.setStartTime(startTime);
                mAwakeTimeEntity.setEndTime(endTime);
            } else {
                //定点  解析数据 获取唤醒时间
                if (awaketimeAdvance.size() > 0) {
                    mAwakeTimeEntity.setAwaketime(awaketimeAdvance);
                } else {
                    ToastUtil.showToastShort(this, getResources().getString(R.string.pelease_select_awaketime));
                    return;
                }
            }

        }

        // An empty repeat choice is stored as the -1 "every day" marker, the same value getRepeat
        // uses when all or none of the days are picked.
        if (repeatList.size() < 1) {
            repeatList.add(-1);
        }
        mAwakeTimeEntity.setRepeat(repeatList);

        mAwakeTimeEntity.setRingName(ringName);

        // Add path: the new reminder is enabled and stamped with the current time in milliseconds
        // before its first save.
        if (TextUtils.equals(typeEditAdd, "add")) {
            mAwakeTimeEntity.setAllowAwake(true);
            mAwakeTimeEntity.setAddThisData(Calendar.getInstance().getTimeInMillis());
            // After a successful save the entity has its id, so the result and the
            // AlarmManagerService "setnext" request can both carry it; the activity finishes only
            // on success.
            mAwakeTimeEntity.saveAsync().listen(b -> {
                if (b) {
                    // Writes the linked medicine back to its own row by id after the reminder is
                    // saved.
                    mMedicineEntity.update(mMedicineEntity.getId());

                    Intent intent = new Intent();
                    intent.putExtra("type_edit_add", "add");
                    intent.putExtra("add", mAwakeTimeEntity.getId());
                    setResult(RESULT_OK, intent);
                    ToastUtil.showToastShort(this, getResources().getString(R.string.sucess));
                    Intent intent2 = new Intent(this, AlarmManagerService.class);
                    intent2.putExtra("setnext", "setnext");
                    intent2.putExtra("id", mAwakeTimeEntity.getId());
                    startService(intent2);
                    finish();
                } else {
                    ToastUtil.showToastShort(this, getResources().getString(R.string.save_fail));
                }
            });
        } else {
            // On edit the result carries the list index so the caller can refresh that row.
            mAwakeTimeEntity.saveAsync().listen(b -> {
                if (!b) {
                    ToastUtil.showToastShort(this, getResources().getString(R.string.save_fail));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type_edit_add", "edit");
                intent.putExtra("edit", mAwakeTimeEntity.getId());
                intent.putExtra("index", index);
                setResult(RESULT_OK, intent);
                ToastUtil.showToastShort(this, getResources().getString(R.string.sucess));
                Intent intent2 = new Intent(this, AlarmManagerService.class);
                intent2.putExtra("setnext", "setnext");
                intent2.putExtra("id", mAwakeTimeEntity.getId());
                startService(intent2);
                finish();
            });
        }
    }


    /**
     * Binds every view once and attaches this activity as the click, switch and ruler listener. It
     * also creates both adapters; the simple strip scrolls horizontally and the advanced list
     * vertically.
     */
    private void findViews() {
        framelayout = findViewById(R.id.framelayout);
        mClMedicineName = findViewById(R.id.cl_medicine_name);
        mClMedicineName.setOnClickListener(this);
        tvMedicineName = findViewById(R.id.tv_medicine_name);
        tvRemark = findViewById(R.id.tv_remark);
        tvMedicineTag = findViewById(R.id.tv_medicine_tag);
        clDose = findViewById(R.id.cl_dose);
        clDose.setOnClickListener(this);
        edtDose = findViewById(R.id.edt_dose);
        clPatient = findViewById(R.id.cl_patient);
        clPatient.setOnClickListener(this);
        edtPatient = findViewById(R.id.edt_patient);
        mClAwaketime = findViewById(R.id.cl_awaketime);
        mTvTimeSelect = findViewById(R.id.tv_time_select);
        btnTimeSelect = findViewById(R.id.btn_time_select);
        btnTimeSelect.setOnClickListener(this);
        btnAddTime = findViewById(R.id.btn_add_time);
        btnAddTime.setOnClickListener(this);
        rclShowTime = findViewById(R.id.rcl_show_time);
        rclShowTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSimpleShowTimeAdapter = new SimpleShowTimeAdapter();
        rclShowTime.setAdapter(mSimpleShowTimeAdapter);

        line1 = findViewById(R.id.line1);
        tvInterval = findViewById(R.id.tv_interval);
        sbtnInterval = findViewById(R.id.sbtn_interval);
        sbtnInterval.setOnCheckedChangeListener(this);
        tvIntervalTitle = findViewById(R.id.tv_interval_title);
        ruler = findViewById(R.id.ruler);
        ruler.setOnValueChangeListener(this);
        clStartTime = findViewById(R.id.cl_start_time);
        clStartTime.setOnClickListener(this);
        tvStartTime = findViewById(R.id.tv_start_time);
        clEndTime = findViewById(R.id.cl_end_time);
        clEndTime.setOnClickListener(this);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvRegularlyRemind = findViewById(R.id.tv_regularly_remind);
        sbtnRegularlyRemind = findViewById(R.id.sbtn_regularly_remind);
        sbtnRegularlyRemind.setOnCheckedChangeListener(this);
        rclShowRegularlyTime = findViewById(R.id.rcl_show_regularly_time);
        rclShowRegularlyTime.setLayoutManager(new LinearLayoutManager(this));
        mAdvanceShowTimeAdapter = new AdvanceShowTimeAdapter();
        rclShowRegularlyTime.setAdapter(mAdvanceShowTimeAdapter);
        tvAddTime = findViewById(R.id.tv_add_time);
        tvAddTime.setOnClickListener(this);
        clRepeat = findViewById(R.id.cl_repeat);
        clRepeat.setOnClickListener(this);
        tvRepeat = findViewById(R.id.tv_repeat);
        clRingtone = findViewById(R.id.cl_ringtone);
        clRingtone.setOnClickListener(this);
        tvRingtone = findViewById(R.id.tv_ringtone);
        mIvMedicinepic = findViewById(R.id.iv_medicinepic);
        mBtnAddAwake = findViewById(R.id.btn_add_awake);
        mBtnAddAwake.setOnClickListener(this);
    }


    /**
     * Every tap except the dose and patient rows hides the keyboard first; those two rows instead
     * open it on their own fields, so tapping anywhere in the row edits that field.
     */
    @Override
    public void onClick(View v) {
        if (v != clDose && v != clPatient) {
            KeybordUtil.hideKeybord(this);
        }
        if (v == mClMedicineName) {
            //选择一条药品记录
            selectOneMedicine();
        } else if (v == clDose) {
            KeybordUtil.openKeybord(this, edtDose);
        } else if (v == clPatient) {
            KeybordUtil.openKeybord(this, edtPatient);
        } else if (v == btnTimeSelect) {
            //1 变更model  高级 普通
            isSimpleMode = !isSimpleMode;
            SharedPreferencesUtil.getInstance(getApplicationContext()).putData("is_simple_mode", isSimpleMode);
            //2 更新model界面
            updataTimeSelect();
        } else if (v == btnAddTime) {
            //获取系统时间 提供  '时间选择器'
            //时间选择回调后
            //  添加recyclerview数据  更新
            Calendar calendar = Calendar.getInstance();
            int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            pickTime(rclShowTime, hourOfDay, minute);
        } else if (v == clStartTime) {
            // Splits the stored milliseconds into the picker's start values: 23:30 is 84,600,000
            // ms, 84,600 s, hour 84,600/3,600 = 23, minute (84,600 % 3,600)/60 = 30.
            pickTime(tvStartTime, (int) (startTime / 1000 / 60 / 60), (int) ((startTime / 1000) % (60 * 60) / 60));
        } else if (v == clEndTime) {
            pickTime(tvEndTime, (int) (endTime / 1000 / 60 / 60), (int) ((endTime / 1000) % (60 * 60) / 60));
        } else if (v == tvAddTime) {
            // The common-times editor returns with ADD_REGULARLY_TIME, and onActivityResult then
            // reloads the list.
            Intent intent = new Intent(this, AddRegularlyTimeActivity.class);
            startActivityForResult(intent, ADD_REGULARLY_TIME);
        } else if (v == clRepeat) {
            getRepeat();
        } else if (v == clRingtone) {
            getRingTone();
        } else if (v == mBtnAddAwake) {
            deleteAwakeTimeEntity();

        }
    }

    /**
     * After confirmation the reminder row is deleted asynchronously. Then its status rows are
     * removed, the caller gets "delete" with the list index, and the alarm is cancelled with the
     * id cast to int as its request code.
     */
    private void deleteAwakeTimeEntity() {
        TipDialog tipDialog = TipDialog.newInstance(getResources().getString(R.string.whether_to_delete_or_not), null, null);
        tipDialog.show(getSupportFragmentManager(), Constans.TIPdIALOG_TAG);
        tipDialog.setOnclcikListenr(new TipDialog.OnclcikListenr() {
            @Override
            public void onRight(TipDialog dialog) {
                long awakeid = mAwakeTimeEntity.getId();
                LitePal.find(AwakeTimeEntity.class, awakeid).deleteAsync().listen(rowsAffected -> {
                    LitePal.deleteAll(DrugStatusEntity.class, "awaketimeid = ?", String.valueOf(awakeid));
                    Intent intent = new Intent();
                    intent.putExtra("type_edit_add", "delete");
                    intent.putExtra("index", index);
                    setResult(RESULT_OK, intent);
                    ToastUtil.showToastShort(AddEditAwakeTimeActivity.this, getResources().getString(R.string.delete_sucess));
                    AlarmManagerUtil.cancelAlarm(AddEditAwakeTimeActivity.this, Constans.CLOCK_ACTION, (int) awakeid);
                    finish();
                });
            }

            @Override
            public void oncacel(TipDialog dialog) {

            }
        });
    }

    /**
     * Single-choice ringtone picker over the ring audio names from AudioUtils.
     */
    private void getRingTone() {
        // SINGLE_PICK and the current ring name are passed to the picker as given. The item-click preview
        // reuses one MediaPlayer, and dismissing the dialog stops and releases it.
        DataPickDialog dataPickDialog = DataPickDialog.newInstance(AudioUtils.getInstance(getApplicationContext()).getRingAudios(), DataPickDialog.SINGLE_PICK, ringName);
        dataPickDialog.show(getSupportFragmentManager(), "picke_repeat");
        dataPickDialog.setListener((selectData, pos) -> {
            // An empty selection leaves the current ringtone unchanged.
            if (selectData.size() == 0) {
                return;
            }
            ringName = selectData.get(pos);
            tvRingtone.setText(ringName);
        });
        dataPickDialog.setItemClickListener((datePickDialog, currentName) -> {
            String path = AudioUtils.getInstance(this).findPathByName(currentName);
            // One player is reused for previews; a clip still playing is stopped and reset before
            // the next one starts.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.reset();
                }
            }
            AudioUtils.getInstance(this).playMusic(path, mMediaPlayer, false);
        });
        dataPickDialog.setOnDismissListener(dialogInterface -> {
            if (mMediaPlayer != null) {
                AudioUtils.getInstance(this).stopMusic(mMediaPlayer);
                mMediaPlayer = null;
            }
        });

    }

    /**
     * Builds the weekday picker from repeatList: the -1 marker offers all seven day names, while a
     * stored list offers only the names of its days. No list at all gives a dialog built with the
     * default constructor.
     */
    private void getRepeat() {
        DataPickDialog pickDialog = null;
        if (repeatList != null && repeatList.size() > 0) {
            if (repeatList.get(0) == -1) {
                //默认值
                pickDialog = DataPickDialog.newInstance(new String[]{getString(R.string.sun), getString(R.string.mon), getString(R.string.tue), getString(R.string.wed), getString(R.string.thu), getString(R.string.fri), getString(R.string.sat)});
            } else {
                String[] str = new String[repeatList.size()];
                for (int i = 0; i < repeatList.size(); i++) {
                    str[i] = TimeUtil.getInstance(this).parseWeek(repeatList.get(i).intValue());
                }
                pickDialog = DataPickDialog.newInstance(str);
            }
        } else {
            pickDialog = new DataPickDialog();
        }
        pickDialog.show(getSupportFragmentManager(), "picke_repeat");
        pickDialog.setListener((sparseArray, pos) -> {
            // repeatList is rebuilt from the selection. Picking all 7 days or none both collapse
            // to the single -1 "every day" marker; otherwise each chosen name is turned back into
            // a weekday number with parseWeek, in the order of the array's keys.
            repeatList.clear();
            if (sparseArray.size() == 7 || sparseArray.size() == 0) {
                tvRepeat.setText(getResources().getString(R.string.everyday));
                repeatList.add(-1);
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < sparseArray.size(); i++) {
                    String string = sparseArray.get(sparseArray.keyAt(i));
                    int week = TimeUtil.getInstance(this).parseWeek(string);
                    repeatList.add(week);
                    builder.append(string);
                    if (i < sparseArray.size() - 1) {
                        builder.append("、");
                    }
                }
                tvRepeat.setText(builder);
            }
        });

    }

    /**
     * 时间点选择器
     *
     * @param view
     * @param hour
     * @param minute
     */
    private void pickTime(View view, int hour, int minute) {
        //系统时间选择器   输入初始值
        TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                (view1, hourOfDay, minute1) -> {
                    // Milliseconds since midnight: 08:30 gives (8*60+30)*60*1000 = 30,600,000. The
                    // maximum, 23:59, is 86,340,000, well within int range before the widening to
                    // long.
                    long hms = (hourOfDay * 60 + minute1) * 60 * 1000;
                    if (view == tvStartTime) {
                        pickStartTime(hms, (TextView) view);
                        // Changing either end of the window puts the ruler back to 30.
                        ruler.setValue(30);
                    } else if (view == tvEndTime) {
                        pickEndTime(hms, (TextView) view);
                        ruler.setValue(30);
                    } else if (view == rclShowTime) {
                        // Duplicates are ignored. The list is sorted numerically because string
                        // order would put 01:00 ("3600000") after 09:00 ("32400000").
                        if (!awaketimeSimple.contains(String.valueOf(hms))) {
                            awaketimeSimple.add(String.valueOf(hms));
                            //排序
                            Collections.sort(awaketimeSimple, (o1, o2) -> Long.valueOf(o1).compareTo(Long.valueOf(o2)));
                            mSimpleShowTimeAdapter.notifyDataSetChanged();
                        }
                    }
                }, hour, minute, true);
        timePickerDialog.show();
    }

    /**
     * Keeps start no later than end: if the picked end is earlier than the start, the old start
     * becomes the end and the picked time the start. For example, start 06:00 and a picked end of
     * 05:00 give start 05:00 and end 06:00.
     */
    private void pickEndTime(long hms, TextView view) {
        if (hms < startTime) {
            //结束时间小于开始时间
            endTime = startTime;
            startTime = hms;
            tvStartTime.setText(TimeUtil.getInstance(this).format24StringTime(startTime));
        } else {
            endTime = hms;
        }
        view.setText(TimeUtil.getInstance(this).format24StringTime(endTime));
    }

    /**
     * Mirror of pickEndTime: a start later than the end swaps roles, so start 06:00 and end 23:30
     * with a picked start of 23:45 give start 23:30 and end 23:45.
     */
    private void pickStartTime(long hms, TextView view) {
        if (hms > endTime) {
            //开始时间 大于结束时间 交换时间
            startTime = endTime;
            endTime = hms;
            tvEndTime.setText(TimeUtil.getInstance(this).format24StringTime(endTime));
        } else {
            startTime = hms;
        }
        view.setText(TimeUtil.getInstance(this).format24StringTime(startTime));
    }

    /**
     * update view/高级模式
     */
    private void updataTimeSelect() {
        if (isSimpleMode) {
            btnTimeSelect.setBackgroundResource(R.mipmap.icon_switch_simple);
            mClAwaketime.setPadding(0, 0, 0, (int) dp2px(16));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clRepeat.getLayoutParams();
            layoutParams.topMargin = 0;
        } else {
            btnTimeSelect.setBackgroundResource(R.mipmap.icon_switch_advance);
            mClAwaketime.setPadding(0, 0, 0, 0);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clRepeat.getLayoutParams();
            layoutParams.topMargin = (int) dp2px(16);
        }
        updataTimeSimpleSelect();
        updataTimeAdvanceSelect();
    }

    /**
     * Converts dp to pixels for this screen's density, e.g. 16dp at density 2.0 is 32px; callers
     * cast to int, which drops any fraction.
     */
    private float dp2px(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void updataTimeSimpleSelect() {
        int visibility = isSimpleMode ? View.VISIBLE : View.GONE;
        btnAddTime.setVisibility(visibility);
        rclShowTime.setVisibility(visibility);
    }

    /**
     * Shows or hides the advanced section and sets both switches from isIntervalMode so exactly
     * one reads as on, then applies the visibility of each sub-mode.
     */
    private void updataTimeAdvanceSelect() {
        int visibility = isSimpleMode ? View.GONE : View.VISIBLE;
        line1.setVisibility(visibility);
        tvInterval.setVisibility(visibility);
        sbtnInterval.setVisibility(visibility);
        sbtnInterval.setChecked(isIntervalMode);
        updataInterval();

        tvRegularlyRemind.setVisibility(visibility);
        sbtnRegularlyRemind.setVisibility(visibility);
        sbtnRegularlyRemind.setChecked(!isIntervalMode);
        updataRegularly();

        // Gives the interval title an initial value from the ruler the first time interval mode
        // becomes visible; after that onValueChange keeps it current.
        if (!isSimpleMode && isIntervalMode && TextUtils.isEmpty(tvIntervalTitle.getText())) {
            //默认 select 显示
            tvIntervalTitle.setText(getSpannableString(ruler.getValue()));
        }
    }

    private void updataRegularly() {
        // The fixed-point list and its add link appear only in advanced mode with interval off.
        int visibility = !isSimpleMode && !isIntervalMode ? View.VISIBLE : View.GONE;
        rclShowRegularlyTime.setVisibility(visibility);
        tvAddTime.setVisibility(visibility);
    }

    /**
     * 间隔
     */
    private void updataInterval() {
        // The ruler, its title and the start/end rows appear only in advanced mode with interval
        // on.
        int visibility = !isSimpleMode && isIntervalMode ? View.VISIBLE : View.GONE;
        tvIntervalTitle.setVisibility(visibility);
        ruler.setVisibility(visibility);
        clStartTime.setVisibility(visibility);
        clEndTime.setVisibility(visibility);

    }

    /**
     * 选择一条记录
     */
    private void selectOneMedicine() {
        Intent intent = new Intent(this, PickerOneMedicineActivity.class);
        startActivityForResult(intent, PCIKER_ONE_MEDICINE);
    }


    /**
     * 间隔值选择器 最小1，最大当前时间差
     *
     * @param value
     */
    @Override
    public void onValueChange(int value) {

        // Keeps the ruler between 1 and the minute count TimeUtil gives for the current start/end
        // window. Out-of-range values are written back with the listener detached so setValue does
        // not call this method again, and the title then shows the clamped value.
        int minuteCount = TimeUtil.getInstance(this).getMinuteCount(startTime, endTime);
        if (value == 0) {
            ruler.setOnValueChangeListener(null);
            ruler.setValue(1);
            ruler.setOnValueChangeListener(this);
            value = 1;
        } else if (value > minuteCount) {
            ruler.setOnValueChangeListener(null);
            ruler.setValue(minuteCount);
            ToastUtil.showToastShort(this, getResources().getString(R.string.out_ruler_range));
            ruler.setOnValueChangeListener(this);
            value = minuteCount;
        }
        SpannableString spannableString = getSpannableString(value);
        tvIntervalTitle.setText(spannableString);
    }

    /**
     * 设置字体样式
     *
     * @param value
     * @return
     */
    private SpannableString getSpannableString(int value) {
        // The bold span covers the text from index 2 up to four characters before the end of the
        // formatted string.
        String str = getResources().getString(R.string.interval_awake, TimeUtil.getInstance(this).parseMinuteTime(value));
        SpannableString spannableString = new SpannableString(str);
        //字体样式
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        //单位
        spannableString.setSpan(styleSpan, 2, str.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * The two advanced switches are mutually exclusive: turning either one sets isIntervalMode and
     * sets the other to the opposite state. The resulting mode is saved to preferences and the
     * matching controls are shown.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        //高级模式中，选择间隔或者选择定点 互斥--view
        if (view == sbtnInterval) {
            isIntervalMode = isChecked;
            sbtnRegularlyRemind.setChecked(!isChecked);
        } else if (view == sbtnRegularlyRemind) {
            isIntervalMode = !isChecked;
            sbtnInterval.setChecked(isIntervalMode);
        }
        SharedPreferencesUtil.getInstance(getApplicationContext()).putData("is_interval_mode", isIntervalMode);
        updataInterval();
        updataRegularly();
        //默认 select 显示
        if (TextUtils.isEmpty(tvIntervalTitle.getText())) {
            tvIntervalTitle.setText(getSpannableString(ruler.getValue()));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PCIKER_ONE_MEDICINE) {
                // A returned id of -1 means no medicine was chosen, and the current one is kept.
                long medicineId = data.getLongExtra("select", -1);
                if (medicineId == -1) {
                    return;
                }
                mMedicineEntity = LitePal.find(MedicineEntity.class, medicineId);
                // Only the name label is refreshed here; the remark and tag are set by
                // initMedicineData on the other paths.
                tvMedicineName.setText(mMedicineEntity.getMedicineName());
            } else if (requestCode == ADD_REGULARLY_TIME) {
                updataRegularlyTime(ADD_REGULARLY_TIME);
            }
        }
    }

    /**
     * Horizontal strip of simple-mode time points, read straight from the activity's
     * awaketimeSimple list.
     */
    public class SimpleShowTimeAdapter extends RecyclerView.Adapter<SimpleShowTimeAdapter.ViewHolder> {

        @Override
        public SimpleShowTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(AddEditAwakeTimeActivity.this).inflate(R.layout.item_rcl_picktime_simple, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(SimpleShowTimeAdapter.ViewHolder holder, int position) {
            String s = awaketimeSimple.get(position);
            holder.mTvTime.setText(TimeUtil.getInstance(AddEditAwakeTimeActivity.this).format24StringTime(Long.valueOf(s)));
            //点击弹出dialog 点击确定 删除集合中数据  并刷新
            holder.itemView.setOnClickListener(v -> {
                TipDialog tipDialog = TipDialog.newInstance(getResources().getString(R.string.isdeletetime), null, null);
                tipDialog.show(getSupportFragmentManager(), Constans.TIPdIALOG_TAG);
                tipDialog.setOnclcikListenr(new TipDialog.OnclcikListenr() {
                    @Override
                    public void onRight(TipDialog dialog) {
                        awaketimeSimple.remove(holder.getAdapterPosition());
                        mSimpleShowTimeAdapter.notifyItemRemoved(holder.getAdapterPosition());
                    }

                    @Override
                    public void oncacel(TipDialog dialog) {

                    }
                });
            });
        }

        @Override
        public int getItemCount() {
            if (awaketimeSimple == null || awaketimeSimple.size() <= 0) {
                return 0;
            }
            return awaketimeSimple.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView mTvTime;

            public ViewHolder(View inflate) {
                super(inflate);
                mTvTime = inflate.findViewById(R.id.tv_time);
            }
        }
    }

    /**
     * Checkable list of commonly used times. An item's check state comes from whether its
     * millisecond string is in awaketimeAdvance, so selections survive rebinding and list reloads.
     */
    public class AdvanceShowTimeAdapter extends RecyclerView.Adapter<AdvanceShowTimeAdapter.ViewHolder> {

        @Override
        public AdvanceShowTimeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(AddEditAwakeTimeActivity.this).inflate(R.layout.item_rcl_picktime_advance, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(AdvanceShowTimeAdapter.ViewHolder holder, int position) {
            CommonlyUsedTimeEntity usedTimeEntity = mUsedTimeEntities.get(position);
            holder.mCheckTv.setText(TimeUtil.getInstance(AddEditAwakeTimeActivity.this).format24StringTime(usedTimeEntity.getTime()));
            if (awaketimeAdvance.contains(String.valueOf(usedTimeEntity.getTime()))) {
                holder.mCheckTv.setChecked(true);
            } else {
                holder.mCheckTv.setChecked(false);
            }
            // Toggles membership of this time in awaketimeAdvance, keeping it unique and
            // numerically sorted, then flips the check mark directly. The saved times are taken
            // from this list when the user saves.
            holder.mCheckTv.setOnClickListener(v -> {
                //是否选中 选中-移除-刷新   反之-添加-刷新
                boolean checked = holder.mCheckTv.isChecked();
                String time = String.valueOf(mUsedTimeEntities.get(holder.getAdapterPosition()).getTime());
                if (checked) {
                    awaketimeAdvance.remove(time);
                } else {
                    if (!awaketimeAdvance.contains(time)) {
                        // 全部添加完成后统一存入数据库中
                        awaketimeAdvance.add(time);
                        //排序
                        Collections.sort(awaketimeAdvance, (o1, o2) -> Long.valueOf(o1).compareTo(Long.valueOf(o2)));
                    }
                }
                holder.mCheckTv.setChecked(!checked);
            });
        }

        @Override
        public int getItemCount() {
            if (mUsedTimeEntities == null || mUsedTimeEntities.size() <= 0) {
                return 0;
            }
            return mUsedTimeEntities.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private final CheckedTextView mCheckTv;

            public ViewHolder(View inflate) {
                super(inflate);
                mCheckTv = inflate.findViewById(R.id.check_tv);
            }
        }
    }

    //将已选择的和list中的匹配值,防止list中发生数据改变--删除数据
    private void matchValueInList() {
        LongSparseArray<Integer> integerLongSparseArray = new LongSparseArray<>();
        for (int i = 0; i < mUsedTimeEntities.size(); i++) {
            integerLongSparseArray.put(Long.valueOf(mUsedTimeEntities.get(i).getTime()), i);
        }
        Iterator<String> iterator = awaketimeAdvance.iterator();
        while (iterator.hasNext()) {
            // Removal goes through the iterator so the list can shrink during the loop without a
            // ConcurrentModificationException.
            Integer value = integerLongSparseArray.get(Long.valueOf(iterator.next()));
            if (value == null) {
                //返回结果为空则删除
                iterator.remove();
            }
        }
    }

    /**
     * 返回键（系统标题栏）
     */
    private void toolbarBack() {
        Button btnToolbarBack = findViewById(R.id.btn_toolbar_back);
        btnToolbarBack.setBackgroundResource(R.drawable.icon_left_selector);
        btnToolbarBack.setOnClickListener(v -> {
            KeybordUtil.hideKeybord(this);
            finish();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeybordUtil.hideKeybord(this);
        // A null token clears every pending callback and message on this handler, including the
        // posted mode-restore runnable.
        mHandler.removeCallbacksAndMessages(null);
    }
}
