/*
 * Stand-in for the support-library form of view binding (package android.viewbinding), which no
 * registry here serves: the same contract as the served androidx.viewbinding.ViewBinding.
 */
package android.viewbinding;

public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
