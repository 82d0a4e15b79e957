/*
 * Hands back one fixed fragment on demand: the constructor keeps the given fragment and every
 * invoke returns that same instance, which IntentResultFragment uses as the owner of its view
 * model.
 */
package com.peldalio.sdk.android.result;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class IntentResultFragment$special$$inlined$viewModel$default$1 extends Lambda<Fragment>
        implements Function0<Fragment> {
    public final Fragment $this_viewModel;

    public IntentResultFragment$special$$inlined$viewModel$default$1(Fragment fragment) {
        super(0);
        this.$this_viewModel = fragment;
    }

    @Override
    @NotNull
    public final Fragment invoke() {
        return this.$this_viewModel;
    }
}
