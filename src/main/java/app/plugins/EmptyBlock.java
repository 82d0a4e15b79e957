/*
 * Shared no-op callback that rejects a null receiver through the Kotlin null check and otherwise
 * returns Unit without touching it.
 */
package app.plugins;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class EmptyBlock extends Lambda implements Function1 {
    public static final EmptyBlock INSTANCE = new EmptyBlock();

    public EmptyBlock() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$null");
        return Unit.INSTANCE;
    }
}
