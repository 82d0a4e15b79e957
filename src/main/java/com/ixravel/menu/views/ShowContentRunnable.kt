package com.ixravel.menu.views

import android.view.View

internal class ShowContentRunnable(
    private val menuItemFragment: MenuItemFragment
) : Runnable {

    override fun run() {
        val viewBinding = menuItemFragment.binding
        // All four views are made visible together.
        viewBinding.coordinatorLayout.visibility = View.VISIBLE
        viewBinding.skeletonView.visibility = View.VISIBLE
        viewBinding.shimmerView.visibility = View.VISIBLE
        viewBinding.loadingView.visibility = View.VISIBLE
    }
}
