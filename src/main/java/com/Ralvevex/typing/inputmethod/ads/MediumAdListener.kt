/*
 * Logs the error code when a medium-layout native ad fails to load, and does nothing else.
 */
package com.Ralvevex.typing.inputmethod.ads

import android.util.Log
import com.google.android.gms.ads.AdListener

class MediumAdListener:AdListener(){
    override fun onAdFailedToLoad(error: Int) {
        Log.e("Native Ad","ErrorCode : $error")
    }
}
