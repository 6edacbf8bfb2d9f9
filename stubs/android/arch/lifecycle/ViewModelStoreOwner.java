/*
 * Stand-in for the unserved android.arch.lifecycle:viewmodel artifact.
 */
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
