/*
 * Runs as a sticky foreground service that keeps one AlarmManager alarm per enabled reminder, each
 * firing AlarmService with CLOCK_ACTION. onStartCommand either reschedules a single
 * AwakeTimeEntity named by the setnext extra or reloads every entity with isallowawake 1; both
 * paths call setOneClock with today's bounds. setOneClock expands interval-mode times and checks
 * the repeat weekdays. It then picks the first time today that has not passed and has no
 * DrugStatusEntity record, scheduling it through setTodayClockTime or falling back to
 * setNextClockTime for a later day. Stored times are split into hour and minute as milliseconds
 * from midnight.
 */
package com.pelsarix.takemedicinetoremind.alarmclock;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.pelsarix.takemedicinetoremind.Constans;
import com.pelsarix.takemedicinetoremind.MainActivity;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.commonutils.TimeUtil;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

import org.litepal.LitePal;

public class AlarmManagerService extends Service {
    private final static String TAG = "AlarmManagerService";
    /**
     * Id of the foreground notification; onDestroy cancels the same id.
     */
    private static final int ALARM_MANAGER_SERVICE = 142;
    /**
     * Matches DrugStatusEntity rows of one reminder at one exact time string within a date range;
     * with today's bounds it tells whether that dose was already recorded today.
     */
    private static final String CONDITIONS = "awaketimeid = ? and date >= ? and date <= ? and time = ? ";

