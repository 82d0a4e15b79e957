/*
 * Kotlin one-argument function that stores the ServerType it receives in a shared ObjectRef holder
 * and returns Unit; the server dialog reads that holder when Apply is clicked.
 */
package app.ui.listeners;

import app.core.ServerType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;

public final class ServerSelectCallback extends Lambda implements Function1 {
    public final ObjectRef<ServerType> holder;

    public ServerSelectCallback(ObjectRef<ServerType> holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object serverType) {
        ServerType serverType2 = (ServerType) serverType;
        Intrinsics.checkNotNullParameter(serverType2, "serverType");
        // Each call replaces the previous pick.
        holder.element = serverType2;
        return Unit.INSTANCE;
    }
}
