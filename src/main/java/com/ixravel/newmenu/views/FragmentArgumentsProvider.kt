/*
 * Returns the fragment's arguments Bundle on each call and throws IllegalStateException if no
 * arguments were set.
 */
package com.ixravel.newmenu.views

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(  private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        return  fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
