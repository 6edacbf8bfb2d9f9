/* Stand-in for the maker's library com.yyes (not served), written from its callers. */
package com.yyes.csj;

import android.view.View;
import android.view.ViewGroup;

public class UIUtils {
    /** Takes the view out of its parent, if it has one. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
