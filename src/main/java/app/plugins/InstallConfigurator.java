/*
 * Shared install block that takes an HttpClient and registers three interceptors on it, each built
 * with a null argument: one on the INTERCEPT phase of the client's A field and two on the
 * INTERCEPT phase of its B field.
 */
package app.plugins;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import features.RequestInterceptor;
import features.ResponseCheckInterceptor;
import features.ResponseInterceptor;

import request.RequestPhases;

import response.ResponsePhases;

import kotlin.Unit;

public final class InstallConfigurator extends Lambda implements Function1 {
    public static final InstallConfigurator INSTANCE = new InstallConfigurator();

    public InstallConfigurator() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        HttpClient httpClient = (HttpClient) obj;
        Intrinsics.checkNotNullParameter(httpClient, "$this$install");
        httpClient.A.intercept(RequestPhases.INTERCEPT, new RequestInterceptor(null));
        httpClient.B.intercept(ResponsePhases.INTERCEPT, new ResponseInterceptor(null));
        // Registered on the same phase of B as ResponseInterceptor, after it.
        httpClient.B.intercept(ResponsePhases.INTERCEPT, new ResponseCheckInterceptor(null));
        return Unit.INSTANCE;
    }
}
