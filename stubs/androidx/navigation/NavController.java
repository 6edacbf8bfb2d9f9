/*
 * Stand-in for androidx.navigation's NavController: reads a graph from res/xml, as aapt 1 has no
 * navigation type (fragment destinations with their class names, actions with their destination
 * and popUpTo, global actions, the start destination), shows each destination's fragment in the
 * host's container with the Bundle given as its arguments, and keeps the back stack. An activity
 * destination is started with the arguments as its extras and, as it is not shown in the host,
 * stays off the back stack.
 */
package androidx.navigation;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class NavController {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Fragment mHost;
    private final int mContainerId;
    private final SparseArray<Destination> mDestinations = new SparseArray<>();
    private final SparseArray<Action> mGlobalActions = new SparseArray<>();
    private final List<Entry> mBackStack = new ArrayList<>();
    private int mStartDestination;

    public NavController(Fragment host, int containerId, int graphResId) {
        mHost = host;
        mContainerId = containerId;
        readGraph(graphResId);
    }

    /** Shows the start destination, as the host does when it is first created. */
    public void start() {
        push(mStartDestination, null);
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    /**
     * Follows the action resId of the current destination (or a global action), or goes straight
     * to the destination resId, handing args to the new fragment.
     */
    public void navigate(int resId, Bundle args) {
        Destination current = mBackStack.isEmpty() ? null : mBackStack.get(mBackStack.size() - 1).destination;
        Action action = current == null ? null : current.actions.get(resId);
        if (action == null) {
            action = mGlobalActions.get(resId);
        }
        int destinationId = action != null ? action.destination : resId;
        if (mDestinations.get(destinationId) == null) {
            throw new IllegalArgumentException("navigation destination "
                    + mHost.getResources().getResourceName(resId) + " is unknown to this NavController");
        }
        if (action != null && action.popUpTo != 0) {
            popUpTo(action.popUpTo, action.popUpToInclusive);
        }
        push(destinationId, args);
    }

    /** The destination shown in the host; null before start. */
    public NavDestination getCurrentDestination() {
        // Each call here returns a new object, unlike the library, which returns the destination
        // it holds. Compare destinations by getId().
        return mBackStack.isEmpty() ? null : new NavDestination(mBackStack.get(mBackStack.size() - 1).destination.id);
    }

    /** Goes back one destination; false when the start destination is the only one left. */
    public boolean popBackStack() {
        if (mBackStack.size() <= 1) {
            return false;
        }
        // Both entries are removed because push adds one back. The earlier fragment is made anew
        // from its class and arguments, where the library restores it with its saved state.
        mBackStack.remove(mBackStack.size() - 1);
        Entry entry = mBackStack.remove(mBackStack.size() - 1);
        push(entry.destination.id, entry.args);
        return true;
    }

    private void popUpTo(int destinationId, boolean inclusive) {
        for (int i = mBackStack.size() - 1; i >= 0; i--) {
            if (mBackStack.get(i).destination.id == destinationId) {
                int keep = inclusive ? i : i + 1;
                while (mBackStack.size() > keep) {
                    mBackStack.remove(mBackStack.size() - 1);
                }
                return;
            }
        }
    }

    private void push(int destinationId, Bundle args) {
        Destination destination = mDestinations.get(destinationId);
        if (destination.isActivity) {
            try {
                Intent intent = new Intent(mHost.requireContext(), Class.forName(destination.className));
                mHost.startActivity(args == null ? intent : intent.putExtras(args));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("unknown activity " + destination.className, e);
            }
            return;
        }
        mBackStack.add(new Entry(destination, args));
        FragmentManager manager = mHost.getChildFragmentManager();
        Fragment fragment = Fragment.instantiate(mHost.requireContext(), destination.className, args);
        manager.beginTransaction().replace(mContainerId, fragment).commit();
    }

    private void readGraph(int graphResId) {
        XmlResourceParser parser = mHost.getResources().getXml(graphResId);
        try {
            Destination destination = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("navigation".equals(tag)) {
                    mStartDestination = attribute(parser, "startDestination");
                } else if ("fragment".equals(tag) || "activity".equals(tag)) {
                    destination = new Destination(parser.getAttributeResourceValue(ANDROID, "id", 0),
                            parser.getAttributeValue(ANDROID, "name"), "activity".equals(tag));
                    mDestinations.put(destination.id, destination);
                } else if ("action".equals(tag)) {
                    Action action = new Action(attribute(parser, "destination"), attribute(parser, "popUpTo"),
                            "true".equals(attributeText(parser, "popUpToInclusive")));
                    // An action inside a destination belongs to it; one at the graph's level is global.
                    (parser.getDepth() > 2 ? destination.actions : mGlobalActions)
                            .put(parser.getAttributeResourceValue(ANDROID, "id", 0), action);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read navigation graph", e);
        } finally {
            parser.close();
        }
    }

    /** Reads an app: attribute by name, whatever namespace the compiled XML gives it. */
    private static int attribute(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }

    private static String attributeText(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    private static final class Destination {
        final int id;
        final String className;
        final boolean isActivity;
        final SparseArray<Action> actions = new SparseArray<>();

        Destination(int id, String className, boolean isActivity) {
            this.id = id;
            this.className = className;
            this.isActivity = isActivity;
        }
    }

    private static final class Action {
        final int destination;
        final int popUpTo;
        final boolean popUpToInclusive;

        Action(int destination, int popUpTo, boolean popUpToInclusive) {
            this.destination = destination;
            this.popUpTo = popUpTo;
            this.popUpToInclusive = popUpToInclusive;
        }
    }

    private static final class Entry {
        final Destination destination;
        final Bundle args;

        Entry(Destination destination, Bundle args) {
            this.destination = destination;
            this.args = args;
        }
    }
}
