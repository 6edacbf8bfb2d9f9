/*
 * Robolectric tests of the permission settings screen. The first test sets Build.MANUFACTURER to
 * one brand and clicks each step's text. It checks which guide screen is started, builds that
 * guide from the captured intent, confirms its title and brand text are visible, and checks that
 * its toolbar back button finishes it. It then switches the maker and checks that the white-list
 * guide shows another brand's text. The second test clicks each step's button and expects a system
 * settings action, except for the lock step, which opens its guide. The shows() helper walks the
 * view tree, and open() turns a captured intent back into a running activity.
 */
package com.pelsarix.takemedicinetoremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsarix.takemedicinetoremind.permissionui.AutoStartActivity;
import com.pelsarix.takemedicinetoremind.permissionui.LockStepActivity;
import com.pelsarix.takemedicinetoremind.permissionui.NotificationActivity;
import com.pelsarix.takemedicinetoremind.permissionui.PopwindowActivity;
import com.pelsarix.takemedicinetoremind.permissionui.WhiteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The permission screen's steps: each opens its guide for the phone's brand, or a settings page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingActivityTest {

    /** Whether the screen shows a text view with exactly this text. */
    static boolean shows(View view, String text) {
        // A text match counts only if the view is actually displayed, because isShown also
        // requires every ancestor to be visible and attached. A matching but hidden text view
        // therefore returns false.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        // Depth-first search through the children; the first shown match ends the walk with true.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Reached for leaves that are not text views, for text views with other text, and for
        // groups with no shown match anywhere below them.
        return false;
    }

    private static Activity open(Intent intent) {
        // setup() runs create, start and resume and makes the window visible, so shows() can find
        // the guide's views. Passing the intent keeps its extras.
        return Robolectric.buildActivity(resolve(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> resolve(Intent intent) {
        try {
            // Loads the activity class named by the intent's explicit component, so that
            // Robolectric can build it.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A class name that does not load fails the test as an assertion instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachStepOpensItsGuideForThePhonesBrand() {
        // MANUFACTURER is a static final field, so it is set by reflection before any screen is
        // built. The brand texts checked below depend on it.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        PermissionSettingActivity settings = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
        // The permission title must be visible before any step is clicked.
        assertTrue(shows(settings.getWindow().getDecorView(), settings.getString(R.string.permission_title)));
        // Each row holds the clickable step view, the guide activity it must start, the guide's
        // title string, and the brand text expected for the maker set above.
        Object[][] steps = {
                {R.id.tv_lock_step, LockStepActivity.class, R.string.lock_step, R.string.guide_lock_step_oppo},
                {R.id.tv_auto_step, AutoStartActivity.class, R.string.autostart, R.string.guide_auto_start_oppo},
                {R.id.tv_notice_step, NotificationActivity.class, R.string.notification, R.string.guide_notification_oppo},
                {R.id.tv_pop_step, PopwindowActivity.class, R.string.popwindow, R.string.guide_popwindow_oppo},
                {R.id.tv_white_list_step, WhiteListActivity.class, R.string.whitelist, R.string.guide_white_list_oppo},
        };
        for (Object[] step : steps) {
            // The click is recorded on the shadow instead of launching anything.
            // getNextStartedActivity pops that record, so each pass sees only its own step's
            // intent.
            settings.findViewById((Integer) step[0]).performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(((Class<?>) step[1]).getName(), intent.getComponent().getClassName());
            Activity guide = open(intent);
            View screen = guide.getWindow().getDecorView();
            // Both the step title and the brand-specific guide text must be visible in the built
            // guide.
            assertTrue(shows(screen, guide.getString((Integer) step[2])));
            assertTrue(shows(screen, guide.getString((Integer) step[3])));
            // isFinishing turns true once the back button has called finish().
            guide.findViewById(R.id.btn_toolbar_back).performClick();
            assertTrue(guide.isFinishing());
        }

        // With a different maker, the white-list guide is expected to show another brand's guide
        // text rather than the one checked in the loop.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        Activity other = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
        assertTrue(shows(other.getWindow().getDecorView(), other.getString(R.string.guide_white_list_huawei)));
    }

    @Test
    public void eachStepsButtonOpensASettingsPage() {
        PermissionSettingActivity settings = Robolectric.buildActivity(PermissionSettingActivity.class).setup().get();
        // Each of these four buttons must start an implicit intent whose action lies in the system
        // settings namespace. No target class is checked, because the system resolves the action.
        for (int button : new int[]{R.id.btn_auto_step, R.id.btn_notice_step, R.id.btn_pop_step, R.id.btn_white_list_step}) {
            settings.findViewById(button).performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            // A null intent means the click started nothing.
            assertNotNull(intent);
            assertTrue(intent.getAction().startsWith("android.settings."));
        }
        // The lock step's button behaves differently: it opens the same in-app guide as its text,
        // not a settings page.
        settings.findViewById(R.id.btn_lock_step).performClick();
        assertEquals(LockStepActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
