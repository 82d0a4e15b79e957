/*
 * A one-argument Kotlin function that ignores its argument and returns Unit;
 * GuestFragment.showVerifyCodeDialog wraps the shared INSTANCE as the SMS-consent task's success
 * listener.
 */
package com.ixravel.auth.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConsentResultVoidHandler extends Lambda implements Function1 {
   public static final ConsentResultVoidHandler INSTANCE = new ConsentResultVoidHandler();

   public ConsentResultVoidHandler() {
      super(1);
   }

   @Override
   public Object invoke(Object result) {
      return Unit.INSTANCE;
   }
}
