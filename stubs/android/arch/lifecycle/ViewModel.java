/*
 * Stand-in for the unserved android.arch.lifecycle:viewmodel artifact: the members that the
 * support library, the lifecycle extensions and the project call.
 */
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
