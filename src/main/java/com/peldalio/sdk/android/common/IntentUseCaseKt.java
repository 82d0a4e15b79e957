package com.peldalio.sdk.android.common;

import com.peldalio.shared.util.Type;

import kotlin.NoWhenBranchMatchedException;

public final class IntentUseCaseKt {
    // Maps the SDK intent type to the shared module's type.
    static final Type toKmmType(IntentType type) {
        // Any value other than Payment or Payout throws NoWhenBranchMatchedException, and a null
        // type throws NullPointerException.
        switch (type) {
            case Payment:
                return Type.PAYMENT;
            case Payout:
                return Type.PAYOUT;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
