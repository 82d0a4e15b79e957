/*
 * Builds the view model factory for IntentResultFragment on demand: the constructor only stores
 * the owner producer, qualifier, parameters producer and Koin scope, and invoke turns them into a
 * factory when the lazy view model first needs one.
 */
package com.peldalio.sdk.android.result;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class IntentResultFragment$special$$inlined$viewModel$default$2 extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    public final Function0 $owner;
    public final Qualifier $qualifier;
    public final Function0 $parameters;
    public final Scope $scope;

    public IntentResultFragment$special$$inlined$viewModel$default$2(Function0 owner, Qualifier qualifier,
            Function0 parameters, Scope scope) {
        super(0);
        this.$owner = owner;
        this.$qualifier = qualifier;
        this.$parameters = parameters;
        this.$scope = scope;
    }

    @Override
    @NotNull
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.$owner.invoke();
        Qualifier qualifier = this.$qualifier;
        Function0 parameters = this.$parameters;
        Scope scope = this.$scope;
        // The factory is tied to IntentResultViewModel and resolves it in the captured scope;
        // IntentResultFragment passes null for both qualifier and parameters, so only the scope
        // differs between fragments.
        return new KoinViewModelFactory(
                Reflection.getOrCreateKotlinClass(IntentResultViewModel.class), scope, qualifier, parameters);
    }
}
