/*
 * Stand-in for androidx.navigation's Navigation (no registry here serves a form that fits the
 * support library): finds the NavController that a NavHostFragment keeps on its view.
 */
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

public final class Navigation {

    private Navigation() {
    }

    public static NavController findNavController(View view) {
        View current = view;
        while (current != null) {
            // This reads the plain tag, where the library reads a keyed tag.
            if (current.getTag() instanceof NavController) {
                return (NavController) current.getTag();
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

    public static NavController findNavController(Activity activity, int viewId) {
        return findNavController(activity.findViewById(viewId));
    }
}
