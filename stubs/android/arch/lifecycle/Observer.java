/*
 * Stand-in for the unserved android.arch.lifecycle:livedata-core artifact.
 */
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
