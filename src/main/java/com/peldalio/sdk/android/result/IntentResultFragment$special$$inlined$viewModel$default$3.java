/*
 * Looks up the view model store for IntentResultFragment when asked rather than at construction:
 * invoke runs the captured owner producer and returns that owner's store.
 */
package com.peldalio.sdk.android.result;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class IntentResultFragment$special$$inlined$viewModel$default$3 extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    public final Function0 $ownerProducer;

    public IntentResultFragment$special$$inlined$viewModel$default$3(Function0 ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    @NotNull
    public final ViewModelStore invoke() {
        // The cast holds for IntentResultFragment, whose producer returns the fragment itself.
        return ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
    }
}
