/*
 * Stand-in for the unserved android.arch.lifecycle:livedata-core artifact: a value holder whose
 * observers hear of changes while their owner is at least started, and are dropped once it is
 * destroyed.
 */
package android.arch.lifecycle;

import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * This stub has no getValue, postValue, observeForever or hasObservers, all of which the library's
 * LiveData offers.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final LinkedHashMap<Observer<? super T>, Binding> mObservers = new LinkedHashMap<>();
    private Object mData = NOT_SET;
    private int mVersion;
    private int mActiveCount;

    private class Binding implements GenericLifecycleObserver {
        final LifecycleOwner mOwner;
        final Observer<? super T> mObserver;
        boolean mActive;
        int mLastVersion = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            mOwner = owner;
            mObserver = observer;
        }

        boolean shouldBeActive() {
            return mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(mObserver);
                return;
            }
            setActive(shouldBeActive());
        }

        void setActive(boolean active) {
            if (active == mActive) {
                return;
            }
            mActive = active;
            mActiveCount += active ? 1 : -1;
            if (active && mActiveCount == 1) {
                onActive();
            } else if (!active && mActiveCount == 0) {
                onInactive();
            }
            if (active) {
                deliver(this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Binding binding) {
        if (!binding.mActive || mData == NOT_SET || binding.mLastVersion >= mVersion) {
            return;
        }
        binding.mLastVersion = mVersion;
        binding.mObserver.onChanged((T) mData);
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // An observer already added is silently ignored here, whatever its owner; the library
        // throws IllegalArgumentException when the same observer comes again with a different
        // owner.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || mObservers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        mObservers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void removeObserver(Observer<? super T> observer) {
        Binding binding = mObservers.remove(observer);
        if (binding == null) {
            return;
        }
        binding.mOwner.getLifecycle().removeObserver(binding);
        binding.setActive(false);
    }

    protected void setValue(T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        mVersion++;
        mData = value;
        for (Binding binding : new ArrayList<>(mObservers.values())) {
            deliver(binding);
        }
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    public boolean hasActiveObservers() {
        return mActiveCount > 0;
    }
}
