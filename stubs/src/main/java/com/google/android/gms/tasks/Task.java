// TEMPORARY stand-in for play-services-tasks' Task (served as com.google.android.gms:play-services-tasks:17.0.0),
// only so that the Firebase stand-ins compile on this branch: replace at merge by the served library or the
// location/places stand-ins' Task.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;

    Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
