/*
 * Main screen that hosts the bottom-navigation fragments, shows ads and the consent and permission
 * prompts, and overlays a list of due medicine reminders. Reminders arrive as local "colock"
 * broadcasts whose "msg" extra is a comma string of time, medicine name and alarm id. Each one is
 * appended to mList, shown by ShowclockAdapter, and makes AlarmManagerService schedule the next
 * occurrence. The cancel button marks every listed reminder as taken for today in the database,
 * sends one "update" broadcast per entry, then empties the list. mList is shared by the receiver,
 * the adapter, onResume and cancelAlarm, all of which run on the main thread.
 */
package com.pelsarix.takemedicinetoremind;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.pelsarix.takemedicinetoremind.alarmclock.AlarmManagerService;
import com.pelsarix.takemedicinetoremind.alarmclock.AlarmService;
import com.pelsarix.takemedicinetoremind.commonutils.PermissionUtils;
import com.pelsarix.takemedicinetoremind.commonutils.SharedPreferencesUtil;
import com.pelsarix.takemedicinetoremind.commonutils.TimeUtil;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;
import com.pelsarix.takemedicinetoremind.dialog.ShowPermissionTipDialog;
import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    /**
     * Matches rows for one alarm id whose date falls between two millisecond bounds and whose time
     * equals a given value, so it finds today's status row for one reminder.
     */
    private static final String CONDITIONS = "awaketimeid = ? and date >= ? and date <= ? and time = ? ";
    private ClockBroadcastReceiver mReceiver;
    /**
     * Entries look like "time,name,id": index 0 is shown and parsed as the time, index 1 is shown
     * as the medicine name, and index 2 is parsed as a Long alarm id.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private ShowclockAdapter mShowclockAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate —> ");
        // These flags let the activity appear over the lock screen and turn the display on, so a
        // reminder that arrives while the device is locked can be seen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_main);
        // Registered here and unregistered only in onDestroy, so reminders keep collecting in
        // mList while the activity is paused or stopped.
        registerReceiver();
        BottomNavigationView navView = findViewById(R.id.nav_view);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);
        // A null tint list keeps the icons' own colors instead of a single tint.
        navView.setItemIconTintList(null);
        navView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);

        // The permission tip is shown at startup only when one of these SevenUtils conditions
        // holds; otherwise it is shown from the agreement dialog's OK handler.
        if(SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this))
        showPermissionTipDialog();
        initAlarmDialog();
        SevenUtils.showBannerByHome(this, findViewById(R.id.adView));
        // The interstitial is created only after consent or when a SevenUtils condition holds;
        // onResume checks the same condition and also null-checks ad.
        if(com.yyes.utils.SPUtils.getXieyi(this) || SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this)){
            ad = SevenUtils.showInerstitialByHome(this, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {

                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {

                }

                @Override
                public void onADOpened() {
                    Log.i(TAG, "onADOpened");
                }

                @Override
                public void onADExposure() {
                    Log.i(TAG, "onADExposure");
                }

                @Override
                public void onADClicked() {
                    Log.i(TAG, "onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                    Log.i(TAG, "onADLeftApplication");
                }

                @Override
                public void onADClosed() {
                    Log.i(TAG, "onADClosed");
                    // Reloads after each close so the next show() from onResume has an ad ready.
                    ad.loadAD();
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }
            });
        }
        boolean guide = SPUtils.getGuide(this);
        // The guide flag is written as true only when isload returns "2" and the flag is not
        // already set.
        if(SevenUtils.isload(this).equalsIgnoreCase("2")){
            if(!guide) {
                SPUtils.saveGuide(this, true);
            }

        }

        // Until consent is stored, the agreement dialog is shown. OK persists consent, runs the
        // deferred init2, shows the banner and permission tip, and then requests storage
        // permission. The WeakReference is dereferenced at once, so the activity itself is passed.
        if(!com.yyes.utils.SPUtils.getXieyi(this)) {
            MyXieyiDialog myXieyiDialog = SevenUtils.showXieyi(this);
            myXieyiDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.yyes.utils.SPUtils.saveXieyi(MainActivity.this, true);
                    SevenUtils.init2(MainActivity.this);
                    myXieyiDialog.dismiss();
                    SevenUtils.showBannerByHome(MainActivity.this, MainActivity.this.findViewById(R.id.adView));
                    showPermissionTipDialog();
                    PermissionUtils.requestPermission(new WeakReference<Context>(MainActivity.this).get(), Manifest.permission.READ_EXTERNAL_STORAGE,
                            Constans.READ_EXTERNAL_STORAGE_REQUESTCODE);
                }
            });
        }
    }
    /**
     * Counts onResume calls. The interstitial shows when the count before the increment gives
     * remainder 2 mod 4: values 2, 6, 10, which are the 3rd, 7th and 11th resumes.
     */
    int showInt = 0;

    UnifiedInterstitialAD ad;
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume —> ");
        // Starts AlarmManagerService again whenever it is not found among the running services.
        if (!isServiceRunning(this, AlarmManagerService.class.getName())) {
            Intent intentAlarmManagerService = new Intent(this, AlarmManagerService.class);
            startService(intentAlarmManagerService);
        }
        // Reminders received while away are already in mList, so the overlay only needs showing.
        // If mList is empty but AlarmService is still playing, its list is copied in so a fresh
        // activity instance can show the ringing reminders.
        if (mList != null && mList.size() > 0) {
            findViewById(R.id.dialog).setVisibility(View.VISIBLE);
        } else {
            if (isServiceRunning(this, AlarmService.class.getName()) && AlarmService.isPlaying()) {
                mList.addAll(AlarmService.getList());
                mShowclockAdapter.notifyDataSetChanged();
                findViewById(R.id.dialog).setVisibility(View.VISIBLE);
            }
        }
        SevenUtils.onResume(this);
        if(showInt % 4 == 2){
            if(com.yyes.utils.SPUtils.getXieyi(this) || SevenUtils.isEndDay(this) || SevenUtils.isBaiduAdShow(this)) {
                if (ad != null)
                    ad.show();
            }
        }
        showInt++;
    }

    @Override
    protected void onPause() {
        super.onPause();
        SevenUtils.onPause(this);
    }

    /**
     * Scans up to 1000 running services for an exact fully qualified class name, and returns false
     * for an empty name. From API 26 the platform reports only the caller's own services, which
     * covers the services checked here.
     */
    public boolean isServiceRunning(Context context, String serviceName) {
        if (android.text.TextUtils.isEmpty(serviceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager
                .getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 显示授权提示弹窗
     */
    private void showPermissionTipDialog() {

        boolean disabletip = SharedPreferencesUtil.getInstance(getApplicationContext())
                .getBoolean(Constans.DIABLE_TIP, false);
        if (disabletip) {
            return;
        }
        // Day count since first install: days 0 to 3 show the tip; after that only days with
        // remainder 3 mod 10 do, for example 13, 23 and 33. Any exception skips the tip, and
        // todayIsShow further limits it to once per day.
        long installTime = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            installTime = packageInfo.firstInstallTime;
            long day = TimeUtil.getInstance(this)
                    .getdayCount(installTime, Calendar.getInstance().getTimeInMillis());
            if (day < 4) {
                todayIsShow();
            }else{
                if(day % 10 == 3)
                    todayIsShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * mShowclockAdapter is created here. The receiver and onResume dereference it, but neither can
     * run until onCreate returns.
     */
    private void initAlarmDialog() {
        RecyclerView rclShowClcok = findViewById(R.id.rcl_show_clock);
        rclShowClcok.setLayoutManager(new LinearLayoutManager(this));
        mShowclockAdapter = new ShowclockAdapter();
        rclShowClcok.setAdapter(mShowclockAdapter);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            cancelAlarm();
        });
    }

    //显示提示dialog
    private void todayIsShow() {

        // The tip is shown only when today's formatted day differs from the stored one, and the
        // stored day is then updated, so it appears at most once per day.
        long todayisShodTime = SharedPreferencesUtil
                .getInstance(getApplicationContext()).getLong(Constans.TODAY_ISSHOW, 0);

        if (TimeUtil.getInstance(this)
                .formatDay(Calendar.getInstance().getTime()) != todayisShodTime) {

            ShowPermissionTipDialog dialog = new ShowPermissionTipDialog();
            dialog
                    .show(getSupportFragmentManager(), "showpermissiontipdialog");
            SharedPreferencesUtil.getInstance(getApplicationContext())
                    .putData(Constans.TODAY_ISSHOW, TimeUtil.getInstance(this)
                            .formatDay(Calendar.getInstance().getTime()));
        }
    }

    public void registerReceiver() {
        mReceiver = new ClockBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this exact action spelling reach ClockBroadcastReceiver.
        intentFilter.addAction("colock");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mReceiver, intentFilter);
    }

    public void unRegisterReceiver() {
        // The null check and reset make repeated calls harmless.
        if (mReceiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mReceiver);
        mReceiver = null;
    }

    private void cancelAlarm() {
        Intent intentCancel = new Intent();
        // The "cancel" broadcast goes out once, before any records are written.
        intentCancel.setAction("cancel");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentCancel);
        findViewById(R.id.dialog).setVisibility(View.GONE);
        long dateTimeMillis = Calendar.getInstance().getTimeInMillis();
        // The bounds are today at 0:00 and 23:59 as computed by TimeUtil, so any row dated today
        // for the same alarm id and time matches CONDITIONS.
        long dayStartTime = TimeUtil.getInstance(this).getTimeInMillis(dateTimeMillis, 0, 0);
        long dayEndTime = TimeUtil.getInstance(this).getTimeInMillis(dateTimeMillis, 23, 59);
        for (String msg : mList) {
            String[] response = msg.split(",");
            long time = TimeUtil.getInstance(this).formatlongTime(response[0]);
            List<DrugStatusEntity> drugStatusEntities = LitePal.where(CONDITIONS,
                    response[2], String.valueOf(dayStartTime),
                    String.valueOf(dayEndTime), String.valueOf(time))
                    .find(DrugStatusEntity.class);

            // With no matching row, a new completed record is inserted. Otherwise only the first
            // match is updated in place, and its date is moved to now, which stays within today's
            // bounds.
            if (drugStatusEntities.size() < 1) {
                DrugStatusEntity entity = new DrugStatusEntity();
                entity.setDate(Calendar.getInstance().getTimeInMillis());
                entity.setStatus(Constans.DRUG_STATUS_COMPLETE);
                entity.setTime(time);
                entity.setAwakeTimeId(Long.valueOf(response[2]));
                entity.save();
            } else {
                DrugStatusEntity entity = drugStatusEntities.get(0);
                entity.setStatus(Constans.DRUG_STATUS_COMPLETE);
                entity.setDate(Calendar.getInstance().getTimeInMillis());
                entity.update(entity.getId());
            }

            // The broadcast carries the alarm id and the parsed time so listeners can refresh that
            // single reminder.
            Intent intentUpdate = new Intent();
            intentUpdate.setAction("update");
            intentUpdate.putExtra("id", Long.valueOf(response[2]));
            intentUpdate.putExtra("time", TimeUtil.getInstance(this).formatlongTime(response[0]));

            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentUpdate);
        }
        // The list is cleared after the loop so the next reminder starts a new overlay list.
        // notifyDataSetChanged is used because every row has been removed.
        mList.clear();
        mShowclockAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }

    public class ShowclockAdapter extends RecyclerView.Adapter<ShowclockAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_show_clock, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // Relies on the three-field format; an entry with fewer than two commas would throw
            // here at index 1.
            String[] reponse = mList.get(i).split(",");
            viewHolder.tvTime.setText(reponse[0]);
            viewHolder.tvMedicinename.setText(reponse[1]);
        }

        @Override
        public int getItemCount() {
            if (mList == null || mList.size() <= 0) {
                return 0;
            }
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatTextView tvTime;
            AppCompatTextView tvMedicinename;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvMedicinename = itemView.findViewById(R.id.tv_medicinename);
            }
        }
    }

    /**
     * 提醒时间广播服务
     */
    class ClockBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String response = intent.getStringExtra("msg");
            Log.d(TAG, "onReceive —> " + response);
            findViewById(R.id.dialog).setVisibility(View.VISIBLE);
            // Appended at the end, so the inserted position passed on the next lines is the new
            // last index, size minus one.
            mList.add(mList.size(), response);
            mShowclockAdapter.notifyItemInserted(mList.size() - 1);
            String[] reponse = response.split(",");
            // AlarmManagerService is started with the "setnext" extra and the alarm id from field
            // 2 to schedule that alarm's next occurrence. Posting the start delays it until after
            // onReceive returns.
            new Handler().post(() -> {
                Intent intentAlarmManagerService = new Intent(MainActivity.this, AlarmManagerService.class);
                intentAlarmManagerService.putExtra("setnext", "setnext");
                intentAlarmManagerService.putExtra("id", Long.valueOf(reponse[2]));
                startService(intentAlarmManagerService);
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When isload is "1", leaving requires confirming the back dialog. Either way the home
        // screen is launched instead of finishing, so the activity and its receiver stay alive.
        if(SevenUtils.isload(this).equalsIgnoreCase("1")){
            MyBackDialog myBackDialog = SevenUtils.showBack(this);
            myBackDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addCategory(Intent.CATEGORY_HOME);
                    startActivity(i);
                    myBackDialog.dismiss();
                }
            });
        }else {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }


    }
}
