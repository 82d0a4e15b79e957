/*
 * Callback that cancels the client's a job through JobUtils.cancel, with a null cause, when it
 * receives a non-null Throwable, and does nothing when given null.
 */
package app.plugins;

import coroutines.JobUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CancelOnErrorHandler extends Lambda implements Function1 {
    public final HttpClient scope;

    public CancelOnErrorHandler(HttpClient httpClient) {
        super(1);
        this.scope = httpClient;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (th != null) {
            JobUtils.cancel(this.scope.a, null);
        }
        return Unit.INSTANCE;
    }
}