    //通知渠道ID
    private static final String ID = AlarmManagerService.class.getName();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate —> ");
        startForeground();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        FrondServiceNotification.start(this, TAG);
    }

    /**
     * start foreground
     */
    private void startForeground() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent nfIntent = new Intent(getApplicationContext(), MainActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the ongoing notification opens MainActivity in a new task.
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 22, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getResources().getString(R.string.clock_service))
                .setContentText(getResources().getString(R.string.alarm_manager_service))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(intent);

        // From Android O a channel is required; IMPORTANCE_LOW with sound, vibration and lights
        // off keeps the persistent notification quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(ID, getResources().getString(R.string.clock_service),
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(false);
            notificationChannel.setSound(null, null);
            manager.createNotificationChannel(notificationChannel);
            builder.setChannelId(ID);
        }

        startForeground(ALARM_MANAGER_SERVICE, builder.build());
    }

    /**
     * 设置全部闹钟
     */
    private void setAlarmClock() {
        // Loads only enabled reminders asynchronously, with associations (the true argument)
        // because the alarm message reads getMedicineEntity; the day bounds are computed once in
        // the callback and shared by all reminders.
        LitePal.where("isallowawake = ?", String.valueOf(1))
                .findAsync(AwakeTimeEntity.class, true)
                .listen(awakeTimeEntities -> {
                    long targetTime = Calendar.getInstance().getTimeInMillis();
                    long startTime = TimeUtil.getInstance(getApplicationContext()).getTimeInMillis(targetTime, 0, 0);
                    long endTime = TimeUtil.getInstance(getApplicationContext()).getTimeInMillis(targetTime, 23, 59);

                    for (AwakeTimeEntity a : awakeTimeEntities) {
                        setOneClock(startTime, endTime, a);
                    }
                });
    }

    /**
     * 设置一条闹钟提醒
     *
     * @param startTime 今天的0点时刻
     * @param endTime   今天最后时刻
     * @param awake       需要提醒的一条数据
     */
    private void setOneClock(long startTime, long endTime, AwakeTimeEntity awake) {
        Log.d(TAG, "setOneClock —> start");

        // Checked again because onStartCommand also reaches this method for a single entity
        // without the isallowawake filter.
        if (!awake.isAllowAwake()) {
            Log.d(TAG, "setOneClock —> 不允许提醒就跳过");
            return;
        }

        //=========先筛选添加日期
        long addThisTime = TimeUtil.getInstance(getApplicationContext()).getTimeInMillis(awake.getAddThisData(), 0, 0);
        // A reminder whose add date starts after the end of today is not scheduled at all.
        if (addThisTime > endTime) {
            Log.d(TAG, "setOneClock —> 说明这条提醒在当前日期不应存在");
            return;
        }

        //========针对不同的类型进行设置提醒
        List<String> awaketime = awake.getAwaketime();
        // Simple mode keeps the stored times; interval mode replaces the list contents with
        // generated times before any check below.
        if (awake.isSimpleMode()) {
            //简单模式直接使用设置的时间点
        } else if (awake.isIntervalMode()) {
            Log.d(TAG, "setOneClock —> 时间：每隔多少分钟，根据起始时间算出时间点");
            //每隔xx分钟，存在开始时间和结束时间循环设置
            formatIntevalTime(awake, awaketime);
        }
        //判断设置类型
        List<Integer> weeks = awake.getRepeat();
        // Repeat days use Calendar.DAY_OF_WEEK values (Sunday 1 to Saturday 7) and -1 means every
        // day; on a non-repeat day only the next matching day is scheduled, at the first time in
        // the list.
        if (weeks.contains(-1) || weeks.contains(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))) {
            Log.d(TAG, "setOneClock —> 根据状态过滤");
        } else {
            Log.d(TAG, "setAlarmClock —> // TODO: 今天不用提醒？那就设置这条提醒的下一次");
            setNextClockTime(awake, awaketime.get(0), weeks);
            return;
        }
        //根据状态过滤===============================>
        for (int i = 0; i < awaketime.size(); i++) {
            String s = awaketime.get(i);
            if (TimeUtil.getInstance(getApplicationContext()).isTimeout(Long.parseLong(s))) {
                //说明已经提醒过了,最后一个还没进来就跳过
                if (i == awaketime.size() - 1) {
                    setNextClockTime(awake, awaketime.get(0), weeks);
                }
            } else {
                //一定要加一下日期判断，否则可能出现上次的记录即使未执行其状态也符合筛选条件
                //筛选当前这条提醒是否存在提醒记录和提醒时间
                int size = LitePal.where(CONDITIONS,
                        String.valueOf(awake.getId()), String.valueOf(startTime), String.valueOf(endTime), s)
                        .find(DrugStatusEntity.class).size();
                // No record yet: this time is scheduled for today and the method stops, leaving
                // one pending alarm for the reminder.
                if (size <= 0) {
                    setTodayClockTime(awake, s);
                    return;
                } else {
                    if (i == awaketime.size() - 1) {
                        setNextClockTime(awake, awaketime.get(0), weeks);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 设置下一次提醒
     *
     * @param awake    闹钟数据
     * @param awaketTime 提醒的时刻
     * @param weeks  每周的天数数据
     */
    private void setNextClockTime(AwakeTimeEntity awake, String awaketTime, List<Integer> weeks) {
        int nowWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        Calendar to = Calendar.getInstance();
        long calculate = 0;
        // Keeps the smallest day offset: -1 means tomorrow and ends the search, today's weekday
        // means seven days later, and other days wrap around the week. Example: on Wednesday (4)
        // with weeks [2, 6], Monday gives 7 - (4 - 2) = 5 days and Friday gives 6 - 4 = 2, so
        // Friday is chosen.
        for (int i = 0; i < weeks.size(); i++) {
            int weekday = weeks.get(i);
            if (weekday == -1) {
                calculate = to.getTimeInMillis() + AlarmManager.INTERVAL_DAY;
                break;
            } else if (weekday == nowWeek) {
                //今天的已经提醒过，下一次就是下周的今天
                long candidate = to.getTimeInMillis() + 7L * 24 * 3600 * 1000;
                if (calculate != 0) {
                    calculate = Math.min(calculate, candidate);
                } else {
                    calculate = candidate;
                }
            } else if (weekday > nowWeek) {
                //不是今天就记录其最下时间
                long candidate = to.getTimeInMillis() + (weekday - nowWeek) * 24 * 3600 * 1000;
                // The day gap in the int product above is at most 6, so 6 * 86,400,000 =
                // 518,400,000 ms stays within int range.
                if (calculate != 0) {
                    calculate = Math.min(calculate, candidate);
                } else {
                    calculate = candidate;
                }
            } else if (weekday < nowWeek) {
                //不是今天就记录其最下时间
                long candidate = to.getTimeInMillis() + (7 - (nowWeek - weekday)) * 24 * 3600 * 1000;
                if (calculate != 0) {
                    calculate = Math.min(calculate, candidate);
                } else {
                    calculate = candidate;
                }
            }
        }
        // Only the date of the chosen day is kept; the hour and minute are overwritten below from
        // the stored time and the seconds are zeroed.
        to.setTimeInMillis(calculate);
        long timeOfDay = Long.valueOf(awaketTime);
        String time = TimeUtil.getInstance(getApplicationContext()).format24StringTime(timeOfDay);

        // Example: 30,600,000 ms becomes 30,600 s, giving hour 8 and minute 30.
        timeOfDay /= 1000;
        //=======解析字符串====================================
        long hour = timeOfDay / 3600;
        long minute = timeOfDay % 3600 / 60;

        Intent intentClock = new Intent(this, AlarmService.class);
        intentClock.setAction(Constans.CLOCK_ACTION);
        intentClock.putExtra("msg", MessageFormat.format("{0},{1},{2}", time, awake.getMedicineEntity().getMedicineName(), awake.getId()));
        intentClock.putExtra("soundOrVibrator", 2);
        intentClock.putExtra("path", awake.getRingName());
        // The request code is the reminder id and the target and action never change, so
        // FLAG_CANCEL_CURRENT replaces any alarm already set for this reminder.
        PendingIntent sender = PendingIntent.getService(getApplicationContext(), (int) awake.getId(), intentClock, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
        to.set(Calendar.HOUR_OF_DAY, (int) hour);
        to.set(Calendar.MINUTE, (int) minute);
        to.set(Calendar.SECOND, 0);

        Log.d(TAG, "setTodayClockTime —> 今天不用提醒" + to.getTime().toString());
        // From API 19 plain set may be deferred or batched, so setExact is used to fire at the
        // chosen minute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            am.setExact(AlarmManager.RTC_WAKEUP, to.getTimeInMillis(), sender);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, to.getTimeInMillis(), sender);
        }
    }

    /**
     * 设置今天提醒闹钟
     *
     * @param awake    闹钟数据
     * @param awaketTime 提醒的时刻
     */
    private void setTodayClockTime(AwakeTimeEntity awake, String awaketTime) {
        long timeOfDay = Long.valueOf(awaketTime);
        String format24StringTime = TimeUtil.getInstance(getApplicationContext()).format24StringTime(timeOfDay);
        Intent intentClock = new Intent(this, AlarmService.class);
        intentClock.setAction(Constans.CLOCK_ACTION);
        intentClock.putExtra("msg", MessageFormat.format("{0},{1},{2}", format24StringTime, awake.getMedicineEntity().getMedicineName(), awake.getId()));
        intentClock.putExtra("soundOrVibrator", 2);
        intentClock.putExtra("path", awake.getRingName());

        PendingIntent sender = PendingIntent.getService(getApplicationContext(), (int) awake.getId(), intentClock, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);

        timeOfDay /= 1000;
        //=======解析字符串====================================
        long hour = timeOfDay / 3600;
        long minute = timeOfDay % 3600 / 60;

        // Uses today's date; the hour and minute come from the stored time.
        Calendar to = Calendar.getInstance();
        to.set(Calendar.HOUR_OF_DAY, (int) hour);
        to.set(Calendar.MINUTE, (int) minute);
        to.set(Calendar.SECOND, 0);
        Log.d(TAG, "setTodayClockTime —> 今天提醒" + to.getTime().toString());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//19
            am.setExact(AlarmManager.RTC_WAKEUP, to.getTimeInMillis(), sender);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, to.getTimeInMillis(), sender);
        }
    }

    /**
     * 每隔多少分钟，存在开始时间和结束时间循环设置
     */
    private void formatIntevalTime(AwakeTimeEntity awake, List<String> awaketime) {
        // In interval mode the first stored entry is the interval in minutes, not a time.
        long interval = Integer.parseInt(awaketime.get(0));
        //==============间隔分钟换算为毫秒
        interval *= 60;
        interval *= 1000;
        long startTime = awake.getStartTime();
        long endTime = awake.getEndTime();
        long cursor = startTime;
        awaketime.clear();
        awaketime.add(String.valueOf(cursor));
        // Example: interval 30 with start 8:00 and end 10:00 gives 8:00, 8:30, 9:00, 9:30 and
        // 10:00; a time equal to endTime is kept because only a later one ends the loop.
        while (true) {

            cursor += interval;
            if (cursor > endTime) {
                break;
            } else {
                awaketime.add(String.valueOf(cursor));
            }
        }
    }

    /**
     * 判断栈顶任务是否属于其他应用
     */
    public boolean isOtherAppOnTop() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks may only report this app's own tasks on newer API levels.
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        // An empty task list counts as this app being on top.
        if (!taskInfo.isEmpty()) {
            ComponentName topActivity = taskInfo.get(0).topActivity;
            if (!topActivity.getPackageName().equals(getApplicationContext().getPackageName())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand —> ");
        // The foreground notification is posted again only when the top task belongs to this app.
        if (!isOtherAppOnTop()) {
            startForeground();
        }
        // A null intent, as delivered when a sticky service is recreated, schedules nothing.
        if (intent != null) {
            String tag = intent.getStringExtra("setnext");
            if (TextUtils.equals(tag, "setnext")) {
                long id = intent.getLongExtra("id", -1);
                Log.d(TAG, "onMessageEvent —> " + id);
                // -1 is the default for a missing id extra, so nothing is rescheduled then.
                if (-1 != id) {
                    LitePal.findAsync(AwakeTimeEntity.class, id, true).listen(awakeTimeEntity -> {
                        long targetTime = Calendar.getInstance().getTimeInMillis();
                        long startTime = TimeUtil.getInstance(getApplicationContext()).getTimeInMillis(targetTime, 0, 0);
                        long endTime = TimeUtil.getInstance(getApplicationContext()).getTimeInMillis(targetTime, 23, 59);
                        setOneClock(startTime, endTime, awakeTimeEntity);
                    });
                }
            } else {
                setAlarmClock();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(ALARM_MANAGER_SERVICE);
        Log.d(TAG, "AlarmManagerService---->onDestroy，前台service被杀死");
        // The service starts itself again as it is destroyed, so scheduling keeps running.
        startService(new Intent(getApplicationContext(), AlarmManagerService.class));
    }
}
