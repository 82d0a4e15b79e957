package app.chat;

import ao.e_2;

import app.core.AppCache;

import hr.l_2;

import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Message;

import ir.m_2;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vq.c0_2;

public final class AblyChannelManager {

    @NotNull
    public static final SingletonHolder holder = new SingletonHolder();

    /**
     * Created eagerly when the class loads; SingletonHolder.get returns this same instance.
     */
    @NotNull
    public static AblyChannelManager instance = new AblyChannelManager();

    @Nullable
    public ao.a_2 ablyClient;

    /**
     * The client key depends on ir.l_2.f(), and each manager builds its client only once.
     */
    public AblyChannelManager() {
        ClientOptions options = !ir.l_2.f()?
                new ClientOptions("<ABLY_API_KEY>")
                :new ClientOptions("<ABLY_API_KEY_ALT>");
        this.ablyClient = new ao.a_2(options);
    }


    public final void subscribe2(String channelName, l_2<? super Message, c0_2> callback) {
        e_2 channel;
        ao.a_2 client = this.ablyClient;
        // Does nothing if the client, its channel map or the channel lookup is null.
        if (!(client == null || client.j == null || (channel = (e_2) client.j.a(channelName)) == null)) {
            ChannelListenerAdapter listener = new ChannelListenerAdapter(callback);
            // The channel is locked while the listener is attached, so concurrent subscribes to it
            // are serialized.
            synchronized (channel) {
                co.e_2.e(e_2.q, "subscribe(); channel = " + channel.c);
                channel.j.d(listener);
                channel.i();
                channel.f();
            }
        }
    }

    /**
     * Example: concept "7" and order "42" give "solo:merchant-7:order-42:driver:assign".
     */
    public final String driverAssignChannel(String orderId) {
        String concept_id = AppCache.getInstance().getConcept().getId();
        CharSequence format = String.format("solo:merchant-%s:order-%s:driver:assign", Arrays.copyOf(new Object[]{concept_id, orderId}, 2));
        m_2.e(format, "format(format, *args)");
        return (String) format;
    }

    public final void subscribeOrderUpdates(@NotNull String orderId, @NotNull l_2<? super Message, c0_2> onOrderUpdateReceived) {
        m_2.f(orderId, "orderId");
        String concept_id = AppCache.getInstance().getConcept().getId();
        // Example: concept "7" and order "42" give "solo:merchant-7:order-42:update".
        CharSequence format = String.format("solo:merchant-%s:order-%s:update", Arrays.copyOf(new Object[]{concept_id, orderId}, 2));
        m_2.e(format, "format(format, *args)");
        subscribe2((String) format, onOrderUpdateReceived);
    }

    public final void unsubscribeAll() {
        AbstractMap map;
        Collection values;
        ao.a_2 client = this.ablyClient;
        // Does nothing when the client or its channel map is null; otherwise every channel in the
        // map is visited.
        if (!(client == null || client.j == null || (map = client.j) == null || (values = map.values()) == null)) {
            Iterator it = values.iterator();
            while (it.hasNext()) {
                ((ao.b_2) it.next()).j();
            }
        }
    }

    public static final class SingletonHolder {

        @NotNull
        public final AblyChannelManager get() {
            AblyChannelManager ablyChannelManager;
            synchronized (this) {
                ablyChannelManager = instance;
            }
            return ablyChannelManager;
        }
    }
}
