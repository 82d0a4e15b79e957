/*
 * Kotlin one-argument function that refreshes a NewMenuHomePageFragment. It posts a
 * HomePageRunnable with flag 0 to the UI thread of the fragment's activity, when the fragment has
 * one, then refreshes the cart summary directly on the calling thread.
 */
package app.ui.listeners;

import android.app.Activity;

import menu.HomePageRunnable;

import com.ixravel.newmenu.views.NewMenuHomePageFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

 public final class HomePageFragmentRefresher extends Lambda implements Function1 {

     public HomePageFragmentRefresher() {
         super(1);
     }

     @Override
     public final Object invoke(Object o) {
         Intrinsics.checkNotNullParameter(o, "it");

         final NewMenuHomePageFragment it = (NewMenuHomePageFragment) o;
         Activity activity = it.getActivity();
         if (activity != null) {
             activity.runOnUiThread(new HomePageRunnable(it, 0));
         }

         // Runs even when the fragment has no activity.
         it.refreshCartSummary();
         return Unit.INSTANCE;
     }
 }
