/*
 * LiveData observer that keeps a handler function and an integer selector, both final and fixed at
 * construction; onChanged branches on the selector, with 0, 1 and any other value as separate
 * cases.
 */
package com.peldalio.sdk.android.card;

import androidx.lifecycle.Observer;

import com.peldalio.sdk.android.payout.PayoutFragment;

import kotlin.jvm.functions.Function1;

public final class CardPayoutImageObserver implements Observer {
    public final int classId;
    public final Function1 handler;

    public CardPayoutImageObserver(Function1 function1, int i) {
        this.classId = i;
        this.handler = function1;
    }

    // Dispatches the change to the observer selected by classId.
    @Override
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
