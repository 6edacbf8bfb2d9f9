/*
 * Static helpers over InputMethodManager, for one field or for the current activity's window.
 */
package com.pelsarix.takemedicinetoremind.commonutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens the soft keyboard for a field and hides it again.
 */
public class KeybordUtil {

    public static void openKeybord(Context context, EditText editText) {
        // The field takes focus first, as the keyboard is shown for the focused view; the cursor
        // then goes to the end of the text.
        editText.requestFocus();
        editText.setSelection(editText.length());
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeybord(Activity activity) {
        // With nothing focused, the decor view still gives the window token that hiding needs.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
