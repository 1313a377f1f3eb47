// Stand-in for Google Play services Tasks (not served here): Task, the result of an asynchronous call.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    /** The listener runs later, posted to the main thread, never inside this call. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
