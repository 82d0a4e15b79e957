/*
 * Shared zero-argument factory that returns a new AttributeStore on each call; PluginInstallAction
 * passes it to computeIfAbsent.
 */
package app.plugins;

import util.AttributeStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NewStoreFactory extends Lambda implements Function0 {
    public static final NewStoreFactory INSTANCE = new NewStoreFactory();

    public NewStoreFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new AttributeStore();
    }
}
