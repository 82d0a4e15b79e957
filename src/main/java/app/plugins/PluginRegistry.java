/*
 * Collects plugin registrations for a client and later applies them. Each install call stores the
 * plugin's configure block under its key, wrapping any earlier block so that all blocks for a key
 * run in registration order, and adds an install action for that key only once. A
 * PluginInstallAction, when run with an HttpClient, builds the plugin from the stored configure
 * block, installs it on the client and records the instance in the client's installed-plugins
 * store.
 */
package app.plugins;

import util.AttributeMap;
import util.Environment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;

import engine.EngineConfig;

import org.jetbrains.annotations.NotNull;

import features.PluginKeys;
import features.PriceFormatter;

import kotlin.Unit;

public final class PluginRegistry<T extends EngineConfig> {

    public boolean validate;
    /**
     * Plugin key to PluginInstallAction; only the first install of a key adds an entry, so keys
     * stay in first-install order.
     */
    @NotNull
    public final LinkedHashMap install = new LinkedHashMap();
    /**
     * Plugin key to the combined configure block built from every install call made for that key.
     */
    @NotNull
    public final LinkedHashMap reset = new LinkedHashMap();
    @NotNull
    public final LinkedHashMap shouldFormatPrices = new LinkedHashMap();
    /**
     * Defaults to the shared block that only rejects a null receiver.
     */
    @NotNull
    public EmptyConfigBlock apply = EmptyConfigBlock.INSTANCE;
    public boolean isActive = true;
    public boolean unload = true;
    public boolean init;

    public PluginRegistry() {
        Environment environment = Environment.INSTANCE;
        // Copied once at construction, so later changes to Environment.debug are not seen by this
        // registry.
        this.init = Environment.debug;
    }

    /**
     * For two calls on the same key with blocks c1 then c2, the stored block runs c1 and then c2
     * on the same builder; the install action is added only on the first call.
     */
    public final <TBuilder, TPlugin> void install(@NotNull PriceFormatter<? extends TBuilder, TPlugin> pluginInstance, @NotNull Function1<? super TBuilder, Unit> configure) {
        Intrinsics.checkNotNullParameter(configure, "configure");
        // Null on the first call for a key, which ChainedConfigBlock treats as nothing to run
        // first.
        Function1 previous = (Function1) this.reset.get(pluginInstance.getKey());
        this.reset.put(pluginInstance.getKey(), new ChainedConfigBlock(previous, configure));
        if (!this.install.containsKey(pluginInstance.getKey())) {
            this.install.put(pluginInstance.getKey(), new PluginInstallAction(pluginInstance));
        }
    }

    /**
     * Runs previous, when non-null, and then configure on the same receiver; nesting these keeps
     * first-registered-first-run order.
     */
    public static final class ChainedConfigBlock extends Lambda implements Function1 {
        public final Function1 configure;
        public final Function1 previous;

        public ChainedConfigBlock(Function1 previous, Function1 configure) {
            super(1);
            this.previous = previous;
            this.configure = configure;
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter(obj, "$this$null");
            Function1 function = this.previous;
            if (function != null) {
                function.invoke(obj);
            }
            this.configure.invoke(obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Casts its argument to EngineConfig, so a non-null receiver of another type fails with
     * ClassCastException, and null is rejected by the check.
     */
    public static final class EmptyConfigBlock extends Lambda implements Function1 {
        public static final EmptyConfigBlock INSTANCE = new EmptyConfigBlock();

        public EmptyConfigBlock() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((EngineConfig) obj, "$this$null");
            return Unit.INSTANCE;
        }
    }

    /**
     * Applies one plugin to a client in order: fetch or create the installed store, create the
     * instance from the configure block, install it, then record it under its key.
     */
    public static final class PluginInstallAction extends Lambda implements Function1 {
        public final PriceFormatter plugin;

        public PluginInstallAction(PriceFormatter priceFormatter) {
            super(1);
            this.plugin = priceFormatter;
        }

        @Override
        public final Object invoke(Object obj) {
            HttpClient httpClient = (HttpClient) obj;
            Intrinsics.checkNotNullParameter(httpClient, "scope");
            // A fresh AttributeStore is made only when E has no entry for PluginKeys.INSTALLED;
            // later plugins reuse that store.
            AttributeMap installed = httpClient.E.computeIfAbsent(PluginKeys.INSTALLED, NewStoreFactory.INSTANCE);
            Object config = httpClient.G.reset.get(plugin.getKey());
            // The block is read from G.reset on the client, not from this registry's own maps; a
            // missing entry throws a NullPointerException here.
            Intrinsics.checkNotNull(config);
            Function1 configure = (Function1) config;
            Object created = plugin.create(configure);
            plugin.install(created, httpClient);
            // Recorded only after install returns, so a plugin whose install throws is not listed
            // as installed.
            installed.put(plugin.getKey(), created);
            return Unit.INSTANCE;
        }
    }
}
