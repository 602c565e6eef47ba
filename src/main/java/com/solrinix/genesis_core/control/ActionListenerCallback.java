/*
 * Lets callers receive either a finished action's code and message or the exception that stopped
 * it.
 */
package com.solrinix.genesis_core.control;

import android.util.SparseArray;

/**
 * Receives the outcome of an asynchronous library action such as GLOBAL_SESSION.SignOut. The data
 * holds the code at key 0 ("0" is success) and the message at key 1.
 */
public interface ActionListenerCallback {
    void onActionComplete(SparseArray<String> data);

    void onActionError(Throwable ex);
}
