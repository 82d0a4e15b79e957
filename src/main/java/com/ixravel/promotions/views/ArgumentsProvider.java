/*
 * Wraps a fragment as a zero-argument Kotlin function that returns its argument Bundle, and feeds
 * NavArgsLazy in PromotionFragment. invoke throws IllegalStateException when the fragment has no
 * arguments.
 */
package com.ixravel.promotions.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsProvider(Fragment fragment){
        // super(0) gives the lambda an arity of zero.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(){
        Bundle fragmentArgs = this.fragment.getArguments();
        if(fragmentArgs == null){
            throw new IllegalStateException("Fragment "+ this.fragment +" has null arguments");
        } else {
            return fragmentArgs;
        }
    }
}
