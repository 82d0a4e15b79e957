package com.ixravel.menu.views

import android.view.View

internal class ShowContentRunnable(
    private val menuItemFragment: MenuItemFragment
) : Runnable {

    override fun run() {
        val viewBinding = menuItemFragment.binding
        // The content is shown and the three loading views are hidden together.
        viewBinding.coordinatorLayout.visibility = View.VISIBLE
        viewBinding.skeletonView.visibility = View.GONE
        viewBinding.shimmerView.visibility = View.GONE
        viewBinding.loadingView.visibility = View.GONE
    }
}
