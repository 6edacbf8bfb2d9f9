package com.sybelia.simplegamelibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybelia.simplegamelibrary.span.TouchSpan;

import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Touches, drags and sensor readings for the levels played with more than a tap.
 */
public abstract class LevelTestBase extends GameTestBase {

    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, x and y are in the view's own coordinates, and
        // meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatched, so no view may keep it.
        event.recycle();
    }

    protected static void tap(View view) {
        // (1, 1) sits just inside the view's top left corner.
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        touch(view, MotionEvent.ACTION_UP, 1, 1);
        later(0);
    }

    /** Presses the view, moves the finger by (dx, dy), lets a frame lay it out, and lifts. */
    protected static void drag(View view, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, 1, 1);
        // The move is measured from the press point, (1, 1).
        touch(view, MotionEvent.ACTION_MOVE, 1 + dx, 1 + dy);
        later(100);
        touch(view, MotionEvent.ACTION_UP, 1 + dx, 1 + dy);
        later(0);
    }

    /** Presses the title's TouchSpan, moves by (dx, dy) and lifts, as a finger on the word. */
    protected static void dragSpan(TextView title, float dx, float dy) {
        Spanned text = (Spanned) title.getText();
        TouchSpan span = text.getSpans(0, text.length(), TouchSpan.class)[0];
        Layout layout = title.getLayout();
        int start = text.getSpanStart(span);
        int line = layout.getLineForOffset(start);
        // x is the middle of the span's first character: with the character from 40 to 60 and left
        // padding 10, x is 60.
        float x = title.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(start + 1)) / 2;
        // y is the middle of that character's line, with the top padding added.
        float y = title.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        touch(title, MotionEvent.ACTION_DOWN, x, y);
        touch(title, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        later(100);
        touch(title, MotionEvent.ACTION_UP, x + dx, y + dy);
        later(0);
    }

    /** Rubs the finger over the rows of the view from its top to the given share of its height. */
    protected static void scratch(View view, float share) {
        // The view must be laid out with a height above zero. The step is a twentieth of it:
        // height 400 gives step 20 and, with share 1, rows at 0, 20, ... 400, 21 in all.
        float step = view.getHeight() / 20f;
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        for (float y = 0; y <= view.getHeight() * share; y += step) {
            // Each row sweeps to the right edge, then back to the left edge half a step lower, in
            // a zigzag.
            touch(view, MotionEvent.ACTION_MOVE, view.getWidth(), y);
            touch(view, MotionEvent.ACTION_MOVE, 0, y + step / 2);
        }
        touch(view, MotionEvent.ACTION_UP, 0, view.getHeight() * share);
        later(0);
    }

    /** Hands an accelerometer reading to the listeners registered with the SensorManager. */
    protected static void accelerometer(Context context, float x, float y, float z) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, y, z}).build());
        // Gives listeners that post their work time to run.
        later(100);
    }

    protected static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Checks the pass dialog shows the answer, presses next and returns the level it opens. */
    protected static Fragment passAndNext(NavigationActivity activity, int answer) {
        // answer is a string resource id, read through the activity.
        Fragment pass = dialog(activity, "pass_dialog_tag");
        assertEquals(activity.getString(answer), ((TextView) pass.getView().findViewById(R.id.tv_answer)).getText().toString());
        pass.getView().findViewById(R.id.btn_next_level).performClick();
        later(0);
        return activity.currentFragment;
    }
}
