/*
 * Stand-in for androidx.navigation's NavigationUI: a bottom navigation whose menu item ids are
 * destinations of the graph. Selecting an item navigates to its destination; the item stays
 * selected when that destination is then shown in the host (an activity destination opens its
 * screen over it, and the shown item stays selected). Selecting the shown item again does nothing.
 */
package androidx.navigation.ui;

import android.support.design.widget.BottomNavigationView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class NavigationUI {

    private NavigationUI() {
    }

    public static void setupWithNavController(BottomNavigationView navView, NavController navController) {
        navView.setOnNavigationItemSelectedListener(item -> {
            if (!isShown(navController, item.getItemId())) {
                // Unlike androidx, nothing is popped first; each selected tab adds to the back
                // stack.
                navController.navigate(item.getItemId());
            }
            return isShown(navController, item.getItemId());
        });
    }

    private static boolean isShown(NavController navController, int destinationId) {
        NavDestination destination = navController.getCurrentDestination();
        return destination != null && destination.getId() == destinationId;
    }
}
