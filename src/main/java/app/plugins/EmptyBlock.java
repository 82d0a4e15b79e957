package app.plugins;

import functions.Function1;

import runtime.Intrinsics;
import runtime.Lambda;

import common.Unit;

/**
 * Shared no-op configuration block. It holds no state, so the one instance serves every caller.
 */
public final class EmptyBlock extends Lambda implements Function1 {
    public static final EmptyBlock INSTANCE = new EmptyBlock();

    public EmptyBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Intrinsics.f(receiver, "$this$null");
        return Unit.a;
    }
}
