/*
 * Wraps one Ably realtime client for order messaging: the constructor builds the client, channel
 * names come from the cached concept id and an order id, and subscribe2 attaches a callback to a
 * named channel through ChannelListenerAdapter. A shared instance is created when the class loads
 * and handed out by SingletonHolder.get, which Companion.getInstance calls. unsubscribeAll removes
 * listeners from every channel the client holds. subscribe2 and unsubscribeAll return without
 * error when the client or its channel collection is null.
 */
package app.chat;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.Channel;
import io.ably.lib.realtime.ChannelBase;

import app.core.AppCache;

import kotlin.jvm.functions.Function1;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Message;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class AblyChannelManager {

    /**
     * Its get method synchronizes on this holder object when it reads instance.
     */
    @NotNull
    public static final SingletonHolder holder = new SingletonHolder();

    /**
     * Created eagerly during class initialization, so the realtime client is built the first time
     * this class is used; the field is public and not final, so it can be reassigned.
     */
    @NotNull
    public static AblyChannelManager instance = new AblyChannelManager();

    /**
     * Public and nullable, so subscribe2 and unsubscribeAll check it before every use.
     */
    @Nullable
    public AblyRealtime ablyClient;

    /**
     * The client key depends on config.AppConfig.isAnalyticsEnabled(), and each manager builds its client only once.
     */
    public AblyChannelManager() {
        try {
        // The analytics flag is read only here, so changing it later has no effect on a client
        // already built.
        ClientOptions options = !config.AppConfig.isAnalyticsEnabled()?
                new ClientOptions("<ABLY_API_KEY>")
                :new ClientOptions("<ABLY_API_KEY_ALT>");
        // Applied before the client is built so that its settings are part of the options the
        // client is created with.
        RealtimeConfig.apply(options);
        this.ablyClient = new AblyRealtime(options);
        } catch (AblyException e) {
            // Client creation failures become unchecked, so a failure while building the static
            // instance makes class initialization fail.
            throw new IllegalStateException(e);
        }
    }


    /**
     * Subscribes the callback to every message on channelName; if the client, its channel
     * collection or the channel is null, nothing is subscribed and nothing is thrown.
     */
    public final void subscribe2(String channelName, Function1<? super Message, Unit> callback) {
        ChannelBase channel;
        AblyRealtime client = this.ablyClient;
        if (!(client == null || client.channels == null || (channel = client.channels.get(channelName)) == null)) {
            ChannelListenerAdapter listener = new ChannelListenerAdapter(callback);
            // Holding the channel's monitor serializes concurrent subscribe calls made through
            // this method on the same channel.
            synchronized (channel) {
                try {
                    channel.subscribe(listener);
                } catch (AblyException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Only builds the name and subscribes to nothing, e.g. concept id 42 and order 7 give
     * solo:merchant-42:order-7:driver:assign.
     */
    public final String driverAssignChannel(String orderId) {
        String concept_id = AppCache.getInstance().getConcept().getId();
        // Arrays.copyOf with length 2 just passes the same two arguments; a null id or order id is
        // formatted as the text null.
        CharSequence format = String.format("solo:merchant-%s:order-%s:driver:assign", Arrays.copyOf(new Object[]{concept_id, orderId}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return (String) format;
    }

    public final void subscribeOrderUpdates(@NotNull String orderId, @NotNull Function1<? super Message, Unit> onOrderUpdateReceived) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        String concept_id = AppCache.getInstance().getConcept().getId();
        // With concept id 42 and order 7 the channel is solo:merchant-42:order-7:update.
        CharSequence format = String.format("solo:merchant-%s:order-%s:update", Arrays.copyOf(new Object[]{concept_id, orderId}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        subscribe2((String) format, onOrderUpdateReceived);
    }

    /**
     * Calls unsubscribe on each channel in the client's collection, removing its message
     * listeners; the channels themselves stay in the collection.
     */
    public final void unsubscribeAll() {
        AblyRealtime.Channels map;
        Iterable values;
        AblyRealtime client = this.ablyClient;
        if (!(client == null || client.channels == null || (map = client.channels) == null || (values = map.values()) == null)) {
            Iterator it = values.iterator();
            while (it.hasNext()) {
                ((Channel) it.next()).unsubscribe();
            }
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();

    /** Kotlin-style access to the shared manager. */
    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public AblyChannelManager getInstance() {
            // Goes through the holder so that instance is read under the holder's lock.
            return holder.get();
        }
    }

    public static final class SingletonHolder {

        @NotNull
        public final AblyChannelManager get() {
            AblyChannelManager ablyChannelManager;
            // No manager is created here; only the one set at class load or assigned later is
            // returned.
            synchronized (this) {
                ablyChannelManager = instance;
            }
            return ablyChannelManager;
        }
    }
}
