/*
 * Lets the user create a medicine record, or view and then edit or delete an existing one, and
 * hands the outcome back to the launching screen through the activity result. In edit mode the
 * form opens read-only; the first toolbar tap unlocks it and the second tap saves. The shared
 * mMedicineEntity is filled by the text fields, the date picker and the picture pipeline (album
 * pick, crop, Luban compression, byte array), and saveData writes it with LitePal. Deleting first
 * clears the linked reminder's status rows and alarm, then removes the medicine row. Reminders
 * themselves are edited in AddEditAwakeTimeActivity, whose results relabel the reminder button.
 */
package com.pelsarix.takemedicinetoremind.ui.medicine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.pelsarix.takemedicinetoremind.BaseActivity;
import com.pelsarix.takemedicinetoremind.Constans;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.alarmclock.AlarmManagerUtil;
import com.pelsarix.takemedicinetoremind.commonutils.BitmapUtil;
import com.pelsarix.takemedicinetoremind.commonutils.KeybordUtil;
import com.pelsarix.takemedicinetoremind.commonutils.PermissionUtils;
import com.pelsarix.takemedicinetoremind.commonutils.TimeUtil;
import com.pelsarix.takemedicinetoremind.commonutils.ToastUtil;
import com.pelsarix.takemedicinetoremind.commonview.rclayout.RCImageView;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;
import com.pelsarix.takemedicinetoremind.db.MedicineEntity;
import com.pelsarix.takemedicinetoremind.dialog.TimePickerDialog;
import com.pelsarix.takemedicinetoremind.dialog.TipDialog;
import com.pelsarix.takemedicinetoremind.ui.awakering.AddEditAwakeTimeActivity;
import com.pelsarix.takemedicinetoremind.ui.awakering.AwakeRingFragment;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the single click listener for every form row and button registered in findViews; onClick
 * dispatches by comparing view identity.
 */
public class AddEditMedicinesActivity extends BaseActivity implements View.OnClickListener {

    private Button mBtnToolbarEnd;
    private AppCompatImageButton btnAdd;
    private AppCompatTextView tvExpiredTime;
    private AppCompatEditText edtName;
    private AppCompatEditText edtRemark;
    private RCImageView ivMedicinepic;
    private AppCompatImageView btnDeleteImg;
    /**
     * 标题栏中标题
     */
    private TextView mTvTitle;
    private ConstraintLayout clMedicineName;
    private ConstraintLayout clExpiredTime;
    private ConstraintLayout clRemark;
    private AppCompatTextView btnAddAwake;
    private AppCompatTextView btnDelete;

