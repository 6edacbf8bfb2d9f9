package com.pelsarix.takemedicinetoremind;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pelsarix.takemedicinetoremind.db.AwakeTimeEntity;
import com.pelsarix.takemedicinetoremind.db.MedicineEntity;
import com.yyes.utils.SPUtils;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Drives the reminder app as a user does, from the main screen through the screens it opens. */
public final class ReminderApp {

    /** The main screen of a user who has accepted the agreement (so the database is set up). */
    public static MainActivity startMain() {
        // The agreement flag and the database must both be set up before MainActivity is built.
        SPUtils.saveXieyi(RuntimeEnvironment.getApplication(), true);
        LitePal.initialize(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main thread, so the screen's first load has finished when it
        // is returned.
        idle();
        return main;
    }

    /** A switched-on simple reminder (2片 for 奶奶) of a new medicine, as the add screens save them. */
    public static AwakeTimeEntity saveReminder(String medicine, List<String> times, List<Integer> repeat) {
        MedicineEntity medicineEntity = new MedicineEntity();
        medicineEntity.setMedicineName(medicine);
        // Expires 100 days from now. 86,400,000 ms is one day, and the long literal keeps the
        // product from overflowing int.
        medicineEntity.setExpiredTime(System.currentTimeMillis() + 100 * 86400000L);
        medicineEntity.save();
        AwakeTimeEntity awake = new AwakeTimeEntity();
        awake.setMedicineEntity(medicineEntity);
        awake.setDose("2片");
        awake.setPatient("奶奶");
        awake.setSimpleMode(true);
        awake.setAwaketime(times);
        awake.setRepeat(repeat);
        awake.setRingName("默认铃声");
        awake.setAllowAwake(true);
        awake.setAddThisData(System.currentTimeMillis());
        // The order is medicine saved, reminder saved, then the medicine updated by its id.
        awake.save();
        medicineEntity.update(medicineEntity.getId());
        return awake;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment the bottom navigation shows now. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shownFragment(MainActivity main) {
        // The nav host is itself a fragment. The screen it shows is its child, found under the
        // same container id.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (T) host.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Builds the screen that from started last, as the system would start it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openNext(Activity from) {
        // Only screens started for a result are seen here. peek leaves the intent queued, so
        // returnTo can take that same intent later.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    public static void returnTo(Activity from, Activity child) {
        // Takes the intent that openNext peeked. Results must be returned in the order the screens
        // were started.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Clicks the view of a shown dialog fragment. */
    public static void clickInDialog(FragmentActivity activity, String tag, int viewId) {
        // The tag must name a dialog fragment whose dialog is showing now.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getDialog().findViewById(viewId).performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
