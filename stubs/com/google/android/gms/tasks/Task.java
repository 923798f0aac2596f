/* Stand-in for the Play services Tasks API, which no registry here serves: a task that has already succeeded. */
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        // Called at once; Play services posts it to the main thread.
        listener.onSuccess(result);
        return this;
    }
}
