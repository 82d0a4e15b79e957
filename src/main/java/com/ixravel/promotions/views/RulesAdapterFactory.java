/*
 * A zero-argument function used as PromotionFragment's lazy adapter initializer. Each invoke
 * builds a new RulesAdapter over an empty rules array, which onViewCreated later fills.
 */
package com.ixravel.promotions.views;

import com.ixravel.solosdk.api.models.objects.PromotionRules;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.adapters.RulesAdapter;

public final class RulesAdapterFactory extends Lambda implements Function0 {
    public static final RulesAdapterFactory INSTANCE = new RulesAdapterFactory();

    public RulesAdapterFactory(){
        super(0);
    }

    @Override
    public final Object invoke(){
        return new RulesAdapter(new PromotionRules[0]);
    }
}