    /**
     * Starts as an empty entity so add mode can fill and save it; edit mode replaces it with the
     * row loaded in initEditData, and all later changes land on that instance.
     */
    private MedicineEntity mMedicineEntity = new MedicineEntity();
    /**
     * 此activity是编辑还是添加状态
     */
    private String typeEditAdd = "add";
    private static final String TAG = "AddEditMedicinesActivit";
    /**
     * Position passed in by the caller in edit mode and returned unchanged in the edit and delete
     * results; stays -1 when the extra is absent.
     */
    private int index = -1;
    /**
     * 此变量的目的是在编辑时，先显示用户信息，点击完成时才能修改里面的信息
     */
    private boolean isEditing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_medicines);
        // Must run before the mode setup below, which reads the views these fields hold.
        findViews();
        toolbarBack();
        mTvTitle = findViewById(R.id.tv_title);
        mBtnToolbarEnd = findViewById(R.id.btn_toolbar_end);
        mBtnToolbarEnd.setOnClickListener(view -> {
            toolbarEndClick();
        });
        final Intent intent = getIntent();
        // Only the exact extra value "edit" selects edit mode; a missing or different value falls
        // through to add mode.
        if (TextUtils.equals(intent.getStringExtra("type_edit_add"), "edit")) {
            mTvTitle.setText(getResources().getString(R.string.title_medicine));
            mBtnToolbarEnd.setText(getResources().getString(R.string.edit));
            mBtnToolbarEnd.setTextColor(getResources().getColor(R.color.colorAccent));
            typeEditAdd = "edit";
            index = intent.getIntExtra("index", -1);
            // Locks the form before filling it, so the loaded values are shown read-only until the
            // toolbar button is tapped.
            updataViewState(false);
            initEditData(intent.getLongExtra("edit", -1));
        } else {
            mTvTitle.setText(getResources().getString(R.string.edit_medicine));
            mBtnToolbarEnd.setText(getResources().getString(R.string.complete));
            mBtnToolbarEnd.setTextColor(getResources().getColor(R.color.colorTextGreen));
        }

    }

    /**
     * Add mode saves at once. Edit mode takes two taps: the first sets isEditing and switches the
     * screen into its editable form, the second goes through saveData.
     */
    private void toolbarEndClick() {
        if (TextUtils.equals(typeEditAdd, "add")) {
            saveData();
        } else {
            //edit
            if (isEditing) {
                //编辑完成点击下一步
                saveData();
            } else {
                isEditing = true;
                mTvTitle.setText(getResources().getString(R.string.edit_medicine));
                mBtnToolbarEnd.setText(getResources().getString(R.string.complete));
                mBtnToolbarEnd.setTextColor(getResources().getColor(R.color.colorTextGreen));
                // The reminder and delete buttons are made visible only here, so in add mode and
                // in the read-only view they keep their layout visibility.
                btnAddAwake.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
                updataViewState(true);
                final byte[] medicinePic = mMedicineEntity.getMedicinePic();
                // An empty array counts as no picture, matching the empty array written when the
                // user removes the picture.
                if (medicinePic != null && medicinePic.length > 0) {
                    btnDeleteImg.setVisibility(View.VISIBLE);
                }
                final AwakeTimeEntity awakeTimeEntity = mMedicineEntity.getAwakeTimeEntity();
                if (awakeTimeEntity != null) {
                    btnAddAwake.setText(getResources().getString(R.string.edit_awake_time));
                }
            }

        }
    }

    /**
     * Turning focusable off on the two text fields is what blocks typing; the row layouts and the
     * add-picture button only lose click handling, so onClick does not fire for them while locked.
     */
    private void updataViewState(boolean isClickable) {
        clRemark.setClickable(isClickable);
        clExpiredTime.setClickable(isClickable);
        clMedicineName.setClickable(isClickable);
        edtRemark.setClickable(isClickable);
        edtRemark.setFocusable(isClickable);
        edtName.setClickable(isClickable);
        edtName.setFocusable(isClickable);
        btnAdd.setClickable(isClickable);

    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Validation stops at the first missing field with a toast and leaves the entity
        // untouched. The expiry check reads the label text, which the date picker and initEditData
        // set together with the entity's expiry.
        final Editable drugname = edtName.getText();
        if (TextUtils.isEmpty(drugname)) {
            ToastUtil.showToastShort(this, "药品名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvExpiredTime.getText())) {
            ToastUtil.showToastShort(this, "到期时间不能为空");
            return;
        }
        final Editable remark = edtRemark.getText();
        mMedicineEntity.setMedicineName(drugname.toString().trim());
        mMedicineEntity.setRemark(remark.toString().trim());
        if (TextUtils.equals(typeEditAdd, "add")) {
            // The id is read only after the async save succeeds, so the result carries the row id
            // LitePal assigned; on failure a toast is shown and the screen stays open.
            mMedicineEntity.saveAsync().listen(result -> {
                if (!result) {
                    ToastUtil.showToastShort(this, getResources().getString(R.string.save_fail));
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("type_edit_add", "add");
                    intent.putExtra("add", mMedicineEntity.getId());
                    setResult(RESULT_OK, intent);
                    ToastUtil.showToastShort(this, getResources().getString(R.string.sucess));
                    finish();
                }

            });
        } else {
            // The update callback does not look at the affected-row count and reports success in
            // every case.
            mMedicineEntity.updateAsync(mMedicineEntity.getId()).listen(rowsAffected -> {
                Intent intent = new Intent();
                intent.putExtra("type_edit_add", "edit");
                intent.putExtra("edit", mMedicineEntity.getId());
                intent.putExtra("index", index);
                setResult(RESULT_OK, intent);
                ToastUtil.showToastShort(this, getResources().getString(R.string.sucess));
                finish();
            });
        }
    }

    private void toolbarBack() {
        // Leaving through this button sets no result, so the caller sees a cancelled result.
        final Button btnBack = findViewById(R.id.btn_toolbar_back);
        btnBack.setBackgroundResource(R.drawable.icon_left_selector);
        btnBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initEditData(long id) {
        //true表示级联查询.
        mMedicineEntity = LitePal.find(MedicineEntity.class, id, true);
        edtName.setText(mMedicineEntity.getMedicineName());
        edtRemark.setText(mMedicineEntity.getRemark());
        final long expiredTime = mMedicineEntity.getExpiredTime();
        tvExpiredTime.setText(TimeUtil.getInstance(this).formatDayStringTime(expiredTime));
        final byte[] medicinePic = mMedicineEntity.getMedicinePic();
        if (medicinePic != null && medicinePic.length > 0) {
            ivMedicinepic.setImageBitmap(BitmapUtil.getInstance().getPicFromBytes(medicinePic, null));
            updataMedicinepicView(View.VISIBLE);
            // The remove-picture button stays hidden in read-only mode; toolbarEndClick reveals it
            // once editing starts.
            btnDeleteImg.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the form views and routes all of their clicks to this activity's onClick.
     */
    private void findViews() {
        clMedicineName = findViewById(R.id.cl_medicine_name);
        edtName = findViewById(R.id.edt_name);
        clExpiredTime = findViewById(R.id.cl_expiredTime);
        tvExpiredTime = findViewById(R.id.tv_expiredTime);
        clRemark = findViewById(R.id.cl_remark);
        edtRemark = findViewById(R.id.edt_remark);
        btnAdd = findViewById(R.id.btn_add);
        ivMedicinepic = findViewById(R.id.iv_medicinepic);
        btnDeleteImg = findViewById(R.id.btn_delete_img);
        btnAddAwake = findViewById(R.id.btn_add_awake);
        btnDelete = findViewById(R.id.btn_delete);
        clMedicineName.setOnClickListener(this);
        clRemark.setOnClickListener(this);
        clExpiredTime.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnDeleteImg.setOnClickListener(this);
        btnAddAwake.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground, for example when the
        // album or the reminder screen opens.
        KeybordUtil.hideKeybord(this);

    }

    @Override
    public void onClick(View v) {
        if (v == btnAdd) {
            openAlbum();
        } else if (v == clMedicineName) {
            // Tapping anywhere on a row gives its text field the keyboard, so the whole row works
            // as the input target.
            KeybordUtil.openKeybord(this, edtName);
        } else if (v == clRemark) {
            KeybordUtil.openKeybord(this, edtRemark);
        } else if (v == clExpiredTime) {
            // The expiry label is not a text field; its value comes only from the date picker.
            onMonthDayPicker();
        } else if (v == btnDeleteImg) {
            updataMedicinepicView(View.GONE);
            // An empty array rather than null marks the picture as removed; the change reaches the
            // database only if the user then saves.
            mMedicineEntity.setMedicinePic(new byte[0]);
        } else if (v == btnAddAwake) {
            startToAddEditAwakeTime();
        } else if (v == btnDelete) {
            showDeleteTipDialog();
        }
    }

    private void requestPermissions() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        PermissionUtils.checkAndRequestMorePermissions(this, permissions, 123);
    }

    /**
     * Re-checks the same three storage and camera permissions. When all of them are granted the
     * album opens; a plain refusal shows a toast; a refusal with don't-ask-again shows a dialog
     * whose right button opens the app's system settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String[] permissions1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        PermissionUtils.onRequestMorePermissionsResult(this, permissions1,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        openAlbum();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ToastUtil.showToastShort(AddEditMedicinesActivity.this, "需要开启读写和相机权限才能使用哦");
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        final TipDialog tipDialog = TipDialog.newInstance("需要开启读写和相机权限才能使用哦", null, "现在去开启");
                        tipDialog.show(getSupportFragmentManager(), Constans.TIPdIALOG_TAG);
                        tipDialog.setOnclcikListenr(new TipDialog.OnclcikListenr() {
                            @Override
                            public void onRight(TipDialog dialog) {
                                PermissionUtils.toAppSetting(AddEditMedicinesActivity.this);
                            }

                            @Override
                            public void oncacel(TipDialog dialog) {

                            }
                        });
                    }
                });
    }

    /**
     * Only the dialog's right button deletes; cancelling leaves the medicine and its reminder
     * unchanged.
     */
    private void showDeleteTipDialog() {
        final TipDialog dialog = TipDialog.newInstance("您确定要删除这项药品吗\n删除药品后相应的提醒也会删除", null, null);
        dialog.show(getSupportFragmentManager(), Constans.TIPdIALOG_TAG);
        dialog.setOnclcikListenr(new TipDialog.OnclcikListenr() {
            @Override
            public void onRight(TipDialog dialog) {
                deleteMedicine();
            }

            @Override
            public void oncacel(TipDialog dialog) {

            }
        });
    }

    private void startToAddEditAwakeTime() {
        //重新查询药品，以取得最新的提醒
        mMedicineEntity.setAwakeTimeEntity(LitePal.find(MedicineEntity.class, mMedicineEntity.getId(), true).getAwakeTimeEntity());
        AwakeTimeEntity awakeTimeEntity = mMedicineEntity.getAwakeTimeEntity();
        if (awakeTimeEntity == null) {
            Intent intent = new Intent(this, AddEditAwakeTimeActivity.class);
            intent.putExtra("type_edit_add", "add");
            intent.putExtra("add", mMedicineEntity.getId());
            // Request code ADD_AWAKETIME means a new awake time is being added. EDIT_AWAKETIME means
            // an existing one is being edited; it may come back as "delete". onActivityResult
            // relabels the button from these codes.
            startActivityForResult(intent, AwakeRingFragment.ADD_AWAKETIME);
        } else {
            Intent intent = new Intent(this, AddEditAwakeTimeActivity.class);
            intent.putExtra("type_edit_add", "edit");
            intent.putExtra("edit", awakeTimeEntity.getId());
            startActivityForResult(intent, AwakeRingFragment.EDIT_AWAKETIME);
        }
    }

    private void deleteMedicine() {
        // Runs synchronously before the async delete, so the status rows are gone and the alarm is
        // cancelled before the medicine row is removed.
        deleteDrug();
        LitePal.deleteAsync(MedicineEntity.class, mMedicineEntity.getId()).listen(rowsAffected -> {
            Intent intent = new Intent();
            intent.putExtra("type_edit_add", "delete");
            intent.putExtra("index", index);
            setResult(RESULT_OK, intent);
            ToastUtil.showToastShort(this, getResources().getString(R.string.delete_sucess));
            finish();
        });
    }

    /**
     * Clears the reminder side effects of this medicine: all DrugStatusEntity rows carrying the
     * reminder's id, and the alarm that cancelAlarm identifies by that id cast to int.
     */
    private void deleteDrug() {
        if (mMedicineEntity.getAwakeTimeEntity() == null) {
            //未关联提醒时，按药品id查找提醒
            final List<AwakeTimeEntity> awakeTimeEntities = LitePal.where("medicineentity_id = ?", String.valueOf(mMedicineEntity.getId())).find(AwakeTimeEntity.class);
            if (awakeTimeEntities.size() > 0) {
                final long awakeId = awakeTimeEntities.get(0).getId();
                LitePal.deleteAll(DrugStatusEntity.class, "awaketimeid = ?", String.valueOf(awakeId));
                //取消闹钟
                AlarmManagerUtil.cancelAlarm(this, Constans.CLOCK_ACTION, (int) awakeId);
            }

        } else {
            //这里只用清空这个药品相关的服药状态列表就行
            final long awakeId = mMedicineEntity.getAwakeTimeEntity().getId();
            LitePal.deleteAll(DrugStatusEntity.class, "awaketimeid = ?", String.valueOf(awakeId));
            //取消闹钟
            AlarmManagerUtil.cancelAlarm(this, Constans.CLOCK_ACTION, (int) awakeId);
        }
    }


    /**
     * Opens the picture selector for exactly one image, from the gallery or the camera, with a
     * square crop; the result arrives in onActivityResult under request code 188.
     */
    private void openAlbum() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//图片
                .theme(R.style.picture_QQ_style)//主题样式设置
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .minimumCompressSize(1)// 最小压缩大小
                .glideOverride(100, 100)// 长宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 1:1
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .cropCompressQuality(100)// 裁剪压缩质量
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 188) {
            pickPictureResult(data);
        } else if (requestCode == AwakeRingFragment.ADD_AWAKETIME) {
            final long awakeId = data.getLongExtra("add", -1);
            // A missing id means no reminder was created, so the button keeps its add label.
            if (awakeId == -1) {
                return;
            }
            btnAddAwake.setText(getResources().getString(R.string.edit_awake_time));
        } else if (requestCode == AwakeRingFragment.EDIT_AWAKETIME) {
            final String type = data.getStringExtra("type_edit_add");
            // Any edit result other than "delete" leaves the edit label as it is.
            if (TextUtils.equals(type, "delete")) {
                //点击了删除提醒按钮
                btnAddAwake.setText(getResources().getString(R.string.add_awake));
            }

        }
    }

    /**
     * Takes the most processed file the selector produced: the compressed path if compression ran,
     * else the cropped path if cropping ran, else the original. Luban then recompresses that file;
     * its result is decoded to a bitmap, shown, and stored as bytes in the entity.
     */
    private void pickPictureResult(Intent data) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        //这地方实际上只会选择一张图片
        String path;
        // Only the first entry is read, because openAlbum sets both maxSelectNum and minSelectNum
        // to 1.
        final LocalMedia localMedia = selectList.get(0);
        if ((localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed()))) {
            // 裁剪过,也压缩过,以最终压缩过图片为准
            path = localMedia.getCompressPath();
        } else {
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                path = localMedia.getCutPath();
            } else {
                path = localMedia.getPath();
            }

        }
        // Compression runs asynchronously, and the listener below receives the outcome.
        Luban.with(this)
                .load(path)                                   // 传入要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files are left uncompressed. The suffix test is
                        // lowercased first, so a file ending in ".GIF" also matches.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        final Bitmap bitmap = BitmapUtil.getInstance().fileToBitmap(file);
                        Glide.with(AddEditMedicinesActivity.this).load(bitmap).into(ivMedicinepic);
                        // The bytes stay in memory on the entity until saveData writes it; leaving
                        // without saving discards them.
                        mMedicineEntity.setMedicinePic(BitmapUtil.getInstance().bitmap2Bytes(bitmap));
                        //表示选择完照片后显示ivMedicinepic
                        updataMedicinepicView(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the previous picture state is kept and only a toast is shown.
                        ToastUtil.showToastShort(AddEditMedicinesActivity.this, "图片处理失败");
                    }
                }).launch();    //启动压缩

    }

    /**
     * The add-picture button always takes the opposite state of the image: VISIBLE shows the image
     * and its remove button and hides add, while GONE hides both and shows add again.
     */
    private void updataMedicinepicView(int visibility) {
        ivMedicinepic.setVisibility(visibility);
        btnDeleteImg.setVisibility(visibility);
        btnAdd.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void updataAwakeView(int visibility) {
        btnAddAwake.setVisibility(visibility);
        btnDelete.setVisibility(visibility);
    }

    /**
     * 清除缓存
     */
    public void deleteCacheDirFile() {
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the picture selector's cache directory, which holds the cropped and compressed
        // files produced while picking.
        deleteCacheDirFile();
    }

    /**
     * Opens a year-month-day picker seeded with today's date. Picking a date updates the label and
     * the entity's expiry together, which is what the label check in saveData relies on.
     */
    public void onMonthDayPicker() {
        Calendar calendar = Calendar.getInstance();
        DatePicker picker = new DatePicker(this, DatePicker.Mode.YEAR_MONTH_DAY);
        // Calendar.MONTH is zero-based while the picker takes one-based months, so January (0) is
        // shown as 1.
        final int initMonth = calendar.get(Calendar.MONTH) + 1;
        picker.setSelectedItem(calendar.get(Calendar.YEAR), initMonth, calendar.get(Calendar.DATE));
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 20);
        final int lastMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                tvExpiredTime.setText(getResources().getString(R.string.pick_date, year, month, day));
                // The picked month comes back as a one-based string, so one is subtracted before
                // parseDate: a pick of year, "3", "15" passes year, 2, 15, the same zero-based
                // form Calendar.MONTH uses.
                mMedicineEntity.setExpiredTime(TimeUtil.getInstance(AddEditMedicinesActivity.this).parseDate(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day)));
            }
        });
        picker.show();
    }

    private void openDatePicker() {
        final TimePickerDialog timePickerDialog = new TimePickerDialog();
        timePickerDialog.show(getSupportFragmentManager(), "datepicker_dialog");
        timePickerDialog.setOnclcikListenr(new TimePickerDialog.OnclcikListener() {
            @Override
            public void onRight(TimePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                tvExpiredTime.setText(getResources().getString(R.string.pick_date, String.valueOf(year), String.valueOf(monthOfYear + 1), String.valueOf(dayOfMonth)));
                mMedicineEntity.setExpiredTime(TimeUtil.getInstance(AddEditMedicinesActivity.this).parseDate(year, monthOfYear, dayOfMonth));
            }

            @Override
            public void oncacel(TimePickerDialog dialog) {

            }
        });
    }
}
