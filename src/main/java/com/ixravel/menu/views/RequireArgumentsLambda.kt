/*
 * Returns the fragment's arguments Bundle, or throws IllegalStateException naming the fragment
 * when no arguments were set.
 */
package com.ixravel.menu.views

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class RequireArgumentsLambda(
    private val fragment: Fragment
) : Function0<Bundle> {

    override fun invoke(): Bundle {
        val bundle: Bundle? = fragment.arguments
        if (bundle != null) {
            return bundle
        }
        throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
