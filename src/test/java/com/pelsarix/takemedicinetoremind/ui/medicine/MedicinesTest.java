/*
 * Exercises the medicines tab through MainActivity and AddEditMedicinesActivity with Robolectric.
 * It fills the form through its date picker and a faked system image picker, and checks the saved
 * MedicineEntity, the list rows and the toasts. The first test adds, edits, cancels and deletes
 * one medicine. The second test seeds an expired medicine with a reminder, a dose record and a
 * scheduled alarm. It then checks that deleting the medicine from the list's dialog clears all
 * three and leaves the record screen empty.
 */
package com.pelsarix.takemedicinetoremind.ui.medicine;

import static com.pelsarix.takemedicinetoremind.ReminderApp.idle;
import static com.pelsarix.takemedicinetoremind.ReminderApp.openNext;
import static com.pelsarix.takemedicinetoremind.ReminderApp.returnTo;
import static com.pelsarix.takemedicinetoremind.ReminderApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.Constans;
import com.pelsarix.takemedicinetoremind.MainActivity;
import com.pelsarix.takemedicinetoremind.R;
import com.pelsarix.takemedicinetoremind.ReminderApp;
import com.pelsarix.takemedicinetoremind.Screenshots;
import com.pelsarix.takemedicinetoremind.alarmclock.AlarmManagerService;
import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.DrugStatusEntity;
import com.pelsarix.takemedicinetoremind.db.MedicineEntity;
import com.pelsarix.takemedicinetoremind.ui.awakering.AddEditAwakeTimeActivity;
import com.pelsarix.takemedicinetoremind.ui.home.RecordActivity;
import com.pelsarix.takemedicinetoremind.ui.home.RecordActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Calendar;

