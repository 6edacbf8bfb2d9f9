/*
 * Stand-in for androidx.navigation's NavDestination: the id of a destination of a graph.
 */
package androidx.navigation;

public class NavDestination {
    private final int mId;

    NavDestination(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }
}
