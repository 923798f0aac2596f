/* Stand-in for the Play services Tasks API, which no registry here serves. */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
