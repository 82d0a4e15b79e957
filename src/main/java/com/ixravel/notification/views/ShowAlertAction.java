/*
 * Kotlin function object that holds a message and, when invoked with a BaseActivity, shows it
 * through showAlertDialog with an empty first argument; NotificationsFragment.showAlert applies
 * it.
 */
package com.ixravel.notification.views;

import com.ixravel.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowAlertAction extends Lambda implements Function1 {
   public final String message;

   @Override
   public final Object invoke(Object it) {
      ((BaseActivity) it).showAlertDialog("", this.message);
      return Unit.INSTANCE;
   }

   public ShowAlertAction(String message) {
      super(1);
      this.message = message;
   }
}
