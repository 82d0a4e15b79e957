/*
 * Supplies a fragment's argument Bundle as a no-argument Kotlin function, which GuestFragment
 * passes to NavArgsLazy. A fragment without arguments makes the first lookup throw
 * IllegalStateException naming that fragment, rather than returning null.
 */
package com.ixravel.auth.views;

import android.os.Bundle;
import android.support.v4.media.b_2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   @Override
   public Object invoke() {
      Bundle arguments = this.fragment.getArguments();
      if (arguments == null) {
         // The message includes the fragment's toString, so the failing instance can be
         // identified.
         throw new IllegalStateException(b_2.newBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
      }
      return arguments;
   }

   public ArgumentsProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
