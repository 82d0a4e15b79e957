package app.chat;

import ao.e_2;

import hr.l_2;

import io.ably.lib.types.Message;

import ir.m_2;

import vq.c0_2;

public final class ChannelListenerAdapter implements e_2.e_3 {
    public final l_2<? super Message, c0_2> callback;

    public ChannelListenerAdapter(l_2<? super Message, c0_2> onMessageReceived) {
        this.callback = onMessageReceived;
    }

    /**
     * Each message delivered to c is forwarded unchanged to the callback given at construction.
     */
    @Override
    public final void c(Message message) {
        l_2<? super Message, c0_2> onMessageReceived = callback;
        m_2.e(message, "it");
        onMessageReceived.invoke(message);
    }
}
