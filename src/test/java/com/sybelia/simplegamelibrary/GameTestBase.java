package com.sybelia.simplegamelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.KeyboardView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.sybelia.simplegamelibrary.fragment.basefragment.BaseFragment;
import com.sybelia.simplegamelibrary.utils.DoubleClickUtils;
import com.sybelia.simplegamelibrary.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * What the game tests do as a player: start the game with a level reached, tap a level on the
 * home grid, let time pass, find the dialogs and the marks shown.
 */
@Config(qualifiers = "w360dp-h640dp")
public abstract class GameTestBase {

    /**
     * Set by start(); tests use it to pause, stop, start or destroy the activity they started.
     */
    protected ActivityController<NavigationActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The clock starts anew for each test; the last tap of an earlier test must not count.
        Field lastClick = DoubleClickUtils.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        // Far below any clock reading, so the gap from it to the first tap of a test is always
        // wide.
        lastClick.setLong(null, -1000000);
    }

    protected NavigationActivity start(int currentLevel) {
        // The level reached is stored before the activity is built, so the home grid reads it when
        // it is created.
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).putData("current_check_point", currentLevel);
        controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        // Runs what the setup posted, so the home grid is shown when start returns.
        later(0);
        return controller.get();
    }

    protected static void later(long ms) {
        // Moves the main looper's clock ms ahead and runs every task due by then; 0 runs only what
        // is already due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The home grid's cell of level n (1-based). */
    protected static View cell(NavigationActivity activity, int n) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the label; the first match's parent is taken as the
        // cell. With no match, get(0) throws.
        activity.getWindow().getDecorView().findViewsWithText(found, "第" + n + "关", View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    protected static int cellImage(NavigationActivity activity, int n) {
        ImageView background = cell(activity, n).findViewById(R.id.iv_check_point_bg);
        return shadowOf(background.getDrawable()).getCreatedFromResId();
    }

    protected static BaseFragment openLevel(NavigationActivity activity, int n) {
        cell(activity, n).performClick();
        later(0);
        return activity.currentFragment;
    }

    protected static Fragment dialog(NavigationActivity activity, String tag) {
        FragmentManager manager = activity.currentFragment.getFragmentManager();
        // Null when the current fragment is not attached to a manager.
        return manager == null ? null : manager.findFragmentByTag(tag);
    }

    protected static int stateImage(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Types the digits on the level's own keyboard and presses its OK key. */
    protected static void typeAnswer(NavigationActivity activity, String digits) throws Exception {
        KeyboardView keyboard = activity.findViewById(R.id.customkeyboard);
        // KeyboardView's listener getter is protected, so it is reached by reflection.
        Method method = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        method.setAccessible(true);
        KeyboardView.OnKeyboardActionListener listener = (KeyboardView.OnKeyboardActionListener) method.invoke(keyboard);
        for (char digit : digits.toCharArray()) {
            // The char is passed as its code, so '1' sends 49.
            listener.onKey(digit, null);
        }
        // -4 is Keyboard.KEYCODE_DONE, the OK key.
        listener.onKey(-4, null);
    }


    /** Draws the screen into a PNG file, to look at what it shows. */
    protected static void screenshot(NavigationActivity activity, String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor must be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
