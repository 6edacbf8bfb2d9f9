/*
 * Robolectric tests for the reminder app's main screen on a fixed 360×640 dp xhdpi device with
 * native graphics. setUp initializes LitePal, then each test starts MainActivity through
 * ReminderApp and drives it with clicks and tab changes. The tests then check started activities,
 * shown dialogs, LitePal rows and adapter counts. fire starts AlarmService with an alarm intent so
 * the ringing dialog appears, and statuses reads back one reminder's dose rows. idle is called
 * after actions so posted work runs before the checks.
 */
package com.pelsarix.takemedicinetoremind;

import static com.pelsarix.takemedicinetoremind.ReminderApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.pelsarix.takemedicinetoremind.alarmclock.AlarmService;
import com.pelsarix.takemedicinetoremind.commonutils.SharedPreferencesUtil;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;
import com.pelsarix.takemedicinetoremind.ui.awakering.AwakeRingFragment;
import com.pelsarix.takemedicinetoremind.ui.home.RecordActivity;
import com.pelsarix.takemedicinetoremind.ui.home.RecordActivityTest;
import com.pelsarix.takemedicinetoremind.ui.medicine.MedicineFragment;
import com.yyes.MyBackDialog;
import com.yyes.MyXieyiDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The main screen: its tabs, the ringing doses, the permission tip and Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so LitePal saves and queries work on the test application.
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    /** Fires the reminder's alarm as AlarmManagerService sets it: AlarmService rings. */
    private static ServiceController<AlarmService> fire(String msg) {
        // The msg text joins a time, a medicine name and the reminder id with commas, as the tests
        // build it.
        Intent alarm = new Intent("com.action.ACTION_ALARM_CLOCK").putExtra("msg", msg).putExtra("soundOrVibrator", 1);
        // create, then startCommand, runs the service the way an alarm start would, with start id
        // 1.
        ServiceController<AlarmService> service = Robolectric.buildService(AlarmService.class, alarm).create().startCommand(0, 1);
        // Lets the service's posted work reach the activity before the caller checks it.
        idle();
        return service;
    }

    private static List<DrugStatusEntity> statuses(AwakeTimeEntity awake) {
        // Dose rows are tied to a reminder through the awaketimeid column.
        return LitePal.where("awaketimeid = ?", String.valueOf(awake.getId())).find(DrugStatusEntity.class);
    }

    private static boolean tipShown(MainActivity main) {
        // The tip is a dialog fragment found by this tag; null means it was not shown.
        return main.getSupportFragmentManager().findFragmentByTag("showpermissiontipdialog") != null;
    }

    @Test
    public void theTabsShowMedicinesRemindersAndTheRecord() {
        MainActivity main = ReminderApp.startMain();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // The medicine tab is shown first.
        assertTrue(ReminderApp.shownFragment(main) instanceof MedicineFragment);

        nav.setSelectedItemId(R.id.navigation_awakering);
        idle();
        assertTrue(ReminderApp.shownFragment(main) instanceof AwakeRingFragment);
        // On the reminders tab, the toolbar back button opens the permission settings screen.
        main.findViewById(R.id.btn_toolbar_back).performClick();
        assertEquals(PermissionSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        nav.setSelectedItemId(R.id.navigation_record);
        idle();
        // The record item starts RecordActivity instead of switching tabs, so the selection and
        // the shown fragment stay on reminders.
        assertEquals(RecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.navigation_awakering, nav.getSelectedItemId());
        assertTrue(ReminderApp.shownFragment(main) instanceof AwakeRingFragment);

        nav.setSelectedItemId(R.id.navigation_medicine);
        idle();
        // On the medicine tab, the same toolbar button shows a MyXieyiDialog instead.
        main.findViewById(R.id.btn_toolbar_back).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyXieyiDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRingingDoseMarkedTakenIsRecordedAndShownInTheRecord() throws Exception {
        // 28800000 ms is 8 hours after midnight: the 08:00 in the alarm message, and the 8 ×
        // 3600000 stored time checked below.
        AwakeTimeEntity awake = ReminderApp.saveReminder("阿司匹林", Arrays.asList("28800000"), Arrays.asList(-1));
        MainActivity main = ReminderApp.startMain();
        fire("08:00,阿司匹林," + awake.getId());

        // The alarm shows the ringing dialog, with one row for this medicine.
        assertTrue(main.findViewById(R.id.dialog).isShown());
        RecyclerView ringing = main.findViewById(R.id.rcl_show_clock);
        assertEquals("阿司匹林", ((TextView) ringing.getChildAt(0).findViewById(R.id.tv_medicinename)).getText().toString());
        Screenshots.save(main.getWindow().getDecorView(), "ringing");
        // btn_cancel marks the ringing doses taken: the dialog then hides, the alarm stops, and
        // one COMPLETE row exists.
        main.findViewById(R.id.btn_cancel).performClick();
        idle();
        assertFalse(main.findViewById(R.id.dialog).isShown());
        assertFalse(AlarmService.isPlaying());
        List<DrugStatusEntity> taken = statuses(awake);
        assertEquals(1, taken.size());
        assertEquals(Constans.DRUG_STATUS_COMPLETE, taken.get(0).getStatus());
        // The stored time is the dose's time of day in milliseconds.
        assertEquals(8 * 3600000L, taken.get(0).getTime());

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_record);
        idle();
        // The record item started RecordActivity, and the test carries on in it.
        RecordActivity record = ReminderApp.openNext(main);
        Screenshots.save(record.getWindow().getDecorView(), "record");
        RecyclerView doses = record.findViewById(R.id.rcl_show_awake_time_list);
        assertEquals("2片", ((TextView) doses.getChildAt(0).findViewById(R.id.tv_dose)).getText().toString());
        ViewPager pager = ((CalendarView) record.findViewById(R.id.calendarView)).getMonthViewPager();
        // Month pages are found by a tag equal to their pager position.
        View page = pager.findViewWithTag(pager.getCurrentItem());
        Calendar today = Calendar.getInstance();
        Calendar other = (Calendar) today.clone();
        // Picks another day in this month: the 1st, or the 2nd when today is the 1st, so the tap
        // always moves off today.
        other.set(Calendar.DATE, today.get(Calendar.DATE) == 1 ? 2 : 1);
        RecordActivityTest.tap(page, other);
        // Today keeps its mark, and the other day's list is empty because the dose was taken
        // today.
        assertTrue(RecordActivityTest.marked(page, today));
        assertEquals(0, doses.getAdapter().getItemCount());
    }

    @Test
    public void markingTakenRecordsEachRingingDoseOnce() {
        AwakeTimeEntity first = ReminderApp.saveReminder("阿司匹林", Arrays.asList("28800000"), Arrays.asList(-1));
        // 73800000 ms is 20.5 hours: the 20:30 in the second alarm, equal to the (20 × 60 + 30) ×
        // 60000 checked below.
        AwakeTimeEntity second = ReminderApp.saveReminder("布洛芬", Arrays.asList("73800000"), Arrays.asList(-1));
        // A timed-out row for the first reminder already exists today. The check below still finds
        // one row, now COMPLETE, so marking updates it instead of adding a second.
        DrugStatusEntity late = new DrugStatusEntity();
        late.setAwakeTimeId(first.getId());
        late.setTime(8 * 3600000L);
        late.setDate(System.currentTimeMillis());
        late.setStatus(Constans.DRUG_STATUS_TIMEOUT);
        late.save();
        MainActivity main = ReminderApp.startMain();
        fire("08:00,阿司匹林," + first.getId());
        fire("20:30,布洛芬," + second.getId());
        // Both alarms ring together in one list.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rcl_show_clock)).getAdapter().getItemCount());

        main.findViewById(R.id.btn_cancel).performClick();
        idle();
        List<DrugStatusEntity> firstStatuses = statuses(first);
        assertEquals(1, firstStatuses.size());
        assertEquals(Constans.DRUG_STATUS_COMPLETE, firstStatuses.get(0).getStatus());
        List<DrugStatusEntity> secondStatuses = statuses(second);
        assertEquals(1, secondStatuses.size());
        assertEquals(Constans.DRUG_STATUS_COMPLETE, secondStatuses.get(0).getStatus());
        assertEquals((20 * 60 + 30) * 60000L, secondStatuses.get(0).getTime());
        // The ringing list is empty after marking.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rcl_show_clock)).getAdapter().getItemCount());
    }

    @Test
    public void thePermissionTipShowsOnTheFirstFourDaysAndEveryTenthFromDayThirteenOnceADay() {
        // The app's PackageInfo is changed in place, so firstInstallTime can be set for each case.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        SharedPreferencesUtil settings = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        // Days since install, paired with whether the tip is expected: days 0 and 3 show it, 4 and
        // 12 do not, 13 and 23 (ten apart) do, and 25 does not.
        int[][] dayShown = {{0, 1}, {3, 1}, {4, 0}, {12, 0}, {13, 1}, {23, 1}, {25, 0}};
        for (int[] day : dayShown) {
            // One extra minute back places the install just over the whole number of days ago.
            info.firstInstallTime = System.currentTimeMillis() - day[0] * 86400000L - 60000;
            // Clearing TODAY_ISSHOW before each start resets the once-a-day memory, so each case
            // depends only on install age.
            settings.putData(Constans.TODAY_ISSHOW, 0L);
            assertEquals("day " + day[0], day[1] == 1, tipShown(ReminderApp.startMain()));
        }
        info.firstInstallTime = System.currentTimeMillis();
        // Without clearing between them, a second start on the same day shows no tip.
        assertTrue(tipShown(ReminderApp.startMain()));
        assertFalse("shown once a day", tipShown(ReminderApp.startMain()));

        settings.putData(Constans.TODAY_ISSHOW, 0L);
        MainActivity main = ReminderApp.startMain();
        android.support.v4.app.DialogFragment tip = (android.support.v4.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("showpermissiontipdialog");
        ((CheckBox) tip.getDialog().findViewById(R.id.cb_disable_tip)).setChecked(true);
        tip.getDialog().findViewById(R.id.btn_yes).performClick();
        idle();
        assertEquals(PermissionSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        settings.putData(Constans.TODAY_ISSHOW, 0L);
        assertFalse("turned off", tipShown(ReminderApp.startMain()));
    }

    @Test
    public void backAsksThroughTheBackDialogBeforeGoingHome() {
        MainActivity main = ReminderApp.startMain();
        // Back shows MyBackDialog first and starts nothing.
        main.onBackPressed();
        MyBackDialog back = (MyBackDialog) ShadowDialog.getLatestDialog();
        assertTrue(back.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Confirming starts the home screen and hides the dialog while the activity stays open.
        back.mTvOK.performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(back.isShowing());
        assertFalse(main.isFinishing());
    }
}