/** The medicines tab: an empty list, then add, edit and delete one medicine; an expired one deleted from its dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MedicinesTest {

    private static void complete(Activity screen) {
        screen.findViewById(R.id.btn_toolbar_end).performClick();
        idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * DatePickerDialog months are zero-based: updateDate(2030, 2, 5) is 5 March 2030, shown as
     * "2030年03月05日".
     */
    private static void pickExpiry(Activity screen, int year, int month, int day) {
        screen.findViewById(R.id.cl_expiredTime).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(year, month, day);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The system picker's answer: a picture at a content address. */
    private static Intent pickedPicture() {
        // A 64×64 red PNG gives the screen real image bytes to decode and store.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver shadow serves those bytes for this uri, so opening it needs no
        // media store row.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return new Intent().setData(uri);
    }

    @Test
    public void addEditAndDeleteAMedicine() throws Exception {
        // The database starts empty, so the tab shows its empty label.
        MainActivity main = ReminderApp.startMain();
        RecyclerView list = main.findViewById(R.id.rcl_show_medicine);
        assertTrue(main.findViewById(R.id.tv_empty).isShown());

        // add: both checks, then name, expiry date and photo
        main.findViewById(R.id.btn_toolbar_end).performClick();
        AddEditMedicinesActivity add = openNext(main);
        // The name is checked before the expiry date, and a refused save keeps the screen open.
        complete(add);
        assertEquals("药品名称不能为空", toast());
        ((EditText) add.findViewById(R.id.edt_name)).setText("阿司匹林");
        complete(add);
        assertEquals("到期时间不能为空", toast());
        assertFalse(add.isFinishing());

        pickExpiry(add, 2030, 2, 5);
        assertEquals("2030年03月05日", text(add, R.id.tv_expiredTime));

        add.findViewById(R.id.btn_add).performClick();
        // The photo button launches ACTION_GET_CONTENT for a result. The shadow hands back the
        // registered picture as if chosen by the user.
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, pickedPicture());
        ImageView photo = add.findViewById(R.id.iv_medicinepic);
        // Waits for up to 300 rounds of 10 ms, about 3 s, idling the main looper each round so
        // posted work can set the drawable.
        for (int i = 0; i < 300 && photo.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(photo.isShown());
        assertNotNull(photo.getDrawable());
        // Once a photo is shown, the add-photo button is hidden.
        assertFalse(add.findViewById(R.id.btn_add).isShown());
        Screenshots.save(add.getWindow().getDecorView(), "medicine_add");

        complete(add);
        assertTrue(add.isFinishing());
        returnTo(main, add);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(main.findViewById(R.id.tv_empty).isShown());
        MedicineEntity saved = LitePal.findAll(MedicineEntity.class).get(0);
        assertEquals("阿司匹林", saved.getMedicineName());
        // The stored expiry equals local midnight of the picked date, GregorianCalendar with the
        // same zero-based month.
        assertEquals(new java.util.GregorianCalendar(2030, 2, 5).getTimeInMillis(), saved.getExpiredTime());
        // The picture is saved as a non-empty byte array.
        assertTrue(saved.getMedicinePic().length > 0);
        Screenshots.save(main.getWindow().getDecorView(), "medicines");

        // edit: opens read-only, "编辑" unlocks (and offers a reminder for it), "完成" saves what
        // was changed, also before the reminder was opened, and the row changes in place
        list.getChildAt(0).findViewById(R.id.carview).performClick();
        // Tapping the card opens the same screen for editing, with fields not focusable until the
        // first toolbar click.
        AddEditMedicinesActivity edit = openNext(main);
        assertEquals("阿司匹林", text(edit, R.id.edt_name));
        assertFalse(edit.findViewById(R.id.edt_name).isFocusable());
        complete(edit);
        assertTrue(edit.findViewById(R.id.edt_name).isFocusable());
        pickExpiry(edit, 2031, 3, 6);
        // Opening a reminder from here prefills the medicine's name. The expiry change made before
        // it must still be saved by the later complete.
        edit.findViewById(R.id.btn_add_awake).performClick();
        AddEditAwakeTimeActivity reminder = openNext(edit);
        assertEquals("阿司匹林", text(reminder, R.id.tv_medicine_name));
        // Takes the reminder screen's start off the queue of activities started for a result.
        shadowOf(edit).getNextStartedActivityForResult();
        ((EditText) edit.findViewById(R.id.edt_name)).setText("布洛芬");
        complete(edit);
        returnTo(main, edit);
        assertEquals("布洛芬", ((TextView) list.getChildAt(0).findViewById(R.id.tv_medicine_name)).getText().toString());
        // Month 3 is April, so the new expiry is 6 April 2031.
        assertEquals(new java.util.GregorianCalendar(2031, 3, 6).getTimeInMillis(), LitePal.findAll(MedicineEntity.class).get(0).getExpiredTime());

        // a cancelled screen leaves the list as it is
        list.getChildAt(0).findViewById(R.id.carview).performClick();
        AddEditMedicinesActivity cancelled = openNext(main);
        // Leaving by back saves nothing, and the list keeps its single row.
        cancelled.findViewById(R.id.btn_toolbar_back).performClick();
        returnTo(main, cancelled);
        assertEquals(1, list.getAdapter().getItemCount());

        // delete, after confirming
        list.getChildAt(0).findViewById(R.id.carview).performClick();
        AddEditMedicinesActivity delete = openNext(main);
        complete(delete);
        // Delete is available once the screen is unlocked, and it acts only after the "tip_dialog"
        // confirmation.
        delete.findViewById(R.id.btn_delete).performClick();
        idle();
        ReminderApp.clickInDialog(delete, "tip_dialog", R.id.btn_yes);
        assertEquals("删除成功", toast());
        returnTo(main, delete);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(main.findViewById(R.id.tv_empty).isShown());
        // findAll returns an empty list rather than null once the last medicine is gone.
        assertNotNull(LitePal.findAll(MedicineEntity.class));
        assertTrue(LitePal.findAll(MedicineEntity.class).isEmpty());
    }

    @Test
    public void deletingAnExpiredMedicineFromItsDialogClearsItsRemindersDosesAndAlarm() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // The reminder's one time "0" is midnight, and repeat -1 is the same value the record
        // tests use.
        AwakeTimeEntity awake = ReminderApp.saveReminder("过期药", Arrays.asList("0"), Arrays.asList(-1));
        MedicineEntity medicine = awake.getMedicineEntity();
        // Two days in the past makes the medicine expired. update by id writes the change to its
        // row.
        medicine.setExpiredTime(System.currentTimeMillis() - 2 * 86400000L);
        medicine.update(medicine.getId());
        // A dose made now, so the delete must also remove a dose record.
        RecordActivityTest.record(awake, Calendar.getInstance(), Constans.DRUG_STATUS_COMPLETE);
        // Creating and starting the alarm service schedules the reminder's alarm; the next line
        // expects exactly one.
        Robolectric.buildService(AlarmManagerService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());

        MainActivity main = ReminderApp.startMain();
        RecyclerView list = main.findViewById(R.id.rcl_show_medicine);
        // For an expired medicine, a card tap shows the "tip_dialog" delete prompt on the main
        // screen instead of opening the editor.
        list.getChildAt(0).findViewById(R.id.carview).performClick();
        idle();
        ReminderApp.clickInDialog(main, "tip_dialog", R.id.btn_yes);
        assertEquals(0, list.getAdapter().getItemCount());
        // Confirming removes the medicine's row, its dose records and every scheduled alarm.
        assertTrue(LitePal.findAll(DrugStatusEntity.class).isEmpty());
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_record);
        idle();
        // The record tab opens RecordActivity, whose dose list is empty once the medicine and its
        // doses are gone.
        RecordActivity record = openNext(main);
        assertEquals(0, ((RecyclerView) record.findViewById(R.id.rcl_show_awake_time_list)).getAdapter().getItemCount());
    }
}
