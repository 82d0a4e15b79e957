package com.peldalio.sdk.android.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The tag is never attached to the fragment; a non-null tag only makes the change reversible with
 * Back.
 */
public fun FragmentActivity.addFragment(
    fragment: Fragment,
    containerId: Int,
    tag: String? = null,
) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.add(containerId, fragment)
    // The back stack entry is named after the fragment class, not the tag
    if (tag != null) {
        transaction.addToBackStack(fragment::class.java.name)
    }
    // commit() is asynchronous, so the fragment is not yet attached when this returns.
    transaction.commit()
}

public fun FragmentActivity.replaceFragment(
    fragment: Fragment,
    containerId: Int,
    tag: String? = null,
) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(containerId, fragment, null)
    // The back stack entry is named after the fragment class, not the tag
    if (tag != null) {
        transaction.addToBackStack(fragment::class.java.name)
    }
    transaction.commit()
}
