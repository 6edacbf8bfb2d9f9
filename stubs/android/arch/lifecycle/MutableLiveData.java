/*
 * Stand-in for the unserved android.arch.lifecycle:livedata-core artifact.
 */
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
