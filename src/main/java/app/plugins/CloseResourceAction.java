/*
 * One-argument callback that ignores its argument and closes the stored ClientEngine, returning
 * Unit once close() completes.
 */
package app.plugins;

import engine.ClientEngine;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CloseResourceAction extends Lambda implements Function1 {
    public final ClientEngine closeable;

    public CloseResourceAction(ClientEngine engine) {
        super(1);
        this.closeable = engine;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            this.closeable.close();
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Any Throwable from close(), checked or not, reaches the caller unchanged;
            // sneakyThrow's return type only lets this be written as a throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from close() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
