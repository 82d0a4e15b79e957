package app.plugins;

import coroutines.JobUtils;

import functions.Function1;

import runtime.Lambda;

import common.Unit;

/**
 * Null means normal completion and does nothing. Any throwable passes the client's a to
 * JobUtils.cancel with no cause.
 */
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
        return Unit.a;
    }
}
