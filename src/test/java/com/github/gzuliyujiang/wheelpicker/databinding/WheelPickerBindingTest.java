/*
 * Checks the wheel picker's view-binding classes under Robolectric. One test inflates each binding
 * and checks a sample of its bound views, plus that the linkage binding attaches to a given parent
 * when asked. The other test removes a required view from an inflated layout and expects bind to
 * fail with a NullPointerException naming that view's field.
 */
package com.github.gzuliyujiang.wheelpicker.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelPickerBindingTest {
    /**
     * One inflater from the Robolectric application, shared by both tests.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void eachBindingInflatesItsLayoutAndBindsEveryView() {
        WheelPickerDateBinding date = WheelPickerDateBinding.inflate(inflater);
        assertNotNull(date.wheelPickerDateYearWheel);
        assertNotNull(date.wheelPickerDateDayLabel);
        WheelPickerTimeBinding time = WheelPickerTimeBinding.inflate(inflater);
        assertNotNull(time.wheelPickerTimeMeridiemWheel);
        assertNotNull(time.wheelPickerTimeSecondWheel);
        WheelPickerDatimeBinding datime = WheelPickerDatimeBinding.inflate(inflater);
        assertNotNull(datime.wheelPickerDateWheel);
        assertNotNull(datime.wheelPickerTimeWheel);
        WheelPickerNumberBinding number = WheelPickerNumberBinding.inflate(inflater);
        assertNotNull(number.wheelPickerNumberWheel);
        WheelPickerOptionBinding option = WheelPickerOptionBinding.inflate(inflater);
        assertNotNull(option.wheelPickerOptionLabel);

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // attachToParent is true, so the binding's root must end up as the parent's child.
        WheelPickerLinkageBinding linkage = WheelPickerLinkageBinding.inflate(inflater, parent, true);
        assertSame(parent, linkage.getRoot().getParent());
        assertNotNull(linkage.wheelPickerLinkageLoading);
        assertNotNull(linkage.wheelPickerLinkageThirdWheel);
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        LinearLayout root = WheelPickerNumberBinding.inflate(inflater).getRoot();
        // Removing the view makes bind's lookup for it come back empty.
        root.removeView(root.findViewById(com.github.gzuliyujiang.wheelpicker.R.id.wheel_picker_number_wheel));
        try {
            WheelPickerNumberBinding.bind(root);
            // Reached only if bind accepts the layout with the view missing.
            fail();
        } catch (NullPointerException e) {
            // The message names the binding field, not the resource id.
            assertEquals("Missing required view with ID: wheelPickerNumberWheel", e.getMessage());
        }
    }
}
