/*
 * Adapts a Kotlin function to Ably's message listener, so each message delivered on a subscribed
 * channel is passed straight to that function.
 */
package app.chat;

import io.ably.lib.realtime.ChannelBase;

import kotlin.jvm.functions.Function1;

import io.ably.lib.types.Message;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ChannelListenerAdapter implements ChannelBase.MessageListener {
    public final Function1<? super Message, Unit> callback;

    public ChannelListenerAdapter(Function1<? super Message, Unit> onMessageReceived) {
        this.callback = onMessageReceived;
    }

    @Override
    public final void onMessage(Message message) {
        Function1<? super Message, Unit> onMessageReceived = callback;
        // A null message throws NullPointerException here, before the callback is invoked.
        Intrinsics.checkNotNullExpressionValue(message, "it");
        onMessageReceived.invoke(message);
    }
}
