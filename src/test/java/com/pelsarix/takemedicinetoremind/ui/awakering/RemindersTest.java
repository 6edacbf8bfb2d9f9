/*
 * Drives the reminders tab end to end under Robolectric, through the main screen, the add/edit
 * reminder screen and its medicine, time, repeat and ring pickers. setUp saves two medicines,
 * registers an alarm sound called Bell and records every media source played. It then opens the
 * reminders tab. The first test builds a simple-mode and an interval-mode reminder, then switches,
 * edits and deletes the simple one. The second builds a regular-mode reminder from the commonly
 * used times. After each screen closes, the test checks the stored AwakeTimeEntity rows, the list
 * rows and the services started.
 */
package com.pelsarix.takemedicinetoremind.ui.awakering;

import static com.pelsarix.takemedicinetoremind.ReminderApp.clickInDialog;
import static com.pelsarix.takemedicinetoremind.ReminderApp.idle;
import static com.pelsarix.takemedicinetoremind.ReminderApp.openNext;
import static com.pelsarix.takemedicinetoremind.ReminderApp.returnTo;
import static com.pelsarix.takemedicinetoremind.ReminderApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.MainActivity;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.ReminderApp;
import com.pelsarix.takemedicinetoremind.Screenshots;
import com.pelsarix.takemedicinetoremind.alarmclock.AlarmManagerService;
import com.pelsarix.takemedicinetoremind.commonutils.AudioUtils;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;
import com.pelsarix.takemedicinetoremind.db.MedicineEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The reminders tab: add reminders in simple and interval mode, switch, edit and delete one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RemindersTest {
    private MainActivity main;
    private RecyclerView list;
    /**
     * Every data source handed to a shadowed MediaPlayer, in order, so the ring picker's previews
     * can be compared exactly.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // The order matters: picker row 0 is expected to be the first name and row 1 the second
        // (see pickMedicine(add, 0) and pickMedicine(add, 1)).
        for (String name : new String[]{"阿司匹林", "布洛芬"}) {
            MedicineEntity medicine = new MedicineEntity();
            medicine.setMedicineName(name);
            // 100 * 86400000L is 100 days in milliseconds; the long literal keeps the product
            // (8.64e9) from overflowing int.
            medicine.setExpiredTime(System.currentTimeMillis() + 100 * 86400000L);
            medicine.save();
        }
        // the phone's alarm sounds: the default one and "Bell"; what is played is noted
        ContentValues bell = new ContentValues();
        bell.put(MediaStore.Audio.Media.TITLE, "Bell");
        bell.put(MediaStore.Audio.Media.TITLE_KEY, "bell");
        bell.put(MediaStore.Audio.Media.IS_ALARM, 1);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, bell);
        // The provider runs for each source prepared and reports a 1000 ms duration with no
        // preparation delay, so playback can proceed without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        main = ReminderApp.startMain();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_awakering);
        // Runs the main looper so the tab's fragment is attached before its RecyclerView is looked
        // up.
        idle();
        list = main.findViewById(R.id.rcl_show_awake_time);
    }

    /**
     * On these screens the toolbar's end button saves. On a read-only edit screen it instead
     * raises the "tip_dialog" warning (see the edit and delete steps).
     */
    private static void complete(Activity screen) {
        screen.findViewById(R.id.btn_toolbar_end).performClick();
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The opener must show a TimePickerDialog, since the latest shown dialog is cast to one; the
     * positive button then hands the hour and minute to the screen.
     */
    private static void pickTime(Activity screen, int opener, int hour, int minute) {
        screen.findViewById(opener).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps rows of the dialog's list, then its OK. */
    private static void pickInDialog(FragmentActivity screen, int opener, int... rows) {
        screen.findViewById(opener).performClick();
        idle();
        // The repeat list and the ring list are both shown under the tag "picke_repeat".
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("picke_repeat");
        RecyclerView items = dialog.getDialog().findViewById(R.id.recyclerView);
        for (int row : rows) {
            // getChildAt counts laid-out children only, so row is a visible position, not an
            // adapter index.
            items.getChildAt(row).performClick();
            idle();
        }
        clickInDialog(screen, "picke_repeat", R.id.sure);
    }

    /** Picks the medicine of the picker's row in a new reminder. */
    private static void pickMedicine(AddEditAwakeTimeActivity add, int row) {
        add.findViewById(R.id.cl_medicine_name).performClick();
        PickerOneMedicineActivity picker = openNext(add);
        ((RecyclerView) picker.findViewById(R.id.rcl_picker_medicine)).getChildAt(row).performClick();
        // A tap on a medicine row is expected to finish the picker at once; returnTo then delivers
        // its result to add.
        assertTrue(picker.isFinishing());
        returnTo(add, picker);
    }

    private AddEditAwakeTimeActivity openRow(int row) {
        // Row positions follow the list's order, in which the newest reminder comes first.
        list.getChildAt(row).performClick();
        return openNext(main);
    }

    /** The last service started asks AlarmManagerService for the reminder's next alarm. */
    private void assertRescheduled(Activity screen, long id) {
        Intent service = null;
        // getNextStartedService pops the queue in start order, so this loop keeps only the last
        // one. With none started, service stays null and the next line throws.
        for (Intent next; (next = shadowOf(screen).getNextStartedService()) != null; ) {
            service = next;
        }
        assertEquals(AlarmManagerService.class.getName(), service.getComponent().getClassName());
        assertEquals("setnext", service.getStringExtra("setnext"));
        assertEquals(id, service.getLongExtra("id", -1));
    }

    @Test
    public void addSwitchEditAndDeleteReminders() throws Exception {
        // No reminders exist yet, so the empty label shows.
        assertTrue(main.findViewById(R.id.tv_empty).isShown());

        // simple mode: each missing field is refused with its message
        main.findViewById(R.id.btn_toolbar_end).performClick();
        AddEditAwakeTimeActivity add = openNext(main);
        // Each complete on an incomplete form only shows a toast. The order of the four messages
        // follows the order in which the form checks its fields.
        complete(add);
        assertEquals("请选择药品", toast());
        pickMedicine(add, 0);
        assertEquals("阿司匹林", text(add.getWindow().getDecorView(), R.id.tv_medicine_name));
        complete(add);
        assertEquals("请输入剂量", toast());
        type(add, R.id.edt_dose, "2片");
        complete(add);
        assertEquals("请输入服药人", toast());
        type(add, R.id.edt_patient, "奶奶");
        complete(add);
        assertEquals("请选择提醒时间", toast());
        pickTime(add, R.id.btn_add_time, 20, 0);
        // Times are picked as 20:00 and then 08:00. They are stored and shown in ascending order
        // (see the asserts after saving).
        pickTime(add, R.id.btn_add_time, 8, 0);
        // Tapping rows 0 and 6 gives the stored days [2, 3, 4, 5, 6], matching Calendar's MONDAY
        // (2) to FRIDAY (6).
        pickInDialog(add, R.id.cl_repeat, 0, 6);
        assertEquals("周一、周二、周三、周四、周五", text(add.getWindow().getDecorView(), R.id.tv_repeat));
        // the ring list closed with back is gone, as when closed with its buttons
        add.findViewById(R.id.cl_ringtone).performClick();
        idle();
        ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("picke_repeat")).getDialog().onBackPressed();
        idle();
        assertEquals(null, add.getSupportFragmentManager().findFragmentByTag("picke_repeat"));
        pickInDialog(add, R.id.cl_ringtone, 1);
        assertEquals("Bell", text(add.getWindow().getDecorView(), R.id.tv_ringtone));
        String bell = AudioUtils.getInstance(add).findPathByName("Bell");
        // Exactly one source was played, the Bell sound picked from row 1. Opening and dismissing
        // the list with back played nothing.
        assertEquals(Arrays.asList(DataSource.toDataSource(add, Uri.parse(bell))), played);
        Screenshots.save(add.getWindow().getDecorView(), "reminder_add");
        complete(add);
        assertTrue(add.isFinishing());
        returnTo(main, add);
        AwakeTimeEntity simple = LitePal.findAll(AwakeTimeEntity.class).get(0);
        // The reminder is read back after the screen closes. Saving must have started
        // AlarmManagerService with "setnext" for this id.
        assertRescheduled(add, simple.getId());
        // Times are stored as milliseconds of the day as strings: 8 × 3600000 = 28800000 and 20 ×
        // 3600000 = 72000000.
        assertEquals(Arrays.asList("28800000", "72000000"), simple.getAwaketime());
        assertEquals(Arrays.asList(2, 3, 4, 5, 6), simple.getRepeat());
        assertEquals("2片", simple.getDose());
        assertEquals("Bell", simple.getRingName());
        assertEquals(1, list.getAdapter().getItemCount());
        // The row joins the times with two tab characters.
        assertEquals("08:00\t\t20:00", text(list.getChildAt(0), R.id.tv_awake_time));
        assertFalse(main.findViewById(R.id.tv_empty).isShown());

        // interval mode: every 30 minutes from 08:00 to 09:00
        main.findViewById(R.id.btn_toolbar_end).performClick();
        add = openNext(main);
        pickMedicine(add, 1);
        type(add, R.id.edt_dose, "1片");
        type(add, R.id.edt_patient, "爷爷");
        // This switches to timed mode; the ruler shows, defaulting to the 30-minute interval named
        // in the title.
        add.findViewById(R.id.btn_time_select).performClick();
        assertTrue(add.findViewById(R.id.ruler).isShown());
        assertEquals("每隔30分钟提醒一次", text(add.getWindow().getDecorView(), R.id.tv_interval_title));
        pickTime(add, R.id.cl_start_time, 8, 0);
        pickTime(add, R.id.cl_end_time, 9, 0);
        Screenshots.save(add.getWindow().getDecorView(), "reminder_interval");
        complete(add);
        returnTo(main, add);
        AwakeTimeEntity interval = LitePal.findAll(AwakeTimeEntity.class).get(1);
        assertFalse(interval.isSimpleMode());
        assertTrue(interval.isIntervalMode());
        // In interval mode awaketime holds the interval in minutes, and startTime and endTime hold
        // milliseconds of the day (8 × 3600000 and 9 × 3600000).
        assertEquals(Arrays.asList("30"), interval.getAwaketime());
        assertEquals(8 * 3600000L, interval.getStartTime());
        assertEquals(9 * 3600000L, interval.getEndTime());
        assertEquals(2, list.getAdapter().getItemCount());
        // The newer reminder is row 0 and the simple one row 1; findAll's order is the reverse.
        assertEquals("每隔30分钟提醒", text(list.getChildAt(0), R.id.tv_awake_time));
        Screenshots.save(main.getWindow().getDecorView(), "reminders");

        // switch the simple one off and on again
        View simpleRow = list.getChildAt(1);
        // Each toggle writes isAllowAwake at once. Turning it back on restarts the scheduling
        // service for this reminder.
        simpleRow.findViewById(R.id.sbtn).performClick();
        assertFalse(LitePal.find(AwakeTimeEntity.class, simple.getId()).isAllowAwake());
        simpleRow.findViewById(R.id.sbtn).performClick();
        assertTrue(LitePal.find(AwakeTimeEntity.class, simple.getId()).isAllowAwake());
        assertRescheduled(main, simple.getId());

        // edit: shown read-only, "编辑" unlocks it once its warning is confirmed; a third time is added
        AddEditAwakeTimeActivity edit = openRow(1);
        // framelayout is the overlay that keeps the edit screen read-only until the warning is
        // confirmed.
        assertTrue(edit.findViewById(R.id.framelayout).isShown());
        complete(edit);
        clickInDialog(edit, "tip_dialog", R.id.btn_yes);
        assertFalse(edit.findViewById(R.id.framelayout).isShown());
        pickTime(edit, R.id.btn_add_time, 12, 0);
        complete(edit);
        returnTo(main, edit);
        // 12:00 lands between the existing times, as the stored list is kept sorted.
        assertEquals("08:00\t\t12:00\t\t20:00", text(list.getChildAt(1), R.id.tv_awake_time));

        // delete, after confirming, with the dose records made meanwhile
        AddEditAwakeTimeActivity delete = openRow(1);
        complete(delete);
        clickInDialog(delete, "tip_dialog", R.id.btn_yes);
        // The dose record is saved while the screen is already open, to check that deletion finds
        // records made meanwhile.
        DrugStatusEntity taken = new DrugStatusEntity();
        taken.setAwakeTimeId(simple.getId());
        taken.save();
        // On an unlocked edit screen this button deletes, after its own "tip_dialog" confirmation.
        delete.findViewById(R.id.btn_add_awake).performClick();
        idle();
        clickInDialog(delete, "tip_dialog", R.id.btn_yes);
        returnTo(main, delete);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(null, LitePal.find(AwakeTimeEntity.class, simple.getId()));
        // The reminder's DrugStatusEntity rows are removed with it, including the one saved after
        // the screen opened.
        assertTrue(LitePal.where("awaketimeid = ?", String.valueOf(simple.getId())).find(DrugStatusEntity.class).isEmpty());
    }

    @Test
    public void regularModeRemindsAtChosenCommonlyUsedTimes() {
        main.findViewById(R.id.btn_toolbar_end).performClick();
        AddEditAwakeTimeActivity add = openNext(main);
        pickMedicine(add, 0);
        type(add, R.id.edt_dose, "2片");
        type(add, R.id.edt_patient, "奶奶");
        add.findViewById(R.id.btn_time_select).performClick();
        // Regular mode hides the interval ruler and lists the commonly used times instead; three
        // are offered at first.
        add.findViewById(R.id.sbtn_regularly_remind).performClick();
        assertFalse(add.findViewById(R.id.ruler).isShown());
        RecyclerView usual = add.findViewById(R.id.rcl_show_regularly_time);
        assertEquals(3, usual.getAdapter().getItemCount());
        complete(add);
        // Choosing regular mode without ticking a time still fails with the missing-time message.
        assertEquals("请选择提醒时间", toast());

        add.findViewById(R.id.tv_add_time).performClick();
        // The times editor lists the commonly used times, and the new 07:30 becomes its first row.
        AddRegularlyTimeActivity times = openNext(add);
        pickTime(times, R.id.btn_add_time, 7, 30);
        RecyclerView timeRows = times.findViewById(R.id.rcl_add_regularly_time);
        assertEquals("07:30", text(timeRows.getChildAt(0), R.id.tv_time));
        // a second tap while the row goes away deletes nothing more
        View deleteTime = timeRows.getChildAt(3).findViewById(R.id.btn_delete);
        // Two taps on the same delete button before the looper runs must remove one row only. That
        // is why the list offered afterwards again has three entries: one added, one deleted.
        deleteTime.performClick();
        deleteTime.performClick();
        idle();
        times.onBackPressed();
        returnTo(add, times);
        assertEquals(3, usual.getAdapter().getItemCount());
        // Ticks the first and third offered times, 07:30 and 12:00.
        usual.getChildAt(0).performClick();
        usual.getChildAt(2).performClick();
        complete(add);
        returnTo(main, add);

        AwakeTimeEntity regular = LitePal.findAll(AwakeTimeEntity.class).get(0);
        assertFalse(regular.isSimpleMode());
        assertFalse(regular.isIntervalMode());
        // Regular mode is neither simple nor interval. It stores the ticked times as milliseconds
        // of the day: 7.5 × 3600000 = 27000000 and 12 × 3600000 = 43200000.
        assertEquals(Arrays.asList("27000000", "43200000"), regular.getAwaketime());
        assertEquals("07:30\t\t12:00", text(list.getChildAt(0), R.id.tv_awake_time));
    }
}
