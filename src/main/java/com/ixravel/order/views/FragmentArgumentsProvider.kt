/*
 * Supplies a fragment's arguments bundle on demand, throwing IllegalStateException if the fragment
 * has none.
 */
package com.ixravel.order.views

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
